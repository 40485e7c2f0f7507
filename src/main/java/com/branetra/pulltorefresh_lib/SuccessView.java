/*
 * Draws a green ring with a check mark inside, centred and scaled to the view's smaller side.
 */
package com.branetra.pulltorefresh_lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 刷新成功时显示的对勾：一个圆圈里画一个勾
 */
public class SuccessView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public SuccessView(Context context) {
        super(context);
        init();
    }

    public SuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // The stroke is a twelfth of the size, but at least 2 px. For example, a 48 px view gets
        // stroke 4 and radius 20, so the ring's outer edge at 22 stays inside the 24 px half-size.
        float stroke = Math.max(2, size / 12);
        paint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f - stroke;
        canvas.drawCircle(cx, cy, r, paint);
        path.reset();
        // The check's points are fractions of r from the centre: it starts at (−0.5r, 0), dips to
        // (−0.1r, 0.4r) and ends at (0.5r, −0.35r), with y growing downward.
        path.moveTo(cx - r * 0.5f, cy);
        path.lineTo(cx - r * 0.1f, cy + r * 0.4f);
        path.lineTo(cx + r * 0.5f, cy - r * 0.35f);
        canvas.drawPath(path, paint);
    }
}
