/*
 * Wraps a list of HomeShop entries with the inherited status and message.
 */
package com.branetra.shangmenguser.model;

import java.util.List;

public class HomeShopInfo extends BaseModel {
    public List<HomeShop> data;
}
