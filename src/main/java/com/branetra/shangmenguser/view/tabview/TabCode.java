/*
 * Name and count for one tab; PagerSlidingTabStrip reads both fields directly from within the
 * package.
 */
package com.branetra.shangmenguser.view.tabview;

/**
 * 一个标签：名称和数量(空串表示不显示数量)
 */
public class TabCode {
    String name;
    String count;

    public TabCode(String name, String count) {
        this.name = name;
        this.count = count;
    }
}
