/*
 * Dismisses the owning activity's progress dialog. It is posted as the final step of a balance
 * refresh, whatever the outcome.
 */
package com.cyvotec.flow360.activity;

class ActivityLoadDoneTask implements Runnable {
    final ActivityLoadTask loadTask;

    ActivityLoadDoneTask(ActivityLoadTask paramActivityLoadTask) {
        loadTask = paramActivityLoadTask;
    }

    public void run() {
        loadTask.activity.progressHelper.dismiss();
    }
}
