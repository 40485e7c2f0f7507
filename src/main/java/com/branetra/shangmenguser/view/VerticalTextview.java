/*
 * Cycles a list of strings through a TextSwitcher one at a time. The Handler acts as a repeating
 * timer: each message shows the next string and schedules the next message after textStillTime.
 * startAutoScroll starts this loop and stopAutoScroll cancels it. The upward slide is used only
 * after setAnimTime has set the in and out animations. Style changes apply both to existing
 * children and to views that makeView creates later.
 */
package com.branetra.shangmenguser.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚动的文字：一条条轮流显示列表里的文字，每条停留一段时间后向上滚出
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private int textSize = 14;
    private int padding = 5;
    private int textColor = Color.BLACK;
    private int textStillTime = 3000;
    /**
     * Index of the last string shown. -1 makes the next tick show item 0.
     */
    private int currentId = -1;
    private List<String> textList = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With an empty list the loop keeps ticking without changing the text, so filling the
            // list later resumes the display without a restart.
            if (textList.size() > 0) {
                currentId++;
                // The modulo wraps the index. For example, with three items the display shows 0,
                // 1, 2, 0, and so on.
                setText(textList.get(currentId % textList.size()));
            }
            // The message reschedules itself on every tick, so only removing pending messages ends
            // the loop. textStillTime is read on each tick, so a change affects the next wait.
            sendEmptyMessageDelayed(0, textStillTime);
        }
    };

    public VerticalTextview(Context context) {
        super(context);
        setFactory(this);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
    }

    /**
     * 设置文字大小(sp)、内边距(px)和颜色
     */
    public void setText(int textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // Restyling the existing children applies the change immediately. makeView reads the same
        // fields for any view it creates later.
        for (int i = 0; i < getChildCount(); i++) {
            applyStyle((TextView) getChildAt(i));
        }
    }

    /**
     * 设置滚动动画的时长(ms)
     */
    public void setAnimTime(int animTime) {
        // The incoming view slides up from one own height below into place, and the outgoing view
        // moves up by its own height. Together they give an upward scroll.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animTime);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 设置每条文字停留的时间(ms)
     */
    public void setTextStillTime(int textStillTime) {
        this.textStillTime = textStillTime;
    }

    public void setTextList(List<String> list) {
        textList.clear();
        if (list != null) {
            textList.addAll(list);
        }
        // Resets the index so the next tick shows the new first item. The text currently shown
        // stays until that tick.
        currentId = -1;
    }

    public void startAutoScroll() {
        // Clearing pending messages first prevents two loops from running when start is called
        // twice. The first string then appears at once.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    public void stopAutoScroll() {
        handler.removeMessages(0);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // makeView reads the current style fields, so views created later pick up earlier
        // setText(int, int, int) calls.
        applyStyle(textView);
        return textView;
    }

    private void applyStyle(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
    }
}
