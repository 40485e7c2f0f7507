/*
 * Renders one row per special goods attribute: a title plus a wrapping group of tag views, one per
 * entry in tag_value. Tapping a tag writes it into the attribute's selected field, calls the
 * callback, then restyles the row's tags so only the tapped one is blue. Because the choice is
 * kept on the model, a row built again later highlights the same tag. setClick takes
 * SpecAdapter.SelectClick rather than the SelectClick declared here.
 */
package com.branetra.shangmenguser.adapter;

import am.widget.wraplayout.WrapLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.GoodsSpecModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品特殊属性
 */
public class ProAdapter extends BaseAdapter {
    List<GoodsSpecModel.GoodsPro> list;
    Context context;
    LayoutInflater inflater;

    public ProAdapter(Context c, List<GoodsSpecModel.GoodsPro> res){
        context=c;
        list=res;
        inflater= LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is ignored.
        final View v=inflater.inflate(R.layout.item_spec,null);
        TextView tvTitle= (TextView) v.findViewById(R.id.tv_title);
        WrapLayout wrapLayout= (WrapLayout) v.findViewById(R.id.wrap_layout);

        final GoodsSpecModel.GoodsPro spec=list.get(i);
        tvTitle.setText(spec.tag_name);
        // Clears any children from the wrap layout before the tags are added.
        wrapLayout.removeAllViews();

        // Collects this row's tag views so a tap can restyle its siblings; the listeners capture
        // it, hence final.
        final List<TextView> marks=new ArrayList<TextView>();
        //显示标签
        for (int n=0;n<spec.tag_value.size();n++){
            View tvView=inflater.inflate(R.layout.item_comment_mark,null);
            final TextView adapter_text= (TextView) tvView.findViewById(R.id.tv_title);
            // A tag that matches spec.selected starts highlighted, so a rebuilt row keeps the
            // highlight.
            final String cur=spec.tag_value.get(n);
            // Each tag's id is its index within the row, which the click handler compares to find
            // the tapped tag; ids repeat across rows, but each comparison stays within one row's
            // marks.
            adapter_text.setId(n);
            adapter_text.setText(cur);
            // equals is called on the tag value, so a null selected leaves every tag grey.
            if(cur.equals(spec.selected)){
                adapter_text.setBackgroundResource(R.drawable.bg_blue_radios);
                adapter_text.setTextColor(context.getResources().getColor(R.color.text_blue));
            }else{
                adapter_text.setBackgroundResource(R.drawable.bg_gray6_radios);
                adapter_text.setTextColor(context.getResources().getColor(R.color.text_gray_3));
            }
            adapter_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // selected is set before the callback runs, so the callback can read the new
                    // choice from the model.
                    spec.selected=cur;
                    if(click!=null){
                        click.onSelect();
                    }
                    // This i shadows getView's parameter and walks every tag of the row, e.g.
                    // tapping the second of three tags (id 1) turns tag 1 blue and tags 0 and 2
                    // grey.
                    for (int i=0;i<marks.size();i++){
                        TextView tv=marks.get(i);
                        if(tv.getId()==adapter_text.getId()){
                            tv.setBackgroundResource(R.drawable.bg_blue_radios);
                            tv.setTextColor(context.getResources().getColor(R.color.text_blue));
                        }else{
                            tv.setBackgroundResource(R.drawable.bg_gray6_radios);
                            tv.setTextColor(context.getResources().getColor(R.color.text_gray_3));
                        }
                    }
                }
            });
            marks.add(adapter_text);
            wrapLayout.addView(tvView);
        }

        return v;
    }

    /**
     * Stays null until setClick is called; taps then only update selected and the colours.
     */
    SpecAdapter.SelectClick click;
    public void setClick(SpecAdapter.SelectClick s){
        click=s;
    }

    public interface SelectClick{
        void onSelect();
    }
}
