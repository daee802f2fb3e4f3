/*
 * Describes one priced service item line: ids and type, quantity, origin, current and activity
 * prices, reduction, channel and role settings.
 */
package com.pridezo.emp.ui.order.details.bean;

public class ServiceItemDetailsItemBean{

	public String companyId;
	public int orderType;
	public int itemId;
    public Integer bussinessDictId;//类型ID
    public String sporadicBusinessFlag;//类型名称
	public String itemName;
	public int quantity;
	//主商品标识 1(主商品) 0(非主商品)
    public int insuranceMark;
	public double originPrice;
    public double curPrice;
	public int empReduction;
	public String reductionDetail;
	public double activityPrice;
	public boolean hasChannel;
    public int service_item_id;
	public int itemClassId;
    public int markStatus;//只读 扫码 可输商品
    public int orderOperationRole;//订单服务内容参数

	public Integer maintenanceChannelId; //维修渠道id
	/**
	 * Boxed, so null means unset, distinct from 0 (no) and 1 (yes).
	 */
	public Integer isThreepartyMerchanCost; //  是否第三方商户费 0否 1 是

}
