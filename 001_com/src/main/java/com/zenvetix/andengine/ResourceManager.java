/*
 * Caches resources per scene in a weak map keyed by the scene, so a scene's cache is dropped once
 * nothing else holds that scene. The config list is rebuilt from the scene's config on every call,
 * always in the same order: every texture's regions in document order, then the fonts.
 * LoadingSceneBase loads by index in that order through getResourceCount and loadResource. get
 * loads on demand whatever was not preloaded and throws for unknown ids.
 */
package com.zenvetix.andengine;

import android.graphics.BitmapFactory;

import com.zenvetix.andengine.config.Config;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.FontConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Loads the regions and fonts that a scene's config lists, from the asset files under FileUtil's
 * default path, and keeps them for that scene. A resource not loaded yet is loaded when asked for.
 */
public class ResourceManager {

	/**
	 * Each scene has its own map from resource id to loaded object, filled either by index or on
	 * demand.
	 */
	private final WeakHashMap<SceneBase, HashMap<String, Object>> mLoaded = new WeakHashMap<SceneBase, HashMap<String, Object>>();

	public TiledTextureRegion getTiledTextureRegion(SceneBase pScene, String pId) {
		return (TiledTextureRegion) get(pScene, pId);
	}

	public Font getFont(SceneBase pScene, String pId) {
		return (Font) get(pScene, pId);
	}

	public int getResourceCount(SceneBase pScene) {
		return getResourceConfigs(pScene).size();
	}

	public void loadResource(SceneBase pScene, int pIndex) {
		Config config = getResourceConfigs(pScene).get(pIndex);
		// Replaces any entry with the same id, so loading an index twice loads it again.
		getLoaded(pScene).put(config.getId(), load(config));
	}

	private Object get(SceneBase pScene, String pId) {
		HashMap<String, Object> loaded = getLoaded(pScene);
		Object resource = loaded.get(pId);
		if (resource == null) {
			// A linear search of the rebuilt list; when ids repeat, the first match in list order
			// is loaded.
			for (Config config : getResourceConfigs(pScene)) {
				if (pId.equals(config.getId())) {
					resource = load(config);
					loaded.put(pId, resource);
					return resource;
				}
			}
			// Thrown when the id is not among the scene's regions and fonts, for instance when the
			// scene has no resources tag.
			throw new IllegalArgumentException("No resource " + pId + " in the config of "
					+ pScene.getClass().getSimpleName());
		}
		return resource;
	}

	private HashMap<String, Object> getLoaded(SceneBase pScene) {
		HashMap<String, Object> loaded = mLoaded.get(pScene);
		if (loaded == null) {
			loaded = new HashMap<String, Object>();
			mLoaded.put(pScene, loaded);
		}
		return loaded;
	}

	private ArrayList<Config> getResourceConfigs(SceneBase pScene) {
		// Without a resources child the list is empty, so the count is 0 and every get throws.
		ArrayList<Config> configs = new ArrayList<Config>();
		ResourceListConfig list = pScene.getSceneConfig().getChild(ResourceListConfig.class);
		if (list != null) {
			for (BuildableBitmapTextureConfig texture : list.getChildren(BuildableBitmapTextureConfig.class)) {
				configs.addAll(texture.getTiledTextureRegionConfigs());
			}
			configs.addAll(list.getChildren(FontConfig.class));
		}
		return configs;
	}

	private Object load(Config pConfig) {
		try {
			if (pConfig instanceof FontConfig) {
				FontConfig font = (FontConfig) pConfig;
				// The font file is opened and closed only to check that it can be read; the Font
				// itself is built from the size alone.
				FileUtil.openAsset(font.getFile()).close();
				return new Font(font.getSize());
			}
			// Only fonts and regions reach here, because getResourceConfigs collects nothing else.
			TiledTextureRegionConfig region = (TiledTextureRegionConfig) pConfig;
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeStream fills in only outWidth and outHeight and
			// allocates no pixels.
			bounds.inJustDecodeBounds = true;
			InputStream in = FileUtil.openAsset(region.getFile());
			try {
				BitmapFactory.decodeStream(in, null, bounds);
			} finally {
				in.close();
			}
			// The region covers the whole image and is split into the configured grid, for example
			// 4 columns by 1 row.
			return new TiledTextureRegion(bounds.outWidth, bounds.outHeight, region.getColumns(), region.getRows());
		} catch (IOException e) {
			// A missing or unreadable file surfaces as an unchecked exception that carries the
			// resource id.
			throw new IllegalStateException("Cannot load resource " + pConfig.getId(), e);
		}
	}
}
