package com.branetra.shangmenguser.adapter;

import android.content.Context;

import java.util.List;

/**
 * One row of review pictures; the same cells and viewer as FindPicAdapter.
 */
public class SinglePicAdapter extends FindPicAdapter {

    /**
     * Adds nothing; all behaviour is FindPicAdapter's.
     */
    public SinglePicAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
