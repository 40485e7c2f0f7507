/*
 * Binds each view field of TuangouShopDetailAty to its view in the layout and sends clicks on
 * twelve of those views to the activity's single onClick(View). inject looks each id up in source
 * through the ButterKnife Finder, casts the result to the field's declared type, and for click
 * targets attaches an anonymous listener that passes the clicked view on. Because every listener
 * calls the same method, onClick must branch on view.getId() to tell the sources apart. reset
 * undoes only the field assignments, and the activity calls ButterKnife.inject right after
 * setContentView, so the layout exists before any lookup.
 */
package com.branetra.shangmenguser.activity.tuangou;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.CircleImagView;
import com.branetra.shangmenguser.view.VerticalTextview;

/**
 * Has only static methods and keeps no state of its own; everything it sets lives on the target
 * activity.
 */
public class TuangouShopDetailAty$$ViewInjector {
  /**
   * findRequiredView throws if an id is missing from source, so every id looked up here must be in
   * the inflated layout; the description string names the field or method in that error. A cast
   * fails if the layout's view has a different type from the field.
   */
  public static void inject(ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.tuangou.TuangouShopDetailAty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = (ImageView) view;
    // target is final so the anonymous listener can capture it; the clicked view p0 is passed
    // through unchanged, which is how onClick learns which view fired.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_collete, "field 'imgCollete' and method 'onClick'");
    target.imgCollete = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'onClick'");
    target.imgMsg = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_address, "field 'imgAddress' and method 'onClick'");
    target.imgAddress = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // imgHead, tvName and tvCount are bound without a listener, so clicks on them are not routed
    // to onClick.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = (CircleImagView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onClick'");
    target.tvVideo = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'tvGoods' and method 'onClick'");
    target.tvGoods = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // lineGoods is the underline under the goods tab; clearView shows it for the selected tab and
    // hides it otherwise, like lineDes, lineCard and lineOmment.
    view = finder.findRequiredView(source, R.id.line_goods, "field 'lineGoods'");
    target.lineGoods = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes' and method 'onClick'");
    target.tvDes = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_des, "field 'lineDes'");
    target.lineDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'onClick'");
    target.tvCard = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_card, "field 'lineCard'");
    target.lineCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_omment, "field 'lineOmment'");
    target.lineOmment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sleep, "field 'tvSleep'");
    target.tvSleep = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_video, "field 'llVideo'");
    target.llVideo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNetworkError = (LinearLayout) view;
    // framelayout is the container the activity adds its tab fragments into.
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.img_cheng, "field 'imgCheng'");
    target.imgCheng = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_active, "field 'llActive'");
    target.llActive = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_actives, "field 'tvActives'");
    // The ticker view is cast to VerticalTextview, so the layout must declare that custom type
    // under this id.
    target.tvActives = (VerticalTextview) view;
    // img_share and tv_refresh get a listener but no field, because the activity declares no
    // fields for them; their description names only the method.
    view = finder.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set, in the same order, so the activity stops holding these view
   * references; it does not remove the click listeners and leaves id, data and the fragment fields
   * untouched.
   */
  public static void reset(com.branetra.shangmenguser.activity.tuangou.TuangouShopDetailAty target) {
    target.imgBack = null;
    target.imgCollete = null;
    target.imgMsg = null;
    target.imgAddress = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvAddress = null;
    target.tvVideo = null;
    target.tvGoods = null;
    target.lineGoods = null;
    target.tvDes = null;
    target.lineDes = null;
    target.tvCard = null;
    target.lineCard = null;
    target.tvComment = null;
    target.lineOmment = null;
    target.tvSleep = null;
    target.llType = null;
    target.llVideo = null;
    target.llContent = null;
    target.llNetworkError = null;
    target.framelayout = null;
    target.imgCheng = null;
    target.llActive = null;
    target.tvActives = null;
  }
}
