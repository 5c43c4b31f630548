/*
 * A lazily made singleton keyed by raw resource ids. Effects must be registered with setSoundPool
 * before PlayerSoundPool, which looks up the pool's id and keeps the stream of a loop so that
 * SoundPoolLoopOver can stop it. Music uses one MediaPlayer, which setMediaPlayer releases and
 * recreates; setMediaPlayerLoop and PlayMediaPlayer then act on it. Each music call does nothing
 * when there is no player.
 */
package myFun;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * The game's sounds by raw id: short effects in a sound pool, one music track at a time in the
 * media player. MusicFlag lets the music play and SoundFlag the effects.
 */
public class Sound {

	private static Sound sSound;

	public boolean MusicFlag = true;
	public boolean SoundFlag = true;

	/**
	 * Up to 16 streams play at once on the music stream; the final 0 is the source-quality
	 * argument.
	 */
	SoundPool mSoundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
	MediaPlayer mMediaPlayer;
	/** Raw id to the pool's sound id. */
	private final SparseIntArray mSoundIds = new SparseIntArray();
	/** Raw id to the stream of its looped effect. */
	private final SparseIntArray mLoopStreams = new SparseIntArray();

	public static Sound getSound() {
		if (sSound == null) {
			sSound = new Sound();
		}
		return sSound;
	}

	public void setSoundPool(int pRawId) {
		mSoundIds.put(pRawId, mSoundPool.load(WSWAndEngineActivity.getInstance(), pRawId, 1));
	}

	public void PlayerSoundPool(int pRawId) {
		PlayerSoundPool(pRawId, 0);
	}

	/** Plays an effect, repeated pLoop more times; a looped one plays until SoundPoolLoopOver. */
	public void PlayerSoundPool(int pRawId, int pLoop) {
		int soundId = mSoundIds.get(pRawId);
		// 0 is the array's default for a raw id that was never registered, so an effect that was
		// not loaded never plays.
		if (!SoundFlag || soundId == 0) {
			return;
		}
		// Volume is 1 on both sides, with priority 1 and rate 1; a pLoop of -1 loops forever.
		int stream = mSoundPool.play(soundId, 1, 1, 1, pLoop, 1);
		if (pLoop != 0) {
			// Starting a loop again with the same id replaces the stream kept for it.
			mLoopStreams.put(pRawId, stream);
		}
	}

	public void SoundPoolLoopOver(int pRawId) {
		int stream = mLoopStreams.get(pRawId);
		if (stream != 0) {
			mSoundPool.stop(stream);
			mLoopStreams.delete(pRawId);
		}
	}

	/** Makes the track the media player's, in place of the one it had. */
	public void setMediaPlayer(int pRawId) {
		stopSound();
		mMediaPlayer = MediaPlayer.create(WSWAndEngineActivity.getInstance(), pRawId);
	}

	public void setMediaPlayerLoop(boolean pLoop) {
		if (mMediaPlayer != null) {
			mMediaPlayer.setLooping(pLoop);
		}
	}

	public void PlayMediaPlayer() {
		if (MusicFlag && mMediaPlayer != null) {
			mMediaPlayer.start();
		}
	}

	public void pauseSound() {
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
		}
	}

	/** Stops the track and lets it go; setMediaPlayer gives the next one. */
	public void stopSound() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}
}
