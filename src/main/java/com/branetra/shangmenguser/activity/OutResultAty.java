/*
 * Result screen with no data of its own: the back icon and the commit button share one click
 * handler, which closes the screen.
 */
package com.branetra.shangmenguser.activity;

import android.os.Bundle;
import android.view.View;

import com.branetra.shangmenguser.R;

/**
 * 提现结果
 */
public class OutResultAty extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_result);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both registered views should just close the screen, so the handler does not check which
        // view was tapped.
        finish();
    }
}
