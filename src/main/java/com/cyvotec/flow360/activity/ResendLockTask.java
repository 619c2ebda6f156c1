/*
 * Five-second lock for the voice-code link. Once a second it sends 403 to keep the link
 * unclickable, and on the fifth tick it sends 404 and stops.
 */
package com.cyvotec.flow360.activity;

class ResendLockTask
  implements Runnable
{
  final LoginActivity activity;

  ResendLockTask(LoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    int i=1;
    int time = 5;
    while (i != 0)
    {
      try
      {
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      // time runs 4, 3, 2, 1, which sends four 403s, then reaches 0 and sends 404, about five
      // seconds after the start.
      --time;
      if (time != 0)
      {
        this.activity.handler.obtainMessage(403).sendToTarget();
      }
      else
      {
        i=0;
        this.activity.handler.obtainMessage(404).sendToTarget();
      }
    }
  }
}
