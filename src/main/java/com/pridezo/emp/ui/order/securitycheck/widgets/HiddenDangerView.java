/*
 * Custom FrameLayout that lists hidden-danger entries in two sections: earlier dangers found for
 * the house, and current dangers of the work order. The caller stores ids and the meter plan with
 * setHiddenDangerData, then calls initHiddenTrouble to rebuild both sections from
 * serviceManager.hiddenTrouble. Choosing rectify on an entry asks for confirmation and starts the
 * system camera with request code 10024 (current) or 10025 (earlier). The host activity must
 * forward its results to onActivityResult. That method saves a watermarked, compressed photo
 * record on a pool thread, then on the UI thread marks the danger rectified and rebuilds that
 * section. mHiddenTroubleInfoItem and imgPath carry the pending photo's target between the two
 * steps.
 */
package com.pridezo.emp.ui.order.securitycheck.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoRectifyServiceImpl;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.ui.order.details.OrderDetailsInServiceCompleteMaintainFragment;
import com.pridezo.emp.ui.order.details.items.HiddenTroubleInfoItem;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.securitycheck.HiddenTroubleActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiddenDangerView extends FrameLayout {

  /**
   * Outer container of the earlier-dangers section, hidden when that section has no entries.
   */
  @BindView(R.id.security_hiddendanger_last_trouble)
  LinearLayout security_hiddendanger_last_trouble;
  @BindView(R.id.security_hiddendanger_ll_hidden_last_trouble_info_wrapper)
  LinearLayout security_hiddendanger_ll_hidden_last_trouble_info_wrapper;
  @BindView(R.id.security_hiddendanger_ll_cur_trouble)
  LinearLayout security_hiddendanger_ll_cur_trouble;
  @BindView(R.id.security_hiddendanger_ll_hidden_cur_trouble_info_wrapper)
  LinearLayout security_hiddendanger_ll_hidden_cur_trouble_info_wrapper;

  /**
   * These lists mirror the child views of the two wrapper layouts and are cleared together with
   * them on each rebuild.
   */
  List<HiddenTroubleInfoItem> lastHiddenItemList = new ArrayList<>();
  List<HiddenTroubleInfoItem> curHiddenItemList = new ArrayList<>();
  /**
   * Holds 0 until setHiddenDangerData runs, and houseId holds null.
   */
  private int workOrderId;
  private String houseId;
  private Context mContext;
  /**
   * Entry whose rectification photo is pending. Only one can be pending, so a second confirmation
   * before the camera returns replaces the first.
   */
  private HiddenTroubleInfoItem mHiddenTroubleInfoItem;
  ServiceManager serviceManager;
  /**
   * Supplies the customer name and address parts for the photo watermark, so it must be set before
   * a camera result arrives.
   */
  AmrReadMeterPlanPo amrReadMeterPlanPo;
  private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
  private OrderHiddenDangerInfoRectifyServiceImpl orderHiddenDangerInfoRectifyService;
  /**
   * Full path of the photo the camera is asked to write, built from the same directory and file
   * name handed to the camera.
   */
  private String imgPath = "";

  public HiddenDangerView(Context context) {
    super(context);
    init(context);
  }

  public HiddenDangerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public HiddenDangerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public HiddenDangerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  private void init(Context context) {
    mContext = context;
    LayoutInflater li = LayoutInflater.from(context);
    // For the non-null inflater from LayoutInflater.from the instanceof test is true, so inflation
    // goes through XMLParseInstrumentation into this view as parent.
    if (!(li instanceof LayoutInflater)) {
      li.inflate(R.layout.include_security_hiddendanger, this);
    } else {
    XMLParseInstrumentation.inflate(li, R.layout.include_security_hiddendanger, this);
    }
    // Binding has to follow inflation, because the required view lookups search this view's
    // children.
    ButterKnife.bind(this,this);
    serviceManager = ServiceManager.getServiceManager();
    orderHiddenDangerInfoRectifyService = new OrderHiddenDangerInfoRectifyServiceImpl(mContext);
  }

  /**
   * Earlier dangers are built before current ones. Both queries use workOrderId and houseId, so
   * setHiddenDangerData must come first.
   */
  public void initHiddenTrouble() {
    initLastHidden();
    initCurrentHaidden();
  }

  //绑定ID
  public void setHiddenDangerData(int workOrderId, String houseId,AmrReadMeterPlanPo amrReadMeterPlanPo) {
    // Only stores values; nothing is reloaded until initHiddenTrouble is called.
    this.workOrderId = workOrderId;
    this.houseId = houseId;
    this.amrReadMeterPlanPo = amrReadMeterPlanPo;
  }



  //当前隐患
  private void initCurrentHaidden() {
    // Clearing old views and items first keeps repeated calls, such as the reload after a
    // rectification, from adding duplicate rows.
    security_hiddendanger_ll_hidden_cur_trouble_info_wrapper.removeAllViews();
    curHiddenItemList.clear();
    List<SvcHiddenDangerInfoOrderWithImages> hiddenDangerInfoWithImageList = serviceManager.hiddenTrouble
        .getHiddenDangerInfoWithImageList(workOrderId, 1);

    for (SvcHiddenDangerInfoOrderWithImages hiddenItem : hiddenDangerInfoWithImageList) {
      HiddenTroubleInfoItem hiddenTroubleInfoItem = new HiddenTroubleInfoItem(mContext);
      hiddenTroubleInfoItem.setData(hiddenItem);
      curHiddenItemList.add(hiddenTroubleInfoItem);
      security_hiddendanger_ll_hidden_cur_trouble_info_wrapper
          .addView(hiddenTroubleInfoItem.getRootView());
      // The row click only records click events; it does not navigate.
      hiddenTroubleInfoItem.getRootView().setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          MethodInfo.onClickEventEnter(v, HiddenDangerView.class);
          MethodInfo.onClickEventEnd();
        }
      });

      // Rectify on a current entry uses request code 10024, which onActivityResult routes to the
      // current-danger path.
      hiddenTroubleInfoItem
          .setOnRectifyListener(new HiddenTroubleInfoItem.OnRectifyListener() {
            @Override
            public void onRectify(final HiddenTroubleInfoItem item) {
              toCamer(item, 10024);
            }
          });

    }
    // Hides the whole current-danger section when the query returned no entries.
    if (curHiddenItemList.size() > 0) {
      security_hiddendanger_ll_cur_trouble.setVisibility(VISIBLE);
    } else {
      security_hiddendanger_ll_cur_trouble.setVisibility(GONE);
    }
  }

  //上次隐患
  private void initLastHidden() {
    security_hiddendanger_ll_hidden_last_trouble_info_wrapper.removeAllViews();
    lastHiddenItemList.clear();
    // Unlike the current-danger query, this result is checked for null and empty before use.
    List<SvcHiddenDangerInfoOrderWithImages> hiddenDangerInfoByHouseId = serviceManager.hiddenTrouble
        .getHiddenDangerInfoByHouseId(houseId, workOrderId);
    Map<String, Boolean> hiddenList = new HashMap<>();
    if (hiddenDangerInfoByHouseId != null && hiddenDangerInfoByHouseId.size() > 0) {
      for (SvcHiddenDangerInfoOrderWithImages svcorder : hiddenDangerInfoByHouseId) {
        HiddenTroubleInfoItem hiddenTroubleInfoItem = new HiddenTroubleInfoItem(
            mContext);
        hiddenTroubleInfoItem.setData(svcorder);
        lastHiddenItemList.add(hiddenTroubleInfoItem);
        security_hiddendanger_ll_hidden_last_trouble_info_wrapper
            .addView(hiddenTroubleInfoItem.getRootView());

        // Tapping an earlier entry opens HiddenTroubleActivity for this order and house with
        // request code 10007. mContext must be an Activity for the cast.
        hiddenTroubleInfoItem.getRootView()
            .setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenDangerView.class);
                Bundle bundle = new Bundle();
                bundle.putString("from",
                    OrderDetailsInServiceCompleteMaintainFragment.class
                        .getName());
                bundle.putInt("order_id", workOrderId);
                bundle.putString("house_id", houseId);
                Intent intent = new Intent(mContext, HiddenTroubleActivity.class);
                intent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(intent,10007);
                MethodInfo.onClickEventEnd();
              }
            });

        // Rectify on an earlier entry uses request code 10025, which onActivityResult routes to
        // the earlier-danger path.
        hiddenTroubleInfoItem
            .setOnRectifyListener(new HiddenTroubleInfoItem.OnRectifyListener() {
              @Override
              public void onRectify(final HiddenTroubleInfoItem item) {
                toCamer(item, 10025);
              }
            });

        if (svcorder.getDangerInfo().getImproveStatus() == 0) {
          hiddenList.put(svcorder.getDangerInfo().getHiddenDangerType(), true);
        }

      }
    }

    if (lastHiddenItemList.size() > 0) {
      security_hiddendanger_last_trouble.setVisibility(VISIBLE);
    } else {
      security_hiddendanger_last_trouble.setVisibility(GONE);
    }
  }


  private void toCamer(final HiddenTroubleInfoItem item, final int code){
    // The left button does nothing. The right button records the entry and photo path, then
    // launches the camera.
    MyDialog.dialog2Btn(mContext, "确认该隐患已经整改完毕？", "否", "是，去拍照", new MyDialog.Dialog2Listener() {
      @Override
      public void leftOnclick() throws IllegalAccessException, InstantiationException {

      }

      @Override
      public void rightOnclick() throws InstantiationException, IllegalAccessException {
        mHiddenTroubleInfoItem = item;
        // Hands the request code to the camera helper so the result can be told apart later.
        systemCameraUtil.setCAMERA_RESULT(code);
        String sdPath = systemCameraUtil.getSDPath();
        String photoFileName = systemCameraUtil.getPhotoFileName();
        // imgPath is the directory followed by the file name. The same two values go to the
        // camera, so the saved record points at the file the camera writes.
        imgPath = sdPath + photoFileName;
        systemCameraUtil.intentSystemCamera(null, (Activity) mContext, sdPath, photoFileName);
      }

      @Override
      public void dismiss() {

      }
    });
  }


  /**
   * The host activity must call this with its own result. Non-OK results, such as a cancelled
   * camera, are ignored, so the entry stays unrectified.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 10024) {
        // The progress dialog opens here on the UI thread and is closed from the pool thread on
        // both the success and the failure path.
        CustomProgress.openprogress(mContext);
        ThreadManager.getThreadProxyPool().execute(new Runnable() {
          @Override
          public void run() {
            try {
              SvcHiddenDangerImageOrderExpandBean imageExpandBean = new SvcHiddenDangerImageOrderExpandBean();
              // Reads the pending entry set in rightOnclick. In this branch the work order id
              // comes from the danger info; the 10025 branch uses the view's workOrderId.
              final SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean = mHiddenTroubleInfoItem.getData().getDangerInfo();
              imageExpandBean.setWorkOrderId(svcHiddenDangerInfoOrderExpandBean.getWorkOrderId());
              imageExpandBean.setSyncStatus(0);
              imageExpandBean.setCreateTime(DateUtils.getCurrentDate());
              imageExpandBean.setHiddenDangerId(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerId());
              imageExpandBean.setImagePath(imgPath);
              imageExpandBean.setType(1);
              // Check state 2 is set only for current dangers; the earlier-danger branch leaves it
              // unset.
              imageExpandBean.setCheckState(2);
              WatermarkBean watermarkBean = new WatermarkBean();
              watermarkBean.time = DateUtil.getCurrentTime();
              watermarkBean.name = amrReadMeterPlanPo.getCustomerName();
              watermarkBean.address = getAddress();
              // Produces a watermarked, compressed copy named under the work order id. Its summary
              // and path are stored alongside the original path.
              String compressPath = PictureUtil.getCompressPath(imgPath, workOrderId + "", watermarkBean, 1000);
              imageExpandBean.setImageSummary(ImageFileIdUtil.getSummaryByPath2(compressPath));
              imageExpandBean.setImagePathCompressed(compressPath);
              // The image record is saved before rectifyCur runs, so it exists even if rectifyCur
              // returns false and the list is not reloaded.
              orderHiddenDangerInfoRectifyService.addOrderHiddenDangerCurImageList(imageExpandBean);
              ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if (serviceManager.hiddenTrouble.rectifyCur(svcHiddenDangerInfoOrderExpandBean, 1)) {
                    initCurrentHaidden();
                  }
                }
              });
              CustomProgress.closeprogress();
            } catch (Exception e) {
              e.printStackTrace();
              CustomProgress.closeprogress();
              ToastAlone.showToastShort((Activity) mContext, "整改失败，请重新拍照");
            }
          }
        });


      } else if (requestCode == 10025) {
        // Same flow for earlier dangers. The record goes through
        // addOrderHiddenDangerLastImageList, and rectifyLast receives the signed-in user's name,
        // the order id and the danger id before the earlier list is rebuilt.
        CustomProgress.openprogress(mContext);
        ThreadManager.getThreadProxyPool().execute(new Runnable() {
          @Override
          public void run() {
            try{
              SvcHiddenDangerImageOrderExpandBean imageExpandBean = new SvcHiddenDangerImageOrderExpandBean();
              final SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean = mHiddenTroubleInfoItem.getData().getDangerInfo();
              imageExpandBean.setWorkOrderId(workOrderId);
              imageExpandBean.setSyncStatus(0);
              imageExpandBean.setCreateTime(DateUtils.getCurrentDate());
              imageExpandBean.setHiddenDangerId(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerId());
              imageExpandBean.setImagePath(imgPath);
              imageExpandBean.setType(1);
              WatermarkBean watermarkBean = new WatermarkBean();
              watermarkBean.time = DateUtil.getCurrentTime();
              watermarkBean.name = amrReadMeterPlanPo.getCustomerName();
              watermarkBean.address = getAddress();
              String compressPath = PictureUtil.getCompressPath(imgPath, workOrderId + "", watermarkBean, 1000);
              imageExpandBean.setImageSummary(ImageFileIdUtil.getSummaryByPath2(compressPath));
              imageExpandBean.setImagePathCompressed(compressPath);
              orderHiddenDangerInfoRectifyService.addOrderHiddenDangerLastImageList(imageExpandBean);
              ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if (serviceManager.hiddenTrouble.rectifyLast(BaseApplication.getInstance().getUserBean().empName,
                      workOrderId, svcHiddenDangerInfoOrderExpandBean.getHiddenDangerId())) {
                    initLastHidden();
                  }
                }
              });
              CustomProgress.closeprogress();
            } catch (Exception e) {
              e.printStackTrace();
              CustomProgress.closeprogress();
              ToastAlone.showToastShort((Activity) mContext, "整改失败，请重新拍照");
            }
          }
        });

      }
    }
  }

  /**
   * Joins community, building, unit and room with no separators. For example, "A", "3", "2" and
   * "101" give "A32101".
   */
  private String getAddress() {
    StringBuilder b = new StringBuilder();
    return b.append(amrReadMeterPlanPo.getCommunityName())
        .append(amrReadMeterPlanPo.getBuilding())
        .append(amrReadMeterPlanPo.getHouseUnit())
        .append(amrReadMeterPlanPo.getRoomNo())
        .toString();

  }
}
