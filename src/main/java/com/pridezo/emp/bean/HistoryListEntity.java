/*
 * Exposes the history order records as a public list field that stays null until assigned.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.basedata.domain.HistoryOrderInfoPro;

import java.io.Serializable;
import java.util.List;

/**
 * 历史订单分页数据对象
 */
public class HistoryListEntity implements Serializable {

    public List<HistoryOrderInfoPro> list;
}
