/*
 * Converts Serializable objects to and from single-line Base64 text. GTApplication.getmUser uses
 * this to read the saved Login from preferences.
 */
package com.hc.goldtraining.utils.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import android.util.Base64;

public class ObjectUtils {

	/**
	 * 对象序列化为Base64字符串
	 */
	public static String serialize(Object object) throws IOException {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		ObjectOutputStream objectOut = new ObjectOutputStream(byteOut);
		try {
			objectOut.writeObject(object);
			objectOut.flush();
		} finally {
			// Closing before toByteArray flushes the stream's final block data into byteOut.
			objectOut.close();
		}
		return Base64.encodeToString(byteOut.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * Base64字符串反序列化为对象
	 */
	public static Object deSerialization(String str) throws IOException, ClassNotFoundException {
		// Both methods use NO_WRAP, so the text has no line breaks. Invalid Base64 throws
		// IllegalArgumentException, which getmUser's catch also handles.
		byte[] bytes = Base64.decode(str, Base64.NO_WRAP);
		ObjectInputStream objectIn = new ObjectInputStream(new ByteArrayInputStream(bytes));
		try {
			return objectIn.readObject();
		} finally {
			objectIn.close();
		}
	}
}
