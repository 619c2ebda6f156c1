/*
 * Posts the personal-data timeout toast to the personal center's handler, reached through the task
 * it holds.
 */
package com.cyvotec.flow360.fragment;

class PersonalDataTimeoutRetry implements Runnable {

    final LoadPersonalDataTask owner;

    PersonalDataTimeoutRetry(LoadPersonalDataTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.handler.post(new PersonalDataTimeoutToast(this));
    }
}
