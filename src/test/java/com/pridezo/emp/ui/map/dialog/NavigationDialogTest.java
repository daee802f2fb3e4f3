/*
 * Checks NavigationDialog under Robolectric for a destination at 39.9, 116.4 named "A", shown over
 * a plain activity. To make an app seem installed, a test gives the shadow package manager a
 * ResolveInfo for the exact intent the dialog is expected to build. It then clicks a map choice
 * and reads either the intent that was started or the notice dialog. With nothing registered, the
 * dialog shows DialogRegisterMap instead and starts no activity.
 */
package com.pridezo.emp.ui.map.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.pridezo.emp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The day map's navigation picker hands the destination to the chosen map app, or says it is missing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationDialogTest {

    private Activity activity;
    private NavigationDialog dialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The two coordinates appear in the expected URIs in this order, and "A" is the label or
        // target name.
        dialog = new NavigationDialog(activity, 0, 39.9, 116.4, "A");
        dialog.show();
    }

    @Test
    public void baiduChoiceOpensTheMapAppOnTheDestination() {
        String geo = "geo:39.9,116.4?q=39.9,116.4(A)";
        Intent expected = new Intent(Intent.ACTION_VIEW, Uri.parse(geo)).setPackage("com.baidu.BaiduMap");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.baidu.BaiduMap";
        info.activityInfo.name = "com.baidu.BaiduMap.Nav";
        // The package manager only resolves this intent if the dialog builds one with the same
        // action, data and package; anything different falls through to the missing-app notice.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(expected, info);

        dialog.findViewById(R.id.baidu_pop).performClick();

        // Takes the first intent the activity started; it is null when nothing was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(geo, started.getDataString());
        assertEquals("com.baidu.BaiduMap", started.getPackage());
        // The picker dismisses itself after handing off the destination.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tencentChoiceHandsTheDestinationLatitudeFirst() {
        // The route leaves from empty, sends the name through to, and carries the coordinates in
        // tocoord, latitude first.
        String route = "qqmap://map/routeplan?type=drive&from=&to=A&tocoord=39.9,116.4&referer=myapp";
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.map";
        info.activityInfo.name = "com.tencent.map.Route";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(route)).setPackage("com.tencent.map"), info);

        dialog.findViewById(R.id.tengxun_pop).performClick();

        assertEquals(route, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void missingMapAppGivesTheNoticeInstead() {
        // No ResolveInfo is registered in this test, so the Baidu intent cannot resolve.
        dialog.findViewById(R.id.baidu_pop).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        // The latest dialog is now the notice, not the picker, because the notice was shown after
        // it.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof DialogRegisterMap);
        assertTrue(notice.isShowing());
        assertEquals("暂不支持页面内的导航，请下载百度地图进行路线导航",
                ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(dialog.isShowing());
    }
}
