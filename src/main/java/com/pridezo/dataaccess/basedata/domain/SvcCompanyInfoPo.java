/*
 * Holds one tenant's settings: identity, city and data version, plus a set of string flags for
 * automation, staff reductions, rounding, customer type, staff bans on cancel, time change and
 * reassignment, master data creation and on-demand electronic invoices. Every flag is stored as a
 * String exactly as set, with no parsing, defaults or checks. Code reading a flag must therefore
 * handle null and compare exact text, for example "1".equals(getEmpBanCancelFlag()), which treats
 * a null flag the same as "not banned".
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

public class SvcCompanyInfoPo extends BasePo {

    private static final long serialVersionUID = 1L;
    /**
     * 表名
     **/
    public final static String TABLE_NAME = "svc_company_info";
    /**
     * 别名
     **/
    public final static String TABLE_ALIAS = "SvcCompanyInfoPoextends";
    /**
     * 租户ID
     **/
    private String companyId;
    /**
     * 租户名
     **/
    private String companyName;
    /**
     * 租户代码
     **/
    private String companyCodeNo;
    /**
     * 城市ID
     **/
    private String cityId;
    /**
     * 是否允许自动化下单
     **/
    private String standardFieldService;
    /**
     * 城市基础数据版本
     **/
    private String cityBasicDataVersion;
    /**
     * 0 有人员减免，1无人员减免
     **/
    private String empReduction;
    /**
     * 0 不用四舍五入，1需要四舍五入
     **/
    private String round;
    /**
     * 客户属性'S':存量客户, 'C':子客户, 'R':共建客户, 'T':旧共建客户, 'N':新共建客户, 'Z':子共建客户
     **/
    private String isTheirCompany;
    /**
     * 人员禁止（1:禁止取消订单，0：解除禁止取消订单）
     **/
    private String empBanCancelFlag;
    /**
     * 人员禁止（1:禁止变更预约时间，0：解除禁止变更预约时间）
     **/
    private String empBanChangeFlag;
    /**
     * 人员禁止（1:禁止重新指派，0：解除禁止重新指派）
     **/
    private String empBanReassignmentFlag;
    /**
     * 是否创建主数据
     **/
    private String createMasterData;
    /**
     * 租户是否需要按需开电子发票
     */
    private String electronicInvoiceOnDemandFlag;

    /**
     * A flag held as an unchecked String. No allowed values are enforced here.
     */
    public String getElectronicInvoiceOnDemandFlag() {
        return electronicInvoiceOnDemandFlag;
    }

    public void setElectronicInvoiceOnDemandFlag(String electronicInvoiceOnDemandFlag) {
        this.electronicInvoiceOnDemandFlag = electronicInvoiceOnDemandFlag;
    }

    /**
     * The single-letter customer codes listed on the field (S, C, R, T, N, Z) are not checked. Any
     * string, including lowercase or longer text, is stored as given.
     */
    public String getIsTheirCompany() {
        return isTheirCompany;
    }

    public void setIsTheirCompany(String isTheirCompany) {
        this.isTheirCompany = isTheirCompany;
    }

    public String getStandardFieldService() {
        return standardFieldService;
    }

    public void setStandardFieldService(String standardFieldService) {
        this.standardFieldService = standardFieldService;
    }

    /**
     * Per the field note, "1" forbids staff from cancelling orders and "0" lifts the ban. Only the
     * exact text matters, so " 1" or a null value is neither.
     */
    public String getEmpBanCancelFlag() {
        return empBanCancelFlag;
    }

    public void setEmpBanCancelFlag(String empBanCancelFlag) {
        this.empBanCancelFlag = empBanCancelFlag;
    }

    /**
     * The tenant ID is a String here, while SvcCityServiceClassFinancePo holds companyId as an
     * Integer.
     */
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCodeNo() {
        return companyCodeNo;
    }

    public void setCompanyCodeNo(String companyCodeNo) {
        this.companyCodeNo = companyCodeNo;
    }

    /**
     * The city ID is a String. It matches the String cityId in SvcHiddenDangerContentPo.
     */
    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityBasicDataVersion() {
        return cityBasicDataVersion;
    }

    public void setCityBasicDataVersion(String cityBasicDataVersion) {
        this.cityBasicDataVersion = cityBasicDataVersion;
    }

    /**
     * The codes run in the opposite sense to round: here "0" means there is a staff reduction and
     * "1" means none, while for round "1" means rounding is needed.
     */
    public String getEmpReduction() {
        return empReduction;
    }

    public void setEmpReduction(String empReduction) {
        this.empReduction = empReduction;
    }

    /**
     * Per the field note, "0" means no rounding and "1" means rounding is needed. This class only
     * stores the flag and does no rounding itself.
     */
    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    /**
     * Per the field note, "1" forbids changing the appointment time and "0" lifts the ban. The
     * value is stored unchecked.
     */
    public String getEmpBanChangeFlag() {
        return empBanChangeFlag;
    }

    public void setEmpBanChangeFlag(String empBanChangeFlag) {
        this.empBanChangeFlag = empBanChangeFlag;
    }

    /**
     * Per the field note, "1" forbids reassignment and "0" lifts the ban. The value is stored
     * unchecked.
     */
    public String getEmpBanReassignmentFlag() {
        return empBanReassignmentFlag;
    }

    public void setEmpBanReassignmentFlag(String empBanReassignmentFlag) {
        this.empBanReassignmentFlag = empBanReassignmentFlag;
    }

    /**
     * A String flag with no enforced values, and null until set.
     */
    public String getCreateMasterData() {
        return createMasterData;
    }

    public void setCreateMasterData(String createMasterData) {
        this.createMasterData = createMasterData;
    }
}
