/*
 * Groups a cell's background layout, icon and title views so a grid or list row can keep them
 * together after one lookup.
 */
package com.cyvotec.flow360.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Gridview/Listview Item的Model对象，用于显示Gridview/Listview的一个格子里面的信息
 */
class ItemHolder
{
    LinearLayout background;

    ImageView icon;

    TextView title;
}
