/*
 * Shows a three-page image guide on first launch and otherwise forwards straight to MainActivity.
 * onCreate checks and clears the first-launch flag in preferences before any layout is set, then
 * builds the pager and requests missing runtime permissions. The guide is left through the skip
 * control, a tap on the last image, or a long enough left swipe on the last page; each path opens
 * MainActivity, finishes this activity and removes message 0 from handler.
 */
package com.branetra.shangmenguser.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.adapter.ViewPagerAdpater;
import com.branetra.shangmenguser.util.DensityUtil;
import com.branetra.shangmenguser.util.MySharedPrefrenceUtil;
import com.branetra.shangmenguser.util.PermissionUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class GuidAty extends Activity {
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.ll_skip)
    LinearLayout ll_skip;
    @InjectView(R.id.linear_dian)
    LinearLayout linear_dian;
    /**
     * Index of the selected page, updated in onPageSelected and read by the swipe handler to tell
     * whether the last page is showing.
     */
    int currentItem;

    @InjectView(R.id.tv_cut)
    TextView tvCut;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MySharedPrefrenceUtil.isFirst(this)) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            // The return stops the rest of onCreate, including setContentView and the injection,
            // from running after finish.
            return;
        }
        // The flag is cleared before the guide is shown, so the next launch goes straight to
        // MainActivity even if the user leaves partway through.
        MySharedPrefrenceUtil.setFirst(this, false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        setContentView(R.layout.activity_guid);


        ButterKnife.inject(this);
        initViewPager();
        checkPermisson();

    }


    public void initViewPager() {
        // Page images in display order; their count sets the number of pages and dots, and the
        // last index marks the final page.
        int[] imgRes = {R.mipmap.img_guid_1,R.mipmap.img_guid_2,R.mipmap.img_guid_3};
        linear_dian.removeAllViews();

        List<View> views = new ArrayList<>();
        List<ImageView> list_dians = new ArrayList<ImageView>();
        for (int i = 0; i < imgRes.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(imgRes[i]);
            views.add(imageView);
            // Only the last page's image is tappable, and a tap on it leaves the guide.
            if (i == imgRes.length - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                        handler.removeMessages(0);
                    }
                });
            }

            //点
            ImageView imageVie_dian = new ImageView(this);
            imageVie_dian.setPadding(0, 0, DensityUtil.DipToPixels(this, 5), 0);
            // The first dot starts highlighted to match page 0, which is shown before any
            // onPageSelected call.
            if (i == 0) {
                imageVie_dian.setImageResource(R.drawable.dian2);
            } else {
                imageVie_dian.setImageResource(R.drawable.dian1);
            }
            linear_dian.addView(imageVie_dian);
            list_dians.add(imageVie_dian);
            viewPager.setAdapter(new ViewPagerAdpater(views));
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Highlights only the dot whose index equals the new page; with three pages,
                    // selecting page 2 sets dots 0 and 1 to dian1 and dot 2 to dian2.
                    currentItem = i;
                    for (int j = 0; j < list_dians.size(); j++) {
                        if (j == i)
                            list_dians.get(j).setImageResource(R.drawable.dian2);
                        else
                            list_dians.get(j).setImageResource(R.drawable.dian1);
                    }
                    if (currentItem == imgRes.length-1) {
                        ll_skip.setVisibility(View.VISIBLE);
                        // Reaching the last page queues message 0 for one second later; every exit
                        // path removes it again.
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    else
                        ll_skip.setVisibility(View.VISIBLE);
                }
                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }


        // Watches for a leftward swipe on the last page, where the pager has no further page to
        // move to.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float startY;
            float endX;
            float endY;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = motionEvent.getX();
                        startY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = motionEvent.getX();
                        endY = motionEvent.getY();
                        WindowManager wm = (WindowManager) getApplicationContext()
                                .getSystemService(Context.WINDOW_SERVICE);
                        Point point = new Point();
                        wm.getDefaultDisplay().getSize(point);
                        // The threshold below is a quarter of the display width in pixels: on a
                        // 1080 px wide screen, the finger must travel at least 270 px to the left
                        // between down and up.
                        int width = point.x;
                        // A left swipe of at least a quarter screen on the last page leaves the guide
                        if (currentItem == imgRes.length-1 && startX - endX > 0&&startX - endX >= width / 4) {
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            handler.removeMessages(0);
                            finish();
                            // Returning true consumes the up event once the activity is finishing;
                            // every other event returns false, so the ViewPager still handles its
                            // own paging.
                            return true;
                        }
                        break;
                }
                return false;
            }

        });
    }
    int time = 5;
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
            }
        }
    };

    @OnClick(R.id.ll_skip)
    public void onClick() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
        handler.removeMessages(0);
    }

    /**
     * Collects camera, phone call, storage and location permissions, asks PermissionUtil for the
     * ones still needed and requests only those with request code 101; nothing is requested when
     * the returned list is empty.
     */
    public void checkPermisson(){
        List<String>permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.CALL_PHONE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> needer = PermissionUtil.checkPermisson(this,permissions);
        if(needer.size()>0){
            PermissionUtil.requestPerms(this,101,needer);
        }
    }
}
