/*
 * Splits a list of entries into ViewPager pages of GridViews, with row times numCol cells per
 * page. Each cell shows a Glide-loaded icon above its name, and a row of dots appears when there
 * is more than one page. init builds the pager and the dot row once. setList rebuilds the pages,
 * the pager height and the dots from the current row and numCol, so setRow and setNumCol take
 * effect only on the next setList. A page-change listener keeps the highlighted dot in step with
 * the pager.
 */
package com.branetra.shangmenguser.view.gridgallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 可左右翻页的分类宫格：每页row行numCol列，图标在上名称在下，多页时下方显示小圆点
 */
public class GridViewGallery extends LinearLayout {
    /**
     * Rows per page. Together with numCol it sets the page size.
     */
    private int row = 1;
    private int numCol = 4;
    /**
     * Cached display density for dp conversion. It is set in init before itemHeight first uses it.
     */
    private float density;
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    private List<ImageView> dots = new ArrayList<>();

    public GridViewGallery(Context context) {
        super(context);
        init();
    }

    public GridViewGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridViewGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        density = getResources().getDisplayMetrics().density;
        viewPager = new ViewPager(getContext());
        // The pager starts one cell row high, and setList resizes it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight()));
        dotLayout = new LinearLayout(getContext());
        dotLayout.setGravity(Gravity.CENTER);
        addView(dotLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    private int itemHeight() {
        // Every cell, and each pager row, is 80dp tall.
        return (int) (80 * density);
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setNumCol(int numCol) {
        this.numCol = numCol;
    }

    public void setList(final List<ChannelInfoBean> list) {
        // For example, 2 rows of 4 columns give 8 cells per page.
        final int pageSize = row * numCol;
        // Ceiling division: 10 entries at 8 per page give 2 pages, and 8 entries give 1. An empty
        // list gives 0 pages, so no grids and no dots are made.
        int pageCount = (list.size() + pageSize - 1) / pageSize;
        final List<View> pages = new ArrayList<>();
        for (int p = 0; p < pageCount; p++) {
            final int start = p * pageSize;
            // subList returns a view backed by the caller's list, so each page adapter reads that
            // list directly.
            final List<ChannelInfoBean> pageList = list.subList(start, Math.min(list.size(), start + pageSize));
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(numCol);
            gridView.setSelector(android.R.color.transparent);
            gridView.setAdapter(new ItemAdapter(pageList));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ChannelInfoBean bean = pageList.get(position);
                    if (bean.getOnClickListener() != null) {
                        // Converts the page-local position to an overall index. For example, the
                        // third cell on the second page at 8 per page gives 8 + 2 = 10.
                        bean.getOnClickListener().ongvItemClickListener(start + position);
                    }
                }
            });
            pages.add(gridView);
        }
        // The pager height fits the rows actually needed, capped at row and never below one. For
        // example, with 4 columns and row 2, 3 entries give 1 row and 10 entries give min(2, 3) =
        // 2 rows.
        viewPager.getLayoutParams().height = itemHeight() * Math.max(1, Math.min(row, (list.size() + numCol - 1) / numCol));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view, so an identity comparison matches them.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page view is created once in setList. The pager adds it here and
                // destroyItem removes it, so it is never attached twice.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Old dots are cleared so repeated setList calls do not pile them up.
        dotLayout.removeAllViews();
        dots.clear();
        if (pageCount > 1) {
            int padding = (int) (3 * density);
            for (int i = 0; i < pageCount; i++) {
                ImageView dot = new ImageView(getContext());
                dot.setPadding(padding, padding, padding, padding);
                dotLayout.addView(dot);
                dots.add(dot);
            }
            // Highlights the first dot for the starting page.
            showDot(0);
        }
        requestLayout();
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // The selected page's dot uses circle_orange, and every other dot uses point_orange.
            dots.get(i).setImageResource(i == position ? R.drawable.circle_orange : R.drawable.point_orange);
        }
    }

    private class ItemAdapter extends BaseAdapter {
        private List<ChannelInfoBean> items;

        ItemAdapter(List<ChannelInfoBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is built on every call, and convertView is not reused.
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight()));
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = (int) (44 * density);
            item.addView(icon, new LayoutParams(size, size));
            TextView name = new TextView(getContext());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(getResources().getColor(R.color.text_gray_3));
            name.setSingleLine();
            name.setPadding(0, (int) (5 * density), 0, 0);
            item.addView(name);
            ChannelInfoBean bean = items.get(position);
            name.setText(bean.getName());
            // Glide loads the icon asynchronously into the ImageView.
            Glide.with(getContext()).load(bean.getIconUrl()).into(icon);
            return item;
        }
    }
}
