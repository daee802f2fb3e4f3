/*
 * Shows one hidden-danger entry of an order: its content, the kind of change it needs, the
 * deadline date, whether it was rectified, and an optional remark. initData reads everything from
 * mData.getDangerInfo() and sets texts, the button state and spacing. setHiddenTitle decides
 * whether the content line opens a remark editor. That editor writes the edited remark back to
 * mData and to the database through the hidden-danger service. Rectifying is not done here: the
 * button only reports the item to the listener registered with setOnRectifyListener.
 */
package com.pridezo.emp.ui.order.details.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.details.items.base.BaseDetailsItem;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.WUtil;

public class HiddenTroubleInfoItem extends BaseDetailsItem<SvcHiddenDangerInfoOrderWithImages> {
    //隐患内容
    private TextView mTvItemName;
    //修改类型
    private TextView mTvModifiedType;
    //日期
    private TextView mTvTime;
    //改造隐患
    private ImageView mIvModified;
    //整改
    private TextView tv_rectify;
    //整改监听器
    OnRectifyListener l;

    public HiddenTroubleInfoItem(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return XMLParseInstrumentation.inflate(inflater, R.layout.item_hidden_trouble_info, null);
    }

    @Override
    public void initView() {
        mTvItemName = (TextView) findViewById(R.id.tv_item_name);
        mTvModifiedType = (TextView) findViewById(R.id.tv_modified_type);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mIvModified = (ImageView) findViewById(R.id.iv_modified);
        tv_rectify = (TextView) findViewById(R.id.tv_rectify);
        findViewById(R.id.tv_rectify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenTroubleInfoItem.class);
                if (l != null) {
                    l.onRectify(HiddenTroubleInfoItem.this);
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    //整改监听事件
    public void setOnRectifyListener(OnRectifyListener l) {
        this.l = l;
    }

    @Override
    public void initData() {
        try {
            //设置隐患内容
            setHiddenTitle();

            //设置隐患修改的类型
            if (TextUtils.isEmpty(mData.getDangerInfo().getHiddenDangerAttachString())) {
                // An empty attach string shows "--改" in its place; otherwise 改 is appended, so "X"
                // becomes "X改".
                mTvModifiedType.setText("--" + "改");
            } else {
                mTvModifiedType.setText(mData.getDangerInfo().getHiddenDangerAttachString() + "改");
            }

            //改造隐患的显示状态
            mIvModified.setVisibility(mData.getDangerInfo().getIsReferenceHiddenDanger() ? View.VISIBLE : View.GONE);
            //隐患限期的日期
            mTvTime.setText(DateUtil.getFormatDate(mData.getDangerInfo().getLimitChangeDate(), "yyyy.MM.dd"));
            //隐患是否整改
            if (mData.getDangerInfo().getImproveStatus() == 0) {
                // Improve status 0 leaves the button enabled as 整改. Any other value shows 已整改 and
                // disables it, so a disabled TextView no longer delivers clicks to the listener.
                tv_rectify.setText("整改");
                tv_rectify.setEnabled(true);
            } else {
                tv_rectify.setText("已整改");
                tv_rectify.setEnabled(false);
            }
            //设置间距
            mTvItemName.setPadding(mIvModified.getVisibility() == View.VISIBLE ? 0 : WUtil.dp2px(10), 0, 0, 0);
            // This spacing reads mIvModified's visibility, so it must follow the line that sets
            // it. With the icon shown, the name gets no left padding and a 5dp left margin;
            // without it, the name gets 10dp padding and no margin. The cast requires the name's
            // parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvItemName.getLayoutParams();
            layoutParams.leftMargin = mIvModified.getVisibility() == View.VISIBLE ? WUtil.dp2px(5) : 0;
            mTvItemName.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishInitData() {
        // Runs after data binding and passes false to setDelAvailable, turning deletion off for
        // hidden-danger entries.
        setDelAvailable(false);
    }

    //设置隐患内容是否显示备注图标
    private void setHiddenTitle() {
        // Without a remark, the text, arrow and click handler are all cleared. This matters when
        // the method runs again after the dialog leaves the remark empty.
        if (TextUtils.isEmpty(mData.getDangerInfo().getRemark())) {
            mTvItemName.setText(mData.getDangerInfo().getHiddenDangerContentString());
            mTvItemName.setCompoundDrawables(null, null, null, null);
            mTvItemName.setOnClickListener(null);
        } else {
            mTvItemName.setText(mData.getDangerInfo().getHiddenDangerContentString() + " ");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_right_black2);
            // setCompoundDrawables draws only within bounds already set on the drawable, so the
            // bounds are set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvItemName.setCompoundDrawables(null, null, drawable, null);
            mTvItemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, HiddenTroubleInfoItem.class);
                    MyDialog.dialogHiddenRemarks(mContext, mData.getDangerInfo().getHiddenDangerContentString(), mData.getDangerInfo().getRemark(), new MyDialog.HiddenRemarkDialogListener() {
                        @Override
                        public void centerOnclick(String hiddenRemarks) {
                            // The new remark is stored in mData first, because the title redraw
                            // and the service update both read it back from mData.
                            mData.getDangerInfo().setRemark(hiddenRemarks);
                            //设置隐患内容是否显示备注图标
                            setHiddenTitle();
                            //更新备注到（SvcHiddenDangerInfo）数据表中
                            IOrderHiddenDangerInfoService orderHiddenDangerInfoService = (IOrderHiddenDangerInfoService) ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
                            orderHiddenDangerInfoService.updateOrderHiddenDangerInfoRemark(mData.getDangerInfo().getRemark(), mData.getDangerInfo().getHiddenDangerId());
                        }
                    });
                    MethodInfo.onClickEventEnd();
                }
            });
        }
    }

    //隐患整改的监听器
    public interface OnRectifyListener {
        void onRectify(HiddenTroubleInfoItem item);
    }
}
