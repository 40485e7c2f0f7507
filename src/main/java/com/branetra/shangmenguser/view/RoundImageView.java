/*
 * Clips an ImageView to a rounded rectangle with 5dp corners that covers the view's full bounds.
 * onDraw rebuilds the clip path from the current size on every frame, then lets ImageView draw
 * within it.
 */
package com.branetra.shangmenguser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片，圆角半径5dp
 */
public class RoundImageView extends ImageView {
    private Path path = new Path();
    private RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts 5dp to pixels on every draw. For example, density 3 gives 15 px.
        float radius = 5 * getResources().getDisplayMetrics().density;
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip is saved before ImageView draws and restored afterwards, so it does not affect
        // later drawing.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
