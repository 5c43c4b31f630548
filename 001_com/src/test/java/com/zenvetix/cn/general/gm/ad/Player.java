/*
 * Drives Main through an ActivityController and the main looper's shadow. The constructor starts a
 * pay server on a free port, fills in the config and fee list it serves, and points the SDK's
 * stored server URL at it before launching. tap, back and click deliver input and then move the
 * clock forward; run and settle let time pass. screen reads the scene chain, loaded texture
 * regions and dialogs, partly through reflection on private fields.
 */
package com.zenvetix.cn.general.gm.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.net.HttpConnector;
import com.fentenix.pay.mobile.iapppaysecservice.utils.PrefHelper;
import com.talritia.sdk.rule.PaymentRule;
import com.talritia.sdk.rule.SessionRule;
import com.zenvetix.andengine.ResourceManager;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import java.lang.reflect.Field;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import standin.PayServer;

/**
 * Plays Main as a user does, for the tests and the launcher: touches in game coordinates, the back
 * key, time passing, clicks on what a dialog shows; and tells what the screen shows.
 */
public class Player {
	/**
	 * Served as app_key, the key that startPay uses to check the signed order parameters.
	 */
	public static final String PAY_KEY = "YOUR_PAY_KEY";
	/**
	 * Started here; callers stop it when done, as Play does.
	 */
	public final PayServer server;
	public ActivityController<Main> controller;
	/**
	 * How many toasts screen has already reported, so each call lists only new ones.
	 */
	private int toasts;

	/** Starts the pay server stand-in, points the SDK at it and launches Main. */
	public Player() throws Exception {
		server = new PayServer(0);
		server.config.put("app_key", PAY_KEY);
		server.config.put("alipay_partner", "2088");
		server.config.put("alipay_seller", "seller@example.com");
		// A freshly generated RSA private key in its standard encoded form, Base64 without line
		// breaks.
		server.config.put("alipay_key", Base64.encodeToString(
				KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP));
		// Channel type 17 offering the amounts 600 and 1200, the prices the shop test pays.
		server.fees = "[{\"type\":17,\"amounts\":[600,1200]}]";
		// Written before launch so the SDK's first request already goes to this server.
		new PrefHelper(RuntimeEnvironment.getApplication()).putString(HttpConnector.SERVER_URL, server.url());
		// Gives every media source a duration of 3,600,000 ms (one hour) and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		launch();
	}

	/** Launches Main, as a fresh process would find the analytics rules. */
	public void launch() throws Exception {
		for (Class<?> rule : new Class<?>[] { SessionRule.class, PaymentRule.class }) {
			// Clears the singleton field of both rules so the next getInstance builds them anew;
			// static fields would otherwise survive a relaunch in the same JVM.
			field(rule, "inStance").set(null, null);
		}
		controller = Robolectric.buildActivity(Main.class).setup();
		run(0.1f);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Down and up at one point, then 50 ms so the engine handles the touch.
		run(0.05f);
	}

	private void touch(int action, float x, float y) {
		// Goes straight to the activity's onTouchEvent, not through a view.
		controller.get().onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	public void back() {
		Dialog dialog = dialog();
		if (dialog != null) {
			// A shown dialog takes back first, as on a device; onBackPressed is called only when
			// onKeyDown does not consume the key.
			dialog.onBackPressed();
		} else if (!controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
			controller.get().onBackPressed();
		}
		run(0.05f);
	}

	/** Lets the game run for that long. */
	public void run(float seconds) {
		// Moves the looper's clock forward and runs everything that becomes due; seconds are cut
		// to whole milliseconds, so 0.001 is 1 ms and 0.0005 is 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/**
	 * Lets the SDK's work on other threads come back, for a second of real time, and runs each
	 * activity that the game starts, as a device does.
	 */
	public void settle() throws Exception {
		// 20 rounds of 50 ms, about a second of real time.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			// Only activities started by Main are built and set up here, not ones started by
			// activities built in this loop.
			for (Intent started; (started = shadowOf(controller.get()).getNextStartedActivity()) != null;) {
				Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
			}
		}
	}

	/** Clicks the view with that text on the shown dialog, or on the activity's screen. */
	public boolean click(String text) {
		Dialog dialog = dialog();
		View view = find(dialog != null ? dialog.getWindow().getDecorView() : controller.get().getWindow().getDecorView(), text);
		if (view == null) {
			return false;
		}
		// A label is often a plain TextView inside a clickable layout, so this climbs to the
		// nearest ancestor with a listener; true is returned even if none is found.
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		run(0.05f);
		return true;
	}

	private static View find(View view, String text) {
		// Depth first in child order; only a shown TextView whose text is exactly equal matches.
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static Dialog dialog() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Searches from the newest dialog back and takes the first still showing; null when none
		// is.
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing()) {
				return dialogs.get(i);
			}
		}
		return null;
	}

	public static SceneBase scene() throws Exception {
		return (SceneBase) field(WSWAndEngineActivity.class, "mCurrentScene").get(WSWAndEngineActivity.getInstance());
	}

	/** The scene shown (and those over it), their visible regions and texts, any dialog and new toasts. */
	public String screen() throws Exception {
		StringBuilder out = new StringBuilder();
		// The first line lists the scene chain joined by " > ".
		for (SceneBase scene = scene(); scene != null; scene = scene.getChildScene()) {
			out.append(scene == scene() ? "" : " > ").append(scene.getClass().getSimpleName());
		}
		for (SceneBase scene = scene(); scene != null; scene = scene.getChildScene()) {
			@SuppressWarnings("unchecked")
			Map<String, Object> regions = ((Map<SceneBase, Map<String, Object>>) field(ResourceManager.class, "mLoaded")
					.get(WSWAndEngineActivity.getResourceManager())).get(scene);
			out.append("\n  ").append(scene.getClass().getSimpleName()).append(':');
			describe(scene.getScene(), regions, out);
		}
		Dialog dialog = dialog();
		if (dialog != null) {
			out.append("\n  dialog:").append(texts(dialog.getWindow().getDecorView()));
		}
		// ShadowToast gives only the latest toast's text, so every toast counted since the last
		// call is reported with that text.
		for (; toasts < ShadowToast.shownToastCount(); toasts++) {
			out.append("\n  toast: ").append(ShadowToast.getTextOfLatestToast());
		}
		return out.toString();
	}

	private static void describe(Entity entity, Map<String, Object> regions, StringBuilder out) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			IEntity child = entity.getChildByIndex(i);
			if (!child.isVisible()) {
				continue;
			}
			if (child instanceof Text) {
				out.append(" \"").append(((Text) child).getText().toString().replace("\n", " ")).append('"');
			} else if (child instanceof AnimatedSprite) {
				AnimatedSprite sprite = (AnimatedSprite) child;
				for (Map.Entry<String, Object> region : regions.entrySet()) {
					if (region.getValue() == sprite.getTiledTextureRegion()) {
						out.append(' ').append(region.getKey());
					}
				}
				out.append(sprite.getCurrentTileIndex() > 0 ? "#" + sprite.getCurrentTileIndex() : "")
						.append('@').append(Math.round(sprite.getX())).append(',').append(Math.round(sprite.getY()));
			}
			if (child instanceof Entity) {
				describe((Entity) child, regions, out);
			}
		}
	}

	private static String texts(View view) {
		// Each shown TextView's text in brackets, in tree order.
		String all = view instanceof TextView && view.isShown() ? " [" + ((TextView) view).getText() + "]" : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all += texts(((ViewGroup) view).getChildAt(i));
		}
		return all;
	}

	/**
	 * getDeclaredField finds only fields declared on that exact class, so the class that declares
	 * the field must be passed, not a subclass.
	 */
	private static Field field(Class<?> type, String name) throws NoSuchFieldException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
