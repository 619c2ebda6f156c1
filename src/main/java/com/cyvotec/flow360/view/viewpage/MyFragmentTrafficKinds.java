/*
 * Fragment that lists Feed items to pick one from, with an empty-state view when there are none. A
 * tap goes to an item listener that keeps at most one item checked and shows the confirm bar. The
 * bar's button then reports the chosen Feed and its numeric kind to the host activity, which
 * onAttach requires to implement OnTrafficKindSelectedListener. The list, adapter, listener and
 * confirm widgets are package-visible so those listener classes can change them. refreshData swaps
 * in new data and needs the views created in onCreateView.
 */
package com.cyvotec.flow360.view.viewpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.SelectCardAdapter;
import com.cyvotec.flow360.model.Feed;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * The system re-creates this fragment through the no-argument constructor; the lint warning about
 * the constructor that takes arguments is suppressed.
 */
@SuppressLint("ValidFragment")
public class MyFragmentTrafficKinds extends Fragment{

	/**
	 * Callback the host activity implements; kind is the Feed's kind text parsed as an int.
	 */
	public interface OnTrafficKindSelectedListener{
		public void onTrafficKindSelected(Feed trafficKind, int kind);
	}
	
	OnTrafficKindSelectedListener listener;
	ArrayList<Feed> trafficKinds;
	SelectCardAdapter adapter;
	
	private static MyFragmentTrafficKinds instance;
	private static final String TAG = "MyFragment";
	private Context context;
	private ListView kindsListView;
	private RelativeLayout emptyView;
	private View rootView;
	
	Button confirmButton;
	LinearLayout confirmLayout;
	
	/**
	 * Starts with an empty list and no adapter or context, so onCreateView takes the empty branch
	 * and never uses the null adapter.
	 */
	public MyFragmentTrafficKinds(){
		this.trafficKinds = new ArrayList<Feed>();
	}
	
	/**
	 * Builds the adapter up front so that onCreateView can attach it directly.
	 */
	public MyFragmentTrafficKinds(Context context, ArrayList<Feed> trafficKinds){
		this.trafficKinds = trafficKinds;
		this.context = context;
		adapter = new SelectCardAdapter(context, this.trafficKinds);
	}
	
	public void refreshData(ArrayList<Feed> data)
	{
		this.trafficKinds = data;
		System.out.println("#############0refreshFragment");
		// An empty list only swaps visibility; the old adapter and click listener stay attached to
		// the hidden list.
		if(trafficKinds.size() == 0){
        	kindsListView.setVisibility(View.GONE);
        	emptyView.setVisibility(View.VISIBLE);
        }
        else{
        	kindsListView.setVisibility(View.VISIBLE);
        	emptyView.setVisibility(View.GONE);
        	{
        		// A fresh adapter over the new data replaces the old one; context here is either
        		// the constructor's or the activity set in onAttach.
        		adapter = new SelectCardAdapter(context, data);
        		kindsListView.setAdapter(adapter);
        		// After a refresh, item taps go to TrafficKindItemClickListener, whose confirm
        		// button uses ConfirmClickListener; the pair acts like the one set in
        		// onCreateView.
        		kindsListView.setOnItemClickListener(new TrafficKindItemClickListener(this));
        	
				this.adapter.cards = data;
        		adapter.notifyDataSetChanged();
            }
		}
	}
	
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "MyFragment-----onCreateView");
		System.out.println("#############onCreateView");
		rootView = inflater.inflate(R.layout.fragmentfortraffickinds, container, false);
		kindsListView = (ListView) rootView.findViewById(R.id.listViewForTrafficKnids);
        
		this.confirmButton = (Button) rootView.findViewById(R.id.btn_ok);
		this.confirmLayout = (LinearLayout) rootView.findViewById(R.id.in_confirm);
	    
        this.emptyView = (RelativeLayout)rootView.findViewById(R.id.rlt_NoIcon);
        System.out.println("daxiao:"+trafficKinds.size());
        // Chooses the list or the empty view from the data known at creation; with a non-empty
        // list the adapter from the two-argument constructor is attached.
        if(trafficKinds.size() == 0){
        	kindsListView.setVisibility(View.GONE);
        	emptyView.setVisibility(View.VISIBLE);
        }
        else{
        	kindsListView.setVisibility(View.VISIBLE);
        	emptyView.setVisibility(View.GONE);
        	System.out.println("trafficCardKnidslist:"+trafficKinds.size());
        	
        	this.kindsListView.setAdapter(adapter);
			this.kindsListView.setOnItemClickListener(new TrafficKindSelectionListener(this));
        }
        
        return rootView;
    };
    
    @Override
    public void onAttach(Activity activity){
    	super.onAttach(activity);
    	// A context given to the constructor is kept; otherwise the activity fills it, and
    	// refreshData needs it to build adapters.
    	if(context == null){
    		context = activity;
    	}
    	
    	// make sure the activity implements the interface
    	try{
    		listener = (OnTrafficKindSelectedListener) activity;
    	}catch (ClassCastException e) {
	        // Rethrown with the activity's name, so the failure shows which host lacks the
	        // callback.
	        throw new ClassCastException(activity.toString() + "must implement "
	                      + "OnArticleSelectedListener");
	      }
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // The bar is hidden on each resume and pause, while item check states are left as they
        // are.
        this.confirmLayout.setVisibility(View.GONE);
        // The analytics library pairs page timing by the name passed to onPageStart and onPageEnd.
        MobclickAgent.onPageStart("MyFragmentTrafficKinds") ;
    }
    @Override
    public void onPause()
    {
        super.onPause();
        this.confirmLayout.setVisibility(View.GONE);
        MobclickAgent.onPageEnd("MyFragmentTrafficKinds");
    }
	
    
}
