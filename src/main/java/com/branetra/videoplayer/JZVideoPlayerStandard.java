/*
 * Player with a title bar: it finds the back, fullscreen, battery-time, title and time views in
 * JZVideoPlayer's layout, and setUp gives the base class its url. setUp must run before the start
 * button is tapped, since prepare loads whatever url holds at that moment.
 */
package com.branetra.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.shangmenguser.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 带标题栏的播放控件：返回按钮、标题、时间，右下角全屏按钮(点击由页面处理)
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {
    public ImageView backButton;
    public ImageView fullscreenButton;
    public LinearLayout batteryTimeLayout;
    private TextView titleTextView;
    private TextView timeTextView;

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from the super constructor; these fields have no initializers, so what init assigns
     * here is not overwritten once that constructor returns.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        backButton = (ImageView) findViewById(R.id.back);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        batteryTimeLayout = (LinearLayout) findViewById(R.id.battery_time_layout);
        titleTextView = (TextView) findViewById(R.id.title);
        timeTextView = (TextView) findViewById(R.id.video_current_time);
    }

    /**
     * @param url 网络地址或本地文件路径
     * @param screenType 显示方式(本控件总是铺满自身大小)
     * @param title 标题
     */
    public void setUp(String url, int screenType, String title) {
        this.url = url;
        titleTextView.setText(title);
        // Shows the clock time at the moment setUp runs, as hours and minutes; nothing shown here
        // updates it afterwards.
        timeTextView.setText(new SimpleDateFormat("HH:mm").format(new Date()));
    }
}
