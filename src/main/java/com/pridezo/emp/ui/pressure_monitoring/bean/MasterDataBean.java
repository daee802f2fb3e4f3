/*
 * Carries the chosen communities and buildings together with the households value;
 * MasterChoicePresenter.onSubmit fills these with the selected items and the raw response string.
 * Both lists start empty rather than null.
 */
package com.pridezo.emp.ui.pressure_monitoring.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MasterDataBean implements Serializable {

    public String                     housePropertyId;
    public String                     households;//查看用户数量
    public List<MasterChoiceItemBean> communitys  = new ArrayList<>();
    public List<MasterChoiceItemBean> buldings    = new ArrayList<>();
    // 是否联动数据
    public boolean isRelationData = false;
}
