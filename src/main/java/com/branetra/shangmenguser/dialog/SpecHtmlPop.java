/*
 * Shows a bottom popup listing every spec variant of one product and reports the chosen variant's
 * sort value back through a callback. The constructor stores the product and current sku, then
 * initView builds the window and list and immediately calls getData. getData posts the product id
 * and fills two parallel lists: variant holds the models and names holds the display text fed to
 * the ArrayAdapter. ListView position i therefore maps to variant.get(i), which the commit button
 * relies on. The variant whose sort equals skuId is pre-checked once the data arrives.
 */
package com.branetra.shangmenguser.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.branetra.shangmenguser.MyUrl;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.GoodsSpecModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车页面里修改商品规格的底部弹窗：列出商品的全部规格组合，当前规格 skuId 预先选中，
 * 确定后把 product_id 和新的 sort 交给 MyClick
 */
public class SpecHtmlPop extends PopupWindow {

    /**
     * Receives a map with product_id and sort when the user confirms a choice; it is called after
     * the popup has been dismissed.
     */
    public interface MyClick {
        void onCommit(HashMap<String, String> params);
    }

    Activity activity;
    String productId;
    String skuId;
    /**
     * Optional; if it is null, confirming just closes the popup.
     */
    MyClick click;
    ListView listSpec;
    /**
     * Parallel to names: index i in both lists describes the same variant, so both are cleared and
     * refilled together.
     */
    List<GoodsSpecModel.SelectSpec> variant = new ArrayList<>();
    /**
     * Backing list of the ArrayAdapter; it is changed in place, and notifyDataSetChanged is then
     * needed for the ListView to redraw.
     */
    List<String> names = new ArrayList<>();
    ArrayAdapter<String> adapter;

    public SpecHtmlPop(Activity activity, String productId, String skuId) {
        this.activity = activity;
        this.productId = productId;
        this.skuId = skuId;
        initView();
    }

    /**
     * Called from the constructor; it must create listSpec and adapter before getData, because the
     * request callback uses both.
     */
    public void initView() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background drawable is what lets setOutsideTouchable close the popup on an
        // outside tap on older Android versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        View view = LayoutInflater.from(activity).inflate(R.layout.pop_spec_html, null);
        this.setContentView(view);

        listSpec = (ListView) view.findViewById(R.id.list_spec);
        // Single choice mode is what gives getCheckedItemPosition a value for the commit button.
        listSpec.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<String>(activity, R.layout.item_spec_html, R.id.tv_name, names);
        listSpec.setAdapter(adapter);

        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = listSpec.getCheckedItemPosition();
                // Rejects the commit when nothing is checked or when the checked row has no
                // matching variant, for example before the request has returned.
                if (position == ListView.INVALID_POSITION || position >= variant.size()) {
                    Toast.makeText(activity, "请选择规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Closes the popup before reporting, so it also closes when no callback is set.
                dismiss();
                if (click != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("product_id", productId);
                    // The sort of the selected variant identifies the new spec; product_id stays
                    // the one given to the constructor.
                    params.put("sort", variant.get(position).sort);
                    click.onCommit(params);
                }
            }
        });
        setAnimationStyle(R.style.mypopwindow_anim_style);

        // The request starts at construction, so the list may be empty when the popup is first
        // shown and fill in later.
        getData();
    }

    public void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        HttpHelper.postString(activity, MyUrl.SHOP_GOODS_SPEC_NATIVE, params, "spec html", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // Status 1 means success; any other status shows the server message and leaves
                    // the previous lists unchanged.
                    if (obj.getInt("status") == 1) {
                        GoodsSpecModel data = new Gson().fromJson(obj.getString("data"), GoodsSpecModel.class);
                        variant.clear();
                        names.clear();
                        if (data.variant != null) {
                            variant.addAll(data.variant);
                        }
                        // Stays INVALID_POSITION when no variant's sort equals skuId; nothing is
                        // pre-checked then.
                        int checked = ListView.INVALID_POSITION;
                        for (int i = 0; i < variant.size(); i++) {
                            GoodsSpecModel.SelectSpec spec = variant.get(i);
                            StringBuilder name = new StringBuilder();
                            // The label is each property value followed by a space, then the
                            // price, e.g. values "Red" and "L" with price 25 give "Red L ￥25".
                            for (int j = 0; j < spec.property.size(); j++) {
                                name.append(spec.property.get(j).value).append(" ");
                            }
                            name.append("￥").append(spec.price);
                            names.add(name.toString());
                            // If several variants share the same sort, the last one wins, because
                            // checked is overwritten inside the loop.
                            if (spec.sort != null && spec.sort.equals(skuId)) {
                                checked = i;
                            }
                        }
                        // Rows are refreshed first; then the matching variant is checked so the
                        // popup opens on the current spec.
                        adapter.notifyDataSetChanged();
                        if (checked != ListView.INVALID_POSITION) {
                            listSpec.setItemChecked(checked, true);
                        }
                    } else
                        Toast.makeText(activity, obj.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    // A malformed response is only logged; the list stays as it was and no message
                    // is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // A network failure shows a generic busy message and leaves the list unchanged.
                Toast.makeText(activity, "系统繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setClick(MyClick click) {
        this.click = click;
    }
}
