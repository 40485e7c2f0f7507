/*
 * Manages a bottom popup that lists cart items, with a count badge, a running total, a lunch box
 * fee row and a checkout button gated by a minimum order total. One list object is passed to the
 * ShoppingCartAdapter. upData replaces that list's contents in place and refreshes the labels,
 * while show sizes the popup, dims the host activity and reloads the list once the popup appears.
 * Both the total label and the checkout check read getPriceSum, and user actions go out through
 * the MyCarClick callbacks. clear discards the popup, after which hide does nothing.
 */
package com.branetra.shangmenguser.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.ShoppingCartAdapter;
import com.branetra.shangmenguser.model.ShopCarModel;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.util.ScreenUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShoppingCart {
    private PopupWindow window = null;
    private Context mContext;
    private TextView price, submit, clear, cartNum, tv_free, tv_box;
    private LinearLayout llPrice, ll_box;
    String fee, lunch_box_fee;
    float minTotal;

    private RelativeLayout cartNumParent;
    MyCarClick carClick;
    private List<ShopCarModel.ShopCar> cartList;
    private ShoppingCartAdapter cartAdapter;

    private Activity activity;

    /**
     * Copies the given items into the existing list instead of replacing it, because that same
     * list object was passed to the adapter. The box fee and minimum take effect here, but the
     * delivery fee stays as given to the constructor. An empty list closes the popup.
     */
    public void upData(List<ShopCarModel.ShopCar> cartList, String box, float min) {
        this.lunch_box_fee = box;
        this.minTotal = min;
        this.cartList.clear();
        this.cartList.addAll(cartList);
        cartAdapter.notifyDataSetChanged();
        setShowType(fee);
        if (this.cartList.size() == 0) {
            hide();
        }
    }

    public ShoppingCart(Activity activity, String fee, String lunch_box_fee, float minTotal) {
        mContext = activity;
        this.activity = (Activity) mContext;
        this.cartList = new ArrayList<>();
        this.fee = fee;
        this.minTotal = minTotal;
        this.lunch_box_fee = lunch_box_fee;
        initView();
    }

    public void initView() {
        @SuppressLint("InflateParams") View view_popupWindow = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_shopping_cart, null);

        int temHeight = 0;
        // The list is still empty when the constructor calls this, so the popup starts at
        // WRAP_CONTENT height; show recomputes the height each time.
        if (cartList.size() > 4) {
            temHeight = (int) (ScreenUtils.getWindowHeight(mContext) / 1.6);
        }
        window = new PopupWindow(view_popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, temHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : temHeight, true);
        window.setTouchable(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);

        ListView listView = view_popupWindow.findViewById(R.id.shoppingCart_listview);
        cartAdapter = new ShoppingCartAdapter(mContext, cartList);
        listView.setAdapter(cartAdapter);
        clear = view_popupWindow.findViewById(R.id.shoppingCart_clear);
        cartNumParent = view_popupWindow.findViewById(R.id.shopGoods_relative_car);
        llPrice = view_popupWindow.findViewById(R.id.ll_price);
        cartNum = view_popupWindow.findViewById(R.id.shopGoods_tv_carNum);
        price = view_popupWindow.findViewById(R.id.shopGoods_tv_priceSum);
        submit = view_popupWindow.findViewById(R.id.shopGoods_tv_submit);
        tv_free = view_popupWindow.findViewById(R.id.shopGoods_free);
        tv_box = view_popupWindow.findViewById(R.id.tv_box);
        ll_box = view_popupWindow.findViewById(R.id.ll_box);

        window.update();
        // However the popup closes, this restores the activity opacity that show lowered.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the adapter's clear and empties the list but does not call setShowType, so
                // the badge and total keep their old text until the next upData or show.
                cartAdapter.clear();
                cartList.clear();
                if (carClick != null)
                    carClick.onClear();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carClick != null) {
                    // Commits only when the total, box fee included, reaches minTotal, which is
                    // the same test setShowType uses for the button label.
                    if (Float.valueOf(getPriceSum()) >= minTotal)
                        carClick.onCommit();
                }
            }
        });
        cartNumParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        llPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public void show(View view) {
        int temHeight = 0;
        // With more than four items the height is capped at the window height divided by 1.6; for
        // example, 1920 px gives 1200 px. Fewer items wrap their content.
        if (cartList.size() > 4) {
            temHeight = (int) (ScreenUtils.getWindowHeight(mContext) / 1.6);
        }
        MyLog.out("height = " + temHeight);
        window.setHeight(temHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : temHeight);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setShowType(fee);
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        window.getContentView().measure(0, 0);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
        final List<ShopCarModel.ShopCar> curList = new ArrayList<>();
        curList.addAll(cartList);

        // The list is emptied and the saved copy re-added one millisecond later on the view's
        // message queue, so the adapter is notified once with no rows and again with all rows
        // after the popup is shown.
        cartList.clear();
        cartAdapter.notifyDataSetChanged();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                cartList.addAll(curList);
                cartAdapter.notifyDataSetChanged();
            }
        }, 1);

    }

    public void hide() {
        if (window != null)
            window.dismiss();
    }

    /**
     * After this the window is null, and hide returns at its null check.
     */
    public void clear() {
        hide();
        window = null;
    }

    /**
     * Counts units, not lines: two items with quantities 2 and 3 give 5.
     */
    public int getCrtNum() {
        int count = 0;
        for (ShopCarModel.ShopCar car : cartList) {
            count = count + car.quantity;
        }
        return count;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        this.activity.getWindow().setAttributes(lp);
    }

    /**
     * The same callback goes to the adapter, so it needs the adapter that initView creates; the
     * constructor runs initView first.
     */
    public void setCarClick(MyCarClick carClick) {
        this.carClick = carClick;
        cartAdapter.setClick(carClick);
    }

    private void setShowCartNum(int num) {
        if (cartNum != null) {
            if (num <= 0) {
                cartNum.setText("0");
                cartNum.setVisibility(View.GONE);
            } else if (num > 99) {
                cartNum.setText("99+");
                cartNum.setVisibility(View.VISIBLE);
            } else {
                cartNum.setText(num + "");
                cartNum.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setShowType(String type) {
        int num = getCrtNum();
        setShowCartNum(num);
        price.setText("￥" + getPriceSum());
        // Example: items totalling 18.00 plus a 2.00 box fee give 20.00, which meets a minTotal of
        // 20 and shows the checkout label on red. Anything lower shows the minimum on grey.
        if (Float.valueOf(getPriceSum()) >= minTotal) {
            submit.setText("去结算");
            submit.setBackgroundResource(R.color.dot_red);
        } else {
            submit.setText("￥" + minTotal + "起送");
            submit.setBackgroundResource(R.color.bg_cc);
        }
        // lunch_box_fee must parse as a number here and in getPriceSum; a non-numeric string
        // throws NumberFormatException.
        if (Float.valueOf(lunch_box_fee) > 0) {
            ll_box.setVisibility(View.VISIBLE);
            tv_box.setText("￥" + lunch_box_fee);
        } else {
            ll_box.setVisibility(View.GONE);
        }
    }

    /**
     * Sums price times quantity for each item, adds the box fee once, and formats to two decimals.
     * Example: price 12.5 with quantity 2 plus box fee 1 gives "26.00". Locale.US keeps the
     * decimal separator a dot, so Float.valueOf can parse the result back.
     */
    public String getPriceSum() {
        Double price = 0d;
        if (cartList != null) {
            for (ShopCarModel.ShopCar car : cartList) {
                price = price + Double.parseDouble(car.price) * car.quantity;
            }
        }
        price = price + Double.parseDouble(lunch_box_fee);
        DecimalFormat df = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return df.format(price);
    }

    /**
     * Returns the list field itself, not a copy; upData, show and the clear button all change it
     * in place.
     */
    public List<ShopCarModel.ShopCar> getShoppingCart() {
        return cartList;
    }

    /**
     * onClear and onCommit come from the popup's own buttons, and the whole object is also handed
     * to the adapter in setCarClick.
     */
    public interface MyCarClick {

        void onAdd(ShopCarModel.ShopCar car);

        void onMiu(ShopCarModel.ShopCar car);

        void onClear();

        void onCommit();

    }

}
