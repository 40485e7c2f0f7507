/*
 * Runs the app's home screen: a banner carousel, a category grid, five promotional images, and a
 * paged list of shops that can be sorted and filtered by category. onCreate binds the views,
 * requests the advertising data and the category list, prepares the location client, checks
 * location permissions before starting it, and asks for pending bonus items. A location fix
 * reaches the handler as message 1, which reloads the advertising data and the first page of
 * shops. The handler also drives the five-second carousel through message 0. The shop list is
 * shaped by shared fields that getList reads on every call: page, sort, type and the static
 * latitude and longitude. Pull refresh, load more, the sort tabs, the category picker, the address
 * picker and the retry button each change these fields and then call getList.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.pulltorefresh_lib.SuccessView;
import com.branetra.shangmenguser.MyApplication;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.run.AddRunAty;
import com.branetra.shangmenguser.activity.tuangou.TgShopListAty;
import com.branetra.shangmenguser.activity.tuangou.TuangouHomeAty;
import com.branetra.shangmenguser.activity.tuangou.TuangouShopDetailAty;
import com.branetra.shangmenguser.adapter.HomeListAdapter;
import com.branetra.shangmenguser.adapter.ViewPagerAdpater;
import com.branetra.shangmenguser.bdaddress.BaiduMapActivity;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.HomeBounsDialog;
import com.branetra.shangmenguser.model.HomeBounsModel;
import com.branetra.shangmenguser.model.HomeShop;
import com.branetra.shangmenguser.model.HomeShopInfo;
import com.branetra.shangmenguser.model.IndexInfo;
import com.branetra.shangmenguser.model.TypeInfo;
import com.branetra.shangmenguser.model.TypeModel;
import com.branetra.shangmenguser.util.DensityUtil;
import com.branetra.shangmenguser.util.ImgUtils;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.util.PermissionUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.branetra.shangmenguser.view.gridgallery.ChannelInfoBean;
import com.branetra.shangmenguser.view.gridgallery.GridViewGallery;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeToatalAty extends BaseActivity {

    /**
     * The Handler is created with the Looper of the thread that builds the activity, so location
     * results posted here update views on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0://自动轮播
                    removeMessages(0);
                    if (viewPager != null) {
                        // Wraps to the first page after the last one. With 3 banners, index 2
                        // becomes 0 and index 1 becomes 2. With an empty adapter, getCount() - 1
                        // is -1, so index is set to 0.
                        if (index >= viewPager.getAdapter().getCount() - 1) {
                            // 如果到了最后一个item
                            index = 0;
                        } else {

                            index++;
                        }
                        viewPager.setCurrentItem(index);
                        handler.sendEmptyMessageDelayed(0, 5000);
                    }
                    break;
                // city was already stored by the location listener. The list restarts at page 1 so
                // that the new coordinates apply from the top.
                case 1://定位成功
                    tvAddress.setText(city);
                    page = 1;
                    index();//首页广告
                    getList(page);
                    break;
                case 2://定位失败
                    tvAddress.setText("定位失败，请刷新重试");
                    break;
            }
        }
    };

    /**
     * Current carousel page. The handler advances it, and onPageSelected overwrites it after a
     * manual swipe.
     */
    private int index = 0;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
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
    @InjectView(R.id.successview)
    SuccessView successview;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.ll_out)
    LinearLayout llOut;
    @InjectView(R.id.ll_tuan)
    LinearLayout llTuan;
    @InjectView(R.id.ll_point)
    LinearLayout llPoint;
    @InjectView(R.id.ll_find)
    LinearLayout llFind;
    @InjectView(R.id.ll_run)
    LinearLayout llRun;
    @InjectView(R.id.home_gridViewGallery)
    GridViewGallery homeGridViewGallery;
    @InjectView(R.id.img_left)
    ImageView imgLeft;
    @InjectView(R.id.img_mid_top)
    ImageView imgMidTop;
    @InjectView(R.id.img_right_top)
    ImageView imgRightTop;
    @InjectView(R.id.img_mid_bottom)
    ImageView imgMidBottom;
    @InjectView(R.id.img_right_bottom)
    ImageView imgRightBottom;
    @InjectView(R.id.tv_deal)
    TextView tvDeal;
    @InjectView(R.id.line_deal)
    TextView lineDeal;
    @InjectView(R.id.tv_distance)
    TextView tvDistance;
    @InjectView(R.id.line_distance)
    TextView lineDistance;
    @InjectView(R.id.tv_score)
    TextView tvScore;
    @InjectView(R.id.line_score)
    TextView lineScore;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.ll_type)
    LinearLayout llType;
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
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
    @InjectView(R.id.tv_search)
    TextView tvSearch;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.rl_top)
    RelativeLayout rlTop;
    @InjectView(R.id.tv_deal_copy)
    TextView tvDealCopy;
    @InjectView(R.id.line_deal_copy)
    TextView lineDealCopy;
    @InjectView(R.id.tv_distance_copy)
    TextView tvDistanceCopy;
    @InjectView(R.id.line_distance_copy)
    TextView lineDistanceCopy;
    @InjectView(R.id.tv_score_copy)
    TextView tvScoreCopy;
    @InjectView(R.id.line_score_copy)
    TextView lineScoreCopy;
    @InjectView(R.id.tv_type_copy)
    TextView tvTypeCopy;
    @InjectView(R.id.ll_type_copy)
    LinearLayout llTypeCopy;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.linear_dian)
    LinearLayout linearDian;
    /**
     * The adapter wraps the same shopList instance, so the list is mutated in place and must not
     * be reassigned.
     */
    HomeListAdapter adapter;
    /**
     * Request code for the map address picker. It is matched in onActivityResult together with
     * RESULT_OK.
     */
    static final int CHOOSE_ADDRESS = 1324;
    List<HomeShop> shopList;
    /**
     * The page number is 1-based. It is reset to 1 for every new query, incremented by load more,
     * and stepped back by one in getList's onError when a later page fails.
     */
    int page = 1;
    /**
     * Sent as "limit". A response with at least this many shops is what enables pulling up for the
     * next page.
     */
    int pageSize = 30;
    int sort = 2;//1：距离 2：热门 3：好评

    public List<TypeModel> types;
    /**
     * Category id taken from the picker. While it is null or empty, getList sends no category
     * filter.
     */
    String type;
    String city;

    /**
     * The coordinates are static, so they outlive this activity instance. A latitude of 0 is
     * treated as "no location yet" by getList and by the retry button.
     */
    public static double latitude;
    public static double longitude;
    LocationClient mLocationClient;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0.
     */
    long clickTime;

    /**
     * The order matters. inject must run before initView, because initView uses the bound views.
     * initLocation must create the client before checkLocation can call getLocation, which starts
     * that client.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_total);
        ButterKnife.inject(this);
        initView();
        index();//首页广告
        getTypes();
        initLocation();//初始化定位
        checkLocation();//定位
        getBouns();
    }

    public void initView() {
        // The category grid shows 5 items per row in a single row.
        homeGridViewGallery.setNumCol(5);
        homeGridViewGallery.setRow(1);

        shopList = new ArrayList<>();
        adapter = new HomeListAdapter(this, shopList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes shopList directly. This holds because the adapter is built on
                // that same list.
                Intent intent = new Intent(getApplicationContext(), ShopDetailAty.class);
                intent.putExtra("id", shopList.get(position).id);
                startActivity(intent);
            }
        });

        // types is created before onCreate calls getTypes, so the list exists when the response
        // callback fills it.
        types = new ArrayList<>();
        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull refresh restarts at page 1. It requests the categories again only when the
                // earlier request left the list empty.
                page = 1;
                getList(page);
                if (types.size() == 0) {
                    getTypes();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request is made. getList's onError moves it back
                // if the request fails.
                page++;
                getList(page);
            }
        });

        // Compares the on-screen y of the in-list strip with the pinned copy. For example, llType
        // at y=100 and llTypeCopy at y=150 shows the copy and hides the original. When the two
        // values are within 1 px of each other, neither visibility changes.
        scrollView.setOnMyTouchListener(new PullableScrollview.MyOnTouchLisener() {
            @Override
            public void onMyTouchLisener(int y) {
                int[] location = new int[2];
                llType.getLocationInWindow(location);
                int[] locationCopy = new int[2];
                llTypeCopy.getLocationInWindow(locationCopy);

                if (location[1] < locationCopy[1] - 1) {
                    llTypeCopy.setVisibility(View.VISIBLE);
                    llType.setVisibility(View.INVISIBLE);
                } else if (location[1] > locationCopy[1] + 1) {
                    llTypeCopy.setVisibility(View.INVISIBLE);
                    llType.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 首页广告
     */
    public void index() {
        // The loading dialog is dismissed in both callbacks.
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        HttpHelper.postString(MyUrl.INDEX_ALL, map, "index", new HttpHelper.HttpResult() {

            @Override
            public void onSuccess(String s) {
                disLoadingDialog();
                // A successful response hides the network error panel and shows the content again.
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // The response is only parsed when MyJsonUtil.checkJsonFormat accepts it.
                // Otherwise the banners, grid and images keep their previous content.
                if (MyJsonUtil.checkJsonFormat(s, getApplicationContext())) {
                    IndexInfo.Data data = new Gson().fromJson(s, IndexInfo.class).data;
                    setViewPager(data.lunbo);
                    setGallery(data.category);

                    Glide.with(HomeToatalAty.this).load(data.home_left.imgs).into(imgLeft);
                    Glide.with(HomeToatalAty.this).load(data.home_middle_top.imgs).into(imgMidTop);
                    Glide.with(HomeToatalAty.this).load(data.home_middle_down.imgs).into(imgMidBottom);
                    Glide.with(HomeToatalAty.this).load(data.home_middle_right_top.imgs).into(imgRightTop);
                    Glide.with(HomeToatalAty.this).load(data.home_middle_right_down.imgs).into(imgRightBottom);

                    // The listeners are replaced on every successful response. Each one captures
                    // the banner object from this response, and goActivity reads it only when the
                    // image is clicked.
                    imgLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goActivity(data.home_left);
                        }
                    });
                    imgMidTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goActivity(data.home_middle_top);
                        }
                    });
                    imgMidBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goActivity(data.home_middle_down);
                        }
                    });
                    imgRightTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goActivity(data.home_middle_right_top);
                        }
                    });
                    imgRightBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goActivity(data.home_middle_right_down);
                        }
                    });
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
     * Nothing happens when param is empty. Type 1 opens param as a web URL. Type 2 opens a shop
     * detail screen with param as the id: ShopDetailAty when category_id is 1, otherwise
     * TuangouShopDetailAty. Any other type is ignored.
     */
    void goActivity(IndexInfo.Banner add) {
        //type类型(1H5 2商品 )
        if (!TextUtils.isEmpty(add.param)) {
            if (add.type == 1) {
                Intent intent = new Intent(getApplicationContext(), TitleWebAty.class);
                intent.putExtra("url", add.param);
                startActivity(intent);
            } else if (add.type == 2) {
                if (add.category_id == 1) {
                    Intent intent = new Intent(getApplicationContext(), ShopDetailAty.class);
                    intent.putExtra("id", add.param);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), TuangouShopDetailAty.class);
                    intent.putExtra("id", add.param);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 获取分类列表
     */
    public void getTypes() {
        Map<String, String> map = new HashMap<>();
        // The category request sends parent_id "0".
        map.put("parent_id", "0");
        HttpHelper.postString(MyUrl.GET_TYPES, map, "group types", new HttpHelper.HttpResult() {

            @Override
            public void onSuccess(String s) {
                if (MyJsonUtil.checkJsonFormatNoToast(s, getApplicationContext())) {
                    TypeInfo info = new Gson().fromJson(s, TypeInfo.class);
                    // types is only replaced when the response holds at least one category, so an
                    // empty reply keeps the earlier list. Errors are ignored, and an empty list
                    // makes chooseType show a toast.
                    if (info.data != null && info.data.size() > 0) {
                        types.clear();
                        types.addAll(info.data);
                    }
                }
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    /**
     * 获取商家列表
     *
     * @param page 页码
     */
    void getList(final int page) {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("sort", sort + "");
        map.put("limit", pageSize + "");
        // When latitude is still 0, both coordinates are left out of the request.
        if (latitude != 0) {
            map.put("latitude", latitude + "");
            map.put("longitude", longitude + "");
        }
        if (!TextUtils.isEmpty(type))
            map.put("category_id", type);

        HttpHelper.postString(MyUrl.GET_SHOP, map, "waimai shop", new HttpHelper.HttpResult() {

            @Override
            public void onSuccess(String s) {
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both pull states are closed, whichever one started this request. A failure there
                // is only logged.
                try {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                } catch (Exception e) {
                    MyLog.out("Exception = " + e);
                }
                if (MyJsonUtil.checkJsonFormat(s, getApplicationContext())) {
                    HomeShopInfo info = new Gson().fromJson(s, HomeShopInfo.class);
                    // Page 1 replaces the whole list, and any later page appends to it.
                    if (page == 1) {
                        shopList.clear();
                    }
                    if (info != null && info.data != null) {
                        shopList.addAll(info.data);
                    }
                    adapter.notifyDataSetChanged();
                    // Chooses between the empty-state panel and the list based on the accumulated
                    // list, not only the latest page.
                    if (shopList.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                        llListContent.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                        llListContent.setVisibility(View.GONE);
                    }
                    // Pulling up is enabled only after a full page. For example, with pageSize 30,
                    // a page of 30 shops allows another load, while 12 shops ends paging.
                    if (info != null && info.data != null && info.data.size() >= pageSize) {
                        scrollView.setCanPullUp(true);
                    } else {
                        scrollView.setCanPullUp(false);
                    }
                }
                // The dialog is dismissed even when the format check rejects the response.
                disLoadingDialog();
            }

            @Override
            public void onError(String s) {
                disLoadingDialog();
                // Reverts the advance made by onLoadMore through the field, which the parameter
                // shadows. For example, if a load from page 2 to 3 fails, page goes back to 2 and
                // the next pull asks for 3 again.
                if (page > 1) {
                    HomeToatalAty.this.page = page - 1;
                }
                try {
                    // A failed request only closes the pull states. The current list and the error
                    // panel are left as they are.
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 加载全部服务
     *
     * @param category
     */
    public void setGallery(List<TypeModel> category) {
        // Builds one grid cell per category, in response order, and replaces the grid's whole list
        // at the end.
        List<ChannelInfoBean> haveList = new ArrayList<ChannelInfoBean>();//已经添加的
        for (int i = 0; i < category.size(); i++) {
            final TypeModel typeModel = category.get(i);
            final ChannelInfoBean info = new ChannelInfoBean(typeModel.id, typeModel.cat_name, typeModel.pic);
            info.setOnClickListener(new ChannelInfoBean.onGridViewItemClickListener() {
                @Override
                public void ongvItemClickListener(int position) {
                    // The click target depends on the category's type field: type 1 opens
                    // ShopListAty, type 2 opens TgShopListAty, and any other type does nothing.
                    // Both screens receive the cell's name and id.
                    if (typeModel.type == 1) {
                        Intent intent = new Intent(getApplicationContext(), ShopListAty.class);
                        intent.putExtra("typeName", "" + info.getName());
                        intent.putExtra("type", info.getId());
                        startActivity(intent);
                    } else if (typeModel.type == 2) {//团购
                        Intent intent = new Intent(getApplicationContext(), TgShopListAty.class);
                        intent.putExtra("title", "" + info.getName());
                        intent.putExtra("type", info.getId());
                        startActivity(intent);
                    }
                }
            });
            haveList.add(info);
        }
        homeGridViewGallery.setRow(1);
        homeGridViewGallery.setList(haveList);
    }

    /**
     * 上轮播图和小圆点
     */
    private void setViewPager(List<IndexInfo.Banner> banner) {
        // The old dots are removed first, so that calling index() again does not add a second set.
        linearDian.removeAllViews();
        List<View> views = new ArrayList<View>();
        List<ImageView> list_dians = new ArrayList<ImageView>();
        for (int i = 0; i < banner.size(); i++) {
            final ImageView imageView = new ImageView(HomeToatalAty.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The placeholder is shown until ImgUtils loads the banner image. It stays if that
            // call throws IllegalArgumentException, which is swallowed below.
            imageView.setImageResource(R.mipmap.ic_banner);
            final IndexInfo.Banner current = banner.get(i);
            try {
                ImgUtils.loadImg(HomeToatalAty.this, banner.get(i).imgs, R.mipmap.ic_banner, imageView);
            } catch (IllegalArgumentException e) {
            }

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //type类型(1H5 2商品 )
                    if (current.type == 1 && !TextUtils.isEmpty(current.param)) {
                        Intent intent = new Intent(getApplicationContext(), TitleWebAty.class);
                        intent.putExtra("url", current.param);
                        startActivity(intent);
                    } else if (current.type == 2 && !TextUtils.isEmpty(current.param)) {
                        if (current.category_id == 1) {
                            Intent intent = new Intent(getApplicationContext(), ShopDetailAty.class);
                            intent.putExtra("id", current.param);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), TuangouShopDetailAty.class);
                            intent.putExtra("id", current.param);
                            startActivity(intent);
                        }
                    }
                }
            });
            views.add(imageView);

            // 动态添加小点
            ImageView imageViedianView = new ImageView(HomeToatalAty.this);
            // Adds 5 dp of right padding, converted to pixels, so that the dots are spaced apart.
            imageViedianView.setPadding(0, 0, DensityUtil.DipToPixels(HomeToatalAty.this, 5), 0);
            // The first dot starts highlighted to match page 0.
            if (i == 0) {
                imageViedianView.setImageResource(R.drawable.circle_orange);
            } else {
                imageViedianView.setImageResource(R.drawable.point_orange);
            }
            linearDian.addView(imageViedianView);
            list_dians.add(imageViedianView);
        }
        // The dot row is shown only when there are at least two banners.
        if (list_dians.size() > 1) {
            linearDian.setVisibility(View.VISIBLE);
        } else {
            linearDian.setVisibility(View.GONE);
        }
        // 设置adapter
        viewPager.setAdapter(new ViewPagerAdpater(views));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int arg0) {
                // Keeps index in step with manual swipes and restarts the five-second wait, so
                // that a swipe gets a full interval before the next advance.
                index = arg0;
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 5000);

                // Exactly one dot, the selected page's dot, uses circle_orange.
                for (int i = 0; i < list_dians.size(); i++) {
                    if (i == arg0) {
                        list_dians.get(i).setImageResource(R.drawable.circle_orange);
                    } else {
                        list_dians.get(i).setImageResource(R.drawable.point_orange);
                    }
                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Starts the carousel chain. Repeated calls can queue extra messages, which the handler's
        // removeMessages(0) collapses on the next tick.
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    /**
     * PermissionUtil returns the location permissions that are still missing. If any are missing,
     * they are requested with code 101. Otherwise the location client is started straight away.
     */
    void checkLocation() {//动态权限
        MyLog.out("checkLocation");
        List<String> perms = new ArrayList<>();
        perms.add(Manifest.permission.ACCESS_COARSE_LOCATION);//权限组1
        perms.add(Manifest.permission.ACCESS_FINE_LOCATION);//权限组1
        List<String> permission = PermissionUtil.checkPermisson(HomeToatalAty.this, perms);
        if (permission.size() > 0) {//有权限没有通过，需要申请
            PermissionUtil.requestPerms(HomeToatalAty.this, 101, permission);
        } else {//说明权限都已经通过，可以做你想做的事情去
            getLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks only when every requested permission was granted, so a denial does not
        // trigger the request again.
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // The check runs again whatever the request code was. Now that nothing is missing, it
        // reaches getLocation.
        checkLocation();
    }

    /**
     * Builds the client without starting it. getLocation starts it.
     */
    public void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                // The coordinates are stored even when city is empty, so getList can use them
                // while the address label shows the failure.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                city = location.getCity();
                if (!TextUtils.isEmpty(city)) {
                    MyApplication.adCode = location.getAdCode();
                    handler.sendEmptyMessage(1);
                    // The client is stopped after the first fix that has a city, so message 1
                    // reloads the screen only once per start. On failure, the client keeps running
                    // and tries again every scan interval.
                    mLocationClient.stop();
                } else {//定位失败
                    handler.sendEmptyMessage(2);
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Coordinates are in Baidu's bd09ll system, which is the form later passed to GeoCoder as
        // a LatLng.
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setIsNeedAddress(true);
        // The interval between repeated fixes is 10000 ms while the client runs.
        option.setScanSpan(10000);// 10秒获取一次定位
        mLocationClient.setLocOption(option);
    }

    /**
     * Called after the permission check passes, or from the retry button when no coordinates are
     * known yet.
     */
    public void getLocation() {
        mLocationClient.start();
    }

    /**
     * Every id listed here is wired by the injector to call this method, so the cases are chosen
     * by view id.
     */
    @OnClick({R.id.tv_distance, R.id.tv_distance_copy, R.id.tv_type,
            R.id.ll_search, R.id.tv_deal, R.id.tv_score, R.id.tv_deal_copy, R.id.tv_score_copy, R.id.tv_type_copy,
            R.id.ll_out, R.id.ll_tuan, R.id.ll_point, R.id.ll_find, R.id.ll_run, R.id.tv_refresh, R.id.tv_address})
    public void onClick(View view) {
        switch (view.getId()) {
            // The picked location comes back through onActivityResult with CHOOSE_ADDRESS.
            case R.id.tv_address://定位区域
                startActivityForResult(new Intent(this, BaiduMapActivity.class), CHOOSE_ADDRESS);
                break;
            case R.id.ll_out://外卖
                Intent intent5 = new Intent(this, OutHomeAty.class);
                startActivity(intent5);
                break;
            case R.id.ll_tuan://团购
                Intent intent6 = new Intent(this, TuangouHomeAty.class);
                startActivity(intent6);
                break;
            case R.id.ll_point://积分商城
                // The points entry and the errand entry (ll_run) open LoginActivity instead when
                // the user is not logged in.
                if (!MySharedPrefrenceUtil.isLogin(getApplicationContext())) {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    Intent intent4 = new Intent(this, IntegralAty.class);
                    intent4.putExtra("from", 1);
                    startActivityForResult(intent4, 1);
                }
                break;
            case R.id.ll_find://发现
                Intent intent2 = new Intent(this, FindAty.class);
                startActivity(intent2);
                break;
            case R.id.ll_run://跑腿
                if (!MySharedPrefrenceUtil.isLogin(getApplicationContext())) {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    Intent intent3 = new Intent(this, AddRunAty.class);
                    startActivity(intent3);
                }
                break;
            // Retry reloads the advertising data. If coordinates are known, it also reloads page
            // 1. If not, it starts location, and a fix with a city reloads the list through
            // message 1.
            case R.id.tv_refresh:
                index();//首页广告
                if (latitude != 0) {
                    page = 1;
                    getList(page);
                } else {
                    getLocation();//定位
                }
                break;
            // Each pair of sort tabs shares a case. A click resets to page 1, stores the sort code
            // (1, 3 or 2), repaints both strips and fetches again.
            case R.id.tv_distance:
            case R.id.tv_distance_copy:
                page = 1;
                sort = 1;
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
            case R.id.tv_deal:
            case R.id.tv_deal_copy:
                page = 1;
                sort = 2;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_type:
            case R.id.tv_type_copy:
                // The category picker runs its own getList after a selection is made.
                chooseType();
                break;
            case R.id.ll_search:
                Intent intent = new Intent(this, GoodsSearchAty.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Greys all six labels and hides all six underlines, then highlights the matching pair in both
     * strips. A sort value other than 1, 2 or 3 leaves everything grey.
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
            case 3:
                tvScore.setTextColor(getResources().getColor(R.color.text_red));
                tvScoreCopy.setTextColor(getResources().getColor(R.color.text_red));

                lineScore.setVisibility(View.VISIBLE);
                lineScoreCopy.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvDeal.setTextColor(getResources().getColor(R.color.text_red));
                tvDealCopy.setTextColor(getResources().getColor(R.color.text_red));

                lineDeal.setVisibility(View.VISIBLE);
                lineDealCopy.setVisibility(View.VISIBLE);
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
            //选项1
            final List<String> options1Items = new ArrayList<String>();
            // Picker rows follow the order of types, so the selected index maps straight back to a
            // TypeModel.
            for (int i = 0; i < types.size(); i++) {
                options1Items.add(types.get(i).cat_name);
            }

            //条件选择器
            OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    try {
                        // The selected category id becomes the category_id filter and both type
                        // labels are updated. Any exception is logged and the selection is then
                        // ignored.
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
            // Applies the shared picker styling before build().
            setBaseProt(builder);
            // An empty title means the title bar shows no text.
            builder.setTitleText("");
            OptionsPickerView pvOptions = builder.build();
            pvOptions.setPicker(options1Items);
            pvOptions.show();
        }
    }

    void setBaseProt(OptionsPickerView.Builder builder) {
        builder.setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)
                .setTitleSize(16)//标题文字大小
                .setTitleColor(Color.parseColor("#F4F4F4"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#C5333D"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#C5333D"))//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#FAFAFA"))//标题背景颜色
                .setBgColor(Color.parseColor("#FFFFFF"))//滚轮背景颜色
                .setContentTextSize(16)//滚轮文字大小
                .setTextColorCenter(Color.parseColor("#666666"))//设置选中项文字颜色
                .setLinkage(true)//设置是否联动
                .setLabels("", "", "")//设置显示的标签
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)//设置默认选中项
                .setOutSideCancelable(true);//点击外部dismiss
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the map picker is handled here.
        if (requestCode == CHOOSE_ADDRESS && resultCode == RESULT_OK) {
            latitude = data.getDoubleExtra("latitude", 0.0);
            longitude = data.getDoubleExtra("longitude", 0.0);
            // Both coordinates must be nonzero. If not, the static fields still keep the zeros
            // that were just read, so later getList calls send no coordinates.
            if (latitude != 0 && longitude != 0) {
                // Reverse geocoding updates the city label and the advertising data
                // asynchronously, while the list reloads at once with the new coordinates.
                codeAddress(latitude, longitude);
                page = 1;
                getList(page);
            } else {
                tvAddress.setText("定位失败");
            }
        }
    }

    /**
     * The parameters shadow the static fields, but here they hold the same values. A new GeoCoder
     * is created on each call and destroyed once its result arrives, whether or not the lookup
     * succeeded.
     */
    public void codeAddress(double latitude, double longitude) {
        final GeoCoder geoCoder = GeoCoder.newInstance();
        //定义位置搜索监听器
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            //地理编码查询结果回调，如果是根据百度提供的行政区域关键字，能查到该位置的经纬度
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            //反地理编码查询结果回调，能够将地理位置的经纬度转化为具体的地理信息
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On success, the area code is stored, the city label is updated from the first
                // POI when one exists, and index() is called again.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    MyApplication.adCode = result.getAdcode() + "";
                    if (result.getPoiList() != null && result.getPoiList().size() > 0) {
                        city = result.getPoiList().get(0).city;
                        tvAddress.setText(city);
                    }
                    index();//首页广告
                }
                //不用时，释放检索对象
                geoCoder.destroy();
            }
        };
        //设置反地理编码查询监听器
        geoCoder.setOnGetGeoCodeResultListener(listener);
        //调用反地理编码
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                //参数是经纬度
                .location(new LatLng(latitude, longitude)));
    }

    /**
     * 获取未查看的红包
     */
    public void getBouns() {
        // The response is parsed only when the format check passes. The dialog is shown only for a
        // non-empty list, and errors are ignored.
        Map<String, String> map = getHashMap();
        HttpHelper.postString(this, MyUrl.GET_BOUNS, map, "home bouns", new HttpHelper.HttpResult() {

            @Override
            public void onSuccess(String s) {
                if (MyJsonUtil.checkJsonFormatNoToast(s, getApplicationContext())) {
                    HomeBounsModel com = new Gson().fromJson(s, HomeBounsModel.class);
                    List<HomeBounsModel.Bouns> data = com.data;
                    if (data != null && data.size() > 0) {
                        HomeBounsDialog homeBounsDialog = new HomeBounsDialog(HomeToatalAty.this, data);
                        homeBounsDialog.show();
                    }
                }
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears every pending message, which ends the carousel chain and drops any queued
        // location result. The location client is stopped as well.
        handler.removeCallbacksAndMessages(null);
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override//再次点击退出
    public void onBackPressed() {
        // A first press, or one more than 3000 ms after the last hint, shows the hint and records
        // the time. For example, a hint at t=10000 followed by a press at t=12000 gives 2000 ms,
        // so the second press exits. Because clickTime starts at 0, the first press always shows
        // the hint.
        if (System.currentTimeMillis() - clickTime > 3000) {
            showToast("再次点击退出应用");
            clickTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

}
