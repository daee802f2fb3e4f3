/*
 * Pulls material stock from the server and stores it locally, as a singleton that runs at most one
 * pull at a time. update starts a background thread unless one is already marked as running. The
 * thread first checks for local material-used rows and stops if any exist. Otherwise it reads
 * either company-and-material data or the stock inventory, depending on many-company mode, and
 * sends both as JSON to the pull endpoint. The reply is written back through the material service.
 * isUpadeting is set in update and cleared by the thread or by either request callback.
 * updateDataByTime throttles update with a timestamp kept in shared preferences.
 */
package com.pridezo.emp.common.sync;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.material.domain.EmpSvcStationStorageBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class MaterialUpdateRequest {

    /**
     * Shared-preferences key that holds the wall-clock time of the last timed pull.
     */
    private String mSpKey = "sp_maiterial_update";
    /**
     * Minimum gap in milliseconds between timed pulls: 21600000 / 3600000 = 6 hours.
     */
    private long mUpdateTime = 21600000L;
    /**
     * Seconds the worker counts down before it starts; it is only ever read here, so it stays 0
     * and the wait loop is skipped.
     */
    private long mDelayUpdateTime = 0;
    private boolean isNeedUpdate = false;
    /**
     * True from the moment update starts a thread until that run ends, and it blocks any second
     * concurrent run.
     */
    private boolean isUpadeting = false;

    private static volatile MaterialUpdateRequest instance;
    private IEmpMaterialService mIEmpMaterialService = (IEmpMaterialService) ServiceFactory.getService(EmpMaterialServiceImpl.class);
    private SyncOrderUploadService syncOrderUploadService = (SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
    private SvcCompanyInfoService mSvcCompanyInfoService = (SvcCompanyInfoService) ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
    private IMeterInfoService mIMeterInfoService = (IMeterInfoService) ServiceFactory.getService(MeterInfoServiceImpl.class);

    public static MaterialUpdateRequest getInstance() {
        if (instance == null) {
            synchronized (MaterialUpdateRequest.class) {
                if (instance == null) {
                    instance = new MaterialUpdateRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that two callers cannot both see isUpadeting false and start two threads.
     * The flag is stored even when the call returns early, so update(false) only records that no
     * pull is wanted.
     */
    public synchronized void update(boolean needUpadte) {
        isNeedUpdate = needUpadte;
        if (!(isNeedUpdate && !isUpadeting)) {
            return;
        }
        isUpadeting = true;
        startUpdate();
    }

    /**
     * Despite its name, this changes mUpdateTime, the throttle interval that updateDataByTime
     * uses, and not the start delay.
     */
    public void setDelayUpdateTime(long time) {
        mUpdateTime = time;
    }

    private void startUpdate() {
        Thread updateThrerad = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mDelayUpdateTime > 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mDelayUpdateTime--;
                }
                // Any returned rows end the run without contacting the server. The running flag is
                // cleared so a later update can try again.
                List<MaterialUsedPo> mls = mIMeterInfoService.findList(null);
                if (mls != null && mls.size() > 0) {
                    isUpadeting = false;
                    return;
                }
                List<MaterialStockInventoryPo> materialStockInventories = new ArrayList<>();
                List<EmpSvcStationStorageBean> empSvcStationStorageBeans = new ArrayList<>();
                try {
                    // Only one of the two lists is filled. The other stays empty and its JSON
                    // stays "". If either exception is thrown, both stay empty and both strings
                    // are sent as "".
                    if (BaseApplication.getInstance().isManyCompany()) {
                        empSvcStationStorageBeans = mSvcCompanyInfoService.findSvcCompanyInfoAndMaterial();
                    } else {
                        materialStockInventories = mIEmpMaterialService.getEmpMaterialInventoryByMaterialIdAndLocationId(null);
                    }

                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                String stockTakeBackJson = "";
                if (materialStockInventories != null && materialStockInventories.size() > 0) {
                    stockTakeBackJson = com.alibaba.fastjson2.JSON.toJSONString(materialStockInventories);
                }
                String materialBackJson = "";
                if (empSvcStationStorageBeans != null && empSvcStationStorageBeans.size() > 0) {
                    materialBackJson = com.alibaba.fastjson2.JSON.toJSONString(empSvcStationStorageBeans);
                }
                isNeedUpdate = false;
                // Each callback clears isUpadeting. On success the reply array is parsed and saved
                // along with the current many-company flag.
                HttpRequestHelper.getInstance().getPull_inventory("https://api.sample.example/v1/workBench/material/locationStoragePull", null, "MaterialUpdateRequest", stockTakeBackJson, materialBackJson, new RequestListener() {
                    @Override
                    public void requestSuccess(String apiUrl, String resDatas, String msg) {
                        List<MaterialStockInventoryPo> materialStockList = com.alibaba.fastjson2.JSON.parseArray(resDatas, MaterialStockInventoryPo.class);
                        mIEmpMaterialService.updateMaterialStockInventoryPo(materialStockList,
                                BaseApplication.getInstance().isManyCompany());
                        isUpadeting = false;
                    }

                    @Override
                    public void requestFail(String apiUrl, String resDatas, int errorCode, String msg) {
                        isUpadeting = false;
                    }
                });
            }
        });
        AsynchronousInstrumentation.threadStart(updateThrerad);
    }

    /**
     * With no stored time the default is 0, so the first call always pulls. The new time is saved
     * before update runs, so a call made while a pull is in progress still restarts the 6-hour
     * wait.
     */
    public void updateDataByTime() {

        long lastTime = SpUtil.getLongShareData(mSpKey, 0);
        long currentTIme = System.currentTimeMillis();
        if (currentTIme - lastTime > mUpdateTime) {
            SpUtil.putLongShareData(mSpKey, currentTIme);
            update(true);
        }
    }
}
