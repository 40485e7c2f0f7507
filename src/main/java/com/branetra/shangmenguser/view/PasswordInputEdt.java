/*
 * An EditText for a six-digit numeric password that hides its own text and cursor and instead
 * draws six boxes, with a dot for each digit entered. init sets numeric password input, a
 * six-character length filter and the two paints. onDraw replaces EditText's drawing entirely.
 * onTextChanged notifies the listener whenever the text length reaches six.
 */
package com.branetra.shangmenguser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6位支付密码输入框：画6个格子，已输入的位显示为圆点，输满6位时回调
 */
public class PasswordInputEdt extends EditText {
    private static final int PWD_LENGTH = 6;
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onInputOverListener onInputOverListener;

    public PasswordInputEdt(Context context) {
        super(context);
        init();
    }

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordInputEdt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public interface onInputOverListener {
        void onInputOver(String text);
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps input at six characters, so the check in onTextChanged can reach
        // six but never exceed it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        setCursorVisible(false);
        // A transparent background leaves only the drawn grid visible.
        setBackgroundColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border stroke is one dp wide, in pixels.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        dotPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
    }

    public void setOnInputOverListener(onInputOverListener onInputOverListener) {
        this.onInputOverListener = onInputOverListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // This runs on every change, so any change that leaves exactly six characters calls the
        // listener again.
        if (text.length() == PWD_LENGTH && onInputOverListener != null) {
            onInputOverListener.onInputOver(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the border lines fully inside the view. For example,
        // a 3 px stroke gives an inset of 1.5 px.
        float half = borderPaint.getStrokeWidth() / 2;
        float width = getWidth() - half * 2;
        float height = getHeight() - half * 2;
        float boxWidth = width / PWD_LENGTH;
        canvas.drawRect(half, half, half + width, half + height, borderPaint);
        // The five inner dividers split the width into six equal boxes.
        for (int i = 1; i < PWD_LENGTH; i++) {
            canvas.drawLine(half + boxWidth * i, half, half + boxWidth * i, half + height, borderPaint);
        }
        // The dot radius is an eighth of the smaller box side. For example, a 60x48 box gives a
        // radius of 6.
        float radius = Math.min(boxWidth, height) / 8;
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < length; i++) {
            // Each dot is centred in box i.
            canvas.drawCircle(half + boxWidth * i + boxWidth / 2, half + height / 2, radius, dotPaint);
        }
    }
}
