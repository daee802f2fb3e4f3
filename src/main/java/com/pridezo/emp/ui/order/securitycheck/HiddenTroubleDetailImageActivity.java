/*
 * Shows one photo of a hidden-trouble check point at full size, above a grid of all its photos,
 * with that photo's remark, its label chips and its list of hidden troubles. initByBundle fills
 * the image list, title and start position from the bundle. initViewsAndEvents sets up the grid
 * and list adapters, then calls setPosition, and every grid tap calls setPosition again to redraw
 * the details for the chosen photo. Tapping the big image opens ImageViewActivity over the photos
 * that have a summary URL, starting at the selected one.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ImageBean;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.ui.order.securitycheck.adapter.HiddenTroubleDetailImageAdapter;
import com.pridezo.emp.ui.order.securitycheck.adapter.HiddenTroubleDetialImageAdapter;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MGridView;
import com.pridezo.emp.widgets.XCFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 隐患排查点拍照查看大图界面
 */

public class HiddenTroubleDetailImageActivity extends BaseActivity {
    @BindView(R.id.hidden_trouble_detail_image_gv)
    MGridView hidden_trouble_detail_image_gv;
    @BindView(R.id.hidden_trouble_detail_image_big_iv)
    ImageView hidden_trouble_detail_image_big_iv;
    @BindView(R.id.hidden_trouble_detail_image_remark_title)
    TextView hidden_trouble_detail_image_remark_title;
    @BindView(R.id.hidden_trouble_detail_image_remark)
    TextView hidden_trouble_detail_image_remark;
    @BindView(R.id.flowlayout)
    XCFlowLayout flowlayout;
    @BindView(R.id.hidden_trouble_detail_image_hidden_title)
    TextView hidden_trouble_detail_image_hidden_title;
    @BindView(R.id.hidden_trouble_detail_image_lv)
    ListViewForScrollView hidden_trouble_detail_image_lv;

    /**
     * Photos read from "imageList"; setPosition and onClick index into it, so it must be non-null
     * and contain the start position.
     */
    private List<ImageBean> mImageList;
    /**
     * Grid adapter; it also holds the selected index that onClick reads back through
     * getSelectePosition.
     */
    private HiddenTroubleDetailImageAdapter mAdapter;
    /**
     * Adapter for the hidden troubles of the photo now shown; setPosition refills it on each call.
     */
    private HiddenTroubleDetialImageAdapter mHiddenTroubleDetialImageAdapter;
    private String title;
    private String remarkTitle;
    /**
     * Index of the photo shown first; it is 0 when the bundle has no "currentPosition" entry.
     */
    private int currentPosition;

    @Override
    protected void initByBundle(Bundle bundle) {
        // When bundle is null, every field keeps its default value.
        if (bundle != null) {
            // Unchecked cast: the entry must be a serializable List of ImageBean, or the cast
            // throws ClassCastException.
            mImageList = (List<ImageBean>) bundle.getSerializable("imageList");
            title = bundle.getString("title");
            remarkTitle = bundle.getString("remarkTitle");
            currentPosition = bundle.getInt("currentPosition", 0);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hidden_trouble_detail_image;
    }

    @Override
    protected void initViewsAndEvents() {
        // title and mImageList are assigned only in initByBundle, so this method relies on
        // initByBundle having run first.
        setTitleString(title);
        hidden_trouble_detail_image_big_iv.setOnClickListener(this);
        mAdapter = new HiddenTroubleDetailImageAdapter(this);
        hidden_trouble_detail_image_gv.setAdapter(mAdapter);
        mAdapter.setList(mImageList);
        // Each tap selects the tapped photo; the MethodInfo enter and end calls wrap that work.
        hidden_trouble_detail_image_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                MethodInfo.onItemClickEnter(adapterView, position, HiddenTroubleDetailImageActivity.class);
                setPosition(position);
                MethodInfo.onItemClickEnd();
            }
        });
        mHiddenTroubleDetialImageAdapter = new HiddenTroubleDetialImageAdapter(mContext);
        hidden_trouble_detail_image_lv.setAdapter(mHiddenTroubleDetialImageAdapter);
        if (!TextUtils.isEmpty(remarkTitle)) {
            hidden_trouble_detail_image_remark_title.setText(remarkTitle);
        }
        // Draws the starting photo; it must come after both adapters are created, because
        // setPosition uses each of them.
        setPosition(currentPosition);
    }

    /**
     * Redraws every detail area for the photo at position, which must be a valid index into
     * mImageList. The steps run in a fixed order: remark, then labels, then hidden troubles.
     * Because of that order, the label step can override what the remark step did to the remark
     * title.
     */
    private void setPosition(int position) {
        // notifyDataSetChanged redraws the grid, so the selection highlight moves to the new cell.
        mAdapter.setSelectePosition(position);
        mAdapter.notifyDataSetChanged();
        // Uses imageUrl, and falls back to imageSummary when imageUrl is null or empty, so an item
        // that has only a summary still shows.
        String showUrl = TextUtils.isEmpty(mImageList.get(position).getImageUrl()) ? mImageList.get(position).getImageSummary() : mImageList.get(position).getImageUrl();
        ImageShower.getInstance().showImage(hidden_trouble_detail_image_big_iv, showUrl, false);
        // The remark text and its title are hidden together when the remark is empty and shown
        // together otherwise.
        if (TextUtils.isEmpty(mAdapter.getItem(position).getImageRemark())) {
            hidden_trouble_detail_image_remark.setVisibility(View.GONE);
            hidden_trouble_detail_image_remark_title.setVisibility(View.GONE);
        } else {
            hidden_trouble_detail_image_remark.setVisibility(View.VISIBLE);
            hidden_trouble_detail_image_remark_title.setVisibility(View.VISIBLE);
            hidden_trouble_detail_image_remark.setText(mAdapter.getItem(position).getImageRemark());
            // Uses the item's own remark title, or 图片描述 when that title is null or empty.
            hidden_trouble_detail_image_remark_title.setText(TextUtils.isEmpty(mAdapter.getItem(position).getRemartkTitle()) ? "图片描述" : mAdapter.getItem(position).getRemartkTitle());
        }
        // A non-empty label list forces the remark title visible and replaces its text with the
        // technique heading, even when the remark text above was hidden.
        if (mImageList.get(position).getLableList() != null && mImageList.get(position).getLableList().size() > 0) {
            flowlayout.setVisibility(View.VISIBLE);
            hidden_trouble_detail_image_remark_title.setVisibility(View.VISIBLE);
            hidden_trouble_detail_image_remark_title.setText("该图显示技术方式:");
            addTabView(mImageList.get(position).getLableList());
        } else {
            flowlayout.setVisibility(View.GONE);
        }
        if (mImageList.get(position).getHiddenTroubleImageInfoBeans() != null && mImageList.get(position).getHiddenTroubleImageInfoBeans().size() > 0) {
            hidden_trouble_detail_image_lv.setVisibility(View.VISIBLE);
            hidden_trouble_detail_image_hidden_title.setVisibility(View.VISIBLE);
            // Clearing first stops the troubles of the previously shown photo from piling up. The
            // heading count is read from the adapter after the add.
            mHiddenTroubleDetialImageAdapter.clearListNoRefreshView();
            mHiddenTroubleDetialImageAdapter.addListBottom(mImageList.get(position).getHiddenTroubleImageInfoBeans());
            hidden_trouble_detail_image_hidden_title.setText("该图反应隐患数:" + mHiddenTroubleDetialImageAdapter.getCount());
        } else {
            hidden_trouble_detail_image_lv.setVisibility(View.GONE);
            hidden_trouble_detail_image_hidden_title.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the label chips: one TextView per string, in list order, all sharing the same
     * margin object.
     */
    private void addTabView(List<String> technicalConfigs) {
        // Clears chips left from the previous photo, since setPosition calls this method on each
        // selection that has labels.
        flowlayout.removeAllViews();
        // 子标签的布局
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 20 to the right of each chip, and 10 above and 10 below it.
        mp.leftMargin = 0;
        mp.rightMargin = 20;
        mp.topMargin = 10;
        mp.bottomMargin = 10;
        for (int i = 0; i < technicalConfigs.size(); i++) {
            TextView tv = new TextView(this);
            tv.setText(technicalConfigs.get(i));
            // Size 14 is in sp, the TextView default unit, while the padding of 20 by 10 is in
            // pixels.
            tv.setTextSize(14);
            tv.setPadding(20, 10, 20, 10);
            tv.setTextColor(Color.parseColor("#00a2d0"));
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_stroke_00a0d2));
            tv.setTag("1");
            flowlayout.addView(tv, mp);
        }
    }

    /**
     * Only the big image is handled here; clicks on any other view go to the superclass alone.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.hidden_trouble_detail_image_big_iv:
                Bundle b = new Bundle();
                // imageIndex becomes the selected photo's index within urlList, which keeps only
                // photos with a non-empty imageSummary. Example: summaries exist at 0, 2 and 3,
                // and 2 is selected. Only photo 0 counts, so imageIndex is 1, which points at
                // photo 2's summary in the three-item urlList.
                int selected = mAdapter.getSelectePosition();
                int imageIndex = 0;
                b.putBoolean("isSee", true);
                List<String> urlList = new ArrayList<>();
                for (int i = 0; i < mImageList.size(); i++) {
                    ImageBean image = mImageList.get(i);
                    if (!TextUtils.isEmpty(image.getImageSummary())) {
                        if (i < selected) {
                            imageIndex++;
                        }
                        urlList.add(image.getImageSummary());
                    }
                }
                b.putInt("image_index", imageIndex);
                // The cast is needed by putSerializable; the ArrayList built above is
                // Serializable.
                b.putSerializable("image_urls", (Serializable) urlList);
                // Passes bundle b, with ImageViewActivity.class, to readyGo.
                readyGo(ImageViewActivity.class, b);
                break;
        }

    }
}
