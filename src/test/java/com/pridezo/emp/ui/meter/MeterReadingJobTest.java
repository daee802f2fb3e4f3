package com.pridezo.emp.ui.meter;

import static com.pridezo.emp.AppSession.next;
import static com.pridezo.emp.AppSession.tap;
import static com.pridezo.emp.AppSession.type;
import static com.pridezo.emp.AppSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridezo.dataaccess.sqlhelper.DBOpenHelper;
import com.pridezo.emp.AppSession;
import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementItemLayout;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.ui.meter.bluetoothPrint.PrintDataService;
import com.pridezo.emp.ui.mine.FirstDownloadActivity;
import com.pridezo.emp.ui.order.details.WeChatCodeActivity;
import com.pridezo.emp.ui.workbench.MeterReadingTaskActivity;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.SpUtil;
import com.pridezo.stub.backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Meter reading from the Workbench. */
@RunWith(RobolectricTestRunner.class)
public class MeterReadingJobTest {

    /** The seed's meter reader (seed-meter.json): the meter-reading switch is on for him. */
    public static final String READER = "sunhao";

    @After
    public void end() {
        // the printer connection is kept in static fields
        new PrintDataService(null).disconnect();
        AppSession.end();
    }

    public static HomeActivity loginReader() throws Exception {
        AppSession.begin();
        AppSession.submitLogin(READER);
        next(FirstDownloadActivity.class);
        return next(HomeActivity.class);
    }

    /** Opens the Workbench tab and taps the task grid's entry of that name. */
    public static void workbench(HomeActivity home, String entry) throws Exception {
        tap(home, R.id.rbWorkbench);
        GridView grid = home.findViewById(R.id.grid_task_manager);
        until(() -> grid.getAdapter() != null);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (entry.equals(((TextView) item.findViewById(R.id.tv_workname)).getText().toString())) {
                grid.performItemClick(item, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    @Test
    public void aReadingIsTakenAndItsChargeComputedAndPosted() throws Exception {
        HomeActivity home = loginReader();
        // a door-step reading needs a photo
        MeterTaskDetailActivity detail = openTask(home);
        tap(detail, R.id.btnCancleOrder);
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        ThisChargingActivity charging = read(detail, "1230");
        // the stand-in's charge, less the customer's balance of 20
        charged(charging);
        tap(charging, R.id.id_charge_detail_iv);
        assertEquals("总气量：30方 | 总金额：78.90元", text(next(MeterChargingDetailActivity.class), R.id.tv_bottom));
        // SQLite keeps the reading, the gas used, the charge and the photo
        Map<String, Object> saved = row("select current_meter_count, current_gas_count, payable_money, syval, order_status from amr_read_meter_plan where meter_plan_id = 62001");
        assertEquals(1230, Double.parseDouble((String) saved.get("current_meter_count")), 0);
        assertEquals(30, Double.parseDouble((String) saved.get("current_gas_count")), 0);
        assertEquals(78.9, Double.parseDouble((String) saved.get("payable_money")), 0);
        assertEquals(20, Double.parseDouble((String) saved.get("syval")), 0);
        assertEquals("2", saved.get("order_status"));
        assertEquals("62001", row("select meter_plan_id from arm_meter_read_image").get("meter_plan_id"));

        // submitted: the stand-in keeps the reading and its charge, and the task leaves the phone
        tap(charging, R.id.tv_commit);
        confirm("确认");
        until(charging::isFinishing);
        Map<String, Object> reading = Backend.store().first("meterReadings", "meterPlanId", 62001);
        assertEquals(1230.0, ((Number) reading.get("currentMeterCount")).doubleValue(), 0);
        assertEquals(30.0, ((Number) reading.get("currentGasCount")).doubleValue(), 0);
        assertEquals(78.9, ((Number) reading.get("payableMoney")).doubleValue(), 0);
        assertEquals(1, ((List<?>) reading.get("imageSummarys")).size());
        assertTrue(row("select * from amr_read_meter_plan where meter_plan_id = 62001").isEmpty());
    }

    @Test
    public void aSeasonalPriceIsTakenFromTheRowOfTheReadingsMonth() throws Exception {
        HomeActivity home = loginReader();
        // the plan (read in ten days, as the seed has it) is priced from a seasonal table whose months run 1 to 12;
        // the row before it is the month's zero-based number
        Calendar planned = Calendar.getInstance();
        planned.add(Calendar.DAY_OF_MONTH, 10);
        int month = planned.get(Calendar.MONTH) + 1;
        SQLiteDatabase db = new DBOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("update amr_read_meter_plan set level_price_flag = 1, last_plan_read_date = plan_read_meter_date where meter_plan_id = 62001");
        String price = "insert into amr_meter_price_info (company_code, rate_category, standard_ladder_level, gas_count_level1, normal_price, gas_price_level1, start_month, end_month) values ('DC01', 'R1', 'N', 1, ?, ?, ?, ?)";
        db.execSQL(price, new Object[]{3.00, 3.00, String.valueOf(month - 1), String.valueOf(month - 1)});
        db.execSQL(price, new Object[]{2.00, 2.00, String.valueOf(month), String.valueOf(month)});
        MeterTaskDetailActivity detail = openTask(home);
        takePhoto(detail);
        type(detail, R.id.et_this_nub, "1230");
        tap(detail, R.id.btnCancleOrder);
        confirm("确认无误");
        // the phone's own charge, kept before the charging screen asks the company: 30 m3 at the month's price
        String sql = "select payable_money from amr_read_meter_plan where meter_plan_id = 62001";
        until(() -> row(sql).get("payable_money") != null);
        assertEquals(60.0, Double.parseDouble((String) row(sql).get("payable_money")), 0.001);
    }

    @Test
    public void aChargeTakenInCashIsPostedAsATradeThatStaysUnpaid() throws Exception {
        HomeActivity home = loginReader();
        ThisChargingActivity charging = read(openTask(home), "1230");
        charged(charging);
        tap(charging, R.id.tv_spot_charge);
        SpotChargeActivity spot = next(SpotChargeActivity.class);
        assertEquals("58.9元", text(spot, R.id.tv_paid_money));

        // cash, confirmed: the trade goes to the stand-in, and its pay code screen stays up while it is unpaid
        tap(spot, R.id.relat_current_money);
        tap(spot, R.id.btn_sure);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        ActivityController<WeChatCodeActivity> screen = Robolectric.buildActivity(WeChatCodeActivity.class, AppSession.nextIntent()).setup();
        WeChatCodeActivity code = screen.get();
        Map<String, Object> trade = Backend.store().first("meterTrades", "meterPlanNo", "RP62001");
        assertEquals("1", trade.get("paymentType"));
        assertEquals("58.9", trade.get("paidMoney"));
        polls();
        assertFalse(code.isFinishing());
        // the reader leaves the code: no payment is reported
        code.onBackPressed();
        assertFalse(shadowOf(code).getResultIntent().getBooleanExtra(WeChatCodeActivity.WECHAT_CODE_PAYMENT_RESULT, true));
        shadowOf(spot).receiveResult(code.getIntent(), shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        // closed, it stops asking
        screen.pause().stop().destroy();
        // unpaid: nothing goes up; the phone keeps the cash payment as confirmed
        assertNull(Backend.store().first("meterReadings", "meterPlanId", 62001));
        assertEquals("{pay_status=2, payment_type=1}", row("select pay_status, payment_type from amr_read_meter_plan where meter_plan_id = 62001").toString());
    }

    @Test
    public void aChargeByWeChatIsReportedPaidOnlyOnceItsTradeIsPaid() throws Exception {
        HomeActivity home = loginReader();
        ThisChargingActivity charging = read(openTask(home), "1230");
        charged(charging);
        tap(charging, R.id.tv_spot_charge);
        SpotChargeActivity spot = next(SpotChargeActivity.class);
        tap(spot, R.id.rlAll_wx);
        tap(spot, R.id.btn_sure);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        WeChatCodeActivity code = Robolectric.buildActivity(WeChatCodeActivity.class, AppSession.nextIntent()).setup().get();
        Map<String, Object> trade = Backend.store().first("meterTrades", "meterPlanNo", "RP62001");
        assertEquals("4", trade.get("paymentType"));

        // billing answers unpaid: the code stays up while the status is polled
        polls();
        assertFalse(code.isFinishing());

        // paid (marked by the test): the code reports it and the reading goes up
        trade.put("payStatus", 1);
        until(code::isFinishing);
        assertTrue(shadowOf(code).getResultIntent().getBooleanExtra(WeChatCodeActivity.WECHAT_CODE_PAYMENT_RESULT, false));
        assertEquals(1, shadowOf(code).getResultIntent().getIntExtra("payStatus", -1));
        shadowOf(spot).receiveResult(code.getIntent(), shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        until(() -> Backend.store().first("meterReadings", "meterPlanId", 62001) != null);
    }

    /** A few of the pay code screen's status polls go by. */
    static void polls() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    @Test
    public void aClearedCashAmountIsAskedForInsteadOfTaken() throws Exception {
        HomeActivity home = loginReader();
        ThisChargingActivity charging = read(openTask(home), "1230");
        charged(charging);
        tap(charging, R.id.tv_spot_charge);
        SpotChargeActivity spot = next(SpotChargeActivity.class);
        type(spot, R.id.edit_paid_money, "");
        tap(spot, R.id.btn_sure);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertEquals("输入实收金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReceiptIsPrintedOnThePairedBluetoothPrinter() throws Exception {
        HomeActivity home = loginReader();
        // the reader's paired receipt printer, Bluetooth on
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        BluetoothDevice printer = bluetooth.getRemoteDevice("00:11:22:62:00:01");
        shadowOf(printer).setName("票据打印机");
        shadowOf(bluetooth).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));

        ThisChargingActivity charging = read(openTask(home), "1230");
        charged(charging);
        tap(charging, R.id.tv_print);
        BluetoothActivity print = next(BluetoothActivity.class);
        tap(print, R.id.searchDevices);
        ListView devices = print.findViewById(R.id.unbondDevices);
        assertEquals("票据打印机\n00:11:22:62:00:01", devices.getItemAtPosition(0));
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        until(() -> "打印机已连接".equals(ShadowToast.getTextOfLatestToast()));

        // what the app writes to the printer's socket is the receipt
        ByteArrayOutputStream receipt = new ByteArrayOutputStream();
        PipedInputStream sink = shadowOf(PrintDataService.bluetoothSocket).getOutputStreamSink();
        Thread reader = new Thread(() -> {
            byte[] buf = new byte[4096];
            try {
                for (int n; (n = sink.read(buf)) > 0; ) {
                    receipt.write(buf, 0, n);
                }
            } catch (IOException e) {
                // the socket closed
            }
        });
        reader.start();
        tap(print, R.id.return_Bluetooth_btn);
        until(() -> new String(receipt.toByteArray(), Charset.forName("gbk")).contains("全国服务监督热线"));
        String printed = new String(receipt.toByteArray(), Charset.forName("gbk"));
        assertTrue(printed, printed.contains("抄表计费通知单"));
        assertTrue(printed, printed.contains("户名：吴刚\n地址：安定门小区21101\n上次表数：1200.00000\n本次表数：1230.0000\n"
                + "本次用量：30.00000\n本次计费：78.90\n应缴金额：78.90\n抄表员：孙浩"));
    }

    @Test
    public void aPlanIsMadeForTodayAndTheTaskCarriesIt() throws Exception {
        HomeActivity home = loginReader();
        workbench(home, "抄表任务");
        MeterReadingTaskActivity tasks = next(MeterReadingTaskActivity.class);
        // my plan: the coming week's days; the reader's one task is not planned yet
        tap(tasks, R.id.tv_myPlan);
        GridView days = tasks.findViewById(R.id.gv);
        until(() -> days.getAdapter() != null && days.getAdapter().getCount() == 7);
        assertEquals("1", text(tasks, R.id.tv_dai_plan));
        assertEquals("0", text(tasks, R.id.tv_yi_plan));
        days.performItemClick(days.getAdapter().getView(0, null, days), 0, 0);
        FormulateMeterPlanActivity plan = next(FormulateMeterPlanActivity.class);

        // nothing picked: the code's own message
        tap(plan, R.id.btnAddTask);
        assertEquals("请添加抄表计划", ShadowToast.getTextOfLatestToast());
        // the task's meter unit and building, picked for today
        ExpandableListView units = plan.findViewById(R.id.lvSelectTask);
        until(() -> units.getExpandableListAdapter() != null);
        units.getExpandableListAdapter().getGroupView(0, true, null, units).findViewById(R.id.cbSelect).performClick();
        assertEquals("1", text(plan, R.id.tvTotalPlan));
        tap(plan, R.id.btnAddTask);
        until(plan::isFinishing);

        // the stand-in keeps the plan, and the task in SQLite carries today
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        until(() -> "1".equals(row("select emp_plan_status from amr_read_meter_plan where meter_plan_id = 62001").get("emp_plan_status")));
        assertTrue(((String) row("select emp_plan_date from amr_read_meter_plan where meter_plan_id = 62001").get("emp_plan_date")).startsWith(today));
        assertEquals(1L, planned().longValue());
    }

    @Test
    public void aPaidHouseholdIsLockedAndTheOpenOneNextToItIsNot() throws Exception {
        HomeActivity home = loginReader();
        // the task planned for today, and a second household the same day that is paid already
        SQLiteDatabase db = new DBOpenHelper(home).getWritableDatabase();
        db.execSQL("update amr_read_meter_plan set order_status = 1, emp_plan_date = '"
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:00' where meter_plan_id = 62001");
        db.execSQL("insert into amr_read_meter_plan select * from amr_read_meter_plan where meter_plan_id = 62001");
        db.execSQL("update amr_read_meter_plan set meter_plan_id = 69700, read_meter_plan_id = 69700, room_no = '102', customer_name = '钱进', pay_status = '2'"
                + " where rowid = (select max(rowid) from amr_read_meter_plan)");
        MeterTaskDetailActivity detail = openTask(home);

        tap(detail, R.id.btnNextMeter);
        assertEquals("钱进", text(detail, R.id.tv_plan_person));
        assertFalse(detail.findViewById(R.id.et_this_nub).isEnabled());
        assertFalse(detail.findViewById(R.id.rly_meter_type).isEnabled());
        tap(detail, R.id.btnLastMeter);
        assertEquals("吴刚", text(detail, R.id.tv_plan_person));
        assertTrue(detail.findViewById(R.id.rly_meter_type).isEnabled());
    }

    private static Number planned() {
        for (Object p : (List<?>) Backend.store().map("meterReadingData").get("amr_read_meter_plan")) {
            Map<?, ?> plan = (Map<?, ?>) p;
            if (((Number) plan.get("meterPlanId")).intValue() == 62001) {
                return (Number) plan.get("empPlanStatus");
            }
        }
        return 0;
    }

    /** From Workbench, the meter-reading tasks: the reader's task from the first download is listed from SQLite; a tap opens it. */
    public static MeterTaskDetailActivity openTask(HomeActivity home) throws Exception {
        workbench(home, "抄表任务");
        MeterReadingTaskActivity tasks = next(MeterReadingTaskActivity.class);
        ListView list = tasks.findViewById(R.id.list_readMeterTask);
        int row = row(list, "安定门小区 2 1 101");
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        MeterTaskDetailActivity detail = next(MeterTaskDetailActivity.class);
        assertEquals("吴刚", text(detail, R.id.tv_plan_person));
        assertEquals("1200.00000", text(detail, R.id.tv_last_nub_r));
        return detail;
    }

    /** The reader takes the photo, types the reading (30 m3 over the last, at 2.63 a m3), submits and confirms. */
    public static ThisChargingActivity read(MeterTaskDetailActivity detail, String reading) throws Exception {
        takePhoto(detail);
        type(detail, R.id.et_this_nub, reading);
        tap(detail, R.id.btnCancleOrder);
        confirm("确认无误");
        ThisChargingActivity charging = next(ThisChargingActivity.class);
        assertEquals("30.0000方", text(charging, R.id.tv_use_gas_count));
        return charging;
    }

    /**
     * Waits for the balance of 20 to be applied: the charge is first computed on the phone (78.90, as the stand-in's)
     * while the stand-in's balance may still be on its way (a loaded run), and the amount due is 58.90 once it is in.
     */
    public static void charged(ThisChargingActivity charging) throws InterruptedException {
        until(() -> text(charging, R.id.tv_payable_money).equals("58.90"));
        assertEquals("78.90", text(charging, R.id.tv_charg_money));
    }

    public static int row(ListView list, String address) {
        for (int i = 0; i < list.getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            TextView t = v.findViewById(R.id.tvUserAddress);
            if (t != null && address.equals(t.getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + address);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the photo adder; this company wants photos taken on the spot: the camera writes one where the app asked. */
    public static void takePhoto(Activity screen) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the permission helper takes no second answer within a second of the last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the company's setting comes with Home's online-company answer; until it is in, the adder opens the picker
        until(() -> "1".equals(SpUtil.getShareData(SpConstants.IMAGESLECTESTATUS)));
        adder(screen.findViewById(R.id.il)).performClick();
        shoot(screen);
    }

    /** The system camera the screen has just asked for writes its shot where the app asked and hands it back. */
    public static void shoot(Activity screen) throws Exception {
        Intent camera = AppSession.nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // where the app asked for the shot (its file provider's external root), else the empty file it made for the camera
        String asked = String.valueOf(camera.getExtras() == null ? null : camera.getExtras().get(MediaStore.EXTRA_OUTPUT));
        File shot = asked.contains("/external/") ? new File(Environment.getExternalStorageDirectory(), asked.substring(asked.indexOf("/external/") + 10)) : null;
        File[] made = new File(Environment.getExternalStorageDirectory(), "Pictures/ecej").listFiles();
        for (File f : shot != null || made == null ? new File[0] : made) {
            shot = f.length() == 0 ? f : shot;
        }
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View adder(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof IncrementItemLayout) {
                return v;
            }
            if (v instanceof ViewGroup && adder((ViewGroup) v) != null) {
                return adder((ViewGroup) v);
            }
        }
        return null;
    }

    /** Taps the button of that text on the dialog shown last, once it shows. */
    public static void confirm(String button) throws InterruptedException {
        TextView[] found = new TextView[1];
        until(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            for (int id : new int[]{R.id.tvConfirm, R.id.tvCancel}) {
                TextView b = dialog == null ? null : dialog.findViewById(id);
                if (b != null && button.equals(b.getText().toString())) {
                    found[0] = b;
                }
            }
            return found[0] != null;
        });
        found[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One row of the local store, column to text. */
    public static Map<String, Object> row(String sql) {
        Map<String, Object> out = new LinkedHashMap<>();
        SQLiteDatabase db = new DBOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor c = db.rawQuery(sql, null)) {
            if (c.moveToFirst()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    out.put(c.getColumnName(i), c.getString(i));
                }
            }
        }
        return out;
    }
}
