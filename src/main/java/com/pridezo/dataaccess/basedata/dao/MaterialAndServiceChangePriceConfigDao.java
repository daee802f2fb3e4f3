/*
 * Looks up the price-change configuration in force right now for a material or a service item, and
 * returns the first matching row or null. Each query computes s and e, the seconds from now to the
 * window's start and end, and keeps rows with s <= 0 and e >= 0, meaning the window contains the
 * present moment. Company and item ids narrow the search only when they are non-empty. Matching
 * rows are mapped to the table's PO class through CursorUtils.mapToBean.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.MaterialChangePriceConfigPo;
import com.pridezo.dataaccess.basedata.domain.ServiceItemChangePriceConfigPo;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public class MaterialAndServiceChangePriceConfigDao extends BaseDao {

    public MaterialAndServiceChangePriceConfigDao(Context context) {
        super(context);
    }

    public MaterialChangePriceConfigPo findMaterialOneData(String companyId, String materialId) {
        // Returns null only when both ids are empty. If only one id is given, the search uses that
        // id alone, so a company id by itself yields any current material config of that company.
        if (TextUtils.isEmpty(materialId) && TextUtils.isEmpty(companyId)) {
            return null;
        }
        List<String> args = new ArrayList<String>();
        // valid_start_time/1000 turns stored milliseconds into seconds, to compare with
        // strftime('%s'), the current Unix time. For a start of 5000000 ms with now at 5600 s, s =
        // 5000 - 5600 = -600, so the window has begun. e >= 0 means the end has not yet passed.
        String sql = "select * " +
                " , valid_start_time/1000 - strftime('%s',datetime('now')) s " +
                " , valid_end_time/1000 - strftime('%s',datetime('now')) e " +
                " from material_change_price_config" +
                " where 1=1 ";
        // SQLite lets this WHERE clause refer to the select aliases s and e.
        sql += " and s <= 0 and e >= 0 ";

        if (!TextUtils.isEmpty(companyId)) {
            sql += " and company_id = ? ";
            args.add(companyId);
        }
        if (!TextUtils.isEmpty(materialId)) {
            sql += " and material_id = ? ";
            args.add(materialId);
        }
        List<MaterialChangePriceConfigPo> materialChangePriceConfigPo = DBUtil.doQueryList(this.getWritableDatabase(), sql, args.toArray(new String[0]),
                new RowHandler<MaterialChangePriceConfigPo>() {
                    @Override
                    public MaterialChangePriceConfigPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(MaterialChangePriceConfigPo.class, cursor,true);
                    }
                });
        // No ORDER BY is given, so when several configs are current, the row returned depends on
        // SQLite's scan order.
        if (materialChangePriceConfigPo != null && materialChangePriceConfigPo.size() > 0) {
            return materialChangePriceConfigPo.get(0);
        }
        return null;
    }

    /**
     * The same lookup, but against the insurance window, and limited further to insurance_stat
     * equal to 2. The id guard and the first-row choice match findMaterialOneData.
     */
    public MaterialChangePriceConfigPo findMaterialMaintenanceData(String companyId, String materialId) {
        if (TextUtils.isEmpty(materialId) && TextUtils.isEmpty(companyId)) {
            return null;
        }
        List<String> args = new ArrayList<String>();
        String sql = "select * " +
                " , insurance_valid_start_time/1000 - strftime('%s',datetime('now')) s " +
                " , insurance_valid_end_time/1000 - strftime('%s',datetime('now')) e " +
                " from material_change_price_config" +
                " where 1=1 ";
        sql += " and s <= 0 and e >= 0 and insurance_stat == 2";

        if (!TextUtils.isEmpty(companyId)) {
            sql += " and company_id = ? ";
            args.add(companyId);
        }
        if (!TextUtils.isEmpty(materialId)) {
            sql += " and material_id = ? ";
            args.add(materialId);
        }
        List<MaterialChangePriceConfigPo> materialChangePriceConfigPo = DBUtil.doQueryList(this.getWritableDatabase(), sql, args.toArray(new String[0]),
                new RowHandler<MaterialChangePriceConfigPo>() {
                    @Override
                    public MaterialChangePriceConfigPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(MaterialChangePriceConfigPo.class, cursor,true);
                    }
                });
        if (materialChangePriceConfigPo != null && materialChangePriceConfigPo.size() > 0) {
            return materialChangePriceConfigPo.get(0);
        }
        return null;
    }


    public ServiceItemChangePriceConfigPo findServiceOneData(String companyId, String serviceItemId) {

        // The service item id is required here, while companyId stays optional.
        if (TextUtils.isEmpty(serviceItemId)) {
            return null;
        }
        List<String> args = new ArrayList<String>();
        String sql = "select * " +
                " , valid_start_time/1000 - strftime('%s',datetime('now')) s " +
                " , valid_end_time/1000 - strftime('%s',datetime('now')) e " +
                " from service_item_change_price_config" +
                " where 1=1 ";
        sql += " and s <= 0 and e >= 0 ";

        if (!TextUtils.isEmpty(companyId)) {
            sql += " and company_id = ? ";
            args.add(companyId);
        }
        // Always true at this point, given the guard at the top, so the query always filters on
        // the item.
        if (!TextUtils.isEmpty(serviceItemId)) {
            sql += " and service_item_id = ? ";
            args.add(serviceItemId);
        }
        List<ServiceItemChangePriceConfigPo> serviceItemChangePriceConfigPo = DBUtil.doQueryList(this.getWritableDatabase(), sql, args.toArray(new String[0]),
                new RowHandler<ServiceItemChangePriceConfigPo>() {
                    @Override
                    public ServiceItemChangePriceConfigPo handler(Cursor cursor) throws Exception {
                        return CursorUtils.mapToBean(ServiceItemChangePriceConfigPo.class, cursor,true);
                    }
                });
        if (serviceItemChangePriceConfigPo != null && serviceItemChangePriceConfigPo.size() > 0) {
            return serviceItemChangePriceConfigPo.get(0);
        }
        return null;
    }

}
