/*
 * Draws a circular progress ring with the percentage in its centre. setProgress stores the value
 * and calls postInvalidate, which may be called from a background thread. onDraw sizes everything
 * from the view's shorter side and draws a faint full circle, a white arc for the progress and
 * white centred text.
 */
package com.branetra.shangmenguser.view.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图片下载进度：圆环表示进度，中间显示百分比
 */
public class TasksCompletedView_jindu extends View {
    private int progress = 0;
    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public TasksCompletedView_jindu(Context context) {
        super(context);
        init();
    }

    public TasksCompletedView_jindu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TasksCompletedView_jindu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param progress 0-100
     */
    public void setProgress(int progress) {
        // The value is not clamped. The arc sweeps 3.6 degrees per unit and the text shows the raw
        // number.
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Nothing is drawn before the view has a size.
        if (size <= 0) {
            return;
        }
        // The stroke is a twelfth of the shorter side, and the radius leaves one stroke of margin.
        // For example, a size of 120 gives a stroke of 10 and a radius of 50, so the ring stays
        // inside the bounds.
        float stroke = size / 12;
        ringPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        ringPaint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        canvas.drawCircle(cx, cy, r, ringPaint);
        ringPaint.setColor(Color.WHITE);
        // The arc starts at the top (-90 degrees) and sweeps clockwise. For example, 25 gives a
        // 90-degree arc.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        textPaint.setTextSize(size / 4);
        // Shifting the baseline by half of (descent + ascent) centres the text vertically on cy.
        canvas.drawText(progress + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
