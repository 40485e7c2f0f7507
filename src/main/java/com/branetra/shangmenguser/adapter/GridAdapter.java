package com.branetra.shangmenguser.adapter;

import android.content.Context;

import java.util.List;

/**
 * Picture grid of the after-sale form; the same cells and callbacks as GridAddAdapter.
 */
public class GridAdapter extends GridAddAdapter {

    /**
     * Adds nothing; all behaviour is GridAddAdapter's.
     */
    public GridAdapter(List<String> list, Context context) {
        super(list, context);
    }
}
