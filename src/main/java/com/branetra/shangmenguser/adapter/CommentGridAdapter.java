package com.branetra.shangmenguser.adapter;

import android.content.Context;

import java.util.List;

/**
 * Picture grid of one reviewed product; the same cells and callbacks as GridAddAdapter.
 */
public class CommentGridAdapter extends GridAddAdapter {

    /**
     * Adds nothing of its own. All behaviour comes from GridAddAdapter.
     */
    public CommentGridAdapter(List<String> list, Context context) {
        super(list, context);
    }
}
