/*
 * Serves the community-and-building picker. Communities come synchronously from a local
 * customer-info service search, buildings come from an HTTP request and reach the view through
 * refreshBuilding, and submitting asks the server for households of the chosen community and
 * buildings, passing the result to the view in a MasterDataBean. Each list item's id is a string,
 * whatever type the source uses.
 */
package com.pridezo.emp.ui.pressure_monitoring.presenter;

import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;
import com.pridezo.emp.bean.BuldingsNameBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.pressure_monitoring.bean.MasterChoiceItemBean;
import com.pridezo.emp.ui.pressure_monitoring.bean.MasterDataBean;
import com.pridezo.emp.ui.pressure_monitoring.contract.MasterChoiceContract;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MasterChoicePresenter implements MasterChoiceContract.Presenter {

    private MasterChoiceContract.View  mView;
    private ICustomerInfoService iCustomerInfoService;

    public MasterChoicePresenter(MasterChoiceContract.View view) {
         mView = view;
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory
                .getService(CustomerInfoServiceImpl.class);

    }

    @Override
    public List<MasterChoiceItemBean> getCommunityData(String query) {
        List<MasterChoiceItemBean> lsit = new ArrayList<>();
        List<SvcCommunityPo> pos= iCustomerInfoService.searchSvcCommunitys(query);

        for(SvcCommunityPo svcCommunityPo :pos){
            MasterChoiceItemBean masterChoiceItemBean = new MasterChoiceItemBean();
            // The community id's int value is turned into a string, so an id of 12 gives the item
            // id "12".
            masterChoiceItemBean.setItemId("" + svcCommunityPo.getCommunityId().intValue());
            masterChoiceItemBean.setItemName(svcCommunityPo.getCommunityName());
            lsit.add(masterChoiceItemBean);
        }

        return lsit;
    }

    @Override
    public void getBuildingData(String communityId) {
        HttpRequestHelper.getInstance().getBuldingInfo("https://api.example//v1/blueCard/searchBuildings", null,
        "", communityId, "", new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String reqCode) {
                // A null or empty parse result still yields a call with an empty list, and the
                // failure callback does the same, so the view is refreshed with a non-null list on
                // either path.
                List<BuldingsNameBean> list = JsonUtils.json2List(result, BuldingsNameBean.class);
                 List<MasterChoiceItemBean> items = new ArrayList<>();
                if (list != null && list.size() > 0) {

                    for(BuldingsNameBean buldingsNameBean : list){
                        MasterChoiceItemBean masterChoiceItemBean = new MasterChoiceItemBean();
                        masterChoiceItemBean.setItemId(buldingsNameBean.getBuildingCodeId());
                        masterChoiceItemBean.setItemName(buldingsNameBean.getBuildingName());
                        items.add(masterChoiceItemBean);
                    }
                }

                mView.refreshBuilding(items);
            }

            @Override
            public void requestFail(String url, String result, int tag, String reqCode) {
             mView.refreshBuilding(new ArrayList<MasterChoiceItemBean>());
            }
        });
    }

    @Override
    public void onSubmit(Map<String, MasterChoiceItemBean> communityItems, Map<String, MasterChoiceItemBean> buildingItems) {
        List<MasterChoiceItemBean> communityList = new ArrayList<>(communityItems.values());

        // Only one community is sent, the first value of the map, so at least one community must
        // be chosen or get(0) throws IndexOutOfBoundsException; with several, which one comes
        // first depends on the map's iteration order.
        String communityCodeId = communityList.get(0).getItemId();

        final List<MasterChoiceItemBean> buildingList = new ArrayList<>(buildingItems.values());
        // Building ids are sent as a JSON array of strings built from the map's values.
        List<String> buildings = new ArrayList<>();
        for(MasterChoiceItemBean masterChoiceItemBean :buildingList ){
            buildings.add(masterChoiceItemBean.getItemId());
        }

        final List<MasterChoiceItemBean> finalCommunityList = communityList;
        HttpRequestHelper.getInstance().searchHouseholds("https://api.example/v1/detection/city/community/building/households", null,
                "", communityCodeId, JsonUtils.toJson(buildings)
        ,new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String reqCode) {
                // On success the progress indicator is closed and the view gets every chosen
                // community and building, not just the one sent, with the raw response text as
                // households.
                mView.closeprogress();
                MasterDataBean item = new MasterDataBean();
                item.communitys = finalCommunityList;
                item.buldings = buildingList;
                item.households =result;
                mView.getUserCount(item);
            }

            @Override
            public void requestFail(String url, String result, int tag, String reqCode) {
                // On failure the request code is shown as a toast before the progress indicator is
                // closed.
                mView.toast(reqCode);
                mView.closeprogress();

            }
        });


    }
}
