/*
 * A between-stages scene. On start it clears Main's insane flags, builds its buttons from its own
 * scene config through SaveMenu's helper, and draws three text lines from PublicData's stage,
 * money and token values. Every button event plays the click sound and writes the slot through
 * Main.SaveData, then picks the next scene by event id.
 */
package com.zenvetix.cn.gm.ArrowDefense;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.cn.general.gm.ad.ExampleScene;
import com.zenvetix.cn.general.gm.ad.Main;

import myFun.Sound;

import org.andengine.R;
import org.andengine.entity.text.Text;

/**
 * The hub between stages: shows the slot's next stage, gold and tokens; its buttons start that
 * stage ("next_btn"), open the shop ("shop_btn") or go back to the main menu ("menu_btn", also the
 * back key). The slot is saved whichever way the player leaves.
 */
public class ConfigMenu extends SceneBase {

	public ConfigMenu() {
		super(false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Also reached after the first insane stage; the stages started from here are normal ones.
		Main.isInsane = false;
		Main.isFirstInsane = false;
		SaveMenu.addButtons(this, mEntityManager);
		// For stage 2 and substage 3 the first line reads "关卡 2-3". The values are read once here,
		// so the text keeps them while the scene is shown.
		String[] lines = { "关卡 " + PublicData.stage + "-" + PublicData.substage,
				"金币 " + PublicData.money, "令牌 " + PublicData.token };
		for (int i = 0; i < lines.length; i++) {
			// The lines sit at x 320 and at y 80, 140 and 200; the 50 is the most characters each
			// Text can hold.
			Text text = new Text(320, 80 + 60 * i, WSWAndEngineActivity.getResourceManager().getFont(this, "font"),
					lines[i], 50, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			getScene().attachChild(text);
		}
	}

	@Override
	public void onEvent(String event) {
		super.onEvent(event);
		Sound.getSound().PlayerSoundPool(R.raw.general_button);
		Main.SaveData();
		if (event.equals("next_btn")) {
			transitScene(ExampleScene.class);
		} else if (event.equals("shop_btn")) {
			transitScene(ShopMenu.class);
		} else {
			transitScene(MainMenu.class);
		}
	}

	@Override
	public boolean onPressBack() {
		onEvent("menu_btn");
		return true;
	}
}
