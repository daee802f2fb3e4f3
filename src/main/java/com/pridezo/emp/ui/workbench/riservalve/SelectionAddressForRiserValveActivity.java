/*
 * Lets the user build a facility address one level at a time: company, service station, community,
 * building, unit and main riser. All choices go into one FacilityAddressBean, which arrives under
 * the "data" key and is returned under the same key with result code 10102. Company and station
 * are picked from bottom popups filled by local service lookups. Community, building and unit come
 * back from ChooseCommunityActivity through onActivityResult, and risers come from an HTTP query.
 * A change at any level calls clearAddressData, which empties every level below it.
 * setBntBackgrount enables the confirm button only while all six levels hold values, and
 * initByBundle must run before initViewsAndEvents, which reads the bean and may write to it.
 */
package com.pridezo.emp.ui.workbench.riservalve;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.svcservice.impl.AccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AccessoriesPriceService;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PopCompanyAdapter;
import com.pridezo.emp.adapter.PopRiserAdapter;
import com.pridezo.emp.adapter.ServiceStationAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.RiserBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.mine.utils.DataUtil;
import com.pridezo.emp.ui.order.customer.device.bean.FacilityAddressBean;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class SelectionAddressForRiserValveActivity extends BaseActivity {

 /**
  * Each row checks the levels above it before opening its chooser, so the rows form a chain; a
  * missing level shows a toast instead of opening anything.
  */
 @Override
 public void onClick(View view) {
  super.onClick(view);
  switch (view.getId()) {
   case R.id.rly_company:
    // In single-company mode no popup opens, because initViewsAndEvents has already filled the
    // company from the logged-in user; the tap only refreshes the button state.
    if (BaseApplication.getInstance().isManyCompany()) {
     showPopupwindow(view, 1);
    }
    setBntBackgrount();
    break;
   case R.id.rly_service_station://服务站
    //先查询公司id  根据公司id查询该公司下所有的服务站
    if (TextUtils.isEmpty(mFacilityAddressBean.getCompanyId())) {
     toast("请先选择公司");
    } else {
     AccessoriesPriceService accessoriesPriceService = (AccessoriesPriceService) ServiceFactory.getService(AccessoriesPriceImpl.class);
     // Integer.valueOf needs the company id to be numeric text, otherwise it throws
     // NumberFormatException.
     companyIdint = Integer.valueOf(mFacilityAddressBean.getCompanyId());
     // The result is kept in a field so the station popup's item clicks index into the same list
     // its adapter shows.
     allSvcStationStoragePoList = accessoriesPriceService.findAllSvcStationStoragePo(companyIdint);
     Log.i("jty", "根据公司id查服务站数据===" + new Gson().toJson(allSvcStationStoragePoList).toString());
     if (allSvcStationStoragePoList.size() > 0) {
      showPopupwindow(view, 2);
     } else {
      toast("未查询到服务站");
     }
    }
    setBntBackgrount();
    break;

   case R.id.rly_house: //选择小区
    if (TextUtils.isEmpty(mFacilityAddressBean.getCompanyId())) {
     toast("请先选择公司");
    }
    // There is no else between these checks, so with neither company nor station set, both toasts
    // are shown and nothing opens.
    if (TextUtils.isEmpty(mFacilityAddressBean.getStationId())) {
     toast("请先选择服务站");
    }
    if (!TextUtils.isEmpty(mFacilityAddressBean.getStationId()) && !TextUtils.isEmpty(mFacilityAddressBean.getCompanyId())) {
                Bundle bundle = new Bundle();
                bundle.putString("companyId", mFacilityAddressBean.getCompanyId());
                bundle.putString("stationId", mFacilityAddressBean.getStationId());
                // The type values 1, 2 and 3 are sent with the community, building and unit
                // request codes respectively, along with the currently chosen id so the chooser
                // gets the present selection.
                bundle.putString("type", "1");
                bundle.putString("mCommunityId", mFacilityAddressBean.getCommunityId());
                bundle.putString("mCommunityName", mFacilityAddressBean.getCommunityName());
                readyGoForResult(ChooseCommunityActivity.class, RequestCode.REQUEST_CHOOSE_COMMUNITY, bundle);
    }

    break;
   case R.id.rly_building: //选择楼栋
    // A building needs only a community id here; the company and station checks are not repeated.
    if (TextUtils.isEmpty(mFacilityAddressBean.getCommunityId())) {
     toast("请先选择小区");
    } if (!TextUtils.isEmpty(mFacilityAddressBean.getCommunityId())) {
     Bundle bundle = new Bundle();
     bundle.putString("type", "2");
     bundle.putString("buildingId", mFacilityAddressBean.getBuildingId());
     bundle.putString("mCommunityId", mFacilityAddressBean.getCommunityId());

     readyGoForResult(ChooseCommunityActivity.class, RequestCode.REQUEST_SELECT_BUILDING, bundle);
    }
    break;
   case R.id.rly_unit: //选择单元
    // A unit needs only a building id.
    if (TextUtils.isEmpty(mFacilityAddressBean.getBuildingId())) {
     toast("请先选择楼栋");
    }if (!TextUtils.isEmpty(mFacilityAddressBean.getBuildingId())) {
     Bundle bundle = new Bundle();
     bundle.putString("type", "3");
     bundle.putString("unitId", mFacilityAddressBean.getHouseUnit());
     bundle.putString("buildingId", mFacilityAddressBean.getBuildingId());
     readyGoForResult(ChooseCommunityActivity.class, RequestCode.REQUEST_SELECT_UNIT,bundle);
    }
    break;
   case R.id.btnSelectionAddress: {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putSerializable("data", mFacilityAddressBean);
    intent.putExtras(bundle);
    // The listener is always attached, but setBntBackgrount leaves the button disabled until all
    // six levels are filled.
    setResult(10102, intent);
    finish();
    break;
   }
   case R.id.rly_riser:
    // This chain starts from city id, which both company paths set together with company id, so
    // the toast asks for a company. The station is not checked because the riser query does not
    // send it.
    if (TextUtils.isEmpty(mFacilityAddressBean.getCityId())) {
     toast("请先选择公司");
    } else if (TextUtils.isEmpty(mFacilityAddressBean.getCommunityId())) {
     toast("请先选择小区");
    } else if (TextUtils.isEmpty(mFacilityAddressBean.getBuildingId())) {
     toast("请先选择楼栋");
    } else if (TextUtils.isEmpty(mFacilityAddressBean.getHouseUnit())) {
     toast("请先选择单元");
    } else if (!TextUtils.isEmpty(mFacilityAddressBean.getCityId())
            && !TextUtils.isEmpty(mFacilityAddressBean.getCommunityId())
            && !TextUtils.isEmpty(mFacilityAddressBean.getBuildingId())
            && !TextUtils.isEmpty(mFacilityAddressBean.getHouseUnit())) {
     putData(view);
    }

    break;

   default:
    break;
  }

 }


 /**
  * Sends city, community, building and unit to the riser query. A successful body must be a JSON
  * array of strings, each a riser code; a non-array body makes getAsJsonArray throw. An empty body
  * does nothing and shows no toast.
  */
 public void putData(final View view) {
  HttpRequestHelper.getInstance()
          .getQueryRiser(
                  "https://api.example/v1/masterData/riserValue/queryMaimRiserFacilities",
                  SelectionAddressForRiserValveActivity.this,
                  TAG_VELLOY, mFacilityAddressBean.getCityId(),
                  mFacilityAddressBean.getCommunityId(),
                  mFacilityAddressBean.getBuildingId(),
                  mFacilityAddressBean.getHouseUnit(), new RequestListener() {
           @Override
           public void requestSuccess(String url, String json, String msg) {
            if (!TextUtils.isEmpty(json)) {
             {
              JsonParser jsonParser = new JsonParser();
              JsonElement jsonElement = jsonParser.parse(json);
              JsonArray jsonArray = jsonElement.getAsJsonArray();
              // The list is rebuilt on every response, so the popup and its click handler always
              // use the latest result. For example, a two-element array gives two beans and opens
              // the popup, and an empty array gives an empty list and the toast.
              riserBeans = new ArrayList<RiserBean>();
              for (JsonElement element : jsonArray) {
               // Each bean pairs the dictionary name looked up for the code with the code itself,
               // so the popup can show names while the bean stores codes.
               riserBeans.add(new RiserBean(mISysDictionaryService.getDictName(
                       DictionaryType.TYPE_TULBE_MAGESS.toString(), element.getAsString()
               ), element.getAsString()));
              }
              if (riserBeans != null && !riserBeans.isEmpty()) {
               showPopupWindowRiser(view);
              } else {
               toast("未查询到立管");
              }
             }
            }
           }

           @Override
           public void requestFail(String url, String json, int typeCode, String msg) {
            // On failure only the message passed to the listener is shown; riserBeans keeps its
            // earlier contents.
            toast(msg);
           }
          }
          );
 }

 private ImageView img_cancle;

 /**
  * Builds a full-screen popup listing riserBeans.
  */
 protected void showPopupWindowRiser(View view) {
  LayoutInflater layoutInflater = SelectionAddressForRiserValveActivity.this.getLayoutInflater();
    View popupView;
    if (!(layoutInflater instanceof LayoutInflater)) {
        popupView = layoutInflater.inflate(R.layout.dialog_select_address_riser, null, false);
    } else {
        popupView = XMLParseInstrumentation.inflate(layoutInflater, R.layout.dialog_select_address_riser, null, false);
    }
  popupWindowRiser = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT, true);
  // A touch anywhere on the popup's root view dismisses it and clears the field. Returning false
  // lets the touch still reach the views below.
  popupView.setOnTouchListener(new View.OnTouchListener() {
   @Override
   public boolean onTouch(View v, MotionEvent event) {
    if (popupWindowRiser != null && popupWindowRiser.isShowing()) {
     popupWindowRiser.dismiss();
     popupWindowRiser = null;
    }
    return false;
   }
  });
  tvTitlePopRiser = (TextView) popupView.findViewById(R.id.tvTitle);
  listViewRiser = (ListView) popupView.findViewById(R.id.lv);
  img_cancle = (ImageView) popupView.findViewById(R.id.img_cancle);
  popRiserAdapter = new PopRiserAdapter(mContext);
  popRiserAdapter.addListBottom(riserBeans);
  listViewRiser.setAdapter(popRiserAdapter);
  // The current riser code is handed to the adapter so it can mark the existing choice.
  popRiserAdapter.setSelectedId(mFacilityAddressBean.getMainRiserCode());
  tvTitlePopRiser.setText("选择立管");

  img_cancle.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {popupWindowRiser.dismiss();}
  });

  listViewRiser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    RiserBean riserBean = riserBeans.get(position);
    // Picking the riser already chosen changes nothing. No clearAddressData call is needed because
    // the riser is the lowest level.
    if (!riserBean.getDictCode().equals(mFacilityAddressBean.getMainRiserCode())) {
     mFacilityAddressBean.setMainRiserCode(riserBean.getDictCode());
     mFacilityAddressBean.setMainRiserName(riserBean.getDictName());
     tv_riser.setText(mFacilityAddressBean.getMainRiserName());

     setBntBackgrount();
    }

    popupWindowRiser.dismiss();
   }
  });

  // Shown with bottom gravity in the window of the tapped row.
  popupWindowRiser.showAtLocation(view, Gravity.BOTTOM, 0, 0);
 }


 /**
  * Shares one popup layout and the popupWindow field between the company list (tagType 1) and the
  * station list (any other value); tagType also decides how a clicked position is read.
  */
 protected void showPopupwindow(View view, final int tagType) {
  LayoutInflater layoutInflater = SelectionAddressForRiserValveActivity.this.getLayoutInflater();
    View popupView;
    if (!(layoutInflater instanceof LayoutInflater)) {
        popupView = layoutInflater.inflate(R.layout.dialog_service_station_company_bottom, null, false);
    } else {
        popupView = XMLParseInstrumentation.inflate(layoutInflater, R.layout.dialog_service_station_company_bottom, null, false);
    }
  popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT, true);
  popupView.setOnTouchListener(new View.OnTouchListener() {
   @Override
   public boolean onTouch(View v, MotionEvent event) {
    if (popupWindow != null && popupWindow.isShowing()) {
     popupWindow.dismiss();
     popupWindow = null;
    }
    return false;
   }
  });
  tvTitlePop = (TextView) popupView.findViewById(R.id.tvTitle);
  listView = (ListView) popupView.findViewById(R.id.lv);

  if (tagType == 1) { //公司
   // popCompanyAdapter is filled by initViewsAndEvents when companies were found in multi-company
   // mode, which is also the only mode in which tagType 1 is requested; otherwise it is empty.
   if (popCompanyAdapter == null) {
    popCompanyAdapter = new PopCompanyAdapter(mContext);
   }
   listView.setAdapter(popCompanyAdapter);
   popCompanyAdapter.setCompanyName(mFacilityAddressBean.getCompanyName());
   tvTitlePop.setText("选择公司");
  } else { //服务站
   tvTitlePop.setText("选择服务站");
   // A new adapter is built on each opening so it shows the station list fetched just before in
   // onClick.
   serviceStationAdapter = new ServiceStationAdapter(mContext);
   serviceStationAdapter.addListBottom(allSvcStationStoragePoList);
   listView.setAdapter(serviceStationAdapter);
   // The current station name goes through setCompanyName, the same call the company adapter
   // receives with the company name.
   serviceStationAdapter.setCompanyName(mFacilityAddressBean.getStationName());
   serviceStationAdapter.notifyDataSetChanged();
  }

  listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

   @Override
   public void onItemClick(AdapterView<?> parent, View view,
                           final int position, long id) {
    if (tagType == 1) {
     if (isManyCompany()) {
      // The position indexes svcCompanyInfoList, the same list loaded into popCompanyAdapter in
      // initViewsAndEvents, so rows and entries line up.
      SvcCompanyInfoPo svcCompanyInfoPo = svcCompanyInfoList.get(position);
      if (!svcCompanyInfoPo.getCompanyId().equals(mFacilityAddressBean.getCompanyId())) {
       tv_company.setText(svcCompanyInfoPo.getCompanyName());
       mFacilityAddressBean.setCompanyId(svcCompanyInfoPo.getCompanyId());
       mFacilityAddressBean.setCompanyName(svcCompanyInfoPo.getCompanyName());
       // City id is stored with the company because the riser query and its prerequisite check
       // read it.
       mFacilityAddressBean.setCityId(svcCompanyInfoPo.getCityId());
       // Level 1 clears the station and everything below it, since those belong to the old
       // company.
       clearAddressData(1);
      }
     }

    } else {
     SvcStationStoragePo svcStationStoragePo = allSvcStationStoragePoList.get(position);
     // The bean stores ids as text, so the numeric station id is turned into a string before it is
     // compared and stored.
     if (!String.valueOf(svcStationStoragePo.getStationId()).equals(mFacilityAddressBean.getStationId())) {
      stationId = svcStationStoragePo.getStationId();
      stationIds = String.valueOf(stationId);
      mFacilityAddressBean.setStationId(stationIds);
      mFacilityAddressBean.setStationName(svcStationStoragePo.getStationName()); //服务站名字
      tv_service_station.setText(svcStationStoragePo.getStationName());
      // Level 2 keeps the new station and clears community, building, unit and riser.
      clearAddressData(2);
     }
    }
    popupWindow.dismiss();

   }
  });

  popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
 }


 @BindView(R.id.tv_company)
 TextView tv_company;
 @BindView(R.id.tv_service_station)
 TextView tv_service_station;
 //小区
 @BindView(R.id.tv_xiaoqu)
 TextView tv_xiaoqu;
 //楼栋
 @BindView(R.id.tv_building)
 TextView tv_building;
 //单元
 @BindView(R.id.tv_unit)
 TextView tv_unit;
 //立管
 @BindView(R.id.tv_riser)
 TextView tv_riser;


 @BindView(R.id.rly_company)
 RelativeLayout rly_company;
 @BindView(R.id.rly_service_station)
 RelativeLayout rly_service_station;

 @BindView(R.id.rly_house)
 RelativeLayout rly_house;
 @BindView(R.id.rly_building)
 RelativeLayout rly_building;
 @BindView(R.id.rly_unit)
 RelativeLayout rly_unit;
 @BindView(R.id.rly_riser)
 RelativeLayout rly_riser;

 @BindView(R.id.btnSelectionAddress)
 Button btnSelectionAddress;


 /**
  * listView and popupWindow serve both the company and the station popup. The riser popup has its
  * own view, window and adapter, so the two can be rebuilt independently.
  */
 private ListView listView, listViewRiser;

 private PopupWindow popupWindow;
 private PopupWindow popupWindowRiser;

 private TextView tvTitlePop, tvTitlePopRiser;
 private PopCompanyAdapter popCompanyAdapter;
 private PopRiserAdapter popRiserAdapter;
 private ServiceStationAdapter serviceStationAdapter;
 /**
  * stationId and stationIds hold the last picked station as a number and as text, and companyIdint
  * holds the company id used for the last station lookup.
  */
 private Integer stationId;
 private String stationIds;//服务站id
 private Integer companyIdint;//公司id
 private UserBean userBean;
 /**
  * The only selection state on the screen: set from the bundle, edited in place by every chooser,
  * and returned whole on confirm.
  */
 private FacilityAddressBean mFacilityAddressBean;

 private ISysDictionaryService mISysDictionaryService;

 /**
  * These lists back the popups; item clicks read them by position, so each must stay the list its
  * adapter was filled from.
  */
 private List<SvcStationStoragePo> allSvcStationStoragePoList;
 private List<SvcCompanyInfoPo> svcCompanyInfoList;

 private List<RiserBean> riserBeans;


 @Override
 protected void initByBundle(Bundle bundle) {
  // The screen edits the bean received here and returns that same object.
  mFacilityAddressBean = (FacilityAddressBean) bundle.getSerializable("data");
 }


 @Override
 protected void initViewsAndEvents() {

  mISysDictionaryService = (ISysDictionaryService) ServiceFactory.getService(SysDictionaryServiceImpl.class);

  // Restores the labels of levels that are already filled. A level is shown only when both its id
  // and its name are set, except the unit and riser, which need just one value.
  if (null != mFacilityAddressBean) {
   if (!TextUtils.isEmpty(mFacilityAddressBean.getCompanyId()) && !TextUtils.isEmpty(mFacilityAddressBean.getCompanyName())) {
    tv_company.setText(mFacilityAddressBean.getCompanyName());
    setBntBackgrount();
   }
   if (!TextUtils.isEmpty(mFacilityAddressBean.getStationId()) && !TextUtils.isEmpty(mFacilityAddressBean.getStationName())) {
    tv_service_station.setText(mFacilityAddressBean.getStationName());
    setBntBackgrount();
   }
   if (!TextUtils.isEmpty(mFacilityAddressBean.getCommunityId()) && !TextUtils.isEmpty(mFacilityAddressBean.getCommunityName())) {
    tv_xiaoqu.setText(mFacilityAddressBean.getCommunityName());
    setBntBackgrount();
   }

   if (!TextUtils.isEmpty(mFacilityAddressBean.getBuildingId()) && !TextUtils.isEmpty(mFacilityAddressBean.getBuildingName())) {
    tv_building.setText(mFacilityAddressBean.getBuildingName());
    setBntBackgrount();
   }

   if (!TextUtils.isEmpty(mFacilityAddressBean.getHouseUnit())) {
    tv_unit.setText(mFacilityAddressBean.getHouseUnit());
    setBntBackgrount();
   }
   if (!TextUtils.isEmpty(mFacilityAddressBean.getMainRiserCode())) {

    // The riser label shows the dictionary name for the code, as a pick in the popup does.
    tv_riser.setText(mISysDictionaryService.getDictName(
            DictionaryType.TYPE_TULBE_MAGESS.toString(), mFacilityAddressBean.getMainRiserCode()));
    setBntBackgrount();
   }


  }

  tvTitle.setText("选择地址");
  rly_company.setOnClickListener(this);
  rly_service_station.setOnClickListener(this);
  rly_house.setOnClickListener(this);
  rly_building.setOnClickListener(this);
  rly_unit.setOnClickListener(this);
  rly_riser.setOnClickListener(this);

  btnSelectionAddress.setOnClickListener(this);

  // In multi-company mode the company adapter is created only when the list is non-empty, so
  // showPopupwindow may need to create an empty one. In single-company mode the user's company and
  // city overwrite whatever the bean carried, after the restore block above, and the lower levels
  // are left as they were.
  if (isManyCompany()) {
   svcCompanyInfoList = DataUtil.getSvcCompanyInfoPoList();
   Log.i("jty", "数据" + new Gson().toJson(svcCompanyInfoList).toString());
   if (svcCompanyInfoList.size() > 0) {
    popCompanyAdapter = new PopCompanyAdapter(mContext);
    popCompanyAdapter.addListBottom(svcCompanyInfoList);
   }
  } else {
   userBean = BaseApplication.getInstance().getUserBean();
   mFacilityAddressBean.setCompanyId(userBean.serviceCompanyId);
   mFacilityAddressBean.setCompanyName(userBean.serviceCompanyName);
   mFacilityAddressBean.setCityId(userBean.cityId);
   mFacilityAddressBean.setCityName(userBean.cityName);

   tv_company.setText(userBean.serviceCompanyName);

  }


 }

 /**
  * isDisable is true only when none of the six values is empty, and true enables the button. For
  * example, with everything set except the unit, the value is false and the button gets the
  * disabled style.
  */
 public void setBntBackgrount() {
  boolean isDisable = !(TextUtils.isEmpty(mFacilityAddressBean.getCompanyId())
          || TextUtils.isEmpty(mFacilityAddressBean.getStationId())
          || TextUtils.isEmpty(mFacilityAddressBean.getCommunityId())
          || TextUtils.isEmpty(mFacilityAddressBean.getBuildingId())
          || TextUtils.isEmpty(mFacilityAddressBean.getHouseUnit())
          || TextUtils.isEmpty(mFacilityAddressBean.getMainRiserCode()));
  if (isDisable) {
   btnSelectionAddress.setEnabled(true);
   ViewDataUtils.setButtonClickableStyleRadius45(SelectionAddressForRiserValveActivity.this, btnSelectionAddress, true);
  } else {
   btnSelectionAddress.setEnabled(false);
   ViewDataUtils.setButtonClickableStyleRadius45(SelectionAddressForRiserValveActivity.this, btnSelectionAddress, false);
  }
 }

 private boolean isManyCompany() {
  return BaseApplication.getInstance().isManyCompany();
 }


 @Override
 protected int getContentViewLayoutID() {
  return R.layout.activity_selection_address_riser_valve;
 }

 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results are matched on resultCode, so ChooseCommunityActivity must finish with the matching
    // request-code constant as its result code. The "id" extra must be present, because id.equals
    // is called on it.
    if (resultCode == RequestCode.REQUEST_CHOOSE_COMMUNITY && resultCode == RequestCode.REQUEST_CHOOSE_COMMUNITY){//小区返回
       String id = data.getStringExtra("id");
       // A new community stores its id, name and coordinates, then level 3 clears building, unit
       // and riser. Choosing the same community again keeps everything.
       if (!id.equals(mFacilityAddressBean.getCommunityId())) {
        mFacilityAddressBean.setCommunityId(id);//小区ID
       mFacilityAddressBean.setCommunityName(data.getStringExtra("name"));
       mFacilityAddressBean.setLongitude(data.getStringExtra("longitude"));
       mFacilityAddressBean.setLatitude(data.getStringExtra("latitude"));


       tv_xiaoqu.setText(mFacilityAddressBean.getCommunityName());
       clearAddressData(3);
      }


       Log.i("jtyResultjw", "========经纬度======== " +mFacilityAddressBean.getLatitude()+ "====="+ mFacilityAddressBean.getLongitude());

       Log.i("jtyResult", "小区返回的数据===id===" + data.getStringExtra("id") + "====name=====" +  data.getStringExtra("name"));


    }else if (resultCode == RequestCode.REQUEST_SELECT_BUILDING && resultCode == RequestCode.REQUEST_SELECT_BUILDING){//楼栋返回
       String id = data.getStringExtra("id");
       // A new building id clears the unit and riser through level 4.
       if (!id .equals( mFacilityAddressBean.getBuildingId())) {
        mFacilityAddressBean.setBuildingId(id);//楼栋ID

       mFacilityAddressBean.setBuildingName(data.getStringExtra("name"));

       tv_building.setText(mFacilityAddressBean.getBuildingName());
       clearAddressData(4);
      }


       Log.i("jtyResult", "楼栋返回的数据===id===" + data.getStringExtra("id") + "====name=====" +  data.getStringExtra("name"));
    }else  if (resultCode == RequestCode.REQUEST_SELECT_UNIT && resultCode == RequestCode.REQUEST_SELECT_UNIT){//单元返回
       // For units the "name" extra is stored as the house unit, not the "id" extra. A different
       // value clears only the riser.
       String name = data.getStringExtra("name");//单元号
       if (!name .equals( mFacilityAddressBean.getHouseUnit())) {
        mFacilityAddressBean.setHouseUnit(name);

       tv_unit.setText(mFacilityAddressBean.getHouseUnit());
       clearAddressData(5);
      }


       Log.i("jtyResult", "单元返回的数据===id===" + data.getStringExtra("id") + "====name=====" +  data.getStringExtra("name"));
    }
 }

 /**
  * The cases fall through with no break, so level n clears every lower level: arg 3 clears
  * building, unit and riser, while arg 5 clears only the riser. Any other value clears nothing.
  * The button state is recomputed afterwards in every case.
  */
 private void clearAddressData(int arg){
  switch (arg){
   case 1:

    tv_service_station.setText("");
    mFacilityAddressBean.setStationId("");
    mFacilityAddressBean.setStationName("");
   case 2:
    tv_xiaoqu.setText("");
    mFacilityAddressBean.setCommunityId("");
    mFacilityAddressBean.setCommunityName("");
   case 3:
    tv_building.setText("");
    mFacilityAddressBean.setBuildingId("");
    mFacilityAddressBean.setBuildingName("");
   case 4:
    tv_unit.setText("");
    mFacilityAddressBean.setHouseUnit("");
   case 5:
    tv_riser.setText("");
    mFacilityAddressBean.setMainRiserCode("");
    mFacilityAddressBean.setMainRiserName("");
   default:break;
  }
  setBntBackgrount();
 }
}
