/*
 * Holds a longitude and a latitude as BigDecimal, which can be set one at a time or together.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.base.domain.BasePo;
import java.math.BigDecimal;

/**
 * 工单服务地点的经纬度
 */
public class OrderServiceLocation extends BasePo {

    private static final long serialVersionUID = 1L;

    private BigDecimal longitude;
    private BigDecimal latitude;

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    /**
     * Reflective creation such as CursorUtils.mapToBean calls clazz.newInstance(), which needs
     * this no-arg constructor.
     */
    public OrderServiceLocation() {
    }

    /**
     * Takes longitude first, then latitude; swapping them still compiles, since both are
     * BigDecimal.
     */
    public OrderServiceLocation(BigDecimal longitude, BigDecimal latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

}
