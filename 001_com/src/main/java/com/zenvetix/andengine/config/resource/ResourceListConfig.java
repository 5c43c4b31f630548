package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.Config;

/**
 * The resources of a scene (tag "resources"): its textures and fonts.
 */
public class ResourceListConfig extends Config {
}
