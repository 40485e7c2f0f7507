/*
 * Holds one shop's products, shop info, chosen options and fee and discount amounts for an order.
 * It extends nothing and mirrors many OrderParams.OrderMerchant fields by name. Its nested types
 * are its own, so values pass between the two only by copying fields one by one.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class OrderShopModel {

    public String merchant_id;
    public List<Product> products;
    public ShopInfo shop;
    /**
     * Both ids start as "0" rather than null, so reads made before any assignment return "0".
     */
    public String coupon_id = "0";
    public String bonus_id = "0";
    //终端选择的配送时间类型
    public String expect_arrive_time_selected;
    public String addressId;
    /**
     * Options list reusing OrderParams.OrderMerchant.Reason, kept apart from
     * shortage_handing_selected.
     */
    public List<OrderParams.OrderMerchant.Reason> shortage_handing;
    public OutStock shortage_handing_selected;
    public String remark;
    //配送费用
    public float fee;
    public float lunch_box_fee;
    public float red;
    public float ticket;
    public float full_cut;
    public float postCard_amount;
    public float first_order_reduce;
    public String firstOrder;
    public List<Bouns> tBonus;
    public List<Counps> tCoupon;
    public Hours expect_arrive_time;
    public PostCard postCard;
    public FullCut fullcut;
    public int expense_type;
    /**
     * A float, whereas each Product's goods_price and number are strings, so any sum over products
     * needs parsing.
     */
    public float goods_amount;

    public class Hours{
        public List<String> today;
        public List<String> other;
    }

    public class PostCard{
        public String deduct_amount;
        public String number;
    }

    public class Product{
        public String id;
        public String name;
        public PicInfo icon;
        public String weight;
        public String discount;
        public String tags;
        public String goods_price;
        public String market_price;
        public String is_limited;
        public String property;
        public String number;
        public String variant_id;

    }

    /**
     * Static, unlike the other nested types here, so it can be created without an enclosing
     * OrderShopModel instance.
     */
    public static class OutStock{
        public String value;
        public String remark;
    }

    public class ShopInfo{
        public int shop_type;
        public String shop_name;
        public String mobile;
        public String address;
        public String longitude;
        public String latitude;
        public String week;
        public String able_use_coupon;
        public String able_cash_coupon;
        public List<SETime> time;
    }

    public class SETime{
        public String business_time_start;
        public String business_time_end;
    }

    public class FullCut{
        public String money;
        public String max_money;
    }

    public class Bouns{
        public String id;
        public String condition;
        public String money;
        public String time;
        public String type;
        public String name;
        public String use_end_time;
        public String status;
        public String addtime;
    }

    public class Counps{
        public String id;
        public String merchant_id;
        public String money;
        public String time;
        public String condition;
        public String status;
        public String use_end_time;
    }
}
