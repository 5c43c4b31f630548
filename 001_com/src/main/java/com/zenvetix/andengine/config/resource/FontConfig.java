/*
 * Size and file are read from the attributes on each call; without an id the default file becomes
 * "null.ttf".
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.Config;

/**
 * A font (tag "font"): id, size and its file ("&lt;id&gt;.ttf" by default).
 */
public class FontConfig extends Config {

	public float getSize() {
		return getFloat("size", 24);
	}

	public String getFile() {
		return getString("file", getId() + ".ttf");
	}
}
