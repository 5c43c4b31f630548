/*
 * Builds and runs the title screen from the scene config's first buildable bitmap texture. Each
 * tiled region in it becomes one of two things: a ButtonConfig button that raises an event name,
 * or an AnimatedSprite attached directly to the scene. onEvent turns those event names into the
 * normal or insane mode flag plus a scene transition. onSceneTouchEvent handles the shake and
 * sound toggle sprites itself: a press gives click feedback, and a release flips the global
 * setting, sets the sprite's tile (0 on, 1 off) and saves through Main.saveSystemC. The back key
 * opens a quit dialog instead of leaving at once.
 */
package com.zenvetix.cn.gm.ArrowDefense;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.cn.general.gm.ad.ExampleScene;
import com.zenvetix.cn.general.gm.ad.Main;

import java.util.ArrayList;

import myFun.Sound;

import mytest.SimpleMath;

import org.andengine.R;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenu extends SceneBase {
	/**
	 * Filled by initMyTextureRegionConfig. init iterates tiledTextureRegionArray1, so that method
	 * has to run first, which init does itself.
	 */
	public  BuildableBitmapTextureConfig bt1;
	public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray1;

	public MainMenu() {
		super(false);
	}

	/**
	 * Raises the shared ExampleScene pause flag and pauses sound. Being synchronized, two pause
	 * calls on this instance cannot interleave.
	 */
	public synchronized void onPauseGame() {
		ExampleScene.ISPause = true;		 
		Sound.getSound().pauseSound();
	}
	
	public static void dayLoginPocketChange() {
	}

	public void showShopPocketChange() {
	}

	@Override
	public void onStart() {
		super.onStart();
		isFirstScreen = true;
		sExchangerQuitInterstitialAdShown = false;
		init();
		Sound.getSound().stopSound();
		Sound.getSound().setMediaPlayer(R.raw.back_music_2);
	    Sound.getSound().PlayMediaPlayer();
		Sound.getSound().setMediaPlayerLoop(true);	
	}
	
	/**
	 * The vibrator is enabled from the saved flag before the sprites are built. Each region id is
	 * matched by string. The toggle ids keep their sprite in a field and pick their tile from the
	 * current setting. The three button ids use the sprite only for its position. Any id that
	 * matches nothing is still attached as a plain sprite.
	 */
	public void init(){
		initMyTextureRegionConfig();
		VibratorManager.enable(Main.ISshake);
		for (int i = 0; i < tiledTextureRegionArray1.size(); i++) {
			TiledTextureRegionConfig tr = tiledTextureRegionArray1.get(i);
			AnimatedSprite temp = new AnimatedSprite(0, 0,WSWAndEngineActivity
					.getResourceManager().getTiledTextureRegion(this,tr.getId()),
					WSWAndEngineActivity.getInstance()
					.getVertexBufferObjectManager());
			// tr.x and tr.y come from the region config, so the layout is set by config and not by
			// code.
			temp.setPosition(tr.x, tr.y);
			if (tr.getId().equals("title_2Column_1Row_about_btn")) {
				title_2Column_1Row_about_btn = temp;
			}else if (tr.getId().equals("title_2Column_1Row_more_btn")) {
				title_2Column_1Row_more_btn = temp;
			}else if (tr.getId().equals("title_2Column_1Row_share_btn")) {
				title_2Column_1Row_share_btn = temp;
			}else if (tr.getId().equals("title_2Column_1Row_shake_btn")) {
				title_2Column_1Row_shake_btn = temp;
				if (Main.ISshake) {
					// Tile 0 means vibration on and tile 1 means off; the touch handler uses the
					// same mapping.
					temp.setCurrentTileIndex(0);
				}else {
					temp.setCurrentTileIndex(1);
				}
			}else if (tr.getId().equals("title_2Column_1Row_comment_btn")) {
				title_2Column_1Row_comment_btn = temp;
			}else if (tr.getId().equals("title_2Column_1Row_sound_btn")) {
				title_2Column_1Row_sound_btn = temp;
				if (Sound.getSound().MusicFlag) {
					temp.setCurrentTileIndex(0);
				}else {
					temp.setCurrentTileIndex(1);
				}
			}else if (tr.getId().equals("title_1Column_2Row_start_btn")) {
				ButtonConfig config = new ButtonConfig();
				config.setX(temp.getX());
				config.setY(temp.getY());
				config.setTextureRegion("title_1Column_2Row_start_btn");
				config.setOnButtonUp("start");
				config.create(mEntityManager).attachTo(getScene());
				// Skips the attachChild below. Otherwise the raw sprite would be drawn under the
				// ButtonConfig button at the same position.
				continue;
			}
			else if (tr.getId().equals("title_1Column_2Row_Insane_btn")) {
				ButtonConfig config = new ButtonConfig();
				config.setX(temp.getX());
				config.setY(temp.getY());
				config.setTextureRegion("title_1Column_2Row_Insane_btn");
				config.setOnButtonUp("Insane");
				config.create(mEntityManager).attachTo(getScene());
				continue;
			} else if (tr.getId().equals("btnPocketChangeShop")) {
				ButtonConfig config = new ButtonConfig();
				config.setX(temp.getX());
				config.setY(temp.getY());
				config.setTextureRegion("btnPocketChangeShop");
				config.setOnButtonUp("PocketChangeShop");
				config.create(mEntityManager).attachTo(getScene());
				continue;
			}
			getScene().attachChild(temp);
		}
	}
	public void initMyTextureRegionConfig(){
		ResourceListConfig rc = getSceneConfig()
				.getChild(ResourceListConfig.class);
		// Index 0: only the first BuildableBitmapTextureConfig under the scene's
		// ResourceListConfig is used for the menu layout.
		bt1 = rc.getChild(BuildableBitmapTextureConfig.class, 0);
		tiledTextureRegionArray1 = bt1.getTiledTextureRegionConfigs();
	}
	/**
	 * 下面是按钮 的 变量
	 */
	private AnimatedSprite title_2Column_1Row_about_btn;
	private AnimatedSprite title_2Column_1Row_more_btn;
	private AnimatedSprite title_2Column_1Row_share_btn;
	private AnimatedSprite title_2Column_1Row_shake_btn;
	private AnimatedSprite title_2Column_1Row_comment_btn;
	private AnimatedSprite title_2Column_1Row_sound_btn;

	/**
	 * Static, so it is shared by every MainMenu instance and survives scene changes. onStart sets
	 * it back to false each time.
	 */
	private static boolean sExchangerQuitInterstitialAdShown = false;

	@Override
	public boolean onPressBack() {
		showQuitDialog();
		return true;
	}
	
	/**
	 * Built with the activity as context. Confirm calls finish() on the activity; cancel just
	 * dismisses the dialog.
	 */
	public void showQuitDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(WSWAndEngineActivity.getInstance()).setTitle(R.string.quit_title)
				.setMessage(R.string.quit_message)
				.setPositiveButton(R.string.quit_confirm, new DialogInterface.OnClickListener() 
		        {
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						WSWAndEngineActivity.getInstance().finish();	
					}
				}
		        )
		        .setNegativeButton(R.string.quit_cancel, new DialogInterface.OnClickListener() 
		        {
		                public void onClick(DialogInterface dialog, int whichButton) 
		                {
		                	//点击“返回”后的操作,这里不设置没有任何操作
		                }
		        })
		        .create();
		alertDialog.show();
	}
	
	@Override
	public void onEvent(String event) {
		super.onEvent(event);
		if (event.equals("start")) {
			Sound.getSound().PlayerSoundPool(R.raw.start);
			Main.isInsane = false;
			transitScene(SaveMenu.class);
			return;
		}else if (event.equals("Insane")) {
			Sound.getSound().PlayerSoundPool(R.raw.start);
			Main.isInsane = true;
			transitScene(InsaneMenu.class);
			return;
		}
		else if (event.equals("LeaderBoard")) {
		}
		else if (event.equals("PocketChangeShop")) {
			showShopPocketChange();
			return;
		}
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		switch (pSceneTouchEvent.getAction()) {
		// On press the sprite only gets a click sound and setBtnState. The setting itself changes
		// on release.
		case MotionEvent.ACTION_DOWN:
			if (SimpleMath.getSimpleMath()
					.ISTouch(title_2Column_1Row_shake_btn,
							pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY())) {
				Sound.getSound().PlayerSoundPool(R.raw.general_button);
				SimpleMath.getSimpleMath().setBtnState(
						title_2Column_1Row_shake_btn);
				return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
			} else if (SimpleMath.getSimpleMath().ISTouch(
					title_2Column_1Row_sound_btn, pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY())) {
				Sound.getSound().PlayerSoundPool(R.raw.general_button);
				SimpleMath.getSimpleMath().setBtnState(
						title_2Column_1Row_sound_btn);
				return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
			} 
			break;
		case MotionEvent.ACTION_UP:
			if (SimpleMath.getSimpleMath()
					.ISTouch(title_2Column_1Row_shake_btn,
							pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY())) {
				// Example: ISshake true becomes false, the vibrator is disabled at once, the
				// sprite shows tile 1 and the new value is saved.
				Main.ISshake = !Main.ISshake;
			    VibratorManager.enable(Main.ISshake);
				if (Main.ISshake) {
					title_2Column_1Row_shake_btn.setCurrentTileIndex(0);
				}else {
					title_2Column_1Row_shake_btn.setCurrentTileIndex(1);
				}
				Main.saveSystemC();			 
				return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
			} else if (SimpleMath.getSimpleMath().ISTouch(
					title_2Column_1Row_sound_btn, pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY())) {
				SimpleMath.getSimpleMath().ResetBtnState(
						title_2Column_1Row_sound_btn);
				// Music and sound effects are flipped together. On one device model, sound effects
				// are forced off whatever their state. Example: MusicFlag true and SoundFlag true
				// both become false; on that model SoundFlag stays false even when MusicFlag turns
				// back on.
				Sound.getSound().MusicFlag = !Sound.getSound().MusicFlag;
				if ("GT-I9100".equals(android.os.Build.MODEL.trim())) {
					Sound.getSound().SoundFlag = false;
					Log.d("WSW","sound is disabled because the device model is "+android.os.Build.MODEL);
				}else {
					Sound.getSound().SoundFlag = !Sound.getSound().SoundFlag;
				}
				if (Sound.getSound().MusicFlag) {
					title_2Column_1Row_sound_btn.setCurrentTileIndex(0);
				} else {
					title_2Column_1Row_sound_btn.setCurrentTileIndex(1);
				}
				// Same stop, load, play and loop sequence as onStart, so the title track restarts
				// from the beginning on each toggle.
				Sound.getSound().stopSound();
				Sound.getSound().setMediaPlayer(R.raw.back_music_2);
			    Sound.getSound().PlayMediaPlayer();
				Sound.getSound().setMediaPlayerLoop(true);
				Main.saveSystemC();
			 
				return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
			}
			 
			break;
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	} 
	public static void aboutUs() {
		// The dialog is built inside runOnUiThread, so aboutUs can be called from a thread other
		// than the UI thread. The content is a centered TextView, and the close button only
		// dismisses the dialog.
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AlertDialog alertDialog = new AlertDialog.Builder(
								WSWAndEngineActivity.getInstance())
								.setTitle(R.string.about_us_title)
								.setNegativeButton(R.string.about_us_close, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
									}
								})
								.create();
						TextView view_content = new TextView(
								WSWAndEngineActivity.getInstance());
						view_content.setText(WSWAndEngineActivity.getInstance()
								.getString(R.string.about_us_content));
						view_content.setGravity(Gravity.CENTER);
						alertDialog.setView(view_content);
						alertDialog.show();
					}
				});
	}
	private static ProgressDialog progressDialog = null;
	public void showMoreGame() {
	}
}
