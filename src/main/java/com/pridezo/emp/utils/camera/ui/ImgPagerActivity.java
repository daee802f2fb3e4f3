/*
 * Full-screen image pager. initByBundle reads the start index and the path list.
 * initViewsAndEvents builds a pager whose pages are image views created on demand, opens it at the
 * start index and keeps the title as current position over total.
 */
package com.pridezo.emp.utils.camera.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.manager.image.ImageShower;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片大图浏览：image_urls 为照片路径列表，从第 image_index 张开始左右翻看
 */
public class ImgPagerActivity extends BaseActivity {

    private List<String> mImageUrls = new ArrayList<>();
    private int mImageIndex;
    private ViewPager vpImgPager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_img_pager;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        mImageIndex = extras.getInt("image_index", 0);
        // This is an unchecked cast. If the list is missing, the empty default stays, giving a
        // pager with no pages and a title of "1/0".
        List<String> urls = (List<String>) extras.getSerializable("image_urls");
        if (urls != null) {
            mImageUrls = urls;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        vpImgPager = findViewById(R.id.vp_img_pager);
        vpImgPager.setAdapter(new ImgPagerAdapter());
        vpImgPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitleString((position + 1) + "/" + mImageUrls.size());
            }
        });
        // No smooth scroll is used, so the first page shown is the requested one. The pager itself
        // limits the index to the pages it has.
        vpImgPager.setCurrentItem(mImageIndex, false);
        // The title is set directly so it is right even if no page-selected event fires for the
        // start page. For example, index 2 with 5 paths shows "3/5".
        setTitleString((vpImgPager.getCurrentItem() + 1) + "/" + mImageUrls.size());
    }

    class ImgPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The pages are the image views themselves, so instantiateItem returns the view and
            // destroyItem removes that same object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(ImgPagerActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageShower.getInstance().showImage(iv, mImageUrls.get(position), true);
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
