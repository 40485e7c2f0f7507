/*
 * A ScrollView that answers the pull-to-refresh library's Pullable queries. Pulling down is
 * allowed at the top and pulling up at the bottom, and each is gated by a flag the caller can
 * switch off. It also forwards each new vertical scroll offset to an optional listener.
 */
package com.branetra.shangmenguser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.branetra.pulltorefresh_lib.Pullable;

/**
 * 放在PullToRefreshLayout里的ScrollView：滚到顶部时可下拉，滚到底部时可上拉；滚动时把scrollY回调出去
 */
public class PullableScrollview extends ScrollView implements Pullable {
    private boolean canPullDown = true;
    private boolean canPullUp = true;
    private MyOnTouchLisener onMyTouchListener;

    public PullableScrollview(Context context) {
        super(context);
    }

    public PullableScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface MyOnTouchLisener {
        void onMyTouchLisener(int y);
    }

    public void setOnMyTouchListener(MyOnTouchLisener onMyTouchListener) {
        this.onMyTouchListener = onMyTouchListener;
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    /**
     * 没有更多数据时设为false
     */
    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Passes t, the new top scroll offset, on every scroll change.
        if (onMyTouchListener != null) {
            onMyTouchListener.onMyTouchLisener(t);
        }
    }

    @Override
    public boolean canPullDown() {
        // Pulling down is allowed only when the content is scrolled to offset 0.
        return canPullDown && getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        // The bottom is reached when scrollY reaches the child's height minus this view's height.
        // For example, a 2000 px child in an 800 px view reaches it at 1200. With no child, or
        // with a child shorter than the view, the limit is zero or negative, so pulling up is
        // allowed at any offset.
        return canPullUp && (getChildCount() == 0
                || getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight());
    }
}
