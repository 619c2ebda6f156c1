/*
 * Fills a calendar grid of 35 cells from a list of per-day records. Cell 0, and any cell past the
 * record count, is a hidden placeholder. Cell n shows the number n and up to four diamonds taken
 * from record n-1: coloured or gray according to its spacing value, with the count given by its
 * bottom value. When type is 1 and a coloured cell's number equals today's day of month, an
 * animateDiamonds overload flashes that cell's background and zooms its diamonds. The record count
 * and today's day are captured once in the constructor, so records added to the list later do not
 * make more cells visible.
 */
package com.cyvotec.flow360.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.model.Insets;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日历的gridview的显示数据的适配器
 */
public class CalendarGridAdapter extends BaseAdapter {

    //数据
    public ArrayList<Insets> dayRecords;//每一天的记录

    /**
     * Used only to load the zoom animation resource.
     */
    private Context context;
    /**
     * Only type 1 lets today's cell animate; any other value shows the diamonds without animation.
     */
    public int type ;
    private LayoutInflater inflater;

    /**
     * Cells 1 to recordCount show data; this is fixed at construction from dayRecords.size().
     */
    private int recordCount = 0;  //可以适配的数据的数量
    private int placeholder = 0;  //占位符
    /**
     * Day of month (1–31) when the adapter was built, compared with a cell's position to find
     * today's cell.
     */
    private int today = 0;
    /**
     * Number of cells reported to the grid whatever the record count is. With 35, positions run
     * 0–34, so at most 34 records can ever be shown.
     */
    int dayCount = 35 ;

    /**
     * Source of the diamond and background drawables.
     */
    Resources resources ;

    /**
     * @param dayRecords 数据源
     */
    public CalendarGridAdapter(Context context, ArrayList<Insets> dayRecords, int type) {
        this.context = context;
        this.dayRecords = dayRecords;
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.type = type ;

        //获取当前日期
        Calendar calendar = Calendar.getInstance();

        //需要计算dayRecords中记录的个数
        this.recordCount = dayRecords.size();

        //今天是本月的第几天，用于播放当天的动画
        this.today = calendar.get(Calendar.DAY_OF_MONTH);

        resources = context.getResources() ;
    }

    @Override
    public int getCount() {
        // Reports dayCount (35 as initialised), not the number of records, so the grid always lays
        // out the full block including placeholders.
        return dayCount;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, rather than a record.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call and the recycled view argument is not used, so no
        // view state from another position carries over into this cell.
        View v = this.inflater.inflate(R.layout.girditem, null);

        TextView textView = (TextView) v.findViewById(R.id.tv_date);
        // Uses the shared static font held by WelcomeActivity.
        textView.setTypeface(WelcomeActivity.fontTypeface) ;
        final LinearLayout llt = (LinearLayout) v.findViewById(R.id.llt_llt) ;
        final ImageView diamond01 = (ImageView) v.findViewById(R.id.diamond01) ;
        final ImageView diamond02 = (ImageView) v.findViewById(R.id.diamond02) ;
        final ImageView diamond03 = (ImageView) v.findViewById(R.id.diamond03) ;
        final ImageView diamond04 = (ImageView) v.findViewById(R.id.diamond04) ;
        LinearLayout llt_img = (LinearLayout) v.findViewById(R.id.llt_img) ;

        //用于存放每一天的日期
        final StringBuffer sb = new StringBuffer();


        // Example: with 30 records, positions 1–30 show data from dayRecords entries 0–29.
        // Positions 0 and 31–34 are hidden but keep their space.
        if ((position != 0) && (position <= this.recordCount)){  //如果获取的postion不是日期占位符则显示正常数据

            llt_img.setVisibility(View.VISIBLE) ;
            textView.setVisibility(View.VISIBLE) ;

            /*
             * getSpacing() == 1 显示彩色钻石并播放动画，getSpacing() == 0 显示灰色钻石
             * getBottom() 表示显示的钻石个数（0 到 4）
             */
            if ((this.dayRecords.get(position - 1).getSpacing() == 1)
                    && (this.dayRecords.get(position - 1).getBottom() == 0)) {
                // Coloured with zero diamonds: all four are INVISIBLE, so the row keeps its
                // height. No animation runs even if this is today's cell.
                diamond01.setVisibility(View.INVISIBLE);
                diamond02.setVisibility(View.INVISIBLE);
                diamond03.setVisibility(View.INVISIBLE);
                diamond04.setVisibility(View.INVISIBLE);
            } else if ((this.dayRecords.get(position - 1).getSpacing() == 1)
                    && (this.dayRecords.get(position - 1).getBottom() == 1)) {
                // Slots past the count are GONE, so the visible diamonds close up together. The
                // animation overload that takes exactly the visible diamonds is called after their
                // visibility is set.
                diamond01.setVisibility(View.VISIBLE);
                diamond01.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_small_icon));
                diamond02.setVisibility(View.GONE);
                diamond03.setVisibility(View.GONE);
                diamond04.setVisibility(View.GONE);

                animateDiamonds(position, llt, diamond01) ;
            } else if ((this.dayRecords.get(position - 1).getSpacing() == 1)
                    && (this.dayRecords.get(position - 1).getBottom() == 2)) {
                diamond01.setVisibility(View.VISIBLE);
                diamond01.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_small_icon));
                diamond02.setVisibility(View.VISIBLE);
                diamond02.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_small_icon));
                diamond03.setVisibility(View.GONE);
                diamond04.setVisibility(View.GONE);

                animateDiamonds(position, llt, diamond01, diamond02) ;
            } else if ((this.dayRecords.get(position - 1).getSpacing() == 1)
                    && (this.dayRecords.get(position - 1).getBottom() == 3)) {
                diamond01.setVisibility(View.VISIBLE);
                diamond01.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_small_icon));
                diamond02.setVisibility(View.VISIBLE);
                diamond02.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_small_icon));
                diamond03.setVisibility(View.VISIBLE);
                diamond03.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_small_icon));
                diamond04.setVisibility(View.GONE);

                animateDiamonds(position, llt, diamond01, diamond02, diamond03) ;
            } else if ((this.dayRecords.get(position - 1).getSpacing() == 1)
                    && (this.dayRecords.get(position - 1).getBottom() == 4)) {
                diamond01.setVisibility(View.VISIBLE);
                diamond01.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_small_icon));
                diamond02.setVisibility(View.VISIBLE);
                diamond02.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_small_icon));
                diamond03.setVisibility(View.VISIBLE);
                diamond03.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_small_icon));
                diamond04.setVisibility(View.VISIBLE);
                diamond04.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_small_icon));

                animateDiamonds(position, llt, diamond01, diamond02, diamond03, diamond04) ;
            }else if ((this.dayRecords.get(position - 1).getSpacing() == 0)
                    && (this.dayRecords.get(position - 1).getBottom() == 0)) {
                // Gray branches set the same visibility as the coloured ones but never animate. A
                // record whose spacing is not 0 or 1, or whose bottom is outside 0–4, matches no
                // branch and keeps the diamond views as inflated.
                diamond01.setVisibility(View.INVISIBLE);
                diamond02.setVisibility(View.INVISIBLE);
                diamond03.setVisibility(View.INVISIBLE);
                diamond04.setVisibility(View.INVISIBLE);
            } else if ((this.dayRecords.get(position - 1).getSpacing() == 0)
                    && (this.dayRecords.get(position - 1).getBottom() == 1)) {
                diamond01.setVisibility(View.VISIBLE);
                diamond01.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_gray_icon));
                diamond02.setVisibility(View.GONE);
                diamond03.setVisibility(View.GONE);
                diamond04.setVisibility(View.GONE);
            } else if ((this.dayRecords.get(position - 1).getSpacing() == 0)
                    && (this.dayRecords.get(position - 1).getBottom() == 2)) {
                diamond01.setVisibility(View.VISIBLE);
                diamond01.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_gray_icon));
                diamond02.setVisibility(View.VISIBLE);
                diamond02.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_gray_icon));
                diamond03.setVisibility(View.GONE);
                diamond04.setVisibility(View.GONE);
            } else if ((this.dayRecords.get(position - 1).getSpacing() == 0)
                    && (this.dayRecords.get(position - 1).getBottom() == 3)) {
                diamond01.setVisibility(View.VISIBLE);
                diamond01.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_gray_icon));
                diamond02.setVisibility(View.VISIBLE);
                diamond02.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_gray_icon));
                diamond03.setVisibility(View.VISIBLE);
                diamond03.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_gray_icon));
                diamond04.setVisibility(View.GONE);
            } else if ((this.dayRecords.get(position - 1).getSpacing() == 0)
                    && (this.dayRecords.get(position - 1).getBottom() == 4)) {
                diamond01.setVisibility(View.VISIBLE);
                diamond01.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_gray_icon));
                diamond02.setVisibility(View.VISIBLE);
                diamond02.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_gray_icon));
                diamond03.setVisibility(View.VISIBLE);
                diamond03.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_gray_icon));
                diamond04.setVisibility(View.VISIBLE);
                diamond04.setImageDrawable(this.resources.getDrawable(R.drawable.diamond_gray_icon));
            }

        }else {
            // Placeholders use INVISIBLE rather than GONE so they still occupy a grid cell and the
            // following days stay in their columns.
            llt_img.setVisibility(View.INVISIBLE) ;
            textView.setVisibility(View.INVISIBLE) ;
        }

        // The text is the position itself, so position 5 shows "5" while its data comes from
        // dayRecords entry 4. Placeholders get text too, but it is hidden.
        sb.append(((position )));
        textView.setText(sb.toString());

        return v;
    }

    /**
     * 当天格子的背景闪烁和钻石缩放动画
     */
    private void animateDiamonds(int position, final LinearLayout llt, final ImageView diamond01) {
        // Runs only for the cell whose position equals the day of month captured at construction,
        // and only when type is 1.
        if ( (this.today == position) && (this.type == 1)){
            // Opacity goes from 1 to 0 over 500 ms, then repeats 10 times with its direction
            // reversed each time. That makes 11 passes, about 5.5 s in all.
            Animation alpha = new AlphaAnimation(1.f,0.0f);
            alpha.setDuration(500);
            alpha.setInterpolator(new LinearInterpolator());
            alpha.setRepeatCount(10);
            alpha.setRepeatMode(Animation.REVERSE);
            // The red background is set before the flash starts and stays until onAnimationEnd
            // puts the normal background back.
            llt.setBackgroundDrawable(resources.getDrawable(R.drawable.girdviewitembg_red)) ;
            alpha.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llt.setBackgroundDrawable(resources.getDrawable(R.drawable.girdviewitembg)) ;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            llt.startAnimation(alpha);
            // A single zoom animation is loaded from resources for each call.
            Animation ani = AnimationUtils.loadAnimation(context,R.anim.zoom);
            diamond01.startAnimation(ani) ;

        }
    }

    /**
     * Same flash as the one-diamond overload. The one zoom Animation instance is started on both
     * diamonds, so they scale in step.
     */
    private void animateDiamonds(int position, final LinearLayout llt, ImageView diamond01, ImageView diamond02) {
        if ( (this.today == position) && (this.type == 1)){
            Animation alpha = new AlphaAnimation(1.f,0.0f);
            alpha.setDuration(500);
            alpha.setInterpolator(new LinearInterpolator());
            alpha.setRepeatCount(10);
            alpha.setRepeatMode(Animation.REVERSE);
            llt.setBackgroundDrawable(resources.getDrawable(R.drawable.girdviewitembg_red)) ;
            alpha.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llt.setBackgroundDrawable(resources.getDrawable(R.drawable.girdviewitembg)) ;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            llt.startAnimation(alpha);
            Animation ani = AnimationUtils.loadAnimation(context,R.anim.zoom);
            diamond01.startAnimation(ani) ;
            diamond02.startAnimation(ani);


        }
    }

    /**
     * Three-diamond form of the same flash; the three diamonds share one zoom Animation instance.
     */
    private void animateDiamonds(int position, final LinearLayout llt, ImageView diamond01, ImageView diamond02, ImageView diamond03) {
        if ( (this.today == position) && (this.type == 1)){
            Animation alpha = new AlphaAnimation(1.f,0.0f);
            alpha.setDuration(500);
            alpha.setInterpolator(new LinearInterpolator());
            alpha.setRepeatCount(10);
            alpha.setRepeatMode(Animation.REVERSE);
            llt.setBackgroundDrawable(resources.getDrawable(R.drawable.girdviewitembg_red)) ;
            alpha.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llt.setBackgroundDrawable(resources.getDrawable(R.drawable.girdviewitembg)) ;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            llt.startAnimation(alpha);
            Animation ani = AnimationUtils.loadAnimation(context,R.anim.zoom);
            diamond01.startAnimation(ani) ;
            diamond02.startAnimation(ani);
            diamond03.startAnimation(ani);

        }
    }

    /**
     * Four-diamond form of the same flash; all four diamonds share one zoom Animation instance.
     */
    private void animateDiamonds(int position, final LinearLayout llt, ImageView diamond01, ImageView diamond02, ImageView diamond03, ImageView diamond04) {
        if ( (this.today == position) && (this.type == 1)){
            Animation alpha = new AlphaAnimation(1.f,0.0f);
            alpha.setDuration(500);
            alpha.setInterpolator(new LinearInterpolator());
            alpha.setRepeatCount(10);
            alpha.setRepeatMode(Animation.REVERSE);
            llt.setBackgroundDrawable(resources.getDrawable(R.drawable.girdviewitembg_red)) ;
            alpha.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llt.setBackgroundDrawable(resources.getDrawable(R.drawable.girdviewitembg)) ;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            llt.startAnimation(alpha);
            Animation ani = AnimationUtils.loadAnimation(context,R.anim.zoom);
            diamond01.startAnimation(ani) ;
            diamond02.startAnimation(ani);
            diamond03.startAnimation(ani);
            diamond04.startAnimation(ani);

        }
    }
}
