/*
 * Binds each field of the goods-review row holder to the view with the matching resource ID, and
 * reset clears the same six fields. ButterKnife.inject(this, view) in the holder's constructor
 * reaches inject. The casts assume the IDs name a round image, text views, a rating bar, an edit
 * box and a grid.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.MyRatingBar;

public class CommentGoodsAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CommentGoodsAdapter.ViewHolder target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the ID is missing, so the row
        // layout must contain all six IDs.
        view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        target.imgHead = (CircleImagView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.star_goods, "field 'starGoods'");
        target.starGoods = (MyRatingBar) view;
        view = finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
        target.edtRemark = (EditText) view;
        view = finder.findRequiredView(source, R.id.grid_img, "field 'gridImg'");
        target.gridImg = (GridView) view;
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = (TextView) view;
    }

    /**
     * Nulls every view reference so the holder keeps none of the row's views.
     */
    public static void reset(CommentGoodsAdapter.ViewHolder target) {
        target.imgHead = null;
        target.tvName = null;
        target.starGoods = null;
        target.edtRemark = null;
        target.gridImg = null;
        target.tvCount = null;
    }
}
