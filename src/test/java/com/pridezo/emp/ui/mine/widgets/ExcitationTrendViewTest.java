/*
 * Checks the income trend chart on a started Activity: each test feeds bars through
 * setContentData, then reads the scale labels from the background-scale adapter, the bars from the
 * content adapter, and the amounts the view reports through its item-click listener. The scale top
 * is the next step at or above the largest amount, split into five labels, and bar heights are
 * proportional to that top. A page of earlier dates is merged in front, keeping one bar for a date
 * both pages share.
 */
package com.pridezo.emp.ui.mine.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.pridezo.emp.adapter.excitation.ExcitationTrendBgScaleAdapter;
import com.pridezo.emp.adapter.excitation.ExcitationTrendContentAdapter;
import com.pridezo.emp.bean.ExcitationTrendBean;
import com.pridezo.emp.utils.SizeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The income trend chart: its scale steps up through 50, 100, 500, 1000..., bars are sized on it, earlier pages join at the front. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExcitationTrendViewTest {

    private static final long DAY = 24L * 3600 * 1000;
    private static final long START = 1700000000000L;

    private ExcitationTrendView view;
    /**
     * Amounts the view passes to OnItemClick, in order; tests read this to see which bar was
     * selected and reported.
     */
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ExcitationTrendView(activity);
        view.setDateType(13);
        view.OnExcitationTrendViewItemClick(new ExcitationTrendView.OnExcitationTrendViewItemClick() {
            @Override
            public void OnItemClick(Date date, Date endDate, String amount, int excitateFlag) {
                picked.add(amount);
            }

            @Override
            public void addMoreData(Date date, int offset, boolean isfromstart) {
            }
        });
    }

    /**
     * Builds one bar dated a whole number of days after START, with equal start and end dates and
     * flag 1.
     */
    private ExcitationTrendBean bar(int day, String amount) {
        ExcitationTrendBean bean = new ExcitationTrendBean();
        bean.setExcitateDate(START + day * DAY);
        bean.setExcitateEndDate(START + day * DAY);
        bean.setAmount(new BigDecimal(amount));
        bean.setExcitateFlag(1);
        return bean;
    }

    /**
     * Joins the scale labels with spaces in the adapter's list order.
     */
    private String scale() {
        StringBuilder s = new StringBuilder();
        for (ExcitationTrendBgScaleAdapter.ExcitationTrendBgScaleBean b : ((ExcitationTrendBgScaleAdapter) view.rcview_bg_scale.getAdapter()).getList()) {
            s.append(b.number).append(' ');
        }
        return s.toString().trim();
    }

    private ExcitationTrendContentAdapter bars() {
        return (ExcitationTrendContentAdapter) view.rcview_content.getAdapter();
    }

    @Test
    public void scaleAndBarsFollowTheLargestAmount() {
        // Before any data the scale adapter already holds five zero labels.
        assertEquals("0 0 0 0 0", scale());
        view.setSelectedDate(new Date(START + DAY));
        view.setContentData(new ArrayList<>(Arrays.asList(bar(0, "30"), bar(1, "80.00"))), 0);

        // The largest amount, 80, lifts the top to 100 in steps of 20; heights reach 175dp at the
        // top, so 30 gives 52.5dp and 80 gives 140dp.
        assertEquals("20 40 60 80 100", scale());
        assertEquals(SizeUtil.dp2px(52.5f), bars().getItem(0).height);
        assertEquals(SizeUtil.dp2px(140f), bars().getItem(1).height);
        // The bar whose date equals the selected date is selected and reported once, with "80.00"
        // as "80".
        assertEquals(1, bars().getmSelectPositon());
        assertEquals(Arrays.asList("80"), picked);

        // A bar of 600 raises the top to 1000, so every label is recomputed in steps of 200.
        view.setContentData(new ArrayList<>(Arrays.asList(bar(2, "600"))), 0);
        assertEquals("200 400 600 800 1000", scale());
    }

    @Test
    public void anEarlierPageJoinsInFrontWithoutItsOverlappingBar() {
        view.setSelectedDate(new Date(START));
        view.setContentData(new ArrayList<>(Arrays.asList(bar(5, "10"), bar(6, "20"))), 0);
        // Day 5 is in both pages, so four bars remain, days 3 to 6, and the largest, 20, puts the
        // top at 50 in steps of 10.
        view.setContentData(new ArrayList<>(Arrays.asList(bar(3, "10"), bar(4, "10"), bar(5, "10"))), 0);

        List<ExcitationTrendBean> list = bars().getList();
        assertEquals(4, list.size());
        assertEquals(START + 3 * DAY, list.get(0).getExcitateDate());
        assertEquals(START + 5 * DAY, list.get(2).getExcitateDate());
        assertEquals("10 20 30 40 50", scale());
    }

    @Test
    public void aBarTheServerSentWithoutAFlagIsPicked() {
        ExcitationTrendBean unflagged = bar(1, "40");
        // A null flag must not stop the matching bar from being selected and reported.
        unflagged.setExcitateFlag(null);
        view.setSelectedDate(new Date(START + DAY));
        view.setContentData(new ArrayList<>(Arrays.asList(bar(0, "30"), unflagged)), 0);

        assertEquals(Arrays.asList("40"), picked);
    }
}
