/*
 * Shows the payment status of every unit in one building. The building is chosen from ids in the
 * launch bundle; if no room number was passed, the ids and the display address are filled from the
 * locally stored house property. After one network query for the building, each returned unit
 * becomes a tab in the TableView and a PayStatusRoomDetailsFragment page in the ViewPager. The
 * page for the requested unit is selected, and its rooms are tagged with the current room number.
 */
package com.pridezo.emp.ui.order.details;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragmentPagerAdapter;
import com.pridezo.emp.ui.order.details.bean.BuildingUnitResultDTO;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.table.TableView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayStatusDetailsActivity extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.vLineTitle)
    View vLineTitle;
    @BindView(R.id.view_tableview)
    TableView view_tableview;
    @BindView(R.id.building_name)
    TextView building_name;
    @BindView(R.id.iv_hint)
    ImageView iv_hint;
    @BindView(R.id.ll_frg_wrapper)
    LinearLayout ll_frg_wrapper;
    private String houseUnit;
    /**
     * 村Id
     */
    private String communityId;
    private String buildingId;
    /**
     * 地址
     */
    private String server_address;
    /**
     * fragment管理器
     */
    private FragmentManager mFm;
    /**
     * fragment集合
     */
    private List<BaseFragment> mFragmentList;
    /**
     * Pager adapter over mFragmentList. It is created while the list is still empty and is
     * refreshed once request() fills it.
     */
    private CustomerMessageAdapter customerMessageAdapter;
    /**
     * Unit names in server response order. They are handed to the TableView as tab labels.
     */
    private List<String> stringArrayList = new ArrayList<String>();
    private String housePropertyId;
    /**
     * 当前单元在ViewPager中的位置
     */
    private Integer vpSelectPoint = 0;
    private String roomNo;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Every value may be absent. roomNo decides below whether the other ids are reloaded from
        // the stored house property.
        housePropertyId = bundle.getString("housePropertyId");
        communityId = bundle.getString("communityId");
        buildingId = bundle.getString("buildingId");
        houseUnit = bundle.getString("houseUnit");
        roomNo = bundle.getString("roomNo");

    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_frg_wrapper);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_status_details;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("缴费状态");
        vLineTitle.setVisibility(View.GONE);
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PayStatusDetailsActivity.class);
                onBackPressed();
                MethodInfo.onClickEventEnd();
            }
        });
        // The TableView is tied to the ViewPager before any pages exist, so tabs and pages stay
        // linked once data arrives.
        mFm = getSupportFragmentManager();
        mFragmentList = new ArrayList<>();
        customerMessageAdapter = new CustomerMessageAdapter(mFm, mFragmentList);
        vp.setAdapter(customerMessageAdapter);
        view_tableview.setViewPager(vp);
        IHousePropertyService housePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
        // po is read only when roomNo is empty. In that case findById must return a record, or the
        // lines below fail.
        HousePropertyPo po = housePropertyService.findById(housePropertyId);
        if (TextUtils.isEmpty(roomNo)) {
            roomNo = po.getRoomNo();
            // The community id is turned into a String by concatenation, which matches the String
            // parameter of getData.
            communityId = po.getCommunityId()+"";
            buildingId = po.getBuildingId();
            houseUnit = po.getHouseUnit();
            ICustomerInfoService customerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
            String street = customerInfoService.getStreetName(po.getStreetId());
            String communityName = housePropertyService.getCommunityNameById(po.getCommunityId());
            // Street, community name and building are joined with no separator. server_address is
            // only set on this path.
            server_address = street+communityName+po.getBuilding();
        }

        // Uses the bundle values, or the ones just reloaded from po.
        getData(communityId, buildingId, houseUnit);
        building_name.setText(server_address);
        iv_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, PayStatusDetailsActivity.class);
                DialogViewUtils.showDialog1Button1(mContext, "温馨提示", "我知道了",
                        "楼宇状态图左右单元缴费状态，仅显示标准单元、房间号数据（如1单元、二单元、101、201），其他非标准数据，仅展示本单元缴费数据~",
                        -1, R.drawable.shape_bg_solid_radius45_c6c6c6, false, false, true, null);
                MethodInfo.onClickEventEnd();
            }
        });


    }

    /**
     * 从服务器获取房屋数据
     *
     * @param communityId
     * @param buildingId
     * @param unit
     */
    private void getData(String communityId, String buildingId, final String unit) {
        //从后台获取楼房数据
        HttpRequestHelper.getInstance().queryBuildingPayStatusByAddress(null, null,
                communityId + "",
                buildingId, unit, new RequestListener() {
                    @Override
                    public void requestSuccess(String uri, String responseContent, String successDesc) {
                        // The response body is parsed as a JSON array of units.
                        List<BuildingUnitResultDTO> listDTO =
                                JsonUtils.json2List(responseContent, BuildingUnitResultDTO.class);
                        int count = 0;
                        for (BuildingUnitResultDTO buildingUnitResultDTO : listDTO) {
                            // TextUtils.equals treats two nulls as equal. For units "1","2","3"
                            // and unit "2", count is 1 when "2" is reached, so vpSelectPoint
                            // becomes 1. If several units match, the last one wins.
                            if (!TextUtils.equals(unit, buildingUnitResultDTO.getHouseUnit())) {
                                count++;
                            } else {
                                vpSelectPoint = count;
                                List<BuildingUnitResultDTO.BuildingPayStatusResultDTO> roomList = buildingUnitResultDTO.getRoomList();
                                for (BuildingUnitResultDTO.BuildingPayStatusResultDTO buildingPayStatusResultDTO : roomList) {
                                    // Every room of the matching unit carries the room this screen
                                    // was opened for. This is done before the lists are handed to
                                    // the fragments.
                                    buildingPayStatusResultDTO.setNowRoomNo(roomNo);
                                }
                            }
                            // Each unit's name is added, matched or not, so tab order equals page
                            // order.
                            stringArrayList.add(buildingUnitResultDTO.getHouseUnit());
                        }

                        view_tableview.setData(stringArrayList);
                        // Builds the pages from the same list, in the same order as the tab names.
                        request(listDTO);
                    }

                    @Override
                    public void requestFail(String url, String responseContent, int errorCode, String errorDesc) {
                        // Leaves the loading state and shows the server's error text. No pages are
                        // built.
                        mVaryViewHelperController.restore();
                        Toast.makeText(mContext, errorDesc, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Builds one fragment per unit. A null or empty list hides the fragment wrapper instead.
     */
    private void request(final List<BuildingUnitResultDTO> buildingPayStatusResultDTOS) {
        if (buildingPayStatusResultDTOS != null && buildingPayStatusResultDTOS.size() > 0) {
            // The runnable is queued with zero delay on the calling thread's Looper, so it runs
            // only after the current callback returns.
            new Handler()
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (BuildingUnitResultDTO buildingUnitResultDTO : buildingPayStatusResultDTOS) {
                                PayStatusRoomDetailsFragment fragment = new PayStatusRoomDetailsFragment();
                                Bundle bundle = new Bundle();
                                // The fragment uses oneFloorNum as the column count of its room
                                // grid.
                                bundle.putInt("count", buildingUnitResultDTO.getOneFloorNum());
                                // The room list is stored as a Serializable, so the list object
                                // must implement it for the cast to succeed.
                                bundle.putSerializable("roomsDetails", (Serializable) buildingUnitResultDTO.getRoomList());
                                fragment.setArguments(bundle);
                                mFragmentList.add(fragment);
                            }
                            // The adapter must be told of the new fragments before setCurrentItem
                            // can move to any page past the first.
                            customerMessageAdapter.notifyDataSetChanged();
                            mVaryViewHelperController.restore();
                            // Selects the first tab, then moves both the tab and the page to the
                            // matched unit. With no match, vpSelectPoint is 0 and the first page
                            // stays selected.
                            view_tableview.setSelect(0);
                            if (vpSelectPoint != null && vpSelectPoint != -1) {
                                vp.setCurrentItem(vpSelectPoint);
                                view_tableview.setSelect(vpSelectPoint);
                            }
                        }
                    }, 0);
        } else {
            ll_frg_wrapper.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    class CustomerMessageAdapter extends BaseCustomerMessageFragmentPagerAdapter {
        /**
         * toArray copies stringArrayList as it is when the adapter is constructed. Names added to
         * the list afterwards are not in this array.
         */
        String[] titles = stringArrayList.toArray(new String[stringArrayList.size()]);

        public CustomerMessageAdapter(FragmentManager fm, List<BaseFragment> data) {
            super(fm, data);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    /**
     * Subscribes to the event bus, though hasEventComming ignores every event.
     */
    @Override
    protected boolean needsBindEventBus() {
        return true;
    }
}
