/*
 * Shows a modal loading dialog built from the loading_data layout, with a continuously rotating
 * progress image and a tip text, and dismisses it later. Both show methods keep the dialog and
 * image in fields, so dismiss only affects the dialog shown last.
 */
package com.cyvotec.flow360.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;

public class LoadingDialog {

	private Dialog dialog;
	protected Context context;
	private ImageView progressImage;
	private TextView tipText;
	public void show(Context context){
		View view = LayoutInflater.from(context).inflate(R.layout.loading_data, null);
		progressImage = (ImageView)view.findViewById(R.id.progress_bar);
		tipText = (TextView) view.findViewById(R.id.tv_data_01);
		tipText.setTypeface(WelcomeActivity.fontTypeface);
		final Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotateanim);
		// Setting a linear interpolator overrides whatever the resource declares, so the spinner
		// turns at a constant rate on every cycle.
		rotateAnim.setInterpolator(new LinearInterpolator());
		progressImage.startAnimation(rotateAnim);
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		// The content view is set after show(), because AlertDialog installs its own layout when
		// first shown and would replace a view set earlier.
		dialog.getWindow().setContentView(view);
	}
	/**
	 * 显示不可取消的加载对话框
	 */
	public void showUncancelable(Context context){
		View view = LayoutInflater.from(context).inflate(R.layout.loading_data, null);
		progressImage = (ImageView)view.findViewById(R.id.progress_bar);
		tipText = (TextView) view.findViewById(R.id.tv_data_01);
		tipText.setTypeface(WelcomeActivity.fontTypeface);
		final Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotateanim);
		rotateAnim.setInterpolator(new LinearInterpolator());
		progressImage.startAnimation(rotateAnim);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// This is the only difference from show(): the back key cannot close this dialog, so
		// dismiss() is the only way out.
		builder.setCancelable(false);
		dialog = builder.create();
		dialog.show();
		dialog.getWindow().setContentView(view);
	}
	public void dismiss(){
		if(dialog!=null){
			progressImage.clearAnimation();//动画必须正常释放
			dialog.dismiss();
			// Clearing the field makes a second dismiss() call a no-op.
			dialog = null;
		}
	}
}
