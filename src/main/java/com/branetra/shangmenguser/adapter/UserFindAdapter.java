package com.branetra.shangmenguser.adapter;

import android.content.Context;

import com.branetra.shangmenguser.model.FindModel;

import java.util.List;

/**
 * Find posts on a user's page; the same rows as FindAdapter.
 */
public class UserFindAdapter extends FindAdapter {

    /**
     * Adds nothing; all behaviour is FindAdapter's.
     */
    public UserFindAdapter(Context context, List<FindModel.Find> list) {
        super(context, list);
    }
}
