/*
 * Binds each field of the comment row holder to the view with the matching resource ID, and reset
 * clears the same six fields. ButterKnife.inject(this, view) in the holder's constructor reaches
 * inject. The casts assume each ID names a widget of the field's type.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;

public class CircleCommentAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CircleCommentAdapter.ViewHolder target, Object source) {
        View view;
        // findRequiredView fails with an error naming the given field when the ID is absent from
        // the row, so a layout without any of these IDs stops binding instead of leaving a field
        // null.
        view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        target.imgHead = (CircleImagView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
        target.tvLine = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_comment, "field 'imgComment'");
        target.imgComment = (ImageView) view;
    }

    /**
     * Drops every view reference so the holder no longer points at the row's views.
     */
    public static void reset(CircleCommentAdapter.ViewHolder target) {
        target.imgHead = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvContent = null;
        target.tvLine = null;
        target.imgComment = null;
    }
}
