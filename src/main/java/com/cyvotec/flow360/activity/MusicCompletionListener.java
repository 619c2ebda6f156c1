/*
 * Releases the welcome MediaPlayer as soon as its track finishes playing.
 */
package com.cyvotec.flow360.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class MusicCompletionListener implements OnCompletionListener
{
	final WelcomeMusicRunnable runnable;

	MusicCompletionListener(WelcomeMusicRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		mp.release();
	}
}
