/*
 * Collects a six-character payment password and passes it to a callback, with a separate action
 * for a forgotten password. The input widget reports its text through an over-listener that stores
 * it in pwd. The pay button reads that stored value, rejects any length other than six, and on
 * success dismisses before calling onSureClick. ShowKeyBord relies on edtPwd, which exists only
 * after onCreate has run.
 */
package com.branetra.shangmenguser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.PasswordInputEdt;

import java.util.Timer;
import java.util.TimerTask;

public class PayPwdDialog extends Dialog{
    Activity activity ;
    PasswordInputEdt edtPwd ;
    TextView tvCancell ;
    TextView tvSure ;
    MyClick sureClick ;
    /**
     * The last text reported by the input widget, which is null until the first report. Only that
     * listener sets it.
     */
    String pwd ;

    public PayPwdDialog(Activity activity  , MyClick sureClick) {
        super(activity ,R.style.MyDialog);
        this.activity = activity ;
        this.sureClick = sureClick ;

    }

    public interface MyClick{
        void onSureClick(String pwd);
        void onForget();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_pwd);
        edtPwd = (PasswordInputEdt) findViewById(R.id.edt_pwd);
        edtPwd.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String text) {
                pwd = text ;
            }
        });

        tvCancell = (TextView) findViewById(R.id.tv_cancell);
        tvCancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forget reports to the callback but leaves the dialog open.
                if(sureClick != null)
                    sureClick.onForget();
            }
        });
        tvSure = (TextView) findViewById(R.id.tv_pay);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, five characters show the toast and keep the dialog open, while six
                // characters proceed.
                if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {
                    Toast.makeText(activity, "请输入支付密码", Toast.LENGTH_SHORT).show();
                } else {
                    dismiss();
                    if (sureClick != null) {
                        sureClick.onSureClick(pwd);
                    }
                }
            }
        });
         // Focus makes the password field the active input when the dialog opens.
         edtPwd.requestFocus();


        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p);
        getWindow().setWindowAnimations(R.style.DialogAnimotation);  //添加动画

    }

    /**
     * Requests the soft keyboard 300 ms later from a new Timer's background thread rather than the
     * UI thread. edtPwd must already be set, so this is meant for after the dialog has been shown.
     */
    public void ShowKeyBord(){
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) edtPwd.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edtPwd, 0);
            }
        }, 300);
    }
}
