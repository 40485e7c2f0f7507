/*
 * Finds the title, description, amount and status views of a post-card row by resource id and
 * assigns them to PostCardAdapter.ViewHolder, and reset clears them. Every lookup is required, so
 * inject fails with a message naming the field if the layout lacks an id.
 */
package com.branetra.shangmenguser.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;

public class PostCardAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostCardAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
  }

  /**
   * Leaves all four fields null until inject runs again.
   */
  public static void reset(PostCardAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvAmount = null;
    target.tvStatus = null;
  }
}
