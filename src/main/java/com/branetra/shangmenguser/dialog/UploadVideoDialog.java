/*
 * A progress dialog for video compression and upload that the user cannot cancel: the owner shows
 * it, then calls setHint and setProgress as the work advances. Both setters use views that are
 * looked up in onCreate, so the dialog has to be shown before either setter is called.
 */
package com.branetra.shangmenguser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branetra.shangmenguser.R;

/**
 * 视频压缩、上传进度框
 */
public class UploadVideoDialog extends Dialog {
    Activity activity;
    TextView tvHint;
    ProgressBar progressBar;

    public UploadVideoDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        // The back key and outside taps cannot close it; the owner has to dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upload_video);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // The 0–100 range lets setProgress take a percentage directly, e.g. 50 fills half the bar.
        progressBar.setMax(100);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p);
    }

    public void setHint(String hint) {
        tvHint.setText(hint);
    }

    //进度 0-100
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
