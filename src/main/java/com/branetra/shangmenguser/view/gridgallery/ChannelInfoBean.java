/*
 * Holds one GridViewGallery entry: an id, a display name, an icon URL and an optional click
 * callback. The icon URL getter and the listener getter are package-private. GridViewGallery reads
 * them when it builds cells and handles clicks.
 */
package com.branetra.shangmenguser.view.gridgallery;

/**
 * GridViewGallery里的一个分类：id、名称、图标地址和点击回调
 */
public class ChannelInfoBean {
    private int id;
    private String name;
    private String iconUrl;
    private onGridViewItemClickListener onClickListener;

    public ChannelInfoBean(int id, String name, String iconUrl) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    /**
     * Receives the entry's position in the whole list given to GridViewGallery.setList, not its
     * position within one page.
     */
    public interface onGridViewItemClickListener {
        void ongvItemClickListener(int position);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    String getIconUrl() {
        return iconUrl;
    }

    onGridViewItemClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(onGridViewItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
