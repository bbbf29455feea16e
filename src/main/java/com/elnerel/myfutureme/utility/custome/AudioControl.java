/*
 * Wraps a SoundPool holding one sound resource, loaded at construction and played on each start
 * call.
 */
package com.elnerel.myfutureme.utility.custome;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class AudioControl {

    Context context;
	SoundPool soundPool;
    private final int loadedSoundId;

	public AudioControl(Context context, int soundId) {
		this.context=context;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		// play needs the id that load returns, not the resource id.
		loadedSoundId = soundPool.load(context, soundId , 1);
	}
	
	public void start() {
		soundPool.play(loadedSoundId, 100, 100, 1, 0, 1);
	}
	
}
