/*
 * Asks the API layer to refresh the home data with the fragment's context; any result is not used
 * here.
 */
package com.cyvotec.flow360.fragment;

import com.cyvotec.flow360.api.Flow360Interface;

class RefreshHomeTask implements Runnable {
    final MyFragmetNaviHome owner;

    RefreshHomeTask(MyFragmetNaviHome owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        Flow360Interface.refreshHome(owner.context);
    }
}
