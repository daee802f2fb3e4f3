/*
 * Renders a list of service items, each with its name, price, struck-through original price,
 * quantity stepper and favourite toggle. Quantities are written into the shared selectedMap, keyed
 * by service item id, and each change is reported to OnArrayChangedListener. When showType is 0,
 * the stepper is hidden on rows whose attribute company, found through the price service, differs
 * from that of the first selected item. Favourite flags and server collect ids are kept in
 * SharedPreferences and sent by setCollect and setCollectDelete. Call setSelectedMap before the
 * rows are drawn, and use the seven-argument constructor, because it alone obtains the price
 * service that createView uses.
 */
package com.pridezo.emp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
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

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.svcservice.impl.OrderDetailsAccessoriesPriceImpl;
import com.pridezo.bussinesslogic.svcservice.service.OrderAccessoriesPriceService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.yyt.CollectQuestBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.volley.RequestListener;

import java.util.Iterator;
import java.util.Map;

/**
 * 配件
 */

public class OrderDetailsSvcServiceAdapter extends MyBaseAdapter<SvcServiceItemBean> {
    /**
     * Looks up an attribute company id from a service class id and areaId; createView calls it
     * once for the row and once for the first selected item.
     */
    OrderAccessoriesPriceService accessoriesPriceIml = null;
    /**
     * Holds the caller's own map object, not a copy: the stepper and number popup add, update and
     * remove entries in place, so the caller sees every change.
     */
    Map<Integer, SvcServiceItemBean> selectedMap;
    Map<Integer, CollectQuestBean> selectedCollectMap;
    OnArrayChangedListener arrayChangedListener;
    /**
     * When true, both the current and the original price are hidden on every row.
     */
    boolean isBOrder = false;
    Integer areaId = null;
    /**
     * Assigned on each createView call; setCollect and setCollectDelete read "deviceId" from it,
     * so they need at least one row to have been bound first.
     */
    private SharedPreferences preferences;
    /**
     * At 0, the single-company rule limits which rows get a stepper; any other value shows the
     * stepper on every row.
     */
    int showType = 0;
    String taskType = "";
    int collectShow = 0;
    Integer zhuJianId = null;
    int serviceClassId;
    int stauts;

    /**
     * Fills the fields that createView reads and obtains the price service from ServiceFactory.
     */
    public OrderDetailsSvcServiceAdapter(Context context, boolean isBOrder, Integer areaId
            , int showType, String taskType, int serviceClassId, int stauts) {
        super(context);
        this.isBOrder = isBOrder;
        this.areaId = areaId;
        this.showType = showType;
        this.taskType = taskType;
        this.serviceClassId = serviceClassId;
        this.stauts = stauts;
        accessoriesPriceIml = ServiceFactory.getService(OrderDetailsAccessoriesPriceImpl.class);
    }

    /**
     * Leaves accessoriesPriceIml null, so createView's company lookup throws; the outer catch then
     * stops binding at that step for every row.
     */
    public OrderDetailsSvcServiceAdapter(Context context) {
        super(context);
    }

    public void setOnArrayChangedListener(OnArrayChangedListener listener) {
        arrayChangedListener = listener;

    }

    /**
     * Stores the reference as given; every quantity change below writes into this same map.
     */
    public void setSelectedMap(Map<Integer, SvcServiceItemBean> map) {
        selectedMap = map;
    }

    public void setSelectedCollectMap(Map<Integer, CollectQuestBean> SelectedCollectMap) {
        selectedCollectMap = SelectedCollectMap;
    }

    /**
     * Binds one row: prices, divider, quantity, stepper visibility and favourite icons. It then
     * attaches click handlers that capture this row's position and holder. Because rows are
     * recycled, each visibility is set in both branches.
     */
    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;

        // If any step throws, the stack trace is printed and the row is returned bound only up to
        // that step.
        try {
            if (rowView != null) {
                holder = (ViewHolder) rowView.getTag();
            } else {

                holder = new ViewHolder();
                rowView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.accessories_info_item, null);

                holder.accessories_name = (TextView) rowView.findViewById(R.id.material_name);
                holder.accessories_price = (TextView) rowView.findViewById(R.id.material_price);
                holder.last_view_divider = rowView.findViewById(R.id.last_view_divider);
                holder.material_origin_price = (TextView) rowView.findViewById(R.id.material_origin_price);
                // The strike-through flag is set only when the row is created, since a recycled
                // row keeps its TextView paint.
                holder.material_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.iv_reduce = (ImageView) rowView.findViewById(R.id.iv_reduce);
                holder.iv_increase = (ImageView) rowView.findViewById(R.id.iv_increase);
                holder.tv_number = (TextView) rowView.findViewById(R.id.tv_number);
                holder.lin_change_num = (LinearLayout) rowView.findViewById(R.id.lin_change_num);
                holder.item_collect_w = (ImageView) rowView.findViewById(R.id.item_collect_w);
                holder.item_collect_s = (ImageView) rowView.findViewById(R.id.item_collect_s);
                rowView.setTag(holder);
            }
            final SvcServiceItemBean accessoriesPriceBean = getItem(position);

            if (isBOrder) {
                holder.accessories_price.setVisibility(View.GONE);
                holder.material_origin_price.setVisibility(View.GONE);
            } else {
                holder.accessories_price.setVisibility(View.VISIBLE);
                holder.material_origin_price.setVisibility(View.VISIBLE);
            }

            if (accessoriesPriceBean != null) {

                holder.accessories_name.setText(accessoriesPriceBean.service_item_name);

                holder.accessories_price.setText("¥ " + MathUtil.formatBigDecimal(accessoriesPriceBean.service_fee));

            }

            ViewGroup.LayoutParams layoutParams = holder.last_view_divider.getLayoutParams();
            // The last row gets a 0.5dp divider and the others 1dp; with three items, position 2
            // gets 0.5dp.
            layoutParams.height = position == getList().size() - 1 ? WUtil.dp2px(0.5f) : WUtil.dp2px(1);
            holder.last_view_divider.setLayoutParams(layoutParams);

            holder.material_origin_price.setText("¥ " + MathUtil.formatMoney(accessoriesPriceBean.origin_price.doubleValue()));
            // Replaces the visibility set above: the original price shows only on non-B orders
            // whose fee is below it. With fee 80 and origin 100 it shows struck through; with 100
            // and 100 it is hidden.
            holder.material_origin_price.setVisibility(!isBOrder && accessoriesPriceBean.service_fee.doubleValue() < accessoriesPriceBean.origin_price.doubleValue() ? View.VISIBLE : View.GONE);


            preferences = XMLParseInstrumentation.getSharedPreferences(mContext, "ida", Context.MODE_PRIVATE);
            final SvcServiceItemBean svcServiceItemBean = getItem(position);
            // The count comes from the selectedMap entry rather than the list item, so a row shows
            // 0 until its item is selected.
            if (selectedMap.containsKey(getItem(position).getService_item_id())) {
                holder.tv_number.setText(selectedMap.get(getItem(position).getService_item_id()).getCalcAmount() + "");
            } else {
                holder.tv_number.setText("0");
            }



            // -1 stands for "no company", so a null id can be compared with equals below.
            Integer selectedCompanyId = -1;
            Integer attributeCompanyId =
                    accessoriesPriceIml.getAttributeCompanyIdByServiceAreaIdAndCompanyId( accessoriesPriceBean.getService_class_id(), areaId);

            // Only the first value in the map's iteration order is looked up; the loop breaks
            // after one pass, and an empty map leaves -1.
            Iterator<SvcServiceItemBean> it = selectedMap.values().iterator();
            while (it.hasNext()) {
                SvcServiceItemBean dto = it.next();
                Integer attributeCompanyI =
                        accessoriesPriceIml.getAttributeCompanyIdByServiceAreaIdAndCompanyId(dto.getService_class_id(), areaId);
                selectedCompanyId = attributeCompanyI;
                break;
            }
            // Because of this mapping, an item with no company matches another item with no
            // company.
            if (selectedCompanyId == null) {
                selectedCompanyId = -1;
            }
            if (attributeCompanyId == null) {
                attributeCompanyId = -1;
            }
            // With a selected item in company 5, a row in company 7 gets an INVISIBLE stepper that
            // still keeps its space; with nothing selected, every row is enabled.
            if (showType == 0) {
                if (selectedMap.size() > 0 && !selectedCompanyId.equals(attributeCompanyId)) {
                    holder.lin_change_num.setVisibility(View.INVISIBLE);
                } else {
                    holder.lin_change_num.setVisibility(View.VISIBLE);
                }
            } else {
                holder.lin_change_num.setVisibility(View.VISIBLE);
            }

            // Per-position favourite flag, read from a file named after the item's service class
            // id; 0 means not collected.
            SharedPreferences collectCountSharePf = XMLParseInstrumentation.getSharedPreferences(mContext, accessoriesPriceBean.service_class_id + "", Context.MODE_PRIVATE);
            int isCollect = collectCountSharePf.getInt(position + "", 0);
            SharedPreferences collectCountSharePf1 = XMLParseInstrumentation.getSharedPreferences(mContext, "collect", Context.MODE_PRIVATE);
            // Row-independent value: when it is nonzero, every row shows the collected icon
            // whatever its own flag says.
            int isCollectId = collectCountSharePf1.getInt("CollectId", 0);
            //收藏
            holder.item_collect_w.setVisibility(View.GONE);
            holder.item_collect_s.setVisibility(View.VISIBLE);


            // Replaces the default icons set just above; only when CollectId is 0 does the
            // per-position flag decide.
            if (isCollectId == 0) {
                holder.item_collect_w.setVisibility(View.VISIBLE);
                holder.item_collect_s.setVisibility(View.GONE);


                if (isCollect == 0) {
                    holder.item_collect_w.setVisibility(View.VISIBLE);
                    holder.item_collect_s.setVisibility(View.GONE);
                } else {
                    holder.item_collect_w.setVisibility(View.GONE);
                    holder.item_collect_s.setVisibility(View.VISIBLE);
                }

            } else {
                holder.item_collect_w.setVisibility(View.GONE);
                holder.item_collect_s.setVisibility(View.VISIBLE);

            }

            // Opens the same file as the flag read above; its single editor is captured by both
            // favourite handlers below.
            SharedPreferences collectFirstCountSharePf1 = XMLParseInstrumentation.getSharedPreferences(mContext, accessoriesPriceBean.service_class_id + "", Context.MODE_PRIVATE);
            final SharedPreferences.Editor edit = collectFirstCountSharePf1.edit();
            //收藏
            holder.item_collect_w.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, OrderDetailsSvcServiceAdapter.class);
                    // The flag is keyed by row position within the service-class file, so it
                    // applies to whatever item sits at that position.
                    edit.putInt(position + "", 1);
                    setCollect(accessoriesPriceBean, 1, position);
                    holder.item_collect_w.setVisibility(View.GONE);
                    holder.item_collect_s.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                    edit.commit();
                    MethodInfo.onClickEventEnd();
                }
            });

            //取消收藏
            holder.item_collect_s.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, OrderDetailsSvcServiceAdapter.class);
                    edit.putInt(position + "", 0);
                    setCollectDelete(accessoriesPriceBean, 0, position);
                    holder.item_collect_w.setVisibility(View.VISIBLE);
                    holder.item_collect_s.setVisibility(View.GONE);
                    notifyDataSetChanged();
                    edit.commit();
                    MethodInfo.onClickEventEnd();
                }
            });


            // Raises the quantity by one, adds the item to selectedMap on its first selection and
            // reports the map.
            holder.iv_increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, OrderDetailsSvcServiceAdapter.class);
                    try {
                        // Caps the quantity at 999: with calcAmount at 999, 1000 > 999.99 and the
                        // click ends with no change.
                        if (getItem(position).calcAmount + 1 > 999.99) {
                            MethodInfo.onClickEventEnd();
                            return;
                        }

                        // Parsing through Double accepts text such as "3.0"; intValue drops any
                        // fraction before the increment.
                        int num = Double.valueOf(holder.tv_number.getText().toString()).intValue();
                        num++;
                        getItem(position).setCalcAmount(num);
                        notifyDataSetChanged();
                        // On first selection the list item itself is stored, so the map entry and
                        // the list item are one object from then on.
                        if (!selectedMap.containsKey(getItem(position).getService_item_id())) {
                            selectedMap.put(getItem(position).getService_item_id(), getItem(position));
                        } else {
                            selectedMap.get(getItem(position).getService_item_id()).setCalcAmount(num);
                        }
                        if (arrayChangedListener != null) {
                            arrayChangedListener.onChange(selectedMap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MethodInfo.onClickEventEnd();
                }
            });

            // Lowers the quantity. Going from 1 to 0 asks for confirmation first, and only a
            // confirmed answer removes the item.
            holder.iv_reduce.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, OrderDetailsSvcServiceAdapter.class);
                    int num = Integer.valueOf(holder.tv_number.getText().toString()) - 1;
                    // Reached only when the shown count was already 0; it resets the item without
                    // telling the listener.
                    if (num < 0) {
                        getItem(position).setCalcAmount(0);
                        notifyDataSetChanged();
                        MethodInfo.onClickEventEnd();
                        return;

                    } else if (num <= 0) {
                        // Only rightOnclick removes the entry and sets 0. The listener call after
                        // this branch still runs at once, with the item still in the map.
                        MyDialog.dialog2Btn(mContext, "是否确定删除服务项?", new MyDialog.Dialog2Listener() {

                            @Override
                            public void rightOnclick() {
                                if (selectedMap.containsKey(getItem(position).getService_item_id())) {
                                    selectedMap.remove(getItem(position).getService_item_id());
                                }
                                getItem(position).setCalcAmount(num);
                                notifyDataSetChanged();
                                if (arrayChangedListener != null) {
                                    arrayChangedListener.onChange(selectedMap);
                                }
                            }

                            @Override
                            public void leftOnclick() {

                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                    } else {
                        // A count above 1 means the shown value came from a selectedMap entry, so
                        // that entry exists here.
                        selectedMap.get(getItem(position).getService_item_id()).setCalcAmount(num);
                        getItem(position).setCalcAmount(num);
                        notifyDataSetChanged();

                    }
                    if (arrayChangedListener != null) {
                        arrayChangedListener.onChange(selectedMap);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });


            // Opens a bottom popup where the quantity is typed, prefilled with the current count.
            holder.tv_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, OrderDetailsSvcServiceAdapter.class);
                    View popWin = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.item_num_popowindow, null);
                    final PopupWindow pop = new PopupWindow(popWin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //找到控件
                    TextView okItem = (TextView) popWin.findViewById(R.id.ok_item);
                    final EditText edit_num = (EditText) popWin.findViewById(R.id.edit_num);

                    // Requests focus and the soft keyboard before the popup is shown.
                    showInput(edit_num);
                    edit_num.setText(holder.tv_number.getText().toString());
                    //必须要设置这个属性  否则点击popwindow以外的区域，无法dismiss
                    pop.setBackgroundDrawable(new BitmapDrawable());
                    pop.setOutsideTouchable(true);
                    pop.setFocusable(true);

                    pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    //为window添加动画
                    pop.setAnimationStyle(R.style.popwin_anim_upDown_style);
                    pop.setClippingEnabled(true);
                    pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    //显示在窗口底部
                    pop.showAtLocation(popWin, Gravity.BOTTOM, 0, 0);
                    // Dims the host window while the popup is visible; mContext must be an
                    // Activity or this cast throws.
                    if (pop.isShowing()) {
                        lucencyBackground((Activity) mContext);
                    }
                    // Every way of closing the popup, including OK and touches outside it, ends
                    // here and restores the window.
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            pop.dismiss();
                            cancelBackground((Activity) mContext);
                        }
                    });

                    okItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, OrderDetailsSvcServiceAdapter.class);
                            // The popup is always showing when OK is tapped, so this dismisses it,
                            // which runs the restore listener.
                            if (pop.isShowing()) {
                                // 隐藏窗口
                                pop.dismiss();
                            } else {
                                // 显示窗口
                                pop.showAsDropDown(v);
                            }
                            try {
                                String num = edit_num.getText().toString();
                                // Empty input changes nothing; non-integer text throws in
                                // Integer.valueOf and is caught, leaving the values as they were.
                                if (num.length() > 0) {

                                    getItem(position).setCalcAmount(Integer.valueOf(num));
                                    // When the map entry is the same object as the list item, this
                                    // check already sees the amount just typed, so typing 0
                                    // removes the entry here.
                                    if (selectedMap.get(getItem(position).getService_item_id()) != null) {
                                        if (selectedMap.get(getItem(position).getService_item_id()).calcAmount <= 0) {
                                            selectedMap.remove(getItem(position).getService_item_id());
                                        } else {
                                            selectedMap.get(getItem(position).getService_item_id()).setCalcAmount(Integer.valueOf(num));
                                        }
                                    } else {
                                        selectedMap.put(getItem(position).getService_item_id(), getItem(position));
                                    }

                                    // Typing 0 clears the amount on the list item and removes the
                                    // entry by the id captured at bind time, even if the branch
                                    // above did not.
                                    if (Double.valueOf(num) == 0) {
                                        list.get(position).setCalcAmount(0);
                                        list.get(position).calcAmount = 0;
                                        selectedMap.remove(svcServiceItemBean.getService_item_id());
                                    }
                                    if (arrayChangedListener != null) {
                                        arrayChangedListener.onChange(selectedMap);
                                    }

                                    notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            pop.dismiss();
                            MethodInfo.onClickEventEnd();
                        }
                    });
                    MethodInfo.onClickEventEnd();
                }
            });
            // A row with a count of 0 shows only the increase button; the reduce button and count
            // appear once something is selected.
            try {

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

        return rowView;
    }

    /**
     * Depends on preferences, which is assigned only in createView. A new collect has no id yet, so
     * the id is sent empty. The server result is stored per position in a file named after the item
     * name, so setCollectDelete can send it back as the collect id.
     */
    public void setCollect(final SvcServiceItemBean accessoriesPriceBean, final int status, final int position) {
        // The device id defaults to 0 when it was never stored.
        int preDeviceId = preferences.getInt("deviceId", 0);
        final SharedPreferences collectCountSharePf1 = XMLParseInstrumentation.getSharedPreferences(mContext, accessoriesPriceBean.getService_item_name(), Context.MODE_PRIVATE);
        HttpRequestHelper.getInstance().putCollectQuery("https://api.example/v1/empServiceClassCollect", null
                , "TAG_VELLOY", "", accessoriesPriceBean.big_class_id, preDeviceId + ""
                , accessoriesPriceBean.service_class_id, accessoriesPriceBean.getService_item_id(), status
                , accessoriesPriceBean.getCompanyId(), "", new RequestListener() {

            @Override
            public void requestSuccess(String url, String result, String msg) {
                // An empty result leaves the stored collect id unchanged.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                SharedPreferences.Editor edit = collectCountSharePf1.edit();
                // The result must be a numeric id; setCollectDelete later reads it back under this
                // same position key.
                edit.putInt(position + "", Integer.parseInt(result));
                edit.commit();
                Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void requestFail(String url, String msg, int code, String rtnMsg) {
                Toast.makeText(mContext, rtnMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the collect id stored by setCollect for this position, or 0 if none was stored, and
     * removes it once the server returns a non-empty result.
     */
    public void setCollectDelete(final SvcServiceItemBean accessoriesPriceBean, final int status, final int position) {
        int preDeviceId = preferences.getInt("deviceId", 0);

        // Same file as in setCollect, named after the item name, so both methods share position
        // keys.
        SharedPreferences collectCountSharePf1 = XMLParseInstrumentation.getSharedPreferences(mContext, accessoriesPriceBean.getService_item_name(), Context.MODE_PRIVATE);
        int collectID = collectCountSharePf1.getInt(position + "", 0);
        final SharedPreferences finalCollectCountSharePf = collectCountSharePf1;


        HttpRequestHelper.getInstance().putCollectQueryDelete("https://api.example/v1/empServiceClassCollect", null
                , "TAG_VELLOY", collectID, accessoriesPriceBean.big_class_id, preDeviceId + ""
                , accessoriesPriceBean.service_class_id, accessoriesPriceBean.getService_item_id(), status, new RequestListener() {

            @Override
            public void requestSuccess(String url, String result, String msg) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                SharedPreferences.Editor edit = finalCollectCountSharePf.edit();
                // Clears the stored collect id for this position.
                edit.remove(position + "");
                edit.commit();
                Toast.makeText(mContext, "取消收藏", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestFail(String url, String msg, int code, String rtnMsg) {
                Toast.makeText(mContext, rtnMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Cached in the row's tag so a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView accessories_name;
        TextView accessories_price;
        View last_view_divider;
        TextView material_origin_price;
        LinearLayout lin_change_num;
        TextView tv_number;
        ImageView iv_reduce;
        ImageView iv_increase;
        ImageView item_collect_w;//未收藏
        ImageView item_collect_s;//收藏
    }

    /**
     * onChange receives the live selectedMap after quantity changes.
     */
    public interface OnArrayChangedListener {
        void onChange(Map<Integer, SvcServiceItemBean> map);

        void onCollect(Map<Integer, CollectQuestBean> map);
    }

    /**
     * Drops the window alpha to 0.3 and adds the dim flag; cancelBackground sets alpha back to 1
     * and clears the flag.
     */
    public static void lucencyBackground(Activity mActivity) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity
                .getWindow()
                .setAttributes(lp);
    }

    public static void cancelBackground(Activity mActivity) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 1f;
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity
                .getWindow()
                .setAttributes(lp);
    }

    //自动弹出输入法
    public void showInput(final EditText et) {
        // Focus comes first so the keyboard attaches to this field; SHOW_IMPLICIT asks for the
        // keyboard without forcing it.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
}
