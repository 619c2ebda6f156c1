/*
 * A Runnable whose run does nothing; it only holds the activity.
 */
package com.cyvotec.flow360.activity;

class EmptyTask implements Runnable
{
    final MainActivity activity;

    EmptyTask(MainActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {}
}
