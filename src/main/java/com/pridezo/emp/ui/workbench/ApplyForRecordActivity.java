/*
 * Shows two pages of application records in a swipeable pager, with tab labels above it and an
 * optional selector row for picking a company or service station. initViewsAndEvents first settles
 * empId, empName and serviceCompanyId from one of three sources: the company list in many-company
 * mode, the station list for a virtual user, or otherwise the logged-in user. Only then does it
 * build the pager, so both fragments get those values as arguments. Tab clicks and swipes both end
 * in currentIndex and setViewChange. Picking an item in the bottom popup updates the shown name
 * and posts an EventBus event carrying the chosen company or station.
 */
package com.pridezo.emp.ui.workbench;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.svcservice.impl.AccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AccessoriesPriceService;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PopAdapter;
import com.pridezo.emp.adapter.PopCompanyAdapter;
import com.pridezo.emp.adapter.VPFragmentAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.mine.utils.DataUtil;
import com.pridezo.emp.widgets.XViewPager;
import com.pridezo.lib.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyForRecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
     @BindView(R.id.imgbtnBack)
     ImageButton imgbtnBack;
     @BindView(R.id.xvpContainer)
     XViewPager mViewPager;
     @BindView(R.id.tv_myapplication)
     TextView m_tvMyapplication;
     @BindView(R.id.vMyapplication)
     View vMyapplication;
     @BindView(R.id.tv_applicationtome)
     TextView m_tvpplicationtome;
     @BindView(R.id.vApplicationtome)
     View vApplicationtome;
     @BindView(R.id.ll_server_station)
     View ll_service_station;
     @BindView(R.id.img_main_service_station)
     ImageView img_main_service_station;
     @BindView(R.id.tv_server_name)
     TextView tv_server_name;


     /**
      * Page the pager shows. It is set by tab clicks and by onPageSelected, so it stays 0 or 1.
      */
     private int currentIndex = 0;
     /**
      * Filled only on the virtual-user path. The station popup and setSelectPopupWindow index into
      * it by list position.
      */
     private List<SvcStationStoragePo> allSvcStationStoragePoList;
     /**
      * Filled only on the many-company path. Its order matches popCompanyAdapter's rows, so a
      * clicked row position maps straight to an entry.
      */
     private List<SvcCompanyInfoPo> svcCompanyInfoList;
     private PopAdapter popAdapter;
     private PopCompanyAdapter popCompanyAdapter;
     /**
      * empId, empName and serviceCompanyId are copied into the fragment bundles once, in
      * initViewPager. Later changes made by setSelectPopupWindow do not reach those bundles; the
      * selection travels by event instead.
      */
     private int empId;
     private String empName;
     /**
      * Boxed, so it can still be null if no branch sets it; initViewPager turns null into 0.
      */
     private Integer serviceCompanyId;




     @Override
     protected int getContentViewLayoutID() {
          return R.layout.activity_applyfor_record;
     }

     @Override
     protected void initViewsAndEvents() {
          initViewTitle();

    	// Branch order matters: many-company mode wins over the virtual flag. The last branch
    	// covers an ordinary user, who gets no selector.
    	if(this.isManyCompany()){
    		svcCompanyInfoList = DataUtil.getSvcCompanyInfoPoList();
    		// size() is called with no null check, so DataUtil must return a list, which may be
    		// empty.
    		if(svcCompanyInfoList.size()>0){
    			ll_service_station.setVisibility(View.VISIBLE);
    			// The first company is the default. The loop below may replace it with the
    			// employee's own company.
    			SvcCompanyInfoPo svcStationStorage = svcCompanyInfoList.get(0);
	    		popCompanyAdapter = new  PopCompanyAdapter(mContext);
	    		tv_server_name.setText(svcStationStorage.getCompanyName());
	     		popCompanyAdapter.addListBottom(svcCompanyInfoList);
	     		popCompanyAdapter.setCompanyName(svcStationStorage.getCompanyName());
	     		 empId = BaseApplication.getInstance().getUserBean().empId;
	     		 empName = BaseApplication.getInstance().getUserBean().empName;
	     		// A missing company id becomes 0, while a non-numeric one makes parseInt throw.
	     		serviceCompanyId = svcStationStorage.getCompanyId()!=null ? Integer.parseInt(svcStationStorage.getCompanyId()):0;
	     		
	     		// Selects the first entry whose isTheirCompany is the string "true" and stops
	     		// there. If none matches, the first company stays selected. setSelectPopupWindow
	     		// also posts its select event here, before the pager is built.
	     		for(int i=0;i < svcCompanyInfoList.size();i++){
	     			SvcCompanyInfoPo infoPo = svcCompanyInfoList.get(i);	     			
	     			if("true".equals(infoPo.getIsTheirCompany())){
	     				this.setSelectPopupWindow(i);
	     				break;
	     			}
	     		}
	     		
    		}else{
    			// With no companies the selector row is hidden and the fields keep their defaults:
    			// empId 0, empName null, serviceCompanyId null.
    			showToast("没有公司数据");
    			ll_service_station.setVisibility(View.GONE);
    		}
    	}else if(BaseApplication.getInstance().getUserBean().isVirtual){
     			ll_service_station.setVisibility(View.VISIBLE);
        		AccessoriesPriceService accessoriesPriceService = (AccessoriesPriceService) ServiceFactory.getService(AccessoriesPriceImpl.class);
        		allSvcStationStoragePoList = accessoriesPriceService.findAllSvcStationStoragePo(null);
        		// If the list is null or empty, the ids keep their defaults and the name text
        		// stays as laid out.
        		if (allSvcStationStoragePoList!=null && allSvcStationStoragePoList.size()>0) {
        			for (int i = 0; i < allSvcStationStoragePoList.size(); i++) {
        				// Parent emp id 0 marks the main station. The loop does not break, so if
        				// several entries have 0, the last one wins.
        				if (allSvcStationStoragePoList.get(i).getParentEmpId()==0) {
        					SvcStationStoragePo svcStationStorage = allSvcStationStoragePoList.get(i);
        					tv_server_name.setText(svcStationStorage.getStationName());
        					empId = svcStationStorage.getEmpId();
        					empName = svcStationStorage.getEmpName();
        					serviceCompanyId = svcStationStorage.serviceCompanyId;
        				}
        				
        			}
        		}
        		// setIndex marks the selected row by the shown name, so the name has to be set
        		// before this.
        		popAdapter = new PopAdapter(mContext);
     			popAdapter.addListBottom(allSvcStationStoragePoList);
     			popAdapter.setIndex(tv_server_name.getText().toString());
     			
     		}else{
     			// An ordinary user takes the ids straight from the logged-in user, and the
     			// selector row is hidden, so the popup cannot be opened.
     			empId = BaseApplication.getInstance().getUserBean().empId;
     			empName = BaseApplication.getInstance().getUserBean().empName;
     			ll_service_station.setVisibility(View.GONE);
     			serviceCompanyId = Integer.valueOf(BaseApplication.getInstance().getUserBean().serviceCompanyId);
     		}
          // These run after the ids are settled so the fragment bundles get final values.
          // setViewChange(0) styles the first tab to match the pager's start page.
          setOnClickListener();
          initViewPager();
          setViewChange(0);

     }

     private void initViewTitle() {
          setTitleString("申领记录");
          imgbtnBack.setVisibility(View.VISIBLE);
     }

     /**
      * The activity is the listener for all three views; onClick dispatches on view id.
      */
     private void setOnClickListener() {
          m_tvMyapplication.setOnClickListener(this);
          m_tvpplicationtome.setOnClickListener(this);
          ll_service_station.setOnClickListener(this);
     }

     private void initViewPager() {

          List<Fragment> list = new ArrayList<>();

          // Page 0 gets empId and serviceCompanyId; page 1 also gets empName.
          Bundle bundle1 = new Bundle();
          bundle1.putInt("empId", empId);
          bundle1.putInt("serviceCompanyId", serviceCompanyId != null ? serviceCompanyId.intValue() : 0);
          MyApplyForRecordFrag fragment1 = new MyApplyForRecordFrag();
          fragment1.setArguments(bundle1);

          Bundle bundle2 = new Bundle();
          bundle2.putInt("empId", empId);
          bundle2.putString("empName", empName);
          bundle2.putInt("serviceCompanyId", serviceCompanyId != null ? serviceCompanyId.intValue() : 0);
          ApplyForToMeRecordFrag fragment2 = new ApplyForToMeRecordFrag();
          fragment2.setArguments(bundle2);


         list.add(fragment1);
         list.add(fragment2);

         mViewPager.setEnableScroll(true);
         // The limit equals the page count (2), so neither fragment is torn down when switching
         // tabs.
         mViewPager.setOffscreenPageLimit(list.size());
         mViewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), list));
          mViewPager.setOnPageChangeListener(this);
     }

     @Override
     public void onClick(View v) {
         // The Enter/End calls bracket the handler for the Welvilio agent. Keep them paired around
         // all the work.
         MethodInfo.onClickEventEnter(v, this);
         super.onClick(v);
         switch (v.getId()) {
               case R.id.tv_myapplication:
                    currentIndex = 0;
                    selectPager(currentIndex);
                    break;
               case R.id.tv_applicationtome:
                    currentIndex = 1;
                    selectPager(currentIndex);
                    break;
               // The station or company row opens the selector popup, anchored to the bottom of
               // the window.
               case R.id.ll_server_station:
                    getPopupWindow();
                    popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    break;
         }
         MethodInfo.onClickEventEnd();
     }

     private void selectPager(int index) {
          if (index >= 0 && index <= mViewPager.getAdapter().getCount()) {
               // Scrolls with animation, and onPageSelected then restyles the tabs.
               mViewPager.setCurrentItem(currentIndex, true);
          }
     }

     @Override
     public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

     }

     @Override
     public void onPageSelected(int position) {
          // Called for both swipes and tab clicks, so this one place keeps currentIndex and the
          // tab styling in step.
          currentIndex = position;
          setViewChange(position);
     }

     @Override
     public void onPageScrollStateChanged(int state) {

     }

     private void setViewChange(int position) {
          // Any position other than 0 styles the second tab.
          if (position == 0) {
               m_tvMyapplication.setSelected(true);
               m_tvpplicationtome.setSelected(false);

               m_tvMyapplication.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
               m_tvpplicationtome.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

               // Only the active tab's underline view is shown; GONE removes the other from
               // layout.
               vMyapplication.setVisibility(View.VISIBLE);
               vApplicationtome.setVisibility(View.GONE);
          } else {
               m_tvMyapplication.setSelected(false);
               m_tvpplicationtome.setSelected(true);

               m_tvMyapplication.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
               m_tvpplicationtome.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

               vMyapplication.setVisibility(View.GONE);
               vApplicationtome.setVisibility(View.VISIBLE);
          }
     }
     /**
      * Null until the first open. The touch handler sets it back to null after dismissing, so the
      * next open builds a new popup with the current adapter.
      */
     private PopupWindow popupWindow;
     private void getPopupWindow() {
          if (null != popupWindow) {
               popupWindow.dismiss();
               return;
          }
          showPopupwindow();
     }
     protected void showPopupwindow() {
          LayoutInflater layoutInflater = getLayoutInflater();
          View contentView;
          if (layoutInflater instanceof LayoutInflater) {
               // Inflates through the instrumentation wrapper so the layout parse is tracked.
               contentView = XMLParseInstrumentation.inflate(layoutInflater, R.layout.dialog_service_station_company_bottom, null, false);
          } else {
               contentView = layoutInflater.inflate(R.layout.dialog_service_station_company_bottom, null, false);
          }
          // Full-screen and focusable, so the popup takes touches until it is dismissed.
          popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
          // A touch reaching the content view dismisses the popup and clears the field. Returning
          // false leaves the event unconsumed.
          contentView.setOnTouchListener(new View.OnTouchListener() {
               @Override
               public boolean onTouch(View v, MotionEvent event) {
                    if (null != popupWindow && popupWindow.isShowing()) {
                         popupWindow.dismiss();
                         popupWindow = null;
                    }
                    return false;
               }
          });
          TextView title = (TextView) contentView.findViewById(R.id.tvTitle);
          ListView listView = (ListView) contentView.findViewById(R.id.lv);
          // Uses the same mode check as initViewsAndEvents, so the matching adapter has already
          // been built.
          if(isManyCompany()){
        	  listView.setAdapter(popCompanyAdapter);
        	  title.setText("选择燃气公司");
          }else{
        	  title.setText("选择服务站");
              listView.setAdapter(popAdapter);
          }
          listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView parent, View view, int position, long id) {
                   MethodInfo.onItemClickEnter(parent, position, ApplyForRecordActivity.class);
                      // The row position is used directly as an index into the list behind the
                      // adapter.
                      setSelectPopupWindow(position);

                    popupWindow.dismiss();
                  MethodInfo.onItemClickEnd();
               }
          });
     }

     /**
      * Applies a selection by list position. It updates the shown name and the adapter's
      * highlighted row, and in company mode also serviceCompanyId. It then posts an EventBus event
      * with the chosen entry. Called both during setup and from popup clicks.
      */
     @SuppressWarnings("unchecked")
	private void setSelectPopupWindow(int position) {
    	  if(this.isManyCompany()){
    		  SvcCompanyInfoPo svcStationStorage = svcCompanyInfoList.get(position);
        	  tv_server_name.setText(svcStationStorage.getCompanyName());
        	  popCompanyAdapter.setCompanyName(svcStationStorage.getCompanyName());
        	  serviceCompanyId = svcStationStorage.getCompanyId()!=null ? Integer.parseInt(svcStationStorage.getCompanyId()):0;
			  EventBus.getDefault().post(new EventCenter<>(EventCode.APPLY_FOR_RECORD_SELECT_COMPANY, svcStationStorage));
          }else{
              tv_server_name.setText(allSvcStationStoragePoList.get(position).getStationName());
              popAdapter.setIndex(allSvcStationStoragePoList.get(position).getStationName());
              SvcStationStoragePo svcStationStoragePo = allSvcStationStoragePoList.get(position);
              // The main-station marker shows only for an entry with parent emp id 0. INVISIBLE
              // keeps its space so the name does not shift.
              if (svcStationStoragePo.getParentEmpId() == 0) {
                   img_main_service_station.setVisibility(View.VISIBLE);
              } else {
                   img_main_service_station.setVisibility(View.INVISIBLE);
              }
              EventBus.getDefault().post(new EventCenter<>(EventCode.APPLY_FOR_RECORD_SELECT_SERVICE_STATION, svcStationStoragePo));
          }
     }
     @Override
     protected void initByBundle(Bundle bundle) {

     }
     
	/**
	 * Reads the mode flag from the application on every call instead of caching it.
	 */
	private boolean isManyCompany(){
 		return BaseApplication.getInstance().isManyCompany();
     }
}
