/*
 * ListView that wraps its adapter so each row becomes a MenuLayout: the adapter's view, plus a
 * menu of buttons placed just past the right edge that a leftward drag scrolls into view.
 * onInterceptTouchEvent records the touched row on ACTION_DOWN and closes any other open row.
 * checkSwipe decides when a horizontal drag becomes a swipe; after that, onTouchEvent scrolls the
 * row and, on release, snaps it open or shut. The touch code, the adapter's getView and the menu
 * buttons' click handlers all share the touchRow and openRow fields. onMeasure lets the list
 * report the height of all its rows, so it can sit inside a scrolling parent.
 */
package com.branetra.shangmenguser.view.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * 可向左滑出菜单的ListView：每一行右侧放着由SwipeMenuCreator创建的菜单，左滑露出，点击菜单项回调。
 * 放在ScrollView里使用，按全部内容的高度显示
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Distance in pixels a finger must travel before a drag counts as a swipe, taken from the
     * platform's scaled touch slop.
     */
    private int touchSlop;
    /**
     * Finger position and row scroll offset captured at ACTION_DOWN; every swipe scroll is
     * computed relative to them.
     */
    private float downX, downY;
    private int startScroll;
    /**
     * True from the moment checkSwipe accepts a horizontal drag until the finger lifts or the
     * gesture is cancelled.
     */
    private boolean swiping;
    /**
     * touchRow is the row under the current gesture, or null when the touch misses every row;
     * openRow is the row left fully open, so that a later touch elsewhere can close it.
     */
    private MenuLayout touchRow, openRow;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Receives the adapter position of the row, that row's SwipeMenu and the index of the tapped
     * button in menu order.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * A row builds its menu from this creator the first time it is bound while a creator is set;
     * rows that already hold a menu keep it.
     */
    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every row then comes back as a MenuLayout, and getAdapter returns the wrapper; null is
        // passed straight through to clear the list.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the height limit with the largest size an AT_MOST spec can carry, so ListView
        // measures every row and takes their total height; the shift by two leaves room for the
        // two mode bits at the top of the int.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The touched row is found from the down point; off the rows, pointToPosition gives
        // INVALID_POSITION, getChildAt then returns null, and touchRow stays null.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            touchRow = child instanceof MenuLayout ? (MenuLayout) child : null;
            // Touching anywhere other than the open row animates that row shut, so only the
            // touched row can stay open.
            if (openRow != null && openRow != touchRow) {
                openRow.smoothScrollTo(0);
                openRow = null;
            }
            // An open row starts from a scrollX equal to its menu width, so a rightward drag
            // closes it from there.
            startScroll = touchRow == null ? 0 : touchRow.getScrollX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && checkSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (checkSwipe(ev)) {
                    // The new scroll is the starting scroll minus the finger's horizontal travel,
                    // clamped to 0..menuWidth. Example: with a 300 px menu and the row open
                    // (startScroll 300), a finger moving 100 px right gives x = 300 - 100 = 200.
                    int x = (int) (startScroll - (ev.getX() - downX));
                    touchRow.scrollTo(Math.max(0, Math.min(touchRow.menuWidth(), x)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a gesture that became a swipe is consumed here; taps and vertical drags
                // fall through to ListView for item clicks and scrolling.
                if (swiping) {
                    swiping = false;
                    // Snaps at the halfway point: with a 300 px menu, a release at scrollX 200
                    // opens fully (200 > 150), and 150 or less closes; openRow follows the
                    // outcome.
                    if (touchRow.getScrollX() > touchRow.menuWidth() / 2) {
                        touchRow.smoothScrollTo(touchRow.menuWidth());
                        openRow = touchRow;
                    } else {
                        touchRow.smoothScrollTo(0);
                        openRow = null;
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    // 横向滑动超过touchSlop时开始侧滑，并取消列表的按下状态
    private boolean checkSwipe(MotionEvent ev) {
        // Once a swipe has begun, it stays a swipe for the whole gesture, whatever direction the
        // finger takes later.
        if (swiping) {
            return true;
        }
        // A row with no menu, or with a menu not yet measured, never swipes.
        if (touchRow == null || touchRow.menuWidth() == 0) {
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // Horizontal travel must both pass the slop and exceed vertical travel, so mostly vertical
        // drags stay list scrolls.
        if (dx > touchSlop && dx > dy) {
            swiping = true;
            // Keeps a parent such as an enclosing ScrollView from intercepting the rest of the
            // gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            // A synthetic ACTION_CANCEL copied from this event lets ListView drop its pressed row
            // and pending click; the copy came from obtain's pool, so it is recycled.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return false;
    }

    /**
     * Forwards every data call to the wrapped adapter and changes only getView, so positions, ids,
     * view types and enabled states stay those of the wrapped adapter.
     */
    private class MenuAdapter extends BaseAdapter implements WrapperListAdapter {
        private ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled MenuLayout and hands its old content to the wrapped adapter as
            // convertView, so both the row and its content are recycled.
            MenuLayout row = convertView instanceof MenuLayout ? (MenuLayout) convertView : new MenuLayout(getContext());
            row.setContent(adapter.getView(position, row.content, parent));
            // Stored on the row so that a menu button click reports the row's latest bound
            // position.
            row.position = position;
            // A recycled row may now show another item, so it stops counting as the open row and
            // is snapped shut below.
            if (row == openRow) {
                openRow = null;
            }
            row.scrollTo(0, 0);
            return row;
        }
    }

    /**
     * 一行：左边是adapter给出的内容，右边(控件外)是菜单，向左滚动露出菜单
     */
    private class MenuLayout extends ViewGroup {
        private View content;
        private LinearLayout menuView;
        /**
         * The SwipeMenu these buttons were built from; it is handed back to the click listener.
         */
        private SwipeMenu menu;
        private int position;
        /**
         * The running open or close animation, kept so that a new one can cancel it.
         */
        private ValueAnimator animator;

        MenuLayout(Context context) {
            super(context);
        }

        void setContent(View view) {
            // The wrapped adapter may return a new view instead of the convertView it was given;
            // the old content is then replaced, always at index 0 so the menu stays after it.
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(view, 0);
            }
            // The menu is built once per row, the first time a creator is available; each row gets
            // its own SwipeMenu, and later binds reuse it.
            if (menuView == null && menuCreator != null) {
                menu = new SwipeMenu();
                menuCreator.create(menu);
                menuView = new LinearLayout(getContext());
                List<SwipeMenuItem> items = menu.getMenuItems();
                for (int i = 0; i < items.size(); i++) {
                    // Each button gets the item's pixel width and the row's full height.
                    menuView.addView(createItemView(items.get(i), i),
                            new LinearLayout.LayoutParams(items.get(i).getWidth(), LayoutParams.MATCH_PARENT));
                }
                addView(menuView);
            }
        }

        private View createItemView(SwipeMenuItem item, final int index) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setBackground(item.getBackground());
            textView.setText(item.getTitle());
            textView.setTextColor(item.getTitleColor());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            // A tap closes the row first, then reports the row's current position, its menu and
            // this button's index.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    smoothScrollTo(0);
                    openRow = null;
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                }
            });
            return textView;
        }

        int menuWidth() {
            // Zero until the menu has been measured, and always zero when no menu was built.
            return menuView == null ? 0 : menuView.getMeasuredWidth();
        }

        void smoothScrollTo(int x) {
            if (animator != null) {
                animator.cancel();
            }
            // Animates scrollX from its current value to x over 200 ms; cancelling the previous
            // animator first keeps two animations from writing scrollX at once.
            animator = ValueAnimator.ofInt(getScrollX(), x);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollTo((Integer) animation.getAnimatedValue(), 0);
                }
            });
            animator.start();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = content.getLayoutParams();
            // A positive fixed height in the content's layout params is used exactly; any other
            // value lets the content take its natural height. The width is always the list's
            // width.
            int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            int height = content.getMeasuredHeight();
            if (menuView != null) {
                // The menu's width is the sum of its buttons' widths, unconstrained; its height is
                // forced to the content's height, so the buttons fill the row.
                menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            // Only the content counts toward the row's size, so the menu adds no width.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            if (menuView != null) {
                // Placed directly past the right edge: with width 1080 and a 300 px menu it spans
                // x 1080..1380, and scrollX 300 brings it into view.
                menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
            }
        }
    }
}
