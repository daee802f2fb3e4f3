/*
 * Collects a technical-means entry with four parts. The user taps one technical means from chips
 * built from the presenter's configs, adds up to eight photos, picks labels and displacement
 * states from a popup, and links master data through another screen. Submitting passes the photo
 * paths, the chosen chip index and the master-data map to the presenter. The presenter returns
 * label data and processed photos through the View callbacks. setBntBackground runs after every
 * change and styles the submit button as clickable only when all four parts are filled. Changing
 * the label selection clears the linked master data, because its summary counts are grouped by
 * those labels.
 */
package com.pridezo.emp.ui.workbench.technicalMeans;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.dataaccess.base.domain.EmpSysDictionaryPo;
import com.pridezo.dataaccess.specialtask.domain.SvcVisitWithoutTechnicalConfigBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MasterDataSelectBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.layout.OnSelectedListener;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageAdressActivity;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.ui.workbench.technicalMeans.contract.TechnicalMeansContract;
import com.pridezo.emp.ui.workbench.technicalMeans.persenter.TechnicalMeansPresent;
import com.pridezo.emp.utils.SizeUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.emp.widgets.XCFlowLayout;
import com.pridezo.lib.utils.PermissionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:技术手段
 */
public class TechnicalMeansActivity extends BaseActivity implements IncrementLayout.OnAdderClickListener, OnSelectedListener, TechnicalMeansContract.View, MyPopuwindow.OnPopMutClickListener, IncrementLayout.DeleteClickListener {
    /**
     * 随黄线描述
     */
    @BindView(R.id.technical_means_content_xlayout)
    XCFlowLayout technical_means_content_xlayout;
    /**
     * 随黄图片描述
     */
    @BindView(R.id.technical_means_imge_layout)
    IncrementLayout technical_means_imge_layout;

    /**
     * 安检标签、置换状态 布局
     */
    @BindView(R.id.rlayout_technical_means_lable_and_displacement)
    RelativeLayout rlayout_technical_means_lable_and_displacement;
    /**
     * 内容
     */
    @BindView(R.id.llayout_technical_means_lable_and_displacement_content)
    LinearLayout llayout_technical_means_lable_and_displacement_content;
    /**
     * Whether this text is empty is one of the checks that gate the submit button style.
     */
    @BindView(R.id.tv_technical_means_lable_and_displacement_content)
    TextView tv_technical_means_lable_and_displacement_content;
    /**
     * 关联主数据 布局
     */
    @BindView(R.id.rlayout_technical_means_master_data)
    RelativeLayout rlayout_technical_means_master_data;
    /**
     * 分界线
     */
    @BindView(R.id.technical_means_master_data_line)
    View technical_means_master_data_line;


    /**
     * 内容
     */
    @BindView(R.id.llayout_technical_means_master_data)
    LinearLayout llayout_technical_means_master_data;
    /**
     * This summary text is filled by setMasterDataShow and cleared by onClickMut. Whether it is
     * empty gates the submit button style.
     */
    @BindView(R.id.tv_technical_means_master_data_content)
    TextView tv_technical_means_master_data_content;

    /**
     * 底部按钮
     */
    @BindView(R.id.bnt_submit)
    TextView bnt_submit;

    /**
     * 标签弹出框
     */
    private MyPopuwindow mMyPopuwindow;

    /**
     * 当前选中的 技术手段  索引
     */
    private int mSelectTechnical = -1;

    /**
     * 拍照图片路径
     */
    private String mImagePath;
    /**
     * Camera helper. Its result code is set to 10026 before each capture, and onActivityResult
     * matches that code.
     */
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    private TechnicalMeansContract.Present mPresent;

    /**
     * key ：HousePropertyId_PersonalPlanState
     */
    private Map<String,MasterDataSelectBean> mSelectMasterData=new HashMap<String,MasterDataSelectBean>();

    /**
     * 安检标签
      */
    private List<Integer> mSelectList=new ArrayList<>();
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_technical_means;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("技术手段");
        bnt_submit.setOnClickListener(this);
        llayout_technical_means_lable_and_displacement_content.setOnClickListener(this);
        rlayout_technical_means_master_data.setOnClickListener(this);


        // The presenter must exist before addTabView, which asks it for the technical configs.
        mPresent = new TechnicalMeansPresent(this, this);
        addTabView();
        technical_means_imge_layout.setShowDelete(true);
        technical_means_imge_layout.setColumns(4,20,5,5,15);
        // At most eight photos can be added.
        technical_means_imge_layout.setRestrictCount(8);
        technical_means_imge_layout.setOnAdderClickListener(this);
        technical_means_imge_layout.setOnSelectedListener(this);
        technical_means_imge_layout.setOnDeleteClickListener(this);
        setBntBackground();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnt_submit:
                mPresent.submit(technical_means_imge_layout.getPathList(), mSelectTechnical, mSelectMasterData);
                break;
            case R.id.llayout_technical_means_lable_and_displacement_content:
                // The first tap asks the presenter for label data, and the presenter answers
                // through setLableAndDisplacemtnData, which builds and shows the popup. Later taps
                // reuse the popup and restore the current selection.
                if (mMyPopuwindow == null) {
                    mPresent.getLableAndDisplacemtnData();
                } else {
                    mMyPopuwindow.setFinalIndexList(mSelectList);
                    mMyPopuwindow.setLocation(llayout_technical_means_lable_and_displacement_content, true);
                }
                break;
            case R.id.rlayout_technical_means_master_data:
                Bundle bundle =new Bundle();
                // personalPlanState is derived by the presenter from the selected label indices.
                // The existing links are sent as "data" so that they can be pre-selected.
                bundle.putString("type","5");
                bundle.putString("personalPlanState",mPresent.getLableAndDisplacementIds(mSelectList));

                if(mSelectMasterData!=null&&mSelectMasterData.size()>0){
                    bundle.putSerializable("data",(Serializable)mSelectMasterData);
                }

                readyGoForResult(SearchCustomerMessageAdressActivity.class,RequestCode.REQUEST_CUSTOMER,bundle);
                break;
        }
    }


    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo branch checks requestCode against the code set on the camera helper. The
        // master-data branch checks resultCode, because that screen reports
        // TECHNICAL_MEANS_MASTER_DATA as its result code.
        if (resultCode == RESULT_OK && 10026 == requestCode) {
            // The presenter processes the captured file and later calls setImage with the path to
            // display.
            mPresent.handleImag(mImagePath);
        }else if(resultCode==RequestCode.TECHNICAL_MEANS_MASTER_DATA){
            // The returned map replaces the current links completely, and the data intent must
            // carry it.
            mSelectMasterData= (Map<String, MasterDataSelectBean>) data.getSerializableExtra("data");
            setMasterDataShow();
            setBntBackground();
        }
    }


    /**
     * 设置底部按钮背景颜色
     */
    private void setBntBackground() {
        // The button is clickable only with a chip chosen, label text present, master-data text
        // present and at least one photo. Example: chip 0 chosen and both texts present but no
        // photos still leaves the style disabled.
        boolean isEnabled = false;
        if (mSelectTechnical < 0) {
            isEnabled = false;
        }else{
            isEnabled = true;
        }

        if(TextUtils.isEmpty(tv_technical_means_lable_and_displacement_content.getText().toString())){
            isEnabled = false;
        }

        if (TextUtils.isEmpty(tv_technical_means_master_data_content.getText().toString())) {
            isEnabled =false;
        }

        if (technical_means_imge_layout.getPathList().size() == 0) {
            isEnabled = false;
        }

        if (isEnabled) {
            ViewDataUtils.setButtonClickableStyleRadius45(this, bnt_submit, true);
        } else {
            ViewDataUtils.setButtonClickableStyleRadius45(this, bnt_submit, false);
        }

    }

    /**
     * 随黄线描述
     */
    private void addTabView() {
        // The chip list is captured by every click listener so that one click can restyle all
        // chips.
        final List<TextView> tList = new ArrayList<>();
        // The selection resets to none because the chips are rebuilt.
        mSelectTechnical =-1;
        technical_means_content_xlayout.removeAllViews();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.leftMargin = SizeUtil.dp2px(10);
        params.rightMargin = 0;
        params.topMargin = SizeUtil.dp2px(10);
        params.bottomMargin = 0;
        List<SvcVisitWithoutTechnicalConfigBean> techinicalConfigList = mPresent.getTechnicalConfigsBean();
        for (int i = 0; i < techinicalConfigList.size(); i++) {
            TextView tv = new TextView(this);
            tv.setText(techinicalConfigList.get(i).getMeansName());
            tv.setTextSize(13);
            tv.setPadding(SizeUtil.dp2px(16), SizeUtil.dp2px(6), SizeUtil.dp2px(16), SizeUtil.dp2px(6));
            tv.setTextColor(getResources().getColor(R.color.color_666666));
            tv.setBackgroundResource(R.drawable.shape_color_f3f3f3_45);
            // The tag stores the chip's position in the config list, and a click copies it into
            // mSelectTechnical.
            tv.setTag(i);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TechnicalMeansActivity.class);
                    mSelectTechnical = (int) v.getTag();
                    TextView checkTv = (TextView) v;
                    // All chips are reset to the plain style before the tapped one is highlighted,
                    // so only one chip looks selected.
                    for (int i = 0; i < tList.size(); i++) {
                        tList.get(i).setTextColor(mContext.getResources().getColor(R.color.color_666666));
                        tList.get(i).setBackgroundResource(R.drawable.shape_color_f3f3f3_45);
                    }
                    checkTv.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                    checkTv.setBackgroundResource(R.drawable.shape_0d00a2d0_radius45);
                    setBntBackground();
                    MethodInfo.onClickEventEnd();
                }
            });
            technical_means_content_xlayout.addView(tv, params);
            tList.add(tv);
        }
    }

    /**
     * Builds the master-data summary. For each selected label it counts the linked records whose
     * comma-separated personalPlanState contains that label's dictionary id.
     */
    private void setMasterDataShow(){

        // key: 字典id, value: 关联主数据数量 + "=" + 名称
        Map<String,String> mMasterDataNum=new HashMap<String, String>();
        // Each selected label starts as "0=name" under its dictionary id.
        for(int index:mSelectList){
           mMasterDataNum.put(""+mPresent.getLableAndDisplacement().get(index).getDictId(),0+"="+mPresent.getLableAndDisplacement().get(index).getDictName());
        }
        for(MasterDataSelectBean data:mSelectMasterData.values()){
            if(TextUtils.isEmpty(data.getPersonalPlanState())){
                continue;
            }

            // A record with state "7,9" adds one to the entries for 7 and 9. For example, "1=Gas"
            // becomes "2=Gas".
            String []personlState=data.getPersonalPlanState().split(",");
            for(String str:personlState){
                String [] stae=mMasterDataNum.get(str).split("=");
                stae[0]=Integer.parseInt(stae[0])+1+"";
                mMasterDataNum.put(str,stae[0]+"="+stae[1]);
            }
        }

        // Each entry adds its name, the count in red, and a unit with a separator. The order
        // follows HashMap iteration, not the selection order.
        String str="已选择";
        for(String stat:mMasterDataNum.values()){
            String []masetrDta=stat.split("=");
            str+=masetrDta[1]+wrapRedFont(masetrDta[0])+"户、";
        }
         // Removes the trailing separator character.
         str=str.substring(0,str.length()-1);
        // Html.fromHtml turns the font tags into coloured text.
        tv_technical_means_master_data_content.setText(Html.fromHtml(str));
    }

    /**
     * Wraps the phrase in an HTML font tag with a fixed red colour.
     */
    private String wrapRedFont(String phrase) {
        return "<font color = '#fb634a'>"+phrase+"</font>";
    }
    /**
     * 随黄图片描述  添加照片
     */
    @Override
    public void onAdderClick() {
        // The permission is requested first. Only after it is granted is the file path chosen and
        // stored in mImagePath, which onActivityResult hands to the presenter.
        PermissionUtil.requestReadExternalStoragePermissions(this, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                systemCameraUtil.setCAMERA_RESULT(10026);
                String photoDirPath = systemCameraUtil.getSDPath();
                String photoFileName = systemCameraUtil.getPhotoFileName();
                mImagePath = photoDirPath + photoFileName;
                systemCameraUtil.intentSystemCamera(null, TechnicalMeansActivity.this, photoDirPath, photoFileName);
            }
        });
    }

    /**
     * Opens the full-size viewer on the tapped position, passing every current photo path.
     */
    @Override
    public void onSelected(int position) {
        List<BigPicActivity.BigPicBean> bigPicBeanList = new ArrayList<>();
        for (String img : technical_means_imge_layout.getPathList()) {
            BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
            bigPicBean.imgPath = img;
            bigPicBeanList.add(bigPicBean);
        }
        Intent intent = new Intent(mContext, BigPicActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("position", position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("big_pic_list", (Serializable) bigPicBeanList);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    @Override
    public boolean isClearFoucus() {
        return true;
    }

    @Override
    public void setLableAndDisplacemtnData(List<EmpSysDictionaryPo> date) {
        // With data, the popup is created once and listed by dictionary name. Without data, the
        // master-data row and its divider are hidden and a toast is shown.
        if (date != null && date.size() > 0) {
            List<String> str = new ArrayList<>();
            for (EmpSysDictionaryPo po : date) {
                str.add(po.getDictName());
            }
            mMyPopuwindow = new MyPopuwindow();
            mMyPopuwindow.setOnPopMutClickListener(this);
            mMyPopuwindow.setData(str);
            mMyPopuwindow.setTitle("选择安检标签、置换状态", true);
            mMyPopuwindow.setLocation(llayout_technical_means_lable_and_displacement_content, true);
        } else {
            rlayout_technical_means_master_data.setVisibility(View.GONE);
            technical_means_master_data_line.setVisibility(View.GONE);
            toast("获取数据失败");
        }
    }

    @Override
    public void setImage(String imagPath) {
        technical_means_imge_layout.addImageByPath(imagPath);
        setBntBackground();
    }

    @Override
    public void onClickMut(List<Integer> data) {
        // The previous indices are replaced, not merged, and this list is what the popup, the
        // master-data request and the summary read.
        mSelectList.clear();
        mSelectList.addAll(data);
        tv_technical_means_lable_and_displacement_content.setText(mPresent.getLableAndDisplacementShowDate(mSelectList));
        // The master-data row becomes visible only once labels have been chosen.
        rlayout_technical_means_master_data.setVisibility(View.VISIBLE);
        technical_means_master_data_line.setVisibility(View.VISIBLE);
        rlayout_technical_means_lable_and_displacement.setBackgroundResource(R.drawable.shap_corners_top_radius_5_white);
        //删除以前的关联的主数据
        tv_technical_means_master_data_content.setText("");
        // The old links are cleared because their counts were grouped by the previous labels, so
        // the user must link again before the button becomes clickable.
        mSelectMasterData.clear();
        setBntBackground();
    }

    @Override
    public void delete() {
        setBntBackground();
    }
}
