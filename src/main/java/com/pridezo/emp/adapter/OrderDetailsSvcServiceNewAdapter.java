/*
 * Shows an order's service items in a list that mixes section titles, an empty-state row and
 * priced item rows, and lets the user pick a quantity for each item with plus and minus buttons or
 * a number popup. Each row's view type comes from the bean's item type, and only item rows get
 * prices, quantity controls and favourite icons. Chosen quantities live in selectedMap, keyed by
 * getSelecteServiceItemKey, and every edit goes to the caller through
 * OnArrayChangedNewListener.onChange with that same map instance. Favourite icons read
 * selectedCollectMap and send add or remove requests through HttpRequestHelper. The caller should
 * hand over both maps and the listener before binding, because click handlers change the maps and
 * then call notifyDataSetChanged so every row reads its count again.
 */
package com.pridezo.emp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.bussinesslogic.svcservice.impl.OrderDetailsAccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.OrderAccessoriesPriceService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.yyt.CollectQuestBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.utils.inpututils.InputEditTextUtils;
import com.pridezo.emp.volley.RequestListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Rows come from the inherited mList. Each bean's getItemType picks one of the three ITEM_TYPE
 * constants below.
 */
public class OrderDetailsSvcServiceNewAdapter extends BaseRecyclerViewAdapter<SvcServiceItemBean> {
    public static final int ITEM_TYPE_SERVICE = 1;
    public static final int ITEM_TYPE_TITLE = 2;
    public static final int ITEM_TYPE_NO_DATA = 3;

    /**
     * Assigned on every item bind in handleServiceItem; setCollect reads it, so it is set by the
     * time a row's click handler can fire.
     */
    private SharedPreferences sharedPreferences;
    OnArrayChangedNewListener onArrayChangedListener;
    OrderAccessoriesPriceService accessoriesPriceIml = null;
    boolean isBOrder = false;
    /**
     * Passed with a service class id to the price service to find the company that class belongs
     * to in single-company mode.
     */
    Integer areaId = null;
    /**
     * Only the value 0 is tested. It turns on the rule that hides quantity controls for items
     * whose company differs from the items already selected.
     */
    int showType = 0;
    String taskType = "";
    int collectShow=0;
    /**
     * Maps a selection key to the bean holding its chosen amount. The increase and popup paths
     * store the list bean itself, so edits to either object show in both.
     */
    Map<String, SvcServiceItemBean> selectedMap = new ArrayMap<>();
    /**
     * Keyed by service item id. A present entry marks the item as a favourite, and its getId is
     * the record id sent when removing it.
     */
    Map<Integer, CollectQuestBean> selectedCollectMap = new HashMap<>();
    private String mStationId = "";
    private String mCompanyId = "";

    boolean isSurveyOrder;
    boolean isLinkageOrder;
    int serviceClassId;

    /**
     * Sets the order flags that shape each row, and gets the accessories price service from
     * ServiceFactory by its implementation class.
     */
    public OrderDetailsSvcServiceNewAdapter(Context context, boolean isBOrder, Integer areaId, int showType, String taskType,
                                            int serviceClassId, boolean isSurveyOrder, boolean isLinkageOrder) {
        super(context);
        this.isBOrder = isBOrder;
        this.areaId = areaId;
        this.showType = showType;
        this.taskType = taskType;
        this.isSurveyOrder = isSurveyOrder;
        this.isLinkageOrder = isLinkageOrder;
        this.serviceClassId = serviceClassId;
        accessoriesPriceIml = (OrderAccessoriesPriceService) ServiceFactory.getService(OrderDetailsAccessoriesPriceImpl.class);
    }

    public void setOnArrayChangedListener(OnArrayChangedNewListener onArrayChangedListener) {
        this.onArrayChangedListener = onArrayChangedListener;
    }

    /**
     * The map passed in is kept by reference, so the caller and the adapter share one map. A null
     * argument is replaced by an empty ArrayMap, so the rest of the code can assume a non-null
     * map.
     */
    public void setSelectedMap(Map<String, SvcServiceItemBean> selectedMap) {
        this.selectedMap = selectedMap;
        if (selectedMap == null) {
            this.selectedMap = new ArrayMap<>();
        }
    }

    /**
     * Unlike setSelectedMap, the argument is stored exactly as given, with no null replacement.
     */
    public void setSelectedCollectMap(Map<Integer, CollectQuestBean> serviceItemId) {
        this.selectedCollectMap = serviceItemId;

    }

    /**
     * The price service, area id and order flags keep their field defaults with this constructor.
     */
    public OrderDetailsSvcServiceNewAdapter(Context context) {
        super(context);
    }

    /**
     * In multi-company mode the key joins company, station and item id, for example company "5",
     * station "12", item 301 gives "5_12_301". Otherwise it is just "301". So the same item from
     * two stations gets two separate entries only in multi-company mode. Each call needs a
     * non-null service item id.
     */
    private String getSelecteServiceItemKey(SvcServiceItemBean serviceItemBean) {
        if (BaseApplication.getInstance().isManyCompany()) {
            return serviceItemBean.getCompanyId() + "_" + serviceItemBean.getStationId() + "_" + serviceItemBean.getService_item_id().intValue();
        } else {
            return serviceItemBean.getService_item_id().intValue() + "";
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType, @NonNull LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder = null;
        //自定义样式
        if (ITEM_TYPE_TITLE == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_svc_service_title, parent, false);
            viewHolder = new ViewHolderTitle(view);
        } else if (ITEM_TYPE_NO_DATA == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_svc_service_no_data, parent, false);
            viewHolder = new ViewHolderNoData(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.accessories_info_item, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    protected void onBindVH(@NonNull RecyclerView.ViewHolder holder, int position, int viewType, SvcServiceItemBean data) {
        // No-data rows need no binding, since their layout is static. Title rows show only the
        // item name, and all other rows go through handleServiceItem.
        if (ITEM_TYPE_TITLE == viewType) {
            HandleServiceTitle((ViewHolderTitle) holder, position, data);
        } else if (ITEM_TYPE_NO_DATA == viewType) {

        } else {
            handleServiceItem((ViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getItemType();
    }

    private void HandleServiceTitle(ViewHolderTitle holder, final int position, SvcServiceItemBean data) {
        holder.tvTitle.setText(data.getService_item_name());
    }

    /**
     * The whole body is in one try block, so an exception stops the bind partway and leaves the
     * holder with whatever was set before it. The click listeners capture position at bind time.
     * They rely on notifyDataSetChanged rebinding rows after any list change so they keep pointing
     * at the right bean.
     */
    private void handleServiceItem(final ViewHolder holder, final int position) {
        try {
            final SvcServiceItemBean accessoriesPriceBean = this.getItem(position);

            if (isBOrder) {
                holder.accessories_price.setVisibility(View.GONE);
                holder.material_origin_price.setVisibility(View.GONE);
            } else {
                holder.accessories_price.setVisibility(View.VISIBLE);
                holder.material_origin_price.setVisibility(View.VISIBLE);
            }
            if (accessoriesPriceBean != null) {
                holder.accessories_name.setText(accessoriesPriceBean.service_item_name);
                holder.accessories_price.setText("¥ " + MathUtil.formatBigDecimal(accessoriesPriceBean.service_fee));//¥
            }
            ViewGroup.LayoutParams layoutParams = holder.last_view_divider.getLayoutParams();
            // Only the last row gets a 0.5dp divider; every other row gets 1dp.
            layoutParams.height = WUtil.dp2px((position == this.getList().size() - 1) ? 0.5F : 1F);
            holder.last_view_divider.setLayoutParams(layoutParams);
            holder.material_origin_price.setText("¥ " + MathUtil.formatMoney(accessoriesPriceBean.origin_price.doubleValue()));
            // This line decides the final visibility of the struck-through original price, after
            // the B-order branch above. It shows only when the fee is below the original price,
            // for example 80 against 100.
            holder.material_origin_price.setVisibility(accessoriesPriceBean.service_fee.doubleValue() < accessoriesPriceBean.origin_price.doubleValue() ? View.VISIBLE : View.GONE);

            sharedPreferences = mContext.getSharedPreferences("ida", Context.MODE_PRIVATE);

            final SvcServiceItemBean svcServiceItemBean = this.getItem(position);
            // In multi-company mode, quantity controls always show. The count is filled in only
            // when the selected entry matches this bean's company and station, and otherwise stays
            // 0.
            if (BaseApplication.getInstance().isManyCompany()) {
                holder.lin_change_num.setVisibility(View.VISIBLE);
                holder.tv_number.setText("0");
                SvcServiceItemBean isSelete = selectedMap.get(getSelecteServiceItemKey(this.getItem(position)));
                if (isSelete != null) {
                    //同一家公司
                    if (!TextUtils.isEmpty(svcServiceItemBean.getCompanyId()) && svcServiceItemBean.getCompanyId().equals(isSelete.getCompanyId())) {
                        //同一站点
                        if (!TextUtils.isEmpty(svcServiceItemBean.getStationId()) && svcServiceItemBean.getStationId().equals(isSelete.getStationId())) {
                            holder.tv_number.setText("" + selectedMap.get(getSelecteServiceItemKey(this.getItem(position))).getCalcAmount());

                        }
                    }
                }

            } else {
                // Single-company mode: the count shows the stored amount for this key, or 0 when
                // the item isn't selected.
                if (selectedMap.containsKey(getSelecteServiceItemKey(this.getItem(position)))) {
                    holder.tv_number.setText("" + selectedMap.get(getSelecteServiceItemKey(this.getItem(position))).getCalcAmount());

                } else {
                    holder.tv_number.setText("0");
                }

                Integer selectItemCompanyId = -1;
                // Compares the company of this item's service class with that of the first entry
                // in selectedMap, in the map's iteration order. A null from either lookup becomes
                // -1, so two unknown companies count as equal.
                Integer itemCompanyId = accessoriesPriceIml.getAttributeCompanyIdByServiceAreaIdAndCompanyId(accessoriesPriceBean.getService_class_id(), areaId);
                Iterator<SvcServiceItemBean> iterator = selectedMap.values().iterator();
                if (iterator.hasNext()) {
                    SvcServiceItemBean next = iterator.next();
                    selectItemCompanyId = accessoriesPriceIml.getAttributeCompanyIdByServiceAreaIdAndCompanyId(next.getService_class_id(), areaId);
                }
                if (null == selectItemCompanyId) {
                    selectItemCompanyId = -1;
                }

                if (null == itemCompanyId) {
                    itemCompanyId = -1;
                }


                // With showType 0 and something already selected, items from another company hide
                // their controls. For example, selected items resolving to company 7 hide the
                // controls of an item resolving to 9. INVISIBLE keeps the row layout from
                // shifting.
                if (showType == 0 && selectedMap.size() > 0
                                && !selectItemCompanyId.equals(itemCompanyId)) {
                    holder.lin_change_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.lin_change_num.setVisibility(View.VISIBLE);

                }
            }

            // Both favourite icons start hidden because holders are recycled, and at most one is
            // shown below.
            holder.item_collect_w.setVisibility(View.GONE);
            holder.item_collect_s.setVisibility(View.GONE);
            // Survey and linkage orders get a fixed tag text and no favourite icons. Other orders
            // show the filled icon when selectedCollectMap has this item id, and the outline icon
            // otherwise.
            if (isSurveyOrder || isLinkageOrder) {
                if (isLinkageOrder) {
                    holder.material_name_tag.setText("联动箱报警关阀类订单，仅支持添加此服务项目");
                } else {
                    holder.material_name_tag.setText("勘查类订单，仅支持添加此服务项目");
                }
                holder.material_name_tag.setVisibility(View.VISIBLE);
                holder.text_1.setVisibility(View.GONE);
                holder.item_collect_s.setVisibility(View.GONE);
                holder.item_collect_w.setVisibility(View.GONE);
            } else {
                if (accessoriesPriceBean.getService_item_id()!=null&&(selectedCollectMap.get(accessoriesPriceBean.getService_item_id()) != null)) {
                    holder.item_collect_s.setVisibility(View.VISIBLE);
                } else {
                    holder.item_collect_w.setVisibility(View.VISIBLE);
                }
                holder.material_name_tag.setVisibility(View.GONE);
                holder.text_1.setVisibility(View.VISIBLE);
            }

            // The outline icon adds a favourite with type 1. The filled icon, shown only when a
            // collect record exists, removes it with type 0.
            holder.item_collect_w.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCollect(accessoriesPriceBean, 1, position);

                }
            });
            holder.item_collect_s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCollectDelete(accessoriesPriceBean, 0, position);
                }
            });

            //加号
            holder.iv_increase.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // 编辑数量

                    try {
                        // Caps the amount at 999: a bean already at 999 gives 1000 > 999.99 and
                        // the tap is ignored.
                        if (getItem(position).calcAmount + 1 > 999.99) {
                            return;
                        }

                        // The current count is read from the displayed text rather than the bean.
                        // That text was set from selectedMap at bind time, and parsing it as a
                        // double accepts forms like "3.0".
                        int iCurrent = Double.valueOf(holder.tv_number.getText().toString()).intValue();
                        iCurrent = iCurrent + 1;

                        getItem(position).setCalcAmount(iCurrent);
                        notifyDataSetChanged();

                        // The first increase stores the list bean itself under its key. Later
                        // increases update the stored entry, which may be the same object.
                        if (!selectedMap.containsKey(getSelecteServiceItemKey(getItem(position)))) {
                            selectedMap.put(getSelecteServiceItemKey(getItem(position)), getItem(position));
                        } else {
                            selectedMap.get(getSelecteServiceItemKey(getItem(position))).setCalcAmount(iCurrent);
                        }


                        if (onArrayChangedListener != null) {
                            onArrayChangedListener.onChange(selectedMap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //减号
            holder.iv_reduce.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The displayed text must parse as an integer here; a decimal form would throw
                    // out of this handler.
                    int iNumber_et = Integer.valueOf(holder.tv_number.getText().toString()) - 1;
                    // Going below zero only resets the bean to 0 and returns without notifying the
                    // listener.
                    if (iNumber_et < 0) {
                        SvcServiceItemBean itemBean = getItem(position);

                        itemBean.setCalcAmount(0);

                        notifyDataSetChanged();
                        return;
                    } else if (iNumber_et <= 0) {
                        MyDialog.dialog2Btn(mContext, "是否确定删除服务项?", new MyDialog.Dialog2Listener() {
                            @Override
                            public void leftOnclick() {

                            }

                            @Override
                            public void rightOnclick() {
                                // An entry whose canDelete is the string "false" blocks removal
                                // and shows an info dialog instead. The entry must exist in
                                // selectedMap for this lookup.
                                if ("false".equals(selectedMap.get(getSelecteServiceItemKey(getItem(position))).getCanDelete())) {
                                    DialogViewUtils.showDialog1Button1(mContext, "温馨提示", "我知道了", "下单品类为" + selectedMap.get(getSelecteServiceItemKey(getItem(position))).getServiceClassName() + "不支持删除对应服务项目", false, false, null);
                                } else {
                                    if (selectedMap.containsKey(getSelecteServiceItemKey(getItem(position)))) {
                                        selectedMap.remove(getSelecteServiceItemKey(getItem(position)));
                                    }

                                    // 刷改
                                    getItem(position).setCalcAmount(iNumber_et);
                                    notifyDataSetChanged();

                                    if (onArrayChangedListener != null) {
                                        onArrayChangedListener.onChange(selectedMap);
                                    }
                                }
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                    } else {
                        // Counts still above zero update both the stored entry and the list bean,
                        // then the whole list is rebound.
                        selectedMap.get(getSelecteServiceItemKey(getItem(position))).setCalcAmount(iNumber_et);

                        // 刷改
                        getItem(position).setCalcAmount(iNumber_et);
                        notifyDataSetChanged();
                    }
                    if (onArrayChangedListener != null) {
                        onArrayChangedListener.onChange(selectedMap);
                    }
                }
            });

            holder.tv_number.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Opens a bottom popup prefilled with the current count for direct entry.
                    // While it shows, the activity window is dimmed, and the dismiss listener
                    // undoes the dimming.
                    LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                    final View item_num_popowindow = layoutInflater.inflate(R.layout.item_num_popowindow, null);
                    final PopupWindow pop = new PopupWindow(item_num_popowindow, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    TextView ok_item = item_num_popowindow.findViewById(R.id.ok_item);
                    final EditText editText = item_num_popowindow.findViewById(R.id.edit_num);
                    editText.setText(holder.tv_number.getText().toString());

                    pop.setBackgroundDrawable(new BitmapDrawable());
                    pop.setOutsideTouchable(true);
                    pop.setFocusable(true);
                    pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    pop.setAnimationStyle(R.style.popwin_anim_upDown_style);
                    pop.setClippingEnabled(true);
                    pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    pop.showAtLocation(item_num_popowindow, Gravity.BOTTOM, 0, 0);
                    InputEditTextUtils.showSoftInput(editText);
                    if (pop.isShowing()) {
                        // mContext is cast to Activity here, so this adapter must be built with an
                        // Activity context for the popup path.
                        lucencyBackground((Activity) mContext);
                    }
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            pop.dismiss();
                            cancelBackground((Activity) mContext);
                        }
                    });
                    ok_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup is normally showing at this point, so the tap closes it
                            // first and then applies the typed value.
                            if (pop.isShowing()) {
                                pop.dismiss();
                            } else {
                                pop.showAsDropDown(v);
                            }
                            try {
                                String neStr = editText.getText().toString();
                                // Empty input just closes the popup. Non-numeric input throws
                                // NumberFormatException, which the catch handles by closing the
                                // popup with nothing changed.
                                if (neStr.length() > 0) {
                                    // Entering 0 for an item marked canDelete "false" shows the
                                    // info dialog and leaves the amount as it was.
                                    if (Integer.valueOf(neStr) == 0) {
                                        if ("false".equals(selectedMap.get(getSelecteServiceItemKey(getItem(position))).getCanDelete())) {
                                            DialogViewUtils.showDialog1Button1(mContext, "温馨提示", "我知道了", "下单品类为" + selectedMap.get(getSelecteServiceItemKey(getItem(position))).getServiceClassName() + "不支持删除对应服务项目", false, false, null);
                                            return;
                                        }
                                    }
                                    SvcServiceItemBean itemBean = getItem(position);
                                    itemBean.setCalcAmount(Integer.valueOf(neStr));

                                    // An existing entry is removed if its amount is already at or
                                    // below zero, and otherwise updated. A new entry stores the
                                    // list bean. For example, typing 4 on an unselected item adds
                                    // it with amount 4.
                                    if (selectedMap.get(getSelecteServiceItemKey(getItem(position))) != null) {
                                        if (selectedMap.get(getSelecteServiceItemKey(getItem(position))).calcAmount <= 0) {
                                            selectedMap.remove(getSelecteServiceItemKey(getItem(position)));
                                        } else
                                            selectedMap.get(getSelecteServiceItemKey(getItem(position))).setCalcAmount(Integer.valueOf(neStr));
                                    } else {
                                        selectedMap.put(getSelecteServiceItemKey(getItem(position)), getItem(position));
                                    }

                                    // A zero entry clears the list bean's amount and removes its
                                    // key. The key is rebuilt from the bean captured at bind time,
                                    // which is the bean at the same position.
                                    if (Double.valueOf(neStr) == 0) {
                                        mList.get(position).setCalcAmount(0);
                                        mList.get(position).calcAmount = 0;
                                        selectedMap.remove(getSelecteServiceItemKey(svcServiceItemBean));
                                    }
                                    if (onArrayChangedListener != null) {
                                        onArrayChangedListener.onChange(selectedMap);
                                    }
                                    notifyDataSetChanged();
                                    pop.dismiss();


                                } else {
                                    pop.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pop.dismiss();
                            }
                        }
                    });
                }
            });
            // 编辑数量
            try {
                // Rows with a count of 0 show only the plus button. The minus button and the count
                // appear once the count is above zero.
                if (Double.valueOf(holder.tv_number.getText().toString()) > 0) {
                    holder.iv_reduce.setVisibility(View.VISIBLE);
                    holder.tv_number.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_reduce.setVisibility(View.GONE);
                    holder.tv_number.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an add-favourite request using the bean's class, device, item, company and city ids
     * together with type. On success the progress dialog is closed here only when no listener is
     * set. With a listener, this callback calls onCollect and leaves the dialog open. On failure,
     * the tag string is shown in a toast.
     */
    public void setCollect(final SvcServiceItemBean serviceItemBean, final int type,  final int position) {
        CustomProgress.openprogress(mContext);
        sharedPreferences.getInt("deviceId", 0);
        HttpRequestHelper.getInstance().putCollectQuery("https://api.example/v1/empServiceClassCollect", null,
                "TAG_VELLOY", "", serviceItemBean.big_class_id,
                serviceItemBean.getDeviceId(), serviceItemBean.service_class_id, serviceItemBean.getService_item_id(), type, serviceItemBean.getCompanyId(), serviceItemBean.getCityId(), new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String object, String tag) {
                        Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                        if (onArrayChangedListener != null) {
                            onArrayChangedListener.onCollect();
                        }else {
                            CustomProgress.closeprogress();
                        }
                    }

                    @Override
                    public void requestFail(String url, String object, int error, String tag) {
                        Toast.makeText(mContext, tag, Toast.LENGTH_SHORT).show();
                        CustomProgress.closeprogress();
                    }
                });
    }

    /**
     * Precondition: selectedCollectMap must hold an entry for the item id, and this holds whenever
     * the filled icon that calls it is visible. The local named deviceId carries that entry's
     * record id. A failure closes the progress dialog without a toast.
     */
    public void setCollectDelete(final SvcServiceItemBean serviceItemBean, final int type, final int position) {
        CustomProgress.openprogress(mContext);
        int deviceId = selectedCollectMap.get(serviceItemBean.getService_item_id()).getId();
        HttpRequestHelper.getInstance().putCollectQueryDelete("https://api.example/v1/empServiceClassCollect", null,
                "TAG_VELLOY", deviceId, serviceItemBean.big_class_id,
                serviceItemBean.getDeviceId(), serviceItemBean.service_class_id, serviceItemBean.getService_item_id(), type, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String object, String tag) {
                        Toast.makeText(mContext, "取消收藏", Toast.LENGTH_SHORT).show();
                        if (onArrayChangedListener != null) {
                            onArrayChangedListener.onCollect();
                        }else {
                            CustomProgress.closeprogress();
                        }
                    }

                    @Override
                    public void requestFail(String url, String object, int error, String tag) {
                        CustomProgress.closeprogress();
                    }
                });
    }

    /**
     * 让背景变黑
     */
    public static void lucencyBackground(Activity mActivity) {
        // Sets the window alpha to 0.3 and adds the dim flag. cancelBackground sets these back to
        // 1 and clears the flag, so the two calls should be paired.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);

    }

    /**
     * 让背景不变黑
     */
    public static void cancelBackground(Activity mActivity) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 1f;
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * 显示软键盘
     */
    public void showInput(final EditText et) {
        // Focus comes first, since showSoftInput with SHOW_IMPLICIT acts on the view that has
        // focus. The number popup uses InputEditTextUtils instead.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView material_name_tag, text_1;
        TextView accessories_name;
        TextView accessories_price;

        View last_view_divider;
        TextView material_origin_price;
        ImageView iv_reduce, iv_increase;
        TextView tv_number;
        LinearLayout lin_change_num;
        ImageView item_collect_w, item_collect_s;

        public ViewHolder(View convertView) {
            super(convertView);
            material_name_tag = convertView.findViewById(R.id.material_name_tag);
            text_1 = convertView.findViewById(R.id.text_1);
            accessories_name = convertView.findViewById(R.id.material_name);
            accessories_price = convertView.findViewById(R.id.material_price);
            last_view_divider = convertView.findViewById(R.id.last_view_divider);
            material_origin_price = convertView.findViewById(R.id.material_origin_price);
            // The strike-through is set once when the holder is created and stays with the holder
            // through every rebind.
            material_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            iv_reduce = convertView.findViewById(R.id.iv_reduce);
            iv_increase = convertView.findViewById(R.id.iv_increase);
            tv_number = convertView.findViewById(R.id.tv_number);
            lin_change_num = convertView.findViewById(R.id.lin_change_num);
            item_collect_w = convertView.findViewById(R.id.item_collect_w);
            item_collect_s = convertView.findViewById(R.id.item_collect_s);

        }
    }

    class ViewHolderTitle extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolderTitle(View convertView) {
            super(convertView);
            tvTitle = convertView.findViewById(R.id.item_order_svc_service_title_tv);
        }
    }

    class ViewHolderNoData extends RecyclerView.ViewHolder {
        public ViewHolderNoData(View convertView) {
            super(convertView);
        }
    }

    private void addSelecteServiceItem() {
    }

    private void deleteSelectServiceItem() {

    }

    /**
     * onChange receives the adapter's live selectedMap after each quantity edit, so the receiver
     * sees later edits unless it copies the map. onCollect follows a successful favourite add or
     * remove.
     */
    public interface OnArrayChangedNewListener extends BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener {
        void onChange(Map<String, SvcServiceItemBean> data);

        void onCollect();
    }

}
