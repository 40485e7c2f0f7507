/*
 * An ImageView that zooms and pans its drawable through its own image matrix. Pinches and double
 * taps scale between the fitted size and three times that size, drags move an enlarged image, and
 * a confirmed single tap clicks an optional button. fitCenter resets the matrix when the drawable
 * or the size changes. zoom and the drag handler change the matrix and then call fixTranslate,
 * which keeps the image centred or flush with the edges. While the image is zoomed or being
 * pinched, the parent is asked not to intercept, and horizontal drags are handed back once an
 * image edge is reached.
 */
package com.branetra.shangmenguser.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.Button;
import android.widget.ImageView;

/**
 * 可双指缩放、双击放大、拖动查看的图片；单击时触发传入按钮的点击(看大图页面用它关闭页面)
 */
public class PhotoView extends ImageView {
    /**
     * Upper scale limit relative to the fitted size. zoom keeps the lower limit at 1.
     */
    private static final float MAX_SCALE = 3;
    /**
     * Set only by the two-argument constructor. Elsewhere it stays null, so single taps do
     * nothing.
     */
    private Button button;
    private Matrix matrix = new Matrix();
    private RectF rect = new RectF();
    // 相对于适应屏幕时的缩放倍数
    private float scale = 1;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        init();
    }

    public PhotoView(Context context, Button button) {
        super(context);
        this.button = button;
        init();
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (button != null) {
                    button.performClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles the zoom. When zoomed, the factor 1/scale returns the image
                // to fit. Otherwise the image zooms ×2 about the tap point, taking scale from 1 to
                // 2.
                zoom(scale > 1 ? 1 / scale : 2, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fitted size nothing is panned.
                if (scale <= 1) {
                    return false;
                }
                getImageRect();
                // 已拖到左右边缘时把横向滑动还给ViewPager翻页
                boolean canMoveX = (distanceX < 0 && rect.left < 0) || (distanceX > 0 && rect.right > getWidth());
                // true keeps the parent out while the image can still move in the drag direction.
                // For example, a finger moving right gives distanceX < 0, and the image keeps
                // panning while its left edge is off screen. Otherwise the pager may take the
                // swipe.
                getParent().requestDisallowInterceptTouchEvent(canMoveX);
                // The distances are the previous position minus the current one, so they are
                // negated to move the image with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                fixTranslate();
                return true;
            }
        });
        fitCenter();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getPointerCount() > 1) {
            // On the down event, or while two or more fingers are down, the parent is kept out if
            // the image is zoomed or a pinch is in progress.
            getParent().requestDisallowInterceptTouchEvent(scale > 1 || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        // Scroll and tap detection are skipped during a pinch, so movement of the pinch focus is
        // not treated as a drag.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // The event is always consumed so that the rest of the gesture keeps arriving here.
        return true;
    }

    // 图片完整显示并居中
    private void fitCenter() {
        Drawable drawable = getDrawable();
        // matrix can still be null if this runs from the superclass constructor before the field
        // initialisers. A zero size or an unknown intrinsic size would make the scale below
        // undefined.
        if (matrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The scale fits the whole image. For example, a 2000x1000 image in a 1080x1920 view gives
        // min(0.54, 1.92) = 0.54, which makes the image 1080x540, shifted down (1920 - 540) / 2 =
        // 690.
        float s = Math.min(getWidth() / dw, getHeight() / dh);
        matrix.reset();
        matrix.postScale(s, s);
        matrix.postTranslate((getWidth() - dw * s) / 2, (getHeight() - dh * s) / 2);
        // From here on, scale counts relative to this fitted size.
        scale = 1;
        setImageMatrix(matrix);
    }

    private void zoom(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        // Clamps the result and recomputes the factor actually applied. For example, scale 2.5 ×
        // 1.5 = 3.75 is capped at 3, so the real factor is 3 / 2.5 = 1.2.
        float target = Math.max(1, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        scale = target;
        matrix.postScale(factor, factor, focusX, focusY);
        fixTranslate();
    }

    private void getImageRect() {
        Drawable drawable = getDrawable();
        // Maps the drawable bounds through the matrix into the shared rect field, giving the
        // current on-screen image bounds. onScroll and fixTranslate read that field afterwards.
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
    }

    // 图片比控件小时居中，比控件大时不留空白
    private void fixTranslate() {
        getImageRect();
        float dx = 0;
        float dy = 0;
        // An image narrower than the view is centred. For example, in a 1080-wide view an 800-wide
        // image with left at 50 gets dx = 140 - 50 = 90. A wider image is instead shifted to close
        // any gap at its left or right edge.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        // The vertical axis follows the same rule: centred when the image is short, otherwise
        // shifted to close a top or bottom gap.
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        // The matrix was changed in place, so it is passed again to make ImageView apply it and
        // redraw.
        setImageMatrix(matrix);
    }
}
