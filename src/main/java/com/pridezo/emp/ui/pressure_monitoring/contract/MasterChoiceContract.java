/*
 * Pairs the view and presenter of a community-and-building picker. getCommunityData returns its
 * matches directly, while getBuildingData and onSubmit answer later through refreshBuilding and
 * getUserCount on the view. onSubmit receives the chosen communities and buildings as maps whose
 * values are the picked items.
 */
package com.pridezo.emp.ui.pressure_monitoring.contract;

import com.pridezo.emp.base.BaseView;
import com.pridezo.emp.ui.pressure_monitoring.bean.MasterChoiceItemBean;
import com.pridezo.emp.ui.pressure_monitoring.bean.MasterDataBean;

import java.util.List;
import java.util.Map;

public class MasterChoiceContract {
     public interface View extends BaseView {
         /**
          * 获取楼栋
          */
         void refreshBuilding(List<MasterChoiceItemBean> lsit);

         /**
          * 获取选对用户数
          * @param item
          */
         void getUserCount(MasterDataBean item);

     }

    public interface Presenter {

        /**
         * 获取社区
         *
         * @return
         */
        List<MasterChoiceItemBean> getCommunityData(String query);

        /**
         * 获取楼栋
         */
        void getBuildingData(String communityId);

        /**
         * 提交
         */
         void onSubmit(Map<String, MasterChoiceItemBean> communityItems,Map<String, MasterChoiceItemBean> buildingItems);


     }

}
