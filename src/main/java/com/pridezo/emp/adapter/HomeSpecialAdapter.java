/*
 * Drives the home list of special-task rows: createView fills each recycled row from a
 * SvcUserLevelTaskDetailBean, looks up the customer, house property and security-check records by
 * the bean's house property id, and wires click handlers that open detail, visit or web screens.
 * What a row shows depends on the order status, the task type and the not-met count, so each call
 * sets every visibility to undo what a reused row showed before. goToOrderDetail picks the target
 * screen by order status, goDropInIntent creates a work order before opening its detail, and
 * getCustomerPo is shared by the row fill and the click guards.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckPo;
import com.pridezo.dataaccess.enums.WorkOrderPayType;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.HomeSpecialFrag;
import com.pridezo.emp.ui.order.control.LableControl;
import com.pridezo.emp.ui.order.control.SpecialToDoorControl;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.order.details.manager.service.OrderDetailManager;
import com.pridezo.emp.ui.special.TaskDetailsCallActivity;
import com.pridezo.emp.ui.special.TaskDetailsLaterActivity;
import com.pridezo.emp.ui.special.UnexpectedVisitNewActivity;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.widgets.HideTextView;
import com.pridezo.emp.widgets.assembly.LabelView1;
import com.pridezo.lib.utils.PhoneUtils;
import com.pridezo.lib.utils.SpUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * mContext and getItem, used throughout, are inherited from MyBaseAdapter; each item is one task
 * detail bean.
 */
public class HomeSpecialAdapter extends MyBaseAdapter<SvcUserLevelTaskDetailBean> {

    public String path_img = "";
    public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
    /**
     * Callback used by go and dropIn below; both check it for null before calling it.
     */
    private GoDropIn goDropIn;
    /**
     * Fragment that starts UnexpectedVisitNewActivity from the call button and the not-met
     * counter.
     */
    private HomeSpecialFrag activity;
    /**
     * Reassigned on every createView call with the customer of the row being filled; the alias
     * text reads it right after.
     */
    private EmpCustomerPo empCustomerPo;
    // 业务层接口实现类
    private ICustomerInfoService iCustomerInfoService;
    /**
     * Source of the security-check records per house property that feed the last-check line.
     */
    private final SyncOrderUploadDao mSyncOrderUploadDao;
    private IHousePropertyService mIHousePropertyService;

    /**
     * The services come from ServiceFactory, and the DAO is built on mContext, which
     * super(context) must set first.
     */
    public HomeSpecialAdapter(Context context, HomeSpecialFrag activity, GoDropIn goDropIn) {
        super(context);
        this.goDropIn = goDropIn;
        this.activity = activity;
        this.iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        mSyncOrderUploadDao = new SyncOrderUploadDao(mContext);
        mIHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
    }

    @Override
    public View createView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means a fresh row; otherwise the holder stored in the tag by an earlier call
        // is reused.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_home_special, null);
            // The ViewHolder constructor binds every annotated field through ButterKnife,
            // including llyNotmetRecordNum, tvLable, tvRedLable, tvLableImage and labelView, which
            // the explicit lookups below leave out.
            holder = new ViewHolder(view);
            holder.tvServiceClassName = (TextView) view.findViewById(R.id.tvServiceClassName);
            holder.tvDetailAddress = (HideTextView) view.findViewById(R.id.tvDetailAddress);
            holder.tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            holder.btnCall = (TextView) view.findViewById(R.id.btnCall);
            holder.btnGoto = (TextView) view.findViewById(R.id.btnGoto);
            holder.itemAll = (LinearLayout) view.findViewById(R.id.itemAll);
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.tvAliasName = (TextView) view.findViewById(R.id.tvAliasName);
            holder.btnNotmetRecordNum = view.findViewById(R.id.btnNotmetRecordNum);
            holder.tv_notmetRecordNum = view.findViewById(R.id.tv_notmetRecordNum);
            holder.tv_check_time = view.findViewById(R.id.tv_check_time);
            holder.tvRemark = view.findViewById(R.id.tvRemark);

            // Storing the holder in the tag lets the else branch recover it when this row is
            // recycled.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final SvcUserLevelTaskDetailBean bean = getItem(position);
        // A null warning icon is replaced by 0 on the bean itself, because goDropInIntent and
        // goToOrderDetail later unbox it into an int Bundle extra.
        if (bean.getWarningIco() == null) {
            bean.setWarningIco(0);
        }
        holder.tvServiceClassName.setText(bean.getTaskTypeName());
        // With the isShowData preference on (default false), the widget is cleared and given the
        // full address; otherwise setTextStrEnd receives the address, the "单元" marker and 1, and
        // HideTextView decides what is displayed.
        if (SpUtil.getBooleanShareData("isShowData", false)) {
            holder.tvDetailAddress.clear();
            holder.tvDetailAddress.setText(bean.getServeAddr());
        } else {
            holder.tvDetailAddress.setTextStrEnd(bean.getServeAddr(), "单元", 1);
        }
        // Both lookups use the house property id; po later picks the 商 or 民 badge, and a null po
        // keeps the badge hidden.
        empCustomerPo = getCustomerPo(bean.getHousePropertyId());
        HousePropertyPo po = mIHousePropertyService.findById(bean.getHousePropertyId());
        holder.tvName.setText(bean.getName());
        // The alias shows only when a customer exists and has a non-empty merchant alias; the text
        // is still set in every case so a recycled row never keeps an old alias.
        if (empCustomerPo != null) {
            if (TextUtils.isEmpty(empCustomerPo.getMerchantAlias())) {
                holder.tvAliasName.setVisibility(View.GONE);
            } else {
                holder.tvAliasName.setVisibility(View.VISIBLE);
            }
            holder.tvAliasName.setText(this.empCustomerPo.getMerchantAlias());
        } else {
            holder.tvAliasName.setVisibility(View.GONE);
            holder.tvAliasName.setText("");
        }


        // Queried for every row, even when the not-met branch below takes precedence.
        List<SecurityCheckPo> list = mSyncOrderUploadDao.selectSecurityCheckByHousePropertyId(bean.getHousePropertyId());
        //获取系统当前时间
        long nowTime = System.currentTimeMillis();
        // A not-met visit takes precedence: with a count above 0 and a not-met time, that time is
        // shown in grey and the security checks are ignored.
        if (bean.getNotmetRecordNum() != null && bean.getNotmetRecordNum() > 0 && bean.getNotMetTime() != null) {
            //如果未入户，获取未入户时间
            holder.tv_check_time.setVisibility(View.VISIBLE);
            String checktime = "到访不遇  <font color = '#969696'>" + DateUtil.getAllNsString(bean.getNotMetTime()) + "</font>";
            holder.tv_check_time.setText(Html.fromHtml(checktime));
        } else {
            // Only the first record returned is used; with no records or a null check time the
            // line becomes INVISIBLE, which, unlike GONE, keeps its space in the layout.
            if (list.size() > 0 && list.get(0).getCheckTime() != null) {
                holder.tv_check_time.setVisibility(View.VISIBLE);
                //最近安检的时间
                long checkTime = list.get(0).getCheckTime().getTime();
                String checkTimeStr = DateUtil.getString(list.get(0).getCheckTime());
                String checktime = "";
                // 判断两个时间的间隔,超过一年字体颜色改为 color = '#ee8b49'
                if ((nowTime - checkTime) > 365 * 24 * 60 * 60 * 1000L) {
                    checktime = "最近安检  <font color = '#ee8b49'>" + checkTimeStr + "</font>";
                } else {
                    checktime = "最近安检  <font color = '#969696'>" + checkTimeStr + "</font>";
                }
                holder.tv_check_time.setText(Html.fromHtml(checktime));
            } else {
                holder.tv_check_time.setVisibility(View.INVISIBLE);
            }

        }

        // Only the first comma-separated label is shown, followed by an ellipsis: "A,B,C" becomes
        // "A...", while a single "A" stays "A".
        if (TextUtils.isEmpty(bean.getHousePropertyLabel()) || bean.getHousePropertyLabel().equals("")) {
            holder.tv_tag.setVisibility(View.INVISIBLE);
            holder.tv_tag.setText("");
        } else {
            holder.tv_tag.setVisibility(View.VISIBLE);
            String payName = bean.getHousePropertyLabel();
            if (payName.contains(",")) {
                holder.tv_tag.setText(payName.split(",")[0] + "...");
            } else {
                holder.tv_tag.setText(payName);
            }
        }
        // Captured as a final int so that the btnCall listener can read it; task types 1-3 and
        // 7-10 get not-met counters, and other types get a plain call button.
        final int taskType = bean.getTaskType();
        // A null or 0 order status means the visit has not started, so 上门 is offered; any other
        // status hides the go button, the call button and the not-met counter.
        if (bean.getOrderStatus() == null || bean.getOrderStatus() == 0) {
            holder.btnGoto.setVisibility(View.VISIBLE);
            holder.btnGoto.setText("上门");
            if (taskType == 1 || taskType == 2 || taskType == 3) {
                // For types 1-3 the counter caps at x3: a count of 1 shows x1, 2 shows x2, and 5
                // shows x3.
                if (bean.getNotmetRecordNum() == null || bean.getNotmetRecordNum() < 1) {
                    // With no not-met visits, setViewText writes 未入户 onto btnCall itself and shows
                    // the counter badge with empty text, while the counter container stays hidden.
                    setViewText(holder.btnCall, holder.btnNotmetRecordNum, "");
                    holder.btnCall.setVisibility(View.VISIBLE);
                    holder.llyNotmetRecordNum.setVisibility(View.GONE);
                } else if (bean.getNotmetRecordNum() == 1) {
                    holder.btnCall.setVisibility(View.GONE);
                    holder.llyNotmetRecordNum.setVisibility(View.VISIBLE);
                    setViewText(holder.tv_notmetRecordNum, holder.btnNotmetRecordNum, "x1");
                } else if (bean.getNotmetRecordNum() == 2) {
                    holder.btnCall.setVisibility(View.GONE);
                    holder.llyNotmetRecordNum.setVisibility(View.VISIBLE);
                    setViewText(holder.tv_notmetRecordNum, holder.btnNotmetRecordNum, "x2");
                } else if (bean.getNotmetRecordNum() >= 3) {
                    holder.btnCall.setVisibility(View.GONE);
                    holder.llyNotmetRecordNum.setVisibility(View.VISIBLE);
                    setViewText(holder.tv_notmetRecordNum, holder.btnNotmetRecordNum, "x3");
                }
            } else if (taskType == 7 || taskType == 8 || taskType == 9 || taskType == 10) {
                // For types 7-10 the count is shown as is from 1 to 8 and capped at x9: a count of
                // 4 shows x4, and 12 shows x9.
                if (bean.getNotmetRecordNum() == null || bean.getNotmetRecordNum() < 1) {
                    setViewText(holder.btnCall, holder.btnNotmetRecordNum, "");
                    holder.btnCall.setVisibility(View.VISIBLE);
                    holder.llyNotmetRecordNum.setVisibility(View.GONE);
                } else if (bean.getNotmetRecordNum() >= 1 && bean.getNotmetRecordNum() < 9) {
                    holder.btnCall.setVisibility(View.GONE);
                    holder.llyNotmetRecordNum.setVisibility(View.VISIBLE);
                    setViewText(holder.tv_notmetRecordNum, holder.btnNotmetRecordNum, "x" + bean.getNotmetRecordNum());
                } else if (bean.getNotmetRecordNum() >= 9) {
                    holder.btnCall.setVisibility(View.GONE);
                    holder.llyNotmetRecordNum.setVisibility(View.VISIBLE);
                    setViewText(holder.tv_notmetRecordNum, holder.btnNotmetRecordNum, "x9");
                }

            } else {
                // Types outside both ranges always show the call button with the text 打电话.
                holder.btnCall.setText("打电话");
                holder.btnCall.setVisibility(View.VISIBLE);
                holder.llyNotmetRecordNum.setVisibility(View.GONE);
            }
        } else {
            holder.btnGoto.setVisibility(View.GONE);
            holder.llyNotmetRecordNum.setVisibility(View.GONE);
            holder.btnCall.setVisibility(View.GONE);
        }
        // The remark, label and badge views are first reset to GONE and shown again only when
        // there is data, so recycled rows lose their old values.
        holder.tvRemark.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.getInnerRemark())) {
            holder.tvRemark.setText(bean.getInnerRemark());
            holder.tvRemark.setVisibility(View.VISIBLE);
        }
        //订单标签
        holder.tvLable.setVisibility(View.GONE);
        holder.tvRedLable.setVisibility(View.GONE);
        holder.tvLableImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.getOrderLabelList())) {
            holder.tvLable.setVisibility(View.VISIBLE);
            holder.tvLableImage.setVisibility(View.VISIBLE);
            // When a red label is also present, the list text is prefixed with 、 so that it
            // follows the red label: "A" becomes "、A".
            holder.tvLable.setText(TextUtils.isEmpty(bean.getOrderRedLabel()) ? bean.getOrderLabelList() : "、" + bean.getOrderLabelList());
        }
        // No text is set for the red label here; only its view and the label image are made
        // visible.
        if (!TextUtils.isEmpty(bean.getOrderRedLabel())) {
            holder.tvLableImage.setVisibility(View.VISIBLE);
            holder.tvRedLable.setVisibility(View.VISIBLE);
        }
        holder.labelView.setVisibility(View.GONE);
        if (po != null) {
            holder.labelView.setVisibility(View.VISIBLE);
            // Family type "2" gets the 商 badge and loses the not-met counter, and btnCall is
            // hidden if it still carries the 未入户 text set by setViewText; any other family type
            // gets 民.
            if ("2".equals(po.getFamilyType())) {
                holder.llyNotmetRecordNum.setVisibility(View.GONE);
                if ("未入户".equals(holder.btnCall.getText())) {
                    holder.btnCall.setVisibility(View.GONE);
                }
                holder.labelView.setText("商");
            } else {
                holder.labelView.setText("民");
            }
        }

        holder.tvLable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap asks LableControl for a URL based on the phone number and the house source
                // code, then opens it in BaseWebActivity on success or toasts the message on
                // failure.
                LableControl control = new LableControl(mContext);
                control.setmListener(new LableControl.LableControlListener() {
                    @Override
                    public void success(String lable, String url) {
                        Intent i = new Intent(mContext, BaseWebActivity.class);
                        i.putExtra("url", url);
                        mContext.startActivity(i);
                    }

                    @Override
                    public void fail(String msg) {
                        ToastAlone.toast(mContext, msg);
                    }
                });
                control.requestUrl(bean.getCellphone(), control.getSourceHouseCodeNo(bean.getHousePropertyId()), "0");
            }
        });
        holder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For status 4 a confirmation dialog comes first unless the force_toast preference
                // reads true, and the detail then opens only from the dialog's callback.
                if (!SpUtil.getBooleanShareData("force_toast") && bean.getOrderStatus() != null && bean.getOrderStatus() == 4) {
                    MyDialog.dialogForceToast(mContext, new MyDialog.ForceToastListener() {
                        @Override
                        public void onClick() {
                            goToOrderDetail(bean);
                        }
                    });
                } else {
                    goToOrderDetail(bean);
                }
            }
        });


        holder.btnGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SpecialToDoorControl decides whether to call back goDropIn; the callback creates
                // the work order and opens its detail.
                new SpecialToDoorControl(mContext, bean).goDropIn(new SpecialToDoorControl.SpecialToDoorControlListener() {
                    @Override
                    public void goDropIn() {
                        goDropInIntent(bean);
                    }
                });
            }
        });

        holder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same type ranges as the counter logic: those types open
                // UnexpectedVisitNewActivity with the bean, while the rest log a ZhuGeControl
                // event and dial the bean's phone.
                if (taskType == 1 || taskType == 2 || taskType == 3 || taskType == 7 || taskType == 8 || taskType == 9 || taskType == 10) {
                    // Without customer information the screen is not opened, and a toast asks for
                    // that information to be maintained.
                    if (getCustomerPo(bean.getHousePropertyId()) == null) {
                        ToastAlone.toast(mContext, mContext.getResources().getString(R.string.maintain_customer_information));
                        return;
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("svcUserLevelTaskDetailBean", bean);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, UnexpectedVisitNewActivity.class);
                    activity.startActivity(intent);
                } else {
                    ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "按钮", "上门前--打电话", "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_D2DBEFCALL", "否", "页面点击", "专项单", "");
                    callPhone(bean.getCellphone());
                }
            }
        });
        // A tap on the counter uses the same guard and target as the call button does for counted
        // types.
        holder.llyNotmetRecordNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCustomerPo(bean.getHousePropertyId()) == null) {
                    ToastAlone.toast(mContext, mContext.getResources().getString(R.string.maintain_customer_information));
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("svcUserLevelTaskDetailBean", bean);
                intent.putExtras(bundle);
                intent.setClass(mContext, UnexpectedVisitNewActivity.class);
                activity.startActivity(intent);
            }
        });
        return view;
    }

    private void callPhone(String call) {
        PhoneUtils.call(mContext, call);
    }

    /**
     * Asks for confirmation and, on the right button, hands the order to the GoDropIn callback;
     * the left button and dismiss do nothing.
     */
    private void go(final EmpSvcWorkOrderPo bean) {
        MyDialog.dialog2Btn(mContext, "是否确定出发去用户家中？", new MyDialog.Dialog2Listener() {

            @Override
            public void leftOnclick() {


            }

            @Override
            public void rightOnclick() {
                if (goDropIn != null) {
                    goDropIn.go(bean);
                }
            }

            @Override
            public void dismiss() {
            }
        });
    }

    /**
     * Writes the count into the badge and 未入户 into the first view; callers pass btnCall or
     * tv_notmetRecordNum as that first view, so the call button can end up reading 未入户.
     */
    private void setViewText(TextView tvNotmetRecordNum, TextView btnNotmetRecordNum, String notmetRecordNum) {
        btnNotmetRecordNum.setVisibility(View.VISIBLE);
        btnNotmetRecordNum.setText(notmetRecordNum);
        tvNotmetRecordNum.setText("未入户");
    }

    /**
     * Same pattern as go, but confirms that the visit has happened and calls goDropIn.dropIn.
     */
    private void dropIn(final EmpSvcWorkOrderPo bean) {
        MyDialog.dialog2Btn(mContext, "是否确定已经上门？", new MyDialog.Dialog2Listener() {

            @Override
            public void leftOnclick() {
            }

            @Override
            public void rightOnclick() {
                if (goDropIn != null) {
                    goDropIn.dropIn(bean);
                }
            }

            @Override
            public void dismiss() {

            }
        });
    }

    /**
     * createSpecialOrder takes the task detail id, the emp_id preference and the many-company
     * flag; only a positive returned id opens OrderDetailsActivity with isDropIn set, and
     * otherwise nothing happens.
     */
    private void goDropInIntent(SvcUserLevelTaskDetailBean bean) {
        IUserLevelTaskDetailService taskDetailService = (IUserLevelTaskDetailService) ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);
        int workOrderId = taskDetailService.createSpecialOrder(bean.getUserLevelTaskDetailId(), SpUtil.getIntShareData("emp_id"), BaseApplication.getInstance().isManyCompany());
        if (workOrderId > 0) {
            Bundle bunObj = new Bundle();
            bunObj.putInt(IntentKey.TASK_ID, bean.getUserLevelTaskDetailId());
            bunObj.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
            bunObj.putString(IntentKey.WORK_ORDER_TYPE, "专项单");
            bunObj.putInt(IntentKey.WARNICON, bean.getWarningIco());
            bunObj.putBoolean("isDropIn", true);
            ActivityIntentUtil.readyGoForResult(mContext, OrderDetailsActivity.class, 0, bunObj);
        }
    }

    /**
     * Returns the customerInfo entry of the house-property map, or null when the service returns
     * no map or the map has no such entry.
     */
    public EmpCustomerPo getCustomerPo(String houseId) {
        Map<String, Object> map = iCustomerInfoService.getHouseProperty(houseId);
        if (map != null) {
            return (EmpCustomerPo) map.get("customerInfo");
        } else {
            return null;
        }
    }

    //跳转到专项单详情页
    public void goToOrderDetail(SvcUserLevelTaskDetailBean bean) {
        // Null or 0 opens TaskDetailsCallActivity, 4 opens OrderDetailsActivity, and 5 opens
        // TaskDetailsLaterActivity; any other status does nothing.
        if (bean.getOrderStatus() == null || bean.getOrderStatus() == 0) {
            Bundle bunObj = new Bundle();
            bunObj.putInt(IntentKey.TASK_ID, bean.getUserLevelTaskDetailId());
            bunObj.putInt(IntentKey.SPECIAL_TASK_ID, bean.getSpecialTaskId());
            ActivityIntentUtil.readyGoForResult(mContext, TaskDetailsCallActivity.class, 0, bunObj);
        }
        else if (bean.getOrderStatus() == 4) {
            Bundle bunObj = new Bundle();
            bunObj.putInt(IntentKey.TASK_ID, bean.getUserLevelTaskDetailId());
            // A null work order id is passed on as 0.
            bunObj.putInt(IntentKey.WORK_ORDER_ID, bean.getWorkOrderId() != null ? bean.getWorkOrderId() : 0);
            bunObj.putInt(IntentKey.WARNICON, bean.getWarningIco());
            ActivityIntentUtil.readyGoForResult(mContext, OrderDetailsActivity.class, 0, bunObj);
        }
        else if (bean.getOrderStatus() == 5) {
            IOrderDetailService orderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
            Map<String, String> map = orderDetailService.getPrice(bean.getWorkOrderId());

            // An empty price map leaves the tap without effect.
            if (map.size() != 0) {
                String paid_money = map.get("paid_money");
                Bundle bunObj = new Bundle();

                //获取支付方式
                int workOrderPayType = new OrderDetailManager(orderDetailService).findWorkOrderPayType(bean.getWorkOrderId()).getCode();
                // The pay type sets the type extra: WECHAT_COLLECTION_CODE gives 5,
                // ALIPAY_COLLECTION_CODE gives 6, and any other pay type gives 2.
                if (workOrderPayType == WorkOrderPayType.WECHAT_COLLECTION_CODE.getCode()) {
                    bunObj.putInt("type", 5);
                } else if (workOrderPayType == WorkOrderPayType.ALIPAY_COLLECTION_CODE.getCode()) {
                    bunObj.putInt("type", 6);
                } else {
                    bunObj.putInt("type", 2);
                }

                // A paid_money of "12.50" becomes 12.5, and a null or empty value becomes 0.0.
                bunObj.putDouble("amount", TextUtils.isEmpty(paid_money) ? 0.00 : new BigDecimal(paid_money).doubleValue());
                bunObj.putInt(IntentKey.TASK_ID, bean.getUserLevelTaskDetailId());
                bunObj.putInt(IntentKey.WORK_ORDER_ID, bean.getWorkOrderId() != null ? bean.getWorkOrderId() : 0);
                ActivityIntentUtil.readyGoForResult(mContext, TaskDetailsLaterActivity.class, 0, bunObj);
            }
        }
    }


    /**
     * Row view holder; its constructor fills every field through ButterKnife and the generated
     * binding class.
     */
    class ViewHolder {
        @BindView(R.id.tvServiceClassName)
        TextView tvServiceClassName;
        @BindView(R.id.tvDetailAddress)
        HideTextView tvDetailAddress;
        @BindView(R.id.tv_tag)
        TextView tv_tag;
        @BindView(R.id.itemAll)
        LinearLayout itemAll;
        @BindView(R.id.btnGoto)
        TextView btnGoto;
        @BindView(R.id.btnCall)
        TextView btnCall;
        @BindView(R.id.btnNotmetRecordNum)
        TextView btnNotmetRecordNum;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAliasName)
        TextView tvAliasName;
        @BindView(R.id.llyNotmetRecordNum)
        LinearLayout llyNotmetRecordNum;
        @BindView(R.id.tv_notmetRecordNum)
        TextView tv_notmetRecordNum;//未入户
        @BindView(R.id.tv_check_time)
        TextView tv_check_time;
        @BindView(R.id.tvRemark)
        TextView tvRemark;
        @BindView(R.id.tvLable)
        TextView tvLable;
        @BindView(R.id.tvRedLable)
        TextView tvRedLable;
        @BindView(R.id.tvLableImage)
        TextView tvLableImage;
        @BindView(R.id.labelView)
        LabelView1 labelView;

        public ViewHolder(View view) {
            //绑定框架
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Callback for the go and drop-in confirmations; it receives the EmpSvcWorkOrderPo that was
     * passed to go or dropIn.
     */
    public interface GoDropIn {
        void go(EmpSvcWorkOrderPo bean);

        void dropIn(EmpSvcWorkOrderPo bean);
    }
}
