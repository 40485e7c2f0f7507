/*
 * Bottom sheet with two choices, by default camera and gallery, plus cancel. A tap on a choice
 * closes the sheet and then calls the matching choosePicInterface method if a listener is set.
 * setText can change the option texts before or after the dialog is created.
 */
package com.branetra.shangmenguser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.branetra.shangmenguser.R;

/**
 * 底部选择框：拍照 / 从相册选择 / 取消
 */
public class ChoosePicDialog extends Dialog {
    Activity activity;
    choosePicInterface click;
    TextView tvCamera;
    TextView tvPic;
    /**
     * The texts are held in fields so that texts set before onCreate are applied when the views
     * are built.
     */
    String cameraText = "拍照";
    String picText = "从相册选择";

    public ChoosePicDialog(Activity activity) {
        super(activity, R.style.shareDialog);
        this.activity = activity;
    }

    public interface choosePicInterface {
        void onCamaraClick();

        void onPicClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_pic);
        tvCamera = (TextView) findViewById(R.id.tv_camera);
        tvPic = (TextView) findViewById(R.id.tv_pic);
        tvCamera.setText(cameraText);
        tvPic.setText(picText);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then notifies; with no listener the tap only closes the dialog.
                dismiss();
                if (click != null)
                    click.onCamaraClick();
            }
        });
        tvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (click != null)
                    click.onPicClick();
            }
        });
        findViewById(R.id.tv_cancell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Pins the dialog to the bottom edge at full screen width.
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);     //设置生效
        getWindow().setWindowAnimations(R.style.BottomDialogAnimotation);
    }

    /**
     * Can be set before or after showing, because the listener is read only when a tap happens.
     */
    public void setOnclick(choosePicInterface click) {
        this.click = click;
    }

    //修改两个选项的文字
    public void setText(String camera, String pic) {
        cameraText = camera;
        picText = pic;
        // The views exist only after onCreate, and until then the stored texts are enough. Both
        // views are found together, so checking tvCamera alone also covers tvPic.
        if (tvCamera != null) {
            tvCamera.setText(camera);
            tvPic.setText(pic);
        }
    }
}
