/*
 * Binds AddSuggestAty's back image, right-hand text, edit box, commit text and counter into its
 * fields. The back, right and commit views are wired to target.onClick, so one switch on the view
 * id handles all three taps. reset nulls all five fields again once the views are no longer used.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class AddSuggestAty$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AddSuggestAty target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_right is required, so binding fails right away if the layout lacks it.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        // The edit box and the counter get no listener here; the counter is updated by the text
        // watcher that AddSuggestAty attaches in onCreate.
        target.edtContent = (EditText) finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCount = (TextView) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    }

    public static void reset(AddSuggestAty target) {
        target.imgBack = null;
        target.tvRight = null;
        target.edtContent = null;
        target.tvCommit = null;
        target.tvCount = null;
    }
}
