/*
 * Turns receipt text into an ordered list of PrintBean lines and hands it to a PrintDataService
 * for Bluetooth printing. sendPrintData lays out a centered first title, a big centered second
 * title, the body, an optional divider with bottom text, a closing divider with a footer, and,
 * when a hidden body is given, a second section with its own heading and footer. The short
 * overload leaves that second section out. getGasPurchaseData builds a gas sale or return receipt
 * from an order detail bean, using getGasPriceList for one line per price ladder, then prints it
 * through the short overload.
 */
package com.pridezo.emp.ui.meter.bluetoothPrint;

import android.app.Activity;
import android.text.TextUtils;

import com.pridezo.emp.bean.yyt.GasCostDetailedBean;
import com.pridezo.emp.bean.yyt.GasPurchaseOrderDetailBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class BaseBluetoothAction {

    /**
     * Created in the constructor from the same Activity; every print request in this class goes
     * through its send method.
     */
    protected PrintDataService printDataService = null;
    protected Activity mContext;

    /**
     * The Activity is kept for subclasses and also given to the PrintDataService, so the service
     * exists as soon as the object does.
     */
    public BaseBluetoothAction(Activity mContext) {
        this.mContext = mContext;
        printDataService = new PrintDataService(mContext);
    }

    /**
     * 打印数据
     *
     * @param body 正文内容
     */
    protected void sendPrintData(String body, String title1, String title2, String bottomText, String qrtddh, String hiddenBody,
                                 String hiddenTitle, String tsxx, boolean isContextBtn2) {
        // A null or empty body prints nothing at all, not even the titles.
        if(TextUtils.isEmpty(body)){
            return;
        }
        List<PrintBean> data = new ArrayList<>();
        try {
            // UTF-8 不间断空格，打印前替换为普通空格
            byte[] enter = {(byte)0xC2,(byte)0xA0};
            // Built from raw bytes so the replacement below matches exactly that one character;
            // UTF-8 is a charset every Java runtime must support.
            String enterStr = new String(enter, "UTF-8");
            // 头 标题1
            PrintBean title1Bean = new PrintBean();
            // String concatenation turns a null title into the text null rather than failing, and
            // the same holds for the other lines built with an empty string prefix.
            title1Bean.setContent(""+title1);
            title1Bean.setCenter(true);
            data.add(title1Bean);
            // 头 标题2
            PrintBean title2Bean = new PrintBean();
            title2Bean.setContent(""+title2);
            title2Bean.setBig(true);
            title2Bean.setCenter(true);
            data.add(title2Bean);
            // 内容
            PrintBean contentBean = new PrintBean();
            // replaceAll takes a regular expression, but this pattern is a single plain character,
            // so each occurrence is replaced literally.
            body = body.replaceAll(enterStr, " ");
            contentBean.setContent(""+body);
            data.add(contentBean);
            // 尾部 附加信息
            if (!TextUtils.isEmpty(bottomText)) {
                PrintBean finalBean0 = new PrintBean();
                finalBean0.setContent("-");
                finalBean0.setMark(true);
                finalBean0.setCenter(true);
                data.add(finalBean0);

                PrintBean finalBean0_1 = new PrintBean();
                finalBean0_1.setContent(bottomText + "\n");
                data.add(finalBean0_1);
            }
            // 尾部
            PrintBean finalBean = new PrintBean();
            finalBean.setContent("-");
            finalBean.setMark(true);
            finalBean.setCenter(true);
            data.add(finalBean);

            PrintBean finalBean1 = new PrintBean();
            // Two newlines leave blank lines after the footer, separating it from the second
            // section or the end of the job.
            finalBean1.setContent(qrtddh + "\n\n");
            data.add(finalBean1);

            // A non-empty hiddenBody adds a second section that reuses title1, uses hiddenTitle as
            // its big heading and tsxx as its footer, so both sections go out in one send call.
            if (!TextUtils.isEmpty(hiddenBody)) {
                // 头 标题1
                PrintBean title1Bean_2 = new PrintBean();
                title1Bean_2.setContent(""+title1);
                title1Bean_2.setCenter(true);
                data.add(title1Bean_2);
                // 头 标题2
                PrintBean title2Bean_2 = new PrintBean();
                title2Bean_2.setContent(""+hiddenTitle);
                title2Bean_2.setBig(true);
                title2Bean_2.setCenter(true);
                data.add(title2Bean_2);

                PrintBean contentBean_2 = new PrintBean();
                hiddenBody = hiddenBody.replaceAll(enterStr, " ");
                contentBean_2.setContent(""+hiddenBody);
                data.add(contentBean_2);

                // Unlike the first section's dividers, this divider is not set to center.
                PrintBean finalBean_2 = new PrintBean();
                finalBean_2.setContent("-");
                finalBean_2.setMark(true);
                data.add(finalBean_2);
                PrintBean finalBean1_2 = new PrintBean();
                finalBean1_2.setContent(tsxx + "\n\n");
                data.add(finalBean1_2);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the list is sent in whatever state it reached.
        startPrint(data, isContextBtn2);
    }

    /**
     * Public and separate from the layout code, so a caller holding a prepared list can print it
     * directly; isContextBtn2 is passed through unchanged.
     */
    public void startPrint(List<PrintBean> data, boolean isContextBtn2){
        printDataService.send(data,  isContextBtn2);
    }

    /**
     * 打印数据
     *
     * @param body 正文内容
     */
    protected void sendPrintData(String body, String title1, String title2, String bottomText, String qrtddh, boolean isContextBtn2) {
        // Empty hidden fields make the hiddenBody check fail, so only the first section prints.
        sendPrintData(body, title1, title2, bottomText, qrtddh, "", "", "", isContextBtn2);
    }

    /**
     * 气费打印数据
     *
     * @param mGasPurchaseOrderDetailBean 购气订单详情
     */
    protected void getGasPurchaseData(GasPurchaseOrderDetailBean mGasPurchaseOrderDetailBean) {
        // A null order produces no receipt and no print call.
        if (mGasPurchaseOrderDetailBean == null) {
            return ;
        }
        StringBuilder gasBuilder = new StringBuilder();
        // Order status "7" switches the business type, date and quantity labels to the 退气 (return)
        // wording, business type "6" picks the Bluetooth smart card heading over the IC card one,
        // and an empty current balance prints as 0.
        gasBuilder.append("\n").append("6".equals(mGasPurchaseOrderDetailBean.getBusinessType()) ? "燃气蓝牙智能卡充值凭证" : "燃气IC卡充值凭证").append("\n")
                .append("业务类别：").append("7".equals(mGasPurchaseOrderDetailBean.getOrderStatus()) ? "退气" : "售气").append("\n")
                .append("订单号：").append(mGasPurchaseOrderDetailBean.getLocalOrderNo()).append("\n\n")
                .append("用户姓名：").append(mGasPurchaseOrderDetailBean.getCustomName()).append("\n")
                .append("地址：").append(mGasPurchaseOrderDetailBean.getAddress()).append("\n")
                .append("7".equals(mGasPurchaseOrderDetailBean.getOrderStatus()) ? "退气" : "购气").append("日期：").append(mGasPurchaseOrderDetailBean.getCreateTime()).append("\n\n")
                .append("卡号：").append(mGasPurchaseOrderDetailBean.getCardId()).append("\n")
                .append("合同号：").append(mGasPurchaseOrderDetailBean.getVertrag()).append("\n")
                .append("7".equals(mGasPurchaseOrderDetailBean.getOrderStatus()) ? "退气" : "售气").append("量：").append(mGasPurchaseOrderDetailBean.getOrderGas()).append("立方").append("\n")
                .append(getGasPriceList(mGasPurchaseOrderDetailBean)).append("\n\n")
                .append("上次余额：").append(mGasPurchaseOrderDetailBean.getSapBalance()).append("元").append("\n")
                .append("应缴金额：").append(mGasPurchaseOrderDetailBean.getPayableMoney()).append("元").append("\n")
                .append("实缴金额：").append(mGasPurchaseOrderDetailBean.getPaidMoney()).append("元").append("\n")
                .append("本次余额：").append(TextUtils.isEmpty(mGasPurchaseOrderDetailBean.getCurrentMoney()) ? "0" : mGasPurchaseOrderDetailBean.getCurrentMoney()).append("元").append("\n\n")
                .append("收费人：").append(mGasPurchaseOrderDetailBean.getEmpName()).append("\n")
                .append("收费人电话：").append(mGasPurchaseOrderDetailBean.getEmpPhone()).append("\n\n")
                .append("此凭条不作为报销凭证，需开发票请一个月内到示例能源营业厅开具");

        // The company name is the first title while the second title and bottom text are empty, so
        // the layout gets a blank big line and no extra divider section; the footer joins the
        // service line and the company name.
        sendPrintData(gasBuilder.toString(), mGasPurchaseOrderDetailBean.getCompanyName(), "",
                "", "感谢您使用示例能源，客服电话：400-000-0000\n" + mGasPurchaseOrderDetailBean.getCompanyName(), false);
    }

    private String getGasPriceList(GasPurchaseOrderDetailBean mGasPurchaseOrderDetailBean) {
        StringBuffer gasBuffer = new StringBuffer();
        // Each ladder entry adds a line that starts with a newline, so the first entry sits on its
        // own line below the quantity; an empty list adds nothing.
        List<GasCostDetailedBean> gasList = mGasPurchaseOrderDetailBean.getLadders();
        for (GasCostDetailedBean gasBean : gasList) {
            gasBuffer.append("\n").append(gasBean.getGasPriceName()).append("：").append(gasBean.getGasPrice())
                    .append("元，气量：").append(gasBean.getGasVolume()).append("方,金额").append(gasBean.getGasPrice()).append("元");
        }
        return gasBuffer.toString();
    }
}
