package com.hc.goldtraining.model.entity;

import java.io.Serializable;

/**
 * Base of every server answer: sts ("1" success) and msg.
 */
public class NewsClearEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Test with "1".equals(sts), so a missing sts (null) counts as failure.
	 */
	private String sts;
	private String msg;

	public String getSts() {
		return sts;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
