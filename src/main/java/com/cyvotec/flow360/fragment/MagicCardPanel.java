package com.cyvotec.flow360.fragment;

import android.view.View;

/**
 * 卡包的魔法卡标签：切换到魔法卡页面并清除新卡标记。
 */
class MagicCardPanel implements View.OnClickListener {

    final MyFragmetNaviCard fragment;

    MagicCardPanel(MyFragmetNaviCard fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPage(2);
        fragment.handler.post(new ResetMagicCardTask(this));
    }
}
