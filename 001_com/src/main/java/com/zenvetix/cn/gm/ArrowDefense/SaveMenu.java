/*
 * Makes one button per region of the scene config's first bitmap texture, then maps a released
 * slot button's id to a save index for Main.getData before moving to ConfigMenu. ConfigMenu calls
 * the static addButtons with its own scene and entity manager, so its buttons come from its own
 * config.
 */
package com.zenvetix.cn.gm.ArrowDefense;

import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.cn.general.gm.ad.Main;

import myFun.Sound;

import org.andengine.R;

/**
 * Save-slot picker: the regions "slot1" to "slot3" are buttons for the save files
 * "/ArrowDefense0" to "/ArrowDefense2". A picked slot is loaded (a new one starts from the
 * defaults) and the game goes on to ConfigMenu; back returns to the main menu.
 */
public class SaveMenu extends SceneBase {

	public SaveMenu() {
		super(false);
	}

	@Override
	public void onStart() {
		super.onStart();
		addButtons(this, mEntityManager);
	}

	/** Makes each region of the scene's first texture a button at its place, sending its id. */
	static void addButtons(SceneBase pScene, EntityManager pEntityManager) {
		// Only texture index 0 is read, so regions in any other texture of the scene get no
		// button.
		BuildableBitmapTextureConfig bt1 = pScene.getSceneConfig().getChild(ResourceListConfig.class)
				.getChild(BuildableBitmapTextureConfig.class, 0);
		for (TiledTextureRegionConfig tr : bt1.getTiledTextureRegionConfigs()) {
			ButtonConfig config = new ButtonConfig();
			config.setX(tr.x);
			config.setY(tr.y);
			config.setTextureRegion(tr.getId());
			// The region id is also the event string, which is what onEvent parses.
			config.setOnButtonUp(tr.getId());
			config.create(pEntityManager).attachTo(pScene.getScene());
		}
	}

	@Override
	public void onEvent(String event) {
		super.onEvent(event);
		Sound.getSound().PlayerSoundPool(R.raw.general_button);
		// "slot1" is slot 0
		Main.getData(Integer.parseInt(event.substring(4)) - 1);
		transitScene(ConfigMenu.class);
	}

	@Override
	public boolean onPressBack() {
		transitScene(MainMenu.class);
		return true;
	}
}
