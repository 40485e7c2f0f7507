/*
 * Shows a placeholder for a page with nothing to display: an image and a message from one inflated
 * layout, chosen by a type key. Construction always starts in the no-data state. Callers then
 * switch type with setDataExceptionType or remove the view with hide. Only the no-network state
 * wires taps on the image, text and container back to this view, which forwards them to the one
 * callback registered through the overload that takes this class's own interface.
 */
package com.branetra.shangmenguser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.shangmenguser.R;

public class ExceptionView extends LinearLayout implements View.OnClickListener {
    /**
     * Type keys are compared with equals, so any other string, OTHER_EXCEPTION included, falls
     * through to the no-data look.
     */
    public static String NO_DATA = "no_data";
    public static String NO_NETWORK = "no_network";
    public static String OTHER_EXCEPTION = "other_exception";
    private Context mContext;
    private View mView;
    private ImageView img;
    private TextView txt;
    private LinearLayout linearLayout;

    private ExceptionView.OnClickListener onClickListener;

    public ExceptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ExceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExceptionView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflating without a parent drops the root's layout params, so they are replaced with
        // MATCH_PARENT on both axes before adding.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_data_exception_layout, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mView.setLayoutParams(params);
        addView(mView);

        img = mView.findViewById(R.id.dataException_img);
        txt = mView.findViewById(R.id.dataException_txt);
        linearLayout = (LinearLayout) mView.findViewById(R.id.dataException_linear);

        // This also clears the three child click listeners, so a new view ignores taps until a
        // no-network type is set.
        setDataExceptionType(NO_DATA);

    }

    /**
     * Makes the view visible again after hide. A null type throws NullPointerException at equals.
     */
    public void setDataExceptionType(String exceptionType) {
        setVisibility(VISIBLE);
        if (exceptionType.equals(NO_DATA)) {
            img.setImageResource(R.mipmap.img_no_content);
            setOnclick(false);

            txt.setText("暂时没有相关数据");
        } else if (exceptionType.equals(NO_NETWORK)) {
            img.setImageResource(R.mipmap.img_net_error);
            txt.setText("当前没有网络，请设置网络");
            setOnclick(true);

        } else {
            img.setImageResource(R.mipmap.img_no_content);
            txt.setText("暂时没有相关数据");
            setOnclick(false);

        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Unlike the single-argument form, this one never calls setOnclick, so taps stay enabled or
     * disabled as the last single-argument call left them.
     */
    public void setDataExceptionType(String exceptionType, String text) {
        setVisibility(VISIBLE);
        if (exceptionType.equals(NO_DATA)) {
            img.setImageResource(R.mipmap.img_goods_no);
            txt.setText(text);
        } else if (exceptionType.equals(NO_NETWORK)) {
            img.setImageResource(R.mipmap.img_net_error);
            txt.setText(text);

        } else {
            img.setImageResource(R.mipmap.img_goods_no);
            txt.setText(text);
        }
    }


    public void setOnclick(boolean realize) {
        if (realize) {
            img.setOnClickListener(this);
            txt.setOnClickListener(this);
            linearLayout.setOnClickListener(this);
        } else {
            img.setOnClickListener(null);
            txt.setOnClickListener(null);
            linearLayout.setOnClickListener(null);
        }
    }

    public interface OnClickListener {

        void OnClick();
    }

    /**
     * Only the three views wired in setOnclick get this listener, and each of them reaches the
     * callback; nothing happens if no callback is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dataException_linear:
            case R.id.dataException_img:
            case R.id.dataException_txt:
                if (onClickListener != null) {
                    onClickListener.OnClick();
                }
                break;
        }
    }

    /**
     * Overloads View.setOnClickListener by argument type: passing this class's interface stores
     * the callback, while a View.OnClickListener still goes to the framework method.
     */
    public void setOnClickListener(ExceptionView.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
