/*
 * Plays one video described by intent extras: initData reads the url, name, thumbnail and type
 * with empty fallbacks, and initView sets up the player and its thumbnail from them. The player's
 * back and fullscreen buttons share this activity's onClick, which switches between forced
 * portrait and landscape, and in landscape the hardware back key returns to portrait before it
 * leaves. Each configuration change posts a delayed message that hands orientation back to the
 * sensor, and pausing releases all players.
 */
package com.branetra.shangmenguser.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.videoplayer.JZVideoPlayer;
import com.branetra.videoplayer.JZVideoPlayerStandard;

public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    int type;
    private String url = "";
    private String face = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.inject(this);
        initData();
        initView();
    }

    public void initData(){
        Intent intent = getIntent();
        title = intent.getStringExtra("name");
        face = intent.getStringExtra("face");
        url = intent.getStringExtra("url");
        type = intent.getIntExtra("type", 0);
        // Missing or empty extras become empty strings, so later calls receive no null strings.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(face)) {
            face = "";
        }
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
    }

    public void initView(){
        videoplayer.setUp(url, 2, title);
        // A positive type takes the thumbnail from a frame read out of the video url itself. Zero,
        // the default when the extra is absent, loads the face image through Glide.
        if (type > 0) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(url);
            Bitmap bitmap = mmr.getFrameAtTime();
            videoplayer.thumbImageView.setImageBitmap(bitmap);
        } else {
            Glide.with(this).load(face).into(videoplayer.thumbImageView);
        }
        videoplayer.backButton.setVisibility(View.VISIBLE);
        videoplayer.batteryTimeLayout.setVisibility(View.GONE);
        // Both player buttons report to onClick below, whose cases match their ids, back and
        // fullscreen.
        videoplayer.backButton.setOnClickListener(this);
        videoplayer.fullscreenButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back only returns to portrait and consumes the key; the activity stays
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Players are released on every pause, not only when the screen is closed.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                closeCheck();
                break;
            case R.id.fullscreen:
                // The choice follows the current orientation, so fullscreen toggles: landscape
                // goes to portrait, anything else goes to landscape.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
        }
    }

    /**
     * Same rule as the back key: landscape first drops to portrait, otherwise the activity
     * finishes.
     */
    public void closeCheck(){
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every change queues another message, and each one only runs the orientation check in the
        // handler after 3000 ms.
        handle.sendEmptyMessageDelayed(0, 3000);
    }

    // 旋转后恢复为按传感器方向显示
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Sensor mode is restored only when the current orientation is landscape or
                    // portrait, so an orientation forced by the buttons lasts about three seconds
                    // after the rotation it caused.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                    break;
            }
        }
    };

}
