/*
 * Polls the condition up to 500 times, 10 ms apart (about five seconds). Between polls it idles
 * the main looper so posted results run, then asserts the condition.
 */
package com.fentenix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work on background threads, running the main looper meanwhile. */
public final class Await {

	public static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
