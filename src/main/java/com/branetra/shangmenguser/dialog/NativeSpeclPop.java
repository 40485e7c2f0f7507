/*
 * Shows a full-screen popup where a shopper picks a product's specification values, its property
 * tags and a quantity, then hands the request parameters to a caller-supplied callback. The
 * constructor builds the views, wires the listeners and immediately starts getData. getData
 * fetches the option groups and the lists of valid combinations, then fills the two adapter-backed
 * lists in place. When an adapter reports a selection and every group has a value, getSelect or
 * getTagSort matches the choice against the combinations and stores the matching sort. For
 * specifications, the match also updates price, stock and the quantity ceiling. Commit checks
 * every group, then writes sort, tag_sort, product id and quantity into the shared params map
 * before calling onCommit.
 */
package com.branetra.shangmenguser.dialog;

import com.branetra.shangmenguser.MyUrl;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.activity.BaseActivity;
import com.branetra.shangmenguser.adapter.ProAdapter;
import com.branetra.shangmenguser.adapter.SpecAdapter;
import com.branetra.shangmenguser.callback.HttpHelper;
import com.branetra.shangmenguser.model.GoodsSpecModel;
import com.branetra.shangmenguser.util.MyLog;
import com.branetra.shangmenguser.view.ListViewForScrollView;
import com.branetra.shangmenguser.view.RoundImageView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeSpeclPop {

    PopupWindow window;
    ViewHolder holder;

    /**
     * Receives the assembled parameter map on commit; the popup dismisses itself right after this
     * call returns.
     */
    public interface MyClick{
        void onCommit(HashMap<String , String> params);
    }


    BaseActivity activity;
    String price ;
    String remain ;
    String title ;
    String path ;
    MyClick click ;
    SpecAdapter specAdapter ;
    ProAdapter tagAdapter ;
    List<GoodsSpecModel.GoodsSpec> specList ;
    List<GoodsSpecModel.GoodsPro> tagList ;
    List<GoodsSpecModel.SelectSpec> variant ; //多规格时的所有可能
    List<GoodsSpecModel.SelectPro> tagVariant; //产品属性时的所有可能
    String sort ; //当前选定条件组成的sort值
    String tag_sort ; //当前选中属性标签的sort值
    String pId ;
    /**
     * Quantity shown in tvCount; the minus and plus buttons only step it between 1 and max.
     */
    int number = 1;
    /**
     * Quantity ceiling, starting at 999 and replaced by the matched combination's stock in
     * getSelect.
     */
    int max = 999 ;
    /**
     * Map taken from the activity once in the constructor and filled in place on each commit
     * before it is passed to the callback.
     */
    HashMap<String, String> params ;

    /**
     * Stores the display values and product id, then builds the popup; building also starts the
     * network request, so loading begins before show is called.
     */
    public NativeSpeclPop(BaseActivity activity, String id, String price, String remain, String title, String path) {
        this.activity = activity;
        this.price = price;
        this.remain = remain;
        this.title = title;
        this.path = path;
        this.pId = id ;
        params = activity.getHashMap();
        initView();
    }

    void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_spec_nativel, null);
        holder = new ViewHolder(view);
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setTouchable(true);
         window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The empty BitmapDrawable gives the window a background, which PopupWindow relies on for
        // outside touches and the back key to dismiss it on older platform versions.
        window.setBackgroundDrawable(new BitmapDrawable());
                window.setOutsideTouchable(true);
        // Price, stock and title come from the constructor until a specification combination is
        // matched.
        holder.tvPrice.setText(price);
        holder.tvLeft.setText(remain);
        holder.tvName.setText(title);
        ImageLoader.getInstance().displayImage(path, holder.imgHead);
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        holder.imgMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1: with number at 1 it shows a toast and leaves the count
                // unchanged.
                if (number > 1) {
                    number--;
                    holder.tvCount.setText("" + number);
                } else {
                    Toast.makeText(activity, "购买数量必须大于0", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus stops at max. For example, after a match with quantity "3", the count goes
                // 1, 2, 3 and the next tap shows a toast.
                if (number < max) {
                    number++;
                    holder.tvCount.setText("" + number);
                } else {
                    Toast.makeText(activity, "超出可购买数量", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every specification group and every tag group must have a selection; the first
                // empty one produces a toast naming its label and ends the commit. With both lists
                // still empty before data arrives, these checks pass.
                for (int i = 0; i < specList.size(); i++) {
                    if(TextUtils.isEmpty(specList.get(i).selected)){
                        activity.showToast("请选择"+specList.get(i).lable);
                        return;
                    }
                }
                for (int i = 0; i < tagList.size(); i++) {
                    String selected = tagList.get(i).selected ;
                    if(TextUtils.isEmpty(selected)){
                        activity.showToast("请选择"+tagList.get(i).tag_name);
                        return;
                    }
                }
                // Without a callback, nothing is written and the popup stays open.
                if(click != null){
                    // sort and tag_sort are present only after a complete matching selection,
                    // because each onSelect clears its value before matching.
                    if(!TextUtils.isEmpty(sort)){
                        params.put("sort" , sort);
                    }
                    MyLog.out("tag = "+tag_sort);
                    if(!TextUtils.isEmpty(tag_sort)){
                        params.put("tag_sort" , tag_sort);
                    }
                    params.put("product_id" , pId);
                    params.put("quantity" , ""+number);
                    MyLog.out("params =  "+params);
                    click.onCommit(params);
                    window.dismiss();
                }
            }
        });

        // The adapters hold these same list instances, so getData refills them with clear and
        // addAll and notifies the adapters rather than replacing the lists.
        specList = new ArrayList<GoodsSpecModel.GoodsSpec>();
        specAdapter = new SpecAdapter(activity , specList);
        holder.listSpec.setAdapter(specAdapter);
        specAdapter.setClick(new SpecAdapter.SelectClick() {
            @Override
            public void onSelect() {
                // Clearing first means a partial or unmatched selection leaves no stale sort. The
                // loop returns at the first group still empty, so getSelect runs only once every
                // group has a value. For example, with groups for color and size and only color
                // chosen, sort stays null and no lookup happens.
                sort = null ;
                List<Property> selectList = new ArrayList<>();
                for (int i = 0; i <specList.size() ; i++) {
                    GoodsSpecModel.GoodsSpec goodsSpec = specList.get(i);
                    if(TextUtils.isEmpty(goodsSpec.selected)){
                        return;
                    }
                    // The pair is keyed by the group's sort, with the chosen value as value;
                    // getSelect compares these pairs against each combination's key and value.
                    Property property = new Property(goodsSpec.sort , goodsSpec.selected);
                    selectList.add(property);
                }
                getSelect(selectList);
            }
        });

        tagList = new ArrayList<>();
        tagAdapter = new ProAdapter(activity , tagList);
        tagAdapter.setClick(new SpecAdapter.SelectClick() {
            @Override
            public void onSelect() {
                // Same rule as for specifications: tag_sort is cleared, and getTagSort runs only
                // when every tag group has a selection.
                tag_sort = null ;
                    List<Property> selectList = new ArrayList<>();
                    for (int i = 0; i <tagList.size() ; i++) {
                        GoodsSpecModel.GoodsPro goodsSpec = tagList.get(i);
                        if(TextUtils.isEmpty(goodsSpec.selected)){
                            return;
                        }
                        Property property = new Property(goodsSpec.sort , goodsSpec.selected);
                        selectList.add(property);
                    }
                    getTagSort(selectList);

            }
        });
        holder.listProperty.setAdapter(tagAdapter);

        // The fetch is started during construction, so the lists may still be empty when the popup
        // is first shown.
        getData();
    }
    public void show(View view){
        // Anchors the popup to the bottom of the window containing the given view, with no offset.
        window.showAtLocation(view, Gravity.BOTTOM,0,0);
    }

    public void getData(){
        // The loading dialog shown here is dismissed at the start of both result callbacks.
        activity.showLoadingDialog();
        // The fetch uses a separate map from the activity, not the params field used on commit.
        HashMap params = activity.getHashMap();
        params.put("product_id" , pId);
        HttpHelper.postString(activity, MyUrl.SHOP_GOODS_SPEC_NATIVE, params, "shop spec", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                activity.disLoadingDialog();
                try {
                    JSONObject obj = new JSONObject(result);
                    // A status of 1 means success; any other status shows the server's message. A
                    // parse error is only printed, so the lists keep their previous contents.
                    if (obj.getInt("status") == 1) {
                        Gson gson = new Gson();
                        GoodsSpecModel data = gson.fromJson(obj.getString("data"), GoodsSpecModel.class);

                        specList.clear();
                        specList.addAll(data.property);
                        specAdapter.notifyDataSetChanged();

                        tagList.clear();
                        tagList.addAll(data.tags);
                        tagAdapter.notifyDataSetChanged();
                        // Until a successful response stores these, both are null and getSelect
                        // and getTagSort do nothing.
                        variant = data.variant ;
                        tagVariant = data.tagVariant ;
                    } else
                        activity.showToast(obj.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                activity.disLoadingDialog();
                activity.showNetErrorToast();
            }
        });
    }
    /**
     * One chosen pair: key is the group's sort and value is the selected value.
     */
    public class Property {
       public  String key ;
       public  String value ;

        public Property(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    //判断选择的参数
    public void  getSelect(List<Property> selectedList ){
        // The first combination whose every property pair appears among the selected pairs wins;
        // count tallies those hits and must equal the combination's size. For example, with
        // selected (1,red) and (2,L), the combination [(1,red),(2,M)] scores 1 of 2 and is
        // skipped, while [(1,red),(2,L)] scores 2 of 2 and matches. A combination with no
        // properties matches any selection.
        if(variant != null){
            int count = 0 ;
            for (int i = 0; i < variant.size(); i++) {
                GoodsSpecModel.SelectSpec spec = variant.get(i);
                List<GoodsSpecModel.Property> properties = spec.property;
                count = 0 ;
                for (int j = 0; j < properties.size(); j++) {
                    GoodsSpecModel.Property property = properties.get(j);
                    boolean isHave = false ;
                    for (int k = 0; k <selectedList.size() ; k++) {
                        Property select = selectedList.get(k);
                        if(select.key.equals(property.key) && select.value.equals(property.value)){
                            isHave = true ;
                            break;
                        }
                    }
                    if(isHave){
                        count++;
                    }
                }
                if(count == properties.size()){
                    holder.tvPrice.setText(spec.price);
                    holder.tvLeft.setText(spec.quantity);
                    // The stock string becomes the new quantity ceiling and must parse as a
                    // decimal integer, or Integer.valueOf throws.
                    max = Integer.valueOf(spec.quantity);
                    sort = spec.sort ;
                    return;
                }
            }
        }
    }

    /**
     * Uses the same matching as getSelect, but over tagVariant, and records only the combination's
     * sort. Price, stock and max are left unchanged.
     */
    public void  getTagSort(List<Property> selectedList ){
        if(tagVariant != null){
            int count = 0 ;
            for (int i = 0; i < tagVariant.size(); i++) {
                GoodsSpecModel.SelectPro spec = tagVariant.get(i);
                List<GoodsSpecModel.Property> properties = spec.property;
                count = 0 ;
                for (int j = 0; j < properties.size(); j++) {
                    GoodsSpecModel.Property property = properties.get(j);
                    boolean isHave = false ;
                    for (int k = 0; k <selectedList.size() ; k++) {
                        Property select = selectedList.get(k);
                        if(select.key.equals(property.key) && select.value.equals(property.value)){
                            isHave = true ;
                            break;
                        }
                    }
                    if(isHave){
                        count++;
                    }
                }
                if(count == properties.size()){
                    tag_sort = spec.sort ;
                    return;
                }
            }
        }
    }

    /**
     * The constructor fills these fields from the popup layout through ButterKnife.inject, which
     * delegates the id lookups to the matching injector class.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.img_close)
        ImageView imgClose;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_left)
        TextView tvLeft;
        @InjectView(R.id.img_min)
        ImageView imgMin;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.img_add)
        ImageView imgAdd;
        @InjectView(R.id.tv_commit)
        TextView tvCommit;
        @InjectView(R.id.img_head)
        RoundImageView imgHead;
        @InjectView(R.id.ll_count)
        LinearLayout llCount;
        @InjectView(R.id.list_spec)
        ListViewForScrollView listSpec;
        @InjectView(R.id.list_property)
        ListViewForScrollView listProperty;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
