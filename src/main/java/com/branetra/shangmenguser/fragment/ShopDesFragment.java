/*
 * Shop info tab that shows a merchant profile: opening hours, phone number, licence thumbnail,
 * shop photos and other documents. setData may be called before or after the view exists; it
 * always stores the profile and updates views only once they exist. initView creates the lists and
 * adapters and then replays a stored profile. Tapping the licence opens the full-size image in
 * PicActivity, and the call icon opens CallDialog for the profile's phone number.
 */
package com.branetra.shangmenguser.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.PicActivity;
import com.branetra.shangmenguser.adapter.ShopGridAdapter;
import com.branetra.shangmenguser.dialog.CallDialog;
import com.branetra.shangmenguser.model.MerchantInfo;
import com.branetra.shangmenguser.view.GridViewForScrollView;

import java.util.ArrayList;

/**
 * 外卖商家介绍：营业时间、电话、营业执照、店铺照片和其他证件
 */
public class ShopDesFragment extends Fragment implements View.OnClickListener {
    ImageView imgZz;
    GridViewForScrollView gridView;
    TextView tvHint;
    TextView tvTime;
    TextView tvMobile;
    LinearLayout llOther;
    GridViewForScrollView gridViewOther;

    ShopGridAdapter shopAdapter;
    ShopGridAdapter otherAdapter;
    /**
     * Backing list for shopAdapter; it is created in initView, so it exists only after the view
     * has been built.
     */
    ArrayList<String> shopLis;
    ArrayList<String> otherList;
    /**
     * 视图创建前设置的数据先保存，在initView中显示
     */
    MerchantInfo.Profile profile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_des, null);
        imgZz = (ImageView) view.findViewById(R.id.img_zz);
        gridView = (GridViewForScrollView) view.findViewById(R.id.grid_view);
        tvHint = (TextView) view.findViewById(R.id.tv_hint);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvMobile = (TextView) view.findViewById(R.id.tv_mobile);
        llOther = (LinearLayout) view.findViewById(R.id.ll_other);
        gridViewOther = (GridViewForScrollView) view.findViewById(R.id.grid_view_other);
        view.findViewById(R.id.img_call).setOnClickListener(this);
        imgZz.setOnClickListener(this);
        // Runs after the click listeners are set and applies any profile stored earlier.
        initView();
        return view;
    }

    public void setData(MerchantInfo.Profile profile) {
        this.profile = profile;
        // A non-null imgZz shows that the view has been created; before that, the call only stores
        // the profile. A null profile leaves the current display as it is.
        if (imgZz != null && profile != null) {
            if (profile.license != null && !TextUtils.isEmpty(profile.license.xs)) {
                // The thumbnail loads only when a small licence image is present; otherwise the
                // previous image stays.
                Glide.with(getActivity()).load(profile.license.xs).into(imgZz);
            }
            // Photos are replaced rather than appended, so repeated setData calls do not duplicate
            // them.
            shopLis.clear();
            if (profile.shop_imgs != null)
                shopLis.addAll(profile.shop_imgs);
            shopAdapter.notifyDataSetChanged();
            // With no shop photos, a hint text is shown in place of the grid.
            if (shopLis.size() > 0) {
                tvHint.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
            // A missing week or time becomes empty, and trim removes the extra space: week null
            // and time "9:00-21:00" give "9:00-21:00".
            String week = profile.business_week == null ? "" : profile.business_week;
            String time = profile.business_time == null ? "" : profile.business_time;
            tvTime.setText((week + " " + time).trim());
            tvMobile.setText(profile.mobile);
            // The other-documents section is hidden when the list is null or empty; otherList then
            // keeps its old contents.
            if (profile.other_documents != null && profile.other_documents.size() > 0) {
                llOther.setVisibility(View.VISIBLE);
                otherList.clear();
                otherList.addAll(profile.other_documents);
                otherAdapter.notifyDataSetChanged();
            } else {
                llOther.setVisibility(View.GONE);
            }
        }
    }

    public void initView() {
        shopLis = new ArrayList<>();
        shopAdapter = new ShopGridAdapter(getActivity(), shopLis);
        gridView.setAdapter(shopAdapter);
        otherList = new ArrayList<>();
        otherAdapter = new ShopGridAdapter(getActivity(), otherList);
        gridViewOther.setAdapter(otherAdapter);
        // Replays a profile that was given before the view existed.
        if (profile != null) {
            setData(profile);
        }
    }

    @Override
    public void onClick(View view) {
        // Before any profile has been set, both taps do nothing.
        if (profile == null)
            return;
        switch (view.getId()) {
            case R.id.img_zz://查看营业执照大图
                // Opens the full-size og image, while the thumbnail shown on the page is xs.
                if (profile.license != null && !TextUtils.isEmpty(profile.license.og)) {
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(profile.license.og);
                    Intent intent = new Intent(getActivity(), PicActivity.class);
                    // PicActivity receives a list with one picture, opened at index 0.
                    intent.putExtra("index", 0);
                    intent.putStringArrayListExtra("pics", list);
                    startActivity(intent);
                }
                break;
            case R.id.img_call:
                // Without a phone number, a toast is shown and no dialog opens.
                if (TextUtils.isEmpty(profile.mobile)) {
                    Toast.makeText(getActivity(), "商家电话为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                CallDialog callDialog = new CallDialog(getActivity(), profile.mobile, 1);
                callDialog.show();
                break;
        }
    }
}
