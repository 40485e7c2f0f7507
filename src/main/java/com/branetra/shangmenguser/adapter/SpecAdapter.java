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
 * One row per spec group, each with tappable values; choosing one stores it in that group's
 * selected field.
 */
public class SpecAdapter extends BaseAdapter {
    Context context;
    List<GoodsSpecModel.GoodsSpec> list;
    LayoutInflater inflater;
    /**
     * marks is shared by all rows and cleared on every getView, so it only holds the value views
     * of the row built last.
     */
    List<TextView> marks;
    SelectClick click;

    public SpecAdapter(Context context, List<GoodsSpecModel.GoodsSpec> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        marks = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_spec, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        WrapLayout wrapLayout = (WrapLayout) view.findViewById(R.id.wrap_layout);
        final GoodsSpecModel.GoodsSpec bean = list.get(position);
        tvTitle.setText(bean.lable);
        wrapLayout.removeAllViews();
        // Because of this clear, highlight updates from a tap reach only the most recently built
        // row's values.
        marks.clear();
        for (int i = 0; i < bean.value.size(); i++) {
            final View markView = inflater.inflate(R.layout.item_comment_mark, null);
            TextView markText = (TextView) markView.findViewById(R.id.tv_title);
            final String cur = bean.value.get(i);
            // The value index doubles as the view id, so ids repeat across rows; the highlight
            // loop matches on this index.
            markText.setId(i);
            markText.setText(cur);
            markText.setBackgroundResource(R.drawable.bg_gray6_radios);
            // Every value starts grey on each build, even when bean.selected is already set.
            markText.setTextColor(context.getResources().getColor(R.color.text_gray_3));
              markText.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // The selection is stored before onSelect runs, so the listener sees the new
                      // value.
                      bean.selected = cur;
                      if(click != null) {
                          click.onSelect();
                      }
                      for(int i = 0; i < marks.size(); i++) {
                          TextView textView = marks.get(i);
                          if(textView.getId() == markText.getId()){
                              textView.setBackgroundResource(R.drawable.bg_blue_radios);
                              textView.setTextColor(context.getResources().getColor(R.color.text_blue));
                          } else {
                              textView.setBackgroundResource(R.drawable.bg_gray6_radios);
                              textView.setTextColor(context.getResources().getColor(R.color.text_gray_3));
                          }
                      }
                  }
              });
            marks.add(markText);
            wrapLayout.addView(markView);
        }
        return view;
    }

    public void setClick(SelectClick click) {
        this.click = click;
    }

    public interface SelectClick {
        void onSelect();
    }
}
