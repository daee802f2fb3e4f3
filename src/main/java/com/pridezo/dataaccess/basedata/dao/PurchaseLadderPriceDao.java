/*
 * Builds a select over purchase_ladder_price and hands it to the inherited excuteQuery, which
 * returns a list typed by the caller's class. Filters are added only for the probe's ids that are
 * non-null, each as a bound ? parameter. A null probe adds no where clause, so every row is
 * queried.
 */
package com.pridezo.dataaccess.basedata.dao;

import android.content.Context;
import android.util.Log;

import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.domain.PurchaseLadderPricePo;

import java.util.ArrayList;
import java.util.List;

public class PurchaseLadderPriceDao extends BaseDao {

    public PurchaseLadderPriceDao(Context mContext) {
        super(mContext);
    }

    public <T> List<T> findList(Class<T> clazz, PurchaseLadderPricePo purchaseLadderPrice) {

        StringBuffer sb = new StringBuffer();

        sb.append("select * from ").append("purchase_ladder_price");
        List<String> params = new ArrayList<String>();

        if(purchaseLadderPrice != null){
            // The constant true clause lets each optional filter start with and, so the filters
            // can be added in any combination. A probe whose two ids are both null still matches
            // all rows.
            sb.append(" where 1=1 ");

            if(purchaseLadderPrice.getLadderPriceId() != null){
                sb.append(" and ladder_price_id = ? ");
                params.add(purchaseLadderPrice.getLadderPriceId().toString());
            }

            if(purchaseLadderPrice.getCardmeterPurchaseHistoryId() != null){
                sb.append(" and cardmeter_purchase_history_id = ? ");
                params.add(purchaseLadderPrice.getCardmeterPurchaseHistoryId().toString());
            }
        }
        String querySql = sb.toString();
        Log.d(getClass().getMethods().toString(), querySql);
        String[] strings = params.toArray(new String[0]);
        Log.d(getClass().getMethods().toString(), strings.toString());
        return excuteQuery(clazz, querySql, strings);
    }
}
