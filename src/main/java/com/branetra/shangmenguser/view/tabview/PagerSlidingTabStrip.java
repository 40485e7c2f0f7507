/*
 * Tab bar for a ViewPager. setTabList supplies names and counts; setViewPager then builds one
 * equal-width TextView per entry and registers PageListener on the pager. PageListener keeps
 * currentPosition and currentPositionOffset in step with the pager. On selection it recolours the
 * tabs and scrolls the selected tab toward the middle, and it passes every callback on to the
 * listener given to setOnPageChangeListener. onDraw uses the same two fields to slide an underline
 * between neighbouring tabs.
 */
package com.branetra.shangmenguser.view.tabview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.shangmenguser.R;

import java.util.List;

/**
 * ViewPager的标签栏：一排等宽的标签(名称后带数量)，选中的标签变色，下方指示条随页面滑动
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private LinearLayout tabsContainer;
    private List<TabCode> tabList;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Page at the left edge while scrolling, or the selected page; it drives both the tab colours
     * and the indicator position.
     */
    private int currentPosition = 0;
    /**
     * Fraction 0..1 of the way from currentPosition to the next page, as given by onPageScrolled.
     */
    private float currentPositionOffset = 0;
    private int textSize;
    private int tabTextColor = Color.GRAY;
    private int selectedColor;
    private int indicatorPadding = 0;
    private int indicatorHeight;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerSlidingTabStrip(Context context) {
        super(context);
        init();
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Fill viewport makes the tab row at least as wide as the strip, so the weighted tabs
        // share the full width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // View groups skip onDraw by default; clearing this flag lets the indicator be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(getContext());
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // The indicator defaults to 2 dp high and the text to 14 sp, both converted to pixels; at
        // density 3, for example, the indicator is 6 px.
        indicatorHeight = (int) (2 * density);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        selectedColor = getResources().getColor(R.color.text_red);
        paint.setColor(selectedColor);
    }

    /**
     * Must be called before setViewPager, which reads this list to build the tabs.
     */
    public void setTabList(List<TabCode> tabList) {
        this.tabList = tabList;
    }

    /**
     * Receives each pager callback after the strip has applied it.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /**
     * @param textSize 文字大小(px)
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }

    /**
     * @param color 未选中标签的文字颜色
     */
    public void setTabTextColor(int color) {
        tabTextColor = color;
        updateTabStyles();
    }

    /**
     * @param padding 指示条比标签左右各缩进的距离(dp)
     */
    public void setIndicator_leftAndRight_padding(int padding) {
        // Converted from dp to pixels: 10 at density 3 gives 30 px, cut from each end of the
        // indicator.
        indicatorPadding = (int) (padding * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageListener());
        currentPosition = pager.getCurrentItem();
        // The tabs are rebuilt from tabList; the pager's current item sets the initial selection.
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabList.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab the same share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateCount();
    }

    /**
     * 按tabList刷新各标签的文字(名称和数量)
     */
    public void updateCount() {
        // Bounded by both the tab views and the list, so changes to the list after setViewPager
        // only update tabs that already exist.
        for (int i = 0; i < tabsContainer.getChildCount() && i < tabList.size(); i++) {
            TabCode code = tabList.get(i);
            // An empty count or "0" is hidden: name "A" with count "3" shows "A(3)", and with "0"
            // shows just "A".
            boolean hasCount = !TextUtils.isEmpty(code.count) && !"0".equals(code.count);
            ((TextView) tabsContainer.getChildAt(i)).setText(hasCount ? code.name + "(" + code.count + ")" : code.name);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Only the tab at currentPosition takes the selected colour; colours change on
            // selection and through the setters, not while the pager is being dragged.
            tab.setTextColor(i == currentPosition ? selectedColor : tabTextColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before tabs exist, or if the position is past the last tab.
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // While a page is partly scrolled, both edges move toward the next tab. Example: tabs at
        // 0..200 and 200..400 with offset 0.25 give left 50 and right 250.
        if (currentPositionOffset > 0 && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // Drawn along the bottom edge, indicatorHeight tall, inset by indicatorPadding on each
        // side.
        canvas.drawRect(left + indicatorPadding, getHeight() - indicatorHeight, right - indicatorPadding, getHeight(), paint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // The offset is reset so the indicator rests fully under the selected tab.
            currentPositionOffset = 0;
            updateTabStyles();
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // Centres the tab: in a strip 1000 px wide, a 200 px tab at left 1200 gives
                // scrollX 1200 - 400 = 800, placing it at 400..600 on screen.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
