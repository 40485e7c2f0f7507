/*
 * Extends BaseModel with data holding int counters and an OrderCount of further int counters. Here
 * balance is an int, unlike the float in UserInfo.User, so the two need converting before
 * comparison.
 */
package com.branetra.shangmenguser.model;

public class UserMsgData extends BaseModel{

    public UserMsg data;

    public class UserMsg{
        public int message_num;
        public int balance;
        public int bonus;
        public int integral;
        public int coupon;
        public int order_num;
        public int shop_car_num;
        public OrderCount order_operation;
    }

    public class OrderCount{
        public int storePayNumber;//外卖
        public int delPayNumber;//跑腿
        public int delShipNumber;//待配送
        public int delAcceptNumber;//待验收
        public int delCommentNumber;//待评价
        public int storeCommentNumber;

        public int storeCheckNumber;//跑腿待确认
    }
}
