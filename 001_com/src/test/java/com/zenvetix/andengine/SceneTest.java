/*
 * Robolectric tests of the scene framework, run through TestGame, whose scenes append what they
 * see to a shared static log. The helpers feed raw touches and the back key to the activity and
 * advance the main looper's clock, so timed modifiers and the loading scene run.
 */
package com.zenvetix.andengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneTest {

	private final List<Object> log = TestGame.log;

	@Before
	public void startGame() {
		Robolectric.setupActivity(TestGame.class);
	}

	private static void touch(int pAction, float pX, float pY) {
		// Both event times are 0 and there is no meta state; only the action and position matter.
		WSWAndEngineActivity.getInstance().onTouchEvent(MotionEvent.obtain(0, 0, pAction, pX, pY, 0));
	}

	private static boolean back() {
		return WSWAndEngineActivity.getInstance().onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static void run(int pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	private Object last() {
		return log.get(log.size() - 1);
	}

	@Test
	public void firstSceneHandsOverAndConfigPlacesRegionsSizedFromTheirFiles() {
		assertEquals(Arrays.asList("Start", "Menu"), log);
		AnimatedSprite bg = TestGame.Menu.sprites.get("bg");
		assertEquals(5, bg.getX(), 0);
		assertEquals(7, bg.getY(), 0);
		assertEquals(8, bg.getWidth(), 0);
		AnimatedSprite start = TestGame.Menu.sprites.get("start");
		assertEquals(200, start.getY(), 0);
		// The region's image is split into two rows, so each tile is half its height.
		assertEquals(10, start.getHeight(), 0); // one of two rows
	}

	@Test
	public void buttonSendsItsEventOnlyWhenReleasedOnIt() {
		// This point is on the start button, so the button takes the down and Menu's own handler,
		// which would open Help, never sees it.
		touch(MotionEvent.ACTION_DOWN, 110, 205);
		touch(MotionEvent.ACTION_UP, 300, 300);
		assertEquals("Menu", last());
		touch(MotionEvent.ACTION_DOWN, 140, 210);
		touch(MotionEvent.ACTION_UP, 100, 200);
		assertTrue(log.contains("start"));
	}

	@Test
	public void transitGoesThroughLoadingAndStartsTargetWhenLoadingSceneSaysSo() {
		touch(MotionEvent.ACTION_DOWN, 110, 205);
		touch(MotionEvent.ACTION_UP, 110, 205);
		assertEquals("Load", last());
		run(200);
		// Loading reports 33, 66 and 100 percent within 200 ms; Game starts only after the
		// half-second delay that 100 schedules.
		assertEquals(Arrays.asList("Start", "Menu", "start", "Load", 33, 66, 100), log);
		run(600);
		assertEquals("Game", last());
	}

	@Test
	public void childSceneTakesTouchesAndBackKeyUntilClosed() {
		touch(MotionEvent.ACTION_DOWN, 500, 400);
		assertEquals("Help over Menu", last());
		touch(MotionEvent.ACTION_DOWN, 110, 205);
		touch(MotionEvent.ACTION_UP, 110, 205); // closes the child; the button saw nothing
		// With the child closed, back reaches Menu's onPressBack, and its true is passed back out.
		assertTrue(back());
		assertEquals(Arrays.asList("Start", "Menu", "Help over Menu", "back"), log);

		touch(MotionEvent.ACTION_DOWN, 500, 400);
		assertTrue(back()); // closes the child
		assertEquals("Help over Menu", last());
		assertTrue(back());
		assertEquals("back", last());
	}
}
