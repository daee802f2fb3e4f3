package com.pridezo.emp.common.acquisition;

/**
 * 数据采集抽象工厂
 */
public abstract class DataAcquisitionFactory {

    /**
     * 创建数据采集
     */
    public abstract IDataAcquisition creatDataAcquisition();
}
