/*
 * Holds the attributes of one tiled region of a scene's resource list.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.Config;

/**
 * A tiled region (tag "region"): id, the scene position x and y, its columns and rows (1 each by
 * default) and its image file ("&lt;id&gt;.png" by default).
 */
public class TiledTextureRegionConfig extends Config {

	public float x;
	public float y;

	@Override
	protected void onRead() {
		// x and y are cached once, when the node is parsed; the other values are read on each
		// call.
		x = getFloat("x", 0);
		y = getFloat("y", 0);
	}

	public int getColumns() {
		return getInt("columns", 1);
	}

	public int getRows() {
		return getInt("rows", 1);
	}

	public String getFile() {
		return getString("file", getId() + ".png");
	}
}
