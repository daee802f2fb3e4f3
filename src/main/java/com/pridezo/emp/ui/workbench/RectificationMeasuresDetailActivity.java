/*
 * Shows the detail of one hidden-danger record, picked by an id passed in the start bundle.
 * initByBundle stores the id. initViewsAndEvents then queries the hidden-danger content service
 * with a filter object that holds only that id and fills the bound text views from the first row
 * returned. The level code is turned into display text through the dictionary service. The rows
 * for suggested measure, reference method and remark are hidden when their text is empty.
 */
package com.pridezo.emp.ui.workbench;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.impl.HiddenDangerContentServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.IHiddenDangerContentService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.lib.utils.TLog;

import java.util.List;

public class RectificationMeasuresDetailActivity extends BaseActivity {


    /**
     * Read from the start bundle; Bundle.getInt gives 0 when the key is absent, so a missing extra
     * queries id 0.
     */
    int cityHiddenDangerId;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_affiliation)
    TextView tv_affiliation;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_suggest_measure)
    TextView tv_suggest_measure;
    @BindView(R.id.tv_method)
    TextView tv_method;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.rly_suggest_measure)
    LinearLayout rly_suggest_measure;
    @BindView(R.id.rly_method)
    LinearLayout rly_method;
    @BindView(R.id.rly_remark)
    LinearLayout rly_remark;
    IHiddenDangerContentService iHiddenDangerContentService = null;
    /**
     * Holds the last query result. The query runs once per initViewsAndEvents.
     */
    private List<SvcHiddenDangerContentPo> accessoriesPriceList = null;
    private SysDictionaryServiceImpl mSysDictionaryServiceImpl;


    @Override
    protected void initByBundle(Bundle bundle) {
        // The query in initViewsAndEvents depends on this value already being set.
        cityHiddenDangerId = bundle.getInt("cityHiddenDangerId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_rectification_measures_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("整改措施");
        iHiddenDangerContentService = (IHiddenDangerContentService) ServiceFactory
                .getService(HiddenDangerContentServiceImpl.class);

        // Must be created before getDictName runs, since getDictName uses it to resolve the level
        // code.
        mSysDictionaryServiceImpl = new SysDictionaryServiceImpl(this);
        SvcHiddenDangerContentPo svcHiddenDangerContentPo = new SvcHiddenDangerContentPo();
        svcHiddenDangerContentPo.setCityHiddenDangerId(cityHiddenDangerId);
        // This local shadows the field of the same name, and the line after copies it into the
        // field.
        List<SvcHiddenDangerContentPo> accessoriesPriceList = iHiddenDangerContentService.selectHiddenDangerList(svcHiddenDangerContentPo);

        this.accessoriesPriceList = accessoriesPriceList;

        // With a null or empty result, the views keep their layout defaults. Only index 0 is shown
        // even when several rows match.
        if (null != accessoriesPriceList && accessoriesPriceList.size() > 0) {


            tv_project.setText( accessoriesPriceList.get(0).getHiddenType());
            tv_content.setText(accessoriesPriceList.get(0).getHiddenContent());
            // The level is turned into a string with "" + so it can act as the dictionary code.
            // For example, level 2 is looked up as code "2".
            tv_grade.setText(getDictName(DictionaryType.TYPE_HIDDEN_DANGER_LEVEL.toString(), "" + accessoriesPriceList.get(0).getHiddenDangerLevel()));
            // Attach value 0 shows the user label, and any other value shows the company label.
            if (accessoriesPriceList.get(0).getAttach() == 0) {
                tv_affiliation.setText("用户");
            } else {
                tv_affiliation.setText("公司");
            }
            // The day count gets a day suffix; for example, 7 shows as "7天".
            tv_date.setText(accessoriesPriceList.get(0).getLimitChangeDays() + "天");
            // TextUtils.isEmpty treats null and "" alike. In either case the whole row container
            // is hidden, not just its text view.
            if (!TextUtils.isEmpty(accessoriesPriceList.get(0).getReformMeasures())) {
                tv_suggest_measure.setText("" + accessoriesPriceList.get(0).getReformMeasures());
            } else {
                rly_suggest_measure.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(accessoriesPriceList.get(0).getReferenceStandardMethod())) {
                tv_method.setText("" + accessoriesPriceList.get(0).getReferenceStandardMethod());
            } else {
                rly_method.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(accessoriesPriceList.get(0).getRemark())) {
                tv_remark.setText("" + accessoriesPriceList.get(0).getRemark());
            } else {
                rly_remark.setVisibility(View.GONE);
            }
        }

    }


    /***
     * 描述:根据字典表的DictCode获取对应的DictName值
     */
    private String getDictName(String DictType, String DictCode) {
        // Returns "" when either argument is empty, so a blank code never reaches the dictionary
        // service.
        if (StringUtils.isEmpty(DictType) || StringUtils.isEmpty(DictCode)) {
            return "";
        }
        try {
            // Any exception from the lookup is logged and turned into "", so a bad code shows an
            // empty grade instead of crashing the screen.
            return mSysDictionaryServiceImpl.getDictName(DictType, DictCode);
        } catch (Exception e) {
            // Logs the second frame of the exception's stack trace together with the type and code
            // that failed.
            TLog.e(e.getStackTrace()[1].toString() + "DictType="
                    + DictType + "DictCode=" + DictCode);
        }
        return "";
    }

}
