/*
 * Shows a list of title rows, empty rows, sample bundles and single materials, and lets the user
 * change quantities with plus and minus buttons or a popup input. Each change is written to the
 * list bean and to selectedMap, keyed by getSelectKey, and the whole map is then passed to the
 * OnArrayChangedListener. The map comes from the caller through setSelectedMap, so the caller's
 * map is changed in place. Stock limits apply only when the application's negative-stock setting
 * is on. Company, station and sell-flag rules decide whether an item can be added at all. Call
 * setSelectedMap before items are first bound, because a material's first bind adds the
 * snapshotted amounts back to its stock.
 */
package com.pridezo.emp.ui.order.serve.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.MyPopupWindowUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.WUtil;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * List beans and map entries can end up as the same object after binding, so a change made through
 * one is visible through the other.
 */
public class MaterialInfoRvAdapter extends BaseRecyclerViewAdapter<EmpSampleMaterialBean>{

	public static final int ITEM_TYPE_SERVICE = 1; //物料
	public static final int ITEM_TYPE_TITLE = 2; //标题
	public static final int ITEM_TYPE_NO_DATA = 3; //无数据
	/**
	 * Set only by the two-argument constructor. When true, single materials skip stock checks and
	 * hide their stock, and both add-restriction checks return false.
	 */
	private boolean isFromFlag = false;
	private boolean isSameCompany = false;
	/**
	 * Compared with each sample detail's station id in isShowTvNotAddMsgSmaple; a mismatch there
	 * blocks the sample just as a different company does.
	 */
	private String mStationId = "";
	/**
	 * When true in multi-company mode, with equal and non-empty current and service company ids,
	 * it lifts the add restriction on single materials.
	 */
	private boolean isAddCrossStation = false;
	private String mOrderCompanyId;
	private String mCurrentCompanyId;
	private String mServiceCompanyId;
	OnArrayChangedListener changeListener;
	/**
	 * Keyed by getSelectKey. Single materials put their list bean in as the value, and sample
	 * details put a newBean copy. calcAmount holds the running quantity and amount mirrors it.
	 */
	Map<String,EmpSampleMaterialBean> selectedMap = new LinkedHashMap<>(); //是否选中
	Map<String,EmpSampleMaterialBean> selectedMapOld = new LinkedHashMap<>(); //计算库存 用来操作selectedMap
	/**
	 * Snapshot of each entry's calcAmount, taken in setSelectedMap. Each single material reads it
	 * once, on its first bind, to add that amount back to its displayed stock.
	 */
	private final Map<String,Double> selectedAmountOld = new LinkedHashMap<>();
	Map<Integer,EmpSampleMaterialBean> templateSelectedMap = new LinkedHashMap<>();

	public MaterialInfoRvAdapter(Context context) {
		super(context);
	}

	public MaterialInfoRvAdapter(Context context,boolean isFromFlag) {
		super(context);
		this.isFromFlag = isFromFlag;
	}



	public void setStationid(String mStationId) {
		this.mStationId = mStationId;
	}

	public void setAddCrossStation(boolean isAddCrossStation) {
		this.isAddCrossStation = isAddCrossStation;
	}

	public boolean isAddCrossStation(){
		return isAddCrossStation;
	}

	public void setOrderCompanyId(String companyId){
		mOrderCompanyId = companyId;
	}

	public void setCurrentCompanyId(String currDentCompanyId){
		mCurrentCompanyId = currDentCompanyId;
	}
	
	public void setmServiceCompanyId(String serviceCompanyId){
		mServiceCompanyId = serviceCompanyId;
	}
	
	public void setSameCompany(boolean isSameCompany){
		this.isSameCompany = isSameCompany;
	}

	/**
	 * Both fields then refer to the caller's map instance, so later clicks change that map in
	 * place. The amounts selected now are kept apart, as the ones to add back to stock.
	 */
	public void setSelectedMap(Map<String,EmpSampleMaterialBean> selectedMap) {
		this.selectedMap = selectedMap;
		this.selectedMapOld = selectedMap;
		// Cleared first so amounts from an earlier map never carry over. Each entry's value must
		// be non-null, because calcAmount is read from it.
		selectedAmountOld.clear();
		if (selectedMap != null) {
			for (Map.Entry<String,EmpSampleMaterialBean> entry : selectedMap.entrySet()) {
				selectedAmountOld.put(entry.getKey(), entry.getValue().calcAmount);
			}
		}
	}

	public Map<String,EmpSampleMaterialBean> getSelectedMap() {
		return selectedMap;
	}

	/**
	 * Receives the whole selection map, not a delta, after every quantity change and on each bind
	 * of an item that already has an entry.
	 */
	public interface OnArrayChangedListener{
		public void onChange(Map<String,EmpSampleMaterialBean> array);
	}

	public void setOnArrayChangedListener(OnArrayChangedListener changeListener){
		this.changeListener = changeListener;
	}

	@Override
	public int getItemViewType(int position) {
		// The bean's itemType decides the view type. Any value other than ITEM_TYPE_TITLE or
		// ITEM_TYPE_NO_DATA gets the material layout in onCreateViewHolder.
		return mList.get(position).itemType;
	}


	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
		RecyclerView.ViewHolder vh = null;
		if(ITEM_TYPE_TITLE == viewType){
			View v = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext),
					R.layout.item_order_svc_service_title, parent, false);
			vh = new ViewHolderTitle(v);
		}else if(ITEM_TYPE_NO_DATA == viewType){
			View v = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext),
					R.layout.material_info_item_no_data, parent, false);
			vh = new ViewHolderNoData(v);
		} else{
			View v = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext),
					R.layout.material_info_item, parent, false);
			vh = new ViewHolder(v);
		}
		return vh;
	}

	@Override
	protected void onBindVH(RecyclerView.ViewHolder holder, int position, int viewType, EmpSampleMaterialBean item) {
		// No-data rows have nothing to bind; every other type that is not a title is bound as a
		// sample or material row.
		if(ITEM_TYPE_TITLE == viewType){
			HandleServiceTitle((ViewHolderTitle) holder,position,item);
		}else if(ITEM_TYPE_NO_DATA == viewType){

		}else {
			handleServiceItem((ViewHolder) holder, position );
		}
	}

	private void HandleServiceTitle(ViewHolderTitle holder, final int position, EmpSampleMaterialBean itemSvc){

		holder.tvTitle.setText(itemSvc.serviceItemName);

	}

	// item type = 1
	private void handleServiceItem(final ViewHolder holder, final int pos){
		// Two separate tests pick the branch: an empty material id means a sample bundle, and a
		// null sample bean means a single material. A final block then syncs the shown number with
		// selectedMap. Listeners are replaced on every bind and capture pos and itemSvc as bound
		// at that time.
		final EmpSampleMaterialBean itemSvc = getItem(pos);
		// Sample branch: the quantity counts whole samples, so the number is shown as an integer.
		if(itemSvc != null && TextUtils.isEmpty(itemSvc.getMaterialId())){
			holder.material_stock.setVisibility(View.GONE);
			holder.material_name.setText(itemSvc.empSampleBean.getSamplePo().getSampleName());
			holder.material_price.setText("¥ " + MathUtil.formatMoney(itemSvc.empSampleBean.getSampleSumPrice()));
			// A sum price of -1 shows the unknown-price label. Because formatted strings are
			// compared, any value that formats the same as -1 also counts as unknown.
			if (!MathUtil.formatMoney(itemSvc.empSampleBean.getSampleSumPrice()).equals(MathUtil.formatMoney(-1D))) {
				holder.material_price.setVisibility(View.VISIBLE);
				holder.unknown_price.setVisibility(View.GONE);
			} else {
				holder.material_price.setVisibility(View.GONE);
				holder.unknown_price.setVisibility(View.VISIBLE);
			}
			if(mList.get(pos).getAmount()==null){
				holder.tv_number.setText("0");
			}else {
				holder.tv_number.setText(mList.get(pos).getAmount().intValue()+"");
			}
			// Detail rows are rebuilt from scratch on each bind, because the holder may have been
			// recycled from another item.
			holder.ll_item_wrapper.removeAllViews();
			boolean isAllHasStock = true;
			boolean isNotAddMsgSmaple = false;
			for(EmpSampleMaterialBean material: itemSvc.empSampleBean.getSampleDetailList()) {
				ItemTemplateSubItem tempSubItem = new ItemTemplateSubItem(mContext);
				tempSubItem.setData(material);
				holder.ll_item_wrapper.addView(tempSubItem.getRootView());
				// addView into a LinearLayout gives the child LinearLayout.LayoutParams, so this
				// cast holds; each detail row gets a 2dp bottom margin.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tempSubItem.getRootView().getLayoutParams();
				lp.bottomMargin = WUtil.dp2px(2);
				tempSubItem.getRootView().setLayoutParams(lp);
				// A per-sample amount above its stock marks the bundle as short; for example,
				// amount 2 against stock 1 makes compareTo return 1.
				if(material.getAmount().compareTo(material.getStockCount()) == 1){
					isAllHasStock = false;
				}
				// One restricted detail is enough to flag the whole sample as not addable.
				if(isShowTvNotAddMsgSmaple(material.getSellFlag(),material.stationId,material.storageBusType)){
					isNotAddMsgSmaple = true;
				}
			}
			holder.material_name.setTextColor(mContext.getResources().getColor(R.color.color_222222));
			holder.material_name.getPaint().setFakeBoldText(true);
			if(isNotAddMsgSmaple){
				holder.tvNotAddMsg.setText("当前项目不支持添加该样章");
				holder.tvNotAddMsg.setVisibility(View.VISIBLE);
				holder.material_stock.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
			}else{
				holder.tvNotAddMsg.setVisibility(View.GONE);
				holder.material_stock.setTextColor(mContext.getResources().getColor(R.color.color_666666));
			}

			// 判断是否负库存再加减按钮隐藏
			if(!isAllHasStock && getNegativeStock()){ //库存不足
				holder.lin_changNum.setVisibility(View.GONE);
				holder.tvNotStockMsg.setVisibility(View.VISIBLE);
			}else{
				holder.lin_changNum.setVisibility(View.VISIBLE);
				holder.tvNotStockMsg.setVisibility(View.GONE);
			}

			// This check overrides the stepper visibility set just above, so the stepper is also
			// hidden when any detail is restricted. The shortage message set above stays as it is.
			if ((!isAllHasStock && getNegativeStock()) ||isNotAddMsgSmaple) {
				holder.lin_changNum.setVisibility(View.GONE);
			} else {
				holder.lin_changNum.setVisibility(View.VISIBLE);
			}
			//增加
			holder.iv_increase.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, MaterialInfoRvAdapter.class);
					try{
						//判断大于999.99时不可以再添加
						if ((mList.get(pos).calcAmount + 1) > 999.99) {
							MethodInfo.onClickEventEnd();
							return;
						}
						// The shown text is parsed through Double, so text such as 2.0 still reads
						// as 2 before one is added.
						int num = Double.valueOf(holder.tv_number.getText().toString()).intValue() + 1;
						//库存不足 提示
						for(EmpSampleMaterialBean material : itemSvc.empSampleBean.getSampleDetailList()) {
							// Only when stock is enforced: each detail needs its amount times the
							// new sample count, so amount 2 with 3 samples needs a stock of 6.
							if((material.getAmount().multiply(new BigDecimal(num)).compareTo(material.getStockCount())==1) && getNegativeStock() ){
								ToastAlone.toast(mContext, "样章中库存数量不足，请重新添加");
								MethodInfo.onClickEventEnd();
								return;
							}
						}
						mList.get(pos).setAmount(new BigDecimal(""+num));
						mList.get(pos).calcAmount = num;
						notifyDataSetChanged();
						//更新所有物料数量
						for(EmpSampleMaterialBean material : itemSvc.empSampleBean.getSampleDetailList()) {
							//map里没有 添加到map里
							if(selectedMap.get(getSelectKey(material)) == null){
								// The first time a detail material is selected, its running and
								// origin amounts start at one sample's worth, and a copy rather
								// than the detail itself goes into the map.
								material.calcAmount = material.getAmount().doubleValue();
								material.originAmount = material.getAmount().doubleValue();
								selectedMap.put(getSelectKey(material), (EmpSampleMaterialBean) material.newBean());
							}else{ //map有数据 更新map中的值
								// An existing entry grows by the per-sample amounts of every
								// detail line that shares its material id.
								EmpSampleMaterialBean materialNew = selectedMap.get(getSelectKey(material));
								for(EmpSampleMaterialBean item: itemSvc.empSampleBean.getSampleDetailList()){
									if(materialNew.getMaterialId().equals(item.getMaterialId())){
										materialNew.calcAmount += item.getAmount().doubleValue();
									}
								}
								materialNew.setAmount(new BigDecimal(""+materialNew.calcAmount));
							}
						}
						if(changeListener != null){
							changeListener.onChange(selectedMap);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					MethodInfo.onClickEventEnd();
				}
			});
			//减少
			holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, MaterialInfoRvAdapter.class);
					try{
						// If the result would be zero or less, a confirmation dialog opens and
						// nothing changes yet. The dialog's answer arrives after this handler has
						// returned.
						double num = Double.valueOf(holder.tv_number.getText().toString()) - 1;
						if(num<=0 ){
							MyDialog.dialog2Btn(mContext, "是否确定删除样章?", new MyDialog.Dialog2Listener() {
								@Override
								public void leftOnclick() {

								}
								@Override
								public void rightOnclick() {
									// On confirmed delete, each detail's map entry loses one
									// sample's worth and is dropped once it would reach zero; for
									// example, calcAmount 2 minus amount 2 removes it.
									mList.get(pos).setAmount(new BigDecimal("0.00"));
									mList.get(pos).calcAmount = 0;
									notifyDataSetChanged();
									for(EmpSampleMaterialBean material : itemSvc.empSampleBean.getSampleDetailList()) {
										//如果改物料自增 其他地方往下减少
										if (selectedMap.get(getSelectKey(material)) != null) {
											if(selectedMap.get(getSelectKey(material)).calcAmount - material.getAmount().doubleValue() <= 0){
												selectedMap.remove(getSelectKey(material));
											}else {
												selectedMap.get(getSelectKey(material)).calcAmount -= material.getAmount().doubleValue();
												selectedMap.get(getSelectKey(material)).setAmount(new BigDecimal(selectedMap.get(getSelectKey(material)).calcAmount));
											}
										}
									}
									if(changeListener != null){
										changeListener.onChange(selectedMap);
									}
								}

								@Override
								public void dismiss() {

								}
							});
							MethodInfo.onClickEventEnd();
							return;
						}
						mList.get(pos).setAmount(new BigDecimal(MathUtil.formatMoney(num)));
						mList.get(pos).calcAmount = num;
						notifyDataSetChanged();
						for(EmpSampleMaterialBean material : itemSvc.empSampleBean.getSampleDetailList()) {
							//如果改物料自增 其他地方往下减少
							if (selectedMap.get(getSelectKey(material)) != null) {
								// Removal is decided against the detail's originAmount, but the
								// subtraction uses its current amount. For example, an entry of 4
								// with origin 2 drops to 2, and the next reduce removes it.
								if(selectedMap.get(getSelectKey(material)).calcAmount - material.originAmount <= 0){
									selectedMap.remove(getSelectKey(material));
								}else {
									selectedMap.get(getSelectKey(material)).calcAmount -= material.getAmount().doubleValue();
									selectedMap.get(getSelectKey(material)).setAmount(new BigDecimal(selectedMap.get(getSelectKey(material)).calcAmount));
								}
							}
						}
						if(changeListener != null){
							changeListener.onChange(selectedMap);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					MethodInfo.onClickEventEnd();
				}
			});
			//弹框修改数量
			holder.tv_number.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, MaterialInfoRvAdapter.class);
					// Type 1 opens the popup for a whole-sample count.
					dialog2BtnEiteText(1, mList.get(pos));
					MethodInfo.onClickEventEnd();
				}
			});
			//解决数量出现1.00
			try {
				// Empty or non-positive text is reset to 0. At 0 the minus button and the number
				// are hidden, so only the plus button remains.
				if (TextUtils.isEmpty(holder.tv_number.getText().toString()) || Double.valueOf(holder.tv_number.getText().toString()) <= 0) {
					holder.tv_number.setText("0");
				}
				if (Double.valueOf(holder.tv_number.getText().toString()) > 0) {
					holder.iv_reduce.setVisibility(View.VISIBLE);
					holder.tv_number.setVisibility(View.VISIBLE);
				} else {
					holder.iv_reduce.setVisibility(View.GONE);
					holder.tv_number.setVisibility(View.GONE);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		//显示单个物料
		if(itemSvc != null && itemSvc.empSampleBean == null){
			holder.ll_item_wrapper.removeAllViews(); // 没有子项
			try {
				// A sale price of exactly -1 shows the unknown-price label instead of an amount.
				if(-1 == (itemSvc.getSalePrice().doubleValue())) {
					holder.unknown_price.setVisibility(View.VISIBLE);
					holder.material_price.setVisibility(View.GONE);
				}else{
					holder.unknown_price.setVisibility(View.GONE);
					holder.material_price.setVisibility(View.VISIBLE);
				}
				//加班派工 隐藏库存
				if(isFromFlag){
					holder.material_stock.setVisibility(View.GONE);
					holder.tvNotStockMsg.setVisibility(View.GONE);
				}else if(BaseApplication.getInstance().isManyCompany()) {
					if(0 == (mList.get(pos).getStockCount().compareTo(BigDecimal.ZERO))) {
						holder.material_stock.setVisibility(View.GONE);
						holder.tvNotStockMsg.setVisibility(View.VISIBLE);
					}else{
						holder.material_stock.setVisibility(View.VISIBLE);
						holder.tvNotStockMsg.setVisibility(View.GONE);
					}
				}else {
					holder.material_stock.setVisibility(View.VISIBLE);
					holder.tvNotStockMsg.setVisibility(View.GONE);
				}
				// When the item is already selected, the map's bean replaces the list slot, so
				// from here on the list and the map share one object. The list's unit name is
				// copied over first.
				if(selectedMap.get(getSelectKey(itemSvc)) != null){
					selectedMap.get(getSelectKey(itemSvc)).setUnitName(mList.get(pos).unitName);
					mList.set(pos,selectedMap.get(getSelectKey(itemSvc)));
				}
				holder.material_name.setText(itemSvc.getMaterialNo() + " " + itemSvc.getMaterialName() + "   " + (itemSvc.getMaintenanceChannelMark() == null ? "" : itemSvc.getMaintenanceChannelMark()));
				holder.material_price.setText("¥ " + MathUtil.formatMoney(itemSvc.getSalePrice().doubleValue()));
				if(selectedMap.get(getSelectKey(mList.get(pos))) == null) { //重新选择后 会清楚原来map中的数据
					holder.tv_number.setText("0");
				}else{
					//修改物料数量
					if(selectedMap.get(getSelectKey(mList.get(pos))) != null){
						selectedMap.get(getSelectKey(mList.get(pos))).setSalePrice(itemSvc.getSalePrice()); //设置新数据时 这个字段没有设置
					}
					// The number shown is the map entry's calcAmount, formatted with
					// MathUtil.formatMoney.
					holder.tv_number.setText( MathUtil.formatMoney(selectedMap.get(getSelectKey(mList.get(pos))).calcAmount));
				}

				// First bind only: the quantity selected before is added back to stock, so the
				// limit counts what this order already holds. For example, stock 5 with 2 selected
				// before shows 7.
				if(mList.get(pos).isFirstShow){
					mList.get(pos).isFirstShow = false;
					if(selectedAmountOld.get(getSelectKey(mList.get(pos))) != null){
						mList.get(pos).setStockCount(itemSvc.getStockCount().add(new BigDecimal(selectedAmountOld.get(getSelectKey(mList.get(pos))) + "")));
					}
				}
				// Stock is set to three decimals and trailing zeros are then stripped, so 7.500
				// prints as 7.5 and 7.000 prints as 7.
				holder.material_stock.setText("库存 " + mList.get(pos).getStockCount().setScale(3).stripTrailingZeros().toPlainString() + " " +mList.get(pos).unitName);
			}catch (Exception e){
				e.printStackTrace();
			}
			// 判断是否负库存再加减按钮隐藏
			boolean is0 = false;
			// compareTo returns 0 or 1 here when stock is zero or negative.
			if(-1 != (new BigDecimal(0).compareTo(mList.get(pos).getStockCount()))){ //库存是否不大于0
				is0 = true;
			}
			// INVISIBLE keeps the stepper's space, unlike the GONE used for samples. A restricted
			// material hides the stepper even when its stock is fine.
			if ((is0 && getNegativeStock() && !isFromFlag) || isShowTvNotAddMsg(itemSvc.getSellFlag(),itemSvc.storageBusType)) {
				holder.lin_changNum.setVisibility(View.INVISIBLE);
			} else {
				holder.lin_changNum.setVisibility(View.VISIBLE);
			}
			// Restricted materials are greyed and lose bold text. The else branch restores the
			// defaults, because the holder may have been recycled.
			if(isShowTvNotAddMsg(itemSvc.getSellFlag(),itemSvc.storageBusType)){
				holder.tvNotAddMsg.setText("当前项目归属公司不支持添加该物料\n请重新选择服务项目");
				holder.tvNotAddMsg.setVisibility(View.VISIBLE);
				holder.material_name.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
				holder.material_name.getPaint().setFakeBoldText(false);
				holder.material_stock.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
			}else{
				holder.tvNotAddMsg.setVisibility(View.GONE);
				holder.material_name.setTextColor(mContext.getResources().getColor(R.color.color_222222));
				holder.material_name.getPaint().setFakeBoldText(true);
				holder.material_stock.setTextColor(mContext.getResources().getColor(R.color.color_666666));
			}
			//减少数量
			holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, MaterialInfoRvAdapter.class);
					try {
						// sub subtracts in decimal, so 1.5 minus 1 gives exactly 0.5, and the
						// delete prompt appears only when the result is zero or less.
						double numBf = sub(Double.valueOf(holder.tv_number.getText().toString()),1.0);
						if (numBf <= 0) {
							MyDialog.dialog2Btn(mContext, "是否确定删除物料?", new MyDialog.Dialog2Listener() {
								@Override
								public void leftOnclick() {

								}

								@Override
								public void rightOnclick() {
									mList.get(pos).setAmount(new BigDecimal("0.00"));
									mList.get(pos).calcAmount = 0;
									notifyDataSetChanged();
									// A confirmed delete removes the entry by key, whatever its
									// amount.
									selectedMap.remove(getSelectKey(itemSvc));
									if (changeListener != null) {
										changeListener.onChange(selectedMap);
									}
								}

								@Override
								public void dismiss() {

								}
							});
							MethodInfo.onClickEventEnd();
							return;
						}

						//修改物料数量
						if (selectedMap.get(getSelectKey(mList.get(pos))) == null) {
							// If the item is not yet selected, the list bean itself goes into the
							// map with originAmount set to its current amount, and no decrement is
							// applied on this path.
							mList.get(pos).originAmount = mList.get(pos).getAmount().doubleValue();
							selectedMap.put(getSelectKey(mList.get(pos)), mList.get(pos));
						}else{//当前item已经存到map中 进行设置成最新数据 因为库存和订单是独立的 订单已经设置 库存操作需要重新设置
							// If the item is already selected, the entry's calcAmount drops by
							// exactly one through decimal subtraction, and amount is set to match.
							selectedMap.get(getSelectKey(mList.get(pos))).calcAmount = sub(selectedMap.get(getSelectKey(mList.get(pos))).calcAmount,1.0);
							selectedMap.get(getSelectKey(mList.get(pos))).setAmount(BigDecimal.valueOf(selectedMap.get(getSelectKey(mList.get(pos))).calcAmount));
						}
						// On either path, the entry then takes the list item's decimalScale.
						selectedMap.get(getSelectKey(mList.get(pos))).decimalScale = mList.get(pos).decimalScale;
						notifyDataSetChanged();

						if (changeListener != null) {
							changeListener.onChange(selectedMap);
						}

					}catch (Exception e){
						e.printStackTrace();
					}
					MethodInfo.onClickEventEnd();
				}
			});
			//添加数量
			holder.iv_increase.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, MaterialInfoRvAdapter.class);
					// A sale price of -1 blocks adding before any other check runs.
					if(-1 == itemSvc.getSalePrice().doubleValue()){
						ToastAlone.toast(mContext, "无法添加，请联系运营后台维护价格");
						MethodInfo.onClickEventEnd();
						return;
					}
					try {
						//判断大于999.99时不可以再添加
						if ((mList.get(pos).calcAmount + 1) > 999.99) {
							MethodInfo.onClickEventEnd();
							return;
						}
						double num = 0;
						// numBf is the shown quantity. When isFromFlag is set, one is added with
						// no stock limit.
						double numBf = Double.valueOf(holder.tv_number.getText().toString());
						if(isFromFlag){
							num = new BigDecimal("1").add(new BigDecimal(numBf)).doubleValue(); //加班不限制库存
						}else{
							// Over stock while stock is enforced: a material with decimals that is
							// still under stock is clamped to the stock level, so stock 3.5 with 3
							// shown gives 3.5. Otherwise the add is refused.
							if (new BigDecimal(1 + numBf).compareTo(mList.get(pos).getStockCount()) == 1 && getNegativeStock()) {
								if(mList.get(pos).decimalScale.intValue() > 0
										&& (new BigDecimal(numBf).compareTo(mList.get(pos).getStockCount())==-1)){ //数量+1大于库存 并且显示两位小数 并且当前值小于库存
									num = mList.get(pos).getStockCount().doubleValue();
								}else {
									ToastAlone.toast(mContext, "您添加的物料数量大于库存数量，请重新添加");
									MethodInfo.onClickEventEnd();
									return;
								}

							}else {
								num = new BigDecimal("1").add(new BigDecimal(numBf)).doubleValue(); //不加班 加1后不大于库存数量
							}
						}
						mList.get(pos).setAmount(new BigDecimal(MathUtil.formatMoney(num)));
						mList.get(pos).calcAmount = num;
						//修改物料数量
						if (selectedMap.get(getSelectKey(mList.get(pos))) == null) {
							// A newly selected item enters the map as the list bean itself, so the
							// updates below write back onto that same bean.
							mList.get(pos).originAmount = mList.get(pos).getAmount().doubleValue();
							selectedMap.put(getSelectKey(mList.get(pos)), mList.get(pos));
						}
						// The entry takes the new quantity and the list item's scale, station,
						// storage location, service company, sell flag and special-material flag,
						// so the listener receives complete data.
						selectedMap.get(getSelectKey(mList.get(pos))).calcAmount = num; //计算库存的数量
						selectedMap.get(getSelectKey(mList.get(pos))).setAmount(BigDecimal.valueOf(selectedMap.get(getSelectKey(mList.get(pos))).calcAmount)); //点击操作的数量
						selectedMap.get(getSelectKey(mList.get(pos))).decimalScale = mList.get(pos).decimalScale;
						selectedMap.get(getSelectKey(mList.get(pos))).stationId = mList.get(pos).stationId;
						selectedMap.get(getSelectKey(mList.get(pos))).storageLocationId = mList.get(pos).storageLocationId;
						//手机补货传参
						selectedMap.get(getSelectKey(mList.get(pos))).setServiceCompanyId(mList.get(pos).getServiceCompanyId());
						selectedMap.get(getSelectKey(mList.get(pos))).setSellFlag(mList.get(pos).getSellFlag());
						selectedMap.get(getSelectKey(mList.get(pos))).setSpecialMaterialFlag(mList.get(pos).getSpecialMaterialFlag());
						notifyDataSetChanged();
						if (changeListener != null) {
							changeListener.onChange(selectedMap);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					MethodInfo.onClickEventEnd();
				}
			});
			//弹框修改数量
			holder.tv_number.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, MaterialInfoRvAdapter.class);
					// Type 2 opens the popup with the material's own decimalScale.
					dialog2BtnEiteText(2, mList.get(pos));
					MethodInfo.onClickEventEnd();
				}
			});
		}
		//手动修改了数量
		try {
			// Final sync for both branches: a selected item shows its entry's amount as a double,
			// such as 2.0. The listener is notified of the map on every such bind.
			if (itemSvc != null && selectedMap.get(getSelectKey(itemSvc)) != null) {
				holder.tv_number.setText(selectedMap.get(getSelectKey(itemSvc)).getAmount().doubleValue() + "");
				if(changeListener != null){
					changeListener.onChange(selectedMap);
				}
			}
			// Blank text is normalised before parsing, because Double.valueOf throws on an empty
			// string.
			if (TextUtils.isEmpty(holder.tv_number.getText().toString())) {
				holder.tv_number.setText("0");
			}
			// At zero the minus button and the number are hidden, as in the sample branch.
			if (Double.valueOf(holder.tv_number.getText().toString()) > 0) {
				holder.iv_reduce.setVisibility(View.VISIBLE);
				holder.tv_number.setVisibility(View.VISIBLE);
			} else {
				holder.iv_reduce.setVisibility(View.GONE);
				holder.tv_number.setVisibility(View.GONE);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}




	/**
	 * Views for a sample or material row; ll_item_wrapper receives one sub-view for each sample
	 * detail.
	 */
	class ViewHolder extends RecyclerView.ViewHolder{
		TextView tvNotAddMsg;
		TextView tvNotStockMsg;
		TextView material_name;
		TextView material_price;
		TextView unknown_price;
		View iv_reduce;
		View iv_increase;
		LinearLayout ll_item_wrapper;
		LinearLayout lin_changNum;
		TextView tv_number;
		TextView material_stock;
		LinearLayout lin_stock_empty;

		public ViewHolder(View convertView) {
			super(convertView);
			tvNotAddMsg = (TextView) convertView.findViewById(R.id.tvNotAddMsg);
			tvNotStockMsg = (TextView) convertView.findViewById(R.id.tvNotStockMsg);
			material_name = (TextView) convertView.findViewById(R.id.material_name);
			material_price = (TextView) convertView.findViewById(R.id.material_price);
			unknown_price = (TextView) convertView.findViewById(R.id.unknown_price);
			iv_reduce = convertView.findViewById(R.id.iv_reduce);
			iv_increase = convertView.findViewById(R.id.iv_increase);
			ll_item_wrapper = (LinearLayout) convertView.findViewById(R.id.ll_item_wrapper);
			lin_changNum = (LinearLayout) convertView.findViewById(R.id.lin_changNum);
			tv_number = (TextView) convertView.findViewById(R.id.tv_number);
			material_stock = (TextView) convertView.findViewById(R.id.material_stock);
			lin_stock_empty = (LinearLayout) convertView.findViewById(R.id.lin_stock_empty);
		}
	}

	class ViewHolderTitle extends RecyclerView.ViewHolder {

		TextView tvTitle;

		public ViewHolderTitle(View convertView) {
			super(convertView);
			tvTitle = (TextView) convertView.findViewById(R.id.item_order_svc_service_title_tv);
		}

	}

	class ViewHolderNoData extends RecyclerView.ViewHolder {
		public ViewHolderNoData(View convertView) {
			super(convertView);
		}
	}

	//弹框输入数量 type 1 样章 2 单个物料
	private void dialog2BtnEiteText(final int type, final EmpSampleMaterialBean materialInfoBean){
		// Samples take whole numbers with scale 0, and single materials use their own
		// decimalScale. materialInfoBean is the list item at click time, and empty input is
		// ignored in Ok.
		int scale = type == 1 ? 0 : materialInfoBean.decimalScale.intValue();
		MyPopupWindowUtil.showPopupWindowEditextAndBtn((Activity) mContext, "修改数量", 999, "", scale, new MyPopupWindowUtil.MyPopupWindowListener(){
			@Override
			public void Ok(String str) {
				try{
					if(str.length() > 0){
						switch (type){
							case 1:
								for(EmpSampleMaterialBean material: materialInfoBean.empSampleBean.getSampleDetailList()){
									// Stock check: each detail needs its per-sample amount times
									// the entered count. On failure the popup shows a toast and
									// returns without changing anything or notifying the listener.
									if(material.getAmount().multiply(new BigDecimal(Double.valueOf(str).doubleValue())).compareTo(material.getStockCount())==1 && getNegativeStock()){
										ToastAlone.toast(mContext, "样章中库存数量不足，请重新添加");
										return;
									}
								}
								// The change is applied as a difference from the old count, with
								// null counting as 0. For example, old 2 and new 5 give a diff of
								// 3, so a detail with amount 3 adds 9 to an existing entry.
								BigDecimal oldNum = materialInfoBean.getAmount() == null ? new BigDecimal(0) : materialInfoBean.getAmount();
								materialInfoBean.setAmount(new BigDecimal(str));
								materialInfoBean.calcAmount = Double.valueOf(str);
								BigDecimal diff = materialInfoBean.getAmount().subtract(oldNum);
								notifyDataSetChanged();
								//更新所有物料数量
								for(EmpSampleMaterialBean material : materialInfoBean.empSampleBean.getSampleDetailList()) {
									//map里没有 添加到map里
									if(selectedMap.get(getSelectKey(material)) == null){
										// A new entry starts at the per-sample amount times the
										// entered count, stored on a copy of the detail.
										material.calcAmount = material.getAmount().multiply(new BigDecimal(str)).doubleValue();
										material.originAmount = material.getAmount().doubleValue();
										EmpSampleMaterialBean addMap = (EmpSampleMaterialBean) material.newBean();
										addMap.setAmount(new BigDecimal(material.calcAmount));
										selectedMap.put(getSelectKey(material), addMap);
									}else{ //map有数据 更新map中的值
										EmpSampleMaterialBean materialNew = selectedMap.get(getSelectKey(material));
										materialNew.calcAmount += material.getAmount().multiply(diff).doubleValue();
										// Lowering the count can take an entry to zero or below,
										// which removes it.
										if(materialNew.calcAmount<=0){
											selectedMap.remove(getSelectKey(material));
										}else{
											materialNew.setAmount(new BigDecimal(materialNew.calcAmount));
										}
									}
								}
								if(changeListener != null) {
									changeListener.onChange(selectedMap);
								}
								break ;
							case 2:
								//数量大于库存 提示
								if(!isFromFlag && (new BigDecimal(str).compareTo(materialInfoBean.getStockCount())==1) && getNegativeStock()){
									ToastAlone.toast(mContext, "您添加的物料数量大于库存数量，请重新添加");
									return;
								}
								materialInfoBean.setAmount(new BigDecimal(str));
								materialInfoBean.calcAmount = Double.valueOf(str);
								notifyDataSetChanged();
								//修改物料数量
								if(selectedMap.get(getSelectKey(materialInfoBean)) == null){
									// As with the plus button, a new selection puts the list bean
									// itself into the map.
									materialInfoBean.originAmount = materialInfoBean.getAmount().doubleValue();
									selectedMap.put(getSelectKey(materialInfoBean), materialInfoBean);
								}
								selectedMap.get(getSelectKey(materialInfoBean)).decimalScale = scale;
								// An entry below 0.01, such as an entered 0, is removed just after
								// it is added, so entering zero acts as a delete.
								if(Double.valueOf(str) < 0.01){
									selectedMap.remove(getSelectKey(materialInfoBean));
								}
								if(changeListener != null){
									changeListener.onChange(selectedMap);
								}
								break ;
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	public static double sub(double v1,double v2){
		// Double.toString gives each operand its shortest decimal form, so 1.1 minus 1.0 returns
		// 0.1 instead of the binary result 0.10000000000000009.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}

	private boolean getNegativeStock(){
		//是否处理负库存 true 处理 false 不处理
		boolean  negativeStock = BaseApplication.getInstance().getNegativeStock();
		return negativeStock;
	}

	private boolean isShowTvNotAddMsg(String sellFlag,String storageBusType){
		// Single-material rule: when companies differ, sell flag 0 is blocked in multi-company
		// mode, and sell flag 1 is blocked unless storageBusType is 2. Neither applies when
		// isFromFlag is set. sellFlag must be non-null in multi-company mode.
		boolean tvFlag = false;
		if(BaseApplication.getInstance().isManyCompany() && sellFlag.equals("0") 
				&& !isSameCompany && !isFromFlag){ //新增多公司逻辑 当本体公司与服务公司不相同时，添加物料不可点击(报开不报完成不出现)
			tvFlag = true;
		}else if(!tvFlag && "1".equals(sellFlag) && !isSameCompany && !isFromFlag){ //本体公司下
			tvFlag = !"2".equals(storageBusType) ? true:false;
		}
		// Override: in multi-company mode, with equal non-empty current and service company ids
		// and cross-station adding on, the item is allowed whatever the checks above found.
		if(BaseApplication.getInstance().isManyCompany()&&!TextUtils.isEmpty(mCurrentCompanyId)
				&& !TextUtils.isEmpty(mServiceCompanyId) &&mServiceCompanyId.equals(mCurrentCompanyId) && isAddCrossStation ){
			tvFlag = false;
		}
		return tvFlag;
	}

	private boolean isShowTvNotAddMsgSmaple(String sellFlag,String stationId,String storageBusType){
		// Sample version of the rule: a different company, or a detail station that differs from
		// mStationId, counts as a mismatch, and there is no cross-station override.
		boolean tvFlag = false;

		if(BaseApplication.getInstance().isManyCompany() && sellFlag.equals("0") && ((!isSameCompany||!mStationId.equals(stationId)) && !isFromFlag)){ //新增多公司逻辑 当本体公司与服务公司不相同时，添加物料不可点击(报开不报完成不出现)
			tvFlag = true;
		}else if(!tvFlag && "1".equals(sellFlag) && (!isFromFlag) && (!isSameCompany || !mStationId.equals(stationId)) ){ //本体公司下
			tvFlag = !"2".equals(storageBusType) ? true:false;
		}
		return  tvFlag;
	}

	private String getSelectKey(EmpSampleMaterialBean materialInfoBean){
		// A multi-company key joins service company, station and material, as in 12_S3_M7, so the
		// same material from different stations stays separate. getServiceCompanyId must be
		// non-null in this mode.
		if(BaseApplication.getInstance().isManyCompany()){
			return materialInfoBean.getServiceCompanyId().intValue() + "_" + materialInfoBean.stationId + "_" + materialInfoBean.getMaterialId() ;
		}else {
			return materialInfoBean.getMaterialId();
		}
	}

}
