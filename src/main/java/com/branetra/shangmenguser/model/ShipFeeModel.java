/*
 * Flat shipping-fee record for one merchant, where shipping_fee is a float while its base,
 * distance and weight parts stay strings.
 */
package com.branetra.shangmenguser.model;

public class ShipFeeModel {

    public String merchant_id;
    public String weight;
    public float shipping_fee;
    public int distance;
    public int exceed_distance;
    public String exceed_weight;
    public String base_amount;
    public String distance_amount;
    public String weight_amount;
    //商家是否设置免配送费
    public int is_free_shipping;
}
