/*
 * Lets a ListView act as PullToRefreshLayout's content by reporting whether the list sits at
 * either end.
 */
package com.branetra.pulltorefresh_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的ListView：第一项完整显示时可下拉，最后一项完整显示时可上拉
 */
public class PullableListView extends ListView implements Pullable {
    /**
     * When cleared, it refuses pull-up regardless of scroll position.
     */
    private boolean canPullUp = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // An empty list allows pulling down; otherwise the first item must be shown with its top
        // not above the list's top.
        return getCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean canPullUp() {
        if (!canPullUp) {
            return false;
        }
        if (getCount() == 0) {
            return true;
        }
        // With items, the last item must be visible and its bottom must be within the list's
        // measured height.
        return getLastVisiblePosition() == getCount() - 1
                && getChildAt(getChildCount() - 1).getBottom() <= getMeasuredHeight();
    }
}
