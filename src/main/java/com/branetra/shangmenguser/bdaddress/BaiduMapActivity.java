/*
 * onCreate starts a one-shot location request. The fix is posted to the UI thread, stored as the
 * current position and sent to a reverse geocode, whose nearby points fill allPois. filter copies
 * the entries of allPois that match the search box into pois, the list PoiAdapter shows; it runs
 * on each text change and on each geocode result. Every way out (a list row, the current-position
 * row, the confirm button) ends in back, which returns RESULT_OK with five extras and finishes. A
 * latitude and longitude of both 0 mean no position has been stored.
 */
package com.branetra.shangmenguser.bdaddress;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址：定位当前位置，列出附近地点，可按输入筛选；
 * 返回 name、address、city、latitude、longitude（bd09ll）
 */
public class BaiduMapActivity extends BaseActivity implements View.OnClickListener {

    TextView tvCurrent;
    EditText edtSearch;
    ListView listView;
    TextView tvNoData;

    LocationClient locationClient;
    GeoCoder geoCoder;
    /**
     * allPois holds every point of the last reverse geocode and is replaced only there; pois is
     * rebuilt from it by filter and is what the adapter reads.
     */
    List<PoiInfo> allPois = new ArrayList<>();
    List<PoiInfo> pois = new ArrayList<>();
    PoiAdapter adapter;

    double latitude;
    double longitude;
    String city;
    String address;//当前位置的地址
    String name;//当前位置的名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);
        tvCurrent = (TextView) findViewById(R.id.tv_current);
        edtSearch = (EditText) findViewById(R.id.edt_search);
        listView = (ListView) findViewById(R.id.listView);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.ll_current).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);

        adapter = new PoiAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pois, not allPois, is indexed, matching what PoiAdapter shows. A point without a
                // location takes the current coordinates, and one with an empty city takes the
                // located city.
                PoiInfo poi = pois.get(position);
                double lat = latitude;
                double lng = longitude;
                if (poi.location != null) {
                    lat = poi.location.latitude;
                    lng = poi.location.longitude;
                }
                back(poi.name, poi.address, TextUtils.isEmpty(poi.city) ? city : poi.city, lat, lng);
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });

        // The geocoder is created before the client starts, since onLocation calls reverseGeoCode
        // on it as soon as a fix arrives.
        initGeoCoder();
        initLocation();
        tvCurrent.setText("正在定位...");
        locationClient.start();
    }

    void initLocation() {
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation location) {
                // onLocation touches views, so it is posted to the UI thread whichever thread
                // delivers the fix.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLocation(location);
                    }
                });
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setIsNeedAddress(true);
        option.setScanSpan(0);// 只定位一次
        locationClient.setLocOption(option);
    }

    void onLocation(BDLocation location) {
        // A fix that arrives after the screen began finishing is dropped.
        if (isFinishing())
            return;
        // A null result or a position of exactly 0,0 counts as failure. The client is not stopped
        // in this branch and the coordinates stay 0, so the current-position row and the confirm
        // button answer with 定位失败.
        if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
            tvCurrent.setText("定位失败");
            tvNoData.setText("定位失败，请输入地址");
            tvNoData.setVisibility(View.VISIBLE);
            return;
        }
        locationClient.stop();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        city = location.getCity();
        address = location.getAddrStr();
        // The street serves as the short name; without one the full address is used, so name can
        // equal address.
        name = TextUtils.isEmpty(location.getStreet()) ? address : location.getStreet();
        tvCurrent.setText(TextUtils.isEmpty(address) ? "当前位置" : address);
        // Nearby points are requested for the located spot; the result arrives in the listener set
        // in initGeoCoder.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
    }

    void initGeoCoder() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // allPois is cleared before the check, so a failed or empty search leaves
                        // no old points, and filter then shows 没有找到相关地点.
                        allPois.clear();
                        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && result.getPoiList() != null) {
                            allPois.addAll(result.getPoiList());
                        }
                        filter();
                    }
                });
            }
        });
    }

    /**
     * 按输入的文字筛选附近的地点
     */
    void filter() {
        // Matching is a case-sensitive substring test on name or address, with the key trimmed at
        // both ends: Park keeps Central Park but not central park, and an empty key keeps every
        // point.
        String key = edtSearch.getText().toString().trim();
        pois.clear();
        for (PoiInfo poi : allPois) {
            if (TextUtils.isEmpty(key) || (poi.name != null && poi.name.contains(key))
                    || (poi.address != null && poi.address.contains(key))) {
                pois.add(poi);
            }
        }
        adapter.notifyDataSetChanged();
        if (pois.size() > 0) {
            tvNoData.setVisibility(View.GONE);
        } else {
            // Once any filter runs, this also replaces the 定位失败 text that onLocation set.
            tvNoData.setText("没有找到相关地点");
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_current://选择当前位置
                if (latitude == 0 && longitude == 0) {
                    showToast("定位失败");
                } else {
                    back(name, address, city, latitude, longitude);
                }
                break;
            case R.id.tv_sure://以输入的文字作为当前位置的名称
                String key = edtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    showToast("请输入地址");
                } else if (latitude == 0 && longitude == 0) {
                    showToast("定位失败");
                } else {
                    // The typed text becomes the name, while address, city and coordinates stay
                    // those of the located position.
                    back(key, address, city, latitude, longitude);
                }
                break;
        }
    }

    void back(String name, String address, String city, double latitude, double longitude) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("address", address);
        intent.putExtra("city", city);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        // The caller reads the two coordinates back as doubles; name, address and city may be null
        // if the location gave none.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        locationClient.stop();
        geoCoder.destroy();
        super.onDestroy();
    }

    /**
     * Inner class, so it reads the activity's pois list directly. Inflating with the parent and
     * false gives each row the parent's layout parameters without attaching it.
     */
    class PoiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pois.size();
        }

        @Override
        public Object getItem(int position) {
            return pois.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(BaiduMapActivity.this).inflate(R.layout.item_poi, parent, false);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            PoiInfo poi = pois.get(position);
            tvName.setText(poi.name);
            tvAddress.setText(poi.address);
            return convertView;
        }
    }
}
