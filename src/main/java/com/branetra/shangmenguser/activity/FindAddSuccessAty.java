/*
 * Confirmation screen that reads the id extra from the intent that started it. The detail button
 * opens FindDetailAty with that same id and then closes this screen. The back icon and back button
 * only close it.
 */
package com.branetra.shangmenguser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.branetra.shangmenguser.R;

/**
 * 发布小草成功
 */
public class FindAddSuccessAty extends BaseActivity implements View.OnClickListener {

    String id;//发布的小草id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_success);
        // getStringExtra returns null when the launcher sent no id, and that null is then passed
        // on unchanged to the detail screen.
        id = getIntent().getStringExtra("id");
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_detail).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detail://查看详情
                Intent intent = new Intent(this, FindDetailAty.class);
                intent.putExtra("id", id);
                startActivity(intent);
                // Finishing after starting the detail screen drops this page from the back stack,
                // so going back from the detail does not return here.
                finish();
                break;
            case R.id.img_back:
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
