/*
 * Shows submitted suggestions in an ExpandableListView. Each group row carries a status badge and
 * a time. Expanding a group reveals one child row with the suggestion text and, when present, the
 * reply. Group and child rows are both inflated fresh on every call and read data by group
 * position, so the list must match what the view was last told.
 */
package com.branetra.shangmenguser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.model.SuggestData;

import java.util.List;

public class SuggestExpandableAdapter extends BaseExpandableListAdapter {
    Context context;
    List<SuggestData.Suggest> data;
    ExpandableListView listview;

    public SuggestExpandableAdapter(Context context, List<SuggestData.Suggest> data, ExpandableListView listview) {
        this.context = context;
        this.data = data;
        this.listview = listview;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the detail row, so expanding always shows content and
        // reply together.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the child index instead of a data object; getChildView reads the group's bean
        // directly.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when data changes, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_suggest, null);
        TextView status = (TextView) view.findViewById(R.id.tv_status);
        TextView time = (TextView) view.findViewById(R.id.tv_time);
        LinearLayout ll_divider = (LinearLayout) view.findViewById(R.id.ll_divider);
        ImageView img = (ImageView) view.findViewById(R.id.img_expand);
        SuggestData.Suggest bean = data.get(groupPosition);
        // Status 1 gets the unprocessed label on an orange badge. Any other value, including an
        // unknown code, gets the processed label on a red badge.
        if(bean.status == 1) {
            status.setText("  未处理  ");
            status.setBackgroundResource(R.drawable.bg_orange_circle);
        } else {
            status.setText("  已处理  ");
            status.setBackgroundResource(R.drawable.bg_red_circle);
        }
        time.setText(bean.addtime);
        // While a group is expanded, its divider is hidden and the arrow switches to the expanded
        // icon; collapsing restores both.
        if(isExpanded) {
            ll_divider.setVisibility(View.GONE);
            img.setImageResource(R.mipmap.ic_arrow_suggest);
        } else {
            ll_divider.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_arrow_right);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_suggest_child, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_answer = (TextView) view.findViewById(R.id.tv_answer);
        LinearLayout anserLayout = (LinearLayout) view.findViewById(R.id.ll_answer);
        SuggestData.Suggest bean = data.get(groupPosition);
        tv_content.setText(bean.content);
        tv_answer.setText(bean.reply);
        // A null or empty reply hides the whole answer block instead of leaving an empty line.
        if(TextUtils.isEmpty(bean.reply)) {
            anserLayout.setVisibility(View.GONE);
        } else {
            anserLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so taps on them are not delivered as child clicks.
        return false;
    }
}
