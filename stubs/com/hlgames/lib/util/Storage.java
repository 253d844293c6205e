/* Stand-in for the game engine's storage (outside code, not available here): a key-value map that
 * commit writes to a file in the context's files dir and setContext reads back. */
package com.hlgames.lib.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class Storage {
	private static HashMap<String, Object> values = new HashMap<String, Object>();
	private static Context context;

	@SuppressWarnings("unchecked")
	public static void setContext(Context c) {
		context = c;
		values = new HashMap<String, Object>();
		File file = file();
		if (!file.exists())
			return;
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				values = (HashMap<String, Object>) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private static File file() {
		return new File(context.getFilesDir(), "storage.bin");
	}

	public static void put(String key, Object value) {
		values.put(key, value);
	}

	public static void put(String key, int value) {
		values.put(key, value);
	}

	public static void put(String key, boolean value) {
		values.put(key, value);
	}

	// Without a context the values stay in memory only.
	public static void commit() {
		if (context == null)
			return;
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()));
			try {
				out.writeObject(values);
			} finally {
				out.close();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public static boolean hasObject(String key) {
		return values.get(key) != null;
	}

	public static Object getObject(String key) {
		return values.get(key);
	}

	public static boolean hasInt(String key) {
		return values.get(key) instanceof Integer;
	}

	public static int getInt(String key) {
		Object value = values.get(key);
		return value instanceof Integer ? ((Integer) value).intValue() : 0;
	}

	public static boolean hasBoolean(String key) {
		return values.get(key) instanceof Boolean;
	}

	public static boolean getBoolean(String key) {
		Object value = values.get(key);
		return value instanceof Boolean ? ((Boolean) value).booleanValue() : false;
	}

	// A fresh start: no values, and no file to read back.
	public static void clear() {
		values.clear();
		if (context != null)
			file().delete();
	}
}
