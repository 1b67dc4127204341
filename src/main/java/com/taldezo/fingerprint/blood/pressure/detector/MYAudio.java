package com.taldezo.fingerprint.blood.pressure.detector;

import android.content.Context;
import android.media.MediaPlayer;

/*
 * Description:Plays the app's sound effects, one at a time, from its raw resources.
 */
public class MYAudio {

	static MediaPlayer player;

	// Plays the given raw sound in place of the last one. A sound that cannot be opened plays
	// nothing.
	public static void playAudio(Context context, int rawId) {
		stopAudio();
		player = MediaPlayer.create(context, rawId);
		if (player != null) {
			player.start();
		}
	}

	public static boolean IsAudioPlaying() {
		return player != null && player.isPlaying();
	}

	public static void stopAudio() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
