/*
 * Runs the hot-news screen: a category tab strip, an auto-advancing banner of top stories, and a
 * paged story list inside a pull-to-refresh layout. Every list load goes through getList, which
 * posts the current type, keyword and page and, on success, rebuilds the banner and replaces or
 * appends list rows. The fields type, keyword and page are shared state that tab selection, search
 * results, pull-down, pull-up and the refresh text change before calling it. getNewsType fills
 * typeList and builds the tabs once, and only after that does tab selection drive reloads. Tapping
 * a banner image or a list row opens NewsDetailAty with that story's id and title.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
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

import com.bumptech.glide.Glide;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.HotNewsAdapter;
import com.branetra.shangmenguser.adapter.ViewPagerAdpater;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.NewsTypePop;
import com.branetra.shangmenguser.model.NewsContentModel;
import com.branetra.shangmenguser.model.NewsTypeModel;
import com.branetra.shangmenguser.util.DensityUtil;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotNewsAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_search)
    ImageView imgSearch;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.img_all_type)
    ImageView imgAllType;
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
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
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
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.refreshView)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.tv_news_title)
    TextView tv_news_title;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;

    HotNewsAdapter adapter;

    /**
     * Created once in initView and never replaced, so the adapter keeps seeing it; page 1 results
     * clear it and later pages append to it.
     */
    public List<NewsContentModel.NewsContent> list;
    /**
     * Next page to request, starting at 1.
     */
    int page = 1;

    /**
     * Holds the categories in tab order, so a tab's position indexes its entry. initView starts it
     * empty and getNewsType replaces it with the server's list.
     */
    List<NewsTypeModel.NewsType> typeList;
    NewsTypePop typePop;

    /**
     * Category id sent as type_id; null until the user picks a tab, so the first loads go out
     * without a category filter.
     */
    String type;
    /**
     * Set from the search screen's result and kept for every later request, including tab changes
     * and refreshes.
     */
    String keyword;
    /**
     * Request code for the search screen, checked again in onActivityResult.
     */
    final int GET_KEYWORD = 1;

    /**
     * Auto-advances the banner every 5000 ms. Only message 0 is used; each pass removes pending 0s
     * before posting the next, so at most one tick is queued. Pending ticks are cleared in
     * onDestroy.
     */
    private Handler imageHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:///handler向后执行,传一个为0的标示
                    // Drops any other pending tick, such as one posted from onPageSelected during
                    // setCurrentItem below or by a repeated setViewPager call, before this pass
                    // posts its own.
                    imageHander.removeMessages(0);
                    // If the view has been cleared, the loop stops here without rescheduling.
                    if (viewPager == null) {
                        return;
                    }
                    //如果viewpager 的当前item和adapter中的itens[]等长
                    if (index >= viewPager.getAdapter().getCount() - 1) {
                        //重置viewpager的索引
                        index = 0;
                    } else {
                        // With 3 pages the index runs 0, 1, 2 and then wraps from 2 back to 0,
                        // since 2 >= 3 - 1.
                        index++;
                    }
                    //显示当前viewpager
                    viewPager.setCurrentItem(index);
                    //使用handler每隔五秒发送消息
                    imageHander.sendEmptyMessageDelayed(0, 5000 );
                    break;
            }
        }
    };
    /**
     * Position the banner shows; the handler advances it and onPageSelected overwrites it after
     * any page change.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.inject so the ids can be found, and the views
        // must be bound before initView touches them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_find_no);
        tvNoData.setText("暂无新闻！");
        list = new ArrayList<>();
        adapter = new HotNewsAdapter(this, list);
        listView.setAdapter(adapter);

        // Reads the tapped row from list by position and sends its id and title to the detail
        // screen.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), NewsDetailAty.class);
                intent.putExtra("id", list.get(position).id);
                intent.putExtra("title", list.get(position).title);
                startActivity(intent);
            }
        });

        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down always restarts at page 1, and it fetches categories again only if
                // none have arrived yet, as happens when the first getNewsType failed.
                page = 1;
                getList(page);
                if (typeList == null || typeList.size() == 0)
                    getNewsType();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is raised before the request and lowered again on error.
                page++;
                getList(page);
            }
        });


        // The first load runs before any tab is chosen, so it is sent without type_id. typeList is
        // then set so the type pop-up has a non-null list even before getNewsType answers.
        getList(page);
        typeList = new ArrayList<>();
        getNewsType();

    }

    /**
     * One handler serves the four views bound to it; it branches on the clicked view's id.
     */
    @OnClick({R.id.img_back, R.id.img_search, R.id.tv_refresh, R.id.img_all_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_search:
                startActivityForResult(new Intent(HotNewsAty.this, NewsSearchAty.class), GET_KEYWORD);
                break;
            case R.id.img_all_type:
                // A new pop-up is built on each tap from the current typeList.
                typePop = new NewsTypePop(this, typeList);
                typePop.setClick(new NewsTypePop.MyTypeItemClickLisenter() {
                    @Override
                    public void onItemClick(int postion) {
                        // Takes the picked category's id and selects every tab with the same id.
                        // Selecting a different tab fires tabSelectedListener, which reloads the
                        // list; if ids repeat, the last match wins.
                        String type = typeList.get(postion).id;
                        for (int i = 0; i < typeList.size(); i++) {
                            if (type.equals(typeList.get(i).id))
                                tabLayout.getTabAt(i).select();
                        }
                    }
                });
                typePop.showAsDropDown(rlTitle, 0, 0);
                break;
            case R.id.tv_refresh:
                // Restarts paging at 1 and asks for categories again; tabs are rebuilt only if
                // none exist yet.
                page = 1;
                getList(page);
                getNewsType();
                break;
        }
    }

    /**
     * The page parameter shadows the field, so the callbacks see the page this request was made
     * for, not whatever the field holds when the response arrives. For example, load-more raises
     * the field to 3 and calls getList(3); if that request fails, the field goes back to 2.
     */
    public void getList(final int page) {
        showLoadingDialog();
        HashMap<String, String> hashMap = getHashMap();
        // An empty or null type or keyword is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(type))
            hashMap.put("type_id", type);

        if (!TextUtils.isEmpty(keyword))
            hashMap.put("keyword", keyword);
        hashMap.put("page", page + "");
        HttpHelper.postString(this, MyUrl.GET_NEWS_LIST, hashMap, "news list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);

                // Both finish calls run on every success, ending whichever gesture started this
                // load.
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                // When the JSON check fails, the loading state above has still ended, but the
                // list, banner and empty view stay as they were.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    NewsContentModel.Data data = new Gson().fromJson(result, NewsContentModel.class).data;
                    if (data != null) {
                        // The banner is rebuilt on every successful response with a non-empty top,
                        // including load-more pages.
                        if (data.top != null && data.top.size() > 0) {
                            ///设置轮播图
                            setViewPager(data.top);
                            framelayout.setVisibility(View.VISIBLE);
                        } else
                            framelayout.setVisibility(View.GONE);
                        // Uses the request's page: page 1 replaces the rows and any later page
                        // appends.
                        if (page == 1)
                            list.clear();
                        list.addAll(data.list);
                        adapter.notifyDataSetChanged();

                        // The empty view shows only when both the list and the banner are empty.
                        // For example, no rows but 2 banner items keeps the list visible.
                        if (list.size() == 0 && (data.top == null || data.top.size() == 0)) {
                            listView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // Only pages above 1 are rolled back, by writing the outer field; page 1 stays at
                // 1.
                if (page > 1) {
                    HotNewsAty.this.page = page - 1;
                }
                showNetErrorToast();
                // Any failed load, even a load-more, hides the whole refresh layout behind the
                // network-error view until a later success restores it.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches categories. Failures are ignored, leaving typeList and the tabs unchanged.
     */
    public void getNewsType() {
        HttpHelper.postString(this, MyUrl.GET_NEWS_TYPE, getHashMap(), "news type", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    // typeList is replaced even when tabs already exist, so the pop-up and tab
                    // lookups use the newest list while the tab labels stay from the first build.
                    typeList = new Gson().fromJson(result, NewsTypeModel.class).data;
                    if (typeList != null && typeList.size() > 0) {
                        if (tabLayout.getTabCount() == 0) {
                            tabLayout.removeAllTabs();
                            // The listener is detached while the tabs are added and the first one
                            // is selected, so building the tabs triggers no getList. It is
                            // attached again only afterwards.
                            tabLayout.setOnTabSelectedListener(null);
                            for (int i = 0; i < typeList.size(); i++) {
                                tabLayout.addTab(tabLayout.newTab().setText(typeList.get(i).type_name));
                            }
                            tabLayout.getTabAt(0).select();
                            tabLayout.setOnTabSelectedListener(tabSelectedListener);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Maps the selected tab's position into typeList, restarts paging and reloads for that
     * category; the current keyword is kept.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            type = typeList.get(tab.getPosition()).id + "";
            page = 1;
            getList(page);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * 设置首页广告
     */
    private void setViewPager(final List<NewsContentModel.NewsContent> top) {
        List<View> listViews_top = new ArrayList<>();
        final List<ImageView> list_dians = new ArrayList<>();
        for (int i = 0; i < top.size(); i++) {
            // Each top item becomes one page that shows ic_banner until Glide replaces it with the
            // image from imgs_url.
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.ic_banner);

            final NewsContentModel.NewsContent newsContent = top.get(i);
            Glide.with(this)
                    .load(newsContent.imgs_url)
                    .into(imageView);
            // newsContent is captured per item, so each page opens its own story.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), NewsDetailAty.class);
                    intent.putExtra("id", newsContent.id);
                    intent.putExtra("title", newsContent.title);
                    startActivity(intent);
                }
            });


            listViews_top.add(imageView);

            ImageView imageVie_dian = new ImageView(this);
            imageVie_dian.setPadding(0, 0, DensityUtil.DipToPixels(this, 5), 0);
            if (i == 0)
                imageVie_dian.setImageResource(R.drawable.dian2);
            else
                imageVie_dian.setImageResource(R.drawable.dian1);
            list_dians.add(imageVie_dian);
        }
        // The caption starts on the first story and then follows the selected page. top is
        // non-empty here because getList calls this method only in that case.
        tv_news_title.setVisibility(View.VISIBLE);
        tv_news_title.setText(top.get(0).title);
        viewPager.setAdapter(new ViewPagerAdpater(listViews_top));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrollStateChanged(int state) {


            }

            @Override
            public void onPageScrolled(int position, float posotionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A manual swipe or the handler's own setCurrentItem ends up here. index follows
                // the shown page and the five-second wait restarts, so after a swipe the banner
                // waits a full interval before moving.
                index = position;
                imageHander.removeMessages(0);
                imageHander.sendEmptyMessageDelayed(0, 5000);
                tv_news_title.setText(top.get(position).title);

            }

        });
        // Starts the cycle. Each call to this method posts one more tick, and the handler's
        // removeMessages collapses any extras.
        imageHander.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the search screen applies a keyword; it replaces the old
        // one and reloads from page 1 with the current type.
        if (requestCode == GET_KEYWORD && resultCode == RESULT_OK) {
            keyword = data.getStringExtra("keyword");
            page = 1;
            getList(page);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes all pending ticks so the handler does not move the pager after the activity is
        // destroyed.
        imageHander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
