/*
 * Binds the single JZVideoPlayerStandard in VideoPlayerActivity's layout to its videoplayer field
 * when inject runs, with no click handling; reset clears that field again.
 */
package com.branetra.shangmenguser.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.shangmenguser.R;
import com.branetra.videoplayer.JZVideoPlayerStandard;

/**
 * ButterKnife ViewInjector自动生成.
 */
public class VideoPlayerActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final com.branetra.shangmenguser.activity.VideoPlayerActivity target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
      target.videoplayer = (JZVideoPlayerStandard) view;
    }

    public static void reset(com.branetra.shangmenguser.activity.VideoPlayerActivity target) {
      target.videoplayer = null;
    }
}
