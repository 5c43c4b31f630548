/*
 * Checks the game's helpers under Robolectric. A TestGame activity is set up before each test so
 * the activity instance and its files dir exist. The tests cover StreamManager's packing round
 * trip, SaveLoad's file per path, SimpleMath.ISTouch's bounds and Sound's flags.
 */
package myFun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zenvetix.andengine.TestGame;
import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.File;

import mytest.SimpleMath;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameHelpersTest {

	@Before
	public void startGame() {
		Robolectric.setupActivity(TestGame.class);
	}

	@Test
	public void streamRoundTripsBothTagsAndReadsAMissingSaveAsEmpty() throws Exception {
		StreamManager io = StreamManager.getIO();
		io.putData("stage", 47, (byte) 1);
		// The last argument is the tag byte: 1 with an int and 7 with a boolean.
		io.putData("ISOpenSound", false, (byte) 7);
		byte[] packed = io.packToByteArray();
		io.putData("other", 3, (byte) 1);
		// An entry added after packing is gone after loading, so loadData replaces the data and
		// does not merge.
		io.loadData(packed);
		assertEquals(Integer.valueOf(47), io.getData("stage"));
		assertEquals(Boolean.FALSE, io.getData("ISOpenSound"));
		assertNull(io.getData("other"));

		SaveLoad.getSaveLoad().setPath("/ArrowDefense2", false);
		// A path that was never saved loads as no data at all.
		io.loadData(SaveLoad.getSaveLoad().load());
		assertNull(io.getData("stage"));
	}

	@Test
	public void saveLoadKeepsEachPathInItsOwnFileUnderTheDefaultPath() {
		SaveLoad saveLoad = SaveLoad.getSaveLoad();
		saveLoad.setPath("/ArrowDefense0", false);
		saveLoad.save(new byte[] { 1, 2 });
		saveLoad.setPath("/ArrowDefenseSystem", false);
		saveLoad.save(new byte[] { 3 });
		// The file for "/ArrowDefense0" lands under TestGame in the activity's files dir.
		assertTrue(new File(WSWAndEngineActivity.getInstance().getFilesDir(), "TestGame/ArrowDefense0").isFile());
		saveLoad.setPath("/ArrowDefense0", false);
		assertArrayEquals(new byte[] { 1, 2 }, saveLoad.load());
	}

	@Test
	public void touchCountsTheEdgesAndHiddenSprites() {
		AnimatedSprite sprite = new AnimatedSprite(10, 20, new TiledTextureRegion(40, 20, 1, 2), null);
		SimpleMath math = SimpleMath.getSimpleMath();
		// The corners (10,20) and (50,30) count as touches, but half a unit past any edge does
		// not.
		assertTrue(math.ISTouch(sprite, 10, 20));
		assertTrue(math.ISTouch(sprite, 50, 30));
		assertFalse(math.ISTouch(sprite, 50.5f, 25));
		assertFalse(math.ISTouch(sprite, 30, 30.5f));
		assertFalse(math.ISTouch(sprite, 9.5f, 25));
		// InsaneMenu picks an unlocked stage by touching its hidden lock.
		sprite.setVisible(false);
		// A hidden sprite still counts as touched.
		assertTrue(math.ISTouch(sprite, 30, 25));
	}

	@Test
	public void flagsGateEffectsAndMusic() {
		// Sound needs every media source to report a duration, here 1000 ms.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Sound sound = Sound.getSound();
		sound.setSoundPool(11);
		sound.SoundFlag = false;
		// An effect plays only while SoundFlag is on, and music only while MusicFlag is on.
		sound.PlayerSoundPool(11);
		assertFalse(shadowOf(sound.mSoundPool).wasResourcePlayed(11));
		sound.SoundFlag = true;
		sound.PlayerSoundPool(11);
		assertTrue(shadowOf(sound.mSoundPool).wasResourcePlayed(11));

		sound.MusicFlag = false;
		sound.setMediaPlayer(12);
		sound.PlayMediaPlayer();
		assertFalse(sound.mMediaPlayer.isPlaying());
		sound.MusicFlag = true;
		sound.PlayMediaPlayer();
		assertTrue(sound.mMediaPlayer.isPlaying());
	}
}
