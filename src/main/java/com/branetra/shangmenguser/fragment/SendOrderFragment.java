/*
 * Delivery order list that reuses ShopOrderFragment and changes only the order type, the status
 * filters and the tab labels. statuses lines up with the tabs by index: tab 0 sends an empty
 * status, and the next four send "1" to "4".
 */
package com.branetra.shangmenguser.fragment;

import com.branetra.shangmenguser.model.UserMsgData;
import com.branetra.shangmenguser.view.tabview.TabCode;

/**
 * 外卖（配送）订单列表，OrderListAty的默认标签：与到店订单同样的列表，订单类型、状态与标签不同
 */
public class SendOrderFragment extends ShopOrderFragment {

    public SendOrderFragment() {
        orderType = "1";
        statuses = new String[]{"", "1", "2", "3", "4"};
    }

    /**
     * 标签：全部、待支付、待接单、待收货、待评价，带上各自的订单数
     */
    @Override
    void setTitles(UserMsgData.OrderCount orderCount) {
        titles.clear();
        titles.add(new TabCode("全部", ""));
        // Before any counts have loaded, the badges are empty; after that, each badge shows its
        // matching count.
        titles.add(new TabCode("待支付", orderCount == null ? "" : "" + orderCount.delPayNumber));
        titles.add(new TabCode("待接单", orderCount == null ? "" : "" + orderCount.delShipNumber));
        titles.add(new TabCode("待收货", orderCount == null ? "" : "" + orderCount.delAcceptNumber));
        titles.add(new TabCode("待评价", ""));
    }
}
