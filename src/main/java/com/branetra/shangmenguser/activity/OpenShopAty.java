/*
 * Shows a swipeable carousel of shop ad images fetched from the server, and opens the returned
 * link in another app when the commit text is tapped. onCreate binds views and sets the page
 * listener through initView, then getData posts the request. On success the url field is stored
 * and the image list goes to setData, which builds one ImageView per image, fills the banner and
 * sets the page counter. The url field is the only state shared between the response callback and
 * onClick, so tapping commit before a successful reply shows the failure toast.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGAViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenShopAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.banner_guide_foreground)
    BGABanner bannerGuideForeground;
    @InjectView(R.id.tv_now_page)
    TextView tvNowPage;
    @InjectView(R.id.tv_page_all)
    TextView tvPageAll;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Link from the last successful response; it stays null until then, and onClick treats null or
     * empty as failure.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_shop);
        ButterKnife.inject(this);
        initView();
        getData();
    }

    public void initView() {

        // Lets pages draw outside the pager's bounds, so the side margins set in setData show
        // parts of the neighbouring pages.
        bannerGuideForeground.setClipChildren(false);
        bannerGuideForeground.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so page 0 shows as "1", matching the "/N" total
                // written in setData.
                tvNowPage.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void getData() {
        showLoadingDialog();
        HashMap map = getHashMap();

        // The loading dialog opened above is closed in both callbacks; an error also closes the
        // screen, since there is nothing to show without ads.
        HttpHelper.postString(this, MyUrl.OPEN_SHOP_ADDS, map, "addver data", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String data) {
                disLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    // Only status 1 counts as success; any other status shows the server's message
                    // and leaves the banner empty.
                    if (status == 1) {
                        JSONObject data1 = jsonObject.getJSONObject("data");
                        url = data1.getString("url");
                        JSONArray ads = data1.getJSONArray("ads");
                        List<String> imgs = new ArrayList<>();
                        for (int i = 0; i < ads.length(); i++) {
                            String string = ads.getString(i);
                            imgs.add(string);
                        }
                        // With an empty ads array setData is never called, so the banner and the
                        // page counter keep their layout values.
                        if (imgs.size() > 0)
                            setData(imgs);
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key is only logged; the dialog is already
                    // closed, so the screen stays open without ads.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                showNetErrorToast();
                disLoadingDialog();
                finish();
            }
        });
    }

    /**
     * Builds one centre-cropped ImageView per address and hands the list to the banner. The
     * loading dialog is reopened only for the first image and closed by its listener on success or
     * failure, so the user waits for the first visible page but not for the rest.
     */
    public void setData(List<String> imgs) {
        final List<View> views = new ArrayList<>();
        bannerGuideForeground.removeAllViews();
        for (int i = 0; i < imgs.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i == 0) {
                showLoadingDialog();
                Glide.with(this).load(imgs.get(i)).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        disLoadingDialog();
                        // Returning false leaves Glide's normal failure handling in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        disLoadingDialog();
                        // Returning false lets Glide go on and set the drawable into the
                        // ImageView.
                        return false;
                    }
                }).into(imageView);
            } else {
                Glide.with(this).load(imgs.get(i)).into(imageView);
            }
            views.add(imageView);
        }
        bannerGuideForeground.setData(views);
        // The counter starts at 1 because the banner shows the first page; with 4 images it reads
        // "1" and "/4".
        tvNowPage.setText("1");
        tvPageAll.setText("/" + views.size());

        BGAViewPager viewPager = bannerGuideForeground.getViewPager();
        // Keeps three pages on each side alive, so scaled neighbours are already laid out before
        // they scroll into view.
        viewPager.setOffscreenPageLimit(3);
        bannerGuideForeground.setPageTransformer(new ScaleTransformer());
        // The pager's parent must be a RelativeLayout for this cast to hold.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // Each side margin is 15% of the window width. On a 1080-pixel window that is (int)(1080 *
        // 0.15) = 162, so the pager is 756 pixels wide and the neighbours show in the margins.
        layoutParams.leftMargin = (int) (ScreenUtils.getWindowWidth(this) * 0.15);
        layoutParams.rightMargin = (int) (ScreenUtils.getWindowWidth(this) * 0.15);
        viewPager.setLayoutParams(layoutParams);
    }


    @OnClick({R.id.img_back, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_commit:
                // url is only set by a successful response, so this check catches taps made before
                // a reply or after a failed load.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
//指定intent的动作是ACTION_VIEW
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
//设置intent的data属性。
                    intent.setData(content_url);
//跳转
                    try {
                        // ACTION_VIEW lets the system choose an app for the link; if none can
                        // handle it, the same failure toast shows as for a missing url.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showToast("获取信息失败");
                    }
                }else{
                    showToast("获取信息失败");
                }
                break;
        }
    }

    /**
     * Shrinks each page around its centre by 20% per page of distance from the middle: position 0
     * keeps scale 1, a neighbour at ±1 gets 0.8, and ±0.5 in mid-swipe gives 0.9.
     */
    public class ScaleTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(page.getWidth() / 2.0f);
            page.setPivotY(page.getHeight() / 2.0f);
            float deltaScale = 1 - 0.2f * Math.abs(position);
            page.setScaleX(deltaScale);
            page.setScaleY(deltaScale);
        }
    }
}
