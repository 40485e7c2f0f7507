/*
 * Builds a form from a list of attributes, one fresh row per attribute, titled with attr_name. An
 * attribute whose attr_input_type is 3 gets a tappable choice text, and a tap passes the attribute
 * and that text view to the setClick listener's onChoose. Every other attribute gets an edit box
 * whose trimmed text is written into attr_value on each change. Both kinds of row show the stored
 * attr_value on bind, so entries survive scrolling.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.FindAttr;

import java.util.List;

public class FindAttrAdapter extends BaseAdapter{
    Context context;
    List<FindAttr> list;

    MyClick click;
    public FindAttrAdapter(Context context,List<FindAttr> list){
        this.context = context;
        this.list = list;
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
        View v = LayoutInflater.from(context).inflate(R.layout.item_find_attr,null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        final TextView tvChoose = (TextView) v.findViewById(R.id.tv_choose);
        final EditText edtContent = (EditText) v.findViewById(R.id.tv_content);

        final FindAttr attr = list.get(i);
        tvTitle.setText(attr.attr_name);
        // Input type 3 selects the choice row. Any other value, including 0 or negative numbers,
        // gets the free-text box.
        if(attr.attr_input_type==3){
            tvChoose.setVisibility(View.VISIBLE);
            edtContent.setVisibility(View.GONE);
            tvChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(click!=null){
                        // The row's own text view is handed over so the caller can show the chosen
                        // value in it.
                        click.onChoose(attr,tvChoose);
                    }
                }
            });
            if(!TextUtils.isEmpty(attr.attr_value)){
                tvChoose.setText(attr.attr_value);
            }else{
                // The text is set explicitly even when empty, so the row shows nothing rather than
                // any text the layout gives.
                tvChoose.setText("");
            }
        }else{
            tvChoose.setVisibility(View.GONE);
            edtContent.setVisibility(View.VISIBLE);
            // The watcher is attached before the stored value is put back below. That setText runs
            // afterTextChanged, which stores the trimmed box text. A stored " red " becomes "red",
            // and a null value becomes "" through the empty branch.
            edtContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    attr.attr_value = edtContent.getText().toString().trim();
                }
            });
            if(!TextUtils.isEmpty(attr.attr_value)){
                edtContent.setText(attr.attr_value);
            }else{
                edtContent.setText("");
            }
        }

        return v;
    }
    /**
     * The listener is read only at tap time; without one, taps on choice rows do nothing.
     */
    public void setClick(MyClick click){
        this.click = click;
    }
    public interface MyClick{
        void onChoose(FindAttr attr,TextView textView);
        void onPosition(FindAttr attr,TextView textView);
        void onCity(FindAttr attr,TextView textView);
    }
}
