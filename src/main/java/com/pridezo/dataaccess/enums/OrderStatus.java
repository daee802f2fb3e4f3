/*
 * Enumerates platform work-order states with codes 1 to 8 and resolves a code to its constant
 * through a map filled at class initialization.
 */
package com.pridezo.dataaccess.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台工单状态
 */
public enum OrderStatus {
    ORDER_PAYING(1,"受理中"), //受理中
    ORDER_SEND(2,"已派工"), //已派工
    ORDER_GOTO(3,"已出发"), //已出发
    ORDER_SERVING(4,"服务中"), //服务中
    ORDER_NOPAY(5,"待支付"), //待支付
    ORDER_NOCOMMENT(6,"已完成未评价"), //已完成待评价
    ORDER_COMPLETED(7,"已完成"),//已完成
    ORDER_CANCLE(8,"已取消");//已取消

	/**
	 * Keyed by code() and populated once by the static block below.
	 */
	static Map<Integer, OrderStatus> orderStatusMap = new HashMap<>();
	
	static{
		OrderStatus[] values = OrderStatus.values();
		for(OrderStatus status : values){
			orderStatusMap.put(status.code(), status);
		}
	}

    // 平台工单状态
    private Integer code;
    // 描述
    private String desc;

    OrderStatus(Integer code) {
        this.code = code;
    }

    OrderStatus(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer code() {
        return this.code;
    }

    public String getDesc() {
		return desc;
	}

	/**
	 * Mutates the shared constant, so every caller sees the new description.
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Returns null for null and for codes outside 1 to 8, such as 9.
	 */
	public static OrderStatus parseOrderState(Integer state){
		return orderStatusMap.get(state);
	}
}
