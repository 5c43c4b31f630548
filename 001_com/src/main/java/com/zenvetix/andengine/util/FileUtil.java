/*
 * Joins asset names to the default path with a slash, so with the empty default path "engine.xml"
 * is opened as "/engine.xml". openAsset needs the activity instance to exist.
 */
package com.zenvetix.andengine.util;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * The default path, under which the game's configs and art sit in the assets and its saves in the
 * app's storage.
 */
public class FileUtil {

	private static String sDefaultPath = "";

	public static void setDefaultPath(String pDefaultPath) {
		sDefaultPath = pDefaultPath;
	}

	public static String getDefaultPath() {
		return sDefaultPath;
	}

	public static InputStream openAsset(String pName) throws IOException {
		return WSWAndEngineActivity.getInstance().getAssets().open(sDefaultPath + "/" + pName);
	}
}
