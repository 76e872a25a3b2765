/*
 * Calls a static method of a class named by string, so that a module that is missing, or lacks the
 * method, answers null instead of breaking the caller.
 */
package com.prividor.metalwarrior;

import android.util.Log;

public class ReflectTools {
	private static final String TAG = "ReflectTools";

	public static Object reflectStaticMethod(String className, String methodName, Class[] types, Object[] values) {
		try {
			return Class.forName(className).getMethod(methodName, types).invoke(null, values);
		} catch (Exception e) {
			Log.e(TAG, "reflectStaticMethod " + className + "." + methodName + " failed: " + e);
			return null;
		}
	}
}
