/*
 * Shows five star characters in a horizontal row and colours them according to a score between 0
 * and 5. init adds the star TextViews. setStarMark clamps the score and recolours the stars. When
 * clicking is enabled, onTouchEvent maps the touch x position to a score in half or whole steps
 * and notifies the listener whenever the score changes. The integer-mode flag only affects marks
 * set and touches made after it is changed.
 */
package com.branetra.shangmenguser.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 五角星评分条：一行5颗星，可设置是否能点击、是否只取整数分
 */
public class MyRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILL = Color.rgb(0xFF, 0xB4, 0x00);
    private static final int COLOR_EMPTY = Color.rgb(0xDD, 0xDD, 0xDD);
    /**
     * Current score. setStarMark keeps it within 0..5, and touches keep it within 1..5.
     */
    private float starMark = 0;
    private boolean canClick = false;
    private boolean integerMark = false;
    private OnStarChangeListener onStarChangeListener;

    public MyRatingBar(Context context) {
        super(context);
        init();
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A right padding of 2dp, converted to pixels, separates the stars.
        int padding = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView star = new TextView(getContext());
            star.setText("★");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            star.setPadding(0, 0, padding, 0);
            addView(star);
        }
        // The score starts at 0, so the first pass paints every star in the empty colour.
        showStars();
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    /**
     * 为true时分数只取整数(向上取整)
     */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public void setStarMark(int mark) {
        setStarMark((float) mark);
    }

    public void setStarMark(float mark) {
        if (integerMark) {
            // In integer mode a mark such as 2.3 is rounded up to 3 before clamping.
            mark = (float) Math.ceil(mark);
        }
        // Clamps the mark to 0..5, for example 7 becomes 5 and -1 becomes 0.
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        showStars();
    }

    public float getStarMark() {
        return starMark;
    }

    private void showStars() {
        // Star i is filled once the score reaches i + 0.5, so 2.5 fills three stars and 2.4 fills
        // two. A half score shows as a whole filled star.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(starMark >= i + 0.5f ? COLOR_FILL : COLOR_EMPTY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When clicking is off, or before layout when the width is 0, the event goes to
        // LinearLayout. This also avoids dividing by a zero width below.
        if (!canClick || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Scales x onto 0..5. For example, a touch at x = 230 on a 500 px wide bar gives 2.3.
            float mark = event.getX() * STAR_COUNT / getWidth();
            // 非整数模式按半颗星取分
            mark = integerMark ? (float) Math.ceil(mark) : (float) Math.ceil(mark * 2) / 2;
            // After rounding up, 2.3 becomes 3 in integer mode or 2.5 otherwise. The lower bound
            // of 1 means a touch can never clear the bar to zero.
            mark = Math.max(1, Math.min(STAR_COUNT, mark));
            // The listener fires only when the step changes, so dragging within one step does not
            // repeat the callback.
            if (mark != starMark) {
                starMark = mark;
                showStars();
                if (onStarChangeListener != null) {
                    onStarChangeListener.onStarChange(starMark);
                }
            }
        }
        // Returning true while clickable makes this view keep receiving the rest of the gesture's
        // MOVE events.
        return true;
    }
}
