/*
 * Serializable category record with name, cat_name and pic strings and int id and type.
 */
package com.branetra.shangmenguser.model;

import java.io.Serializable;

public class TypeModel implements Serializable {
    public String name;
    public int id;
    //商品属性：1普通 2秒杀 3团购
    public int type;
    public String cat_name;
    public String pic;
}
