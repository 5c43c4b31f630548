/*
 * A single-method contract for a screen that builds its own layout.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

/**
 * A screen that a PageHost shows, one at a time.
 */
public interface Page {
	void buildLayout();
}
