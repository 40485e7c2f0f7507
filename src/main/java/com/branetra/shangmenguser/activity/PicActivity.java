/*
 * Shows a swipeable, full-screen gallery of images whose paths arrive in the starting intent,
 * opening at a requested position with a row of dot indicators. onCreate reads the extras, finds
 * the views, builds the per-page arrays and the adapter, attaches the page listener, and only then
 * creates the dots. The adapter asks setViewPagerItem to build each page, which stores that page's
 * PhotoView and progress view in photosArr and jindus by position so the page listener can reach
 * them later. Each image is loaded through the shared ImageLoader in one of three ways: as a local
 * file, from its disc cache, or by download with a progress display.
 */
package com.branetra.shangmenguser.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branetra.shangmenguser.MyApplication;
import com.branetra.shangmenguser.R;
import com.branetra.shangmenguser.view.photoview.MutipleTouchViewPager;
import com.branetra.shangmenguser.view.photoview.PhotoView;
import com.branetra.shangmenguser.view.photoview.TasksCompletedView_jindu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.List;

public class PicActivity extends BaseActivity {
    /**
     * Holds the dot indicators, one per image, which onCreate adds.
     */
    private ViewGroup group;
    /**
     * Image paths or URIs from the "pics" extra; the adapter uses the same list, so its size sets
     * both the page count and the array lengths.
     */
    private List<String> imgs;
    private ImageView[] tips;
    /**
     * photosArr and jindus are indexed by page position and filled only when the pager builds that
     * page, so a slot stays null until then.
     */
    private PhotoView[] photosArr;
    private TasksCompletedView_jindu[] jindus;
    private MutipleTouchViewPager vpPhotos;
    /**
     * Page position: starts from the "index" extra and is overwritten at the end of each page
     * selection.
     */
    private int index = 0;
    private SamplePagerAdapter mSamplePagerAdapter;
    /**
     * Reassigned on every page build, so it refers to the last page built, which need not be the
     * visible one.
     */
    private PhotoView photoView;
    int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Must come before setContentView below, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pic);
        Intent intent = getIntent();
        // The caller must supply the "pics" list; every later size and position lookup relies on
        // it.
        imgs = getIntent().getStringArrayListExtra("pics");
        index = intent.getIntExtra("index", 0);
        from = intent.getIntExtra("from", 0);
        // Order matters here. The views must exist before init sets the adapter, and init creates
        // the arrays that the adapter fills. init calls setCurrentItem before setListener attaches
        // the listener, so the opening page fires no selection callback.
        initView();
        init();
        setListener();
        // The dots are built after the pager is set up; the listener reaches them only on a later
        // swipe.
        tips = new ImageView[imgs.size()];
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins are in pixels, 10 on each side of every dot.
            params.leftMargin = 10;
            params.rightMargin = 10;
            imageView.setLayoutParams(params);
            tips[i] = imageView;
            // The dot at the opening position gets dian1 and all others get dian2, the same scheme
            // that setImageBackground applies.
            if (i == index) {
                tips[i].setBackgroundResource(R.drawable.dian1);
            } else {
                tips[i].setBackgroundResource(R.drawable.dian2);
            }
            group.addView(imageView);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        vpPhotos = (MutipleTouchViewPager) findViewById(R.id.vpPhotos);
        group = (ViewGroup) findViewById(R.id.viewGroup);
        // The horizontal margin dimension is used as the gap between neighbouring pages.
        vpPhotos.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin));
    }

    private void init() {
        photosArr = new PhotoView[imgs.size()];
        jindus = new TasksCompletedView_jindu[imgs.size()];
        // Created only once; a repeated init reuses the existing adapter.
        if (mSamplePagerAdapter == null) {
            mSamplePagerAdapter = new SamplePagerAdapter(imgs, PicActivity.this);
        }
        // Keeps two pages built on each side of the current one; for example, opening at position
        // 4 of 10 builds positions 2 through 6, filling those slots of photosArr and jindus.
        vpPhotos.setOffscreenPageLimit(2);
        vpPhotos.setAdapter(mSamplePagerAdapter);
        vpPhotos.setCurrentItem(index);
    }

    /**
     * 对viewPager进行监听
     */
    private void setListener() {
        vpPhotos.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // arg0 is the newly selected page; its dot is marked as selected.
                setImageBackground(arg0 % imgs.size());
                // At this point index still holds the position stored before this selection,
                // because it is overwritten only at the end of this method; a null or empty path
                // becomes "".
                String img_path = imgs.get(index);
                if (TextUtils.isEmpty(img_path)) img_path = "";
                if (from > 0) {
                    //本地相册中浏览->显示本地图片
                    ImageLoader.getInstance().displayImage("file://" + img_path, photosArr[index]);
                    jindus[index].setVisibility(View.GONE);
                } else {
                    // Asks the ImageLoader disc cache for the file that would hold this URI; that
                    // file may not exist yet, so its existence is checked below.
                    File file = ImageLoader.getInstance().getDiscCache().get(img_path);
                    String path = file.getPath();
                    file = new File(path);
                    if (file != null && file.exists()) {
                        //有缓存
                        jindus[index].setVisibility(View.GONE);
                        ImageLoader.getInstance().displayImage("file://" + path, photosArr[index]);
                    } else {
                        ImageLoader.getInstance().displayImage(img_path, photosArr[index], MyApplication.getOptions(), new SimpleImageLoadingListener(),
                                    new ImageLoadingProgressListener() {
                                        @Override
                                        public void onProgressUpdate(String imageUri, View view, int Progress, int total) {
                                            // The percentage uses integer math: 512 of 2048 gives
                                            // 51200 / 2048 = 25.
                                            Log.i("toby", "进度：" + Progress + "总数：" + total + " ---" + Progress * 100 / total);
                                            jindus[index].setProgress(Progress * 100 / total);
                                            // At 100 percent or more the progress view is hidden.
                                            if (Progress * 100 / total >= 100) {
                                                jindus[index].setVisibility(View.GONE);
                                            }
                                        }
                                    }
                        );

                    }
                }
                // Stores the new position for the next selection.
                index = arg0;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * 设置选中的subviewpage的背景颜色
     */
    private void setImageBackground(int selectItems) {
        // Repaints every dot so that only the one at selectItems shows as selected.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.dian1);
            } else {
                tips[i].setBackgroundResource(R.drawable.dian2);
            }
        }
    }

    /**
     * Builds pages on demand through setViewPagerItem, and each page is keyed by its own root
     * view.
     */
    public class SamplePagerAdapter extends PagerAdapter {
        private List<String> paths;

        private Activity context;

        public SamplePagerAdapter(List<String> paths, Activity context) {
            this.paths = paths;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The count comes from the same list as imgs, which matches the array sizes set in
            // init.
            return paths.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page is added to fill the container in both directions.
            View photoView = setViewPagerItem(PicActivity.this, position);
            container.addView(photoView, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        /**
         * Number of upcoming getItemPosition calls that should report POSITION_NONE.
         */
        private int mChildCount = 0;

        @Override
        public void notifyDataSetChanged() {
            // Arms the counter before the pager asks for positions again. For example, with 3
            // images the next three getItemPosition calls return POSITION_NONE, so the pager
            // destroys and rebuilds those pages instead of keeping the old ones.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Once the counter is used up, the default result leaves existing pages in place.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view that instantiateItem returned, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, so identity is the match test.
            return view == object;
        }

    }

    /**
     * 设置每个里面的子view
     */
    private View setViewPagerItem(Context context, final int position) {
        // This button is passed to the PhotoView; its click finishes the viewer with the same
        // zoom-out exit that the back key uses.
        Button btn = new Button(this);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.zoomout);
            }
        });
        photoView = new PhotoView(context, btn);
        View view = View.inflate(context, R.layout.pic_view, null);
        FrameLayout framelayout = (FrameLayout) view.findViewById(R.id.framelayout);
        final TasksCompletedView_jindu jindu = (TasksCompletedView_jindu) view.findViewById(R.id.jindu);
        // A fresh page starts its progress at zero.
        jindu.setProgress(0);
        // Inserting at index 0 places the photo beneath the progress view that the frame layout
        // already holds.
        framelayout.addView(photoView, 0);
        String img_path = imgs.get(position);
        if (TextUtils.isEmpty(img_path)) img_path = "";
        if (from > 0) {
            //本地相册中浏览->显示本地图片
            ImageLoader.getInstance().displayImage("file://" + img_path, photoView);
            jindu.setVisibility(View.GONE);
        } else {
            // If the disc cache already has a file for this URI, that copy is shown and no
            // download or progress display is needed.
            File file = ImageLoader.getInstance().getDiscCache().get(img_path);
            String path = file.getPath();
            file = new File(path);
            if (file != null && file.exists()) {
                //有缓存
                jindu.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("file://" + path, photoView);
            } else {
                // The progress view stays hidden until the download reports progress, and it is
                // hidden again at 100 percent.
                jindu.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(img_path, photoView, MyApplication.getOptions(), new SimpleImageLoadingListener(),
                        new ImageLoadingProgressListener() {
                            @Override
                            public void onProgressUpdate(String imageUri, View view, int Progress, int total) {
                                Log.i("toby", "进度：" + Progress + "总数：" + total + " ---" + Progress * 100 / total);
                                jindu.setVisibility(View.VISIBLE);
                                jindu.setProgress(Progress * 100 / total);
                                if (Progress * 100 / total >= 100) {
                                    jindu.setVisibility(View.GONE);
                                }
                            }
                        });
            }
        }
        // Stores this page's views so that onPageSelected can reach them by position.
        photosArr[position] = photoView;
        jindus[position] = jindu;
        // The frame layout found inside the inflated view is what the adapter adds as the page.
        return framelayout;
    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down action closes the viewer, so the matching up event does not repeat it; the
        // event still goes on to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(0, R.anim.zoomout);
        }
        return super.dispatchKeyEvent(event);
    }
}
