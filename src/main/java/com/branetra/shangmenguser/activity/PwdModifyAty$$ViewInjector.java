/*
 * Binds the password-change screen's views to PwdModifyAty. inject looks up each view by id in
 * source, stores the two edit fields and two eye icons on the target, and sends clicks on the eye
 * icons, the back button and the commit button to the single target.onClick. reset undoes the
 * field assignments, so it is meant to follow inject on the same target.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class PwdModifyAty$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PwdModifyAty target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted description
        // goes into that error, so a layout missing any of these ids fails here rather than later
        // with a null field.
        view = finder.findRequiredView(source, R.id.edt_old, "field 'edtOld'");
        target.edtOld = (EditText) view;
        view = finder.findRequiredView(source, R.id.edt_new, "field 'edtNew'");
        target.edtNew = (EditText) view;
        // Each listener passes on the clicked view itself, so target.onClick must tell the buttons
        // apart by v.getId().
        view = finder.findRequiredView(source, R.id.img_eye_old, "field 'img_eye_old' and method 'onClick'");
        target.img_eye_old = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_eye_new, "field 'img_eye_new' and method 'onClick'");
        target.img_eye_new = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The back and commit buttons get a listener but no field, which is why reset has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the four fields are nulled; the listeners attached in inject stay on the views.
     */
    public static void reset(PwdModifyAty target) {
        target.edtOld = null;
        target.edtNew = null;
        target.img_eye_old = null;
        target.img_eye_new = null;
    }
}
