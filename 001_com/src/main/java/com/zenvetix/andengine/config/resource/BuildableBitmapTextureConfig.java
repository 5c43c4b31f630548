/*
 * Its region list is rebuilt on each call from the direct region children, in document order, and
 * ResourceManager loads them in that order.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.Config;

import java.util.ArrayList;

/**
 * A texture (tag "texture") that holds the tiled regions listed in it.
 */
public class BuildableBitmapTextureConfig extends Config {

	public ArrayList<TiledTextureRegionConfig> getTiledTextureRegionConfigs() {
		return getChildren(TiledTextureRegionConfig.class);
	}
}
