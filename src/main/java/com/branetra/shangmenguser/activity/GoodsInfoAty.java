/*
 * Shows one product of one merchant and lets the user change the cart and start checkout from it.
 * onCreate reads merchant_id, product_id and minTotal from the intent, binds views, builds the
 * adapters and the cart popup, then fires getDetail and getShopCar in parallel. The detail
 * response fills the image pager, text, comment tags and list, and the HTML body. The cart
 * response feeds ShoppingCart, the bottom bar and the number editor. Every cart change (add, edit,
 * delete, clear) posts a request and on success calls getShopCar, which dismisses the loading
 * dialog and resyncs all cart views. commit gathers the cart lines for getOrder, which opens the
 * order preview. Results for request code 1 reload the page.
 */
package com.branetra.shangmenguser.activity;

import com.branetra.shangmenguser.MyUrl;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.branetra.pulltorefresh_lib.PullToRefreshLayout;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.CommentContentAdapter;
import com.branetra.shangmenguser.adapter.CommentMarkAdapter;
import com.branetra.shangmenguser.adapter.ViewPagerAdpater;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.NativeSpeclPop;
import com.branetra.shangmenguser.model.CommentModel;
import com.branetra.shangmenguser.model.ShopCarModel;
import com.branetra.shangmenguser.model.ShopGoodsDetailModel;
import com.branetra.shangmenguser.util.ImgUtils;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.NumberEditView;
import com.branetra.shangmenguser.view.PullableScrollview;
import com.branetra.shangmenguser.view.ShoppingCart;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsInfoAty extends BaseActivity {

    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.tv_cur)
    TextView tvCur;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;
    @InjectView(R.id.tv_detail_name)
    TextView tvDetailName;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_sale)
    TextView tvSale;
    @InjectView(R.id.tv_detail_size)
    TextView tvDetailSize;
    @InjectView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @InjectView(R.id.list_marks)
    CustomListView listMarks;
    @InjectView(R.id.tv_comment_all)
    TextView tvCommentAll;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_add)
    TextView tvAdd;
    @InjectView(R.id.gouwuche)
    ImageView gouwuche;
    @InjectView(R.id.shopGoods_tv_carNum)
    TextView shopGoodsTvCarNum;
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
    @InjectView(R.id.comment_line)
    TextView commentLine;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.refreshView)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.item_goods_select)
    TextView itemGoodsSelect;
    @InjectView(R.id.item_goods_add)
    NumberEditView itemGoodsAdd;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.tv_detail_desc)
    TextView tvDesc;
    @InjectView(R.id.tv_send_top)
    TextView tvSendTop;

    /**
     * Current banner page. It is written both by the page-change listener and by imageHander, so
     * manual swipes and auto-advance continue from the same position.
     */
    private int index;
    String merchant_id;//商家id
    String product_id;//商品id
    /**
     * Shared request map used by the number editor callbacks and the spec popup. The ShoppingCart
     * callbacks use their own local maps instead.
     */
    HashMap<String, String> param;
    /**
     * Comment tag labels shown in listMarks. They start as a single empty entry until a detail
     * response replaces them.
     */
    List<String> mark;
    CommentMarkAdapter markAdapter;
    /**
     * Comment rows backing contentAdapter. The list is cleared and refilled in place so the
     * adapter keeps seeing the same instance.
     */
    List<CommentModel> list;
    /**
     * Minimum order amount from the intent, 0 when the extra is absent. setShowType compares the
     * cart total against it.
     */
    float minTotal;
    CommentContentAdapter contentAdapter;
    private ShoppingCart shoppingCart;
    /**
     * Cart lines from the last cart response. They are refilled in place on every getShopCar
     * success.
     */
    public List<ShopCarModel.ShopCar> carList = new ArrayList<>(); //从网络获取的购物车数据集合
    /**
     * Product detail from the last successful getDetail. It stays null until then, and showSpecPop
     * reads from it.
     */
    ShopGoodsDetailModel.GoodsDetail data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Injection must follow setContentView, otherwise the required-view lookups find nothing
        // and throw.
        ButterKnife.inject(this);
        merchant_id = getIntent().getStringExtra("merchant_id");
        product_id = getIntent().getStringExtra("product_id");
        minTotal = getIntent().getFloatExtra("minTotal", 0f);
        initView();
        // Only getDetail shows the loading dialog. Whichever of the two responses arrives first
        // dismisses it.
        getDetail();
        getShopCar();
    }

    public void initView() {
        mark = new ArrayList<>();
        // A single placeholder entry is shown until the detail's comment tags arrive.
        mark.add("");
        markAdapter = new CommentMarkAdapter(this, mark);
        listMarks.setAdapter(markAdapter);
        listMarks.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        list = new ArrayList<>();
        contentAdapter = new CommentContentAdapter(this, list);
        listView.setAdapter(contentAdapter);
        shoppingCart = new ShoppingCart(this, "邮费", "0", minTotal);
        // Only pull-down refresh is used: pulling up is disabled and onLoadMore does nothing.
        scrollView.setCanPullUp(false);
        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-to-refresh reloads both the detail and the cart.
                getDetail();
                getShopCar();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });


        //商品购物车点击事件
        shoppingCart.setCarClick(new ShoppingCart.MyCarClick() {
            @Override
            public void onAdd(ShopCarModel.ShopCar car) {
                // A local map is used here, so the shared param field is left untouched by popup
                // actions.
                HashMap<String, String> param = getHashMap();
                param.put("product_id", car.product_id);
                // The server receives the new absolute count, not a delta. For example, a line at
                // quantity 3 sends "4".
                param.put("quantity", "" + (car.quantity + 1));
                // sort and tags are only sent when non-empty. Together with product_id they pick
                // the exact cart line for a product with variants.
                if (!TextUtils.isEmpty(car.sort))
                    param.put("sort", car.sort);
                if (!TextUtils.isEmpty(car.tags))
                    param.put("tags", car.tags);
                // In this file, type "2" always accompanies an increase and type "1" a decrease.
                param.put("type", "2");
                editCar(param, null);
            }

            @Override
            public void onMiu(ShopCarModel.ShopCar car) {
                int count = car.quantity;
                HashMap<String, String> param = getHashMap();
                param.put("product_id", car.product_id);
                if (!TextUtils.isEmpty(car.sort))
                    param.put("sort", car.sort);
                if (!TextUtils.isEmpty(car.tags))
                    param.put("tags", car.tags);
                // A line at quantity 1 is deleted rather than set to 0. For example, quantity 1
                // goes to deleteCar, and quantity 4 sends quantity "3" with type "1".
                if (car.quantity > 1) {
                    param.put("quantity", "" + (count - 1));
                    param.put("type", "1");
                    editCar(param, null);
                } else {
                    deleteCar(param);

                }
            }

            @Override
            public void onClear() {
                clearCar(getHashMap());
            }

            @Override
            public void onCommit() {
                commit();
            }
        });
        // This editor is only visible for products without properties. Its requests carry
        // product_id and quantity but no sort or tags.
        itemGoodsAdd.setNumAddOrCutListener(new NumberEditView.NumAddOrCutListener() {
            @Override
            public void getAddNowNum(int addnowNum) {
                param = getHashMap();
                param.put("product_id", product_id);
                param.put("quantity", "" + (addnowNum + 1));
                if (addnowNum > 0) {
                    //去修改购物车数量，加1
                    param.put("type", "2");
                    editCar(param, null);
                } else {
                    //去添加购物车加1
                    addGoods(param);
                }
            }

            @Override
            public void getcutNowNum(int cutnowNum) {
                // cutnowNum is the count before the tap. For example, 3 edits the line to 2. At 1,
                // the line is deleted instead, and the unused quantity "0" simply rides along in
                // the map.
                param = getHashMap();
                param.put("product_id", product_id);
                param.put("quantity", "" + (cutnowNum - 1));
                if (cutnowNum > 1) {
                    //去修改购物车数量，减1
                    param.put("type", "1");
                    editCar(param, null);
                } else {
                    //去删除购物车
                    deleteCar(param);
                }
            }
        });
    }

    /**
     * Loads the product detail and renders it. The content and network-error views are swapped
     * according to the outcome.
     */
    public void getDetail() {
        showLoadingDialog();
        HashMap<String, String> param = getHashMap();
        param.put("merchant_id", merchant_id);
        param.put("product_id", product_id);
        HttpHelper.postString(this, MyUrl.SHOP_GOODS_DETAIL, param,
                "goods detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                // The refresh spinner is ended and the content shown before the format check. A
                // rejected response therefore still stops the refresh while keeping the previous
                // content.
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);

                // On a failed format check the method returns early, leaving data and all views as
                // they were.
                if (!MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    return;
                }
                data = new Gson().fromJson(result, ShopGoodsDetailModel.class).data;
                // The image URLs are copied into a fresh list before being handed to setViewPager.
                List<String> imgs = new ArrayList<String>();
                for (int i = 0; i < data.img.size(); i++) {
                    imgs.add(data.img.get(i));
                }
                setViewPager(imgs);
                tvDetailName.setText(data.name);
                if (TextUtils.isEmpty(data.description)) {
                    tvDesc.setVisibility(View.GONE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(data.description);
                }
                tvPrice.setText("￥" + data.goods_price);
                // The product needs the spec popup when it has at least one property or its tags
                // flag equals "1". Otherwise the inline number editor is shown. tvDetailSize is
                // hidden in both cases.
                boolean hasProperty = data.property != null && data.property.size() > 0;
                boolean hasTags = data.tags.equals("1");
                if (hasProperty || hasTags) {//有属性的情况
                    hasPro = true;
                    tvDetailSize.setVisibility(View.GONE);
                    itemGoodsSelect.setVisibility(View.VISIBLE);
                    itemGoodsAdd.setVisibility(View.GONE);
                } else {
                    hasPro = false;
                    tvDetailSize.setVisibility(View.GONE);
                    itemGoodsAdd.setVisibility(View.VISIBLE);
                    itemGoodsSelect.setVisibility(View.GONE);
                }
                tvSale.setText("销量:" + data.sale_quantity + "笔");

                ShopGoodsDetailModel.Comment comment = data.comment;
                // A null comment block leaves the previous tags and comment rows on screen.
                if (comment != null) {
                    tvCommentCount.setText("商品评价（" + comment.total_comment + "）");
                    // Clearing mark drops the placeholder. Each tag then becomes a label such as
                    // "tagname(5)".
                    mark.clear();
                    for (int i = 0; i < comment.desc.size(); i++) {
                        ShopGoodsDetailModel.Desc desc = comment.desc.get(i);
                        mark.add(desc.tags + "(" + desc.count + ")");
                    }
                    markAdapter.notifyDataSetChanged();
                    list.clear();
                    list.addAll(comment.list);
                    // When the new comment list is empty the adapter is not notified. The next
                    // branch hides the list view instead.
                    if (comment.list.size() > 0)
                        contentAdapter.notifyDataSetChanged();
                    if (list.size() > 0) {
                        tvCommentAll.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.VISIBLE);
                        commentLine.setVisibility(View.VISIBLE);
                    } else {
                        tvCommentAll.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        commentLine.setVisibility(View.GONE);
                    }
                }
                // The detail field is rendered as a UTF-8 HTML string with no base URL.
                webView.loadDataWithBaseURL(null, data.detail, "text/html", "utf-8", null);
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Sets the counter to 1 of N, creates one center-cropped ImageView per URL showing the banner
     * placeholder until ImgUtils loads the image, and starts auto-advance. For example, three URLs
     * give "1" and "3".
     */
    private void setViewPager(List<String> imgs) {
        tvCur.setText(1 + "");
        tvTotal.setText("" + imgs.size());
        final List<View> listViews_top = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(R.mipmap.ic_banner);
            ImgUtils.loadImg(this, imgs.get(i), iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            listViews_top.add(iv);
        }
        viewPager.setAdapter(new ViewPagerAdpater(listViews_top));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // The user's page becomes the auto-advance starting point. The pending tick is
                // also pushed back to a full 5 seconds.
                index = i;
                tvCur.setText("" + (i + 1));
                imageHander.removeMessages(0);
                imageHander.sendEmptyMessageDelayed(0, 5000);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Each call queues a tick. If a refresh queues another while one is pending, the first
        // tick that runs removes the rest, so only one cycle remains.
        imageHander.sendEmptyMessageDelayed(0, 5000);
    }

    /**
     * Message 0 advances the pager one page every 5 seconds and wraps at the end. With 4 pages,
     * index 3 goes to 0 and index 1 goes to 2. It uses the looper of the thread that builds the
     * activity.
     */
    private Handler imageHander = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    imageHander.removeMessages(0);
                    // The null check stops the cycle once the view fields have been cleared.
                    if (GoodsInfoAty.this.viewPager == null)
                        return;
                    // getAdapter() is set in setViewPager before the first tick is queued. With
                    // zero pages the count is 0, so the index stays at 0.
                    if (index >= viewPager.getAdapter().getCount() - 1)
                        index = 0;
                    else
                        index++;
                    viewPager.setCurrentItem(index);
                    imageHander.sendEmptyMessageDelayed(0, 5000);
                    break;
            }
        }

        ;
    };

    /**
     * This single handler serves all eight clickable ids, and the injector forwards each click to
     * it.
     */
    @OnClick({R.id.img_back, R.id.tv_add, R.id.tv_comment_all, R.id.item_goods_select, R.id.tv_detail_size,
            R.id.ll_price, R.id.gouwuche, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tv_add://去结算
                // tv_add is only enabled by setShowType when the cart total reaches minTotal.
                commit();
                break;
            case R.id.tv_comment_all://查看全部评论
                Intent data = new Intent(this, GoodsCommentAty.class);
                data.putExtra("merchant_id", merchant_id);
                data.putExtra("product_id", product_id);
                startActivity(data);
                break;
            case R.id.item_goods_select://选择规格
                // Logged-out users go to login with request code 1. A RESULT_OK from there reloads
                // detail and cart in onActivityResult.
                if (!MySharedPrefrenceUtil.isLogin(this)) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 1);
                } else {
                    showSpecPop(view, true);
                }
                break;
            case R.id.tv_detail_size://选择规格
                if (!MySharedPrefrenceUtil.isLogin(this)) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 1);
                } else {
                    showSpecPop(view, false);
                }
                break;
            case R.id.ll_price:
            // ll_price falls through to the cart case. The cart popup opens only when the cart
            // holds at least one item.
            case R.id.gouwuche://购物车
                if (shoppingCart.getCrtNum() > 0) {
                    shoppingCart.show(view);
                }
                break;
            case R.id.tv_refresh://刷新
                // This retries only the detail request, not the cart request.
                getDetail();
                break;
        }
    }

    //添加商品进购物车
    public void addGoods(HashMap<String, String> param) {
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.ADD_CAR, param, "add cars",
                new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                setResult(Activity.RESULT_OK);
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    getShopCar();
                } else {
                    disLoadingDialog();
                }

            }


            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }


    /**
     * Set by getDetail: true when the product routes to the spec selector instead of the number
     * editor.
     */
    boolean hasPro;


    /**
     * Builds the spec popup from the loaded detail: price, quantity, name and small icon. The map
     * the popup returns replaces the shared param field and is sent through addGoods, so spec
     * choices always use the add endpoint.
     */
    void showSpecPop(View view, boolean mustSpec) {
        NativeSpeclPop pop = new NativeSpeclPop(this, product_id, data.goods_price, data.quantity, data.name, data
                .icon.sm);
        pop.setClick(new NativeSpeclPop.MyClick() {
            @Override
            public void onCommit(HashMap<String, String> p) {
                param = p;
                MyLog.out(param);
                addGoods(param);
            }
        });
        pop.show(view);
    }

    /**
     * 获得购物车列表
     */
    public void getShopCar() {
        // Without a merchant id the screen shows a toast and closes. Called from onCreate, this
        // means a missing extra ends the activity right after getDetail has been posted.
        if (TextUtils.isEmpty(merchant_id)) {
            showToast("店铺信息异常");

            finish();
        } else {
            HashMap<String, String> param = getHashMap();
            param.put("merchant_id", merchant_id);
            HttpHelper.postString(this, MyUrl.MERCHANT_CAR, param,
                    "shop car ", new HttpHelper.HttpResult() {
                @Override
                public void onSuccess(String result) {
                    // Every cart change ends here, so this is where their loading dialog is
                    // dismissed.
                    disLoadingDialog();

                    if (!MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                        return;
                    }
                    ShopCarModel.Data model = new Gson().fromJson(result, ShopCarModel.class).data;
                    // A response without data keeps the previous cart lines and views.
                    if (model == null) {
                        return;
                    }
                    carList.clear();
                    if (model.list != null) {
                        carList.addAll(model.list);
                    }

                    // The popup receives the fresh lines, the lunch box fee and minTotal.
                    // setShowType then reads its count and total.
                    shoppingCart.upData(carList, model.lunch_box_fee, minTotal);
                    setShowType(shoppingCart.getCrtNum());
                    int number = 0;
                    // A product can appear on several lines with different sort or tags. The last
                    // matching line wins: lines at 2 and 5 give 5, and no match gives 0.
                    for (int i = 0; i < carList.size(); i++) {
                        ShopCarModel.ShopCar car = carList.get(i);
                        if (car.product_id.equals(product_id)) {
                            number = car.quantity;
                        }
                    }
                    itemGoodsAdd.setNum(number);
                }

                @Override
                public void onError(String error) {
                    disLoadingDialog();
                    showNetErrorToast();
                }
            });
        }
    }

    //修改购物车
    public void editCar(HashMap<String, String> param, final View add) {
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.EDIT_CAR, param, "edt car",
                new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    String msg = object.getString("message");
                    int status = object.getInt("status");
                    if (status == 1) {
                        getShopCar();
                    } else if (object.getInt("status") == -1) {
                        showToast(msg);
                        deleteCar(param);
                    } else {
                        showToast(msg);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    //删除购物车商品
    public void deleteCar(HashMap<String, String> param) {
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.DELETE_CAR, param, "delete car",
                new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    getShopCar();
                } else {
                    disLoadingDialog();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * Empties the whole cart for the request's base parameters. On success the popup is hidden
     * before reloading, so it is not left open showing stale lines.
     */
    public void clearCar(HashMap<String, String> param) {
        showLoadingDialog();
        HttpHelper.postString(this, MyUrl.CLEAR_CAR, param, "clear car",
                new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    shoppingCart.hide();
                    //清空购物车成功，获取最新的购物车信息
                    getShopCar();
                } else {
                    disLoadingDialog();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }


    //设置购物车的商品数量
    private void setShowCartNum(int num) {
        if (num <= 0) {
            shopGoodsTvCarNum.setText("0");
            shopGoodsTvCarNum.setVisibility(View.GONE);
        } else {
            if (num > 99) {
                shopGoodsTvCarNum.setText("99+");
                shopGoodsTvCarNum.setVisibility(View.VISIBLE);
            } else {
                shopGoodsTvCarNum.setText("" + num);
                shopGoodsTvCarNum.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * The local list shadows the shoppingCart field. Cart ids are comma-joined, so ids 11, 12 and
     * 13 become "11,12,13". The lines become {"product":[...]} with product_id, sort, tags, price,
     * tagsort taken from tag_id, and quantity as a string. An empty cart only shows a toast.
     */
    public void commit() {
        List<ShopCarModel.ShopCar> shoppingCart = this.shoppingCart.getShoppingCart();
        String carId = "";
        if (shoppingCart != null && shoppingCart.size() > 0) {
            JSONObject product = new JSONObject();
            JSONArray product_s = new JSONArray();
            for (int i = 0; i < shoppingCart.size(); i++) {
                ShopCarModel.ShopCar s = shoppingCart.get(i);
                if (i == 0) {
                    carId += s.cart_id;
                } else {
                    carId += "," + s.cart_id;
                }
                JSONObject goods = new JSONObject();
                try {
                    goods.put("product_id", s.product_id);
                    goods.put("sort", s.sort);
                    goods.put("tags", s.tags);
                    goods.put("price", s.price);
                    goods.put("tagsort", s.tag_id);
                    goods.put("quantity", "" + s.quantity);

                    // A JSONException on any put skips this product entry, but its cart id has
                    // already been appended to carId.
                    product_s.put(goods);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                product.put("product", product_s);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getOrder(product.toString(), carId);
        } else {
            showToast("购物车商品为空");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //刷新页面
            getDetail();
            getShopCar();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending auto-advance ticks so none runs after the activity is destroyed.
        imageHander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //设置提交订单状态
    private void setShowType(int cartNums) {
        setShowCartNum(cartNums);
        String priceSum;
        if (cartNums > 0) {
            priceSum = shoppingCart.getPriceSum();
            // Float.valueOf throws NumberFormatException if the cart's total string is not
            // numeric.
            float sum = Float.valueOf(priceSum);
            if (sum >= minTotal) {
                tvAdd.setText("去结算");
                tvAdd.setBackgroundResource(R.color.dot_red);
                tvAdd.setEnabled(true);
            } else {
                tvAdd.setEnabled(false);
                tvAdd.setBackgroundResource(R.color.bg_cc);
                tvAdd.setText("￥" + minTotal + "起送");
            }
            tvAmount.setText("￥" + shoppingCart.getPriceSum());
            tvAmount.setTextSize(14);
            tvAmount.setTextColor(getResources().getColor(R.color.text_gray_6));
            gouwuche.setImageResource(R.mipmap.ic_car_fill);
        } else {
            tvAmount.setTextSize(14);
            tvAmount.setText("您的购物车是空的");
            tvAmount.setTextColor(getResources().getColor(R.color.text_gray_6));
            gouwuche.setImageResource(R.mipmap.ic_car_empty);
            tvAdd.setEnabled(false);
            tvAdd.setBackgroundResource(R.color.bg_cc);
            if (minTotal > 0) {
                tvAdd.setText("￥" + minTotal + "起送");
            } else {
                tvAdd.setText("去结算");
            }
        }
    }


    /**
     * Flattens the top-level keys of the goods JSON into request parameters. getString turns
     * non-string values into their text form. If parsing fails partway, the request is still sent
     * with the keys read so far.
     */
    public void getData(final String goods) {
        showLoadingDialog();
        HashMap<String, String> param = getHashMap();
        try {
            JSONObject object = new JSONObject(goods);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = object.getString(key);
                param.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.postString(this, MyUrl.SHOW_ORDER, param,
                "show order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("status");
                    if (status == 1) {
                        Intent data = new Intent(GoodsInfoAty.this, OrderInfoAty.class);
                        data.putExtra("data", result);
                        data.putExtra("goods",goods);
                        // The raw response and the original goods JSON are both handed to the next
                        // screen, which is opened with request code 1.
                        startActivityForResult(data, 1);
                    } else {
                        showToast(object.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("获取订单预览信息异常");
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    //去结算的时候获取订单的预览信息
    void getOrder(final String goods, final String carIds) {
        showLoadingDialog();
        HashMap<String, String> param = getHashMap();
        param.put("cart_id", carIds);
        param.put("merchant_id", merchant_id);
        HttpHelper.postString(this, MyUrl.CHECK_ORDER, param,
                "show order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.getInt("status");
                    if (status == 1) {
                        Intent data = new Intent(GoodsInfoAty.this, OutOrderpreviewAty.class);
                        data.putExtra("data", result);
                        data.putExtra("goods",goods);
                        data.putExtra("carIds",carIds);
                        startActivityForResult(data, 1);
                    } else {
                        showToast(object.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("获取订单预览信息异常");
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }
}
