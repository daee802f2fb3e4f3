/*
 * Lets the user pick one or more price-adjustment reasons and returns them to the caller as one
 * "、"-joined string. The incoming "result" extra is parsed first to preselect entries in the
 * adapter's selection map, then the dictionary reasons are loaded, sorted and shown. Item clicks
 * toggle entries in that map, and both the toggle and the custom-text callback re-run setSubmitBg.
 * setSubmitBg enables submit when something is chosen and any chosen "其他" has text. Submit
 * rebuilds the string from the map, writing "其他" as "其他(custom text)", and finishes with result
 * code 10073.
 */
package com.pridezo.emp.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ReductionReasonAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description : 选择调价原因界面
 */

public class ReductionReasonActivity extends BaseActivity {
    /**
     * Previously chosen reasons in the same format that submit produces; empty means nothing is
     * preselected.
     */
    private String mResult = "";
    private ReductionReasonAdapter mReductionReasonAdapter;
    private ISysDictionaryService mISysDictionaryService;
    @BindView(R.id.reduction_reason_rview)
    RecyclerView reduction_reason_rview;
    @BindView(R.id.reduction_reason_submit)
    Button reduction_reason_submit;

    @Override
    protected void initByBundle(Bundle bundle) {
        // A null bundle leaves mResult empty, so no reason is preselected.
        if (bundle != null) {
            mResult = bundle.getString("result", "");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("选择调价原因");
        mISysDictionaryService = ServiceFactory.getSysDictionaryService();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        reduction_reason_rview.setLayoutManager(linearLayoutManager);
        RycyclerviewDivider divider = new RycyclerviewDivider(this, 0, 1
                , getResources().getColor(R.color.color_f3f3f3));
        reduction_reason_rview.addItemDecoration(divider);
        mReductionReasonAdapter = new ReductionReasonAdapter(this);
        reduction_reason_rview.setAdapter(mReductionReasonAdapter);
        mReductionReasonAdapter.setReductionReasonAdapterListener(new ReductionReasonAdapter.ReductionReasonAdapterListener() {
            @Override
            public void OnOtherEdit() {
                setSubmitBg();
            }

            @Override
            public void onItemClick(int listPosition) {
                // The selection map stores each chosen reason string as both key and value, so a
                // non-null get means the item is selected. A click toggles it, then the list
                // redraws and the submit state is re-checked.
                if (mReductionReasonAdapter.getSelecteMap().get(mReductionReasonAdapter.getItem(listPosition)) != null) {
                    mReductionReasonAdapter.getSelecteMap().remove(mReductionReasonAdapter.getItem(listPosition));
                } else {
                    mReductionReasonAdapter.getSelecteMap().put(mReductionReasonAdapter.getItem(listPosition), mReductionReasonAdapter.getItem(listPosition));
                }
                mReductionReasonAdapter.notifyDataSetChanged();
                setSubmitBg();
            }
        });
        // Example: "A、其他(x、y)" splits into "A", "其他(x" and "y)". The loop below rejoins the last
        // two into "其他(x、y)", so "A" and "其他" are selected and "x、y" becomes the custom reason.
        if (!TextUtils.isEmpty(mResult)) {
            String[] resultStrArr = mResult.split("、");
            for (int i = 0; i < resultStrArr.length; i++) {
                String string = resultStrArr[i];
                if (string.contains("其他")) {
                    // The custom text may itself contain "、", so rejoin pieces up to the closing ")".
                    while (!string.endsWith(")") && i + 1 < resultStrArr.length) {
                        string = string + "、" + resultStrArr[++i];
                    }
                    // startPos skips the "(" and lastPos is the final ")", so the substring is
                    // only the text between them.
                    int startPos = string.indexOf("(") + 1;
                    int lastPos = string.lastIndexOf(")");
                    // The map key is the bare "其他", which is what submit and setSubmitBg look up.
                    // The bracketed text is kept separately in the adapter.
                    mReductionReasonAdapter.getSelecteMap().put("其他", "其他");
                    mReductionReasonAdapter.setCustomReason(string.substring(startPos, lastPos));
                } else {
                    mReductionReasonAdapter.getSelecteMap().put(string, string);
                }
            }
        }
        // A null result from the service becomes an empty list, so the sort runs on an empty list
        // and the adapter is left empty.
        List<SysDictionaryPo> sysDictionaryPoList = mISysDictionaryService.findByType(DictionaryType.EMP_DEDUCTION_REASON);
        if (sysDictionaryPoList == null) {
            sysDictionaryPoList = new ArrayList<SysDictionaryPo>();
        }
        // Reasons are shown in ascending displayIndex order, and only their names are passed to
        // the adapter.
        Collections.sort(sysDictionaryPoList, new Comparator<SysDictionaryPo>() {
            @Override
            public int compare(SysDictionaryPo o1, SysDictionaryPo o2) {
                return o1.getDisplayIndex().compareTo(o2.getDisplayIndex());
            }
        });
        if (null != sysDictionaryPoList && sysDictionaryPoList.size() > 0) {
            List reasonStrList = new ArrayList<String>();
            for (SysDictionaryPo sysDictionaryPo : sysDictionaryPoList) {
                reasonStrList.add(sysDictionaryPo.getDictName());
            }
            mReductionReasonAdapter.addListBottom(reasonStrList);
        }
        reduction_reason_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ReductionReasonActivity.class);
                String resultStr = "";
                // Builds "a、b、其他(text)" from the selected values in the map's iteration order. The
                // first value is taken as is, and each later one is prefixed with "、".
                for (String string : mReductionReasonAdapter.getSelecteMap().values()) {
                    if ("其他".equals(string)) {
                        string = "其他(" + mReductionReasonAdapter.getCustomReason() + ")";
                    }
                    if (TextUtils.isEmpty(resultStr)) {
                        resultStr = string;
                    } else {
                        resultStr = resultStr + "、" + string;
                    }
                }
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", resultStr);
                // The caller reads the joined string from the "result" extra and receives 10073 as
                // the result code.
                setResult(10073, returnIntent);
                finish();
                MethodInfo.onClickEventEnd();
            }
        });
        // Sets the initial button state from whatever the incoming string preselected.
        setSubmitBg();
    }

    /**
     * Submit is styled clickable when at least one reason is selected and, if "其他" is among them,
     * the custom reason is non-empty. For example, selecting only "其他" with blank text keeps it
     * disabled.
     */
    private void setSubmitBg() {
        boolean canChecked = true;
        if (mReductionReasonAdapter.getSelecteMap().size() == 0) {
            canChecked = false;
        }
        if (canChecked) {
            if (mReductionReasonAdapter.getSelecteMap().get("其他") != null) {
                if (TextUtils.isEmpty(mReductionReasonAdapter.getCustomReason())) {
                    canChecked = false;
                }
            }
        }
        if (canChecked) {
            ViewDataUtils.setButtonClickableStyleRadius45(this, reduction_reason_submit, true);
        } else {
            ViewDataUtils.setButtonClickableStyleRadius45(this, reduction_reason_submit, false);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reduction_reason;
    }

}
