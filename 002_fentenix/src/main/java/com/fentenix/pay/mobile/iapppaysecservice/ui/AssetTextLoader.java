/*
 * Reads a UTF-8 text file from the class loader's assets/ path; the single instance keeps the
 * loader of the first context it was given.
 */
package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads the text files the SDK carries in its jar under assets/.
 */
public final class AssetTextLoader {
	private static AssetTextLoader instance;
	private final ClassLoader loader;

	private AssetTextLoader(Context context) {
		loader = context.getClassLoader();
	}

	public static synchronized AssetTextLoader getInstance(Context context) {
		if (instance == null) {
			// Contexts passed after the instance exists are ignored.
			instance = new AssetTextLoader(context);
		}
		return instance;
	}

	/**
	 * The file's text as UTF-8; a missing or unreadable file gives "".
	 */
	public String loadText(String name) {
		try {
			// A missing file gives a null stream; the read below then throws, and the catch
			// returns "".
			InputStream in = loader.getResourceAsStream("assets/" + name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads 4 KB at a time until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			// Bytes are decoded only at the end, so a multi-byte character split across two reads
			// still decodes whole.
			return out.toString("UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
