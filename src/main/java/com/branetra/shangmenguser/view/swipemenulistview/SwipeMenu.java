/*
 * Holds one row's menu buttons in the order they were added; SwipeMenuListView reads this list to
 * build that row's button views.
 */
package com.branetra.shangmenguser.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单，包含若干菜单项
 */
public class SwipeMenu {
    private List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
