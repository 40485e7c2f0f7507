/*
 * Shows one found-post's details and submits a report about it. onCreate reads the post from the
 * "data" intent extra and closes the screen if it is absent; otherwise initView fills the views
 * from it. The commit button sends the trimmed reason, together with the post id, to the report
 * endpoint. The screen closes once the response passes the JSON check.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.FindDetailModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.CircleImagView;

import java.util.HashMap;

public class AddReportAty extends BaseActivity {
    /**
     * Post being reported. Once onCreate gets past its null check, this is non-null, and both
     * initView and commit rely on that.
     */
    FindDetailModel.Data find;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_head)
    CircleImagView imgHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_watch)
    TextView tvWatch;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_mark)
    TextView tvMark;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.edt_content)
    EditText edtContent;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_report);
        ButterKnife.inject(this);
        find = (FindDetailModel.Data) getIntent().getSerializableExtra("data");
        // The return right after finish is needed because finish does not stop onCreate, and
        // initView would otherwise dereference the null post.
        if (find == null) {
            showToast("获取信息失败");
            finish();
            return;
        }
        initView();
    }

    void initView() {
        // The avatar is requested only when a portrait URL is present; an empty value leaves
        // imgHead untouched.
        if (!TextUtils.isEmpty(find.portrait)) {
            Glide.with(this).load(find.portrait).into(imgHead);
        }
        tvName.setText(find.nickname);
        tvTitle.setText(find.title);
        tvContent.setText(find.content);
        // With read_number 25, this shows "浏览25次".
        tvWatch.setText("浏览" + find.read_number + "次");
        tvAddress.setText(find.address + "  " + find.addtime);
        tvMark.setText(find.name);

    }

    @OnClick({R.id.img_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // Trimming means a reason made only of spaces counts as empty, so no request is
                // sent.
                String content = edtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入举报原因");
                    break;
                }
                commit(content);
                break;
        }

    }

    public void commit(String content) {
        HashMap<String, String> params = getHashMap();
        params.put("content", content);
        params.put("find_id", find.id);
        showLoadingDialog();
        // The loading dialog is closed in both callbacks. When the JSON check fails, the screen
        // stays open with the reason still typed, so the user can send it again.
        HttpHelper.postString(this, MyUrl.FIND_REPORT, params, "report", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String body) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(body, getApplicationContext())) {
                    finish();
                }
            }

            @Override
            public void onError(String body) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }
}
