/*
 * Wraps one public, mutable list of MaterialStockBean entries, which stays null until assigned.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

//仓库物资列表返回实体
public class MaterialListEntity implements Serializable{

    public List<MaterialStockBean> stockList;

}
