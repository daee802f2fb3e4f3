/*
 * Extends a work order record with display fields (status name, date title, visit time text,
 * second visit flag, remind reason), money totals as BigDecimal, a special audit state and a bound
 * sporadic sale order number. Some getters build text on demand: the expected visit and end times
 * are formatted from inherited dates with DateUtils, and two device check getters map inherited
 * status and result codes to display labels through nested switches. These derived getters have no
 * fields or setters of their own, so each call reflects the inherited values at that moment.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.util.DateUtils;

import java.math.BigDecimal;

public class EmpSvcWorkOrderPo extends SvcWorkOrderPo {

    /**
     * 工单状态名称
     */
    private String orderStatusName;

    /**
     * 零星销售绑定工单编号
     */
    private String sporadicSaleBindWorkOrderNo;

    /**
     * 日期标题
     */
    private String dateTitle;

    /**
     * 上门时间段显示
     */
    private String bookTimeDis;

    /**
     * 二次上门标识
     */
    private String secondOrderFlag;

    /**
     * 应收总额
     */
    private BigDecimal countTotal;

    /**
     * 应收已打折总额
     */
    private BigDecimal receivableTotal;

    /**
     * 应收源总额
     */
    private BigDecimal receivableOriginalTotal;

    /**
     * 已收项
     */
    private BigDecimal paidTotal;

    /**
     * 专项审核状态
     */
    private Integer specialAuditState;

    /**
     * 提醒原因
     */
    private String remindReason;

    /**
     * @return Returns the orderStatusName.
     */
    public String getOrderStatusName() {
        return orderStatusName;
    }

    /**
     * @param value The orderStatusName to set.
     */
    public void setOrderStatusName(String value) {
        this.orderStatusName = value;
    }

    /**
     * @return the sporadicSaleBindWorkOrderNo
     */
    public String getSporadicSaleBindWorkOrderNo() {
        return sporadicSaleBindWorkOrderNo;
    }

    /**
     * @param sporadicSaleBindWorkOrderNo the sporadicSaleBindWorkOrderNo to set
     */
    public void setSporadicSaleBindWorkOrderNo(String sporadicSaleBindWorkOrderNo) {
        this.sporadicSaleBindWorkOrderNo = sporadicSaleBindWorkOrderNo;
    }

    /**
     * @return Returns the dateTitle.
     */
    public String getDateTitle() {
        return dateTitle;
    }

    /**
     * @param dateTitle The dateTitle to set.
     */
    public void setDateTitle(String dateTitle) {
        this.dateTitle = dateTitle;
    }

    /**
     * @return Returns the bookTimeDis.
     */
    public String getBookTimeDis() {
        return bookTimeDis;
    }

    /**
     * @param value The bookTimeDis to set.
     */
    public void setBookTimeDis(String value) {
        this.bookTimeDis = value;
    }

    /**
     * @return Returns the secondOrderFlag.
     */
    public String getSecondOrderFlag() {
        return secondOrderFlag;
    }

    /**
     * @param value The secondOrderFlag to set.
     */
    public void setSecondOrderFlag(String value) {
        this.secondOrderFlag = value;
    }

    /**
     * 应收总额
     *
     * @return the countTotal
     */
    public BigDecimal getCountTotal() {
        return countTotal;
    }

    /**
     * setter method
     *
     * @param value the countTotal to set
     */
    public void setCountTotal(BigDecimal value) {
        this.countTotal = value;
    }

    /**
     * 应收已打折总额
     *
     * @return the receivableTotal
     */
    public BigDecimal getReceivableTotal() {
        return receivableTotal;
    }

    /**
     * setter method
     *
     * @param value the receivableTotal to set
     */
    public void setReceivableTotal(BigDecimal value) {
        this.receivableTotal = value;
    }

    /**
     * 已收项
     *
     * @return the paidTotal
     */
    public BigDecimal getPaidTotal() {
        return paidTotal;
    }

    /**
     * setter method
     *
     * @param value the paidTotal to set
     */
    public void setPaidTotal(BigDecimal value) {
        this.paidTotal = value;
    }

    /**
     * 预约上门时间
     *
     * @return the expectVisitTime
     */
    public String getExpectVisitTime() {
        // Formats getEmpExpectVisitTime with DateUtils.hhmmPattern on every call; there is no
        // setter, so change the inherited time to change this result.
        return DateUtils.format(getEmpExpectVisitTime(), DateUtils.hhmmPattern);
    }


    /**
     * 预约离开时间
     *
     * @return the expectEndTime
     */
    public String getExpectEndTime() {
        return DateUtils.format(getEmpExpectEndTime(), DateUtils.hhmmPattern);
    }


    /**
     * 预约上门耗时
     *
     * @return the expectServiceTimeConsuming
     */
    public String getExpectServiceTimeConsuming() {
        // Formats the visit and end times separately and joins them with " - "; if they format as
        // A and B, the result is "A - B".
        return DateUtils.format(getEmpExpectVisitTime(), DateUtils.hhmmPattern)
                + " - "
                + DateUtils.format(getEmpExpectEndTime(), DateUtils.hhmmPattern);
    }

    /**
     * Kept separately from receivableTotal; nothing here computes one from the other, or from
     * countTotal and paidTotal.
     */
    public BigDecimal getReceivableOriginalTotal() {
        return receivableOriginalTotal;
    }

    public void setReceivableOriginalTotal(BigDecimal receivableOriginalTotal) {
        this.receivableOriginalTotal = receivableOriginalTotal;
    }

    /**
     * Stored as an Integer, so it is null when never set.
     */
    public Integer getSpecialAuditState() {
        return specialAuditState;
    }

    public void setSpecialAuditState(Integer specialAuditState) {
        this.specialAuditState = specialAuditState;
    }

    public String getRemindReason() {
        return remindReason;
    }

    public void setRemindReason(String remindReason) {
        this.remindReason = remindReason;
    }

    /**
     * 安全阀设备检测结果显示
     */
    public String getDeviceCheckResultStr() {
        // A switch on a String throws NullPointerException if getAiSafetyValveStatus returns null,
        // so the status must be set before this method is called.
        switch (getAiSafetyValveStatus()) {
            case "1":
                // Only status "1" looks at the check result, and that result must not be null
                // either. For example, status "1" with result "2" gives the failing label, while
                // status "3" gives the alarm label whatever the result is.
                switch (getAiSafetyValveCheckResult()) {
                    case "1":
                        return "合格";
                    case "2":
                        return "不合格";
                    case "3":
                        return "复检";
                    case "4":
                        return "安检报告下发失败";
                    case "5":
                        return "已检测";
                    default:
                        // Unknown result codes fall back to "--", the same text returned for an
                        // unknown status.
                        return "--";
                }
            case "2":
                return "设备离线";
            case "3":
                return "设备报警";
            case "4":
                return "设备故障";
            default:
                return "--";
        }
    }

    /**
     * 立管设备检测结果显示
     */
    public String getRiserDeviceCheckResultStr() {
        // These codes differ from the safety valve mapping. Here "2" means device fault and "3"
        // means offline, whereas getDeviceCheckResultStr maps "2" to offline and "4" to fault; "0"
        // means awaiting activation. The status must not be null.
        switch (getAiRiserValveStatus()) {
            case "0":
                return "待激活";
            case "1":
                // The result is read only when the status is "1". For example, status "1" with
                // result "0" gives the in-progress label, and result "4" gives cancelled here but
                // the report failure label in the safety valve mapping.
                switch (getAiRiserValveCheckResult()) {
                    case "0":
                        return "安检中";
                    case "1":
                        return "合格";
                    case "2":
                        return "不合格";
                    case "3":
                        return "复检";
                    case "4":
                        return "取消";
                    case "5":
                        return "失败";
                    default:
                        return "--";
                }
            case "2":
                return "设备故障";
            case "3":
                return "设备离线";
            case "4":
                return "设备注销";
            case "5":
                return "设备报警";
            default:
                return "--";
        }
    }
}
