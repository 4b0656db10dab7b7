package com.hc.goldtraining.model.nets;

import com.alibaba.fastjson.JSON;

public class FastJsonTools {

	/**
	 * Parses a JSON object into cls; returns null for empty text or any parse failure.
	 */
	public static <T> T getBean(String jsonString, Class<T> cls) {
		// Whitespace-only text counts as empty and returns null.
		if (jsonString == null || jsonString.trim().length() == 0) {
			return null;
		}
		try {
			return JSON.parseObject(jsonString, cls);
		} catch (Exception e) {
			// Malformed JSON and type mismatches end here; callers cannot tell them from empty
			// text.
			e.printStackTrace();
			return null;
		}
	}
}
