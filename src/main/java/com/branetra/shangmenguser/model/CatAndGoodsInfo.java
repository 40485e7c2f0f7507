/*
 * Lets a store's categories and its goods share one row type, with type telling them apart. The
 * goods constructor copies a product from StoreDetailsInfo together with its cart count and chosen
 * spec. The category constructor sets only id, cat_id and title, and marks the row as CAT. Because
 * equals compares ids alone, rows match by id whatever their kind.
 */
package com.branetra.shangmenguser.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CatAndGoodsInfo implements Serializable {

    private String id;
    private String title;
    private String img_url;
    private String prices;
    private List<StoreDetailsInfo.SpecInfo> property;
    private String tags;
    /**
     * Cart count for a good, read and written through getNum and setNum; it stays 0 for category
     * rows.
     */
    private int u_quantity = 0; // 购物车个数
    /**
     * spec and specId start as empty strings for rows built by the no-argument or category
     * constructor. The goods constructor replaces them with whatever the source bean returns.
     */
    private String spec = "";   //选择的规格
    private String specId = "";     //选择规格的id
    private String sale_quantity;   //销量
    private String old_prices;  //已出售数量/原价
    private String lunch_box;   //饭盒费
    private String quantity;    //剩余数量
    private String desc;    //商品说明

    public final static int GOODS = 0;
    public final static int CAT = 1;
    /**
     * Stays "-1" for goods rows and for rows built with the no-argument constructor. Only the
     * category constructor sets it, to the category's own id.
     */
    private String cat_id = "-1";
    private PicInfo icon;
    /**
     * Defaults to GOODS; only the category constructor and setType change it, for example to CAT.
     */
    private int type = GOODS;   //默认为商品类型

    List<StoreDetailsInfo.Variant> variant;

    public CatAndGoodsInfo() {}

    /**
     * Copies one product row. Some fields are filled from differently named getters: getGoods_spec
     * fills property, getSale_num fills sale_quantity and getRemain_quantity fills quantity. This
     * class exposes those fields under the source's names.
     */
    public CatAndGoodsInfo(StoreDetailsInfo.CatListBean.GoodsListBean goodsListBean) {
        this.id = goodsListBean.getId();
        this.icon = goodsListBean.getIcon();
        this.title = goodsListBean.getTitle();
        this.img_url = goodsListBean.getImg_url();
        this.prices = goodsListBean.getPrices();
        this.property = goodsListBean.getGoods_spec();
        this.u_quantity = goodsListBean.getNum();
        this.spec = goodsListBean.getSpec();
        this.specId = goodsListBean.getSpecId();
        this.type = GOODS;
        this.variant = goodsListBean.getVariant();
        this.sale_quantity = goodsListBean.getSale_num();
        this.old_prices = goodsListBean.getOld_prices();
        this.lunch_box = goodsListBean.getLunch_box();
        this.quantity = goodsListBean.getRemain_quantity();
        this.tags = goodsListBean.getTags();
        this.desc = goodsListBean.getDescription();
    }

    /**
     * Builds a category row in which id and cat_id both take the category id. A category and a
     * good with the same id therefore compare equal, and all other fields stay at their defaults.
     */
    public CatAndGoodsInfo(StoreDetailsInfo.CatListBean listBean) {
        this.id = listBean.getId();
        this.cat_id = listBean.getId();
        this.title = listBean.getTitle();
        this.type = CAT;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    /**
     * Remaining stock is stored in the field quantity and is exposed only under the name
     * remain_quantity.
     */
    public String getRemain_quantity() {
        return quantity;
    }

    public void setRemain_quantity(String remain_quantity) {
        this.quantity = remain_quantity;
    }

    /**
     * Equality rests on id alone, via TextUtils.equals, which counts two null ids as equal. Every
     * other field, type included, is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        CatAndGoodsInfo other = (CatAndGoodsInfo) obj;
        return TextUtils.equals(other.getId(), id);
    }

    public List<StoreDetailsInfo.Variant> getVariant() {
        return variant;
    }

    public void setVariant(List<StoreDetailsInfo.Variant> variant) {
        this.variant = variant;
    }

    public String getLunch_box() {
        return lunch_box;
    }

    public void setLunch_box(String lunch_box) {
        this.lunch_box = lunch_box;
    }

    public String getOld_prices() {
        return old_prices;
    }

    public void setOld_prices(String old_prices) {
        this.old_prices = old_prices;
    }

    public PicInfo getIcon() {
        return icon;
    }

    public void setIcon(PicInfo icon) {
        this.icon = icon;
    }

    public static int getCAT() {
        return CAT;
    }

    public static int getGOODS() {
        return GOODS;
    }

    /**
     * The field sale_quantity is exposed under the name sale_num.
     */
    public String getSale_num() {
        return sale_quantity;
    }

    public void setSale_num(String sale_num) {
        this.sale_quantity = sale_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    /**
     * The field property holds the goods specs and is exposed under the name goods_spec.
     */
    public List<StoreDetailsInfo.SpecInfo> getGoods_spec() {
        return property;
    }

    public void setGoods_spec(List<StoreDetailsInfo.SpecInfo> goods_spec) {
        this.property = goods_spec;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getNum() {
        return u_quantity;
    }

    public void setNum(int num) {
        this.u_quantity = num;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
