/*
 * Displays one hidden-danger record and opens its photos in a gallery. The record comes serialized
 * in the launch bundle; when it is missing, initViewsAndEvents loads it by id through the
 * customer-info service, and setData then fills the text rows. Tapping the photo row asks for
 * permission to read external storage. Once that is granted, each stored image is converted into a
 * gallery bean and GalleryActivity is started in show mode. HiddenMessageActivity_ViewBinding
 * assigns the annotated view fields.
 */
package com.pridezo.emp.ui.order.customer.safe;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImagePo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncreasableGallery;
import com.pridezo.emp.ui.order.securitycheck.GalleryActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.lib.utils.PermissionUtil;

import java.util.ArrayList;

@Deprecated
public class HiddenMessageActivity extends BaseActivity {


    /**
     * The bound fields are package-private so that the binding class in the same package can
     * assign and clear them.
     */
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_condition)
    TextView tv_condition;
    @BindView(R.id.tv_affiliation)
    TextView tv_affiliation;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.tv_faxian)
    TextView tv_faxian;
    @BindView(R.id.tv_xiangai)
    TextView tv_xiangai;
    @BindView(R.id.tv_wancheng)
    TextView tv_wancheng;
    @BindView(R.id.rly_icon)
    RelativeLayout rly_icon;
    /**
     * This id is used only for the service lookup, when the bundle carries no record.
     */
    String hiddenDangerId = "";
    EmpSvcHiddenDangerInfoPo empSvcHiddenDangerInfoPo;

    @Override
    protected void initByBundle(Bundle bundle) {
        hiddenDangerId = bundle.getString("hiddenDangerId");
        // The value is cast to a single record; it stays null when the bundle lacks the key, and
        // that triggers the lookup below.
        empSvcHiddenDangerInfoPo = (EmpSvcHiddenDangerInfoPo) bundle.getSerializable("svcHiddenDangerInfoList");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("隐患信息");
        // A record passed in the bundle takes priority, so the service is queried only when
        // nothing was passed.
        if (empSvcHiddenDangerInfoPo == null) {
            empSvcHiddenDangerInfoPo = ((ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class)).getSvcHiddenDangerInfoDetail(hiddenDangerId);
        }
        // Any exception from setData is caught here, so the title stays set and the photo click
        // listener below is still attached.
        try {
            setData();
        } catch (Exception e) {
            e.getStackTrace();
        }
        rly_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, HiddenMessageActivity.class);
                // If no record could be obtained, a click does nothing beyond the enter and end
                // calls.
                if (empSvcHiddenDangerInfoPo != null) {
                    if (empSvcHiddenDangerInfoPo.getSvcHiddenDangerImageList() != null && empSvcHiddenDangerInfoPo.getSvcHiddenDangerImageList().size() > 0) {
                        // The gallery opens only from the agreed callback, so a denied permission
                        // leaves the user on this screen.
                        PermissionUtil.requestReadExternalStoragePermissions(HiddenMessageActivity.this, new PermissionUtil.RequestCameraListener() {
                            @Override
                            public void agreed() {
                                ArrayList<IncreasableGallery.ImgBean> data = new ArrayList<>();
                                // There is one gallery bean per stored image, in list order: for
                                // example, three images give three beans.
                                for (SvcHiddenDangerImagePo svcHiddenDangerImagePo : empSvcHiddenDangerInfoPo.getSvcHiddenDangerImageList()) {
                                    IncreasableGallery.ImgBean imgBean = new IncreasableGallery.ImgBean();
                                    imgBean.imgPath = svcHiddenDangerImagePo.getImageSummary();
                                    // Images without a create time get no date, so their beans
                                    // keep the default date value.
                                    if (svcHiddenDangerImagePo.getCreateTime() != null) {
                                        imgBean.date = DateUtil.getFormatDate(svcHiddenDangerImagePo.getCreateTime(), "yyyy.MM.dd HH:mm");
                                    }
                                    imgBean.labelContent = svcHiddenDangerImagePo.getLabelContent();
                                    data.add(imgBean);
                                }
                                Bundle bundle = new Bundle();
                                // GalleryActivity receives the list under "img_bean_list", and
                                // "type_show" selects its display mode.
                                bundle.putSerializable("img_bean_list", data);
                                bundle.putString("type", "type_show");
                                readyGo(GalleryActivity.class, bundle);
                            }
                        });
                    } else {
                        ToastAlone.showToastShort(HiddenMessageActivity.this, "暂无安检图片");
                    }

                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    private void setData() {
        if (empSvcHiddenDangerInfoPo != null) {
            tv_type.setText(empSvcHiddenDangerInfoPo.getHiddenDangerTypeName());
            tv_content.setText(empSvcHiddenDangerInfoPo.getHiddenDangerContentName());
            tv_grade.setText(empSvcHiddenDangerInfoPo.getHiddenDangerLevelName());
            tv_condition.setText(empSvcHiddenDangerInfoPo.getImproveStatusName());
            tv_affiliation.setText(empSvcHiddenDangerInfoPo.getHiddenDangerAttachName());
            // A null image list shows "0张"; otherwise the count is shown, for example three images
            // give "3张".
            if (empSvcHiddenDangerInfoPo.getSvcHiddenDangerImageList() != null) {
                tv_icon.setText(empSvcHiddenDangerInfoPo.getSvcHiddenDangerImageList().size() + "张");
            } else {
                tv_icon.setText("0张");
            }
            tv_faxian.setText("发现" + DateUtil.getString(empSvcHiddenDangerInfoPo.getFindDate()));
            tv_xiangai.setText("限改" + DateUtil.getString(empSvcHiddenDangerInfoPo.getLimitChangeDate()));
            // The completion row is written only when an improve date exists; otherwise it keeps
            // its layout text.
            if (empSvcHiddenDangerInfoPo.getImproveDate() != null) {
                tv_wancheng.setText("完成" + DateUtil.getString(empSvcHiddenDangerInfoPo.getImproveDate()));
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hidden_message;
    }
}
