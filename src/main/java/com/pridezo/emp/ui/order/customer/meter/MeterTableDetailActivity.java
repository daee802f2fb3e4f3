/*
 * Shows the details of one meter: the record either comes in the launching bundle or, when online
 * is not 1, is loaded by meterId from a local service, and setData copies its fields into the
 * bound views. setData then starts the last-reading request and, when isIotTable holds, an IoT
 * request. Their callbacks later overwrite or append to the same views. Each onResume asks again
 * for the contract labels and rebuilds the flow layout of tags. The record held in empMeterInfoPo
 * is shared by every step, so setData must fill it before the click handlers and requests can use
 * it.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.MeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.PayCompanyPo;
import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;
import com.pridezo.dataaccess.enums.InstallState;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.bean.FindRemoteMeterForEmpBean;
import com.pridezo.emp.bean.MeterLastReadingBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.ui.order.customer.meter.control.MeterLastReadingControl;
import com.pridezo.emp.ui.order.customer.meter.view.IotTableFaultView;
import com.pridezo.emp.ui.order.customer.meter.view.IotTableMessageView;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.XCFlowRightLayout;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.lib.utils.DensityUtils;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  表计信息详情
 */
public class MeterTableDetailActivity extends BaseActivity {
    @BindView(R.id.tv_biaoshi)
    TextView tv_biaoshi;
    @BindView(R.id.tv_state)
	TextView tv_state;
	@BindView(R.id.tv_type)
	TextView tv_type;
	@BindView(R.id.tv_table_type)
	TextView tv_table_type;
	@BindView(R.id.tv_table_num)
	TextView tv_table_num;
	@BindView(R.id.tv_table_direction)
	TextView tv_table_direction;
	@BindView(R.id.tv_table_date)
	TextView tv_table_date;
	@BindView(R.id.llayout_price)
	LinearLayout llayout_price;
	 @BindView(R.id.rlayout_meter_number)
	    RelativeLayout rlayout_meter_number;
	@BindView(R.id.tv_meter_number)
	    TextView tv_meter_number;
	@BindView(R.id.tv_price)
	TextView tv_price;
	@BindView(R.id.tv_left)
	TextView tv_left;
	@BindView(R.id.tv_right)
	TextView tv_right;
	@BindView(R.id.tv_company)
	TextView tv_company;
	@BindView(R.id.tv_subject_flag)
	TextView tv_subject_flag;
	@BindView(R.id.tv_location)
	TextView tv_location;
	@BindView(R.id.tv_shangcidushu)
	TextView tv_shangcidushu;
	@BindView(R.id.tv_p_baseBalance)
	TextView tv_p_baseBalance;
	@BindView(R.id.tv_shangcicaobiao)
	TextView tv_shangcicaobiao;
	@BindView(R.id.tv_table_payment_nub)
	TextView tv_table_payment_nub;
	@BindView(R.id.tv_fanghuka)
	TextView tv_fanghuka;
	@BindView(R.id.tv_baozhiqi)
	TextView tv_baozhiqi;
	@BindView(R.id.tv_fanghuka_show)
	TextView tv_fanghuka_show;
	@BindView(R.id.tv_install_state)
	TextView tv_install_state;
	@BindView(R.id.tv_production_date)
	TextView tv_production_date;
	@BindView(R.id.rl_private)
	RelativeLayout rl_private;
	@BindView(R.id.cb_private_show)
	TextView cb_private_show;
	@BindView(R.id.tv_use_num)
	TextView tvUseNum;

	@BindView(R.id.rly_subject_flag)
	RelativeLayout rly_subject_flag;

	@BindView(R.id.rly_property)
	RelativeLayout rly_property;
	@BindView(R.id.img_ic_right)
	ImageView img_ic_right;
	//验证日期
	@BindView(R.id.rly_verification_date)
	RelativeLayout rly_verification_date;
	@BindView(R.id.tv_verification_date)
	TextView tv_verification_date;
	//验证证书
	@BindView(R.id.layout_verification_image)
	RelativeLayout layout_verification_image;
	@BindView(R.id.tv_verification_image_show)
	TextView tv_verification_image_show;
	@BindView(R.id.image_list_view_verification_image)
	ImageListView image_list_view_verification_image;

	//标签
	@BindView(R.id.item_task_lable)
	XCFlowRightLayout item_task_lable;
	@BindView(R.id.iv_right_tag)
	ImageView iv_right_tag;
	@BindView(R.id.rly_contract_tag)
	RelativeLayout rly_contract_tag;
	@BindView(R.id.tv_contract_tag)
	TextView tv_contract_tag;


	/**
	 * Set in initViewsAndEvents before setData runs; the origin "1" branch of setData uses it for
	 * dictionary and company lookups, so setData must not run earlier.
	 */
	IMeterInfoService iMeterInfoService;
    @BindView(R.id.llayout_meter_table_detail)
    LinearLayout llayout_meter_table_detail;
    @BindView(R.id.llayout_meter_message_table_detail)
    LinearLayout llayout_meter_message_table_detail;
	
	/**
	 * 表编号
	 */
	String meterId;
	
	/**
	 * Record shown on screen, read from the bundle and replaced in setData when online is not 1;
	 * if it ends up null, setData fills no fields and getContactTag does nothing.
	 */
	EmpMeterInfoPo empMeterInfoPo;

	/**
	 * Only the value 1 keeps the record passed in the bundle; any other value, including the 0
	 * that getInt returns for a missing key, makes setData load it by meterId.
	 */
	int online;

	/**
	 * Only "1" makes setData replace the displayed names with dictionary lookups.
	 */
	String origin;

	/**
	 * Only "2" shows the contract label row and the verification date and certificate section.
	 */
	private  String familyType;
	
	@Override
	protected void initByBundle(Bundle bundle) {
		meterId = bundle.getString("meterId");
		empMeterInfoPo = (EmpMeterInfoPo) bundle.getSerializable("meter");
		online = bundle.getInt("online");
		origin = bundle.getString("origin");
		familyType = bundle.getString("familyType");
	}

	@Override
	protected void initViewsAndEvents() {
		setTitleString("表计信息");
		/**
		 * 使用老数据源时，隐藏挂表主体字段
		 */
		if (BaseApplication.getInstance().isOldMasterData()) {
			rly_subject_flag.setVisibility(View.GONE);
		}

		// Both services must exist before setData, which runs synchronously on the next line and
		// reads iMeterInfoService.
		iMeterInfoService = ServiceFactory.getService(MeterInfoServiceImpl.class);
		mCustomerInfoServiceImpl = new CustomerInfoServiceImpl(MeterTableDetailActivity.this);
		setData();
		rly_property.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is "已安装" only after setData found protection card info, so taps on
				// meters without a card do nothing.
				if (tv_fanghuka.getText().equals("已安装")) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("protectionCardInfo", empMeterInfoPo.getProtectionCardInfo());
					bundle.putString("subjectFlag", empMeterInfoPo.getSubjectFlag());
					readyGo(ProtectionCardActivity.class, bundle);
				}

			}
		});
		// These clicks go to onClick, which hands them to the base class.
		tv_contract_tag.setOnClickListener(this);
		item_task_lable.setOnClickListener(this);
		iv_right_tag.setOnClickListener(this);
		if(TextUtils.equals(familyType, "2")){//familyType为2时显示标签
			rly_contract_tag.setVisibility(View.VISIBLE);
		}
	}

	private void setData() {
		// Any online value other than 1 discards the bundled record and reads it again by meterId,
		// so the bundle only needs the id in that case.
		if(online != 1){
			empMeterInfoPo = ((ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class)).getMeterInfoDetail(meterId);
		}
        // One catch covers the whole fill, so an exception in any step stops all later fields, the
        // IoT request and the last-reading request, and is only printed.
        try{
            if(empMeterInfoPo != null){
                tv_state.setText(empMeterInfoPo.getStatusName());
                tv_type.setText(empMeterInfoPo.getGasTypeName());
                tv_table_type.setText(empMeterInfoPo.getMeterDescCodeNo()+":"+empMeterInfoPo.getMeterDesc());
                tv_table_num.setText(empMeterInfoPo.getRealSteelGrade());
                tv_table_direction.setText(empMeterInfoPo.getInsertCardDirectionName());
                tv_table_date.setText(DateUtil.getString(empMeterInfoPo.getInstallDate()));
                tv_left.setText(DateUtil.getString(empMeterInfoPo.getWarrantyBeginDate()));
                tv_right.setText(DateUtil.getString(empMeterInfoPo.getWarrantyEndDate()));

                //客户账户
                tv_company.setText(empMeterInfoPo.getComanyCodeNoName());
                tv_biaoshi.setText(TextUtils.isEmpty(empMeterInfoPo.getInOutFlagName()) ? "" : empMeterInfoPo.getInOutFlagName());

                //是否私接
                cb_private_show.setText(empMeterInfoPo.getWhetherToConnectPrivately() != null && !TextUtils.isEmpty(empMeterInfoPo.getWhetherToConnectPrivately()) ? (TextUtils.equals(empMeterInfoPo.getWhetherToConnectPrivately(),"0") ? "否":"是") : "无");

                //表所在房间
                if(empMeterInfoPo.getMeterLocationName() != null){
                    tv_location.setText(empMeterInfoPo.getMeterLocationName()+"");
                }

                //上次机械表读数
                if(empMeterInfoPo.getLastMechanicalMeterCount() != null){
                    // A null count leaves the layout's default text; the last-reading callback may
                    // overwrite this field and the balance later.
                    tv_shangcidushu.setText(empMeterInfoPo.getLastMechanicalMeterCount()+"");
                }

                //账户余额
                if(empMeterInfoPo.getAccountBalance() != null){
					tv_p_baseBalance.setText(empMeterInfoPo.getAccountBalance() + "");
				}

				//上次抄表时间
				tv_shangcicaobiao.setText(DateUtil.getString(empMeterInfoPo.getLastReadMeterTime()));

				//利用次数
				if (!StringUtil.isEmpty(empMeterInfoPo.getSpNumber())) {
					tvUseNum.setText(empMeterInfoPo.getSpNumber());
				} else {
					tvUseNum.setText("无");
				}

                //专项合同号
				tv_table_payment_nub.setText(empMeterInfoPo.getSpecialContractNo());

                //防护卡
                if(empMeterInfoPo.getProtectionCardInfo() != null){
                    // The text set here is what the protection card row's click handler compares
                    // against, so both literals must match.
                    tv_fanghuka.setText("已安装");
                    img_ic_right.setVisibility(View.VISIBLE);
					tv_fanghuka.setVisibility(View.VISIBLE);
					tv_fanghuka_show.setVisibility(View.GONE);
                }else{
					tv_fanghuka.setVisibility(View.GONE);
					tv_fanghuka_show.setVisibility(View.VISIBLE);
                    tv_fanghuka_show.setText("未安装");
                    img_ic_right.setVisibility(View.GONE);
                }

                //生产日期
                if(empMeterInfoPo.getMakeYearMonth() != null){
                    tv_production_date.setText(DateUtil.getString(empMeterInfoPo.getMakeYearMonth()));
                }else{
                    tv_production_date.setText("空");
                }

				// Looks up install states itself; a status with no matching code leaves the field
				// unchanged.
				setReplacementState();//安装状态

				// Only origin "1" runs the lookups below; each non-null result overrides the name
				// set from the record above, so a failed lookup keeps the earlier text.
				if (origin != null && !origin.equals("") && origin.equals("1")) {
					String location_name = "";
					// Three cases: a null location gives null and keeps the earlier text; a value
					// starting with "其他" is free text, so "其他:车库" becomes "车库"; any other value is
					// treated as a dictionary code.
					if (empMeterInfoPo.getMeterLocation() == null) {
						location_name = null;
					} else if (empMeterInfoPo.getMeterLocation().startsWith("其他")) {
						location_name = empMeterInfoPo.getMeterLocation().replace("其他:", "");
					} else {
						location_name = iMeterInfoService.getDictName("meter_location", empMeterInfoPo.getMeterLocation());// 表计位置
					}

					String state = iMeterInfoService.getDictName("meter_status", empMeterInfoPo.getStatus() + "");// 表计状态
					String type = iMeterInfoService.getDictName("gas_type", empMeterInfoPo.getUseGasType() + "");// 用气类型
					String biaoshi = iMeterInfoService.getDictName("in_out_flag",empMeterInfoPo.getInOutFlag() + "");//表识
					String subject_flag_name = iMeterInfoService.getDictName("subject_flag", empMeterInfoPo.getSubjectFlag() + "");//挂表主体
					PayCompanyPo payCompany = iMeterInfoService.findPayCompanyByCode(empMeterInfoPo.getComanyCodeNo());//客户账户

					if (location_name != null) {
						tv_location.setText(location_name + "");
					}
					if (state != null) {
						tv_state.setText(state);
					}
					if (type != null) {
						tv_type.setText(type);
					}
					// Unlike the other lookups, an empty or null result here clears the field
					// instead of keeping the earlier text.
					tv_biaoshi.setText(TextUtils.isEmpty(biaoshi) ? "" : biaoshi + "");
					if (payCompany != null) {
						tv_company.setText(payCompany.getCompanyName());
					}
					if (subject_flag_name != null) {
						tv_subject_flag.setText(subject_flag_name + "");
					}
				}

                //物联网表处理
                if(isIotTable()){
					// The price and meter number rows are shown before the request answers, so
					// they stay visible with their old text if there is no network or the request
					// fails.
					llayout_price.setVisibility(View.VISIBLE);
                    rlayout_meter_number.setVisibility(View.VISIBLE);
                    getIotTableData();
                }

				//按挂表主体显示私接
				if (TextUtils.isEmpty(empMeterInfoPo.getSubjectFlag()) || TextUtils.equals("0",empMeterInfoPo.getSubjectFlag().substring(0, 1))) {
					rl_private.setVisibility(View.GONE);
				} else {
					rl_private.setVisibility(View.VISIBLE);
				}
				//验证日期
				if(TextUtils.equals(familyType, "2")){
					rly_verification_date.setVisibility(View.VISIBLE);
					if (empMeterInfoPo.getVerificationDate() != null) {
						tv_verification_date.setText(DateUtils.getFormatDate(empMeterInfoPo.getVerificationDate(), DateUtils.FMT_YMD_POINT));
					} else {
						tv_verification_date.setText("无");
					}

					layout_verification_image.setVisibility(View.VISIBLE);
					tv_verification_image_show.setText("");
					// At most four images, shown read only.
					image_list_view_verification_image.setImageMaxSize(4);
					image_list_view_verification_image.setEdit(false);
					List<VerificationImagePo> imagePos = empMeterInfoPo.getVerificationReportDTOList();
					if (imagePos != null && imagePos.size() > 0) {
						List<String> list = new ArrayList<>();
						for (VerificationImagePo po : imagePos) {
							// Each report uses its image path, falling back to the summary when
							// the path is empty, so the list keeps one item per report.
							if (TextUtils.isEmpty(po.getImagePath())) {
								list.add(po.getImageSummary());
							} else {
								list.add(po.getImagePath());
							}
						}
						image_list_view_verification_image.setImageData(list);
					} else {
						// With no reports the image list is hidden and "无" is shown in its place.
						image_list_view_verification_image.setVisibility(View.GONE);
						tv_verification_image_show.setText("无");
					}

					image_list_view_verification_image.setListener(new ImageListView.ImageListViewListener() {
						@Override
						public void onItemClick(int position) {
							Bundle bundle = new Bundle();
							bundle.putInt("image_index", position);
							bundle.putBoolean("isSee", true);
							bundle.putBoolean("image_delete", false);
							bundle.putBoolean(IntentKey.DOWNLOAD, false);
							// The viewer gets the full list and the tapped index, with deletion
							// and download turned off.
							bundle.putSerializable("image_urls", (Serializable) image_list_view_verification_image.getImageData());
							readyGo(ImageViewActivity.class, bundle);
						}

						@Override
						public void camera(int position) {

						}

						@Override
						public void delete(int position) {

						}
					});
				}
				// Runs for every loaded record; its callback overwrites the last reading time,
				// count and balance set above. The record is passed where a MeterInfoPo is
				// expected.
				getLastMeterData(empMeterInfoPo);//上次抄表
            }
        }catch (Exception e){
            e.printStackTrace();
        }

	}

	/**
	 * 设置安装状态
	 */
	private void setReplacementState() {
		// Scans every install state and writes the description of each whose code equals the
		// record's install status, so with duplicate codes the last match wins and with none the
		// field keeps its text.
		List<InstallState> installState = ((IMeterInfoService) ServiceFactory.getService(MeterInfoServiceImpl.class)).findInstallState();
		if (installState != null && installState.size() > 0) {
			for (int i = 0; i < installState.size(); i++) {
				if (installState.get(i).getCode().equals(empMeterInfoPo.getInstallStatus())) {
					tv_install_state.setText(installState.get(i).getDescription());
				}
			}
		}
	}

	/**
	 * 查看账户历史
	 */
	public void showMenu(View view) {
		// Without a record or meter id there is nothing to look up, so only a toast is shown.
		if (empMeterInfoPo == null || empMeterInfoPo.getMeterId() == null) {
			showToast("暂无账户历史");
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("meterId", empMeterInfoPo.getMeterId());
		readyGo(AccountHistoryActivity.class,bundle);
	}


    /**
     * 是否是物联网表
     * @return
     */
    public boolean isIotTable(){
        // True only when remoteMeter is exactly the text "true" and the steel grade is non-empty;
        // "TRUE" or an empty grade gives false.
        if(empMeterInfoPo != null
                && !TextUtils.isEmpty(empMeterInfoPo.getRemoteMeter())
                && empMeterInfoPo.getRemoteMeter().equals("true")
                && !TextUtils.isEmpty(empMeterInfoPo.getRealSteelGrade())){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 获取物联网表信息
     */
    private void getIotTableData() {
        // Without network the IoT sections stay unfilled and no retry is made.
        if(!NetStateUtil.checkNet(MeterTableDetailActivity.this)){
            return;
        }
        String url = "https://api.example/v1/iot/detail";
        // The request is keyed by the meterId field, not the record's own id, so with online 1 it
        // depends on the bundle carrying meterId.
        HttpRequestHelper.getInstance().findRemoteMeterForEmp(url, this, TAG_VELLOY, meterId, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String errorMsg) {
                // Each success appends a new message view and fault view; the containers are not
                // cleared, so a second call would add a second pair.
                FindRemoteMeterForEmpBean findRemoteMeterForEmpBean  = JsonUtils.object(json, FindRemoteMeterForEmpBean.class);
                tv_meter_number.setText(findRemoteMeterForEmpBean.getMeterSerialNo());
                IotTableMessageView iotTableMessageView = new IotTableMessageView(mContext);
                iotTableMessageView.setData(findRemoteMeterForEmpBean);
                llayout_meter_message_table_detail.addView(iotTableMessageView.getRootView());
                IotTableFaultView iotTableFaultView = new IotTableFaultView(mContext);
                iotTableFaultView.setFindRemoteMeterForEmpBean(findRemoteMeterForEmpBean);
                llayout_meter_table_detail.addView(iotTableFaultView.getRootView());
            }

            // Failures leave the IoT sections empty.
            @Override
            public void requestFail(String url, String json, int errorCode, String errorMsg) {

            }
        });
    }

    private CustomerInfoServiceImpl mCustomerInfoServiceImpl;
	/**
	 * 获取上次抄表读数
	 */
	public void getLastMeterData(final MeterInfoPo meterInfoPo) {
		// A new control and listener are built per call; the listener writes straight into the
		// views when the control reports back.
		MeterLastReadingControl meterLastReadingControl = new MeterLastReadingControl();
		meterLastReadingControl.setMeterLastReadingControlListener(new MeterLastReadingControl.MeterLastReadingControlListener() {
			@Override
			public void handleData(MeterLastReadingBean meterLastReadingBean, String msg) {
				// A null bean means no reading: the message, if any, is shown as a toast and the
				// earlier values stay.
				if (meterLastReadingBean != null) {
					tv_shangcicaobiao.setText(meterLastReadingBean.getLastReadMeterTime() + "");
							tv_shangcidushu.setText(meterLastReadingBean.getLastReadMeterNumber() + "");
							tv_p_baseBalance.setText(meterLastReadingBean.getBalance() + "");
                    // The price row is shown for any meter with a reading, not only IoT meters.
                    llayout_price.setVisibility(View.VISIBLE);
                    tv_price.setText(meterLastReadingBean.getPrice());

				} else {
					if (!TextUtils.isEmpty(msg)) {
						showToast(msg);
					}
				}
			}
		});
		// Keyed by the contract number and company code, not by the meter id.
		meterLastReadingControl.getLastMeterData(meterInfoPo.getContractNo(), meterInfoPo.getComanyCodeNo());
	}

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_table_detail;
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so labels refresh when the user returns to this screen.
		getContactTag();
	}

	/**
	 * 获取标签列表
	 */
	private void getContactTag() {
		// Needs network and a loaded record, since the contract number keys the request.
		if(!NetStateUtil.checkNet(mContext) || empMeterInfoPo == null){
			return;
		}
		// The progress dialog is closed in both callbacks, so each path must keep its
		// closeprogress call.
		CustomProgress.openprogress(mContext);
		HttpRequestHelper.getInstance().bigDataBusinessLabelList("https://api.example/v1/bigDataBusinessLabelList", this, TAG_LOG, String.valueOf(empMeterInfoPo.getContractNo()),
				new RequestListener() {
					@Override
					public void requestSuccess(String url, String json, String msg) {
						CustomProgress.closeprogress();
						try{
							// An empty body means no labels: the flow layout is hidden and "无"
							// shown. Otherwise labels are split on the full-width semicolon, so
							// "A；；B" gives "A", "" and "B".
							if(TextUtils.isEmpty(json)){
								item_task_lable.setVisibility(View.GONE);
								tv_contract_tag.setVisibility(View.VISIBLE);
								tv_contract_tag.setText("无");
							}else{
								item_task_lable.setVisibility(View.VISIBLE);
								tv_contract_tag.setVisibility(View.GONE);
								addTabView(item_task_lable, Arrays.asList(json.split("；")));
							}
						}catch (Exception e){
							e.printStackTrace();
						}
					}

					@Override
					public void requestFail(String url, String json, int errorCode, String msg) {
						CustomProgress.closeprogress();
					}
				});
	}

	private void addTabView(XCFlowRightLayout flowlayout, List<String> technicalConfigs) {
		// An empty list returns before removeAllViews, so old labels stay on screen.
		if (technicalConfigs == null || technicalConfigs.size() <= 0) {
			return;
		}
		flowlayout.removeAllViews();

		// One shared params object gives every label a 5dp left margin and 5dp bottom margin.
		ViewGroup.MarginLayoutParams lp_substation = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		lp_substation.rightMargin = 0;
		lp_substation.leftMargin = DensityUtils.dip2px(mContext, 5);
		lp_substation.topMargin = 0;
		lp_substation.bottomMargin = DensityUtils.dip2px(mContext, 5);
		for (int m = 0; m < technicalConfigs.size(); m++) {

			TextView tv2 = new TextView(mContext);
			// Empty entries, such as the middle one from "A；；B", add no view.
			if(!TextUtils.isEmpty(technicalConfigs.get(m))){
				tv2.setText(technicalConfigs.get(m));
				tv2.setTextColor(ContextCompat.getColor(mContext,R.color.color_666666));
				tv2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_la666666_radius2));
				tv2.setTextSize(10);
				tv2.setGravity(Gravity.CENTER);
				tv2.setPadding(DensityUtils.dip2px(mContext, 5), DensityUtils.dip2px(mContext, 2),
						DensityUtils.dip2px(mContext, 5), DensityUtils.dip2px(mContext, 2));
				tv2.setIncludeFontPadding(false);
				tv2.setTag("1");
				flowlayout.addView(tv2, lp_substation);
			}
		}
	}
	/**
	 * Leaves all handling, including the label row clicks registered in initViewsAndEvents, to the
	 * base class.
	 */
	@Override
	public void onClick(View v) {
		v.getId();
		super.onClick(v);
	}

	/**
	 * Fetches a page URL for the contract's labels and, when the body is not empty, opens it in
	 * BaseWebActivity under the url extra; an empty body or a failure only closes the progress
	 * dialog.
	 */
	private void getTagHtml() {
		if (!NetStateUtil.checkNet(mContext)) {
			return;
		}
		CustomProgress.openprogress(mContext);
		HttpRequestHelper.getInstance().getBigDataBusinessLabelSmallUrl("https://api.example/v1/getBigDataBusinessLabelSmallUrl", this, TAG_LOG, String.valueOf(empMeterInfoPo.getContractNo()),
				new RequestListener() {
					@Override
					public void requestSuccess(String url, String json, String msg) {
						CustomProgress.closeprogress();
						try {
							if (!TextUtils.isEmpty(json)) {
								Intent intent = new Intent(mContext, BaseWebActivity.class);
								intent.putExtra("url", json);
								mContext.startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void requestFail(String url, String json, int errorCode, String msg) {
						CustomProgress.closeprogress();
					}
				});
	}
}
