/*
 * Groups a work order's service item lines and material lines, both lists starting empty rather
 * than null, plus a list position and channel flag.
 */
package com.pridezo.emp.ui.order.details.bean;

import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 维修的配置明细和需要销售的商品
 */
public class ServiceItemBean implements Serializable{

    /**
     * Fixed id keeps serialized copies readable while fields stay compatible.
     */
    private static final long serialVersionUID = 2532706483781718425L;
	public int workOrderId;
	public List<ServiceItemDetailsItemBean>  serviceItemDetailsItemBeanList = new ArrayList<>();
	public List<EmpSampleMaterialBean> serviceMaterialItemBeanList = new ArrayList<>();

	public int position;
	public boolean hasChannel;
}
