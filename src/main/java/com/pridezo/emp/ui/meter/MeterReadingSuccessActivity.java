/*
 * Shown after a meter reading is finished, it prepares a receipt preview in place of a plain
 * success panel. It looks up the regular and hidden check receipt templates for the company and
 * the merchant flag. Only when a regular template exists does it request print content for the
 * plan id, and a successful reply is passed to the preview view. While the preview reports that it
 * cannot act, clicks are ignored, and activity results are forwarded to it.
 */
package com.pridezo.emp.ui.meter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.ISvcTempletServiceImpl;
import com.pridezo.bussinesslogic.order.service.ISvcTempletService;
import com.pridezo.dataaccess.basedata.domain.SvcTempletPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MeterReadingCheckPrintBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.widgets.PrintSmallTicketImageView;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

public class MeterReadingSuccessActivity extends BaseActivity implements RequestListener
{


    /**
     * 操作成功
     */
    @BindView(R.id.llayout_success)
    LinearLayout llayout_success;

    /**
     * 完成按钮
     */
    @BindView(R.id.btn_meter_reading_sucees_next)
    Button btn_meter_reading_sucees_next;

    /**
     * 预览小票
     */
    @BindView(R.id.print_view)
    PrintSmallTicketImageView print_view;

    private String mName;
    private String mAddress;

    /**
     * Selects which templates are looked up and sets the preview's family type: "2" for merchants,
     * "1" otherwise.
     */
    private boolean isMerchant;
    /**
     * The hidden template's content is sent only when this is true and a hidden template was
     * found. Otherwise an empty string is sent.
     */
    private boolean isHiddenForUser;

    private String mCompanyCode;

    /**
     * Sent as the plan id string to the server and to the preview. It is 0 when the extras lack
     * it.
     */
    private int meterPlanId;

    /**
     * When null, no print request is made and the preview is told that no template exists.
     */
    private SvcTempletPo mSvcTempletPo; // 小票模板
    /**
     * 隐蔽小票
     */
    private SvcTempletPo mSvcTempletPoHidden;

    @Override
    protected int getContentViewLayoutID()
    {
        return R.layout.activity_meter_reading_suceess;
    }

    @Override
    protected void initByBundle(Bundle bundle)
    {
        // With no bundle, every field keeps its default: null strings, false flags, plan id 0.
        if (bundle != null)
        {
            this.mCompanyCode = bundle.getString("mCompanyCode","");
            this.meterPlanId = bundle.getInt("meterPlanId",0);
            this.mName = bundle.getString("name");
            this.mAddress = bundle.getString("address");
            this.isHiddenForUser = bundle.getBoolean("isHiddenForUser", false);
            this.isMerchant = bundle.getBoolean("isMerchant", false);
        }
    }

    @Override
    protected void initViewsAndEvents()
    {

        setTitleString("操作完成");

        // Routes the button to this activity's onClick override below.
        btn_meter_reading_sucees_next.setOnClickListener(this);

        setSmallTicketShow();

        print_view.setFamilyType(isMerchant ? "2" : "1");
    }

    @Override
    public void onClick(View v)
    {
        // The preview is always made visible in setSmallTicketShow, so in practice cannotDo alone
        // decides. When it returns true, even the base class handling is skipped.
        if (!(print_view.getVisibility() == View.VISIBLE && print_view.cannotDo()))
        {
            super.onClick(v);
            switch (v.getId())
            {
                case R.id.btn_meter_reading_sucees_next:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads mSvcTempletPo without a check, so it must be called only once that template is
     * non-null, as setSmallTicketShow ensures.
     */
    private void getPrintData()
    {
        HttpRqMeterReading.gasCheckRecordPrint(this, "https://gas.company.example/amr/v1/app/meterReadingPlan/gasCheckRecordPrint",TAG_VELLOY,String.valueOf(meterPlanId),
                mSvcTempletPo.getTempletContent(), mSvcTempletPo.getMeter(),mSvcTempletPo.getHidden(),
                mSvcTempletPoHidden != null && isHiddenForUser ? mSvcTempletPoHidden.getTempletContent() : "",
                this);
    }
    @Override
    public void requestSuccess(String url, String data, String message)
    {
        // Handles only the print request's reply, matching it by URL.
        if ("https://gas.company.example/amr/v1/app/meterReadingPlan/gasCheckRecordPrint".equals(url))
        {
            MeterReadingCheckPrintBean meterReadingCheckPrintBean = JsonUtils.object(data, MeterReadingCheckPrintBean.class);
            Bundle bundle = new Bundle();
            SmallTicketPrintBean smallTicketPrintBean = new SmallTicketPrintBean();
            // The company name and code come from the local template, not the reply. A null reply
            // bean leaves both print contents unset on the bean passed to the preview.
            smallTicketPrintBean.setCompany_name(mSvcTempletPo.getCompanyName());
            smallTicketPrintBean.setCompanyCodeNo(mSvcTempletPo.getCompanyCodeNo());
            if (null != meterReadingCheckPrintBean)
            {
                smallTicketPrintBean.setPrintcontext(meterReadingCheckPrintBean.getTemplateContent());
                smallTicketPrintBean.setHiddenPrintContent(meterReadingCheckPrintBean.getImproveTemplateContent());
            }
            print_view.setPrintData(smallTicketPrintBean);
        }
    }

    @Override
    public void requestFail(String url, String data, int code, String message)
    {
        if ("https://gas.company.example/amr/v1/app/meterReadingPlan/gasCheckRecordPrint".equals(url))
        {
            // A failure only shows a toast; the preview keeps whatever data it already had.
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    private void setSmallTicketShow()
    {
        ISvcTempletService svcTempletService = (ISvcTempletService) ServiceFactory.getService(ISvcTempletServiceImpl.class);
        mSvcTempletPo = svcTempletService.findCheckSvcTempletPo(mCompanyCode, isMerchant);
        mSvcTempletPoHidden = svcTempletService.findCheckSvcHiddenTempletPo(mCompanyCode, isMerchant);
        if (mSvcTempletPo != null)
        {
            getPrintData();
        }
        // The success panel is always hidden and the preview always shown, whether or not a
        // template was found.
        llayout_success.setVisibility(View.GONE);
        print_view.setVisibility(View.VISIBLE);
        print_view.setViewData(1, meterPlanId + "", mName, mAddress, mSvcTempletPo != null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview gets every result after the base class has handled it.
        print_view.onActivityResult(requestCode, resultCode, data);
    }
}
