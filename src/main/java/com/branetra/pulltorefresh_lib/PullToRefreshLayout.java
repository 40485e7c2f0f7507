/*
 * Turns vertical drags on the content view into a pull-down refresh or a pull-up load, and moves
 * its three children together by the current pull distance. dispatchTouchEvent converts finger
 * travel into pullDownY or pullUpY. It steps the state machine and calls requestLayout, and
 * onLayout then places the header, content and footer at that offset. On release, an armed state
 * becomes REFRESHING or LOADING and fires the listener, and hide() animates the offset to the
 * header or footer height, or back to zero. The caller must then call refreshFinish or
 * loadmoreFinish, which shows the result for one second, closes the view and returns it to INIT.
 */
package com.branetra.pulltorefresh_lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branetra.shangmenguser.R;

/**
 * 下拉刷新、上拉加载更多的布局。必须有三个子view，依次为：头部(head_view)、实现了Pullable的内容view、
 * 底部(loadmore_view)。头部放在内容上方，底部放在内容下方，随拉动的距离一起移动。
 */
public class PullToRefreshLayout extends RelativeLayout {
    /**
     * Result codes for refreshFinish and loadmoreFinish; any value other than SUCCEED is shown as
     * a failure.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * INIT is idle. The RELEASE_TO_* states are armed once the pull reaches the header or footer
     * height. REFRESHING and LOADING last from release until the matching finish call, and DONE
     * lasts while the result is shown.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;
    // 拉动的阻力，手指移动的距离除以它
    private static final float RADIO = 2;

    /**
     * Set through changeState, except in finish(), which sets DONE without touching the views so
     * the result text stays visible.
     */
    private int state = INIT;
    private OnRefreshListener mListener;
    // 下拉的距离(>=0)和上拉的距离(<=0)
    private float pullDownY = 0;
    /**
     * At most one of the two distances is moved away from zero at a time, so onLayout can simply
     * add them.
     */
    private float pullUpY = 0;
    /**
     * lastY is the y of the previous event and gives the per-event delta; downX and downY are kept
     * for deciding the gesture's direction.
     */
    private float lastY, downX, downY;
    /**
     * Set when a second finger goes down or up, so that the next move only resyncs lastY and a
     * jump in the reported y is not applied as pull distance.
     */
    private boolean skipMove;
    /**
     * Once decided is true with horizontal set, the rest of the gesture goes to the children and
     * never pulls.
     */
    private boolean decided, horizontal;
    private boolean horFirst;
    /**
     * Compared with the down y in this layout's coordinates; the default 0 means the area never
     * matches.
     */
    private int areaHeight;
    /**
     * Used both as the travel needed to decide a direction and as the pull distance beyond which
     * children receive a cancel.
     */
    private int touchSlop;
    /**
     * Only one return animation exists at a time; it is cancelled before a new one starts and on
     * every ACTION_DOWN, so two animators never write the distances at once.
     */
    private ValueAnimator backAnimator;

    private View refreshView, pullableView, loadmoreView;
    private View pullView, refreshingView, stateImageView, successView;
    private TextView stateTextView;
    private View pullUpView, loadingView, loadStateImageView;
    private TextView loadStateTextView;

    /**
     * Called on release after the state has changed; each call must be answered with refreshFinish
     * or loadmoreFinish, or the header or footer stays open with its spinner.
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 为true时，手势先判断方向，横向滑动整个交给子view(如横向的ViewPager、侧滑菜单)，不触发拉动
     */
    public void setHorFirst(boolean horFirst) {
        this.horFirst = horFirst;
    }

    /**
     * 顶部这个高度内按下的手势同setHorFirst(true)：横向滑动交给子view(如顶部的轮播图、分类)
     */
    public void setAreaHeight(int areaHeight) {
        this.areaHeight = areaHeight;
    }

    /**
     * 结束刷新
     * @param refreshResult SUCCEED 成功，FAIL 失败
     */
    public void refreshFinish(int refreshResult) {
        // Calls made while not refreshing are ignored, so a duplicate or late finish does not
        // change the display.
        if (state != REFRESHING) {
            return;
        }
        refreshingView.clearAnimation();
        refreshingView.setVisibility(View.GONE);
        // The success view is optional in the header; without it, success shows the same
        // stateImageView as failure.
        if (refreshResult == SUCCEED && successView != null) {
            successView.setVisibility(View.VISIBLE);
        } else {
            stateImageView.setVisibility(View.VISIBLE);
        }
        stateTextView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    /**
     * 结束加载
     * @param loadResult SUCCEED 成功，FAIL 失败
     */
    public void loadmoreFinish(int loadResult) {
        if (state != LOADING) {
            return;
        }
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        // The footer has no success variant, so both results show loadStateImageView.
        loadStateImageView.setVisibility(View.VISIBLE);
        loadStateTextView.setText(loadResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    // 显示结果1秒后收回
    private void finish() {
        state = DONE;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the hide if the layout has already returned to INIT, for example after the
                // user dragged and released during the delay, or if a new pull is under way.
                if (state == DONE) {
                    hide();
                }
            }
        }, 1000);
    }

    private void changeState(int to) {
        state = to;
        // Only INIT resets both header and footer completely; the other cases change just their
        // own parts and rely on having come from INIT, e.g. the arrow turned 180 degrees when
        // armed is turned back to 0 there.
        switch (state) {
            case INIT:
                stateTextView.setText("下拉刷新");
                pullView.setVisibility(View.VISIBLE);
                pullView.setRotation(0);
                refreshingView.clearAnimation();
                refreshingView.setVisibility(View.GONE);
                stateImageView.setVisibility(View.GONE);
                if (successView != null) {
                    successView.setVisibility(View.GONE);
                }
                loadStateTextView.setText("上拉加载更多");
                pullUpView.setVisibility(View.VISIBLE);
                pullUpView.setRotation(0);
                loadingView.clearAnimation();
                loadingView.setVisibility(View.GONE);
                loadStateImageView.setVisibility(View.GONE);
                break;
            case RELEASE_TO_REFRESH:
                stateTextView.setText("释放立即刷新");
                pullView.setRotation(180);
                break;
            case REFRESHING:
                stateTextView.setText("正在刷新...");
                pullView.setVisibility(View.GONE);
                refreshingView.setVisibility(View.VISIBLE);
                refreshingView.startAnimation(rotating());
                break;
            case RELEASE_TO_LOAD:
                loadStateTextView.setText("释放立即加载");
                pullUpView.setRotation(180);
                break;
            case LOADING:
                loadStateTextView.setText("正在加载...");
                pullUpView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation(rotating());
                break;
        }
    }

    private Animation rotating() {
        // One full turn per second around the view's centre, linear and repeating until
        // clearAnimation is called in the finish methods or in INIT.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    // 松手或结束后，回到刷新/加载的位置或完全收起
    private void hide() {
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        // When both distances are zero, down is false and pullUpY animates from 0 to 0, so the end
        // listener still runs and resets the state.
        final boolean down = pullDownY > 0;
        float from = down ? pullDownY : pullUpY;
        float to = 0;
        // An open refresh or load settles at the header or footer height instead of closing. For
        // example, with a 150 px header and a release at pullDownY 200 while REFRESHING, it
        // animates from 200 to 150 in 200 ms.
        if (state == REFRESHING && down) {
            to = refreshView.getMeasuredHeight();
        } else if (state == LOADING && !down) {
            to = -loadmoreView.getMeasuredHeight();
        }
        backAnimator = ValueAnimator.ofFloat(from, to);
        backAnimator.setDuration(200);
        backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (down) {
                    pullDownY = (Float) animation.getAnimatedValue();
                } else {
                    pullUpY = (Float) animation.getAnimatedValue();
                }
                requestLayout();
            }
        });
        backAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also triggers onAnimationEnd; when a new touch cancels the animation
                // mid-way, the distances are non-zero, so no reset happens.
                if (pullDownY == 0 && pullUpY == 0 && state != REFRESHING && state != LOADING) {
                    changeState(INIT);
                }
            }
        });
        backAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Until the first layout has bound the children, events pass through unchanged.
        if (pullableView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                // The direction counts as decided at once unless horFirst is set or the touch
                // starts inside the top areaHeight. For example, with areaHeight 300, a down at y
                // 120 waits for touchSlop.
                decided = !(horFirst || downY < areaHeight);
                horizontal = false;
                // Stopping the return animation lets the finger take over from the current offset.
                if (backAnimator != null) {
                    backAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                skipMove = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (skipMove) {
                    skipMove = false;
                    lastY = ev.getY();
                    break;
                }
                if (!decided) {
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    // For example, with touchSlop 8, a travel of dx 12 and dy 5 decides
                    // horizontal, and nothing in this gesture pulls.
                    if (dx > touchSlop || dy > touchSlop) {
                        decided = true;
                        horizontal = dx > dy;
                    }
                }
                float move = ev.getY() - lastY;
                // lastY advances even while undecided, so the first pull step after deciding is
                // only the latest movement, not all the travel so far.
                lastY = ev.getY();
                if (!decided || horizontal) {
                    break;
                }
                Pullable pullable = (Pullable) pullableView;
                // An open pull continues in either direction, so pushing back shrinks it. A new
                // pull starts only when moving down with no pull-up open, not loading, and with
                // content at its top. The result is clamped to between 0 and this view's height,
                // e.g. 40 + (−100 / 2) gives 0.
                if (pullDownY > 0 || (move > 0 && pullUpY == 0 && state != LOADING && pullable.canPullDown())) {
                    pullDownY = Math.min(Math.max(0, pullDownY + move / RADIO), getMeasuredHeight());
                    if (state == INIT || state == RELEASE_TO_REFRESH) {
                        // For example, with a 150 px header, 160 arms the refresh and dragging
                        // back to 140 returns to INIT; during REFRESHING or DONE the header moves
                        // but its label stays.
                        int to = pullDownY >= refreshView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT;
                        if (to != state) {
                            changeState(to);
                        }
                    }
                } else if (pullUpY < 0 || (move < 0 && state != REFRESHING && pullable.canPullUp())) {
                    // This branch is reached only when pullDownY is 0. It is clamped between minus
                    // this view's height and 0, and is refused while refreshing.
                    pullUpY = Math.max(Math.min(0, pullUpY + move / RADIO), -getMeasuredHeight());
                    if (state == INIT || state == RELEASE_TO_LOAD) {
                        int to = -pullUpY >= loadmoreView.getMeasuredHeight() ? RELEASE_TO_LOAD : INIT;
                        if (to != state) {
                            changeState(to);
                        }
                    }
                } else {
                    break;
                }
                requestLayout();
                // 拉动中不让子view滚动和响应点击
                if (pullDownY > touchSlop || pullUpY < -touchSlop) {
                    // The action is rewritten before super dispatches the event below, so children
                    // see a cancel; while pulls stay within touchSlop they still get the move.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP. The state changes before the listener is called, so a
                // refreshFinish made inside onRefresh finds REFRESHING.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                }
                // Also runs while REFRESHING or LOADING, so the view settles at the header or
                // footer height.
                if (pullDownY != 0 || pullUpY != 0) {
                    hide();
                }
                break;
        }
        // Returning true keeps this layout receiving the whole gesture even when no child takes
        // the down.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Binding happens once: the first three children are the header, the content and the
        // footer. The content must implement Pullable because dispatchTouchEvent casts it.
        if (refreshView == null && getChildCount() >= 3) {
            refreshView = getChildAt(0);
            pullableView = getChildAt(1);
            loadmoreView = getChildAt(2);
            pullView = refreshView.findViewById(R.id.pull_icon);
            refreshingView = refreshView.findViewById(R.id.refreshing_icon);
            stateTextView = (TextView) refreshView.findViewById(R.id.state_tv);
            stateImageView = refreshView.findViewById(R.id.state_iv);
            successView = refreshView.findViewById(R.id.successview);
            pullUpView = loadmoreView.findViewById(R.id.pullup_icon);
            loadingView = loadmoreView.findViewById(R.id.loading_icon);
            loadStateTextView = (TextView) loadmoreView.findViewById(R.id.loadstate_tv);
            loadStateImageView = loadmoreView.findViewById(R.id.loadstate_iv);
            changeState(INIT);
        }
        if (refreshView == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        // The header ends where the content starts and the footer begins where it ends. For
        // example, pullDownY 90.6 gives offset 90, and a 150 px header is laid out from −60 to 90.
        int offset = (int) (pullDownY + pullUpY);
        int contentBottom = offset + pullableView.getMeasuredHeight();
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(), refreshView.getMeasuredWidth(), offset);
        pullableView.layout(0, offset, pullableView.getMeasuredWidth(), contentBottom);
        loadmoreView.layout(0, contentBottom, loadmoreView.getMeasuredWidth(), contentBottom + loadmoreView.getMeasuredHeight());
    }
}
