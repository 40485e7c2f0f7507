/*
 * Clips an ImageView's drawing to a circle, or to a rounded rectangle once a positive corner
 * radius has been set. setRectAdius stores the radius and invalidates. onDraw then rebuilds the
 * clip path from the current size on every frame before letting ImageView draw inside it.
 */
package com.branetra.shangmenguser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片；调用setRectAdius后改为圆角矩形
 */
public class CircleImagView extends ImageView {
    /**
     * Corner radius in pixels. Zero or any negative value selects the circle shape.
     */
    private float rectAdius = 0;
    private Path path = new Path();
    private RectF rect = new RectF();

    public CircleImagView(Context context) {
        super(context);
    }

    public CircleImagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置圆角半径(px)，大于0时显示为圆角矩形
     */
    public void setRectAdius(float rectAdius) {
        this.rectAdius = rectAdius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        if (rectAdius > 0) {
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, rectAdius, rectAdius, Path.Direction.CW);
        } else {
            // The circle is centred, with a radius of half the shorter side. For example, a
            // 200x100 view gives radius 50 at (100, 50), so in a non-square view the parts beside
            // the circle stay empty.
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        }
        // save and restore bracket the clip so it does not affect anything drawn after this view.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
