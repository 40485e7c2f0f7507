/*
 * Binds the login screen's views to the activity's fields and routes their clicks. inject looks up
 * each view by id in source and stores the five image and text views and the two edit fields on
 * target. It attaches a listener to seven views that forwards each click to target.onClick(View),
 * which then switches on the view id. That includes the QQ and WeChat icons, which have no field.
 * reset clears the stored fields so the activity no longer holds the views, while the click
 * listeners stay on them.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class LoginActivity$$ViewInjector
{
    /**
     * Must run after the layout is set, since every lookup goes through finder on source.
     * findRequiredView fails with an error naming the quoted field or method when an id is missing
     * from the layout, so a renamed layout id breaks the screen when it opens, not at a later tap.
     */
    public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.LoginActivity target, Object source)
    {
        View view;
        target.imgBack = (ImageView) finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        view = (View) target.imgBack;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(android.view.View p0)
            {
                target.onClick(p0);
            }
        });
        target.edtMobile = (EditText) finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
        target.edtPwd = (EditText) finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
        target.imgClearPwd = (ImageView) finder.findRequiredView(source, R.id.img_clear_pwd, "field 'imgClearPwd' and method 'onClick'");
        view = (View) target.imgClearPwd;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(android.view.View p0)
            {
                target.onClick(p0);
            }
        });
        target.tvLogin = (TextView) finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        view = (View) target.tvLogin;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(android.view.View p0)
            {
                target.onClick(p0);
            }
        });
        target.tvForget = (TextView) finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
        view = (View) target.tvForget;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(android.view.View p0)
            {
                target.onClick(p0);
            }
        });
        target.tvRegest = (TextView) finder.findRequiredView(source, R.id.tv_regest, "field 'tvRegest' and method 'onClick'");
        view = (View) target.tvRegest;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(android.view.View p0)
            {
                target.onClick(p0);
            }
        });
        // The QQ and WeChat icons are only clicked and never read, so they get a listener but no
        // field on target.
        view = finder.findRequiredView(source, R.id.img_QQ, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(android.view.View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_wechat, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(android.view.View p0)
            {
                target.onClick(p0);
            }
        });
    }
    
    /**
     * Only the seven fields are nulled; the listeners that inject attached remain on the views.
     */
    public static void reset(com.branetra.shangmenguser.activity.LoginActivity target)
    {
        target.imgBack = null;
        target.edtMobile = null;
        target.edtPwd = null;
        target.imgClearPwd = null;
        target.tvLogin = null;
        target.tvForget = null;
        target.tvRegest = null;
    }
}
