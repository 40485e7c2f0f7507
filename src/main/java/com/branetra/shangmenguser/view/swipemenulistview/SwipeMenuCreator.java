/*
 * Callback that fills a fresh SwipeMenu with items; it runs once for each row layout that builds a
 * menu.
 */
package com.branetra.shangmenguser.view.swipemenulistview;

/**
 * 为每一行创建侧滑菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
