/*
 * A scene with no content of its own that, once started, immediately transits to MainMenu.
 */
package com.zenvetix.cn.gm.ArrowDefense;

import com.zenvetix.andengine.scene.SceneBase;

public class Logo extends SceneBase {

	public Logo() {
		super(false);
	}

	public void onStart() {
		super.onStart();
		transitScene(MainMenu.class);
	}

	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);

	}
}
