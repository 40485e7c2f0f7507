/*
 * Shows a merchant's profile in the group-buy detail screen: license image, a grid of shop photos,
 * name, address, optional other documents, and buttons for map navigation and calling. The profile
 * arrives through setData, which may be called before or after the view exists. It always stores
 * the profile but applies it to the views only when they are bound; otherwise initView applies the
 * stored profile once the layout is inflated. Clicks on the license image and the two buttons read
 * the stored profile and do nothing while it is null.
 */
package com.branetra.shangmenguser.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.PicActivity;
import com.branetra.shangmenguser.adapter.ShopGridAdapter;
import com.branetra.shangmenguser.dialog.CallDialog;
import com.branetra.shangmenguser.dialog.MapPop;
import com.branetra.shangmenguser.model.GroupDetailModel;
import com.branetra.shangmenguser.view.GridViewForScrollView;

import java.util.ArrayList;

public class TgShopDesFragment extends Fragment {
    @InjectView(R.id.img_zz)
    ImageView imgZz;
    @InjectView(R.id.grid_view)
    GridViewForScrollView gridView;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.tv_merchant_bottom)
    TextView tvMerchant;
    @InjectView(R.id.tv_merchant_address)
    TextView tvAddress;
    @InjectView(R.id.ll_other)
    LinearLayout llOther;
    @InjectView(R.id.grid_view_other)
    GridViewForScrollView gridViewOther;

    ShopGridAdapter shopAdapter;
    ShopGridAdapter otherAdapter;
    /**
     * shopLis and otherList back the two grid adapters and are refilled in place on each setData.
     */
    ArrayList<String> shopLis;
    ArrayList<String> otherList;
    GroupDetailModel.Profile profile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_tg_shop_des,null);
        ButterKnife.inject(this,view);
        initView();
        return view;
    }

    /**
     * imgZz serves as the marker that views are bound: it is null before onCreateView and after
     * onDestroyView, and then the profile is only stored.
     */
    public void setData(GroupDetailModel.Profile profile){
        this.profile=profile;
        if (imgZz!=null) {
            // With an empty license.xs no load is started, and imgZz keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(profile.license.xs)) {
                Glide.with(getActivity()).load(profile.license.xs).into(imgZz);
            }
            shopLis.clear();
            shopLis.addAll(profile.shop_imgs);
            shopAdapter.notifyDataSetChanged();
            // tvHint takes the grid's place when there are no shop photos.
            if (shopLis.size()>0){
                tvHint.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }else {
                tvHint.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            }
            tvMerchant.setText(profile.shop_name);
            tvAddress.setText(profile.address);
            // A null or empty other_documents hides the whole section and leaves otherList as it
            // was.
            if (profile.other_documents!=null&&profile.other_documents.size()>0){
                llOther.setVisibility(View.VISIBLE);
                otherList.clear();
                otherList.addAll(profile.other_documents);
                otherAdapter.notifyDataSetChanged();
            }else {
                llOther.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs after the views are bound; the lists and adapters are created before the stored profile
     * is replayed because setData clears and refills them.
     */
    public void initView(){
        shopLis=new ArrayList<>();
        shopAdapter=new ShopGridAdapter(getActivity(),shopLis);
        gridView.setAdapter(shopAdapter);
        otherList=new ArrayList<>();
        otherAdapter=new ShopGridAdapter(getActivity(),otherList);
        gridViewOther.setAdapter(otherAdapter);
        if (profile!=null){
            setData(profile);
        }
        // The listener reads profile when clicked; a click before setData has supplied a profile
        // does nothing.
        imgZz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (profile!=null&&profile.license!=null&&!TextUtils.isEmpty(profile.license.sm)) {
                    // PicActivity is started with a one-item list holding license.og and index 0,
                    // so it opens on that image.
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(profile.license.og);
                    Intent intent = new Intent(getActivity(), PicActivity.class);
                    intent.putExtra("index", 0);
                    intent.putStringArrayListExtra("pics", list);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.img_daohang, R.id.img_call})
    public void onClick(View view) {
        if (profile == null)
            return;
        switch (view.getId()) {
            case R.id.img_daohang:
                // A latitude of exactly 0 counts as no location and shows a toast; longitude is
                // not checked.
                if(profile.latitude!=0f) {
                    MapPop mapPop = new MapPop(getActivity(), new LatLng(profile.latitude, profile.longitude), profile.address);
                    mapPop.showAtLocation(tvAddress, Gravity.BOTTOM, 0, 0);
                }else {
                    Toast.makeText(getActivity(),"商家定位为空",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_call:
                if (TextUtils.isEmpty(profile.mobile)) {
                    Toast.makeText(getActivity(), "商家电话为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog receives the merchant's number, which was checked as non-empty above.
                CallDialog callDialog = new CallDialog(getActivity(), profile.mobile, 1);
                callDialog.show();
                break;
        }
    }
}
