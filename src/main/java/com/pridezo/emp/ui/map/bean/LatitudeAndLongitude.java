/*
 * Holds one map point: a house property position with its coordinates, a type, a count and the
 * record it was built from. One constructor builds it from a work order. The other builds it from
 * a level task detail plus the house property that supplies the coordinates. The user's own
 * position travels with it as a nested MyLoocationBean, while distance and estimated travel time
 * stay at zero until set from outside. It goes through Java serialization together with its nested
 * bean, which also needs every non-null referenced record to be serializable.
 */
package com.pridezo.emp.ui.map.bean;

import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;

import java.io.Serializable;

public class LatitudeAndLongitude implements Serializable {

    private String commpid;// 房产ID
    /**
     * Set by the caller in both constructors; nothing here limits it to a fixed set of values.
     */
    private int type;
    private Double latitude;
    private Double longitude;
    /**
     * Public and set by neither constructor, so it stays 0 unless a caller writes it directly.
     */
    public int fangchanNumber = 0;//小区房产总数
    private int number;//小区内工单数

    private String Community;    //小区名称
    private Integer workOrderId;    //工单编号


    /**
     * Starts at 0 and changes only through setTypeMaker.
     */
    private int typeMaker = 0;

    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    private SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;//level 数据

    private EmpHousePropertyPo housePropertyPo;  //level 经纬度要用到

    // 我的坐标
    private MyLoocationBean myLoocationBean;

    private float gongli = 0;//我的坐标与point的距离

    private long timeMiao = 0;//预估到达耗时  单位 秒





    /**
     * Work order path: the property id, community, work order id and coordinates all come from the
     * order, and mnumber is stored as the count. The order's latitude and longitude go through
     * toString and then Double.valueOf, so they must be non-null and hold numeric text. For
     * example, text "31.23" becomes 31.23; otherwise construction throws.
     */
    public LatitudeAndLongitude(EmpSvcWorkOrderPo mEmpSvcWorkOrderPo, MyLoocationBean mMyLoocationBean, int mtype, int mnumber) {
        this.empSvcWorkOrderPo = mEmpSvcWorkOrderPo;
        this.myLoocationBean = mMyLoocationBean;
        this.commpid = mEmpSvcWorkOrderPo.getHousePropertyId();
        this.type = mtype;
        this.latitude = Double.valueOf(empSvcWorkOrderPo.getLatitude().toString());
        this.longitude = Double.valueOf(empSvcWorkOrderPo.getLongitude().toString());
        this.number = mnumber;
        this.Community = mEmpSvcWorkOrderPo.getCommunity();
        this.workOrderId = mEmpSvcWorkOrderPo.getWorkOrderId();
    }


    /**
     * Level task path: only the property id comes from the task, while the coordinates come from
     * the house property, so both arguments must be non-null. Here number, Community and
     * workOrderId keep their defaults of 0, null and null.
     */
    public LatitudeAndLongitude(SvcUserLevelTaskDetailBean mSvcUserLevelTaskDetailBean, EmpHousePropertyPo mHousePropertyPo, MyLoocationBean mMyLoocationBean, int mtype) {
        this.svcUserLevelTaskDetailBean = mSvcUserLevelTaskDetailBean;
        this.housePropertyPo = mHousePropertyPo;
        this.commpid = mSvcUserLevelTaskDetailBean.getHousePropertyId();
        this.type = mtype;
        this.latitude = Double.valueOf(housePropertyPo.getLatitude());
        this.myLoocationBean = mMyLoocationBean;
        this.longitude = Double.valueOf(housePropertyPo.getLongitude());
    }


    public int getTypeMaker() {
        return typeMaker;
    }

    public void setTypeMaker(int typeMaker) {
        this.typeMaker = typeMaker;
    }

    public float getGongli() {
        return gongli;
    }

    public void setGongli(float gongli) {
        this.gongli = gongli;
    }

    public long getTimeMiao() {
        return timeMiao;
    }

    public void setTimeMiao(long timeMiao) {
        this.timeMiao = timeMiao;
    }

    /**
     * User's own coordinates, boxed so either one can be null. The fields are public and also have
     * setters, and each point stores the caller's instance by reference. A change to that instance
     * therefore shows in every point that holds it.
     */
    public static class MyLoocationBean implements Serializable {
        public Double latitude;
        public Double longitude;

        public MyLoocationBean(Double mlatitude, Double mlongitude) {
            this.latitude = mlatitude;
            this.longitude = mlongitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }
    }


    public MyLoocationBean getMyLoocationBean() {
        return myLoocationBean;
    }

    /**
     * Replaces only the reference; the caller's bean is not copied.
     */
    public void setMyLoocationBean(MyLoocationBean MyLoocationBean) {
        this.myLoocationBean = MyLoocationBean;
    }


    public SvcUserLevelTaskDetailBean getSvcUserLevelTaskDetailBean() {
        return svcUserLevelTaskDetailBean;
    }

    public void setSvcUserLevelTaskDetailBean(SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean) {
        this.svcUserLevelTaskDetailBean = svcUserLevelTaskDetailBean;
    }


    /**
     * Coordinates can be moved after construction without touching the source record, so the two
     * may then differ.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns null for points built from a work order unless setHousePropertyPo has been called.
     */
    public EmpHousePropertyPo getEmpHousePropertyPo() {
        return housePropertyPo;
    }

    public void setHousePropertyPo(EmpHousePropertyPo housePropertyPo) {
        this.housePropertyPo = housePropertyPo;
    }


    public EmpSvcWorkOrderPo getEmpSvcWorkOrderPo() {
        return empSvcWorkOrderPo;
    }

    public void setEmpSvcWorkOrderPo(EmpSvcWorkOrderPo empSvcWorkOrderPo) {
        this.empSvcWorkOrderPo = empSvcWorkOrderPo;
    }

    public String getCommpid() {
        return commpid;
    }

    public void setCommpid(String commpid) {
        this.commpid = commpid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }


    public String getCommunity() {
        return Community;
    }

    public void setCommunity(String community) {
        Community = community;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }


    /**
     * Prints every field except fangchanNumber and typeMaker. MyLoocationBean has no toString of
     * its own, so it prints in the default class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "LatitudeAndLongitude{" +
                "commpid='" + commpid + '\'' +
                ", type=" + type +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", number=" + number +
                ", Community='" + Community + '\'' +
                ", workOrderId=" + workOrderId +
                ", empSvcWorkOrderPo=" + empSvcWorkOrderPo +
                ", svcUserLevelTaskDetailBean=" + svcUserLevelTaskDetailBean +
                ", housePropertyPo=" + housePropertyPo +
                ", myLoocationBean=" + myLoocationBean +
                ", gongli=" + gongli +
                ", timeMiao=" + timeMiao +
                '}';
    }

    /**
     * Boxed, so these return whatever a setter stored, including null.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
