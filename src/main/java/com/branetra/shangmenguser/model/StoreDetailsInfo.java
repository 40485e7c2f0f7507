/*
 * Holds a store's goods grouped by category. The public data list holds categories, each category
 * holds its own goods list, and each goods item holds price strings, stock, image fields, spec
 * lists and variants. Every nested type is Serializable, so a whole tree can be passed between
 * Android components in one piece. No setters are declared, so the fields are only ever filled
 * from outside this code.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商户全部商品（按分类）
 */
public class StoreDetailsInfo extends BaseModel {

    /**
     * Public field with no getter; it stays null until something assigns it, so callers should
     * check it before iterating.
     */
    public List<CatListBean> data;

    /**
     * One category: an id and a title, plus the goods listed under it.
     */
    public static class CatListBean implements Serializable {
        private String id;
        private String title;
        /**
         * May be null or empty for a category with no goods; getGoods_list returns it as is, with
         * no copy or default.
         */
        private List<GoodsListBean> goods_list;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * One sellable item inside a category, with display fields, price text, stock text and
         * spec data.
         */
        public static class GoodsListBean implements Serializable {
            private String id;
            private String title;
            private String img_url;
            private PicInfo icon;
            /**
             * Prices, old prices, sales count, lunch box and remaining quantity are kept as
             * strings, so they must be parsed before any arithmetic or comparison.
             */
            private String prices;
            private String old_prices;
            private String description;
            private String tags;
            /**
             * Both the spec list and the variant list hold the empty SpecInfo and Variant types
             * declared below, so they carry no readable fields here.
             */
            private List<SpecInfo> goods_spec;
            private List<Variant> variant;
            private String sale_num;
            private String lunch_box;
            private String remain_quantity;
            /**
             * The only numeric field; it is 0 whenever nothing has set it.
             */
            private int num;
            private String spec;
            private String specId;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg_url() {
                return img_url;
            }

            public PicInfo getIcon() {
                return icon;
            }

            public String getPrices() {
                return prices;
            }

            public String getOld_prices() {
                return old_prices;
            }

            public String getDescription() {
                return description;
            }

            public String getTags() {
                return tags;
            }

            public List<SpecInfo> getGoods_spec() {
                return goods_spec;
            }

            public List<Variant> getVariant() {
                return variant;
            }

            public String getSale_num() {
                return sale_num;
            }

            public String getLunch_box() {
                return lunch_box;
            }

            public String getRemain_quantity() {
                return remain_quantity;
            }

            public int getNum() {
                return num;
            }

            public String getSpec() {
                return spec;
            }

            public String getSpecId() {
                return specId;
            }
        }
    }

    /**
     * 商品规格
     */
    public static class SpecInfo implements Serializable {
    }

    /**
     * 规格组合
     */
    public static class Variant implements Serializable {
    }
}
