/*
 * Order list screen with two tabs, each backed by a fragment placed in content_layout: tab 0 holds
 * SendOrderFragment and tab 1 holds ShopOrderFragment. onCreate always opens tab 0. onClick
 * restyles the tabs, switches fragments through showFragment and records the chosen tab in type.
 * setPoint reads type together with the hasSend and hasStore flags to show a hint dot only on the
 * tab that is not open. The from extra decides both whether the back image shows and how
 * onBackPressed behaves.
 */
package com.branetra.shangmenguser.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.fragment.SendOrderFragment;
import com.branetra.shangmenguser.fragment.ShopOrderFragment;
import com.branetra.shangmenguser.util.MyLog;

public class OrderListAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_hint_send)
    TextView tv_hint_send;
    @InjectView(R.id.tv_hint_store)
    TextView tv_hint_store;
    @InjectView(R.id.content_layout)
    FrameLayout contentLayout;
    @InjectView(R.id.ll_right)
    RelativeLayout ll_right;
    @InjectView(R.id.ll_left)
    RelativeLayout ll_left;
    /**
     * Each fragment is created once, on first use, and afterwards only hidden and shown, so it
     * keeps its state across tab switches; curFragment is the one now visible.
     */
    Fragment sendFragment;
    Fragment shopFragment;
    Fragment curFragment;
    /**
     * Selected tab, 0 or 1; it starts at 0 to match the fragment opened in onCreate.
     */
    int type;
    int from;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until then, so the
     * first press always shows it.
     */
    long clickTime;
    boolean hasSend, hasStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.inject(this);
        // A positive from shows the back image and makes back leave at once; 0, the default when
        // the extra is missing, hides it and needs a double back press.
        from = getIntent().getIntExtra("from", 0);
        if (from > 0) {
            imgBack.setVisibility(View.VISIBLE);
        } else {
            imgBack.setVisibility(View.GONE);
        }
        showFragment(0);
    }

    /**
     * Stores whether each tab has something to flag; setPoint then suppresses the dot on whichever
     * tab is open.
     */
    public void setShowHint(boolean showSend, boolean showStore) {
        hasSend = showSend;
        hasStore = showStore;
        setPoint();
    }

    public void setPoint() {
        // Example: hasSend true while type is 1 shows the send dot; switching to tab 0 hides it,
        // but the flag stays set, so the dot returns on switching back.
        if (hasSend && type != 0) {
            tv_hint_send.setVisibility(View.VISIBLE);
        } else {
            tv_hint_send.setVisibility(View.INVISIBLE);
        }
        if (hasStore && type != 1) {
            tv_hint_store.setVisibility(View.VISIBLE);
        } else {
            tv_hint_store.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.img_back, R.id.tv_right, R.id.tv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                tvRight.setTextColor(getResources().getColor(R.color.white));
                tvLeft.setTextColor(getResources().getColor(R.color.text_red));
                ll_right.setBackgroundResource(R.drawable.bg_bank_right);
                ll_left.setBackgroundColor(0);
                // type is updated before setPoint runs, so the dots are worked out for the newly
                // chosen tab.
                showFragment(1);
                type = 1;
                setPoint();
                break;
            case R.id.tv_left:
                tvLeft.setTextColor(getResources().getColor(R.color.white));
                tvRight.setTextColor(getResources().getColor(R.color.text_red));
                ll_left.setBackgroundResource(R.drawable.bg_bank_left);
                ll_right.setBackgroundColor(0);
                showFragment(0);
                type = 0;
                setPoint();
                break;

        }
    }

    public void showFragment(int postion) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        switch (postion) {
            case 0:

                if (sendFragment == null) {

                    sendFragment = new SendOrderFragment();
                    // The first call, from onCreate, only adds the fragment; curFragment is still
                    // null then, so nothing is hidden.
                    ft.add(R.id.content_layout, sendFragment, "");

                } else {
                    ft.hide(curFragment).show(sendFragment);
                }
                curFragment = sendFragment;
                break;
            case 1:
                if (shopFragment == null) {
                    shopFragment = new ShopOrderFragment();
                    // Tab 1 is reached only after onCreate has set curFragment, so hiding it here
                    // has a fragment to act on.
                    ft.hide(curFragment).add(R.id.content_layout, shopFragment, "");
                } else {
                    ft.hide(curFragment).show(shopFragment);
                }
                curFragment = shopFragment;
                break;

        }
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.out("onActivityResult");
        // Results are forwarded only to the visible fragment, so a result meant for the hidden tab
        // does not reach it.
        curFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (from > 0) {
            super.onBackPressed();
        } else {
            // Two presses within 3000 ms leave: the first shows the exit toast and stamps
            // clickTime. A second press 1200 ms later exits, while one 3500 ms later shows the
            // toast again.
            if ((System.currentTimeMillis() - clickTime) > 3000) {
                showToast("再次点击退出应用");
                clickTime = System.currentTimeMillis();
            } else
                super.onBackPressed();
        }
    }
}
