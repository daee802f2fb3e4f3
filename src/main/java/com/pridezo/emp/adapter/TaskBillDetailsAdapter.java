/*
 * Renders the rows of a task-bill list from TaskBillDetailsBean items. createView builds each row
 * once per position, keeps it in hashMap and refills it on every call. setTaskAttribute chooses
 * whether merchant details show, setUrgent hides the urgent-section header, and
 * getItem(0).getUrgentNum() picks which row shows that header. parseToDate turns the plan time
 * into text, and addTabView puts that text in front of the "已计划" tag when it fills the row's flow
 * layout with tag chips.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.TaskBillDetailsBean;
import com.pridezo.emp.widgets.XCFlowLayout;
import com.pridezo.lib.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TaskBillDetailsAdapter extends MyBaseAdapter<TaskBillDetailsBean> {

    private final String TAG = TaskBillDetailsAdapter.class.getSimpleName();
    /**
     * Only the value "2" changes output: createView then shows the merchant block (name, contract,
     * steel number, alias, distance); any other value, including null, hides it.
     */
    private String taskAttribute;//任务属性

    /**
     * 存放已经创建好的view
     */
    HashMap hashMap = new HashMap();

    public TaskBillDetailsAdapter(Context context) {
        super(context);
    }

    public void setTaskAttribute(String taskAttribute) {
        this.taskAttribute = taskAttribute;
    }

    public interface TaskRefreshListener {
        void OnRefresh();
    }

    TaskRefreshListener listener;

    public void setListener(TaskRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Written only by setUrgent; when true, createView hides ll_task_general on every row,
     * whatever urgentNum says.
     */
    private boolean isSearch;

    public void setUrgent(boolean isUrgent) {
        this.isSearch = isUrgent;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        // A row is inflated and its holder filled only the first time a position is seen; later
        // calls reuse the cached view and rebind every field below, so each visibility and text
        // must be set in both branches.
        if (hashMap.get(position) == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_task_bill_details, null);
            holder = new ViewHolder();
            holder.cb_taskBill = view.findViewById(R.id.cb_taskBill);
            holder.ll_task_bill_details = view.findViewById(R.id.ll_task_bill_details);

            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.iv_taskBill = view.findViewById(R.id.iv_taskBill);
            holder.tv_date = view.findViewById(R.id.tv_date);
            holder.tv_all_task = view.findViewById(R.id.tv_all_task);
            holder.tv_finish_task = view.findViewById(R.id.tv_finish_task);
            holder.tv_plan_task = view.findViewById(R.id.tv_plan_task);
            holder.ll_item_class = view.findViewById(R.id.ll_item_class);
            holder.view_bottom = view.findViewById(R.id.view_bottom);
            holder.item_layout_warm_lable = view.findViewById(R.id.item_layout_warm_lable);
            holder.tv_task_general = view.findViewById(R.id.tv_task_general);
            holder.ll_task_general = view.findViewById(R.id.ll_task_general);
            holder.item_task_lable = view.findViewById(R.id.item_task_lable);
            holder.rl_layout_business = view.findViewById(R.id.rl_layout_business);
            holder.tv_business_name = view.findViewById(R.id.tv_business_name);
            holder.tv_business_alias = view.findViewById(R.id.tv_business_alias);
            holder.tv_business_alias_name = view.findViewById(R.id.tv_business_alias_name);
            holder.tv_hyh = view.findViewById(R.id.tv_hyh);
            holder.tv_distance = view.findViewById(R.id.tv_distance);
            holder.tv_meter_grade_no = view.findViewById(R.id.tv_meter_grade_no);
            hashMap.put(position, view);
            view.setTag(holder);

        } else {
            view = (View) hashMap.get(position);
            holder = (ViewHolder) view.getTag();
        }
        holder.cb_taskBill.setClickable(false);
        TaskBillDetailsBean taskBillDetailsBean = getItem(position);
        // The header position always comes from the first item, so the list must hold at least one
        // element, which is true whenever createView is asked for a position.
        int urgentPosition = getItem(0).getUrgentNum();
        if (TextUtils.equals("2", taskAttribute)) {
            //商户任务
            holder.rl_layout_business.setVisibility(View.VISIBLE);
            holder.tv_business_name.setText(TextUtils.isEmpty(taskBillDetailsBean.getBusinessName()) ? "无" : taskBillDetailsBean.getBusinessName());
            holder.tv_hyh.setText("合约号：" + (TextUtils.isEmpty(taskBillDetailsBean.getContractNo()) ? "无" : taskBillDetailsBean.getContractNo()));
            holder.tv_meter_grade_no.setText("表钢号：" + (TextUtils.isEmpty(taskBillDetailsBean.getTableSteelNo()) ? "无" : taskBillDetailsBean.getTableSteelNo()));
            holder.tv_business_alias.setVisibility(View.VISIBLE);
            holder.tv_business_alias_name.setVisibility(View.VISIBLE);
            holder.tv_business_alias_name.setText(!TextUtils.isEmpty(taskBillDetailsBean.getMerchantAlias()) ? taskBillDetailsBean.getMerchantAlias() : "无");
            String distance = "";
            // Distance is a kilometre string: empty or above 9000 gives "暂无距离", below 1 is shown
            // in metres (e.g. "0.5" gives 500.0米, since a double is concatenated), otherwise the
            // raw text plus 公里 (e.g. "2.3公里"); a non-numeric string makes Double.parseDouble throw
            // NumberFormatException.
            if (TextUtils.isEmpty(taskBillDetailsBean.getDistance()) || Double.parseDouble(taskBillDetailsBean.getDistance()) > 9000) {
                distance = "暂无距离";
            } else if (Double.parseDouble(taskBillDetailsBean.getDistance()) < 1) {
                distance = (Double.parseDouble(taskBillDetailsBean.getDistance()) * 1000) + "米";
            } else {
                distance = taskBillDetailsBean.getDistance() + "公里";
            }
            holder.tv_distance.setText("距离：" + distance);
        } else {
            holder.rl_layout_business.setVisibility(View.GONE);
        }

        if (isSearch) {
            holder.ll_task_general.setVisibility(View.GONE);
        } else {
            // urgentNum is a row index: 0 means no header anywhere, and otherwise only the row
            // whose position equals it shows ll_task_general, e.g. urgentNum 3 marks row 3 as the
            // first row after the urgent ones.
            if (urgentPosition == 0) {
                holder.ll_task_general.setVisibility(View.GONE);
            } else if (position == urgentPosition) {
                holder.ll_task_general.setVisibility(View.VISIBLE);
            } else {
                holder.ll_task_general.setVisibility(View.GONE);
            }
        }
        holder.cb_taskBill.setChecked(taskBillDetailsBean.isCheck);
        // Selectable rows show the checkbox, dark text and a white background; others swap in the
        // image, grey text on both fields and the f2 background.
        if (taskBillDetailsBean.getSelectFlag()) {
            holder.cb_taskBill.setVisibility(View.VISIBLE);
            holder.iv_taskBill.setVisibility(View.GONE);
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            holder.ll_task_bill_details.setBackgroundResource(R.drawable.shape_white_radius_5);
        } else {
            holder.cb_taskBill.setVisibility(View.GONE);
            holder.iv_taskBill.setVisibility(View.VISIBLE);
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
            holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
            holder.ll_task_bill_details.setBackgroundResource(R.drawable.shape_f2_radius_10);
        }
        /** 任务名称 */
        String serve_addr = taskBillDetailsBean.getServeAddr();
        holder.tv_name.setText(serve_addr);
        // A null detail class becomes -1, so only classes 1 and 2 show the counts block; a null
        // finish count is printed as 0, while null total or planned counts print as "null".
        int taskClass = -1;
        if (taskBillDetailsBean.getTaskDetailClass() != null) {
            taskClass = (taskBillDetailsBean.getTaskDetailClass());
        }
        int personalPlanState = taskBillDetailsBean.getPersonalPlanState();
        if (taskClass == 1 || taskClass == 2) {
            holder.ll_item_class.setVisibility(View.VISIBLE);
            holder.tv_all_task.setText("全部任务：" + taskBillDetailsBean.getTaskNum() + " 户");// 全部
            holder.tv_finish_task.setText("已完成：" + ((taskBillDetailsBean.getTaskFinishNum() == null) ? 0 : taskBillDetailsBean.getTaskFinishNum()) + " 户");// 已完成
            holder.tv_plan_task.setText("已计划：" + taskBillDetailsBean.getTaskPlanNum() + " 户");// 已计划
        } else {
            holder.ll_item_class.setVisibility(View.GONE);
        }
        String date = "";
        // tv_date is hidden in both branches, so the formatted date is only seen inside the "已计划"
        // tag; with plan state 0 the date stays empty and the warning label is made invisible.
        if (personalPlanState == 0) {
            holder.tv_date.setVisibility(View.GONE);
            holder.item_layout_warm_lable.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_date.setVisibility(View.GONE);
            //格式化日期为yyyy.MM.dd
            date = parseToDate(taskBillDetailsBean.getPlanTime());
            holder.tv_date.setText(date);
            // The warning label shows unless the overtime flag is exactly 0, so a null flag counts
            // as overtime.
            if (taskBillDetailsBean.getOverTimeFlag() == null || taskBillDetailsBean.getOverTimeFlag() != 0) {
                //0 未超时
                holder.item_layout_warm_lable.setVisibility(View.VISIBLE);
            } else {
                holder.item_layout_warm_lable.setVisibility(View.INVISIBLE);
            }
        }
        List<String> tags = taskBillDetailsBean.getTags();
        if (tags != null && tags.size() > 0) {
            // Rows with tags get 15dp bottom padding instead of 20dp, since the chips bring their
            // own 5dp bottom margin.
            holder.ll_task_bill_details.setPadding(0, DensityUtils.dip2px(mContext, 20.0f), 0, DensityUtils.dip2px(mContext, 15.0f));
            holder.item_task_lable.setVisibility(View.VISIBLE);
            addTabView(holder.item_task_lable, date, tags);
        } else {
            holder.item_task_lable.setVisibility(View.GONE);
            holder.ll_task_bill_details.setPadding(0, DensityUtils.dip2px(mContext, 20.0f), 0, DensityUtils.dip2px(mContext, 20.0f));
        }
        // Only the last row shows view_bottom.
        if (getList().size() == position + 1) {
            holder.view_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.view_bottom.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Scales x and y separately to exactly newWidth by newHeight with filtering, so the aspect
     * ratio can change: 200x100 to 100x100 uses factors 0.5 and 1.0.
     */
    public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        return newbm;
    }

    /**
     * 将毫秒时间戳格式化为yyyy.MM.dd
     */
    public static String parseToDate(String time) {
        // A new formatter per call in the device's default locale and time zone, so the same
        // timestamp can print as a different day on devices in other zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        long timel = new Long(time);
        return sdf.format(new Date(timel));
    }

    /**
     * 添加标签
     */
    private void addTabView(XCFlowLayout flowlayout, String date, List<String> technicalConfigs) {
        // Returns early without clearing, so a reused flow layout would keep old chips; createView
        // avoids this by hiding the layout when there are no tags.
        if (null == technicalConfigs || technicalConfigs.size() <= 0) {
            return;
        }
        // Cached rows are rebound on every createView call, so old chips must be removed before
        // adding the new ones or they would pile up.
        flowlayout.removeAllViews();
        // One params object is shared by all chips, giving each 5dp right and bottom spacing.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 0;
        lp.rightMargin = DensityUtils.dip2px(mContext, 5f);
        lp.topMargin = 0;
        lp.bottomMargin = DensityUtils.dip2px(mContext, 5f);
        for (int i = 0; i < technicalConfigs.size(); i++) {
            // 循环添加标签
            TextView tabView = null;
            tabView = new TextView(mContext);
            // Empty tag strings are skipped. Only an exact "已计划" gets the date prefix; otherwise
            // the first match among "已抢" and "保险状态" (by substring) picks the style, and any other
            // text gets the fb634a style.
            if (!TextUtils.isEmpty(technicalConfigs.get(i))) {
                if (TextUtils.equals("已计划", technicalConfigs.get(i))) {
                    tabView.setText(date + " " + technicalConfigs.get(i));
                    tabView.setTextColor(ContextCompat.getColor(mContext, R.color.color_00a2d0));
                    tabView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_00a2d0_2));
                } else if (technicalConfigs.get(i).contains("已抢")) {
                    tabView.setText(technicalConfigs.get(i));
                    tabView.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                    tabView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_la666666_radius2));
                } else if (technicalConfigs.get(i).contains("保险状态")) {
                    tabView.setText(technicalConfigs.get(i));
                    tabView.setTextColor(ContextCompat.getColor(mContext, R.color.color_cee8b49));
                    tabView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_solid_color_1aee8b49));
                } else {
                    tabView.setText(technicalConfigs.get(i));
                    tabView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb634a));
                    tabView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_solid_1afb634a));
                }
                tabView.setTextSize(10f);
                tabView.setGravity(Gravity.CENTER);
                tabView.setPadding(DensityUtils.dip2px(mContext, 5f), DensityUtils.dip2px(mContext, 2f), DensityUtils.dip2px(mContext, 5f), DensityUtils.dip2px(mContext, 2f));
                tabView.setIncludeFontPadding(false);
                tabView.setTag("1");
                flowlayout.addView(tabView, lp);
            }
        }
    }

    public interface selectItem {

    }


    /**
     * Holds the child views looked up once when a row is inflated and stored as the row's tag, so
     * rebinding a cached row needs no findViewById calls.
     */
    public class ViewHolder {
        CheckBox cb_taskBill;
        TextView tv_name;
        TextView tv_type;
        TextView tv_all_task;
        TextView tv_finish_task;
        TextView tv_plan_task;
        TextView tv_business_name;
        TextView tv_business_alias;
        ImageView iv_taskBill;
        TextView tv_date;
        View view_bottom;
        View ll_item_class;
        RelativeLayout item_layout_warm_lable;
        LinearLayout ll_task_bill_details;
        LinearLayout ll_task_general;
        TextView tv_task_general;
        XCFlowLayout item_task_lable;
        TextView tv_hyh;
        RelativeLayout rl_layout_business;
        TextView tv_business_alias_name;
        TextView tv_distance;
        TextView tv_meter_grade_no;
    }

}
