package com.valvolia;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Loads the native library and calls its methods by name through reflection. The library's entry
 * points are the static methods of one class, loaded once with the context's class loader; its
 * init(Context) gets the context on every load, for the calls that take no context.
 */
public final class NativeLibLoader {
	static final String NATIVE_CLASS = "natives.HualeNative";

	private static Class<?> nativeClass;

	private NativeLibLoader() {
	}

	/**
	 * Throws when the library cannot be found; _init's try block then skips the properties.
	 */
	public static synchronized void loadLibrary(Context context) {
		try {
			if (nativeClass == null) {
				nativeClass = Class.forName(NATIVE_CLASS, true, context.getClassLoader());
			}
			nativeClass.getMethod("init", Context.class).invoke(null, context);
		} catch (Exception e) {
			throw new IllegalStateException("native library not loaded: " + NATIVE_CLASS, e);
		}
	}

	/**
	 * Calls the static method name(types) with args, loading the library first if needed. Any
	 * failure is printed and gives null, which the callers check for.
	 */
	public static Object invokeNative(Context context, String name, Class[] types, Object[] args) {
		try {
			loadLibrary(context);
			Method method = nativeClass.getMethod(name, types);
			return method.invoke(null, args);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
