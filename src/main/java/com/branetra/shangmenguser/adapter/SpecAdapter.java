/*
 * Renders one row per goods specification, each with its label and a wrapping set of tappable
 * value chips built from bean.value. The chosen value is stored on the spec bean as bean.selected,
 * so it survives row rebuilds and the owner can read it when SelectClick.onSelect fires. A tap
 * records the value, notifies the listener, then recolours that row's chips so only the tapped one
 * is blue.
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

public class SpecAdapter extends BaseAdapter {
    Context context;
    List<GoodsSpecModel.GoodsSpec> list;
    LayoutInflater inflater;
    /**
     * Optional; when null, taps still update bean.selected and the chip colours.
     */
    SelectClick click;

    public SpecAdapter(Context context, List<GoodsSpecModel.GoodsSpec> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        // A new row is inflated on every call and convertView is ignored, so chips are rebuilt
        // from bean.value and bean.selected each time.
        final View view = inflater.inflate(R.layout.item_spec, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        WrapLayout wrapLayout = (WrapLayout) view.findViewById(R.id.wrap_layout);
        final GoodsSpecModel.GoodsSpec bean = list.get(position);
        tvTitle.setText(bean.lable);
        wrapLayout.removeAllViews();
        // Each row keeps its own list, so highlight updates from a tap reach only this row's
        // values.
        final List<TextView> marks = new ArrayList<>();
        for (int i = 0; i < bean.value.size(); i++) {
            final View markView = inflater.inflate(R.layout.item_comment_mark, null);
            TextView markText = (TextView) markView.findViewById(R.id.tv_title);
            final String cur = bean.value.get(i);
            // The chip's id is its index, so the click handler can pick it out among marks. Ids
            // only need to be unique within one row; for example, values [S, M, L] get ids 0, 1
            // and 2.
            markText.setId(i);
            markText.setText(cur);
            boolean chosen = bean.selected != null && bean.selected.equals(cur);
            markText.setBackgroundResource(chosen ? R.drawable.bg_blue_radios : R.drawable.bg_gray6_radios);
            // On each build the value matching bean.selected is highlighted; the others are grey.
            markText.setTextColor(context.getResources().getColor(chosen ? R.color.text_blue : R.color.text_gray_3));
              markText.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // The selection is written to the bean before onSelect runs, so the listener
                      // already sees the new value.
                      bean.selected = cur;
                      if(click != null) {
                          click.onSelect();
                      }
                      // Matches chips by id rather than by reference, relying on the per-row index
                      // ids set above.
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

    /**
     * onSelect fires after every chip tap, including a tap on the value that is already selected.
     */
    public interface SelectClick {
        void onSelect();
    }
}
