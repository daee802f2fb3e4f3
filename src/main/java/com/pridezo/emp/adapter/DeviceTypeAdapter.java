/*
 * Feeds equipment types to SingleChoiceAdapter and matches the stored type by exact,
 * case-sensitive dictionary name, not by any id.
 */
package com.pridezo.emp.adapter;

import android.content.Context;

import com.pridezo.bussinesslogic.houseinfo.po.EquipmentTypePo;

/**
 * 设备类型单选列表：与 type 同名的类型高亮并打勾
 */
public class DeviceTypeAdapter extends SingleChoiceAdapter<EquipmentTypePo> {

    private String type;

    public DeviceTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(EquipmentTypePo item) {
        return item.getDictName();
    }

    @Override
    protected boolean isChosen(EquipmentTypePo item) {
        return type != null && type.equals(item.getDictName());
    }

    /**
     * Stores the name without redrawing; a null value leaves every row unmarked.
     */
    public void setType(String type) {
        this.type = type;
    }
}
