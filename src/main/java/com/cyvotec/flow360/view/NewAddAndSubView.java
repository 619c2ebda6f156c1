/*
 * A plus/minus quantity control that inflates the new_add_to layout, finds the add button, sub
 * button and count text, and reports each change to the hosting Context. That Context must
 * implement CountChangeListener, because bindViews casts it. setMode sets the starting count (1
 * for "sell" or "sell1", otherwise 0) and the limit rule, and setMaxCount sets the cap. In "sell"
 * and "sell1" modes, reaching maxCount disables the add button. In other modes the count may pass
 * maxCount and the text turns red. setCarrier and applyGenericIcons choose the button drawables,
 * and updateAddIcon uses the stored carrier when stepping down in "sell" mode.
 */
package com.cyvotec.flow360.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;

/**
 * 加减的控制视图
 */
public class NewAddAndSubView extends LinearLayout {

	/**
	 * This is the Context passed to the constructor, cast in bindViews; a Context without the
	 * interface fails there with ClassCastException.
	 */
	private CountChangeListener listener;
	protected Button addButton;
	protected Button subButton;
	protected TextView countView;
	protected LinearLayout contentView;
	private Context context;
	// 当前数量
	private int count;
	/**
	 * Empty until setMode is called, so clicks follow the rules for modes other than "sell" and
	 * "sell1".
	 */
	private String mode = "";
	/**
	 * Stays 0 until setMaxCount is called, which affects the cap checks in both click branches.
	 */
	private int maxCount;
	private CountClickListener clickHandler;
	private String carrier = "";

	/**
	 * contentView must be inflated before it is added, and bindViews must run after, so that
	 * findViewById can find its children.
	 */
	public NewAddAndSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		addView(contentView);
		bindViews();
	}

	/**
	 * The result comes from the count field, not from the displayed text.
	 */
	public String getCount() {
		countView.getText().toString().replace(" ", "")
				.replace(" ", "");
		return count+ "";
	}
    /**
     * 设置可（加）购买的最大数量
     * @param maxCount
     */
	public void setMaxCount(int maxCount) {
		// Add is disabled only if count equals the cap right now, and is never re-enabled here.
		// Example: "sell" mode with count 1 and setMaxCount(1) disables add at once.
		this.maxCount = maxCount;
		if (count == this.maxCount) {
			addButton.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.new_no_add));
			addButton.setClickable(false);

		}
		
		
	}
	/**
	 * 设置“加” 的模式
	 * @param mode
	 */
	public void setMode(String mode) {
		this.mode = mode;
		// Counts are shown padded with a space on each side; the default branch shows a blank
		// instead of 0.
		if ("sell".equals(this.mode)) {
			count = 1;
			countView.setText(" " + count + " ");
			
		} else if("sell1".equals(this.mode)){
			count = 1;
			countView.setText(" " + count + " ");
		}else {
			count = 0;
			countView.setText(" " + "");
		}
	}

	/**
	 * Stores the carrier and sets the generic icons whatever its value is.
	 */
	public void applyGenericIcons(String car) {
		carrier = car;
		addButton.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.tongyong_add));
		subButton.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.tongyong_sub));
	}

	/**
	 * If c matches no branch, both icons keep their current drawables; a null c throws at the
	 * first equals.
	 */
	public void setCarrier(String c) {
		carrier = c;
		if (c.equals("")) {
			addButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.yidong_add));
			subButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.yidong_sub));
		} else if (c.equals("")) {
			addButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.dianxin_add));
			subButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.dianxin_sub));
		} else if (c.equals("")) {
			addButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.liantong_add));
			subButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.liantong_sub));
		} else if (c.equals("")) {
			addButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.tongyong_add));
			subButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.tongyong_sub));
		}
	}

	private void bindViews() {
		addButton = (Button) findViewById(R.id.new_add);
		subButton = (Button) findViewById(R.id.new_sub);
		countView = (TextView) findViewById(R.id.new_howMauch);
		 countView.setTypeface(WelcomeActivity.fontTypeface);
		subButton.setOnClickListener(new CountClickListener());
		addButton.setOnClickListener(new CountClickListener());
		// Sets the callback that every click in CountClickListener reports to.
		listener = (CountChangeListener) context;// 加减改变 监听器
	}

	protected void init(Context context) {
		this.context = context;
		initContentView();
	}

	protected void initContentView() {
		// Inflated without a parent, so its layout params are set here by hand.
		contentView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.new_add_to, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		contentView.setLayoutParams(params);
	}

	/**
	 * The decrement path uses this outside "sell" mode, so stepping down always brings back the
	 * generic add icon.
	 */
	private void resetAddIcon() {
		addButton.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.tongyong_add));
	}

	private void updateAddIcon() {
		if (carrier.equals("")) {
			addButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.yidong_add));
		} else if (carrier.equals("")) {
			addButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.dianxin_add));
		} else if (carrier.equals("")) {
			addButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.liantong_add));
		} else if (carrier.equals("")) {
			addButton.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.tongyong_add));
		}
	}

	/**
	 * One class serves both buttons and picks the action by the clicked view's id.
	 */
	class CountClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.new_sub:
				// The count is kept at 1 or above only by hiding the sub button once count is 1 or
				// less. Example: 2 becomes 1 and hides it.
				count -= 1;
				if (count <= 1) {
					subButton.setVisibility(View.GONE);
				} else {
					subButton.setVisibility(View.VISIBLE);
				}
				countView.setText(" " + count + " ");
				// Stepping down always makes add clickable again, undoing a cap reached on the way
				// up.
				addButton.setClickable(true);
				countView.setTextColor(context.getResources().getColor(
						R.color.title_first));
				// Only "sell" restores the carrier icon here; "sell1" falls into the else branch,
				// which sets the generic icon and turns the count red above the cap.
				if ("sell".equals(mode)) {

					if (count == 1) {
						subButton.setVisibility(View.GONE);
						updateAddIcon();
					} else if (count <= maxCount) {
						updateAddIcon();
					}

				} else {
					resetAddIcon();
					if (count == 1) {
						subButton.setVisibility(View.GONE);
					} else if (count > maxCount) {
						countView.setTextColor(context.getResources().getColor(
								R.color.background_red));
					}
				}
				listener.onCountChanged(count + "");

				break;
			case R.id.new_add:
				// This visibility is overwritten by the check after the increment. Example: 0
				// becomes 1 and hides sub; 1 becomes 2 and shows it.
				if (count == 1) {
					subButton.setVisibility(View.GONE);
				} else {
					subButton.setVisibility(View.VISIBLE);
				}
				count += 1;
				if (count == 1) {
					subButton.setVisibility(View.GONE);
				} else {
					subButton.setVisibility(View.VISIBLE);
				}
				countView.setText(" " + count + " ");
				countView.setTextColor(context.getResources().getColor(
						R.color.title_first));

				// Both capped modes disable add when the new count equals the cap. Example:
				// maxCount 3, so 2 becomes 3 and add turns off.
				if ("sell".equals(mode)) {
					if (count == maxCount) {
						addButton.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.new_no_add));
						addButton.setClickable(false);

					}
				} else if ("sell1".equals(mode)){
					if(count == maxCount){
						addButton.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.new_no_add));
						addButton.setClickable(false);
					}
				}
				else {
					// Uncapped modes keep counting past the cap and only mark the text red.
					if (count > maxCount) {
						countView.setTextColor(context.getResources().getColor(
								R.color.background_red));
					}
				}
				listener.onCountChanged(count + "");
				break;

			default:
				break;
			}

		}

	}

	/**
	 * Receives the new count as a decimal string after each click.
	 */
	public interface CountChangeListener {
		/**
		 * 加减时改变的数量
		 * 
		 * @param count
		 */
		public void onCountChanged(String count);
	}

}
