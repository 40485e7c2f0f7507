/*
 * A quantity stepper made of plus and minus images around a number field. Taps do not change the
 * number themselves; they report the current value to a NumAddOrCutListener, which can write a new
 * value back through setNum. The field is disabled for typing by default. Whenever its text
 * changes, an internal text watcher parses the text into num and passes it to
 * OnTddTextChangedListener. Because show writes num into the field, every setNum and every button
 * tap re-runs that watcher and so fires onChanged.
 */
package com.branetra.shangmenguser.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branetra.shangmenguser.R;

public class NumberEditView extends LinearLayout implements View.OnClickListener {
    private LinearLayout linear_bg;
    private ImageView txt_add, txt_cut;
    private EditText edit_num;
    private int num = 0;//显示的数字
    private Context mContext;
    private View mView;
    private NumAddOrCutListener numAddOrCutListener;
    private TextWatcher textWatcher = null;
    private OnTddTextChangedListener onTddTextChangedListener;
    /**
     * Only the plus button checks this upper bound, and a value of 0 or less disables plus
     * entirely. Nothing here clamps setNum or typed text to these bounds.
     */
    private int maxnum = 999999;
    private int minnum = 0;

    public NumberEditView(Context context) {
        super(context);
        initView(context);
    }

    public NumberEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public NumberEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_add_or_cut, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mView.setLayoutParams(params);
        addView(mView);

        linear_bg = mView.findViewById(R.id.addOrCut_linear_bg);
        txt_add = mView.findViewById(R.id.addOrCut_txt_add);
        txt_cut = mView.findViewById(R.id.addOrCut_txt_cut);
        edit_num = mView.findViewById(R.id.addOrCut_txt_num);
        txt_add.setOnClickListener(this);
        txt_cut.setOnClickListener(this);

        // show runs before the watcher is attached, so the initial 0 is not reported to any
        // listener.
        isPermitInput(false);
        show(num);
        if (textWatcher == null) {
            edit_num.addTextChangedListener(new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty or blank text counts as 0; anything else goes to parseInt trimmed,
                    // and text that still does not parse keeps the previous number.
                    if (edit_num.getText().toString().trim().equals("")) {
                        num = 0;
                    } else {
                        try {
                            num = Integer.parseInt(edit_num.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }
                    // This is reached only after a successful parse or blank text. For example,
                    // typing "12" reports 12 and clearing the field reports 0.
                    if (onTddTextChangedListener != null)
                        onTddTextChangedListener.onChanged(num);
                }
            });

        } else {
            edit_num.addTextChangedListener(textWatcher);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addOrCut_txt_add:
                // Example: with maxnum 10, a num of 9 reports 9 and a num of 10 reports nothing.
                if (maxnum > 0 && num < maxnum)
                    if (numAddOrCutListener != null)
                        numAddOrCutListener.getAddNowNum(num);
                break;
            case R.id.addOrCut_txt_cut:
                // Minus reports only when num is above minnum; with the default of 0, a count of 0
                // never calls getcutNowNum.
                if (num > minnum)
                    if (numAddOrCutListener != null)
                        numAddOrCutListener.getcutNowNum(num);

                break;
        }
        // Redraws whatever num holds after the callback, so a value set through setNum inside the
        // callback is what is shown. Writing the text also re-fires the text watcher.
        show(num);
    }


    private void show(int num) {
        edit_num.setText(num + "");
        // Zero hides the number and the minus button with INVISIBLE, which keeps their space so
        // the plus button does not shift.
        if (num == 0) {
            edit_num.setVisibility(INVISIBLE);
            txt_cut.setVisibility(INVISIBLE);
        } else {
            edit_num.setVisibility(VISIBLE);
            txt_cut.setVisibility(VISIBLE);
        }
    }


    public interface NumAddOrCutListener {
        public abstract void getAddNowNum(int num);

        public abstract void getcutNowNum(int num);
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
        show(num);
    }

    public EditText getEdit_num() {
        return edit_num;
    }

    /**
     * Replaces only the reference. The new EditText has none of the watcher or enabling set up in
     * initView, and show writes to it from then on.
     */
    public void setEdit_num(EditText edit_num) {
        this.edit_num = edit_num;
    }

    public void setNumAddOrCutListener(NumAddOrCutListener numAddOrCutListener) {
        this.numAddOrCutListener = numAddOrCutListener;
    }

    public void setOnTddTextChangedListener(OnTddTextChangedListener onTddTextChangedListener) {
        this.onTddTextChangedListener = onTddTextChangedListener;
    }

    /**
     * Turns typing in the number field on or off; the buttons stay active either way.
     */
    public void isPermitInput(boolean isPermitInput) {
        edit_num.setEnabled(isPermitInput);
    }

    public interface OnTddTextChangedListener {
        void onChanged(int num);
    }

    public int getMinnum() {
        return minnum;
    }

    public void setMinnum(int minnum) {
        this.minnum = minnum;
    }

    public int getMaxnum() {
        return maxnum;
    }

    public void setMaxnum(int maxnum) {
        this.maxnum = maxnum;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setyellowicon() {
        txt_add.setImageResource(R.mipmap.ic_shop_add);
        txt_cut.setImageResource(R.mipmap.ic_shop_minu);
    }

}
