/*
 * Stands in for an R class in code shipped as a jar: strings come from a properties file, view ids
 * are looked up by name, and drawables are drawn in code. The string table loads in the static
 * initializer, so a missing file makes the class fail to load. init or getInstance must run with a
 * context before drawables get density-scaled sizes.
 */
package com.fentenix.pay.mobile.iapppaysecservice.res2jar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.fentenix.pay.mobile.iapppaysecservice.utils.DensityUtil;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

/**
 * The SDK's resources, packed in its jar instead of an R class: strings come from
 * strings.properties beside this class, a view id is the Id_List constant of that name or a
 * number handed out once per name, and drawables are plain shapes. All members are static, so
 * calls through getInstance reach the same state.
 */
public final class ResourceHelper {
	private static final ResourceHelper instance = new ResourceHelper();
	private static final Properties strings = new Properties();
	private static final HashMap<String, Integer> ids = new HashMap<String, Integer>();
	/**
	 * Generated ids count up from here, one per unlisted name; the map keeps each name's id for
	 * the life of the process.
	 */
	private static int nextId = 0x00f00001;
	private static Context context;

	static {
		try {
			// Read through a UTF-8 reader, because Properties.load on a raw stream assumes
			// ISO-8859-1.
			strings.load(new InputStreamReader(ResourceHelper.class.getResourceAsStream("strings.properties"), "UTF-8"));
		} catch (Exception e) {
			// Rethrown unchecked, so the failure shows up as an initialization error of this
			// class.
			throw new IllegalStateException("strings.properties is missing", e);
		}
	}

	private ResourceHelper() {
	}

	/**
	 * Keeps the context that drawables are sized for.
	 */
	public static void init(Context c) {
		if (c != null) {
			// Keeping the application context means the static field holds no activity; a null
			// argument leaves the earlier context in place.
			context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
		}
	}

	public static ResourceHelper getInstance(Context c) {
		init(c);
		return instance;
	}

	/**
	 * The text for a key, with args filled in as String.format does; an unknown key gives itself.
	 */
	public static String getString(String key, Object... args) {
		String text = strings.getProperty(key, key);
		// Without args the text is returned unformatted, so a % in it stays as is; with text "%d元"
		// and arg 5 the result is "5元".
		return args == null || args.length == 0 ? text : String.format(text, args);
	}

	/**
	 * Synchronized so that two threads looking up a new name at once cannot be handed two
	 * different numbers.
	 */
	public static synchronized int getId(String name) {
		Integer id = ids.get(name);
		if (id == null) {
			try {
				// A name such as t_title resolves to its Id_List constant; any other name throws
				// here and falls through to a generated id.
				id = Id_List.class.getField(name).getInt(null);
			} catch (Exception e) {
				id = nextId++;
			}
			ids.put(name, id);
		}
		return id;
	}

	/**
	 * A plain 24dp square; a checked box is green and an unchecked one grey.
	 */
	public static Drawable getDrawable(String name) {
		GradientDrawable shape = new GradientDrawable();
		// _unchecked is tested first because every name ending in _unchecked also ends in
		// _checked.
		if (name.endsWith("_unchecked")) {
			shape.setColor(Color.LTGRAY);
		} else if (name.endsWith("_checked")) {
			shape.setColor(Color.parseColor("#339933"));
		} else {
			shape.setColor(Color.parseColor("#cc6600"));
		}
		// Without a context the size is 24 raw pixels rather than 24dp.
		int size = context == null ? 24 : DensityUtil.dip2px(24f, context);
		shape.setSize(size, size);
		return shape;
	}
}
