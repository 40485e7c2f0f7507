/*
 * Shows a full-screen popup listing news types in a grid. Tapping a cell dismisses the popup and
 * reports the cell's position to an optional listener, while the up arrow only dismisses it.
 * Everything is built in the constructor, so the list passed in is the one the grid adapter shows.
 */
package com.branetra.shangmenguser.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.NewsTypeGridAdapter;
import com.branetra.shangmenguser.model.NewsTypeModel;

import java.util.List;

public class NewsTypePop extends PopupWindow{


    public interface MyTypeItemClickLisenter{
        /**
         * type is the zero-based grid position, not a value read from the model.
         */
        void onItemClick(int type);
    }



    Context context;
    List<NewsTypeModel.NewsType> list ;

    MyTypeItemClickLisenter click ;



    public NewsTypePop(Context context ,List<NewsTypeModel.NewsType> list) {
        this.context = context;
        this.list = list;
        initView();
    }



    public void initView(){
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        // With clipping disabled, the window may extend past the screen bounds.
        this.setClippingEnabled(false) ;
        this.setOutsideTouchable(true);
        // Being focusable lets the popup take the back key and outside touches, which dismiss it
        // together with the background set above.
        this.setFocusable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.pop_news_type,null);
        this.setContentView(view);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

          view.findViewById(R.id.img_up).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  dismiss();
              }
          });

          GridView listView = (GridView) view.findViewById(R.id.listView);
              listView.setAdapter(new NewsTypeGridAdapter(context , list));
          listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                       // The popup is dismissed before the listener runs, and the listener is
                       // optional.
                       dismiss();
                      if(click != null){
                          click.onItemClick(position);
                      }
              }
          });
        setContentView(view);
        // The animation style applies when the popup is shown and dismissed.
        setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    public void setClick(MyTypeItemClickLisenter click) {
        this.click = click;
    }
}
