/*
 * Binds AddressAddAty's form views into its fields: the name, mobile and door edit boxes, the
 * gender radio group and its two buttons, the title, and the area and address texts. The back
 * image, area text, address text and commit text forward clicks to target.onClick. That method
 * branches on the view id to close the screen, open the city picker, open the map picker or
 * submit. reset sets every bound field back to null.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class AddressAddAty$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AddressAddAty target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.edtName = (EditText) finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
        target.radioMan = (RadioButton) finder.findRequiredView(source, R.id.radio_man, "field 'radioMan'");
        target.radioWomen = (RadioButton) finder.findRequiredView(source, R.id.radio_women, "field 'radioWomen'");
        // The group gets no listener here; AddressAddAty registers its checked-change listener in
        // onCreate to keep the gender code current.
        target.radios = (RadioGroup) finder.findRequiredView(source, R.id.radios, "field 'radios'");
        target.edtMobile = (EditText) finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
        // Area and address are TextViews that the activity fills from pickers, so they are bound
        // with click handlers rather than as edit boxes.
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
        target.tvAddress = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edtDoor = (EditText) finder.findRequiredView(source, R.id.edt_door, "field 'edtDoor'");
        // Commit is the last view bound, so a missing tv_commit fails only after all earlier
        // fields have already been set on target.
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public static void reset(AddressAddAty target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.edtName = null;
        target.radioMan = null;
        target.radioWomen = null;
        target.radios = null;
        target.edtMobile = null;
        target.tvArea = null;
        target.tvAddress = null;
        target.edtDoor = null;
        target.tvCommit = null;
    }
}
