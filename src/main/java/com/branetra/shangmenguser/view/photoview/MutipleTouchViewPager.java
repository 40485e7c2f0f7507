/*
 * A ViewPager that catches IllegalArgumentException while handling touches, both when deciding
 * whether to intercept and in its own touch handling. A caught exception is reported as an
 * unhandled event by returning false, so the gesture continues instead of the exception
 * propagating.
 */
package com.branetra.shangmenguser.view.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大图片时多点触摸会让ViewPager抛出IllegalArgumentException(pointerIndex out of range)，这里忽略它
 */
public class MutipleTouchViewPager extends ViewPager {

    public MutipleTouchViewPager(Context context) {
        super(context);
    }

    public MutipleTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here means the pager does not take the gesture from its child, so a
        // zooming child keeps receiving the events.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
