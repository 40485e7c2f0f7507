package com.branetra.shangmenguser.model;

import java.io.Serializable;

/**
 * 收藏商品model
 */
public class CollectGoodsModel implements Serializable {

    /**
     * Serializable so it can be passed between screens; it does not extend BaseModel.
     */
    public String id;//ID
    public PicInfo icon;//图片
    public String name;//商品名称
    public String sale_quantity;//销量
    public String goods_price;//商品价格

}
