/*
 * Binds the report screen's views into an AddReportAty instance and undoes that binding. inject
 * looks up each view by id in source through the finder, casts it to the field's type and stores
 * it on target. The back image and the commit text also get click listeners that forward to
 * target.onClick, which then branches on the view id. reset clears the same fields to null, so it
 * belongs after inject, once the views are no longer used.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;

public class AddReportAty$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AddReportAty target, Object source) {
        View view;
        // findRequiredView puts this description string in its error when source has no view with
        // this id, so a layout without img_back fails here at bind time rather than later.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        // The cast assumes the layout declares img_head as a CircleImagView; any other view type
        // throws ClassCastException here.
        target.imgHead = (CircleImagView) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvWatch = (TextView) finder.findRequiredView(source, R.id.tv_watch, "field 'tvWatch'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvMark = (TextView) finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
        target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.edtContent = (EditText) finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public static void reset(AddReportAty target) {
        target.imgBack = null;
        target.imgHead = null;
        target.tvName = null;
        target.tvWatch = null;
        target.tvTitle = null;
        target.tvMark = null;
        target.tvContent = null;
        target.tvAddress = null;
        target.edtContent = null;
        target.tvCommit = null;
    }
}
