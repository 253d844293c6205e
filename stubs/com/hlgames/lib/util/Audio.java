/* Stand-in for the game engine's audio (outside code, not available here): keeps the music and
 * sound switches and the name of the last clip asked for while its switch was on. It plays
 * nothing. */
package com.hlgames.lib.util;

public class Audio {
	public static boolean musicOn = true;
	public static boolean soundOn = true;
	public static String lastPlayed;

	// A looping clip is music, any other a sound.
	public static void play(String name, boolean loop) {
		if (loop ? musicOn : soundOn)
			lastPlayed = name;
	}

	public static void playSound(String name) {
		if (soundOn)
			lastPlayed = name;
	}

	public static void setMusicOn(boolean on) {
		musicOn = on;
		Storage.put("music", on);
	}

	public static void setSoundOn(boolean on) {
		soundOn = on;
		Storage.put("sound", on);
	}
}
