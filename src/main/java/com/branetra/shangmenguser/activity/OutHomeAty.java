/*
 * Shows a takeaway home screen that loads data from three endpoints. One gives a banner carousel
 * and a category grid, one gives the category list for a picker, and one gives a paged, sortable
 * list of shops. Pull-to-refresh, load-more, the sort tabs, the category picker and the refresh
 * button all move the shared fields page, sort and type, then call getList, which reads them for
 * each request. A Handler turns the banner every 5 seconds; the countdown restarts on each page
 * change, and onDestroy clears it. A second copy of the sort bar is kept in the same state, and
 * the two swap visibility as the page scrolls.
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
import com.branetra.shangmenguser.adapter.HomeListAdapter;
import com.branetra.shangmenguser.adapter.ViewPagerAdpater;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.HomeShop;
import com.branetra.shangmenguser.model.HomeShopInfo;
import com.branetra.shangmenguser.model.IndexInfo;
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

/**
 * 外卖Home
 */

public class OutHomeAty extends  BaseActivity {
    /**
     * The view fields are package-private and filled by ButterKnife.inject in onCreate. They are
     * null before that call.
     */
    @InjectView(R.id.tv_title)
    TextView tvTitle;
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
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.linear_dian)
    LinearLayout linearDian;
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;
    @InjectView(R.id.home_gridViewGallery)
    GridViewGallery homeGridViewGallery;
    /**
     * Each sort tab has an underline view, and clearView shows or hides the underline together
     * with the tab's colour.
     */
    @InjectView(R.id.tv_distance)
    TextView tvDistance;
    @InjectView(R.id.line_distance)
    TextView lineDistance;
    @InjectView(R.id.tv_deal)
    TextView tvDeal;
    @InjectView(R.id.line_deal)
    TextView lineDeal;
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
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_search)
    ImageView imgSearch;
    /**
     * These copies mirror the tabs above. The scroll listener decides which bar is visible, and
     * clearView and chooseType update both.
     */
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

    /**
     * The adapter wraps shopList itself. getList changes that list and then calls
     * notifyDataSetChanged, and the item click reads it by position.
     */
    HomeListAdapter adapter;
    List<HomeShop> shopList;

    /**
     * The order matters here. The layout must be set before inject, and inject must run before
     * initView, which uses the views. initView also creates shopList, adapter and types before the
     * requests whose callbacks fill them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tuan);
        ButterKnife.inject(this);
        initView();
        index();
        getTypes();
        getList(page);
    }

    /**初始化views
     *
     */
    public void initView() {
        tvTitle.setText("外卖");
        // The grid has five columns. setGallery picks the number of rows from this width.
        homeGridViewGallery.setNumCol(5);

        shopList=new ArrayList<>();
        adapter=new HomeListAdapter(this,shopList);
        adapter.setCollect(true);
        listView.setAdapter(adapter);
        // position indexes shopList directly, because the adapter shows that list unchanged.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent otherIntent=new Intent(getApplicationContext(), ShopDetailAty.class);
                otherIntent.putExtra("id",shopList.get(position).id);
                startActivity(otherIntent);
            }
        });
        // types must exist before a getTypes callback or chooseType can use it.
        types=new ArrayList<>();
        // 300dp is converted to pixels for the layout's pull area.
        refreshView.setAreaHeight(ScreenUtils.dp2px(300, this));
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Page 1 makes getList clear the list before it adds results. Categories are
                // fetched again only when the earlier fetch left none.
                page = 1;
                getList(page);
                if (types.size()==0)
                    getTypes();
            }
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is bumped before the request and rolled back on error.
                page++;
                getList(page);
            }
        });

        scrollView.setOnMyTouchListener(new PullableScrollview.MyOnTouchLisener() {
            @Override
            public void onMyTouchLisener(int y) {

               // getLocationInWindow fills in [x, y] in window coordinates, and only y is
               // compared.
               int[] type = new int[2];
                llType.getLocationInWindow(type);
                int[] typeCopy = new int[2];
               llTypeCopy.getLocationInWindow(typeCopy);
                // 分类栏滚到置顶栏之上时显示置顶的副本
                if(type[1] < typeCopy[1]-1){
                    llTypeCopy.setVisibility(View.VISIBLE);
                    llType.setVisibility(View.INVISIBLE);
                }else if(type[1] > typeCopy[1]+1){
                    llTypeCopy.setVisibility(View.INVISIBLE);
                    llType.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Each original tab and its copy share one case, so a tap on either bar does the same thing.
     * Sort codes 1, 2 and 3 go to the server as the sort parameter.
     */
    @OnClick({R.id.img_back, R.id.tv_refresh,R.id.img_search,R.id.tv_distance_copy,R.id.tv_distance,
            R.id.tv_type,R.id.tv_type_copy,R.id.tv_deal, R.id.tv_deal_copy, R.id.tv_score, R.id.tv_score_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.img_search:
                Intent intent=new Intent(this,GoodsSearchAty.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.tv_distance:
            case R.id.tv_distance_copy:
                // page is set back to 1 so the new sort replaces the list instead of adding to it.
                page = 1;
                sort=1;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_type:
            case R.id.tv_type_copy:
                chooseType();
                break;
            case R.id.tv_deal:
            case R.id.tv_deal_copy:
                page = 1;
                sort=2;
                clearView(sort);
                getList(page);
                break;
            case R.id.tv_score:
            case R.id.tv_score_copy:
                page = 1;
                sort=3;
                clearView(sort);
                getList(page);
                break;
            // The refresh button requests the shop list and the home data again, but not the
            // categories.
            case R.id.tv_refresh://刷新
                page = 1;
                getList(page);
                index();
                break;
            default:
                break;
        }
    }
    /**获取Home接口
     */
    public void index() {
        // The loading dialog shown here is dismissed in both callbacks.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        HttpHelper.postString(MyUrl.INDEX, params, "index",
                new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String result) {
                        disLoadingDialog();
                        // The error panel is hidden as soon as any reply arrives, even if the JSON
                        // check below fails.
                        llNetworkError.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        // Parsing and the view updates run only when checkJsonFormat accepts the
                        // reply.
                        if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                            IndexInfo.Data indexData = new Gson().fromJson(result, IndexInfo.class).data;
                            //初始化viewpager
                            setViewPager(indexData.lunbo);

                            // A missing or empty category list hides the grid instead of showing
                            // an empty one.
                            if (indexData.category==null||indexData.category.size()==0){
                                homeGridViewGallery.setVisibility(View.GONE);
                            }else{
                                setGallery(indexData.category);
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
     * page is 1-based and is shared by every caller of getList. pageSize is both the request limit
     * and the threshold for load-more. The default sort of 2 matches the deal tab.
     */
    int page=1;
    int pageSize=30;
    int sort=2;
    /**获取商铺列表
     * @param p 页码
     */
    void getList(final int p) {
        // Every parameter is sent as a string. Location comes from HomeToatalAty's static fields
        // and is sent only when latitude is non-zero. A category is sent only once the picker has
        // set type.
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "" + p);
        params.put("sort",""+sort);
        params.put("limit", "" + pageSize);
        if (HomeToatalAty.latitude!=0) {
            params.put("latitude", "" + HomeToatalAty.latitude);
            params.put("longitude", "" + HomeToatalAty.longitude);
        }
        if (!TextUtils.isEmpty(type))
            params.put("category_id",type);
        HttpHelper.postString(MyUrl.GET_SHOP, params, "waimai shop", new HttpHelper.HttpResult() {
            public void onSuccess(String result) {
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                try {
                    // Both finish calls run whichever gesture started the request. Any exception
                    // is logged, and the reply is still handled.
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                } catch (Exception e) {
                    MyLog.out("Exception = " + e);
                }
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    HomeShopInfo shopInfo = new Gson().fromJson(result, HomeShopInfo.class);
                    // Page 1 replaces the list, and later pages add to it.
                    if (p == 1)
                        shopList.clear();
                    if (shopInfo!=null&&shopInfo.data!=null)
                        shopList.addAll(shopInfo.data);
                    adapter.notifyDataSetChanged();

                    if (shopList.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                        llListContent.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                        llListContent.setVisibility(View.GONE);
                    }
                    // Pull-up is allowed only when a full page came back. For example, 30 items
                    // allow another load, while 12 items or a null data field turn it off.
                    if (shopInfo!=null&&shopInfo.data!=null&&shopInfo.data.size() >= pageSize){
                        scrollView.setCanPullUp(true);
                    }else{
                        scrollView.setCanPullUp(false);
                    }
                }
                // On success the dialog is dismissed here, even when the JSON check fails.
                disLoadingDialog();
            }

            public void onError(String error) {
                disLoadingDialog();
                // p is the page this request was made for. If load-more moved page from 2 to 3 and
                // the request fails, page goes back to 2, so the next pull asks for 3 again. A
                // failed page 1 leaves page as it is.
                if (p > 1) {
                    page = p - 1;
                }
                try {
                    refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }catch (Exception e){}
            }
        });
    }
    /**
     * type is the chosen category id as a string. It is null until the picker sets it; after that
     * getList sends it as category_id.
     */
    String type;
    /**获取分类
     */
    public  List<TypeModel> types;
    /**
     * The request sends parent_id "0". types is replaced only when the reply holds at least one
     * entry, so an empty reply keeps the earlier list. On error nothing happens, types stays as it
     * was, and chooseType shows a toast while it is empty.
     */
    public void getTypes(){
        Map<String, String> params = new HashMap<>();
        params.put("parent_id","0");
        HttpHelper.postString(MyUrl.GET_TYPES, params, "group types", new HttpHelper.HttpResult() {
            public void onSuccess(String result) {
                if (MyJsonUtil.checkJsonFormatNoToast(result, getApplicationContext())) {
                    TypeInfo typeInfo = new Gson().fromJson(result,TypeInfo.class);
                    if (typeInfo.data!=null&&typeInfo.data.size()>0){
                        types.clear();
                        types.addAll(typeInfo.data);
                    }
                }
            }

            public void onError(String error) {
            }
        });
    }
    /**
     * One ChannelInfoBean is built for each category. Tapping a bean opens ShopListAty with that
     * bean's id as "type". More than five items use two rows: with five columns, 7 items give 2
     * rows and 4 items give 1 row.
     */
    public void setGallery(List<TypeModel> category){
        final List<ChannelInfoBean> galleryList = new ArrayList<>();
        for (int i=0;i<category.size();i++){
            final TypeModel info=category.get(i);
            final ChannelInfoBean channelInfoBean = new ChannelInfoBean(
                    info.id, info.cat_name,
                    info.pic
            );
            channelInfoBean
                    .setOnClickListener(new ChannelInfoBean.onGridViewItemClickListener() {
                        @Override
                        public void ongvItemClickListener(int index) {
                            Intent intent = new Intent(getApplicationContext(), ShopListAty.class);
                            // The bean's own id is used; the index passed to the callback is
                            // ignored.
                            intent.putExtra("type", channelInfoBean.getId());
                            startActivity(intent);
                        }
                    });
            galleryList.add(channelInfoBean);
        }
        if (galleryList.size() > 5) {
            homeGridViewGallery.setRow(2);
        } else {
            homeGridViewGallery.setRow(1);
        }
        homeGridViewGallery.setVisibility(View.VISIBLE);
        homeGridViewGallery.setList(galleryList);
    }

    /**
     * index holds the current banner page. onPageSelected sets it, and the handler advances it.
     */
    private int index;

    /**
     * The pages and dots are rebuilt on each call, and the old dots are removed first so that
     * repeated index() replies do not add more. Each page shows the placeholder image until its
     * image loads. An IllegalArgumentException from loadImg is ignored, which leaves the
     * placeholder.
     */
    private void setViewPager(List<IndexInfo.Banner> lunbo) {
        linearDian.removeAllViews();
        List<View> listViews_top = new ArrayList<>();
        final List<ImageView> list_dians = new ArrayList<>();

        for (int i = 0; i < lunbo.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.ic_banner);
            final IndexInfo.Banner current=lunbo.get(i);
            try {
                ImgUtils.loadImg(this, lunbo.get(i).imgs, R.mipmap.ic_banner, imageView);
            } catch (IllegalArgumentException e) {
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Type 1 opens param as a web URL, and type 2 opens param as a shop id. Any
                    // other type, or an empty param, does nothing on a tap.
                    if (current.type == 1&&!TextUtils.isEmpty(current.param)) {
                        Intent intent = new Intent(getApplicationContext(), TitleWebAty.class);
                        intent.putExtra("url", current.param);
                        startActivity(intent);
                    } else if (current.type == 2&&!TextUtils.isEmpty(current.param)) {
                        Intent intent = new Intent(getApplicationContext(), ShopDetailAty.class);
                        intent.putExtra("id", current.param);
                        startActivity(intent);
                    }

                }
            });
            listViews_top.add(imageView);

            ImageView imageVie_dian = new ImageView(this);
            imageVie_dian.setPadding(0, 0, DensityUtil.DipToPixels(this, 5), 0);
            // The first dot starts highlighted to match page 0.
            if (i == 0) {
                imageVie_dian.setImageResource(R.drawable.circle_orange);
            } else {
                imageVie_dian.setImageResource(R.drawable.point_orange);
            }
            linearDian.addView(imageVie_dian);
            list_dians.add(imageVie_dian);
        }
        // Dots are shown only when there is more than one banner.
        if (list_dians.size() > 1) {
            linearDian.setVisibility(View.VISIBLE);
        } else {
            linearDian.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new ViewPagerAdpater(listViews_top));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // Removing the pending message and posting it again restarts the full 5-second
                // wait after every page change, including a manual swipe.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 5000);

                for (int i = 0; i < list_dians.size(); i++) {
                    if (i == position) {
                        list_dians.get(i).setImageResource(R.drawable.circle_orange);
                    } else {
                        list_dians.get(i).setImageResource(R.drawable.point_orange);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This starts autoplay. If this method runs again, a second message is posted, but
        // handleMessage removes any pending message 0 before it posts the next one, so one timer
        // remains.
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    /**
     * Message 0 moves the pager forward one page, goes back to 0 after the last page, and posts
     * itself again 5 seconds later. With 3 pages, index runs 0 → 1 → 2 → 0.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    removeMessages(0);
                    if (viewPager == null) {
                    } else {
                        if (index >= viewPager.getAdapter().getCount() - 1) {
                            index = 0;
                        } else {
                            index++;
                        }
                        viewPager.setCurrentItem(index);
                        sendEmptyMessageDelayed(0, 5000);
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };


    /**
     * All three sort tabs in both bars are first set to gray with their underlines hidden. Then
     * the pair for sort is turned red and underlined. Any value other than 1, 2 or 3 leaves them
     * all plain. The type tab is not changed here.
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

    /**选择分类
     */
    void chooseType() {
        if (types.size()==0){
            showToast("未获取到分类信息，请刷新尝试");
            return;
        }
        List<String> data = new ArrayList<>();
        for (int i=0;i<types.size();i++){
            data.add(types.get(i).cat_name);
        }
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    // type and the tab labels are set before getList runs, so the request already
                    // carries the new category. The list restarts at page 1. Any exception is
                    // logged, and the list is not reloaded.
                    type="" + types.get(options1).id;
                    tvType.setText(types.get(options1).cat_name);
                   tvTypeCopy.setText(types.get(options1).cat_name);
                    page = 1;
                    getList(page);
                } catch (Exception exc) {
                    MyLog.out("showBusTypeDialog dismiss = " + exc);
                }
            }
        });
        setBaseProt(builder);
        builder.setTitleText("");
        OptionsPickerView pvOptions = builder.build();
        pvOptions.setPicker(data);//一级选择器
        pvOptions.show();
    }

    /**
     * This applies the picker's shared styling. setSelectOptions(0, 0, 0) preselects the first
     * category. Only the first level gets data, through setPicker(data) in chooseType.
     */
    void setBaseProt(OptionsPickerView.Builder builder) {
        builder.setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(0xfff4f4f4)//标题文字颜色
                .setSubmitColor(0xffc5333d)//确定按钮文字颜色
                .setCancelColor(0xffc5333d)//取消按钮文字颜色
                .setTitleBgColor(0xfffafafa)//标题背景颜色
                .setBgColor(0xffffffff)//滚轮背景颜色
                .setContentTextSize(16)//滚轮文字大小
                .setTextColorCenter(0xff666666)
                .setLinkage(true)//设置是否联动
                .setLabels("", "", "")//设置选择的三级单位
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true);//点击外部消散
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so the carousel stops posting
        // once the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
