/*
 * Shows a linkage box's number, loop and main riser code in three text views. The data comes from
 * a bean passed in, from local facility records looked up by house id, or from a server request by
 * house id. All three routes end in setData, which does the actual text setting, so the riser's
 * display format is kept in one place. The text view fields are assigned by
 * OrderLinkageBoxView_ViewBinding and must be bound before any setter runs.
 */
package com.pridezo.emp.ui.order.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.houseinfo.impl.MdFacilitiesPoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.OrderLinkageBoxBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseView;
import com.pridezo.lib.utils.JsonUtils;

import java.util.List;

/**
 * @desc 燃气联动箱编号、回路、立管
 */
public class OrderLinkageBoxView extends BaseView {
    @BindView(R.id.tv_order_linkage_box_number)
    TextView tv_order_linkage_box_number;

    @BindView(R.id.tv_order_linkage_box_loop)
    TextView tv_order_linkage_box_loop;

    @BindView(R.id.tv_order_linkage_box_riser)
    TextView tv_order_linkage_box_riser;

    /**
     * Created lazily on the first local lookup and reused by later lookups.
     */
    private MdFacilitiesPoService mMdFacilitiesPoService;

    public OrderLinkageBoxView(Context context) {
        super(context);
    }

    public OrderLinkageBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderLinkageBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OrderLinkageBoxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Layout resource handed to BaseView; it must contain the three ids bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.view_order_linkage_box;
    }

    @Override
    protected void initView(AttributeSet attrs) {

    }

    /**
     * A null bean is ignored, so the views keep whatever they showed before. The riser code gets
     * an "L0" prefix, and a null code blanks the view; a code of 5 shows as "L05".
     */
    public void setData(OrderLinkageBoxBean orderLinkageBoxPo){
        if(orderLinkageBoxPo!=null){
            tv_order_linkage_box_number.setText(orderLinkageBoxPo.getLinkageBoxCode());
            tv_order_linkage_box_loop.setText(orderLinkageBoxPo.getLoopCode());
            tv_order_linkage_box_riser.setText(orderLinkageBoxPo.getMainRiserCode() == null ? "" : "L0"+orderLinkageBoxPo.getMainRiserCode());

        }
    }
    
    /**
     * Returns early on a null or empty house id. The same facility-type value from
     * getDeiveOrFacility is passed as both the second and the fourth query argument. Only the
     * first record returned is shown, and a null or empty list leaves the views unchanged.
     */
    public void setLoacalDataByHouseId(String houseId,String contractNo){
        if (TextUtils.isEmpty(houseId)) {
            return;
        }
        if (mMdFacilitiesPoService == null)
            mMdFacilitiesPoService = (MdFacilitiesPoService) ServiceFactory.getService(MdFacilitiesPoServiceImpl.class);
        List<EmpMdFacilitiesPo> empMdFacilitiesPoList = mMdFacilitiesPoService.findListByHouseId(houseId,BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()),contractNo,BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
        if(empMdFacilitiesPoList!=null&&empMdFacilitiesPoList.size()>0){
            OrderLinkageBoxBean orderLinkageBoxBean=new OrderLinkageBoxBean();
            orderLinkageBoxBean.setLinkageBoxCode(empMdFacilitiesPoList.get(0).getLinkageBoxCode());
            orderLinkageBoxBean.setLoopCode(empMdFacilitiesPoList.get(0).getLoopCode());
            orderLinkageBoxBean.setMainRiserCode(empMdFacilitiesPoList.get(0).getMainRiserCode());
            setData(orderLinkageBoxBean);
        }
    }
    
    /**
     * Requires the view's context to be an Activity, since it is cast for the request, and the
     * context's class name is passed along with it. A successful response body is parsed into a
     * bean and shown through setData. A failed request leaves the views unchanged.
     */
    public void setDataByHouseId(String houseId){
        if (TextUtils.isEmpty(houseId)) {
            return;
        }
        HttpRequestHelper.getInstance().findLinkageBoxAndLoopByHouseId((Activity) mContext, mContext.getClass().getName(), houseId, new RequestListener() {
            @Override
            public void requestSuccess(String url, String objects, String code) {
                OrderLinkageBoxBean orderLinkageBoxBean = JsonUtils.object(objects, OrderLinkageBoxBean.class);
                setData(orderLinkageBoxBean);
            }

            @Override
            public void requestFail(String url, String failDesc, int requestCode, String requestType) {

            }
        });
    }
}
