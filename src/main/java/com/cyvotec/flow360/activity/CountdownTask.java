/*
 * Background countdown that wakes once a second and sends the seconds left until a fixed deadline
 * to the login activity's handler as message 401. Once the deadline has passed it sends 402 and
 * the loop ends.
 */
package com.cyvotec.flow360.activity;

class CountdownTask
  implements Runnable
{
  final LoginActivity activity;

  CountdownTask(LoginActivity activity, long deadline)
  {
    this.activity= activity;
    this.deadline = deadline;
  }

  private final long deadline;

  @Override
  public void run()
  {
    int i=1;
    System.out.println("flag:" + true);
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
      long l = System.currentTimeMillis();
      if (l <= this.deadline)
      {
        // Integer division truncates, so 59,500 ms left gives 59; both message arguments carry the
        // same value.
        int time =  (int)((this.deadline - l) / 1000L);
        this.activity.handler.obtainMessage(401, time, time).sendToTarget();
      }
      else
      {
        i=0;
        this.activity.handler.obtainMessage(402).sendToTarget();
      }
    }
  }
}
