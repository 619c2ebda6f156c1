/*
 * Shows the user's products for sale that match the keyword kqll. Local storage fills the list
 * when the view is created and again on every resume. Each resume and each load-more starts
 * TrafficCardRefreshTask on a worker thread, and TrafficCardHandler is given this fragment. The
 * package-private fields context, uuid, cards, adapter, listView and loadingDialog are set during
 * onCreateView before any task starts. onCreateView also writes the shared static Constants.EMPTY,
 * so whichever card page last created its view decides that value.
 */
package com.cyvotec.flow360.fragment.navicard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.MyTrafficCardAdapter;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.model.BookInfo;
import com.cyvotec.flow360.model.Constants;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.listview.AutoListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MyFragmentTrafficCard extends Fragment implements AutoListView.OnLoadMoreListener {
    /**
     * Also used as the analytics event and page name in onResume and onPause, so renaming it
     * changes the reported page.
     */
    private static final String TAG = "MyFragmentTrafficCard";
    private View rootView;
    /**
     * Set by the Context constructor or, if still null, by onAttach.
     */
    Context context;


    AutoListView listView;
    /**
     * Replaced by each DAO read rather than changed in place, and the adapter is rebuilt to match.
     */
    List<BookInfo> cards;
    MyTrafficCardAdapter adapter;
    int uuid;
    ImageView noCardsImage;
    /**
     * Passed to getProductsForSale to choose this page's products, together with an empty last
     * argument.
     */
    String searchKeyword = "kqll";

    LoadingDialog loadingDialog;
    
    private static boolean isFirstLoad = true;
    private ImageView placeholderImage;

    private LinearLayout container;
    private Animation.AnimationListener animationListener;
    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    Handler handler = new TrafficCardHandler(this);

    public MyFragmentTrafficCard() {

    }

    public MyFragmentTrafficCard(Context context) {
        this.context = context;
    }

   public void showCards(ArrayList<Feed> value) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "MyFragmentTrafficCard-----onCreateView");
        System.out.println("MyFragmentTrafficCard");

        rootView = inflater.inflate(R.layout.my_traffic_card, container, false);
       
        // This static is shared with the other card pages, so the view created last decides its
        // value.
        Constants.EMPTY = "MyTrafficCardsActivity";
        
        loadingDialog = new LoadingDialog();
        initListView();

        return rootView;
    }

   
   

    private void initListView() {
       
        listView = (AutoListView) rootView.findViewById(R.id.my_traffic_card);
        listView.setLoadMoreListener(this);
        listView.hideFooter();
        noCardsImage = (ImageView) rootView.findViewById(R.id.nocards_traffic);
        noCardsImage.setImageDrawable(context.getResources().getDrawable(R.drawable.nocard_icon));
       
        // uuid is read here, before the DAO call that needs it. It is -1 when no user id is
        // stored, and onResume reuses it.
        uuid = PreferenceStore.getInt2(context, "property_name", "key_uuid", -1);
        Log.d("","uuid="+uuid);
        cards = TrafficDataDao.getProductsForSale(context, uuid
                ,searchKeyword
                ,"");
        adapter = new MyTrafficCardAdapter(context, cards,handler, 1,loadingDialog);
        // Visibility is set only here; onResume changes the adapter but not visibility.
        if(cards.size() >0){
        	listView.setVisibility(View.VISIBLE);
        	noCardsImage.setVisibility(View.GONE);
        	listView.setAdapter(adapter);
        }else{
        	listView.setVisibility(View.GONE);
        	noCardsImage.setVisibility(View.VISIBLE);
        }
    }

    private void loadCardsInBackground() {
        new Thread(new TrafficCardRefreshTask(this)).start();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps a Context passed to the constructor and falls back to the activity only when none
        // was given.
        if (context == null) {
            context = activity;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that onResume starts under the same TAG.
        com.umeng.analytics.MobclickAgent.onPageEnd(TAG);

    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟打点
        Map<String, String> value = new HashMap<String, String>();
        value.put(TAG, "进入流量卡页面");
        com.umeng.analytics.MobclickAgent.onEvent(context, TAG, value);
        com.umeng.analytics.MobclickAgent.onPageStart(TAG);
        
        // Runs after onCreateView on every return to the page. The list is reread from storage and
        // a new adapter installed before the background refresh starts.
        cards = TrafficDataDao.getProductsForSale(context, uuid
                ,searchKeyword
                ,"");
        adapter = new MyTrafficCardAdapter(context, cards, handler, 1,loadingDialog);
        listView.setAdapter(adapter);
        // Each resume starts a new refresh thread without checking whether one is already running.
        loadCardsInBackground();
        Log.d("","onRestart");
    }


   

    private void loadMoreInBackground() {
        // Load-more runs the same refresh task as onResume.
        new Thread(new TrafficCardRefreshTask(this)).start();
    }



    @Override
    public void onLoadMore() {
        loadMoreInBackground();
    }


}
