/*
 * Bottom popup with three linked lists for picking a province, a city and a district, each level
 * loaded from the server. Building the popup requests the top level with parent id "0". Tapping a
 * province or city clears the levels below it and requests the children of the tapped item. Each
 * level keeps an item list and a parallel name list, and setList refills the two together so a
 * tapped position indexes the right item. Picking a district closes the popup and leaves the
 * choice in pro, city and country.
 */
package com.branetra.shangmenguser.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.branetra.shangmenguser.MyUrl;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.CityModel;
import com.branetra.shangmenguser.util.MyJsonUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择省、市、区（县）的底部弹窗；选中区（县）后关闭，结果在 pro、city、country 中
 */
public class ChooseCityPop extends PopupWindow {

    Activity activity;
    /**
     * After a district is picked all three are set; cancelling part way can leave city or country
     * null.
     */
    public CityModel.City pro;
    public CityModel.City city;
    public CityModel.City country;

    /**
     * Each item list matches its name list position by position: the adapters display the names,
     * and the click handlers read the items at the same index.
     */
    List<CityModel.City> proList = new ArrayList<>();
    List<CityModel.City> cityList = new ArrayList<>();
    List<CityModel.City> countryList = new ArrayList<>();
    List<String> proNames = new ArrayList<>();
    List<String> cityNames = new ArrayList<>();
    List<String> countryNames = new ArrayList<>();
    ArrayAdapter<String> proAdapter;
    ArrayAdapter<String> cityAdapter;
    ArrayAdapter<String> countryAdapter;

    public ChooseCityPop(Activity activity) {
        this.activity = activity;
        initView();
    }

    public void initView() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_choose_city, null);
        this.setContentView(view);

        view.findViewById(R.id.tv_cancell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView listPro = (ListView) view.findViewById(R.id.list_pro);
        ListView listCity = (ListView) view.findViewById(R.id.list_city);
        ListView listCountry = (ListView) view.findViewById(R.id.list_country);
        // The adapters keep these name lists as their data, so the lists are refilled in place and
        // never replaced.
        proAdapter = new ArrayAdapter<String>(activity, R.layout.item_choose_city, R.id.tv_name, proNames);
        cityAdapter = new ArrayAdapter<String>(activity, R.layout.item_choose_city, R.id.tv_name, cityNames);
        countryAdapter = new ArrayAdapter<String>(activity, R.layout.item_choose_city, R.id.tv_name, countryNames);
        listPro.setAdapter(proAdapter);
        listCity.setAdapter(cityAdapter);
        listCountry.setAdapter(countryAdapter);

        listPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new province makes any earlier city and district invalid, so both are reset
                // and their lists emptied before the new cities arrive.
                pro = proList.get(position);
                city = null;
                country = null;
                setList(cityList, cityNames, cityAdapter, null);
                setList(countryList, countryNames, countryAdapter, null);
                getArea(pro.id, 2);
            }
        });
        listCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same reset one level down: only the district choice and its list are cleared.
                city = cityList.get(position);
                country = null;
                setList(countryList, countryNames, countryAdapter, null);
                getArea(city.id, 3);
            }
        });
        listCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                country = countryList.get(position);
                dismiss();
            }
        });
        setAnimationStyle(R.style.mypopwindow_anim_style);

        // The province request starts as soon as the popup is built, before it is shown.
        getArea("0", 1);
    }

    /**
     * level 1 省，2 市，3 区（县）；parentId 为上一级的 id，省一级为 "0"
     */
    public void getArea(final String parentId, final int level) {
        HashMap<String, String> map = new HashMap<>();
        map.put("parent_id", parentId);
        HttpHelper.postString(MyUrl.GET_CITY, map, "get area", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // A response that MyJsonUtil.checkJsonFormat rejects changes nothing.
                if (MyJsonUtil.checkJsonFormat(result, activity)) {
                    CityModel data = new Gson().fromJson(result, CityModel.class);
                    if (level == 1) {
                        setList(proList, proNames, proAdapter, data.data);
                    } else if (level == 2 && pro != null && parentId.equals(pro.id)) {
                        setList(cityList, cityNames, cityAdapter, data.data);
                    } else if (level == 3 && city != null && parentId.equals(city.id)) {
                        setList(countryList, countryNames, countryAdapter, data.data);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // A failed request leaves the lists as they were, and nothing retries it.
                Toast.makeText(activity, "系统繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void setList(List<CityModel.City> list, List<String> names, ArrayAdapter<String> adapter, List<CityModel.City> data) {
        list.clear();
        names.clear();
        // Null data, as passed by the resets in the click handlers, leaves both lists empty.
        if (data != null) {
            list.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                names.add(data.get(i).name);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
