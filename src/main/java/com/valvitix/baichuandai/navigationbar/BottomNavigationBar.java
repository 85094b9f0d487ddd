/*
 * Builds a horizontal bar of three tabs in code, each a vertical LinearLayout holding an icon and
 * a label, styled from TabBar attributes. The constructor order matters. initAttr reads the colors
 * and drawables first, addLinearLayout creates one equal-weight container per title, addChildView
 * fills each container with its image and text, and initEvent then registers this view as each
 * container's click listener. A click finds the tapped container's index, calls setStateForChild
 * to swap the icons, label colors and backgrounds, and forwards the index to the optional
 * listener.
 */
package com.valvitix.baichuandai.navigationbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitix.baichuandai.R;

public class BottomNavigationBar extends LinearLayout implements View.OnClickListener {

    /**
     * Indexed by tab position alongside imagerSelect and titleText; addChildView reads
     * imagerNormal[i] for each container created from titleText, so the arrays must have matching
     * lengths.
     */
    int[] imagerNormal = {R.drawable.tab1_normal, R.drawable.tab2_normal, R.drawable.tab3_normal};
    int[] imagerSelect = {R.drawable.tab1_select, R.drawable.tab2_select, R.drawable.tab3_select};
    String[] titleText = {"账单", "发现", "我的"};

    private int bgColor;
    private int normalColor;
    private int selectColor;
    private Drawable normaDrawable;
    private Drawable selectDrawable;

    /**
     * Reused as scratch: first the params shared by the tab containers, then replaced for each
     * icon and label in addViewForLayout.
     */
    private LayoutParams lp;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttr must run before setBackgroundColor and addChildView, because bgColor and
     * normalColor stay 0 until it fills them.
     */
    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttr(context, attrs, defStyleAttr);
        setBackgroundColor(bgColor);
        addLinearLayout(context);
        addChildView(context);
        initEvent();
    }

    private void initEvent() {
        // Runs after addChildView, so the only direct children are the tab containers built by
        // addLinearLayout.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            LinearLayout llChildView = (LinearLayout) getChildAt(i);
            llChildView.setOnClickListener(this);
        }
    }

    private void initAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        // A missing color attribute falls back to Color.TRANSPARENT, while a missing drawable
        // comes back null and setStateForChild then applies it as no background.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabBar);
        bgColor = typedArray.getColor(R.styleable.TabBar_barBackground, Color.TRANSPARENT);
        normalColor = typedArray.getColor(R.styleable.TabBar_colorNormal, Color.TRANSPARENT);
        selectColor = typedArray.getColor(R.styleable.TabBar_colorSelect, Color.TRANSPARENT);
        normaDrawable = typedArray.getDrawable(R.styleable.TabBar_drawableNormal);
        selectDrawable = typedArray.getDrawable(R.styleable.TabBar_drawableSelect);
    }

    private void addLinearLayout(Context context) {
        // Width 0, weight 1 and full height split the bar evenly. One params object is shared by
        // every tab.
        lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        for (int i = 0; i < titleText.length; i++) {
            LinearLayout layOut = new LinearLayout(context);
            addView(layOut, lp);
        }
    }

    private void addChildView(Context context) {
        // Index i pairs each container with imagerNormal[i] and titleText[i]; every tab starts in
        // the normal state until setStateForChild is called.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            LinearLayout llView = (LinearLayout) getChildAt(i);
            ImageView lv = new ImageView(context);
            TextView tv = new TextView(context);
            addViewForLayout(llView, lv, imagerNormal[i], tv, titleText[i], normalColor, context);
        }
    }

    private void addViewForLayout(LinearLayout layout, ImageView lv, int imageid, TextView tv, String str, int color, Context context) {
        layout.setOrientation(LinearLayout.VERTICAL);

        lv.setImageResource(imageid);
        // The icon is 22dp square with a 4dp top margin; at density 2.0, dp2px(22) gives 44px and
        // dp2px(4) gives 8px.
        lp = new LayoutParams(dp2px(22), dp2px(22));
        lp.topMargin = dp2px(4);
        lp.gravity = Gravity.CENTER;
        layout.addView(lv, lp);

        // Height 0 with weight 1 lets the label take all the space left under the icon, minus 4dp
        // at the bottom.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);
        lp.bottomMargin = dp2px(4);
        tv.setGravity(Gravity.CENTER);
        tv.setText(str);
        // The one-argument setTextSize uses sp, so the label follows the user's font scale.
        tv.setTextSize(12);
        tv.setTextColor(color);
        layout.addView(tv, lp);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 22dp at density 1.5 is 33.0 + 0.5,
     * giving 33; 3dp at 1.5 is 4.5 + 0.5, giving 5.
     */
    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Null until set; onClick checks for null, so clicks still update the tab states without a
     * listener.
     */
    private OnBottomNavigationBarClickListener listener;

    public void setOnBottomNavigationBarClickListener(OnBottomNavigationBarClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against each container; the index passed on is the
        // child position, 0 for the first tab.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            LinearLayout ll = (LinearLayout) getChildAt(i);
            if (v == ll) {
                setStateForChild(i);
                if (listener != null) {
                    listener.onClick(i);
                }
            }
        }
    }

    /**
     * Public so a caller can set the selection directly; an index outside 0 to 2 matches no child
     * and leaves every tab normal. setBackground needs API 16, which is what the lint suppression
     * covers.
     */
    @SuppressLint("NewApi")
    public void setStateForChild(int index) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            LinearLayout llView = (LinearLayout) getChildAt(i);
            // Relies on addViewForLayout having added the ImageView at position 0 and the TextView
            // at position 1.
            ImageView lv = (ImageView) llView.getChildAt(0);
            TextView tv = (TextView) llView.getChildAt(1);
            if (index == i) {
                llView.setBackground(selectDrawable);
                lv.setImageResource(imagerSelect[i]);
                tv.setTextColor(selectColor);
            } else {
                llView.setBackground(normaDrawable);
                lv.setImageResource(imagerNormal[i]);
                tv.setTextColor(normalColor);
            }
        }

    }

    /**
     * Receives the clicked tab's position, 0 to 2, after the tab states have already been updated.
     */
    public interface OnBottomNavigationBarClickListener {
        void onClick(int index);
    }

}
