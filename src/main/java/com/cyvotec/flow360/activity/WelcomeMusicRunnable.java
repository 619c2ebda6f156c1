/*
 * Plays the welcome music, creating the MediaPlayer through createPlayer when none exists. Only a
 * newly created player is prepared here; an existing one is started directly. A failure to start
 * is printed and ignored.
 */
package com.cyvotec.flow360.activity;

import java.io.IOException;

class WelcomeMusicRunnable implements Runnable
{
  final WelcomeActivity activity;

  WelcomeMusicRunnable(WelcomeActivity activity)
  {
    this.activity = activity;
  }

@Override
public void run()
{
	boolean flag = false;
	if (this.activity.player == null)
	{
		this.activity.player = activity.createPlayer();
		flag = true;
	}
	// The listener releases the player when the track completes.
	this.activity.player.setOnCompletionListener(new MusicCompletionListener(this));
	try
	{
		if (flag)
			this.activity.player.prepare();
		this.activity.player.start();
	} catch (IllegalStateException e)
	{
		e.printStackTrace();
	} catch (IOException e)
	{
		e.printStackTrace();
	}
}
}
