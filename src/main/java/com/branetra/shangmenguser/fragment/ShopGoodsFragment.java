/*
 * Menu tab of a delivery shop page: categories on the left, goods grouped by category on the
 * right, posters on top and a cart bar at the bottom. onCreateView takes the merchant id from the
 * host ShopDetailAty, builds the adapters and the cart in initView, and then refresh loads the
 * goods and the cart in parallel. goodsList is a flat list in which each category row is followed
 * by its goods. Every cart change posts to the server and then calls getShopCar, which reloads
 * carList, redraws the cart bar and recounts each goods row through setNums.
 */
package com.branetra.shangmenguser.fragment;

import com.branetra.shangmenguser.MyUrl;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.GoodsInfoAty;
import com.branetra.shangmenguser.activity.LoginActivity;
import com.branetra.shangmenguser.activity.OutOrderpreviewAty;
import com.branetra.shangmenguser.activity.ShopDetailAty;
import com.branetra.shangmenguser.adapter.ShopGoodsAdapter;
import com.branetra.shangmenguser.adapter.ShopGoodsCatAdapter;
import com.branetra.shangmenguser.adapter.ViewPagerAdpater;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.dialog.NativeSpeclPop;
import com.branetra.shangmenguser.model.CatAndGoodsInfo;
import com.branetra.shangmenguser.model.MerchantInfo;
import com.branetra.shangmenguser.model.ShopCarModel;
import com.branetra.shangmenguser.model.StoreDetailsInfo;
import com.branetra.shangmenguser.util.ImgUtils;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.view.ShoppingCart;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖商家的商品（菜单）标签：左边分类，右边按分类分组的商品，底部购物车
 */
public class ShopGoodsFragment extends Fragment implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult treats LOGIN specially and
     * reloads the cart for the others.
     */
    static final int LOGIN = 1;
    static final int GOODS_INFO = 2;
    static final int ORDER = 3;

    FrameLayout flAdds;
    ViewPager vpAdds;
    ListView listCat;
    ListView listGoods;
    LinearLayout llContent;
    LinearLayout llNoData;
    LinearLayout llNetworkError;
    ImageView gouwuche;
    TextView tvCarNum;
    TextView tvAmount;
    TextView tvAdd;

    ShopDetailAty mActivity;
    String id;
    /**
     * Posters may arrive before the view exists; showAdds reads them from this field.
     */
    List<MerchantInfo.Adds> adds;
    List<StoreDetailsInfo.CatListBean> catList = new ArrayList<>();
    /**
     * Mixes category header rows and goods rows in server order; its indexes are the goods
     * ListView positions.
     */
    List<CatAndGoodsInfo> goodsList = new ArrayList<>();
    ShopGoodsCatAdapter catAdapter;
    ShopGoodsAdapter goodsAdapter;
    ShoppingCart shoppingCart;
    /**
     * Cart lines for this merchant; one product can appear in several lines, for example with
     * different sort values, and setNums adds them up.
     */
    List<ShopCarModel.ShopCar> carList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_goods, container, false);
        flAdds = (FrameLayout) view.findViewById(R.id.fl_adds);
        vpAdds = (ViewPager) view.findViewById(R.id.vp_adds);
        listCat = (ListView) view.findViewById(R.id.list_cat);
        listGoods = (ListView) view.findViewById(R.id.list_goods);
        llContent = (LinearLayout) view.findViewById(R.id.ll_goods_content);
        llNoData = (LinearLayout) view.findViewById(R.id.ll_goods_no_data);
        llNetworkError = (LinearLayout) view.findViewById(R.id.ll_goods_error);
        gouwuche = (ImageView) view.findViewById(R.id.gouwuche);
        tvCarNum = (TextView) view.findViewById(R.id.shopGoods_tv_carNum);
        tvAmount = (TextView) view.findViewById(R.id.tv_amount);
        tvAdd = (TextView) view.findViewById(R.id.tv_add);
        view.findViewById(R.id.tv_goods_refresh).setOnClickListener(this);
        gouwuche.setOnClickListener(this);
        tvAmount.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        // The cast ties this fragment to ShopDetailAty; id must be set before initView and refresh
        // use it.
        mActivity = (ShopDetailAty) getActivity();
        id = mActivity.getId();
        initView();
        // The goods and cart requests run at the same time; both callbacks call setNums, so the
        // counts are correct whichever one returns last.
        refresh();
        return view;
    }

    public void initView() {
        catAdapter = new ShopGoodsCatAdapter(getActivity());
        listCat.setAdapter(catAdapter);
        listCat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                catAdapter.select(position);
                // Positions match because catAdapter is filled from catList.
                String catId = catList.get(position).getId();
                for (int i = 0; i < goodsList.size(); i++) {
                    CatAndGoodsInfo info = goodsList.get(i);
                    // Jumps to the category's header row; if no header matches, the goods list
                    // does not move.
                    if (info.getType() == CatAndGoodsInfo.CAT && TextUtils.equals(info.getCat_id(), catId)) {
                        listGoods.setSelection(i);
                        break;
                    }
                }
            }
        });

        goodsAdapter = new ShopGoodsAdapter(getActivity(), goodsList);
        goodsAdapter.setOnHandleListener(new ShopGoodsAdapter.OnHandleListener() {
            @Override
            public void add(CatAndGoodsInfo goodsInfo, boolean onylShowsku, View v) {
                if (!checkCanBuy())
                    return;
                if (onylShowsku) {//有规格的商品先选规格
                    showSpecPop(goodsInfo);
                    return;
                }
                // num is the total across all lines of this product, as set by setNums.
                int num = goodsInfo.getNum();
                HashMap<String, String> param = mActivity.getHashMap();
                param.put("product_id", goodsInfo.getId());
                param.put("quantity", "" + (num + 1));
                // A product already in the cart is edited to num+1 with type 2; otherwise a new
                // line is added, e.g. num 0 sends quantity "1" to ADD_CAR.
                if (num > 0) {
                    param.put("type", "2");
                    editCar(param);
                } else {
                    addGoods(param);
                }
            }

            @Override
            public void cut(CatAndGoodsInfo goodsInfo) {
                // When not logged in, the minus does nothing and login is not opened.
                if (!MySharedPrefrenceUtil.isLogin(getActivity()))
                    return;
                int num = goodsInfo.getNum();
                HashMap<String, String> param = mActivity.getHashMap();
                param.put("product_id", goodsInfo.getId());
                param.put("quantity", "" + (num - 1));
                // A quantity of 1 deletes the line instead of editing it to 0.
                if (num > 1) {
                    param.put("type", "1");
                    editCar(param);
                } else {
                    deleteCar(param);
                }
            }

            @Override
            public void onClick(CatAndGoodsInfo goodsInfo) {
                Intent intent = new Intent(getActivity(), GoodsInfoAty.class);
                intent.putExtra("merchant_id", id);
                intent.putExtra("product_id", goodsInfo.getId());
                intent.putExtra("minTotal", mActivity.getMin().floatValue());
                startActivityForResult(intent, GOODS_INFO);
            }
        });
        listGoods.setAdapter(goodsAdapter);

        // Starts with a fee of "0"; the real lunch box fee comes from getShopCar through upData.
        shoppingCart = new ShoppingCart(getActivity(), "邮费", "0", mActivity.getMin());
        shoppingCart.setCarClick(new ShoppingCart.MyCarClick() {
            @Override
            public void onAdd(ShopCarModel.ShopCar car) {
                HashMap<String, String> param = mActivity.getHashMap();
                param.put("product_id", car.product_id);
                param.put("quantity", "" + (car.quantity + 1));
                // Sort and tags tell apart lines of the same product; empty values are left out of
                // the request.
                if (!TextUtils.isEmpty(car.sort))
                    param.put("sort", car.sort);
                if (!TextUtils.isEmpty(car.tags))
                    param.put("tags", car.tags);
                param.put("type", "2");
                editCar(param);
            }

            @Override
            public void onMiu(ShopCarModel.ShopCar car) {
                HashMap<String, String> param = mActivity.getHashMap();
                param.put("product_id", car.product_id);
                if (!TextUtils.isEmpty(car.sort))
                    param.put("sort", car.sort);
                if (!TextUtils.isEmpty(car.tags))
                    param.put("tags", car.tags);
                // Same rule as the list minus: a line with quantity 1 is deleted.
                if (car.quantity > 1) {
                    param.put("quantity", "" + (car.quantity - 1));
                    param.put("type", "1");
                    editCar(param);
                } else {
                    deleteCar(param);
                }
            }

            @Override
            public void onClear() {
                clearCar();
            }

            @Override
            public void onCommit() {
                commit();
            }
        });
        // Draws the empty-cart state before any cart data has loaded.
        setShowType();
        // Shows posters that setAdds stored before the view was created.
        showAdds();
    }

    public void refresh() {
        getGoods();
        getShopCar();
    }

    /**
     * 商家海报，可能在视图创建前设置
     */
    public void setAdds(List<MerchantInfo.Adds> adds) {
        this.adds = adds;
        // A non-null vpAdds means the view exists; otherwise initView shows the posters later.
        if (vpAdds != null)
            showAdds();
    }

    void showAdds() {
        // Without posters, the whole poster area is hidden.
        if (adds == null || adds.size() == 0) {
            flAdds.setVisibility(View.GONE);
            return;
        }
        List<View> views = new ArrayList<>();
        for (final MerchantInfo.Adds add : adds) {
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImgUtils.loadImg(getActivity(), add.adpic, R.mipmap.ic_banner, iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a poster that has no product id does nothing.
                    if (TextUtils.isEmpty(add.id))
                        return;
                    Intent intent = new Intent(getActivity(), GoodsInfoAty.class);
                    intent.putExtra("merchant_id", id);
                    intent.putExtra("product_id", add.id);
                    intent.putExtra("minTotal", mActivity.getMin().floatValue());
                    startActivityForResult(intent, GOODS_INFO);
                }
            });
            views.add(iv);
        }
        // Each call sets a new adapter, which replaces the previous pages.
        vpAdds.setAdapter(new ViewPagerAdpater(views));
        flAdds.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_refresh:
                refresh();
                break;
            case R.id.gouwuche:
            case R.id.tv_amount://购物车
                // Opens the cart popup only when it holds items.
                if (shoppingCart.getCrtNum() > 0) {
                    shoppingCart.show(view);
                }
                break;
            case R.id.tv_add://去结算
                commit();
                break;
        }
    }

    /**
     * 未登录先登录，商家休业中不能购买
     */
    boolean checkCanBuy() {
        // Opens login with request code LOGIN; onActivityResult reloads the cart when login
        // succeeds.
        if (!MySharedPrefrenceUtil.isLogin(getActivity())) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN);
            return false;
        }
        // The host's business value 1 blocks buying and shows the shop-closed toast.
        if (mActivity.getBusiness() == 1) {
            mActivity.showToast("商家休业中");
            return false;
        }
        return true;
    }

    void showSpecPop(CatAndGoodsInfo goodsInfo) {
        // Prefers the small icon and falls back to img_url when there is no icon object.
        String path = goodsInfo.getIcon() != null ? goodsInfo.getIcon().sm : goodsInfo.getImg_url();
        NativeSpeclPop pop = new NativeSpeclPop(mActivity, goodsInfo.getId(), goodsInfo.getPrices(),
                goodsInfo.getRemain_quantity(), goodsInfo.getTitle(), path);
        pop.setClick(new NativeSpeclPop.MyClick() {
            @Override
            public void onCommit(HashMap<String, String> p) {
                // The popup builds its own params, which go straight to ADD_CAR.
                addGoods(p);
            }
        });
        pop.show(listGoods);
    }

    /**
     * 获取商家全部商品
     */
    public void getGoods() {
        mActivity.showLoadingDialog();
        HashMap<String, String> params = mActivity.getHashMap();
        params.put("merchant_id", id);
        HttpHelper.postString(mActivity, MyUrl.SHOP_GOODS, params, "shop goods", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                mActivity.disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                // The loading dialog closes first; a response that fails the format check leaves
                // the lists and views as they were.
                if (!MyJsonUtil.checkJsonFormat(result, mActivity))
                    return;
                StoreDetailsInfo info = new Gson().fromJson(result, StoreDetailsInfo.class);
                // Both lists are rebuilt from scratch, so repeated refreshes do not duplicate
                // rows.
                catList.clear();
                goodsList.clear();
                if (info.data != null) {
                    for (StoreDetailsInfo.CatListBean cat : info.data) {
                        catList.add(cat);
                        // A header row comes before each category's goods: categories A with goods
                        // a1 and a2 and B with b1 give [A, a1, a2, B, b1].
                        goodsList.add(new CatAndGoodsInfo(cat));
                        if (cat.getGoods_list() != null) {
                            for (StoreDetailsInfo.CatListBean.GoodsListBean goods : cat.getGoods_list()) {
                                goodsList.add(new CatAndGoodsInfo(goods));
                            }
                        }
                    }
                }
                // carList may still be empty if the cart request has not returned; getShopCar
                // calls setNums again when it does.
                setNums();
                catAdapter.addAll(catList);
                catAdapter.select(0);
                goodsAdapter.addAll(goodsList);
                // Header rows count here, so a category with no goods still shows the content
                // view.
                if (goodsList.size() > 0) {
                    llContent.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    llContent.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                mActivity.disLoadingDialog();
                mActivity.showNetErrorToast();
                llContent.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 商品的数量取购物车中同一商品（所有规格）的数量之和
     */
    void setNums() {
        for (CatAndGoodsInfo info : goodsList) {
            // Header rows are skipped; only goods rows get a count.
            if (info.getType() != CatAndGoodsInfo.GOODS)
                continue;
            int num = 0;
            for (ShopCarModel.ShopCar car : carList) {
                // Lines for the same product with quantities 2 and 3 give that goods row a count
                // of 5.
                if (TextUtils.equals(car.product_id, info.getId()))
                    num += car.quantity;
            }
            info.setNum(num);
        }
    }

    /**
     * 获得购物车列表
     */
    public void getShopCar() {
        // When logged out, the cart is emptied locally without a request, so the bar shows the
        // empty state.
        if (!MySharedPrefrenceUtil.isLogin(getActivity())) {
            carList.clear();
            shoppingCart.upData(carList, "0", mActivity.getMin());
            setShowType();
            return;
        }
        HashMap<String, String> param = mActivity.getHashMap();
        param.put("merchant_id", id);
        HttpHelper.postString(mActivity, MyUrl.MERCHANT_CAR, param, "shop car ", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // Also closes the loading dialog that addGoods, deleteCar or clearCar left open
                // when they passed on to this call.
                mActivity.disLoadingDialog();
                if (!MyJsonUtil.checkJsonFormat(result, mActivity))
                    return;
                ShopCarModel.Data model = new Gson().fromJson(result, ShopCarModel.class).data;
                carList.clear();
                String box = "0";
                if (model != null) {
                    if (model.list != null)
                        carList.addAll(model.list);
                    // The lunch box fee stays "0" when the server sends none or an empty value.
                    if (!TextUtils.isEmpty(model.lunch_box_fee))
                        box = model.lunch_box_fee;
                }
                // The cart is updated first so that setShowType reads the new count and total;
                // setNums needs the new carList before the goods list redraws.
                shoppingCart.upData(carList, box, mActivity.getMin());
                setShowType();
                setNums();
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                mActivity.disLoadingDialog();
            }
        });
    }

    //添加商品进购物车
    public void addGoods(HashMap<String, String> param) {
        mActivity.showLoadingDialog();
        HttpHelper.postString(mActivity, MyUrl.ADD_CAR, param, "add cars", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // On success the loading dialog stays up, and getShopCar closes it.
                if (MyJsonUtil.checkJsonFormatShowToast(result, mActivity)) {
                    getShopCar();
                } else {
                    mActivity.disLoadingDialog();
                }
            }

            @Override
            public void onError(String error) {
                mActivity.disLoadingDialog();
                mActivity.showNetErrorToast();
            }
        });
    }

    //修改购物车
    public void editCar(final HashMap<String, String> param) {
        mActivity.showLoadingDialog();
        HttpHelper.postString(mActivity, MyUrl.EDIT_CAR, param, "edt car", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                mActivity.disLoadingDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    String msg = object.getString("message");
                    int status = object.getInt("status");
                    // Status 1 reloads the cart; -1 shows the message and deletes the line with
                    // the same params; any other status only shows the message.
                    if (status == 1) {
                        getShopCar();
                    } else if (status == -1) {
                        mActivity.showToast(msg);
                        deleteCar(param);
                    } else {
                        mActivity.showToast(msg);
                    }
                } catch (JSONException e) {
                    // An unparsable reply is only logged; the cart is not reloaded.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                mActivity.disLoadingDialog();
                mActivity.showNetErrorToast();
            }
        });
    }

    //删除购物车商品
    public void deleteCar(HashMap<String, String> param) {
        mActivity.showLoadingDialog();
        HttpHelper.postString(mActivity, MyUrl.DELETE_CAR, param, "delete car", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                if (MyJsonUtil.checkJsonFormat(result, mActivity)) {
                    getShopCar();
                } else {
                    mActivity.disLoadingDialog();
                }
            }

            @Override
            public void onError(String error) {
                mActivity.disLoadingDialog();
                mActivity.showNetErrorToast();
            }
        });
    }

    //清空购物车
    public void clearCar() {
        mActivity.showLoadingDialog();
        HttpHelper.postString(mActivity, MyUrl.CLEAR_CAR, mActivity.getHashMap(), "clear car", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                if (MyJsonUtil.checkJsonFormat(result, mActivity)) {
                    // The cart popup is hidden before the reload, since the cart is now empty.
                    shoppingCart.hide();
                    getShopCar();
                } else {
                    mActivity.disLoadingDialog();
                }
            }

            @Override
            public void onError(String error) {
                mActivity.disLoadingDialog();
                mActivity.showNetErrorToast();
            }
        });
    }

    //设置购物车数量、总价和结算按钮
    void setShowType() {
        int num = shoppingCart.getCrtNum();
        float minTotal = mActivity.getMin();
        if (num <= 0) {
            tvCarNum.setText("0");
            tvCarNum.setVisibility(View.GONE);
        } else {
            // The badge is capped: 150 items shows "99+".
            tvCarNum.setText(num > 99 ? "99+" : "" + num);
            tvCarNum.setVisibility(View.VISIBLE);
        }
        if (num > 0) {
            String priceSum = shoppingCart.getPriceSum();
            // Checkout is enabled once the total reaches the minimum: a total of "18.5" against a
            // minimum of 20 shows a disabled "￥20.0起送".
            if (Float.valueOf(priceSum) >= minTotal) {
                tvAdd.setText("去结算");
                tvAdd.setBackgroundResource(R.color.dot_red);
                tvAdd.setEnabled(true);
            } else {
                tvAdd.setEnabled(false);
                tvAdd.setBackgroundResource(R.color.bg_cc);
                tvAdd.setText("￥" + minTotal + "起送");
            }
            tvAmount.setText("￥" + priceSum);
            gouwuche.setImageResource(R.mipmap.ic_car_fill);
        } else {
            tvAmount.setText("您的购物车是空的");
            gouwuche.setImageResource(R.mipmap.ic_car_empty);
            tvAdd.setEnabled(false);
            tvAdd.setBackgroundResource(R.color.bg_cc);
            // With an empty cart, the button stays disabled and shows the minimum only when one is
            // set.
            if (minTotal > 0) {
                tvAdd.setText("￥" + minTotal + "起送");
            } else {
                tvAdd.setText("去结算");
            }
        }
    }

    /**
     * 去结算
     */
    public void commit() {
        // Reads the cart widget's own list, not carList.
        List<ShopCarModel.ShopCar> cars = shoppingCart.getShoppingCart();
        if (cars == null || cars.size() == 0) {
            mActivity.showToast("购物车商品为空");
            return;
        }
        String carId = "";
        JSONObject product = new JSONObject();
        JSONArray product_s = new JSONArray();
        for (int i = 0; i < cars.size(); i++) {
            ShopCarModel.ShopCar s = cars.get(i);
            // Cart ids are joined with commas: 11, 12 and 15 give "11,12,15".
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
                // The line's tag_id is sent under the key tagsort.
                goods.put("tagsort", s.tag_id);
                goods.put("quantity", "" + s.quantity);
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
        // The preview request sends only the cart ids and the merchant; the product JSON is handed
        // to the preview screen.
        getOrder(product.toString(), carId);
    }

    //去结算的时候获取订单的预览信息
    void getOrder(final String goods, final String carIds) {
        mActivity.showLoadingDialog();
        HashMap<String, String> param = mActivity.getHashMap();
        param.put("cart_id", carIds);
        param.put("merchant_id", id);
        HttpHelper.postString(mActivity, MyUrl.CHECK_ORDER, param, "show order", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                mActivity.disLoadingDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    // On success, the raw response, the product JSON and the cart ids go to
                    // OutOrderpreviewAty with request code ORDER.
                    if (object.getInt("status") == 1) {
                        Intent data = new Intent(getActivity(), OutOrderpreviewAty.class);
                        data.putExtra("data", result);
                        data.putExtra("goods", goods);
                        data.putExtra("carIds", carIds);
                        startActivityForResult(data, ORDER);
                    } else {
                        mActivity.showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mActivity.showToast("获取订单预览信息异常");
                }
            }

            @Override
            public void onError(String error) {
                mActivity.disLoadingDialog();
                mActivity.showNetErrorToast();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login leaves the cart as it is; any other return, including cancelled goods
        // or order screens, reloads it.
        if (requestCode == LOGIN && resultCode != Activity.RESULT_OK)
            return;
        //登录、看商品详情、下单回来后刷新购物车
        getShopCar();
    }
}
