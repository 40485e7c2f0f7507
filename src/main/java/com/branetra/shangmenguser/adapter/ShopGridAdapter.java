package com.branetra.shangmenguser.adapter;

import android.content.Context;

import java.util.List;

/**
 * Grid of a shop's photos or documents; the same cells and viewer as FindPicAdapter.
 */
public class ShopGridAdapter extends FindPicAdapter {

    /**
     * Adds nothing; all behaviour is FindPicAdapter's.
     */
    public ShopGridAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
