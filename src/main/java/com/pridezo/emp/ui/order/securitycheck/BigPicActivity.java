/*
 * Shows a list of pictures in a swipeable pager with a row of dots and a sliding marker that
 * tracks the current page, and hands the list back to the caller on leaving. The list comes from
 * the extras, and each entry is shown from its local path or else its summary id, with an optional
 * time and address overlay. Save copies or downloads the current picture into the public Pictures
 * folder. Delete removes it from the list the adapter also holds, then rebuilds pages and dots.
 * The save and delete buttons are hidden when the views are set up.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.GlideUtils;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.lib.eventbus.EventCenter;
import com.lidong.photopicker.widget.ViewPagerFixed;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BigPicActivity extends BaseActivity {

    private ViewPagerFixed vp;
    private InnerPagerAdapter mAdapter;
    /**
     * Shared with the adapter by reference, so removals here are what the pager shows after
     * notifyDataSetChanged. This is also the list returned on leaving.
     */
    private ArrayList<BigPicBean> bigPicBeanList;
    /**
     * Index last reported by onPageSelected; save and delete act on this entry.
     */
    int selectedPosition;
    @BindView(R.id.ll_nav_point_wrapper)
    LinearLayout ll_nav_point_wrapper;
    @BindView(R.id.rl_nav_point_wrapper)
    RelativeLayout rl_nav_point_wrapper;
    @BindView(R.id.select_view)
    View select_view;
    /**
     * Pixel distance between the left edges of two neighbouring dots, measured after layout; the
     * marker moves this far per page.
     */
    int pointSpace;
    private boolean isVisibilityMark = false;
    /**
     * Passed to ImageShower for every page.
     */
    boolean isGlide = false;
    int type;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_view_big_pic;
    }

    /**
     * The picture list is read from big_pic_list in the extras, or else from the same key inside a
     * nested Bundle named bundle.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        type = bundle.getInt("type", 0);
        position = bundle.getInt("position", 0);
        isVisibilityMark = bundle.getBoolean("isShowMark", false);
        isGlide = bundle.getBoolean("isGlide", false);

        bigPicBeanList = (ArrayList<BigPicBean>) bundle.getSerializable("big_pic_list");
        if (bigPicBeanList == null)
            bigPicBeanList = (ArrayList<BigPicBean>) bundle.getBundle("bundle").getSerializable("big_pic_list");
    }

    /**
     * Page to open on, from the extras; it is also used once, after layout, to place the marker.
     */
    private int position = 0;

    @Override
    protected void initViewsAndEvents() {
        findViewById(R.id.save).setVisibility(View.GONE);
        findViewById(R.id.delete).setVisibility(View.GONE);
        vp = findViewById(R.id.vp);
        mAdapter = new InnerPagerAdapter();
        mAdapter.setData(bigPicBeanList);
        vp.setAdapter(mAdapter);
        vp.addOnPageChangeListener(onPageChangeListener);
        initNavPoint();
        // Dot positions exist only after layout, so the gap is measured here once and the listener
        // removes itself straight away. With a single dot the gap stays 0 and the marker stays at
        // the left.
        ll_nav_point_wrapper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_nav_point_wrapper.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (ll_nav_point_wrapper.getChildCount() > 1) {
                    pointSpace = ll_nav_point_wrapper.getChildAt(1).getLeft() - ll_nav_point_wrapper.getChildAt(0).getLeft();
                    onPageChangeListener.onPageScrolled(position, 0, 0);
                }
            }
        });
        // false jumps straight to the start page without a scroll animation.
        vp.setCurrentItem(position, false);
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, BigPicActivity.class);
                back();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * One 10dp square dot per picture, each after the first with a 10dp left margin, so
     * neighbouring left edges are 20dp apart.
     */
    private void initNavPoint() {
        ll_nav_point_wrapper.removeAllViews();
        for (int i = 0; i < bigPicBeanList.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.width = WUtil.dp2px(10);
            lp.height = WUtil.dp2px(10);
            if (i != 0) {
                lp.leftMargin = WUtil.dp2px(10);
            }
            View v = new View(this);
            v.setBackgroundResource(R.drawable.point_normal);
            v.setLayoutParams(lp);
            ll_nav_point_wrapper.addView(v);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // A local file is copied into a fixed subfolder of the public Pictures directory under its
        // own file name. The regex keeps only what follows the last slash, so /a/b/c.jpg becomes
        // c.jpg. The media scanner is then told about the new file. Without a local path, the
        // summary is downloaded through GlideUtils instead. Any exception shows the failure toast.
        if (id == R.id.save) {
            try {
                if (!TextUtils.isEmpty(bigPicBeanList.get(selectedPosition).imgPath)) {
                    String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/ecej/" + bigPicBeanList.get(selectedPosition).imgPath.replaceAll(".*/(.*)", "$1");
                    if (WUtil.cpFile(bigPicBeanList.get(selectedPosition).imgPath, destPath)) {
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(destPath))));
                        showToast("保存成功");
                    } else {
                        showToast("保存失败");
                    }
                } else if (!TextUtils.isEmpty(bigPicBeanList.get(selectedPosition).summary)) {
                    GlideUtils.getInstance().downloadOnlineImage(bigPicBeanList.get(selectedPosition).summary, new GlideUtils.GlideUtilsListener() {
                        @Override
                        public void onData(boolean isSuccess, String filePath) {
                            if (isSuccess) {
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                                showToast("保存成功");
                            } else {
                                showToast("保存失败");
                            }
                        }
                    });
                }

            } catch (Exception e) {
                showToast("保存失败");
                e.printStackTrace();
            }
        } else if (id == R.id.delete) {
            // Deleting the page at index 0 also posts a METER_TASK_DELETE_ONEIMAGE event on the
            // default EventBus before the removal.
            if (selectedPosition == 0)
                EventBus.getDefault().post(new EventCenter<>(EventCode.METER_TASK_DELETE_ONEIMAGE));
            if (bigPicBeanList != null && bigPicBeanList.size() > 0) {
                bigPicBeanList.remove(selectedPosition);
            }
            // getItemPosition returns POSITION_NONE, so this makes the pager rebuild every page
            // from the shortened list.
            mAdapter.notifyDataSetChanged();
            // Once the last picture is gone, the empty list is returned to the caller and the
            // screen closes.
            if (bigPicBeanList.size() == 0) {
                Intent data = new Intent();
                data.putExtra("big_pic_list", bigPicBeanList);
                setResult(RESULT_OK, data);
                finish();
                return;
            }
            // The marker is removed and added back, which makes it the wrapper's last child, and
            // the dots are rebuilt for the new count.
            if (ll_nav_point_wrapper.getChildCount() > 1) {
                ll_nav_point_wrapper.removeViewAt(0);
                if (ll_nav_point_wrapper.getChildCount() > 2)
                    pointSpace = ll_nav_point_wrapper.getChildAt(1).getLeft() - ll_nav_point_wrapper.getChildAt(0).getLeft();
                rl_nav_point_wrapper.removeView(select_view);
                rl_nav_point_wrapper.addView(select_view);
                initNavPoint();
            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Both the back key and the title back button end here; the list, shortened by any deletions,
     * is returned with RESULT_OK.
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("big_pic_list", bigPicBeanList);
        setResult(RESULT_OK, data);
        finish();
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The marker's left margin is pointSpace times the page position plus the scroll
            // fraction, rounded to nearest. With pointSpace 30, page 2 and offset 0.25 this is 30
            // × 2.25 = 67.5, and adding 0.5 gives 68.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) select_view.getLayoutParams();
            lp.leftMargin = (int) (pointSpace * (position + positionOffset) + 0.5f);
            select_view.setLayoutParams(lp);
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * Serializable so that a list of these can travel in and out through Intent extras.
     */
    public static class BigPicBean implements Serializable {
        public String name;
        /**
         * 路径
         */
        public String imgPath;
        /**
         * 标识id
         */
        public String summary;
        /**
         * 拍摄地址
         */
        public String address;
        /**
         * 拍摄时间
         */
        public String createTime;

        /**
         * 拍摄经度
         */
        public String lan;

        /**
         * 拍摄纬度
         */
        public String lat;


    }

    /**
     * Holds the list it is given rather than a copy, and inflates a fresh page view for each
     * position.
     */
    class InnerPagerAdapter extends PagerAdapter {
        List<BigPicBean> mList;

        public void setData(List<BigPicBean> list) {
            mList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Returning POSITION_NONE marks every page as changed, so notifyDataSetChanged recreates
         * them all instead of keeping old pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * With the mark enabled, the overlay shows createTime and address; otherwise the overlay
         * is hidden and the image is fitted centred. imgPath wins over summary, and an entry with
         * neither stays blank. An exception leaves the page as inflated, and it is still added to
         * the container.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = XMLParseInstrumentation.inflate(BigPicActivity.this, R.layout.item_big_pic, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            TextView nameTime = (TextView) view.findViewById(R.id.tv_name_time);
            TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
            LinearLayout tv_photo_mark = (LinearLayout) view.findViewById(R.id.tv_photo_mark);
            ImageView img_mark = (ImageView) view.findViewById(R.id.img_mark);
            try {
                if (isVisibilityMark) {
                    tv_photo_mark.setVisibility(View.VISIBLE);
                    nameTime.setText(mList.get(position).createTime);
                    tv_address.setText(mList.get(position).address);
                    img_mark.setVisibility(View.VISIBLE);
                } else {
                    tv_photo_mark.setVisibility(View.GONE);
                    img_mark.setVisibility(View.GONE);
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                if (!TextUtils.isEmpty(mList.get(position).imgPath)) {
                    ImageShower.getInstance().showImage(iv, mList.get(position).imgPath, isGlide);
                } else if (!TextUtils.isEmpty(mList.get(position).summary)) {
                    ImageShower.getInstance().showImage(iv, mList.get(position).summary, isGlide);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
