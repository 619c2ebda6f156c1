/*
 * Drives an expandable FAQ list whose questions and answers come from two string-array resources,
 * paired by index. A public list of Boolean flags, one per question, holds whether each row's
 * answer panel is open. getView reads the flag to show or hide the panel and swap the arrow icon.
 * Each row's title gets a new SingleSelectListener built with this adapter and the row's position,
 * so the flags can be changed for that row.
 */
package com.cyvotec.flow360.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;

import java.util.ArrayList;

/**
 * 帮助界面listview 适配器
 */
public class HelpListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * One flag per question, all false at construction, so every answer starts collapsed. It is
	 * public so code outside the adapter, such as the SingleSelectListener given this adapter, can
	 * read or change it.
	 */
	public ArrayList<Boolean> expanded;
	private String []answers;
	String []questions;

	public HelpListAdapter(Context context) {
		this.context = context;
		questions = context.getResources().getStringArray(R.array.question);
		answers = context.getResources().getStringArray(R.array.answer);
		expanded = new ArrayList<Boolean>();
		for(int i = 0; i < questions.length; i++){
			expanded.add(false);
		}
	}

	@Override
	public int getCount() {
		// The row count comes from the answers array, while the flags are sized from questions;
		// the two arrays must be the same length, or indexing a question or flag throws.
		return answers.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HelpHolder holder = null;
		if (convertView == null) {
			holder = new HelpHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.helplistview, null);
			holder.questionView = (TextView) convertView
					.findViewById(R.id.question);
			holder.answerView = (TextView) convertView.findViewById(R.id.answer);
			holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.infoLayout);
			holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.titleLayout);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.imgdowm);
			convertView.setTag(holder);
		} else {
			holder = (HelpHolder) convertView.getTag();
		}

		holder.questionView.setText(questions[position]);
		holder.answerView.setText(answers[position]);
		holder.questionView.setTypeface(WelcomeActivity.fontTypeface);
		holder.answerView.setTypeface(WelcomeActivity.fontTypeface);
		
		// Visibility and arrow are set in both branches because a recycled row may still show
		// another row's state.
		if(expanded.get(position)){
			holder.infoLayout.setVisibility(View.VISIBLE);
			holder.arrowView.setImageDrawable(context.getResources().getDrawable(R.drawable.up));
		}else{
			holder.infoLayout.setVisibility(View.GONE);
			holder.arrowView.setImageDrawable(context.getResources().getDrawable(R.drawable.down));
		}
		// A fresh listener is attached on every bind so a recycled title always carries its
		// current position.
		holder.titleLayout.setOnClickListener(new SingleSelectListener(this, position));

		return convertView;
	}

	public class HelpHolder {
		private TextView questionView;
		private TextView answerView;
		public LinearLayout infoLayout;
		public LinearLayout titleLayout;
		private ImageView arrowView;
	}
	
	
}
