/*
 * Lets a ScrollView act as PullToRefreshLayout's content, judging top and bottom by the scroll
 * offset.
 */
package com.branetra.pulltorefresh_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可下拉刷新、上拉加载的ScrollView：滚到顶部时可下拉，滚到底部时可上拉
 */
public class PullableScrollView extends ScrollView implements Pullable {
    private boolean canPullUp = true;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 没有更多数据时设为false
     */
    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    @Override
    public boolean canPullDown() {
        // Only an offset of exactly 0 counts as the top.
        return getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        // With no child, the view counts as at the bottom. Otherwise, a 2000 px child in an 800 px
        // view needs scrollY of at least 1200.
        return canPullUp && (getChildCount() == 0
                || getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight());
    }
}
