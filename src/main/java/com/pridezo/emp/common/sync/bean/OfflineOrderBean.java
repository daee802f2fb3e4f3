/*
 * Carries one offline order in fields with snake_case names, alongside a few camelCase ones such
 * as contractNo and orderSource. All accessors store and return values unchanged except
 * setOrder_status, which rewrites numeric status codes into display text before storing them.
 * Because order_status is also a public field, a direct write bypasses that mapping, and
 * getOrder_status then returns the raw value. The time fields are boxed Longs and the paid amount
 * is kept as text, so null and unparsed values pass straight through.
 */
package com.pridezo.emp.common.sync.bean;

import android.text.TextUtils;

public class OfflineOrderBean {

    /**
     * 合同号
     */
    private String contractNo;

    /**
     * 串销单状态
     */
    private String deliverySaleOrderStatus;

    /**
     * 上下楼订单状态
     */
    private String allToScatteredStatus;
    /**
     * 订单来源
     */
    private Integer orderSource;
    /**
     * 订单状态
     * 7已完成 1待处理 2进行中 5已暂停
     */
    public String order_status;

    /**
     * 第三方订单号
     **/
    public String thirdOrderNo;

    /**
     * 支付类型
     * tick 票 card 卡 cash 现金
     */
    public String pay_type;

    /**
     * 实收金额
     */
    public String paid_money;

    /**
     * 服务名称
     */
    public String service_class_name;

    /**
     * 订单预约开始时间
     */
    public Long book_start_time;

    /**
     * 订单完成时间
     */
    public Long book_end_time;

    /**
     * 任务类型
     * HFY :回访，RCJL :日常巡检，CSBJ :超时报警，DBA :低压报警，租赁户抄表任务：RZHCB，非租赁户抄表任务：FZHCB，注销任务：ZHZX，其余是安检工单的任务类型，
     */
    public String task_type;

    /**
     * 服务地址
     */
    public String serve_addr;

    /**
     * 任务开始时间
     */
    public Long task_start_time;

    /**
     * 任务结束时间
     */
    public Long task_end_time;

    /**
     * 工单ID 或者 抄表/注销工单 id
     */
    private Integer work_order_id;

    private Integer user_level_task_detail_id;

    private String work_order_no;

    private String company_code_no;
    /**
     * 是否打印标识，默认false（只有工单所有抄表数据都有打印票信息才会返回true）
     */
    private boolean isPrintTicket = false;

    /**
     * 租户地址编码 IS balanceStatus为OLD_METER_PRE_PAY、NEW_METER_PRE_PAY时传递
     */
    private String house_property_id;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getDeliverySaleOrderStatus() {
        return deliverySaleOrderStatus;
    }

    public void setDeliverySaleOrderStatus(String deliverySaleOrderStatus) {
        this.deliverySaleOrderStatus = deliverySaleOrderStatus;
    }

    public String getAllToScatteredStatus() {
        return allToScatteredStatus;
    }

    public void setAllToScatteredStatus(String allToScatteredStatus) {
        this.allToScatteredStatus = allToScatteredStatus;
    }

    public Integer getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(Integer orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * Returns whatever was stored, so callers may see text such as 已完成 or a raw code such as "2".
     */
    public String getOrder_status() {
        return order_status;
    }

    /**
     * Only non-empty, all-digit input is mapped: "7" and "6" become 已完成, "8" becomes 已取消, and
     * other codes such as "1" stay as digits. Null, empty input or text such as 进行中 is stored as
     * given. A digit string beyond int range, such as "99999999999", makes parseInt throw
     * NumberFormatException, and nothing is stored.
     */
    public void setOrder_status(String order_status) {
        if (!TextUtils.isEmpty(order_status) && TextUtils.isDigitsOnly(order_status)) {
            int orderStatus = Integer.parseInt(order_status);
            if (orderStatus == 7 || orderStatus == 6) { //6终止 == 已完成
                order_status = "已完成";
            }
            if (orderStatus == 8) {
                order_status = "已取消";
            }
        }
        // The parameter was reassigned in place, so this stores either the mapped text or the
        // original string.
        this.order_status = order_status;
    }

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPaid_money() {
        return paid_money;
    }

    /**
     * The amount stays a String and is never parsed here.
     */
    public void setPaid_money(String paid_money) {
        this.paid_money = paid_money;
    }

    public String getService_class_name() {
        return service_class_name;
    }

    public void setService_class_name(String service_class_name) {
        this.service_class_name = service_class_name;
    }

    public Long getBook_start_time() {
        return book_start_time;
    }

    /**
     * Boxed Long, so an unset start time reads as null rather than 0.
     */
    public void setBook_start_time(Long book_start_time) {
        this.book_start_time = book_start_time;
    }

    public Long getBook_end_time() {
        return book_end_time;
    }

    public void setBook_end_time(Long book_end_time) {
        this.book_end_time = book_end_time;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getServe_addr() {
        return serve_addr;
    }

    public void setServe_addr(String serve_addr) {
        this.serve_addr = serve_addr;
    }

    public Long getTask_start_time() {
        return task_start_time;
    }

    public void setTask_start_time(Long task_start_time) {
        this.task_start_time = task_start_time;
    }

    public Long getTask_end_time() {
        return task_end_time;
    }

    public void setTask_end_time(Long task_end_time) {
        this.task_end_time = task_end_time;
    }

    public Integer getWork_order_id() {
        return work_order_id;
    }

    public void setWork_order_id(Integer work_order_id) {
        this.work_order_id = work_order_id;
    }

    public Integer getUser_level_task_detail_id() {
        return user_level_task_detail_id;
    }

    public void setUser_level_task_detail_id(Integer user_level_task_detail_id) {
        this.user_level_task_detail_id = user_level_task_detail_id;
    }

    public String getWork_order_no() {
        return work_order_no;
    }

    public void setWork_order_no(String work_order_no) {
        this.work_order_no = work_order_no;
    }

    public String getCompany_code_no() {
        return company_code_no;
    }

    public void setCompany_code_no(String company_code_no) {
        this.company_code_no = company_code_no;
    }

    /**
     * A primitive boolean, so this never returns null; it stays false until setPrintTicket(true)
     * is called.
     */
    public boolean isPrintTicket() {
        return isPrintTicket;
    }

    public void setPrintTicket(boolean printTicket) {
        isPrintTicket = printTicket;
    }

    public String getHouse_property_id() {
        return house_property_id;
    }

    /**
     * The balanceStatus condition named on the field is not checked here; any value, including
     * null, is stored.
     */
    public void setHouse_property_id(String house_property_id) {
        this.house_property_id = house_property_id;
    }
}
