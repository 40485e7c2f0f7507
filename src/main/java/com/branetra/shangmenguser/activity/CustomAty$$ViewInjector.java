/*
 * Binds the back image and the list view of the customer-service layout to CustomAty's fields and
 * sends clicks on the back image and the QQ text to CustomAty.onClick. The QQ text is looked up
 * only to attach its listener and has no field, which is why reset clears just the two fields.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class CustomAty$$ViewInjector
{

  public CustomAty$$ViewInjector ()
  {
  }

  public static void inject (ButterKnife.Finder finder, final CustomAty target, Object source)
  {
    View view;
    view = finder.findRequiredView (source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    view.setOnClickListener (new View.OnClickListener ()
    {
      public void onClick (View p1)
      {
        target.onClick (p1);
      }
    });
    target.listView = (ListView) finder.findRequiredView (source, R.id.listView, "field 'listView'");
    view = finder.findRequiredView (source, R.id.tv_qq, "method 'onClick'");
    view.setOnClickListener (new View.OnClickListener ()
    {
      public void onClick (View p1)
      {
        target.onClick (p1);
      }
    });
  }

  public static void reset (CustomAty target)
  {
    target.imgBack = null;
    target.listView = null;
  }

}
