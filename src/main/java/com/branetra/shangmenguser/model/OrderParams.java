/*
 * Holds one OrderMerchant per shop in params. Each OrderMerchant carries the chosen ids, amounts
 * and products alongside the option lists shortage_handing_s and expect_arrive_time_s. ShopInfo
 * and SETime sit at the top level and are reached only through OrderMerchant.shop_info. All nested
 * types are non-static inner classes, so creating one by hand needs an enclosing instance.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

/**
 * 提交订单参数
 */
public class OrderParams {

    public List<OrderMerchant> params;

    public class OrderMerchant{
        public String merchant_id;
        public int shop_type;
        public String expect_arrive_time;
        public int expense_type;//配送方式 1送货上门 2到店取货
        public String coupon_id;
        public String bonus_id;
        public OutStock shortage_handing;//缺货处理
        public String remark;
        public float lunch_box_fee;//包装费
        public float postCard_amount;//多张明信片需要的费用
        public float red;//商家使用红包
        public float ticket;//商家使用代金券
        public float full_cut;//店铺满减
        public float first_order_reduce;
        public float fee;//配送费
        /**
         * A plain float like the fields above; nothing in this class derives it from them.
         */
        public float amount;
        public List<Product> product;
        public ShopInfo shop_info;
        public List<Reason> shortage_handing_s;//缺货处理选项
        public Hours expect_arrive_time_s;//预计送达时间选择项

        /**
         * Quantity and price are strings, so summing a product list needs them parsed first.
         */
        public class Product{
            //商品id
            public String product_id;
            //购物车中同一种商品的不同属性可重复，用sort区分
            public String sort;
            //商品数量
            public String quantity;
            //商品单价
            public String price;
            //商品属性，多个之间逗号隔开
            public String tags;
        }

        /**
         * Same two fields as OrderShopModel.OutStock but a separate type, so values must be copied
         * field by field between them.
         */
        public class OutStock{
            public String value;
            public String remark;

        }

        public class Reason{
            //缺货处理选项描述
            public String label;
            //缺货选项ID
            public String value;
            //是否选中
            public int choose;
        }

        public class Hours{
            public List<String> today;
            public List<String> other;
        }
    }

    public class ShopInfo{
        public String shop_name;
        public String address;
        public String mobile;
        public String longitude;
        public String latitude;
        public String week;
        public List<SETime> time;
    }

    public class SETime{
        public String business_time_start;
        public String business_time_end;
    }
}
