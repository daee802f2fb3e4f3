/*
 * Looks up the gas charging configuration for a user gas type through MdChargeGasConfigDo.
 */
package com.pridezo.bussinesslogic.base.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.base.service.MdChargeGasConfigService;
import com.pridezo.dataaccess.basedata.dao.MdChargeGasConfigDo;
import com.pridezo.dataaccess.basedata.domain.MdChargeGasConfigPo;

import java.util.List;

public class MdChargeGasConfigServiceImpl extends BaseService implements MdChargeGasConfigService {

    private MdChargeGasConfigDo mMdChargeGasConfigDo;

    public MdChargeGasConfigServiceImpl(Context context) {
        super(context);
        mMdChargeGasConfigDo = new MdChargeGasConfigDo(context);
    }

    /**
     * 根据用气类型获取配置
     */
    @Override
    public MdChargeGasConfigPo findInfoByUserGasType(String userGasType) {
        // The Po serves as a query example with only userGasType set; the first row found is
        // returned, null comes back when the DAO gives null or an empty list, and any further
        // matches are ignored.
        MdChargeGasConfigPo gasConfigPo = new MdChargeGasConfigPo();
        gasConfigPo.setUserGasType(userGasType);
        List<MdChargeGasConfigPo> list = mMdChargeGasConfigDo.findList(gasConfigPo);
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }
}
