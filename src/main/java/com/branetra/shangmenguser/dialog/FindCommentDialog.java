/*
 * Bottom input dialog for writing a comment, or a reply when name is non-empty, and it opens with
 * the keyboard up. Commit trims the text and rejects empty input with a toast. Otherwise it hides
 * the keyboard, closes the dialog and passes the text to MyClick.
 */
package com.branetra.shangmenguser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.branetra.shangmenguser.R;

/**
 * 底部评论输入框；name 不为空时是回复该用户
 */
public class FindCommentDialog extends Dialog {
    Activity activity;
    String name;
    MyClick click;
    EditText edtContent;

    public FindCommentDialog(Activity activity, String name) {
        super(activity, R.style.shareDialog);
        this.activity = activity;
        this.name = name;
    }

    public interface MyClick {
        void onCommit(String content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_find_comment);
        edtContent = (EditText) findViewById(R.id.edt_content);
        if (!TextUtils.isEmpty(name)) {
            edtContent.setHint("回复" + name + "：");
        } else {
            edtContent.setHint("说点什么吧");
        }
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: "  ok " is sent as "ok", and input made only of spaces counts as empty.
                String content = edtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    // The dialog stays open so the user can keep typing.
                    return;
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before dismiss, while the input field's window token is
                // still valid.
                imm.hideSoftInputFromWindow(edtContent.getWindowToken(), 0);
                dismiss();
                if (click != null)
                    click.onCommit(content);
            }
        });
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);     //设置生效
        // Together with requestFocus, this asks for the keyboard to appear as soon as the dialog
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        edtContent.requestFocus();
    }

    /**
     * With no listener set, a valid commit only closes the dialog.
     */
    public void setClick(MyClick click) {
        this.click = click;
    }
}
