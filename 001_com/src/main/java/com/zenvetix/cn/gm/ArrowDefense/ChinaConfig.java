/*
 * Holds one start-up step that fills Main's static once-per-run slot lazily, so every later caller
 * shares the first object made.
 */
package com.zenvetix.cn.gm.ArrowDefense;

import com.zenvetix.cn.general.gm.ad.Main;

import mytest.onesInitData;

/**
 * Start-up settings of the game's Chinese edition.
 */
public class ChinaConfig {

	/**
	 * Makes the once-per-run data when there is none yet; later starts keep the one there is.
	 */
	public static void saveInitData() {
		if (Main.onesData == null) {
			Main.onesData = new onesInitData();
		}
	}
}
