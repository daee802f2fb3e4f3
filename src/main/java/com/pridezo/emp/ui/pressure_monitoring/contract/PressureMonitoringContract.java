/*
 * Declares the contract between the pressure-monitoring screen and its presenter. The presenter
 * scans for and connects to a Bluetooth instrument by MAC address, loads task-status counts and
 * saves check results, then pushes readings, mode changes, timer text and battery warnings back to
 * the view. Because the presenter extends RequestListener, it also receives the success and
 * failure callbacks of its own HTTP requests.
 */
package com.pridezo.emp.ui.pressure_monitoring.contract;

import android.bluetooth.BluetoothDevice;

import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.emp.base.BaseView;
import com.pridezo.emp.bean.BleDisplaceBean;
import com.pridezo.emp.bean.BleLeakHuntingBean;
import com.pridezo.emp.bean.BleOperatingPressure;
import com.pridezo.emp.bean.BlePresHoldTestEnd;
import com.pridezo.emp.bean.BlePresHoldTestStart;
import com.pridezo.emp.bean.PressureMonitoringReq;
import com.pridezo.emp.ui.pressure_monitoring.bean.MasterDataBean;
import com.pridezo.emp.ui.pressure_monitoring.bean.TaskStatusBean;
import com.pridezo.emp.volley.RequestListener;

import java.util.List;

public interface PressureMonitoringContract {
    /**
     * Screen-side callbacks that the presenter drives. Each decoded instrument reply (LEL, methane
     * volume, operating pressure, hold-test start and end) has its own setter, so the view decides
     * how readings are shown. setStartView is the only method here that returns a value, a boolean
     * produced while handling the hold-test start reply. The timer is driven through two separate
     * calls, one for its text and one for its visibility.
     */
    interface View extends BaseView {
        /**
         * 根据状态设置提交按钮是否可以点击
         */
        void btnSubmitStyle();

        /**
         * 关闭界面
         */
        void finishActivity();

        /**
         * 再点一次退出
         */
        void finishAll();

        /**
         * 未链接指针
         */
        void notConnectUiLogic();

        /**
         * 获取连接
         *
         * @param connect
         */
        void setDeviceConnection(boolean connect);

        /**
         * 请求数据成功，获取各站任务状态主计量表数
         *
         * @param list
         */
        void setTaskStatusData(List<TaskStatusBean> list);

        /**
         * 若没有主计量表2，8，9状态数据时，标识为值为：0
         *
         * @param beanList 1（待安排）2（待初勘）7（重新初勘）8（待复勘）9（待维护）
         */
        void setMasterNumber(List<TaskStatusBean> beanList);

        /**
         * 当前LEL的数据处理
         *
         * @param bean
         */
        void setLelBean(BleLeakHuntingBean.Ch4LelBean bean);

        /**
         * 当前甲烷气原始数据处理
         *
         * @param bean
         */
        void setDisplaceBean(BleDisplaceBean.Ch4VolBean bean);

        /**
         * 管压模式显示当前的管压的数据
         *
         * @param bean
         */
        void setOperatingPressureBean(BleOperatingPressure.PresRunTestBean bean);

        /**
         * 保压测试开始命令返回数据结果，部分数据的提示逻辑处理
         *
         * @param bean
         */
        boolean setStartView(BlePresHoldTestStart.PresHoldStartTestBean bean);

        /**
         * 保压测试结束命令返回的数据结果，部分数据的提示逻辑处理
         *
         * @param bean
         */
        void setEndView(BlePresHoldTestEnd.PresHoldEndTestBean bean);

        /**
         * 返回时将定时器关闭
         */
        void setTvTimerVisibility(int visibility);

        /**
         * 设置时间
         *
         * @param timeString
         */
        void setTvTimer(String timeString);

        /**
         * 设置模式
         *
         * @param model 模式 0管压，1置零，2泄露，3保压 4保压后测试LEL
         */
        void setCurrentMode(int model);

        /**
         * 显示低电量闪烁
         *
         * @param visibility 隐藏|显示
         */
        void setWarningLowBatteryVisibility(Integer visibility);

        /**
         * 展示扫描到的设备列表
         *
         * @param devices 设备
         */
        void showScanDeviceList(List<BluetoothDevice> devices);

    }

    /**
     * Work the screen asks for: Bluetooth scan and connect, remote task-count queries, and saving
     * pressure and hold-pressure results for a house id. The back-press flag and finishToast
     * support the two-press exit, while onDestroy and setTimerCancel serve teardown of the screen
     * and its timer. getmMacAddress hands the current instrument address back to the view.
     */
    interface Presenter extends RequestListener{

        /**
         * 连接仪表
         *
         * @param macAddress 蓝牙地址
         */
        void connectLeDevice(String macAddress);

        /**
         * 扫描仪表
         *
         * @param enable 开关
         */
        void scanLeDevice(final boolean enable);

        /**
         * 获取蓝牙地址
         *
         * @return 蓝牙地址
         */
        String getmMacAddress();

        /**
         * 获取各站任务状态主计量表数
         */
        void getTaskStatusData();

        /**
         * 根据任务状态获取主计量表数
         *
         * @param communityId     小区ID
         * @param personalPlanStateIds
         */
        void getMasterNumberByTaskStatus(String communityId,
                                         String personalPlanStateIds);

        /**
         * 保存压力监测数据
         *
         * @param empMdEquipmentCheckPos 各种状态下数据集合
         * @param equipmentCheckImagePo  图片数据
         */
        void savePressureData(final String houseId,
                              final MasterDataBean empMdEquipmentCheckPos,
                              final EmpMdEquipmentCheckPo equipmentCheckImagePo);

        /**
         * 保存保压检测数据
         *
         * @param equipmentCheckImagePo 保压数据
         */
        void saveHoldPressureDetectionData(final String houseId,
                                           final PressureMonitoringReq equipmentCheckImagePo);

        /**
         * 是否点击返回按钮
         *
         * @param isBackPressed true
         */
        void setIsBackPressed(boolean isBackPressed);

        /**
         * 退出界面之前做两次点按确认
         */
        void finishToast();

        /**
         * 界面销毁
         */
        void onDestroy();

        /**
         * 定时器
         */
        void setTimerCancel();

    }
}
