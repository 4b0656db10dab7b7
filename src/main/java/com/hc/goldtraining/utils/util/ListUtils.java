/*
 * Null-tolerant list size, so a parsed answer whose list field is missing counts as empty.
 */
package com.hc.goldtraining.utils.util;

import java.util.List;

public class ListUtils {

	/**
	 * 列表大小，null返回0
	 */
	public static int getSize(List<?> list) {
		return list == null ? 0 : list.size();
	}
}
