/*
 * Builds the text of several kinds of receipt and hands each one to the inherited sendPrintData
 * for Bluetooth printing. The receipts are meter-reading, safety-inspection, hidden-danger
 * rectification, daily-maintenance, sale, after-sale, connection and gas-purchase. The constructor
 * stores the caller's data and normalises inspection dates. It then looks up print templates by
 * type, and only after that registers a print-result listener. A click on the return button
 * dispatches on type to one builder, which fills template placeholders from the plan or ticket
 * beans. Some builders cache state in fields, so the meter-reading placeholders must be filled in
 * the order written.
 */
package com.pridezo.emp.ui.meter.bluetoothPrint;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.order.impl.ISvcTempletServiceImpl;
import com.pridezo.bussinesslogic.order.service.ISvcTempletService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.ChargingDetailBean;
import com.pridezo.dataaccess.basedata.domain.ChargingDetailLadderBean;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcTempletPo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.HistorySmallTicketBean;
import com.pridezo.emp.bean.SmallTicketMeterPrintBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.bean.yyt.GasPurchaseOrderDetailBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.Constants;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.SpUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 蓝牙打印控制
 * 
 */
public class BluetoothAction extends BaseBluetoothAction implements View.OnClickListener {
    private Button searchDevices = null;// 搜索对象
    private BluetoothActivity context = null;// 当前对象
    public BluetoothService bluetoothService = null;
    private BluetoothActivity activity = null;
    /**
     * Zero makes getPaidMoney print and store 0.00 as the amount paid, whatever the plan records;
     * any other value uses the plan's paid money.
     */
    private int chargestate;
    /**
     * Filled by queryHiddenInfo each time a meter ticket is built: every danger's content and
     * level, joined with "、".
     */
    private String hiddenInfo = ""; // 保存隐患项
    private String checkTimeStr = ""; // 安检时间
    /**
     * Filled with hiddenInfo in the same order, so the n-th deadline belongs to the n-th danger.
     */
    private String dateIfo = ""; // 时间拼接
    /**
     * Template chosen by setSmallTicketMould; for inspection tickets getSepecialData may create it
     * or overwrite its title, bottom and company name from the ticket bean.
     */
    private SvcTempletPo svcTempletPo = null;
    AmrReadMeterPlanPo amrReadMeterPlanPo;
    private boolean isGarbageFee = false;

    /**
     * The next three hold values cached while getMeterNoPay runs (garbage fee, paid amount,
     * previous balance) and read by CurrentBalance.
     */
    BigDecimal collectingFeesMoney = BigDecimal.valueOf(0.00);
    BigDecimal paidMoney = BigDecimal.valueOf(0.00);
    BigDecimal syval = BigDecimal.valueOf(0.00);

    /**
     * df prints money with two decimals, for example 12.5 becomes "12.50"; df1 prints tier prices
     * with four.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private DecimalFormat df1 = new DecimalFormat("0.0000");
    /**
     * Selects both the template lookup and the print path: 0 and 1 meter reading, 2 inspection, 3
     * gas purchase, 4 daily maintenance, 6 connection, 7 after-sale; any other value takes the
     * meter-reading path in printSmallTicket.
     */
    int type;
    /**
     * mDailyBean is set only through setDailyBean and is printed after an inspection ticket;
     * mSaleBean is printed after every daily print.
     */
    private SmallTicketPrintBean mDailyBean, mSmalTicketPrintBean,mSaleBean;
    private ServiceManager serviceManager;
    boolean isHistory;
    /**
     * Compared with Constants.READ_TYPE_FLAG in getSyval to decide whether a previous balance
     * exists.
     */
    private Integer meterModel;
    private GasPurchaseOrderDetailBean mGasPurchaseOrderDetailBean;
    /**
     * "2" switches to the merchant footer and merchant templates, and skips the renting question.
     */
    private String familyType;
    private ListView unbondDevices = null;
    private ISvcTempletService service;
    private SvcCompanyInfoService mSvcCompanyInfoService;
    /**
     * Template for the separate hidden-danger rectification slip printed with an inspection
     * ticket; getHiddenPrintData may create it from bean fields.
     */
    private SvcTempletPo hiddenSvcTempletPo = null;//隐患整改单


    /**
     * Every argument is stored before the setup calls below run, because they read type,
     * familyType, mSmalTicketPrintBean and amrReadMeterPlanPo.
     */
    public BluetoothAction(int chargestate, boolean isGarbageFee, String checkTimeStr,
                           BluetoothActivity context, ListView unbondDevices,
                           Button searchDevices, BluetoothActivity activity,
                           AmrReadMeterPlanPo amrReadMeterPlanPo, int type, SmallTicketPrintBean smalTicketPrintBean, boolean isHistory, Integer meterModel,
                           GasPurchaseOrderDetailBean gasPurchaseOrderDetailBean, String familyType,SmallTicketPrintBean saleBean) {
        super(context);
        this.checkTimeStr = checkTimeStr;
        this.chargestate = chargestate;
        this.context = context;
        this.unbondDevices = unbondDevices;
        this.searchDevices = searchDevices;
        this.isGarbageFee = isGarbageFee;
        this.activity = activity;
        this.amrReadMeterPlanPo = amrReadMeterPlanPo;
        this.type = type;
        this.mSmalTicketPrintBean = smalTicketPrintBean;
        // Searching for and opening Bluetooth devices goes through this service, which receives
        // the device list view and search button.
        bluetoothService = new BluetoothService(context, this.unbondDevices, this.searchDevices);
        this.isHistory = isHistory;
        this.serviceManager = ServiceManager.getServiceManager();
        this.meterModel = meterModel;
        this.mGasPurchaseOrderDetailBean = gasPurchaseOrderDetailBean;
        this.familyType = familyType;
        this.mSaleBean = saleBean;
        // Date normalisation must come before any template fill, and setSmallTicketMould must come
        // before printing, since it also creates the two lookup services used by
        // printDailyOffLine.
        setmSmalTicketPrintBean();
        setSmallTicketMould();
        setSmallConnectionPrint();
        // Registers the success listener on the base class's printDataService; until this runs, a
        // finished gas-purchase print does not close the screen.
        setOnclick();

    }

    /**
     * Supplies the daily-maintenance ticket that printSecurityData prints after the inspection
     * receipt; call before the print button is pressed.
     */
    public void setDailyBean(SmallTicketPrintBean dailyBean) {
        this.mDailyBean = dailyBean;
    }

    /**
     * 注销服务
     */
    void unRegister() {
        bluetoothService.unRegister();
    }

    /**
     * 搜索蓝牙设备
     */
    private void searchDevices() {
        bluetoothService.searchDevices();
    }

    @Override
    public void onClick(View v)   {
        MethodInfo.onClickEventEnter(v, BluetoothAction.class);
        // On the search button, a device scan starts only when Bluetooth is already on; otherwise
        // the adapter is asked to turn on, and the user must press again to scan.
        if (v.getId() == R.id.searchDevices) {// 搜索
            if (bluetoothService.isOpen()) {
                searchDevices();
            } else {
                bluetoothService.openBluetooth(activity);
            }
            activity.tv.setText("请选择打印机并配对!");
        } else if (v.getId() == R.id.return_Bluetooth_btn) {
            // The return button prints; type 3 passes the gas-purchase bean to the inherited
            // getGasPurchaseData instead of building text here.
            if(type == 7){
                afterSaleOrderPint();
            }else if(type == 3){
                getGasPurchaseData(mGasPurchaseOrderDetailBean);
            }else if(type == 6){
                printConnectionReceipt();
            }else{
                printSmallTicket();
            }
        }

        MethodInfo.onClickEventEnd();
    }

    /**
     * Prints the ticket bean's ready-made content as is; no placeholders are replaced, and the
     * fourth argument is empty.
     */
    private void printConnectionReceipt() {
        sendPrintData(mSmalTicketPrintBean.getPrintcontext(),
                mSmalTicketPrintBean.getCompany_name(),
                mSmalTicketPrintBean.getPrintTitle(),
                "",
                mSmalTicketPrintBean.getBottomTitle(),
                false );
    }

    /**
     * Identical to printConnectionReceipt: the after-sale content, title, company and bottom come
     * straight from the ticket bean.
     */
    private void afterSaleOrderPint() {
        sendPrintData(mSmalTicketPrintBean.getPrintcontext()
                , mSmalTicketPrintBean.getCompany_name(),
                mSmalTicketPrintBean.getPrintTitle(),
                "",
                mSmalTicketPrintBean.getBottomTitle(),false);
    }

    /**
     * 查询隐患
     */
    private void queryHiddenInfo() {
        // Reset first so a second print does not append to the dangers of the first.
        hiddenInfo = "";
        dateIfo = "";
        // Reads dangers for this meter plan from the hidden-trouble service; the second argument
        // is passed as 1.
        List<SvcHiddenDangerInfoOrderWithImages> new_List = serviceManager.hiddenTrouble.getHiddenDangerInfoWithImageList(amrReadMeterPlanPo.getMeterPlanId(), 1);
        for (SvcHiddenDangerInfoOrderWithImages obj_AfterFilter : new_List) {
            String time = "";
            String attach = "";
            String lv = "";
            String hiddenContent = "";
            SvcHiddenDangerInfoOrderExpandBean empSvcHiddenDangerInfoOrderPo = obj_AfterFilter.getDangerInfo();
            hiddenContent = empSvcHiddenDangerInfoOrderPo.getHiddenDangerContentString();
            lv = empSvcHiddenDangerInfoOrderPo.getHiddenDangerLevelString();
            //隐患整改附属
            attach = empSvcHiddenDangerInfoOrderPo.getHiddenDangerAttachString();
            time = DateUtil.getFormatDate(empSvcHiddenDangerInfoOrderPo.getLimitChangeDate(), "yyyy.MM.dd");
            // The first danger starts the strings and later ones are joined with "、". For example,
            // dangers A (level 一般, user) and B (level 重大, company) give "A（一般）、B（重大）" and
            // "2024.01.05（用户整改）、2024.02.01".
            if (TextUtils.isEmpty(hiddenInfo)) {
                hiddenInfo = hiddenContent + "（" + lv + "）";
                // Only dangers attributed to "用户" get the rectification note after their deadline.
                if (attach.equals("用户")) {
                    dateIfo = time + "（" + attach + "整改）";
                } else {
                    dateIfo = time;
                }
            } else {
                hiddenInfo = hiddenInfo + "、" + hiddenContent + "（" + lv + "）";
                if (attach.equals("用户")) {
                    dateIfo = dateIfo + "、" + time + "（" + attach + "整改）";
                } else {
                    dateIfo = dateIfo + "、" + time;
                }
            }
        }
        if (null != new_List) {
            new_List.size();
        }
    }

    /**
     * 开始打印
     */
    private void printSmallTicket() {
        // Inspection and daily tickets have their own builders; every other type needs a template,
        // or a toast is shown and nothing prints.
        if(2 == type){
            printSecurityData();
        }else if(4 == type){//日常维护安检小票

            printDailyData(mSmalTicketPrintBean);
        }else if(svcTempletPo == null){
            Toast.makeText(context,"模板异常，请确认！",Toast.LENGTH_LONG).show();
        }else{
            // Meter-reading path: the template content is filled with plan data, while company,
            // title and bottom come from the template itself.
            sendPrintData(getMeterNoPay(svcTempletPo.getTempletContent()),
                    svcTempletPo.getCompanyName(),
                    svcTempletPo.getTempletTitle(),
                    "",
                    svcTempletPo.getBottom(),true);
        }

    }

    /**
     * 打印安检单数据
     */
    private void printSecurityData() {
        // Build both texts before printing; getSepecialData may replace svcTempletPo, and
        // getHiddenPrintData may create hiddenSvcTempletPo.
        String printData = getSepecialData();
        String hiddenPrintData = getHiddenPrintData();
        String bottomTitle = context.getResources().getString(R.string.print_bottom);
        // Merchants (familyType "2") get the merchant footer string instead of the default one.
        if("2".equals(familyType)){
            bottomTitle = context.getResources().getString(R.string.print_bottom_merchant);
        }
        // Both null (template missing or renting answer pending) and "" (no ticket bean) skip the
        // inspection print. When printData is non-empty, svcTempletPo is never null, because
        // getSepecialData either read content from it or created it.
        if(!TextUtils.isEmpty(printData)){
            // Without a rectification slip, only the inspection receipt prints; otherwise the
            // nine-argument overload sends both in one job.
            if(TextUtils.isEmpty(hiddenPrintData)){
                sendPrintData(printData,
                        svcTempletPo.getCompanyName(),
                        svcTempletPo.getTempletTitle(),
                        bottomTitle,
                        svcTempletPo.getBottom(),
                        true);
            }else {
                // hiddenSvcTempletPo is non-null here, because getHiddenPrintData returns text
                // only after finding or creating it.
                sendPrintData(printData,
                        svcTempletPo.getCompanyName(),
                        svcTempletPo.getTempletTitle(),
                        bottomTitle,
                        svcTempletPo.getBottom(),
                        hiddenPrintData,
                        hiddenSvcTempletPo.getTempletTitle(),
                        hiddenSvcTempletPo.getBottom(),true);
            }
        }
        // The daily ticket follows only if the inspection ticket was produced, or there is no
        // inspection bean at all. While the renting dialog is open, printData is null, so the
        // daily ticket waits for the reprint the dialog triggers.
        if(mDailyBean != null && (mSmalTicketPrintBean == null || !TextUtils.isEmpty(printData))){
            printDailyData(mDailyBean);
        }
    }

    /**
     * 获取安检小票数据
     * @return
     */
    private String getSepecialData(){
        // Returns "" for a missing bean but null for the other failures; callers treat both as
        // nothing to print.
        if(mSmalTicketPrintBean == null){
            return "";
        }
        // The template content is preferred, and the bean's content is used only without a
        // template; this text serves for the emptiness and renting checks below.
        String httpData = (svcTempletPo != null
                ? svcTempletPo.getTempletContent()
                : (mSmalTicketPrintBean != null
                ? mSmalTicketPrintBean.getPrintcontext()
                : ""));
        if(TextUtils.isEmpty(httpData)){
            return null;
        }
        // Non-merchant templates that ask about renting need an answer first. The dialog's buttons
        // store it and restart printSmallTicket, so null ends this attempt.
        if(!"2".equals(familyType) && httpData.contains("{是否租房}")){
            if(TextUtils.isEmpty(mSmalTicketPrintBean.getRentingStaus())){
                showDialog();
                return null;
            }
        }
        String printStr = "";
        // Without server content the template is filled locally; with it, the server text wins
        // even when a template exists.
        if (TextUtils.isEmpty(mSmalTicketPrintBean.getPrintcontext())) {
            printStr = replaceData(httpData,"");
        }else{
            printStr = getHttpPrintData(mSmalTicketPrintBean.getPrintcontext());
            // Server content can arrive without a local template, so one is created to carry the
            // title, bottom and company name that printSecurityData reads.
            if(svcTempletPo == null){
                svcTempletPo = new SvcTempletPo();
            }
            if(!TextUtils.isEmpty(mSmalTicketPrintBean.getBottomTitle())){
                svcTempletPo.setBottom(mSmalTicketPrintBean.getBottomTitle());
            }
            if(!TextUtils.isEmpty(mSmalTicketPrintBean.getPrintTitle())){
                svcTempletPo.setTempletTitle(mSmalTicketPrintBean.getPrintTitle());
            }
            if(!TextUtils.isEmpty(mSmalTicketPrintBean.getCompany_name())){
                svcTempletPo.setCompanyName(mSmalTicketPrintBean.getCompany_name());
            }

        }
        // These replacements run after replaceData, so markers such as "表计信息:{表计信息}/n" are matched
        // before "/n" becomes a real newline.
        if(printStr != null){
            // Headings of both danger groups are widened with "=" so they stand out on the paper.
            printStr = printStr.replace("隐患(待用户整改):","========隐患(待用户整改)========");
            printStr = printStr.replace("隐患(待公司整改):","========隐患(待公司整改)========");
            // The signature placeholder becomes two blank lines, giving room to sign by hand.
            printStr = printStr.replace("{用户签名}","\n\n");
            printStr = printStr.replace("{客服电话}","/");
            printStr = printStr.replace("{备注一}","");
            printStr = printStr.replace("{备注二}","");
            printStr = printStr.replace("{是否租房}",TextUtils.isEmpty(mSmalTicketPrintBean.getRentingStaus()) ? "/" : mSmalTicketPrintBean.getRentingStaus());
            // Templates write line breaks as the two characters "/n"; this must stay the last
            // replacement.
            printStr = printStr.replace("/n","\n");
        }
        return printStr;
    }

    /**
     * 获取隐患整改单打印信息
     * @return
     */
    private String getHiddenPrintData() {
        // Returns "" (no slip) when there is no bean, or when the local template or user-owned
        // dangers are missing.
        if (this.mSmalTicketPrintBean == null) {
            return "";
        }
        // Only open dangers owned by the user (attach "2") are listed, each with deadline and
        // advice.
        String userHidden = getHiddenInfoUser();
        // The hint text plus an "=" rule, sized by the base class's line helper, closes the danger
        // list.
        String lineStr = context.getResources().getString(R.string.hidden_hint) + "\n" +
                printDataService.getLineString("=");
        String hiddenContent = "";
        if (TextUtils.isEmpty(this.mSmalTicketPrintBean.getHiddenPrintContent())) {
            // Local path: needs a rectification template with content, plus at least one
            // user-owned danger; otherwise no slip is printed.
            if (hiddenSvcTempletPo == null || TextUtils.isEmpty(hiddenSvcTempletPo.getTempletContent()) || TextUtils.isEmpty(userHidden)) {
                return "";
            }
            // The danger list plus hint and rule goes into "{用户归属隐患+限改日期}"; every other
            // placeholder is filled as for the inspection ticket.
            hiddenContent = replaceData(hiddenSvcTempletPo.getTempletContent(), userHidden + lineStr);
        } else {
            // Server path: each "=====" in the server text becomes the full hint-and-rule block.
            hiddenContent = this.mSmalTicketPrintBean.getHiddenPrintContent().replace("=====", lineStr);
            // A template is made from bean title and bottom only when none was found; an existing
            // template keeps its own title and bottom.
            if(hiddenSvcTempletPo == null){
                hiddenSvcTempletPo = new SvcTempletPo();
                hiddenSvcTempletPo.setTempletTitle(this.mSmalTicketPrintBean.getHiddenTitle());
                hiddenSvcTempletPo.setBottom(this.mSmalTicketPrintBean.getHiddenBottom());
            }
        }
        if (hiddenContent != null) {
            // The label line becomes a framed heading for the dangers left for the user.
            hiddenContent = hiddenContent.replace("用户归属隐患+限改日期:", "======遗留隐患(待用户整改)======");
            hiddenContent = hiddenContent.replace("{用户签名}", "\n\n");
            hiddenContent = hiddenContent.replace("{客服电话}", "/");
            hiddenContent = hiddenContent.replace("/n", "\n");
        }
        return hiddenContent;
    }

    /**
     * 小票内容替换
     * @param content
     * @param userHidden
     * @return
     */
    private String replaceData(String content,String userHidden) {
        // Missing values print as "/". Uses the inspection bean and the field svcTempletPo, so it
        // is only called once mSmalTicketPrintBean is non-null.
        String printStr = content;
        printStr = printStr.replace("{合同号}", TextUtils.isEmpty(mSmalTicketPrintBean.getContract_number())?"/":mSmalTicketPrintBean.getContract_number());//合同号
        printStr = printStr.replace("{用户编号}", TextUtils.isEmpty(mSmalTicketPrintBean.getContract_number())?"/":mSmalTicketPrintBean.getContract_number());//用户编号
        printStr = printStr.replace("{户名}", TextUtils.isEmpty(mSmalTicketPrintBean.getUser_name())?"/":mSmalTicketPrintBean.getUser_name());//户名
        printStr = printStr.replace("{上次安检日期}", TextUtils.isEmpty(mSmalTicketPrintBean.getLastcheck_date())?"/":mSmalTicketPrintBean.getLastcheck_date());//上次安检日期
        printStr = printStr.replace("{本次安检日期}", TextUtils.isEmpty(mSmalTicketPrintBean.getThischeck_date())?"/":mSmalTicketPrintBean.getThischeck_date());//本次安检日期
        printStr = printStr.replace("{安检订单号}", TextUtils.isEmpty(mSmalTicketPrintBean.getCheck_number())?"/":mSmalTicketPrintBean.getCheck_number());//安检订单号
        // An empty danger group prints "\n无" rather than leaving a blank.
        printStr = printStr.replace("{隐患(待用户整改)}", getUserHiddenDanger());//隐患(待用户整改)
        printStr = printStr.replace("{隐患(待公司整改)}", getCompanyHiddenDanger());//隐患(待公司整改)
        printStr = printStr.replace("{订单完成时间}", TextUtils.isEmpty(mSmalTicketPrintBean.getOrder_complete_time())?"/":mSmalTicketPrintBean.getOrder_complete_time());//订单完成时间
        printStr = printStr.replace("{安检员姓名}", TextUtils.isEmpty(mSmalTicketPrintBean.getCheck_name())?"/":mSmalTicketPrintBean.getCheck_name());//安检员姓名
        printStr = printStr.replace("{安检员电话}", TextUtils.isEmpty(mSmalTicketPrintBean.getCheck_phone())?"/":mSmalTicketPrintBean.getCheck_phone());//安检员电话
        printStr = printStr.replace("{地址}", TextUtils.isEmpty(mSmalTicketPrintBean.getServeAddr())?"/":mSmalTicketPrintBean.getServeAddr());//地址
        // The whole label line with its trailing "/n" is replaced. getMeterData returns "" unless
        // the template uses this marker and has a per-meter sub-template, so the label then
        // disappears entirely.
        printStr = printStr.replace("表计信息:{表计信息}/n", getMeterData(mSmalTicketPrintBean,svcTempletPo));//表计信息
        printStr = printStr.replace("隐患:{隐患}", getHiddenData());//隐患
        // The hidden-danger order number is the inspection number with the "YH-" prefix, or "/" if
        // there is none.
        printStr = printStr.replace("{隐患单号}", !TextUtils.isEmpty(mSmalTicketPrintBean.getCheck_number()) ? "YH-" + mSmalTicketPrintBean.getCheck_number() : "/");//隐患单号
        // Masked by setPhoneHide; numbers shorter than eight characters print as empty text.
        printStr = printStr.replace("{联系电话}", setPhoneHide(mSmalTicketPrintBean.getHiddenPhone()));//联系电话
        printStr = printStr.replace("{用户归属隐患+限改日期}", userHidden);//用户归属隐患+限改日期
        return printStr;
    }

    /**
     * 打印日常维护数据
     */
    private void printDailyData(SmallTicketPrintBean dailyPrintBean) {
        // Tickets already rendered by the server are printed one by one after only generic
        // cleanups; otherwise the ticket is built locally from per-company data.
        if (dailyPrintBean.getHistorySmallTicketBeans() != null && dailyPrintBean.getHistorySmallTicketBeans().size() > 0) {
            for (HistorySmallTicketBean historySmallTicketBean : dailyPrintBean.getHistorySmallTicketBeans()) {
                String printStr = historySmallTicketBean.getPrintContext();
                // Same cleanups as the inspection ticket: the signature becomes blank lines, the
                // service phone "/", and both remarks are removed.
                printStr = printStr.replace("{用户签名}", "\n\n");
                printStr = printStr.replace("{客服电话}", "/");
                printStr = printStr.replace("{备注一}","");
                printStr = printStr.replace("{备注二}","");
                printStr = printStr.replace("/n","\n");
                sendPrintData(printStr,
                        historySmallTicketBean.getCompanyName(),
                        historySmallTicketBean.getTempletTitle(),
                        "",
                        historySmallTicketBean.getBottom(),
                        false);
            }

        } else {

            printDailyOffLine(dailyPrintBean);
        }
        // Any sale ticket always prints after the daily tickets, whichever path was taken.
        setPrintSale();
    }

    private void printDailyOffLine(SmallTicketPrintBean dailyPrintBean) {
        SvcTempletPo canshu;
        // Copies of the maps keyed by company id; the same key is used to look up that company's
        // materials.
        Map<String, List<SvcOrderServiceItemPo>> serviceMap = new HashMap<>();
        serviceMap.putAll(dailyPrintBean.getService());
        Map<String, List<MaterialUsedPo>> materielMap = new HashMap<>();
        materielMap.putAll(dailyPrintBean.getMateriel());

        // One ticket is printed per company that has service items; materials under a key with no
        // service items are not printed.
        if (serviceMap.size() > 0) {
        Set<String> keys = serviceMap.keySet();
        for (String key : keys) {
            // With several companies, each key is resolved to a company code to fetch its own
            // template, and keys without a company or code are skipped. Otherwise every key uses
            // the bean's single company code.
            if(BaseApplication.getInstance().isManyCompany()){
                SvcCompanyInfoPo companyPo = mSvcCompanyInfoService.findSvcCompanyInfoByCompanyId(key);
                if(companyPo == null || TextUtils.isEmpty(companyPo.getCompanyCodeNo())){
                    continue;
                }
                canshu = service.findDailyTempletPo(companyPo.getCompanyCodeNo());
            }else{
                canshu = service.findDailyTempletPo(dailyPrintBean.getCompanyCodeNo());
            }
            // A company without a daily template, or with empty content, is skipped silently.
            if (canshu == null || TextUtils.isEmpty(canshu.getTempletContent())) {
                continue;
            }
            // Services and materials are rendered from the template's line sub-templates, and the
            // receivable and paid totals are summed over both lists.
            String printData = getDaliyData(canshu.getTempletContent(),
                    getServiceData(serviceMap.get(key), canshu.getServiceItem()),
                    getMaterialData(materielMap.get(key), canshu.getConsumableMaterial()),
                    receivableMoney(materielMap.get(key), serviceMap.get(key)),
                    currentMoney(materielMap.get(key), serviceMap.get(key)),
                    dailyPrintBean, canshu);
            sendPrintData(printData,
                    canshu.getCompanyName(),
                    canshu.getTempletTitle(),
                    "",
                    canshu.getBottom(),
                    false);
            }
        }
    }

    private void setPrintSale(){
        if(mSaleBean != null){
            sendPrintData(mSaleBean.getPrintcontext(),
                    mSaleBean.getCompany_name(),
                    mSaleBean.getPrintTitle(),
                    "",
                    mSaleBean.getBottomTitle(),
                    false);
        }
    }

    /**
     * 获取服务项目数据
     * @return
     */
    private String getServiceData(List<SvcOrderServiceItemPo> serviceItemBeanList,String printServiceContent){
        // An empty or missing list yields just a newline, so the placeholder still ends its line.
        if (serviceItemBeanList == null || serviceItemBeanList.size() == 0) {
            return "\n";
        }
        StringBuffer serviceBuffer = new StringBuffer("\n");
        for (SvcOrderServiceItemPo po : serviceItemBeanList) {
            // Without a line template each item prints as "服务项目：name X qty" on its own line.
            if(TextUtils.isEmpty(printServiceContent)){
                serviceBuffer.append("服务项目：").append(po.getItemName()).append("X").append(""+po.getQuantity().intValue()).append("\n");
            }else{
                String currentStr = printServiceContent.replace("{服务品类}",po.getServiceClassName());
                currentStr = currentStr.replace("{服务项目名称}",po.getItemName());
                // Unit price is total paid divided by the integer quantity, rounded half-up to 2
                // places. For example, 25 paid for 3 gives 8.33.
                currentStr = currentStr.replace("{服务项目单价}",MathUtil.formatMoneyBigDecimal(po.getPaidMoney().divide(new BigDecimal(po.getQuantity().intValue()) , 2, BigDecimal.ROUND_HALF_UP )));
                currentStr = currentStr.replace("{服务项目数量}",""+po.getQuantity().intValue());
                // The total is printed through doubleValue, so 25 shows as "25.0" rather than in
                // money format.
                currentStr = currentStr.replace("{服务项目总价}",""+po.getPaidMoney().doubleValue());
                serviceBuffer.append(currentStr);
            }
        }
        return serviceBuffer.toString();
    }

    /**
     * 处理耗材数据
     */
    private String getMaterialData(List<MaterialUsedPo> materialUsedPoList,String printContenSvc){
        // Same layout as getServiceData, but quantities are doubles, so a count of 2 prints as
        // "2.0".
        if (materialUsedPoList == null || materialUsedPoList.size() == 0) {
            return "\n";
        }
        StringBuffer buffer = new StringBuffer("\n");
        for (MaterialUsedPo po : materialUsedPoList) {
            if(TextUtils.isEmpty(printContenSvc)){
                buffer.append("消耗材料名称：").append(po.getFittingName()).append("X").append(""+po.getUsedCount().doubleValue()).append("\n");
            }else{
                String currentStr = printContenSvc.replace("{消耗材料名称}",po.getFittingName());
                // Unit price is paid money divided by the used count as a double, rounded half-up
                // to 2 places. For example, 30 for 1.5 gives 20.00.
                currentStr = currentStr.replace("{消耗材料单价}",MathUtil.formatMoneyBigDecimal(po.getPaidMoney().divide(new BigDecimal(po.getUsedCount().doubleValue()) , 2, BigDecimal.ROUND_HALF_UP)));
                currentStr = currentStr.replace("{消耗材料数量}",""+po.getUsedCount().doubleValue());
                currentStr = currentStr.replace("{消耗材料总价}",""+po.getPaidMoney().doubleValue());
                buffer.append(currentStr);
            }
        }
        return buffer.toString();
    }

    /**
     * 应收金额
     * @param materialUsedPoList
     * @param serviceItemBeanList
     * @return
     */
    private String receivableMoney(List<MaterialUsedPo> materialUsedPoList,List<SvcOrderServiceItemPo> serviceItemBeanList){
        // Adds the receivable money of every service item and material; a null list adds nothing,
        // so both null gives "0.0".
        BigDecimal receivableMoney = new BigDecimal(0);
        if(serviceItemBeanList != null && serviceItemBeanList.size() > 0){
            for (SvcOrderServiceItemPo po : serviceItemBeanList) {
                receivableMoney = receivableMoney.add(po.getReceivableMoney());
            }
        }
        if(materialUsedPoList != null && materialUsedPoList.size() > 0){
            for (MaterialUsedPo po : materialUsedPoList) {
                receivableMoney = receivableMoney.add(po.getReceivableMoney());
            }
        }
        // Printed through doubleValue; for example, 20 plus 25.5 gives "45.5", not "45.50".
        return ""+receivableMoney.doubleValue();
    }

    /**
     * 实收金额
     * @param materialUsedPoList
     * @param serviceItemBeanList
     * @return
     */
    private String currentMoney(List<MaterialUsedPo> materialUsedPoList,List<SvcOrderServiceItemPo> serviceItemBeanList){
        // Same summation as receivableMoney, but over the paid amounts, giving the amount actually
        // collected.
        BigDecimal receivableMoney = new BigDecimal(0);
        if(serviceItemBeanList != null && serviceItemBeanList.size() > 0){
            for (SvcOrderServiceItemPo po : serviceItemBeanList) {
                receivableMoney = receivableMoney.add(po.getPaidMoney());
            }
        }
        if(materialUsedPoList != null && materialUsedPoList.size() > 0){
            for (MaterialUsedPo po : materialUsedPoList) {
                receivableMoney = receivableMoney.add(po.getPaidMoney());
            }
        }
        return ""+receivableMoney.doubleValue();
    }

    /**
     * 获取日常小票打印信息
     * @return
     */
    private String getDaliyData(String daliyTicketTemp,String service,String materialData,String receivableMoney,String currentMoney,SmallTicketPrintBean dailyTicketPrintBean,SvcTempletPo svcTempletPo){
        // Fills a daily-maintenance template; svcTempletPo here is the per-company template from
        // the caller, not the field.
        String printStr = daliyTicketTemp;
        printStr = printStr.replace("{姓名}", TextUtils.isEmpty(dailyTicketPrintBean.getUser_name())?"/":dailyTicketPrintBean.getUser_name());
        printStr = printStr.replace("{地址}", TextUtils.isEmpty(dailyTicketPrintBean.getServeAddr())?"/":dailyTicketPrintBean.getServeAddr());
        // Both the customer's and the worker's phone numbers are masked by setPhoneHide.
        printStr = printStr.replace("{电话}", setPhoneHide(dailyTicketPrintBean.getUserPhone()));
        printStr = printStr.replace("{订单号}", TextUtils.isEmpty(dailyTicketPrintBean.getCheck_number())?"/":dailyTicketPrintBean.getCheck_number());
        printStr = printStr.replace("{服务项目}", TextUtils.isEmpty(service)?"/":service);
        printStr = printStr.replace("{消耗材料}", TextUtils.isEmpty(materialData)?"/":materialData);
        printStr = printStr.replace("{应收金额}", receivableMoney);
        printStr = printStr.replace("{实收金额}", currentMoney);
        printStr = printStr.replace("{服务者}", TextUtils.isEmpty(dailyTicketPrintBean.getCheck_name())?"/":dailyTicketPrintBean.getCheck_name());
        printStr = printStr.replace("{服务者电话}", setPhoneHide(dailyTicketPrintBean.getCheck_phone()));
        printStr = printStr.replace("{上门日期}", TextUtils.isEmpty(dailyTicketPrintBean.getOrder_complete_time())?"/":dailyTicketPrintBean.getOrder_complete_time());
        // Must run before the "/n" conversion below, because the marker includes the literal "/n".
        printStr = printStr.replace("表计信息:{表计信息}/n", getMeterData(dailyTicketPrintBean,svcTempletPo));
        // Empty remarks and conditions become "" rather than "/", so those lines print blank.
        printStr = printStr.replace("{用户备注}", TextUtils.isEmpty(dailyTicketPrintBean.getFaultDesc()) ? "" : dailyTicketPrintBean.getFaultDesc());
        printStr = printStr.replace("{内部备注}", TextUtils.isEmpty(dailyTicketPrintBean.getInnerRemark()) ? "" : dailyTicketPrintBean.getInnerRemark());
        printStr = printStr.replace("{现场情况}", TextUtils.isEmpty(dailyTicketPrintBean.getConditions()) ? "" : dailyTicketPrintBean.getConditions());
        printStr = printStr.replace("{用户签名}", "\n\n");
        printStr = printStr.replace("{客服电话}", "/");
        printStr = printStr.replace("{备注一}","");
        printStr = printStr.replace("{备注二}","");
        printStr = printStr.replace("/n","\n");
        return printStr;
    }

    /**
     * 处理接口返回小票内容中的隐患分隔线
     * @param string
     * @return
     */
    private String getHttpPrintData(String string) {
        // Finds the two danger headings in server-supplied content; -1 means a heading is absent.
        int gsPosition = -1;
        int yhPosition = -1;
        if(string.contains("隐患(待公司整改):")){
            gsPosition = string.indexOf("隐患(待公司整改):");
        }
        if(string.contains("隐患(待用户整改):")){
            yhPosition = string.indexOf("隐患(待用户整改):");
        }
        // Content without either heading is returned unchanged.
        if(yhPosition != -1 || gsPosition != -1){
            if(yhPosition != -1 && gsPosition != -1){
                // With both headings, the first "/n=====" is dropped so only one rule separates
                // them. For example, "A/n=====/nB/n=====" keeps only the second rule.
                string = string.replaceFirst("/n=====","");
            }
            // Each remaining "=====" is widened to a full rule from the base class's line helper.
            string = string.replace("=====",printDataService.getLineString("="));
        }
        return string;
    }

    private void showDialog() {
        // The left button answers "否" and the right "是"; dismissing the dialog sets nothing, so
        // printing stays stopped until a button is pressed.
        MyDialog.dialog2Btn(context,"该安检单用户是否租房？","否","是",new MyDialog.Dialog2Listener() {
            @Override
            public void leftOnclick() throws IllegalAccessException, InstantiationException {
                // Stores the answer on the bean and restarts printing; getSepecialData now finds a
                // status and continues.
                mSmalTicketPrintBean.setRentingStaus("否");
                printSmallTicket();
            }

            @Override
            public void rightOnclick() throws InstantiationException, IllegalAccessException {
                mSmalTicketPrintBean.setRentingStaus("是");
                printSmallTicket();
            }
            @Override
            public void dismiss() {

            }
        });
    }

    private String getMeterNoPay(String printData) {
        BigDecimal gasCount = new BigDecimal("0");
        // Subtracting zero leaves the payable money as is; negative results are clamped to 0, so
        // {应缴金额} never prints a negative.
        BigDecimal yshj = amrReadMeterPlanPo.getPayableMoney().subtract(gasCount);
        if (yshj.compareTo(new BigDecimal("0")) < 0) {
            yshj = new BigDecimal(0);
        }
        //查询隐患
        queryHiddenInfo();
        // queryHiddenInfo has just refreshed hiddenInfo and dateIfo for {本次隐患} and {限改日期}.
        printData = printData.replace("{姓名}",amrReadMeterPlanPo.getCustomerName() != null?amrReadMeterPlanPo.getCustomerName():"");
        // The address is the community, building, unit and room joined without separators.
        printData = printData.replace("{地址}",amrReadMeterPlanPo.getCommunityName()+amrReadMeterPlanPo.getBuilding()+amrReadMeterPlanPo.getHouseUnit()+amrReadMeterPlanPo.getRoomNo());
        printData = printData.replace("{房产编号}",""+getHouseNumber());
        printData = printData.replace("{抄表员编号}",""+amrReadMeterPlanPo.getMeterUnitNo());
        printData = printData.replace("{抄表日期}",getActualReadMeterDate());
        printData = printData.replace("{抄表员姓名}",""+BaseApplication.getInstance().getUserBean().empName);
        // Usage and previous reading use the application's five-place format, the current reading
        // the four-place one.
        printData = printData.replace("{本次用量}",""+BaseApplication.FIVE_DEFAULT_PRICE_COUNT.format(amrReadMeterPlanPo.getCurrentGasCount()));
        printData = printData.replace("{本次计费}",""+df.format(totalCount()));
        printData = printData.replace("{应缴金额}",df.format(yshj));
        printData = printData.replace("{本次隐患}",hiddenInfo);
        printData = printData.replace("{限改日期}",dateIfo);
        // Order matters: getSyval1, getCollectingState and getPaidMoney store syval,
        // collectingFeesMoney and paidMoney, which CurrentBalance reads later. Each getter runs
        // even when its placeholder is absent.
        printData = printData.replace("{上期余额}",""+getSyval1());
        printData = printData.replace("{上次抄表}",lastReadingCount());
        printData = printData.replace("{安检时间}",getCheckTimeStr());
        printData = printData.replace("{上次表数}",""+BaseApplication.FIVE_DEFAULT_PRICE_COUNT.format(amrReadMeterPlanPo.getLastReadingCount()));
        printData = printData.replace("{年累计量}",""+df.format(amrReadMeterPlanPo.getMeterCumulativedCount()));
        printData = printData.replace("{阶梯用量和单价}",""+getSectionGasAndPrice().toString());
        printData = printData.replace("{卡号}",amrReadMeterPlanPo.getCardId() != null?amrReadMeterPlanPo.getCardId():"");
        printData = printData.replace("{本次表数}",""+BaseApplication.FORMAT_DEFAULT_PRICE_COUNT_FOUR.format(amrReadMeterPlanPo.getCurrentMeterCount()));
        printData = printData.replace("{缴费号}",""+amrReadMeterPlanPo.getContractNo());
        printData = printData.replace("{遗嘱合同号}",amrReadMeterPlanPo.getProbateSystemContractNo() != null?amrReadMeterPlanPo.getProbateSystemContractNo():"");
        printData = printData.replace("{抄表员电话}",BaseApplication.getInstance().getUserBean().mobileNo);
        // Also caches the garbage fee in collectingFeesMoney, which CurrentBalance subtracts.
        printData = printData.replace("{垃圾费}",getCollectingState());
        // Amount due this time, computed from the plan's own values and clamped at zero.
        printData = printData.replace("{本次应缴}",""+PayableMoney());
        // Must run before {当前余额}, because it sets paidMoney.
        printData = printData.replace("{本次实收}",getPaidMoney());
        // Uses the values cached above, so it must remain after {上期余额}, {垃圾费} and {本次实收}.
        printData = printData.replace("{当前余额}",CurrentBalance());
        printData = printData.replace("{表钢号}",amrReadMeterPlanPo.getMeterGradeNo() != null?amrReadMeterPlanPo.getMeterGradeNo():"");
        // Converts the template's literal "/n" into line breaks as the final step.
        printData = printData.replace("/n","\n");
        return printData;

    }


    /**
     * 当前余额
     * @return
     */
    private String  CurrentBalance(){
        String balance;
        // History reprints show the balance stored on the plan. Otherwise it is computed from the
        // cached fields: previous balance minus charge, minus garbage fee when enabled, plus
        // amount paid.
        if(isHistory) {
            balance = df.format(amrReadMeterPlanPo.getCurrentBalance());
        } else {
            BigDecimal payCount = totalCount();//计费
            if (isGarbageFee) {
                // For example, previous 10, charge 50, fee 5 and paid 60 give 10-50-5+60 = 15.00.
                balance = df.format(syval.subtract(payCount).subtract(this.collectingFeesMoney).add(paidMoney));
            } else {
                balance = df.format(syval.subtract(payCount).add(paidMoney));
            }
        }

        return balance;
    }

    /**
     * 实缴金额
     * @return
     */
    private String getPaidMoney(){
        // With chargestate 0 nothing counts as paid; the cached zero also reaches CurrentBalance.
        if(chargestate == 0){
            this.paidMoney = BigDecimal.valueOf(0.00);
            return "0.00";
        }else{
            this.paidMoney = amrReadMeterPlanPo.getPaidMoney();
            return df.format(amrReadMeterPlanPo.getPaidMoney());
        }
    }

    /**
     * 上期余额
     * @return
     */
    private String getSyval1(){
        // Returns "" and caches zero when there is no previous balance, so CurrentBalance then
        // treats it as 0.
        String syvalue = "";
        BigDecimal value = getSyval();
        if(null != value){
            syvalue = df.format(value);
            this.syval = value;
        }else{
            this.syval = BigDecimal.valueOf(0.00);
        }
        return syvalue;
    }

    /**
     * 计费
     * @return
     */
    private BigDecimal totalCount(){
        // History reprints use the plan's total count; live prints use the payable money as the
        // charge.
        BigDecimal payCount;
        if(isHistory){
            payCount = amrReadMeterPlanPo.getTotalCount();
        } else {
            payCount = amrReadMeterPlanPo.getPayableMoney();
        }
        return payCount;
    }

    /**
     * 本次应缴
     * @return
     */
    private String PayableMoney(){
        // Due amount is payable minus the previous balance, plus the garbage fee when
        // isGarbageFee; a missing fee counts as 0.
        BigDecimal value = getSyval();
        BigDecimal payableMoney;
        BigDecimal feesMoney = amrReadMeterPlanPo.getCollectingFeesMoney() == null ? BigDecimal.valueOf(0.00) : amrReadMeterPlanPo.getCollectingFeesMoney();
        // A missing previous balance subtracts nothing, so the due amount is just payable (plus
        // fee).
        if(null != value){
            if(isGarbageFee){
                payableMoney = amrReadMeterPlanPo.getPayableMoney()
                        .subtract(value).add(feesMoney);
            }else{
                payableMoney = amrReadMeterPlanPo.getPayableMoney().subtract(value);
            }
        }else{
            if(isGarbageFee){
                payableMoney = amrReadMeterPlanPo.getPayableMoney()
                        .add(feesMoney);
            }else{
                payableMoney = amrReadMeterPlanPo.getPayableMoney();
            }
        }
        // Credit beyond the charge prints as 0.00. For example, payable 50 minus balance 80 gives
        // -30, shown as 0.00.
        if (payableMoney.compareTo(new BigDecimal("0")) < 0) {
            payableMoney = new BigDecimal(0);
        }
        return df.format(payableMoney);
    }

    /**
     * 上次抄表
     * @return
     */
    private String lastReadingCount(){
        // The trailing space in the pattern is kept in the output; with no previous reading the
        // placeholder becomes "".
        if(amrReadMeterPlanPo.getLastActualMeterTime() != null){
            return ""+DateUtil.getFormatDate(amrReadMeterPlanPo.getLastActualMeterTime(), "yyyy.MM.dd ");
        }else{
            return "";
        }
    }

    /**
     * 老抄表结构垃圾费
     * @return
     */
    private String getCollectingState(){
        String collectingStateString = "";
        // Only when the shared "COLLECTINGSTATUS" setting is "1" is a fee shown; otherwise the
        // result is "", and collectingFeesMoney keeps its previous value.
        if (SpUtil.getShareData(SpConstants.COLLECTINGSTATUS) != null && SpUtil.getShareData(SpConstants.COLLECTINGSTATUS).equals("1")) {//垃圾费总开关
            // State 1 prints the fee as "X元"; any other state prefixes "待缴" (to be paid). A null
            // fee prints 0.00 and caches zero.
            if(amrReadMeterPlanPo.getCollectingState() != null && amrReadMeterPlanPo.getCollectingState().intValue() == 1){
                if(amrReadMeterPlanPo.getCollectingFeesMoney() == null){
                    this.collectingFeesMoney = BigDecimal.valueOf(0.00);
                    collectingStateString = "0.00" + "元";
                }else{
                    collectingStateString = df.format(amrReadMeterPlanPo.getCollectingFeesMoney()) + "元";
                    this.collectingFeesMoney = amrReadMeterPlanPo.getCollectingFeesMoney();
                }
            } else {
                if(amrReadMeterPlanPo.getCollectingFeesMoney() == null){
                    this.collectingFeesMoney = BigDecimal.valueOf(0.00);
                    collectingStateString = "待缴" + "0.00" + "元";
                }else{
                    collectingStateString = "待缴" + df.format(amrReadMeterPlanPo.getCollectingFeesMoney()) + "元";
                    this.collectingFeesMoney = amrReadMeterPlanPo.getCollectingFeesMoney();
                }
            }
        }
        return collectingStateString;
    }

    /**
     * 获取上期余额
     * @return
     */
    private BigDecimal getSyval(){
        BigDecimal oldStructureSyval = new BigDecimal("0");
        // A previous balance exists only for the meter model matching READ_TYPE_FLAG with a
        // non-null syval; otherwise null is returned and callers treat it as none.
        if (meterModel == Constants.READ_TYPE_FLAG && amrReadMeterPlanPo.getSyval() != null){//老抄表结构
            return amrReadMeterPlanPo.getSyval();
        }
        return null;
    }

    /**
     * 现用气构成
     */
    private StringBuffer getSectionGasAndPrice() {
        //处理sap阶梯
        StringBuffer sb = getSapLadderGasPrice();
        // Period-based ladder data from the plan takes precedence over the fixed tier fields
        // below.
        if (sb != null) {
            return sb;
        }

        StringBuffer sbPriceAndGas = new StringBuffer();
        // Each tier appears only when its quantity is above zero (compareTo returns 1), so unused
        // tiers are left out.
        if (amrReadMeterPlanPo.getBaseCountLevel() != null &&
                amrReadMeterPlanPo.getBaseCountLevel().compareTo(new BigDecimal(0)) == 1) {
            sbPriceAndGas.append("\n");
            sbPriceAndGas.append("基准气量 : ");
            sbPriceAndGas.append(BaseApplication.FIVE_DEFAULT_PRICE_COUNT.format(amrReadMeterPlanPo.getBaseCountLevel()));
            sbPriceAndGas.append(" 价格 : ");
            sbPriceAndGas.append(df1.format(amrReadMeterPlanPo.getBillingPrice()));
        }

        if (amrReadMeterPlanPo.getGasCountLevel1() != null &&
                amrReadMeterPlanPo.getGasCountLevel1().compareTo(new BigDecimal(0)) == 1) {
            sbPriceAndGas.append("\n");
            sbPriceAndGas.append("一阶气量 : ");
            sbPriceAndGas.append(BaseApplication.FIVE_DEFAULT_PRICE_COUNT.format(amrReadMeterPlanPo.getGasCountLevel1()));
            sbPriceAndGas.append(" 价格 : ");
            sbPriceAndGas.append(df1.format(amrReadMeterPlanPo.getGasPriceLevel1()));
        }

        if (amrReadMeterPlanPo.getGasCountLevel2() != null &&
                amrReadMeterPlanPo.getGasCountLevel2().compareTo(new BigDecimal(0)) == 1) {
            sbPriceAndGas.append("\n");
            sbPriceAndGas.append("二阶气量 : ");
            sbPriceAndGas.append(BaseApplication.FIVE_DEFAULT_PRICE_COUNT.format(amrReadMeterPlanPo.getGasCountLevel2()));
            sbPriceAndGas.append(" 价格 : ");
            sbPriceAndGas.append(df1.format(amrReadMeterPlanPo.getGasPriceLevel2()));
        }

        if (amrReadMeterPlanPo.getGasCountLevel3() != null &&
                amrReadMeterPlanPo.getGasCountLevel3().compareTo(new BigDecimal(0)) == 1) {
            sbPriceAndGas.append("\n");
            sbPriceAndGas.append("三阶气量 : ");
            sbPriceAndGas.append(BaseApplication.FIVE_DEFAULT_PRICE_COUNT.format(amrReadMeterPlanPo.getGasCountLevel3()));
            sbPriceAndGas.append(" 价格 : ");
            sbPriceAndGas.append(df1.format(amrReadMeterPlanPo.getGasPriceLevel3()));
        }
        return sbPriceAndGas;
    }

    private StringBuffer getSapLadderGasPrice() {
        // Returns null when there are no periods, telling getSectionGasAndPrice to use the fixed
        // tiers.
        if (this.amrReadMeterPlanPo != null && this.amrReadMeterPlanPo.getSapChargeGridModelList() != null &&
                this.amrReadMeterPlanPo.getSapChargeGridModelList().size() != 0) {
            StringBuffer sb = new StringBuffer();

            // Each period prints as a "start~end" line, followed by an indented line per ladder
            // level with quantity and price.
            for (ChargingDetailBean chargingDetailBean : this.amrReadMeterPlanPo.getSapChargeGridModelList()) {
                sb.append("\n");
                // Dates are reparsed from the full pattern into the dotted year-month-day format.
                String startDate = DateUtils.formatByStr(chargingDetailBean.getStartDate(), DateUtils.fullPattern, DateUtils.FMT_YMD_POINT);
                String endDate = DateUtils.formatByStr(chargingDetailBean.getEndDate(), DateUtils.fullPattern, DateUtils.FMT_YMD_POINT);
                sb.append(startDate + "~" + endDate);
                for (ChargingDetailLadderBean chargingDetailLadderBean : chargingDetailBean.getSapChargeInfoModelList()) {
                    sb.append("\n");
                    sb.append("  " + chargingDetailLadderBean.getLevelName() + ":");

                    sb.append(chargingDetailLadderBean.getMeterCount());
                    sb.append(" 价格：");
                    sb.append(chargingDetailLadderBean.getPrice());
                }
            }

            return sb;
        } else {
            return null;
        }
    }

    /**
     * 房产编号
     * @return
     */
    private String getHouseNumber(){
        // Missing or empty property codes print as "".
        if(!TextUtils.isEmpty(amrReadMeterPlanPo.getHousePropertyCode())){
            return amrReadMeterPlanPo.getHousePropertyCode();
        }else{
            return "";
        }
    }

    /**
     * 获取抄表时间
     * @return
     */
    private String getActualReadMeterDate(){
        // When no actual read date was recorded, the current time is printed instead.
        if(amrReadMeterPlanPo.getActualReadMeterDate() != null){
            return DateUtil.getFormatDate(amrReadMeterPlanPo.getActualReadMeterDate(),"yyyy.MM.dd   HH:mm:ss");
        }else{
            return DateUtil.getAllString(new Date());
        }
    }

    private String getCheckTimeStr(){
        // Only null falls back to now; an empty string is printed as empty.
        if(checkTimeStr != null){
            return checkTimeStr;
        }
        return DateUtil.getAllString(new Date());
    }

    /**
     * 获取隐患 字符串
     * @param type 整改类型
     * @return String
     */
    private String getHiddenInfo(String type){
        // Lists open dangers (improve status not 1) whose attach code equals type, numbered from
        // 1, each on a new line. An empty type yields "".
        String manageInfo = "";
        int flag = 1;
        if(mSmalTicketPrintBean != null && mSmalTicketPrintBean.getHiddenDangerInfoList() != null){
            for (EmpSvcHiddenDangerInfoOrderPo po: mSmalTicketPrintBean.getHiddenDangerInfoList()) {
                // For example, two open dangers with attach "2" give "\n(1)A\n(2)B".
                if(!TextUtils.isEmpty(type) && 1 !=  po.getImproveStatus()){
                    if(type.equals(po.getHiddenDangerAttach())){
                        manageInfo +="\n" +"(" + flag + ")" +po.getHiddenDangerContentName();
                        flag++;
                    }
                }
            }
        }
        return manageInfo;
    }

    /**
     * 获取遗留隐患
     * @return String
     */
    private String getHiddenInfoUser() {
        // Builds the user-owned ("2"), still-open danger list for the rectification slip, adding
        // deadline and advice to each entry.
        String manageInfo = "";
        int flag = 1;
        if(mSmalTicketPrintBean != null && mSmalTicketPrintBean.getHiddenDangerInfoList() != null){
            for (EmpSvcHiddenDangerInfoOrderPo po: mSmalTicketPrintBean.getHiddenDangerInfoList()) {
                if(1 !=  po.getImproveStatus()){
                    if("2".equals(po.getHiddenDangerAttach())){
                        manageInfo = manageInfo + "\n" + "(" + flag + ")" + po.getHiddenDangerContentName();
                        // Each entry reads "(n)name,请于<date>前完成整改  整改建议：<advice>"; missing advice
                        // leaves the text after the label empty.
                        manageInfo = manageInfo + "," + "请于" + DateUtils.format(po.getLimitChangeDate(), DateUtils.FMT_YMD_POINT)+"前完成整改";
                        String improveMeasures = po.getImproveMeasures();
                        if(TextUtils.isEmpty(improveMeasures)){
                            improveMeasures = "";
                        }
                        manageInfo+= "  整改建议：" +improveMeasures ;
                        flag++;
                    }
                }
            }
        }
        // A trailing newline is added only when something was listed, so an empty list stays ""
        // and blocks the slip.
        if (!TextUtils.isEmpty(manageInfo)) {
            manageInfo += "\n" ;
        }
        return manageInfo;
    }

    /**
     * 用户整改隐患
     * @return String
     */
    private String getUserHiddenDanger(){
        // Attach "2" is the user group; an empty result becomes "\n无" so the ticket shows none.
        String hiddenDanger = getHiddenInfo("2");
        return TextUtils.isEmpty(hiddenDanger) ? "\n无" : hiddenDanger;
    }

    /**
     * 公司整改隐患
     * @return String
     */
    private String getCompanyHiddenDanger(){
        // Attach "1" is the company group, with the same "\n无" fallback.
        String hiddenDanger = getHiddenInfo("1");
        return TextUtils.isEmpty(hiddenDanger) ?  "\n无" : hiddenDanger;
    }

    /**
     * 查询模板信息
     */
    private void setSmallTicketMould() {
        // Creates both services used later; printDailyOffLine depends on them, so this must run
        // before any print.
        service = (ISvcTempletService) ServiceFactory.getService(ISvcTempletServiceImpl.class);
        mSvcCompanyInfoService = (SvcCompanyInfoService) ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
        // Types 3, 6 and 7 match no case and leave svcTempletPo null; their print paths do not use
        // it.
        switch (type) {
            case 0:
                // Types 0 and 1 differ only in the first lookup argument ("2" or "1"); both use
                // the plan's company code and meter model.
                svcTempletPo = service.findMeterSvcTempletPo("2",amrReadMeterPlanPo.getCompanyCode(), amrReadMeterPlanPo.getMeterModel(), 1);
                break;
            case 1:
                svcTempletPo = service.findMeterSvcTempletPo("1",amrReadMeterPlanPo.getCompanyCode(), amrReadMeterPlanPo.getMeterModel(), 1);
                break;
            case 2:
                // Inspection templates are looked up only with a ticket bean; the merchant flag
                // selects merchant templates for both the receipt and the rectification slip.
                if(mSmalTicketPrintBean != null){
                    svcTempletPo = service.findCheckSvcTempletPo(mSmalTicketPrintBean.getCompanyCodeNo(),"2".equals(familyType));
                    hiddenSvcTempletPo = service.findCheckSvcHiddenTempletPo(mSmalTicketPrintBean.getCompanyCodeNo(),"2".equals(familyType));
                }
                break;
            // Daily maintenance reads mSmalTicketPrintBean without a null check, so type 4
            // requires a bean.
            case 4://日常维护
                svcTempletPo = service.findDailyTempletPo(mSmalTicketPrintBean.getCompanyCodeNo());
                // A blank template is created when none is found, so bean overrides below always
                // have an object to fill.
                if(svcTempletPo == null){
                    svcTempletPo = new SvcTempletPo();
                }
                // Non-empty bean company name, bottom and title override the template's values.
                if(!TextUtils.isEmpty(mSmalTicketPrintBean.getCompany_name())){
                    svcTempletPo.setCompanyName(mSmalTicketPrintBean.getCompany_name());
                }
                if(!TextUtils.isEmpty(mSmalTicketPrintBean.getBottomTitle())){
                    svcTempletPo.setBottom(mSmalTicketPrintBean.getBottomTitle());
                }
                if(!TextUtils.isEmpty(mSmalTicketPrintBean.getPrintTitle())){
                    svcTempletPo.setTempletTitle(mSmalTicketPrintBean.getPrintTitle());
                }
                break;
        }
    }

    /**
     * 安检小票处理时间
     */
    private void setmSmalTicketPrintBean(){
        try {
            // Only inspection tickets have their dates normalised, and only when a bean exists.
            if(type == 2){
                if( mSmalTicketPrintBean != null ){
                    // Strings longer than 10 characters are reparsed through
                    // DateUtil.getDateFromeTime; shorter dotted dates swap dots for slashes, for
                    // example 2023.05.01 becomes 2023/05/01.
                    if(!TextUtils.isEmpty(mSmalTicketPrintBean.getLastcheck_date()) && mSmalTicketPrintBean.getLastcheck_date().length() > 10){
                        mSmalTicketPrintBean.setLastcheck_date(DateUtil.getDateFromeTime(mSmalTicketPrintBean.getLastcheck_date()).toString());
                    }else if(!TextUtils.isEmpty(mSmalTicketPrintBean.getLastcheck_date()) && mSmalTicketPrintBean.getLastcheck_date().contains(".")) {
                        mSmalTicketPrintBean.setLastcheck_date(mSmalTicketPrintBean.getLastcheck_date().replace(".", "/"));
                    }
                    if(!TextUtils.isEmpty(mSmalTicketPrintBean.getThischeck_date()) && mSmalTicketPrintBean.getThischeck_date().length() > 10){
                        mSmalTicketPrintBean.setThischeck_date(DateUtil.getDateFromeTime(mSmalTicketPrintBean.getThischeck_date()).toString());
                    }else if(!TextUtils.isEmpty(mSmalTicketPrintBean.getThischeck_date()) && mSmalTicketPrintBean.getThischeck_date().contains(".")){
                        mSmalTicketPrintBean.setThischeck_date(mSmalTicketPrintBean.getThischeck_date().replace(".", "/"));
                    }else if(TextUtils.isEmpty(mSmalTicketPrintBean.getThischeck_date())){
                        mSmalTicketPrintBean.setThischeck_date(DateUtil.getDateFromeTime(DateUtil.getCurrentTime()));
                    }
                }
            }
        }catch (Exception e){
            // A parse failure is only logged; dates changed before it stay changed, and the rest
            // stay as received.
            e.printStackTrace();
        }
    }

    /**
     * 获取表计信息
     * @param smallTicketPrintBean
     * @return
     */
    private String getMeterData(SmallTicketPrintBean smallTicketPrintBean, SvcTempletPo svcTempletPo) {
        // Uses the given template's meter sub-template, repeated once per meter in the bean.
        String meterOld = svcTempletPo.getMeter();
        String str = "";
        List<SmallTicketMeterPrintBean> mList = smallTicketPrintBean.getmMeterList();
        // Produces text only when the main template contains the meter marker; otherwise "" is
        // returned.
        if (!TextUtils.isEmpty(svcTempletPo.getTempletContent()) && svcTempletPo.getTempletContent().contains("表计信息:{表计信息}")) {
            if (!TextUtils.isEmpty(meterOld) && mList != null && mList.size() > 0) {
                for (int i = 0; i < smallTicketPrintBean.getmMeterList().size(); i++) {
                    // Each meter fills the sub-template; missing values become "/", and the
                    // current reading gets the "立方米" unit.
                    str += meterOld.replace("{表钢号}", TextUtils.isEmpty(mList.get(i).getRealSteelGrade()) ? "/" : mList.get(i).getRealSteelGrade())
                            .replace("{本次表数}", TextUtils.isEmpty(mList.get(i).getMechanicalMeterBase()) ? "/" : mList.get(i).getMechanicalMeterBase() + "立方米")
                            .replace("{旧表钢号}", TextUtils.isEmpty(mList.get(i).getOldMeterCode()) ? "/" : mList.get(i).getOldMeterCode())
                            .replace("{表安装日期}", mList.get(i).getInstallDate() != null ? DateUtil.getFormatDate(mList.get(i).getInstallDate(), "yyyy.MM.dd") : "/")
                            .replace("{表计方向}", TextUtils.isEmpty(mList.get(i).getInsertCardDirection()) ? "/" : mList.get(i).getInsertCardDirection())
                            .replace("{用气类型}", TextUtils.isEmpty(mList.get(i).getUseGasType()) ? "/" : mList.get(i).getUseGasType())
                            .replace("{抄表余量}", TextUtils.isEmpty(mList.get(i).getMeterNumber()) ? "/" : mList.get(i).getMeterNumber());
                }
            }
        }
        return str;
    }

    /**
     * 获取隐患
     * @return
     */
    private String getHiddenData(){
        // Produces the danger block only when the template contains "隐患:{隐患}" and has a danger
        // sub-template; it is then followed by an "=" rule.
        String hiddenStr = svcTempletPo.getHidden();
        String manageInfo = "";
        if(!TextUtils.isEmpty(svcTempletPo.getTempletContent()) && svcTempletPo.getTempletContent().contains("隐患:{隐患}")){
            if(!TextUtils.isEmpty(hiddenStr)){
                manageInfo = hiddenStr.replace("{隐患(待用户整改)}", getUserHiddenDanger())
                        .replace("{隐患(待公司整改)}", getCompanyHiddenDanger());
                manageInfo += printDataService.getLineString("=");
            }
        }
        return manageInfo;
    }

    private void setOnclick() {
        // Registers a print-result callback on the base class's printDataService; failures trigger
        // no action here.
        printDataService.setmBluetoothListener(new BluetoothListener() {
            @Override
            public void onSuccess() {
                // Only a gas-purchase print closes the activity when printing succeeds; other
                // types keep the screen open.
                if(type == 3){
                    activity.finish();
                }
            }
            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 联系电话脱敏
     * @param string
     */
    private String setPhoneHide(String string){
        // Empty, null or shorter-than-8 input yields "", so short numbers are hidden entirely.
        String manageInfo = "";
        if(!TextUtils.isEmpty(string)){
            if(string.length() >= 8){
                // Keeps the first three characters and everything from index 7. For example,
                // "13812345678" becomes "138****5678", and an 8-character number keeps only its
                // last character.
                String contactStr = string.substring(7,string.length());
                String top = string.substring(0,3);
                manageInfo = top + "****" + contactStr;
            }
        }
        return manageInfo;
    }

    private void setSmallConnectionPrint() {
    }
}
