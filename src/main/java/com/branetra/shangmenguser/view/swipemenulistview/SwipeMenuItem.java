/*
 * Holds the look of one menu button. Creator code sets the values through the public setters.
 * SwipeMenuListView reads them through the package-private getters and builds a centred TextView
 * with the item's background, text, colour and sp size, whose width is the item's pixel width.
 */
package com.branetra.shangmenguser.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单里的一个按钮：背景、文字、文字颜色、文字大小(sp)、宽度(px)
 */
public class SwipeMenuItem {
    private Drawable background;
    private String title;
    private int titleColor;
    private int titleSize;
    /**
     * Button width in pixels; left at 0, the button gets no width in the row.
     */
    private int width;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    Drawable getBackground() {
        return background;
    }

    String getTitle() {
        return title;
    }

    int getTitleColor() {
        return titleColor;
    }

    int getTitleSize() {
        return titleSize;
    }

    int getWidth() {
        return width;
    }
}
