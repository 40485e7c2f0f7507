/*
 * Binds each field of the review row holder to the view with the matching resource ID, and reset
 * clears the same twelve fields. ButterKnife.inject(this, view) in the holder's constructor
 * reaches inject. Each cast assumes the ID names a widget of the field's type: a custom round
 * image, a rating bar, a grid, a horizontal scroll view, a linear layout and text views.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.MyRatingBar;

public class CommentContentAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CommentContentAdapter.ViewHolder target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the ID is missing, so the
        // review row layout must contain every ID below.
        view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        target.imgHead = (CircleImagView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.star, "field 'star'");
        target.star = (MyRatingBar) view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) view;
        // The picture grid and the scroll view wrapping it are both bound, because the adapter
        // resizes the grid but shows or hides the scroll view.
        view = finder.findRequiredView(source, R.id.grid_pics, "field 'gridPics'");
        target.gridPics = (GridView) view;
        view = finder.findRequiredView(source, R.id.hor_scroll, "field 'horScroll'");
        target.horScroll = (HorizontalScrollView) view;
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_goods_size, "field 'tvGoodsSize'");
        target.tvGoodsSize = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
        target.tvAnswer = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
        target.llAnswer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
        target.tvLine = (TextView) view;
    }

    /**
     * Nulls every view reference so the holder no longer holds the row's views.
     */
    public static void reset(CommentContentAdapter.ViewHolder target) {
        target.imgHead = null;
        target.tvName = null;
        target.tvDate = null;
        target.star = null;
        target.tvContent = null;
        target.gridPics = null;
        target.horScroll = null;
        target.tvGoodsName = null;
        target.tvGoodsSize = null;
        target.tvAnswer = null;
        target.llAnswer = null;
        target.tvLine = null;
    }
}
