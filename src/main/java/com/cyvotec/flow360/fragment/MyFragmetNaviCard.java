package com.cyvotec.flow360.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.fragment.navicard.MyFragmentMagicCard;
import com.cyvotec.flow360.fragment.navicard.MyFragmentTelCard;
import com.cyvotec.flow360.fragment.navicard.MyFragmentTrafficCard;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.util.PreferenceStore;

/**
 * 我的卡包：流量卡、话费卡、魔法卡三个页面。
 */
@SuppressLint("ValidFragment")
public class MyFragmetNaviCard extends Fragment {

    public interface CardFragmentListener {
        void onCardChanged(Feed item, int position);
    }

    Context context;
    int uuid;
    TextView trafficLabel;
    TextView telLabel;
    TextView magicLabel;
    Handler handler = new Handler();
    // true 时先打开魔法卡页面
    private boolean showMagic;
    private int currentPage = -1;
    private Fragment currentFragment;
    private MyFragmentTrafficCard trafficFragment;
    private MyFragmentTelCard telFragment;
    private MyFragmentMagicCard magicFragment;

    public MyFragmetNaviCard() {
    }

    public MyFragmetNaviCard(Context context, boolean showMagic) {
        this.context = context;
        this.showMagic = showMagic;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (context == null) {
            context = getActivity();
        }
        View rootView = inflater.inflate(R.layout.fragmentnavicard, container, false);
        uuid = PreferenceStore.getInt2(context, "property_name", "key_uuid", -1);
        trafficLabel = (TextView) rootView.findViewById(R.id.tv_card_01);
        telLabel = (TextView) rootView.findViewById(R.id.tv_card_02);
        magicLabel = (TextView) rootView.findViewById(R.id.tv_card_03);
        trafficLabel.setTypeface(WelcomeActivity.fontTypeface);
        telLabel.setTypeface(WelcomeActivity.fontTypeface);
        magicLabel.setTypeface(WelcomeActivity.fontTypeface);
        trafficLabel.setOnClickListener(new TrafficCardPanel(this, 0));
        telLabel.setOnClickListener(new TrafficCardPanel(this, 1));
        magicLabel.setOnClickListener(new MagicCardPanel(this));
        trafficFragment = new MyFragmentTrafficCard(context);
        telFragment = new MyFragmentTelCard(context);
        magicFragment = new MyFragmentMagicCard(context);
        showNewCounts();
        currentPage = -1;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 打开时的页面也清除新卡标记
        (showMagic ? magicLabel : trafficLabel).performClick();
    }

    @Override
    public void onDestroyView() {
        // 子页面放在本页面的布局里，本页面被替换时一起移除
        if (currentFragment != null && getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(currentFragment).commitAllowingStateLoss();
            currentFragment = null;
        }
        super.onDestroyView();
    }

    /**
     * 新卡数量显示在标签上
     */
    private void showNewCounts() {
        Cursor cur = null;
        try {
            cur = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.userInfoTable,
                    new String[]{"numnewtraficcard", "numnewphonecard", "numnewmagiccard"},
                    "uuid = ?", new String[]{String.valueOf(uuid)}, null, null, null);
            if (cur.moveToNext()) {
                setLabel(trafficLabel, "流量卡", cur.getInt(0));
                setLabel(telLabel, "话费卡", cur.getInt(1));
                setLabel(magicLabel, "魔法卡", cur.getInt(2));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        setLabel(trafficLabel, "流量卡", 0);
        setLabel(telLabel, "话费卡", 0);
        setLabel(magicLabel, "魔法卡", 0);
    }

    private void setLabel(TextView label, String name, int count) {
        label.setText(count > 0 ? name + "(" + count + ")" : name);
    }

    /**
     * 0 流量卡, 1 话费卡, 2 魔法卡
     */
    void showPage(int page) {
        if (page == currentPage || getActivity() == null) {
            return;
        }
        currentPage = page;
        Fragment fragment = page == 0 ? trafficFragment : page == 1 ? telFragment : magicFragment;
        trafficLabel.setSelected(page == 0);
        telLabel.setSelected(page == 1);
        magicLabel.setSelected(page == 2);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.llt_fragment_mycard, fragment).commitAllowingStateLoss();
        currentFragment = fragment;
    }
}
