/*
 * Feeds HiddenTroubleHistoryView two lists through setData and reads back its count labels and the
 * adapter of its list. The earlier dangers are EmpSvcHiddenDangerInfoPo and this visit's are
 * EmpSvcHiddenDangerInfoOrderPo. current and earlier each build one entry of their kind, with
 * content, improve status, inform status and a find date, and text reads a label by id. The third
 * argument of setData is null in every call here.
 */
package com.pridezo.emp.ui.order.historyorder.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.emp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/** A history order's hidden dangers: this visit's before the earlier ones, and the counts over both. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HiddenTroubleHistoryViewTest {

    /**
     * A new view for each test, so one test's data never shows up in another.
     */
    private HiddenTroubleHistoryView view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new HiddenTroubleHistoryView(activity);
    }

    /**
     * This visit's entry keeps its content in setHiddenDangerContentName, unlike the earlier kind,
     * which uses setHiddenDangerContent.
     */
    private static EmpSvcHiddenDangerInfoOrderPo current(String content, Integer improve, Integer inform) {
        EmpSvcHiddenDangerInfoOrderPo po = new EmpSvcHiddenDangerInfoOrderPo();
        po.setHiddenDangerContentName(content);
        po.setImproveStatus(improve);
        po.setInformStatus(inform);
        po.setFindDate(new Date());
        return po;
    }

    private static EmpSvcHiddenDangerInfoPo earlier(String content, Integer improve, Integer inform) {
        EmpSvcHiddenDangerInfoPo po = new EmpSvcHiddenDangerInfoPo();
        po.setHiddenDangerContent(content);
        po.setImproveStatus(improve);
        po.setInformStatus(inform);
        po.setFindDate(new Date());
        return po;
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void countsRectifiedFoundAndInformedOverBothVisits() {
        view.setData(
                Arrays.asList(earlier("软管老化", 0, null), earlier("无状态", null, 1)),
                Arrays.asList(current("阀门漏气", 1, 1), current("私改管道", 0, 0)),
                null);

        // Total 4 is the two earlier entries plus the two current ones.
        assertEquals("4", text(R.id.view_hidden_danger_new_total));
        assertEquals("1", text(R.id.view_hidden_danger_new_rectification));
        // Current find 2 is the size of the current list alone.
        assertEquals("2", text(R.id.view_hidden_danger_new_current_find));
        assertEquals("1", text(R.id.view_hidden_danger_new_inform));
        assertEquals(View.VISIBLE, view.findViewById(R.id.view_hidden_danger_new_lv).getVisibility());
        // Position 0 is the first current entry, read back as an EmpSvcHiddenDangerInfoPo, so the
        // list holds this visit's entries in the earlier kind. Position 2 is the first earlier
        // entry, which comes after both current ones.
        assertEquals("阀门漏气", ((EmpSvcHiddenDangerInfoPo) view.view_hidden_danger_new_lv.getAdapter().getItem(0)).getHiddenDangerContent());
        assertEquals("软管老化", ((EmpSvcHiddenDangerInfoPo) view.view_hidden_danger_new_lv.getAdapter().getItem(2)).getHiddenDangerContent());
    }

    @Test
    public void noDangersHideTheListAndASecondCallReplacesTheFirst() {
        // The first call fills the view so that the second can be seen to clear it.
        view.setData(Arrays.asList(earlier("软管老化", 0, null)), null, null);
        // A null earlier list and an empty current list both count as no entries.
        view.setData(null, Collections.<EmpSvcHiddenDangerInfoOrderPo>emptyList(), null);

        assertEquals("0", text(R.id.view_hidden_danger_new_total));
        assertEquals("0", text(R.id.view_hidden_danger_new_current_find));
        // With nothing to show, the list is GONE rather than just empty.
        assertEquals(View.GONE, view.findViewById(R.id.view_hidden_danger_new_lv).getVisibility());
    }
}
