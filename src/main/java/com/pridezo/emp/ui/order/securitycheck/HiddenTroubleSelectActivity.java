/*
 * Lets the user pick hidden-danger entries, either from a list filtered by dictionary type or by a
 * name/code keyword, and returns the picked entries to the caller. initByBundle reads the
 * already-picked entries, the family type and earlier entries keyed by description type.
 * initViewsAndEvents then chooses the dictionary type, loads the type strip and the first list,
 * and wires the handlers. Every list load goes through notityHiddenList, which hands the shared
 * svcHiddenDangerInfoSelects list to the list adapter, so the adapter callbacks, the bottom popup
 * and its clear button all edit that one list. The confirm button puts that list into the result
 * Intent with RESULT_OK and finishes.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.hiddendanger.impl.NewSecurityCreateHiddenServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.NewSecurityCreateHiddenService;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.HiddenBottomSelectAdapter;
import com.pridezo.emp.adapter.HiddenInfoAdapter;
import com.pridezo.emp.adapter.HiddenTypeAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.widgets.BadgeView;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.emp.widgets.HorizontalListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 隐患查询页面
 */
public class HiddenTroubleSelectActivity extends BaseActivity {


    @BindView(R.id.lin_topSeclect)
    LinearLayout lin_topSeclect;//顶部

    @BindView(R.id.svcHiddenTypeList)
    HorizontalListView svcHiddenTypeList;//隐患类型

    @BindView(R.id.list_searchHidden)
    ListView listSearchHidden;//隐患列表


    @BindView(R.id.relat_bottom)
    RelativeLayout relat_bottom;//底部

    @BindView(R.id.tv_selected)
    TextView tvSelected;//已选名称

    @BindView(R.id.tvSure)
    TextView tvSure;//确定

    @BindView(R.id.frame_select)
    FrameLayout frameSelect;


    @BindView(R.id.imgbtnBack)
    ImageButton imageButton;

    @BindView(R.id.tv_rightSearch)
    TextView tvRightSearch;

    @BindView(R.id.et_searchNameCode)
    ClearEditText clearEditText;


    /**
     * Types shown in the horizontal strip, with the added "全部" entry at index 0.
     */
    List<SysDictionaryPo> hiddenTypes = null;

    HiddenTypeAdapter hiddenTypeAdapter = null;

    HiddenInfoAdapter hiddenInfoAdapter = null;


    /**
     * Picked entries shared by the list callbacks, the popup and the result. initByBundle replaces
     * it with the caller's list when one is passed; otherwise it starts empty.
     */
    List<SvcHiddenDangerInfoOrderEmp> svcHiddenDangerInfoSelects = new ArrayList<>();

    NewSecurityCreateHiddenService newSecurityCreateHiddenService;


    /**
     * Created on the first tap of the selection frame and reused afterwards.
     */
    InnerPopupWindows innerPopupWindows = null;


    /**
     * Code of the chosen type. The empty default matches the "全部" entry, so the first load asks
     * for all types.
     */
    String dictCode = "";

    /**
     * Window position of the bottom bar, filled once after its first layout. Index 1, the bar's
     * top y, places the popup.
     */
    int[] location = new int[2];

    BadgeView badgeView = null;

    /**
     * Chosen from mFamilyType; its string form is passed to both the type query and the keyword
     * query.
     */
    private DictionaryType mDictionaryType;
    private String mFamilyType;
    /**
     * Earlier entries keyed by description type, handed to both the list adapter and the popup
     * adapter.
     */
    private Map<String, SvcHiddenDangerInfoOrderExpandBean> mLastHiddenInfo = new HashMap<>();

    /**
     * 页面跳转时携带的数据初始化
     *
     * @param extras
     */
    @Override
    protected void initByBundle(Bundle extras) {
        // The cast is unchecked, and only a non-null list replaces the default empty one.
        List<SvcHiddenDangerInfoOrderEmp> svcHiddenDangerInfoOrderPos = (List<SvcHiddenDangerInfoOrderEmp>) extras.getSerializable("HiddenDangerInfoOrderPos");
        if (svcHiddenDangerInfoOrderPos != null) {
            this.svcHiddenDangerInfoSelects = svcHiddenDangerInfoOrderPos;
        }
        // Defaults to "1" when the extra is missing. Only "2" later selects the SF dictionary
        // type.
        mFamilyType = extras.getString("familyType", "1");

        Serializable serializable = extras.getSerializable("SvcHiddenDangerInfoOrderList");
        if (null != serializable) {
            List<SvcHiddenDangerInfoOrderExpandBean> svcHiddenDangerInfo = (List<SvcHiddenDangerInfoOrderExpandBean>) serializable;
            // When two entries share a description type, the later one overwrites the earlier one
            // in the map.
            for (SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean : svcHiddenDangerInfo) {
                mLastHiddenInfo.put(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerDescType(), svcHiddenDangerInfoOrderExpandBean);
            }
        }
    }


    @Override
    protected View getLoadingTargetView() {
        return listSearchHidden;
    }

    /**
     * 子类实现
     * 1、绑定控件
     * 2、控件的事件监听
     * 3、其它一切代码的初始，请在这里进行
     */
    @Override
    protected void initViewsAndEvents() {

        // The badge must exist before the first notityHiddenList call, because setHiddenSelectNum
        // writes the count into it.
        setBadgeView();
        newSecurityCreateHiddenService = (NewSecurityCreateHiddenService) ServiceFactory.getService(NewSecurityCreateHiddenServiceImpl.class);
        if ("2".equals(mFamilyType)) {
            mDictionaryType = DictionaryType.SF_TYPE_HIDDEN_DANGER_TYPE;
        } else {
            mDictionaryType = DictionaryType.TYPE_HIDDEN_DANGER_TYPE;
        }
        // The returned list is changed in place just below, so it has to accept an insert at index
        // 0.
        hiddenTypes = newSecurityCreateHiddenService.findHiddenTypeListByType(mDictionaryType, 3);
        SysDictionaryPo all = new SysDictionaryPo();
        all.setDictName("全部");
        all.setDictCode("");
        clearEditText.setHint("请输入名称或编号");
        // Inserting at index 0 makes strip positions line up with hiddenTypes, which the item
        // click handler relies on.
        hiddenTypes.add(0, all);
        hiddenTypeAdapter = new HiddenTypeAdapter(this);

        svcHiddenTypeList.setAdapter(hiddenTypeAdapter);
        hiddenTypeAdapter.addListBottom(hiddenTypes);
        hiddenInfoAdapter = new HiddenInfoAdapter(this);
        hiddenInfoAdapter.setLastHiddenInfo(mLastHiddenInfo);
        // The bar's position is only known after layout, so a one-shot listener removes itself and
        // reads it on the first layout pass. Until then location stays {0, 0}.
        relat_bottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                relat_bottom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                relat_bottom.getLocationInWindow(location);
            }
        });

        notityHiddenList(getHiddenInfoByType(dictCode));

        svcHiddenTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View convertView, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, HiddenTroubleSelectActivity.class);
                // position indexes hiddenTypes directly. Position 0 yields the empty code, meaning
                // all types.
                dictCode = hiddenTypes.get(position).getDictCode();
                hiddenTypeAdapter.setSelectHiddenType(dictCode);
                hiddenTypeAdapter.notifyDataSetChanged();
                notityHiddenList(getHiddenInfoByType(dictCode));
                MethodInfo.onItemClickEnd();
            }
        });

        frameSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenTroubleSelectActivity.class);
                try {

                    // The popup opens only when at least one entry is picked; otherwise a toast is
                    // shown.
                    if (!(svcHiddenDangerInfoSelects != null && svcHiddenDangerInfoSelects.size() > 0)) {
                        showToast("没有选择的隐患信息");
                        MethodInfo.onClickEventEnd();
                        return;
                    }

                    if (innerPopupWindows == null) {
                        innerPopupWindows = new InnerPopupWindows(HiddenTroubleSelectActivity.this);
                    }
                    innerPopupWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // With bottom gravity, the y offset is the screen height minus the bar's top,
                    // so the popup's bottom sits on the bar. Example: heightPixels 1920 and a bar
                    // top of 1800 give an offset of 120.
                    if (WUtil.getScreenHeight() > 1500) {
                        innerPopupWindows.showAtLocation((View) findViewById(R.id.fl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getResources().getDisplayMetrics().heightPixels - location[1]);
                    } else {
                        innerPopupWindows.showAtLocation((View) findViewById(R.id.fl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getResources().getDisplayMetrics().heightPixels - location[1]);
                    }
                    // fl_parent is shown behind the popup, and the popup's dismiss listener hides
                    // it again.
                    findViewById(R.id.fl_parent).setVisibility(View.VISIBLE);
                    // The popup list is rebuilt from the current picks every time it opens.
                    innerPopupWindows.notityList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MethodInfo.onClickEventEnd();
            }
        });

        clearEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenTroubleSelectActivity.class);
                // Tapping the field enters search mode: the type strip is hidden, the list is
                // emptied and the search button appears. backClick reverses this.
                lin_topSeclect.setVisibility(View.GONE);
                hiddenInfoAdapter.clearList();
                tvRightSearch.setVisibility(View.VISIBLE);
                showNoSearchInfo(R.mipmap.ic_no_search, "请输入隐患名称或编号");
                MethodInfo.onClickEventEnd();
            }
        });
        tvRightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenTroubleSelectActivity.class);
                // An empty keyword only shows a toast, and the current list is left as it is.
                String nameCode = clearEditText.getText().toString();
                if (!TextUtils.isEmpty(nameCode)) {
                    List<SvcHiddenDangerInfoOrderEmp> listData = getHiddenInfoByKey(nameCode);
                    notityHiddenList(listData);
                } else {
                    ToastAlone.showToastShort(HiddenTroubleSelectActivity.this, "请输入隐患名称或编号");
                }
                MethodInfo.onClickEventEnd();
            }
        });

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenTroubleSelectActivity.class);
                backClick();
                MethodInfo.onClickEventEnd();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HiddenTroubleSelectActivity.class);
                // The result carries the shared list itself under "svcHiddenDangerInfoSelects",
                // and this happens even when nothing is picked.
                Bundle result = new Bundle();
                result.putSerializable("svcHiddenDangerInfoSelects", (Serializable) svcHiddenDangerInfoSelects);
                Intent intent = new Intent();
                intent.putExtras(result);
                HiddenTroubleSelectActivity.this.setResult(RESULT_OK, intent);
                HiddenTroubleSelectActivity.this.finish();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Rounds to the nearest pixel. Example: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which
     * becomes 28.
     */
    int dp2px(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Writes the pick count to the badge and greys the confirm button at zero. Only the colour
     * changes; the button's click handler still runs.
     */
    private void setHiddenSelectNum() {
        badgeView.setText(svcHiddenDangerInfoSelects.size() + "");
        if (svcHiddenDangerInfoSelects.size() > 0) {
            tvSure.setBackgroundResource(R.color.color_primary_dark);
        } else {
            tvSure.setBackgroundResource(R.color.color_c6c6c6);
        }
    }

    /**
     * An empty hiddenType stands for all types, as used on the first load and for the "全部" entry.
     */
    private List<SvcHiddenDangerInfoOrderEmp> getHiddenInfoByType(String hiddenType) {
        return newSecurityCreateHiddenService.getHiddenInfoByType(hiddenType, mDictionaryType.toString());
    }

    private List<SvcHiddenDangerInfoOrderEmp> getHiddenInfoByKey(String hiddenkey) {
        return newSecurityCreateHiddenService.getHiddenInfoByKey(hiddenkey, mDictionaryType.toString());
    }

    /**
     * A null or empty result shows the no-result view and hides the bottom bar. The adapter is
     * then emptied without a redraw, reattached, given the shared pick list and a listener,
     * refilled, and finally the count is refreshed.
     */
    private void notityHiddenList(final List<SvcHiddenDangerInfoOrderEmp> svcHiddenDangerInfoOrderPos) {
        if (svcHiddenDangerInfoOrderPos != null && svcHiddenDangerInfoOrderPos.size() > 0) {
            hideNoSearchInfo();
            relat_bottom.setVisibility(View.VISIBLE);
        } else {
            showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
            relat_bottom.setVisibility(View.GONE);

        }
        hiddenInfoAdapter.clearListNoRefreshView();
        listSearchHidden.setAdapter(hiddenInfoAdapter);
        hiddenInfoAdapter.setSelectHiddenInfo(svcHiddenDangerInfoSelects, new HiddenInfoAdapter.SelectHiddenListener() {
            @Override
            public void selcet(SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderPo) {
                // Both callbacks edit the shared list directly. remove drops the first equal
                // element, following List.remove.
                svcHiddenDangerInfoSelects.add(svcHiddenDangerInfoOrderPo);
                setHiddenSelectNum();
            }

            @Override
            public void noSelect(SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderPo) {
                svcHiddenDangerInfoSelects.remove(svcHiddenDangerInfoOrderPo);
                setHiddenSelectNum();
            }
        });
        hiddenInfoAdapter.addListBottom(svcHiddenDangerInfoOrderPos);
        setHiddenSelectNum();
    }


    /**
     * In search mode (type strip hidden), back leaves search mode, clears the keyword and reloads
     * the current type. Otherwise it finishes without setting a result.
     */
    private void backClick() {
        if (lin_topSeclect.getVisibility() == View.GONE) {
            lin_topSeclect.setVisibility(View.VISIBLE);
            tvRightSearch.setVisibility(View.GONE);
            clearEditText.setText("");
            notityHiddenList(getHiddenInfoByType(dictCode));
        } else {
            finish();
        }
    }


    /**
     * Attaches a small count badge to the "selected" label; setHiddenSelectNum keeps its text
     * current.
     */
    public void setBadgeView() {
        badgeView = new BadgeView(this);
        badgeView.setTargetView(tvSelected);
        badgeView.setBackground(12, Color.parseColor("#ee8b49"));
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(8);
    }

    /**
     * The system back key and the toolbar back button both go through backClick.
     */
    @Override
    public void onBackPressed() {
        backClick();
    }

    /**
     * Popup listing the current picks, with a delete for each entry and a clear button. It reads
     * and writes the activity's fields directly.
     */
    class InnerPopupWindows extends PopupWindow {
        HiddenBottomSelectAdapter hiddenBottomSelectAdapter = null;
        private View mView;

        /**
         * 弹出框处理
         */
        public InnerPopupWindows(final Activity context) {
            super(context);
            try {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mView = !(inflater instanceof LayoutInflater) ? inflater.inflate(R.layout.pupup_window_select_hidden, null) : XMLParseInstrumentation.inflate(inflater, R.layout.pupup_window_select_hidden, null);
                View select_view = mView.findViewById(R.id.select_view);
                ListView listView = (ListView) mView.findViewById(R.id.lv);
                TextView tv_clear = (TextView) mView.findViewById(R.id.tv_clear);
                this.setContentView(mView);
                this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                this.setFocusable(true);
                this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                this.setBackgroundDrawable(new ColorDrawable(0x00000000));
                this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                this.setFocusable(true);
                // Runs on every dismissal path, including outside taps, select_view,
                // delete-to-empty and clear, so fl_parent is always hidden again.
                this.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        findViewById(R.id.fl_parent).setVisibility(View.GONE);
                    }
                });
                // Tapping select_view closes the popup.
                select_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, HiddenTroubleSelectActivity.class);
                        InnerPopupWindows.this.dismiss();
                        MethodInfo.onClickEventEnd();
                    }
                });
                hiddenBottomSelectAdapter = new HiddenBottomSelectAdapter(context);
                hiddenBottomSelectAdapter.setLastHiddenInfo(mLastHiddenInfo);
                hiddenBottomSelectAdapter.setDeleteHidddenSelectListener(new HiddenBottomSelectAdapter.DeleteHidddenSelectListener() {
                    @Override
                    public void delete(SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderEmp) {
                        // Deleting the last pick also closes the popup. The count, the popup list
                        // and the main list are refreshed so the main list's rows follow the
                        // removal.
                        svcHiddenDangerInfoSelects.remove(svcHiddenDangerInfoOrderEmp);
                        if (svcHiddenDangerInfoSelects.size() == 0) {
                            InnerPopupWindows.this.dismiss();
                        }
                        setHiddenSelectNum();
                        notityList();
                        hiddenInfoAdapter.notifyDataSetChanged();
                    }
                });

                tv_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, HiddenTroubleSelectActivity.class);
                        // Clear keeps only picks whose getHiddenDangerDesc() value is a key of
                        // mLastHiddenInfo, then refreshes and closes.
                        List<SvcHiddenDangerInfoOrderEmp> list = new ArrayList<>();
                        for (SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderEmp : svcHiddenDangerInfoSelects) {
                            if (mLastHiddenInfo.get(svcHiddenDangerInfoOrderEmp.getHiddenDangerDesc()) != null) {
                                list.add(svcHiddenDangerInfoOrderEmp);
                            }
                        }
                        svcHiddenDangerInfoSelects.clear();
                        // Collecting first and then refilling avoids changing the list while
                        // iterating over it. It also keeps the same list object that the activity
                        // field and the result use.
                        svcHiddenDangerInfoSelects.addAll(list);
                        setHiddenSelectNum();
                        hiddenInfoAdapter.notifyDataSetChanged();
                        dismiss();
                        MethodInfo.onClickEventEnd();
                    }
                });
                listView.setAdapter(hiddenBottomSelectAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Rebuilds the popup list from the current picks without an intermediate redraw.
         */
        private void notityList() {
            hiddenBottomSelectAdapter.clearListNoRefreshView();
            hiddenBottomSelectAdapter.addListBottom(svcHiddenDangerInfoSelects);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // Layout inflated for this screen.
        return R.layout.activity_hidden_trouble_select;
    }
}
