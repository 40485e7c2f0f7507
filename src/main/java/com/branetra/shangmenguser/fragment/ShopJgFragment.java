/*
 * Shows a shop's supervision records in a list, with a placeholder panel when there are none.
 * onCreateView binds the views, then initView sets the placeholder image and text and replays
 * setData on the stored list. setData may be called before the view exists; it then only keeps the
 * list, which the later initView call turns into an adapter. After onDestroyView clears the
 * bindings, listView is null again and setData goes back to only storing.
 */
package com.branetra.shangmenguser.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.ShopSuperAdapter;
import com.branetra.shangmenguser.model.MerchantInfo;

import java.util.ArrayList;
import java.util.List;

public class ShopJgFragment extends Fragment {
    @InjectView(R.id.img_gs_left)
    ImageView imgGsLeft;
    @InjectView(R.id.img_gs_right)
    ImageView imgGsRight;
    @InjectView(R.id.tv_gs_part)
    TextView tvGsPart;
    @InjectView(R.id.tv_gs_name)
    TextView tvGsName;
    @InjectView(R.id.img_food_left)
    ImageView imgFoodLeft;
    @InjectView(R.id.img_food_right)
    ImageView imgFoodRight;
    @InjectView(R.id.tv_food_part)
    TextView tvFoodPart;
    @InjectView(R.id.tv_food_name)
    TextView tvFoodName;
    @InjectView(R.id.listView)
    ListView listView;
    /**
     * Replaced with a new adapter on every setData call made while the view exists.
     */
    ShopSuperAdapter adapter;
    @InjectView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.tv_gs_mobile)
    TextView tvGsMobile;
    @InjectView(R.id.tv_food_mobile)
    TextView tvFoodMobile;
    /**
     * Starts empty, so initView shows the placeholder if no data arrived before the view was
     * created; setData replaces it by reference.
     */
    public List<MerchantInfo.Supervise> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_jg, null);
        // Must run before initView, which uses imgNoData and tvNoData directly.
        ButterKnife.inject(this, view);
        initView();
        return view;
    }
    public void setData(List<MerchantInfo.Supervise> data) {
        list = data;
        // listView is null before onCreateView and after reset, so the data is only stored then.
        if (listView != null) {
            adapter = new ShopSuperAdapter(getActivity(), list);
            listView.setAdapter(adapter);
            // Example: an empty list shows ll_no_data and hides listView; a list of three records
            // shows listView and hides the panel.
            if (list.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

            }
        }
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_jg_no);
        tvNoData.setText("该店铺暂无监管信息！");
        // Applies any list handed to setData while the view did not yet exist.
        setData(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so that later setData calls see a null listView and skip the
        // UI work.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.tv_gs_mobile, R.id.tv_food_mobile})
    public void onClick(View view) {
        // Both mobile labels route here, and they are told apart by view id.
        switch (view.getId()) {
            case R.id.tv_gs_mobile:
                break;
            case R.id.tv_food_mobile:
                break;
        }
    }
}
