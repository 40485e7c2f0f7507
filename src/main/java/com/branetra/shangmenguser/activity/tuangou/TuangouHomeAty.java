/*
 * Runs a screen that shows a banner carousel, a grid of categories and a paged list of shops, with
 * pull to refresh, load more, three sort buttons and a category picker. onCreate binds the views,
 * sets up the list and scroll listeners, then starts three independent requests: index for banners
 * and categories, getTypes for the picker's categories, and getList for the first page. The fields
 * page, sort and type are shared by every path that reloads the list. Any change of sort or
 * category resets page to 1, so getList replaces the list instead of appending to it. A Handler
 * message loop advances the banner every 5 seconds until onDestroy clears it.
 */
package com.branetra.shangmenguser.activity.tuangou;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.pulltorefresh_lib.SuccessView;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.BaseActivity;
import com.branetra.shangmenguser.activity.GoodsSearchAty;
import com.branetra.shangmenguser.activity.HomeToatalAty;
import com.branetra.shangmenguser.activity.ShopDetailAty;
import com.branetra.shangmenguser.activity.TitleWebAty;
import com.branetra.shangmenguser.adapter.TuangouShopAdapter;
import com.branetra.shangmenguser.adapter.ViewPagerAdpater;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.IndexInfo;
import com.branetra.shangmenguser.model.TuangouShopInfo;
import com.branetra.shangmenguser.model.TypeInfo;
import com.branetra.shangmenguser.model.TypeModel;
import com.branetra.shangmenguser.util.DensityUtil;
import com.branetra.shangmenguser.util.ImgUtils;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.ScreenUtils;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.branetra.shangmenguser.view.gridgallery.ChannelInfoBean;
import com.branetra.shangmenguser.view.gridgallery.GridViewGallery;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuangouHomeAty extends BaseActivity {

    /**
     * 1-based page number of the list; refresh, sort and category changes set it to 1, load more
     * raises it, and a failed request lowers it again.
     */
    int page = 1;
    /**
     * Sent as the limit parameter; a page that comes back with at least this many items turns
     * pull-up loading on.
     */
    int pageSize = 10;
    /**
     * The adapter is built on this exact list instance, so it is cleared and filled in place and
     * never replaced.
     */
    List<TuangouShopInfo.TuangouShop> shopList;
    TuangouShopAdapter adapter;
    /**
     * Category id as text; while it is null or empty, getList sends no category filter. It is set
     * only by the picker.
     */
    String type;
    /**
     * Filled by getTypes and read by chooseType; an empty list means the picker cannot open yet.
     */
    public List<TypeModel> types;//分类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tuan);
        // The views must be injected before initView, which uses them straight away.
        ButterKnife.inject(this);
        initView();

        // The three requests do not wait for one another; their callbacks may arrive in any order.
        index();
        getTypes();
        getList(page);
    }

    public void initView() {
        // Five columns; setGallery chooses one row or two rows from this count.
        homeGridViewGallery.setNumCol(5);


        shopList = new ArrayList<>();
        adapter = new TuangouShopAdapter(this, shopList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getApplicationContext(), TuangouShopDetailAty.class);
                // The tapped position is used directly as the index into shopList, the list behind
                // the adapter.
                intent.putExtra("id", shopList.get(position).id);
                startActivity(intent);
            }
        });

        types = new ArrayList<>();

        refreshView.setAreaHeight(ScreenUtils.dp2px(300, this));
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh restarts at page 1 and fetches the categories again only if the earlier
                // fetch left types empty.
                page = 1;
                getList(page);
                if (types.size() == 0) {
                    getTypes();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is raised before the request is sent; getList's onError lowers it again if
                // the request fails.
                page++;
                getList(page);
            }

        });
        scrollView.setOnMyTouchListener(new PullableScrollview.MyOnTouchLisener() {
            @Override
            public void onMyTouchLisener(int y) {
                // Compares the window y positions of the inline type bar and its fixed copy.
                // Example: llType at 100 and the copy at 150 gives 100 < 149, so the copy shows
                // and the inline bar hides. When the two are within 1 pixel of each other, neither
                // branch runs and the visibility stays as it was.
                int[] location = new int[2];
                llType.getLocationInWindow(location);
                int[] location_c = new int[2];
                llTypeCopy.getLocationInWindow(location_c);
                if (location[1] < location_c[1] - 1) {
                    llTypeCopy.setVisibility(View.VISIBLE);
                    llType.setVisibility(View.INVISIBLE);
                } else if (location[1] > location_c[1] + 1) {
                    llTypeCopy.setVisibility(View.INVISIBLE);
                    llType.setVisibility(View.VISIBLE);
                }
            }


        });
    }

    /**
     * Sort code sent to the server: 1 for distance, 2 for deal and 3 for score, the same mapping
     * clearView uses for highlighting.
     */
    int sort = 2;

    @OnClick({R.id.img_back, R.id.img_search, R.id.tv_distance, R.id.tv_distance_copy, R.id.tv_type, R.id.tv_score, R.id.tv_score_copy, R.id.tv_deal, R.id.tv_deal_copy, R.id.tv_type_copy, R.id.tv_refresh
    })
    public void onClick(View view) {
        // Each sort button shares a case with its copy, so the inline bar and the fixed bar behave
        // the same.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                // The retry button on the error panel reloads page 1 and the banners, but not the
                // categories.
                page = 1;
                getList(page);
                index();
                break;
            case R.id.img_search:
                Intent intent = new Intent(this, GoodsSearchAty.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_distance:
            case R.id.tv_distance_copy:
                // page goes back to 1 so the success callback clears the old results instead of
                // appending to them.
                page = 1;
                sort = 1;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_deal:
            case R.id.tv_deal_copy:
                page = 1;
                sort = 2;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_score:
            case R.id.tv_score_copy:
                page = 1;
                sort = 3;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_type:
            case R.id.tv_type_copy:
                chooseType();
                break;
        }
    }

    /**
     * Fetches banners and categories. Success hides the error panel and builds the carousel and
     * the gallery; failure swaps the refresh layout for the error panel.
     */
    public void index() {
        showLoadingDialog();
        Map<String, String> params = new HashMap();
        HttpHelper.postString(MyUrl.GROUP_INDEX, params, "index", new HttpHelper.HttpResult() {


            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // The body is parsed only if checkJsonFormat accepts it; otherwise the dialog is
                // closed and nothing is rebuilt.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    IndexInfo.Data data = new Gson().fromJson(result, IndexInfo.class).data;
                    setViewPager(data.lunbo);

                    // With a null or empty category list the gallery is hidden, so an earlier set
                    // of categories does not stay on screen.
                    if (data.category == null || data.category.size() == 0) {
                        homeGridViewGallery.setVisibility(View.GONE);
                    } else {
                        setGallery(data.category);
                    }
                }

            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
                showToast("系统繁忙，请稍后再试");
            }
        });

    }

    /**
     * The parameter page is final and captured by the callbacks; it shadows the field, so rolling
     * back a failed load has to write TuangouHomeAty.this.page.
     */
    void getList(final int page) {

        showLoadingDialog();
        Map<String, String> params = new HashMap();
        params.put("page", page + "");
        params.put("sort", sort + "");
        params.put("limit", pageSize + "");
        // Coordinates are read from static fields of HomeToatalAty and are added only when the
        // latitude is not zero.
        if (HomeToatalAty.latitude != 0) {
            params.put("latitude", HomeToatalAty.latitude + "");
            params.put("longitude", HomeToatalAty.longitude + "");
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("category_id", type + "");
        }
        HttpHelper.postString(MyUrl.GROUP_SHOP_LIST, params,
                "group shop", new HttpHelper.HttpResult() {


                    @Override
                    public void onSuccess(String result) {
                        llNetworkError.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        try {
                            // Both the load-more and the refresh state are closed, whichever
                            // gesture started the request; exceptions from them are logged so
                            // parsing still goes on.
                            refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                            MyLog.out("Exception = " + e);
                        }
                        if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                            TuangouShopInfo data = new Gson().fromJson(result, TuangouShopInfo.class);
                            // Page 1 replaces the list and later pages append to it. Example: page
                            // 1 returns 10 items, so the list holds 10; page 2 returns 4, so it
                            // holds 14.
                            if (page == 1) {
                                shopList.clear();
                            }
                            if (data != null && data.data != null) {
                                shopList.addAll(data.data);
                            }
                            adapter.notifyDataSetChanged();
                            if (shopList.size() > 0) {
                                llNoData.setVisibility(View.GONE);
                                llListContent.setVisibility(View.VISIBLE);
                            } else {
                                llNoData.setVisibility(View.VISIBLE);
                                llListContent.setVisibility(View.GONE);
                            }

                            // A full page of 10 or more items turns pull-up on; in the example
                            // above, 4 < 10 turns it off, because no further page is expected.
                            if (data != null && data.data != null && data.data.size() >= pageSize) {
                                scrollView.setCanPullUp(true);
                            } else {
                                scrollView.setCanPullUp(false);
                            }
                        }
                        // The dialog is closed here after any result, including a body that fails
                        // the JSON check.
                        disLoadingDialog();

                    }

                    @Override
                    public void onError(String error) {
                        disLoadingDialog();
                        // Undoes the page++ from load more. Example: a load of page 3 fails, page
                        // drops back to 2, and the next pull asks for page 3 again. A failed page
                        // 1 is left as it is.
                        if (page > 1) {
                            TuangouHomeAty.this.page = page - 1;
                        }
                        try {
                            // Both pull states are closed with SUCCEED even on failure, so the
                            // layout stops showing its loading state; any exception is ignored.
                            refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        } catch (Exception e) {
                        }

                    }
                });
    }

    /**
     * 获取商品类型
     */
    public void getTypes() {
        Map<String, String> params = new HashMap();
        params.put("parent_id", "0");
        HttpHelper.postString(MyUrl.GROUP_TYPE, params,
                "group types", new HttpHelper.HttpResult() {


                    @Override
                    public void onSuccess(String result) {
                        // The variant without a toast is used, so a failed category load does not
                        // interrupt the user.
                        if (MyJsonUtil.checkJsonFormatNoToast(result, getApplicationContext())) {
                            TypeInfo data = new Gson().fromJson(result, TypeInfo.class);
                            // types is replaced only when the response has at least one category,
                            // so an empty reply keeps the previous list.
                            if (data.data != null && data.data.size() > 0) {
                                types.clear();
                                types.addAll(data.data);
                            }
                        }

                    }

                    // Errors are ignored; an empty types list later makes chooseType show a toast,
                    // and a pull to refresh tries again.
                    @Override
                    public void onError(String error) {

                    }
                });

    }

    @InjectView(R.id.home_gridViewGallery)
    GridViewGallery homeGridViewGallery;//分类列表

    /**
     * 设置类型列表
     */
    public void setGallery(List<TypeModel> category) {
        List<ChannelInfoBean> galleryList = new ArrayList<ChannelInfoBean>();
        for (int i = 0; i < category.size(); i++) {
            TypeModel info = category.get(i);
            // bean is final and captured per item, so each click sends its own id and ignores the
            // position argument.
            final ChannelInfoBean bean = new ChannelInfoBean(info.id, info.cat_name, info.pic);
            bean.setOnClickListener(new ChannelInfoBean.onGridViewItemClickListener() {
                @Override
                public void ongvItemClickListener(int position) {
                    Intent intent = new Intent(getApplicationContext(), TgShopListAty.class);
                    intent.putExtra("type", bean.getId());
                    startActivity(intent);
                }
            });
            galleryList.add(bean);
        }
        // With 5 columns, six or more categories need two rows. Example: 7 categories give 2 rows,
        // and 4 give 1.
        if (galleryList.size() > 5)
            homeGridViewGallery.setRow(2);
        else
            homeGridViewGallery.setRow(1);
        homeGridViewGallery.setVisibility(View.VISIBLE);
        homeGridViewGallery.setList(galleryList);
    }

    /**
     * Current banner position, shared by onPageSelected and the auto-advance handler.
     */
    private int index;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;//viewpager
    @InjectView(R.id.linear_dian)
    LinearLayout linearDian;//轮播点


    /**
     * 设置广告位
     */
    private void setViewPager(List<IndexInfo.Banner> banner) {
        // Old dots are removed first, so reloading after tv_refresh does not pile up indicators.
        linearDian.removeAllViews();
        List<View> listViews_top = new ArrayList<>();    //循环的viewpager图片列表
        final List<ImageView> list_dians = new ArrayList<>();    //轮播点图片列表
        for (int i = 0; i < banner.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The placeholder is set first; if loadImg throws IllegalArgumentException, the banner
            // keeps the placeholder.
            imageView.setImageResource(R.mipmap.ic_banner);
            final IndexInfo.Banner current = banner.get(i);
            try {
                ImgUtils.loadImg(this, banner.get(i).imgs, R.mipmap.ic_banner, imageView);
            } catch (IllegalArgumentException e) {
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 with a param opens the param as a web page. Type 2 opens a shop
                    // detail screen, where category_id 1 picks ShopDetailAty and any other value
                    // picks TuangouShopDetailAty. Other types, or an empty param, do nothing.
                    if (current.type == 1&&!TextUtils.isEmpty(current.param)) {
                        Intent intent = new Intent(getApplicationContext(), TitleWebAty.class);
                        intent.putExtra("url", current.param);
                        startActivity(intent);
                    } else if (current.type == 2&&!TextUtils.isEmpty(current.param)) {
                        Intent intent = new Intent(getApplicationContext(), current.category_id == 1 ? ShopDetailAty.class : TuangouShopDetailAty.class);
                        intent.putExtra("id", current.param);
                        startActivity(intent);
                    }
                }
            });
            listViews_top.add(imageView);

            ImageView imageVie_dian = new ImageView(this);    //分页控件下的轮播点
            imageVie_dian.setPadding(0, 0, DensityUtil.DipToPixels(this, 5), 0);
            // The first dot starts highlighted because the pager opens on page 0.
            if (i == 0) {
                imageVie_dian.setImageResource(R.drawable.circle_orange);
            } else {
                imageVie_dian.setImageResource(R.drawable.point_orange);
            }
            linearDian.addView(imageVie_dian);
            list_dians.add(imageVie_dian);
        }
        // Dots are hidden when there are zero banners or one banner.
        if (list_dians.size() > 1)
            linearDian.setVisibility(View.VISIBLE);
        else
            linearDian.setVisibility(View.GONE);


        viewPager.setAdapter(new ViewPagerAdpater(listViews_top));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                index = i;
                // A page change by swipe or by timer drops the pending tick and schedules a new
                // one, so the next advance comes 5 seconds after the last change.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 5000);
                for (int j = 0; j < list_dians.size(); j++) {
                    if (j == i) {
                        list_dians.get(j).setImageResource(R.drawable.circle_orange);
                    } else {
                        list_dians.get(j).setImageResource(R.drawable.point_orange);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Each successful index() call schedules a tick; handleMessage removes pending ticks
        // before it schedules the next, which merges duplicate loops into one.
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    /**
     * Message 0 moves the pager forward and wraps around at the end. Example: with 3 pages, index
     * 2 becomes 0 and index 0 becomes 1. It then schedules itself again, so the loop runs until
     * onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {


                case 0:
                    removeMessages(0);
                    if (viewPager != null) {
                        // When there are no banners, the count is 0, so index >= -1 holds and
                        // index stays 0.
                        if (index >= viewPager.getAdapter().getCount() - 1) {
                            index = 0;
                        } else {
                            index = index + 1;
                        }


                        viewPager.setCurrentItem(index);
                        sendEmptyMessageDelayed(0, 5000);
                    }
                    break;
                default:
                    break;
            }


        }
    };

    @Override
    protected void onDestroy() {
        // Clears all pending ticks, so the loop does not go on after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @InjectView(R.id.tv_distance)
    TextView tvDistance;//距离
    @InjectView(R.id.line_distance)
    TextView lineDistance;
    @InjectView(R.id.tv_deal)
    TextView tvDeal;//成交
    @InjectView(R.id.line_deal)
    TextView lineDeal;
    @InjectView(R.id.tv_score)
    TextView tvScore;//评分
    @InjectView(R.id.line_score)
    TextView lineScore;
    @InjectView(R.id.tv_type)
    TextView tvType;//分类
    @InjectView(R.id.ll_type)
    LinearLayout llType;
    @InjectView(R.id.listView)
    ListViewForScrollView listView;//列表
    @InjectView(R.id.ll_list_content)
    LinearLayout llListContent;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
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
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.img_search)
    ImageView imgSearch;
    @InjectView(R.id.tv_distance_copy)
    TextView tvDistanceCopy;
    @InjectView(R.id.line_distance_copy)
    TextView lineDistanceCopy;
    @InjectView(R.id.tv_deal_copy)
    TextView tvDealCopy;
    @InjectView(R.id.line_deal_copy)
    TextView lineDealCopy;
    @InjectView(R.id.tv_score_copy)
    TextView tvScoreCopy;
    @InjectView(R.id.line_score_copy)
    TextView lineScoreCopy;
    @InjectView(R.id.tv_type_copy)
    TextView tvTypeCopy;
    @InjectView(R.id.ll_type_copy)
    LinearLayout llTypeCopy;
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;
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
    @InjectView(R.id.successview)
    SuccessView successview;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;

    /**
     * 清空所有选中
     */
    public void clearView(int sort) {
        tvDistance.setTextColor(getResources().getColor(R.color.text_gray_3));
        tvDistanceCopy.setTextColor(getResources().getColor(R.color.text_gray_3));
        tvScore.setTextColor(getResources().getColor(R.color.text_gray_3));
        tvScoreCopy.setTextColor(getResources().getColor(R.color.text_gray_3));
        tvDeal.setTextColor(getResources().getColor(R.color.text_gray_3));
        tvDealCopy.setTextColor(getResources().getColor(R.color.text_gray_3));
        lineDeal.setVisibility(View.INVISIBLE);
        lineDealCopy.setVisibility(View.INVISIBLE);
        lineDistance.setVisibility(View.INVISIBLE);
        lineDistanceCopy.setVisibility(View.INVISIBLE);
        lineScore.setVisibility(View.INVISIBLE);
        lineScoreCopy.setVisibility(View.INVISIBLE);
        switch (sort) {
            case 1:
                tvDistance.setTextColor(getResources().getColor(R.color.text_red));
                tvDistanceCopy.setTextColor(getResources().getColor(R.color.text_red));
                lineDistance.setVisibility(View.VISIBLE);
                lineDistanceCopy.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvDeal.setTextColor(getResources().getColor(R.color.text_red));
                tvDealCopy.setTextColor(getResources().getColor(R.color.text_red));
                lineDeal.setVisibility(View.VISIBLE);
                lineDealCopy.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvScore.setTextColor(getResources().getColor(R.color.text_red));
                tvScoreCopy.setTextColor(getResources().getColor(R.color.text_red));
                lineScore.setVisibility(View.VISIBLE);
                lineScoreCopy.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 选择分类
     */
    void chooseType() {
        if (types.size() == 0) {
            showToast("未获取到分类信息，请刷新尝试");
        } else {
            List<String> data = new ArrayList<>();
            for (int i = 0; i < types.size(); i++) {
                data.add(types.get(i).cat_name);
            }
            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    try {
                        // The selected id becomes the filter, both bars' labels show its name, and
                        // the list restarts at page 1.
                        type = types.get(options1).id + "";

                        tvType.setText(types.get(options1).cat_name);
                        tvTypeCopy.setText(types.get(options1).cat_name);

                        page = 1;
                        getList(page);
                    } catch (Exception e) {
                        MyLog.out("showBusTypeDialog dismiss = " + e);
                    }
                }
            });
            setBaseProt(builder);
            builder.setTitleText("");
            OptionsPickerView pvOptions = builder.build();
            pvOptions.setPicker(data);
            pvOptions.show();
        }

    }

    /**
     * Sets the picker's shared look and behavior: the button texts, the sizes and colors, the
     * first item selected, no wraparound, and closing when the user taps outside.
     */
    void setBaseProt(OptionsPickerView.Builder builder) {
        builder.setSubmitText("确定")//确定按钮文字

                .setCancelText("取消")//取消按钮文字

                .setSubCalSize(15)//确定和取消文字大小

                .setTitleSize(16)//标题文字大小

                .setTitleColor(0xFFF4F4F4)//标题文字颜色

                .setSubmitColor(0xFFC5333D)//确定按钮文字颜色

                .setCancelColor(0xFFC5333D)//取消按钮文字颜色

                .setTitleBgColor(0xFFFAFAFA)//标题背景颜色

                .setBgColor(0xFFFFFFFF)//滚轮背景颜色

                .setContentTextSize(16)//滚轮文字大小

                .setTextColorCenter(0xFF666666)//设置选中项文字颜色

                .setLinkage(true)//联动效果

                .setLabels("", "", "")//设置选择的三级单位

                .setCyclic(false, false, false)//循环滚动

                .setSelectOptions(0, 0, 0)  //设置默认选中项


                .setOutSideCancelable(true)//点击外部dismiss
        ;

    }
}
