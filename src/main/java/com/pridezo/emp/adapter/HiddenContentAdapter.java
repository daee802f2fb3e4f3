/*
 * Builds each row of a checklist of rectification items, whose text ends in clickable image badges
 * drawn at runtime. createView appends the label "整改措施" (rectification measures) and, for rows
 * whose bean flag is set, a remark label, then covers each label with an ImageSpan rendered by
 * getBitmap and a ClickableSpan. The measures badge opens RectificationMeasuresDetailActivity with
 * the row's cityHiddenDangerId, and the remark badge opens a dialog whose result is written back
 * into the bean before the list is redrawn. The shared isShowRemark flag lets a badge click
 * suppress the row click that the TextView would otherwise report. Row and camera clicks go to the
 * listener given to setHiddenContentAdapterLisenter, and setIntentType decides whether the camera
 * icon shows.
 */
package com.pridezo.emp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.HiddenContectBean;
import com.pridezo.emp.ui.workbench.RectificationMeasuresDetailActivity;
import com.pridezo.emp.utils.MyDialog;

/**
 * Function: 入户整改表单
 */
public class HiddenContentAdapter extends MyBaseAdapter<HiddenContectBean> {

    /**
     * Kept from the constructor and used as the starting context for the detail-activity intent.
     */
    Context context;
    /**
     * Only the value 2 makes the camera icon visible; a change takes effect when rows are next
     * bound.
     */
    private int mIntentType;
    /**
     * Shared by all rows: set true by either badge click and cleared by the next TextView click,
     * which then returns without calling itemClick, so a badge tap is not also reported as a row
     * tap.
     */
    private boolean isShowRemark = false;

    public HiddenContentAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        // Any exception while binding is caught and printed, and the view is still returned; a
        // ClassCastException from the Activity cast in getBitmap would end up here.
        try {
            ViewHolder holder;
            // Inflate and look up child views only for a new row; a recycled row reuses the
            // ViewHolder stored in its tag.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                if (!(inflater instanceof LayoutInflater)) {
                    convertView = inflater.inflate(R.layout.item_lv_hidden_content, null);
                } else {
                    convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_hidden_content, null);
                }
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.tv_content);
                holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cbSelect);
                holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.lly);
                holder.ImageView = (ImageView) convertView.findViewById(R.id.iv_abarbeitung);
                holder.ivCamera = (ImageView) convertView.findViewById(R.id.iv_camera);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //文字
            StringBuilder sb = new StringBuilder();
            // Row text is the content, two spaces, then the four-character label; every span
            // offset below is counted back from the end of this string.
            sb.append(getList().get(position).getContent());
            sb.append("  ");
            sb.append("整改措施");
            //图标
            SpannableString spannableString = null;
            String remark = "";
            String spac = "";
            // Checked rows also get a remark badge after two more spaces: "备注" (remark) while no
            // remark is stored, "查看备注" (view remark) once one exists.
            if (getList().get(position).isFlag()) {
                spac = "  ";
                if (TextUtils.isEmpty(getList().get(position).getRemark())) {
                    remark = "备注";
                } else {
                    remark = "查看备注";
                }
                sb.append(spac);
                sb.append(remark);
                spannableString = new SpannableString(sb.toString());

                Bitmap bitmap = getBitmap(remark);
                ImageSpan span = new ImageSpan(mContext, bitmap);
                // The remark badge covers the last remark.length() characters; e.g. content "ABC"
                // with no remark gives "ABC  整改措施  备注" (length 13), so the span runs from 11 to
                // 13.
                spannableString.setSpan(span, sb.length() - remark.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                //点击
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        isShowRemark = true;
                        MyDialog.dialogHiddenRemarks(mContext, getList().get(position).getContent(), getList().get(position).getRemark(), new MyDialog.HiddenRemarkDialogListener() {
                            @Override
                            public void centerOnclick(String remark) {
                                // Stores the edited remark in the bean and redraws, which rebinds
                                // this row and switches the badge to "查看备注" if the remark is now
                                // non-empty.
                                getList().get(position).setRemark(remark);
                                notifyDataSetChanged();
                            }
                        });
                    }
                };
                spannableString.setSpan(clickableSpan, sb.length() - remark.length(), sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The checkbox mirrors the bean flag on every bind, so a recycled row never keeps
                // the previous row's check state.
                holder.cbSelect.setChecked(true);
            } else {
                spannableString = new SpannableString(sb.toString());
                holder.cbSelect.setChecked(false);
            }
            // The measures badge is added to every row, flagged or not.
            Bitmap bitmap = getBitmap("整改措施");
            ImageSpan span = new ImageSpan(mContext, bitmap);
            // Start is the end minus the remark, its spacer and the four label characters; in the
            // 13-character example above this gives 5 to 9, and without a remark (length 9, both
            // lengths 0) it is also 5 to 9.
            spannableString.setSpan(span, sb.length() - 4 - remark.length() - spac.length(), sb.length() - remark.length() - spac.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //点击
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    isShowRemark = true;
                    Intent intent = new Intent(context, RectificationMeasuresDetailActivity.class);
                    // The row's cityHiddenDangerId is the only extra passed to the detail screen.
                    intent.putExtra("cityHiddenDangerId", getList().get(position).getCityHiddenDangerId());
                    context.startActivity(intent);
                }
            };
            spannableString.setSpan(clickableSpan, sb.length() - 4 - remark.length() - spac.length(), sb.length() - remark.length() - spac.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.textView.setText(spannableString);
            // LinkMovementMethod is what makes the ClickableSpans react to taps on the text.
            holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
            // The divider is hidden under the last row only.
            convertView.findViewById(R.id.view_divider).setVisibility(position == getList().size() - 1 ? View.GONE : View.VISIBLE);
            if (mIntentType == 2) {
                holder.ivCamera.setVisibility(View.VISIBLE);
            } else {
                holder.ivCamera.setVisibility(View.GONE);
            }
            // The listener is attached on every bind even while the icon is hidden, and position
            // is captured per bind so a recycled row reports its current index.
            holder.ivCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HiddenContentAdapter.class);
                    if (mLisenter != null) {
                        mLisenter.onCamera(position);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HiddenContentAdapter.class);
                    if (mLisenter != null) {
                        mLisenter.itemClick(position);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HiddenContentAdapter.class);
                    // A badge was just tapped: consume the flag and skip the row click.
                    if (isShowRemark) {
                        isShowRemark = false;
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    if (mLisenter != null) {
                        mLisenter.itemClick(position);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    public class ViewHolder {
        TextView textView;
        CheckBox cbSelect;
        ImageView ivCamera;
        LinearLayout linearLayout;
        ImageView ImageView;

    }

    public interface HiddenContentAdapterLisenter {
        public void itemClick(int position);

        public void onCamera(int position);
    }

    private HiddenContentAdapterLisenter mLisenter;

    public void setIntentType(int intentType) {
        mIntentType = intentType;
    }

    public void setHiddenContentAdapterLisenter(HiddenContentAdapterLisenter l) {
        mLisenter = l;
    }

    /**
     * Renders a label as a bitmap: inflates the badge layout, sets its text, measures the whole
     * view at exactly the screen width and at most the screen height, lays it out, then draws only
     * the inner layout_hidden_remark layout. mContext must be an Activity because the window
     * manager is taken from it.
     */
    private Bitmap getBitmap(String content) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(R.layout.include_item_hidden_remark, null);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.include_item_hidden_remark, null);
        }
        TextView tv = (TextView) view.findViewById(R.id.tv_hidden_remark);
        tv.setText(content);

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_hidden_remark);

        //整个view大小
        WindowManager wm = ((Activity) mContext).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The first layout uses the full screen size; after measure it is repeated with the
        // measured size so the inner layout has real dimensions when viewConversionBitmap reads
        // them.
        view.layout(0, 0, width, height);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        layout.setDrawingCacheEnabled(true);
        //设置绘图缓存质量
        layout.setDrawingCacheQuality(1024 * 1024);
        //背景色
        layout.setDrawingCacheBackgroundColor(Color.WHITE);
        //生成bitmap
        Bitmap bitmap = viewConversionBitmap(layout);
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * view 转换成bitmap
     *
     * @param view
     * @return bitmap
     */
    public Bitmap viewConversionBitmap(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Re-lays the view out at the origin with its own size so it draws into the bitmap's
        // top-left corner.
        view.layout(0, 0, w, h);
        view.draw(canvas);
        return bitmap;
    }

}
