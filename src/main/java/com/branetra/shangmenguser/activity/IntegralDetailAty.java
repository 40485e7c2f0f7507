/*
 * Shows one points-mall item. On creation it reads an item id from the launching intent, posts it
 * to the item-detail endpoint, and fills the name, cost, heat, notice, HTML introduction, image
 * carousel and address from the parsed reply. Pull-to-refresh and the retry text both repeat the
 * same request, and a failed request swaps the content for the network-error layout. The address
 * can be replaced by a pick from AddressAty, and the buy button passes the loaded item and the
 * current address to IntegralBuyAty; a successful purchase result closes this screen with
 * RESULT_OK. A Handler advances the carousel every five seconds, sharing index with the
 * page-change listener, and onDestroy stops it.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.ViewPagerAdpater;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.AddressInfo;
import com.branetra.shangmenguser.model.IntegralDetailModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntegralDetailAty extends BaseActivity {

    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.tv_cur)
    TextView tvCur;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.pull_title_bg)
    ImageView pullTitleBg;
    @InjectView(R.id.pull_icon)
    ImageView pullIcon;
    @InjectView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @InjectView(R.id.state_iv)
    ImageView stateIv;
    @InjectView(R.id.state_tv)
    TextView stateTv;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_hot)
    TextView tvHot;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.ll_address)
    LinearLayout llAddress;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.web_info)
    WebView webInfo;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.pullup_icon)
    ImageView pullupIcon;
    @InjectView(R.id.loading_icon)
    ImageView loadingIcon;
    @InjectView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @InjectView(R.id.loadstate_tv)
    TextView loadstateTv;
    @InjectView(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @InjectView(R.id.refreshView)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.tv_cost)
    TextView tvCost;
    @InjectView(R.id.tv_buy)
    TextView tvBuy;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    /**
     * Last item parsed from the server. It stays null until a request succeeds, and the buy button
     * refuses to continue while it is null.
     */
    IntegralDetailModel.IntegralDetail data;
    String id;
    /**
     * Address handed to the purchase screen. It is set from the server reply and overwritten by a
     * pick returned from AddressAty.
     */
    AddressInfo.Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_detail);
        // Injection must run after setContentView so the views exist, and before anything below
        // touches refreshView or scrollView.
        ButterKnife.inject(this);
        id = getIntent().getStringExtra("id");
        // An empty or absent id leaves nothing to request, so the screen closes at once; return
        // skips listener setup on a finishing activity.
        if (TextUtils.isEmpty(id)) {
            showToast("积分商品信息异常");
            finish();
            return;
        }
        getDetail(id);
        // Load-more does nothing here and pulling up is disabled below, so only a pull-down
        // refresh reaches this listener.
        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getDetail(id);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        scrollView.setCanPullUp(false);
    }

    @OnClick({R.id.img_back, R.id.ll_address, R.id.tv_refresh, R.id.tv_buy})
    public void onClick(View view) {
        // Both the annotation and the generated injector route these four ids here; any other id
        // falls through to default.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_address:
                Intent intent1 = new Intent(this, AddressAty.class);
                intent1.putExtra("from", 1);
                // Request code 1 is matched in onActivityResult to take the chosen address.
                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_refresh:
                getDetail(id);
                break;
            case R.id.tv_buy:
                Intent intent = new Intent(this, IntegralBuyAty.class);
                // The address is optional for the purchase screen, but the item is required.
                // Without data the toast is shown and break skips starting the activity.
                if (address != null)
                    intent.putExtra("address", address);
                if (data != null)
                    intent.putExtra("bean", data);
                else {
                    showToast("商品信息为空");
                    break;
                }
                // Request code 10001 lets onActivityResult close this screen once the purchase
                // reports RESULT_OK.
                startActivityForResult(intent, 10001);
                break;
            default:
                break;
        }
    }

    /**
     * Called on create, on pull-down refresh and from the retry text. Each call shows the loading
     * dialog, which both callbacks dismiss.
     */
    public void getDetail(String id) {

        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("id", id);
        HttpHelper.postString(this, MyUrl.MALL_INFO, map, "integral detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // The content is made visible and both pull states are finished before the body is
                // checked. A reply that fails the format check therefore still ends the refresh
                // animation but leaves the earlier values on screen.
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    data = new Gson().fromJson(result, IntegralDetailModel.class).data;
                    if (null != data) {
                        tvName.setText(data.title);
                        // Concatenating with "" turns the integral value into text; the price view
                        // shows the same number with a suffix.
                        tvCost.setText(data.integral + "");
                        tvPrice.setText(data.integral + "分");
                        tvHot.setText("热度：" + data.hot);
                        tvHint.setText(data.notice);
                        // A null base URL and a null history URL load the introduction as
                        // standalone HTML in UTF-8.
                        webInfo.loadDataWithBaseURL(null, data.introduce, "text/html", "utf-8", null);
                        // Each successful reply rebuilds the carousel from showurl.
                        setViewPager(data.showurl);
                        address = data.address;
                        if (address != null) {
                            tvAddress.setText(address.address + address.street);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                // On failure the content is hidden and the error layout, which holds the retry
                // text, is shown in its place.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Current carousel page. Both the timer and onPageSelected write it, so the timer continues
     * from a page the user swiped to.
     */
    private int index;
    //自动换页
    private Handler imageHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Dropping any pending 0 messages merges overlapping chains, for example after
                    // a refresh calls setViewPager again, so only one five-second tick stays
                    // queued.
                    imageHander.removeMessages(0);
                    if (viewPager != null) {
                        // Wraps past the last page. With 3 images, index 2 is >= 2 and becomes 0,
                        // while index 0 becomes 1.
                        if (index >= viewPager.getAdapter().getCount() - 1) {//如果已经滑到末尾，就设置为0继续滚动
                            index = 0;
                        } else {
                            index++;
                        }
                        viewPager.setCurrentItem(index);
                        // Re-posting keeps the timer running. The chain ends only when viewPager
                        // is null or onDestroy clears the queue.
                        imageHander.sendEmptyMessageDelayed(0, 5000);//再发送一次
                    }
                    break;
            }
        }
    };

    private void setViewPager(List<String> imgs) {
        // Builds one ImageView per URL, showing the bundled banner image until Glide replaces it
        // with the loaded picture.
        tvTotal.setText(imgs.size() + "");
        final List<View> listViews_top = new ArrayList<>();
        for (int i = 0; i < imgs.size(); ++i) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.ic_banner);
            Glide.with(this).load(imgs.get(i)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            listViews_top.add(imageView);
        }
        ViewPagerAdpater adpater = new ViewPagerAdpater(listViews_top);
        viewPager.setAdapter(adpater);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // Pages are counted from 1 for display, so position 0 shows 1 beside the total set
                // above.
                tvCur.setText((position + 1) + "");
                // A manual swipe restarts the five-second wait, so the timer doesn't advance right
                // after the user changes page.
                imageHander.removeMessages(0);
                imageHander.sendEmptyMessageDelayed(0, 5000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts the first tick; later ticks come from handleMessage itself.
        imageHander.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked address is applied only for request 1 with RESULT_OK; a cancelled pick keeps
        // the previous address.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            address = (AddressInfo.Address) data.getSerializableExtra("address");
            if (address != null)
                tvAddress.setText(address.address + address.street);
        }
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // Passes success back to the screen that opened this one before closing.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing all pending messages stops the carousel chain from firing against a destroyed
        // activity.
        imageHander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
