/*
 * Parses an XML asset with DOM into a tree of Config nodes. read recurses one element at a time:
 * it picks the subclass from the tag name, copies the attributes into a string map, calls onRead,
 * then reads the element children in order. The typed getters parse the attribute on every call
 * and fall back to the default only when it is absent. getChildren filters by class, which is how
 * ResourceManager and the scenes find textures, regions and fonts.
 */
package com.zenvetix.andengine.config;

import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.FontConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.util.FileUtil;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A node of an XML config read from the assets: its attributes and its child nodes. The tags
 * resources, texture, region and font make the matching config classes.
 */
public class Config {

	private final HashMap<String, String> mAttributes = new HashMap<String, String>();
	private final ArrayList<Config> mChildren = new ArrayList<Config>();

	/** Reads a file under FileUtil's default path; a missing file is an empty config. */
	public static Config load(String pFile) {
		try {
			InputStream in = FileUtil.openAsset(pFile);
			try {
				// The root element becomes the returned node, and its subtree is read depth first.
				return read(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
						.getDocumentElement());
			} finally {
				in.close();
			}
		} catch (FileNotFoundException e) {
			// An absent file gives a node with no attributes and no children, so every getter
			// returns its default.
			return new Config();
		} catch (Exception e) {
			// Malformed XML and any other read error stop loading with an unchecked exception.
			throw new IllegalStateException("Cannot read config " + pFile, e);
		}
	}

	private static Config read(Element pElement) {
		Config config;
		String tag = pElement.getTagName();
		if (tag.equals("resources")) {
			config = new ResourceListConfig();
		} else if (tag.equals("texture")) {
			config = new BuildableBitmapTextureConfig();
		} else if (tag.equals("region")) {
			config = new TiledTextureRegionConfig();
		} else if (tag.equals("font")) {
			config = new FontConfig();
		} else {
			config = new Config();
		}
		NamedNodeMap attributes = pElement.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			config.mAttributes.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		}
		// Runs before the children are read, so a subclass sees only its own attributes there, as
		// TiledTextureRegionConfig does for x and y.
		config.onRead();
		NodeList nodes = pElement.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			// Text, whitespace and comment nodes are skipped; only elements become children.
			if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				config.mChildren.add(read((Element) nodes.item(i)));
			}
		}
		return config;
	}

	/** Called once the attributes are read. */
	protected void onRead() {
	}

	public String getId() {
		return getString("id", null);
	}

	public String getString(String pName, String pDefault) {
		String value = mAttributes.get(pName);
		return value == null ? pDefault : value;
	}

	public int getInt(String pName, int pDefault) {
		String value = mAttributes.get(pName);
		// "12" gives 12; a value that is present but empty or not a number throws
		// NumberFormatException and does not fall back to the default.
		return value == null ? pDefault : Integer.parseInt(value);
	}

	public float getFloat(String pName, float pDefault) {
		String value = mAttributes.get(pName);
		return value == null ? pDefault : Float.parseFloat(value);
	}

	public <T extends Config> T getChild(Class<T> pType) {
		return getChild(pType, 0);
	}

	/** The child at the index among the children of the type, or null. */
	public <T extends Config> T getChild(Class<T> pType, int pIndex) {
		ArrayList<T> children = getChildren(pType);
		return pIndex < children.size() ? children.get(pIndex) : null;
	}

	public <T extends Config> ArrayList<T> getChildren(Class<T> pType) {
		// Builds a new list on each call, in document order, so callers may change it freely.
		ArrayList<T> children = new ArrayList<T>();
		for (Config child : mChildren) {
			// isInstance also matches subclasses, so getChildren(Config.class) returns every
			// child.
			if (pType.isInstance(child)) {
				children.add(pType.cast(child));
			}
		}
		return children;
	}
}
