/*
 * Checks the local SQLite store directly under Robolectric. One test checks that a fresh install
 * creates one table for each CREATE TABLE in the bundled schema script. The others check that
 * service items and price-change configs written through the DAOs read back with the expected
 * values. Before each test, the DAO layer's static helper is closed and cleared so that the schema
 * is opened anew for that test's application.
 */
package com.pridezo.dataaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.basedata.dao.MaterialAndServiceChangePriceConfigDao;
import com.pridezo.dataaccess.basedata.dao.SvcOrderServiceItemDao;
import com.pridezo.dataaccess.basedata.domain.EmpSvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.MaterialChangePriceConfigPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.sqlhelper.DBOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

/** The local store: the schema a fresh install builds, and rows written and read back through the DAOs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalStoreTest {

    private Context context;

    @Before
    public void freshStore() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // every DAO shares one helper for the process; each test has its own application
        Field helper = BaseDao.class.getDeclaredField("mDBHelper");
        helper.setAccessible(true);
        // A helper left by the previous test is closed so its connection does not carry into this
        // one.
        if (helper.get(null) != null) {
            ((DBOpenHelper) helper.get(null)).close();
        }
        // Afterwards, tests either open their own helper or let a DAO build one on first use.
        helper.set(null, null);
    }

    @Test
    public void freshInstallBuildsEveryTableOfTheSchema() throws Exception {
        String script;
        try (InputStream in = context.getAssets().open("crebas.sql");
             Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            // The \A delimiter makes the scanner return the whole asset as one token.
            script = scanner.next();
        }
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one equals the
        // number of occurrences: three occurrences give four pieces, hence 3.
        int statements = script.split("CREATE TABLE", -1).length - 1;

        SQLiteDatabase db = new DBOpenHelper(context).getWritableDatabase();
        // Tables that SQLite and Android add by themselves are excluded, so the count covers only
        // the script's own tables.
        try (Cursor c = db.rawQuery("select count(*) from sqlite_master where type = 'table' and name not in ('android_metadata', 'sqlite_sequence')", null)) {
            c.moveToFirst();
            assertEquals(statements, c.getInt(0));
        }
        // Requires a script of real size, so an empty or truncated asset cannot match the count by
        // accident.
        assertTrue(statements > 100);
        // columns the order list reads
        try (Cursor c = db.rawQuery("select work_order_id, order_status, sync_flag, book_start_time, house_property_id from svc_work_order", null)) {
            // The query fails if any of these columns is missing, so reaching this check proves
            // all five exist.
            assertEquals(5, c.getColumnCount());
        }
    }

    @Test
    public void serviceItemOfAnOrderIsStoredAndMappedBack() {
        SvcServiceItemBean item = new SvcServiceItemBean();
        item.service_item_id = 7;
        item.service_item_name = "燃气灶维修";
        item.service_class_id = 3;
        item.service_fee = 12.5;
        item.origin_price = 15.0;
        item.calcAmount = 2;
        item.order_type = 1;
        item.order_operation_role = 2;

        SvcOrderServiceItemDao dao = new SvcOrderServiceItemDao(context);
        // Inserting for order 42 without warranty returns the stored bean with its generated id.
        SvcOrderServiceItemPo saved = dao.insertSvcOrderServiceItem(item, 42, false);
        assertTrue(saved.getServiceItemId() > 0);

        SvcOrderServiceItemPo query = new SvcOrderServiceItemPo();
        query.setWorkOrderId(42);
        List<EmpSvcOrderServiceItemPo> rows = dao.findList(EmpSvcOrderServiceItemPo.class, query);
        assertEquals(1, rows.size());
        EmpSvcOrderServiceItemPo row = rows.get(0);
        // the row's id is the one the insert handed out
        assertEquals(saved.getServiceItemId(), row.getServiceItemId());
        assertEquals(Integer.valueOf(7), row.getItemId());
        assertEquals("燃气灶维修", row.getItemName());
        // A fee of 12.5 × 2 gives 25 receivable and paid, and an origin price of 15 × 2 gives 30
        // total. compareTo ignores scale, so 25 and 25.00 both match.
        assertEquals(0, new BigDecimal("25").compareTo(row.getReceivableMoney()));
        assertEquals(0, new BigDecimal("25").compareTo(row.getPaidMoney()));
        assertEquals(0, new BigDecimal("30").compareTo(row.getTotalMoney()));
        assertEquals(Integer.valueOf(2), row.getQuantity());
        // columns never written stay null on the bean
        assertNull(row.getSaleOrderNo());
        assertNull(row.getInsuranceMark());
        assertNull(row.getMaintenanceChannelId());

        // in warranty nothing is paid
        SvcOrderServiceItemPo insured = dao.insertSvcOrderServiceItem(item, 43, true);
        assertEquals(BigDecimal.ZERO, insured.getPaidMoney());
        query.setWorkOrderId(43);
        assertEquals(0, BigDecimal.ZERO.compareTo(dao.findList(SvcOrderServiceItemPo.class, query).get(0).getPaidMoney()));
    }

    @Test
    public void priceChangeIsFoundOnlyInsideItsWindow() throws Exception {
        long now = System.currentTimeMillis();
        SQLiteDatabase db = new DBOpenHelper(context).getWritableDatabase();
        // M1's window runs from an hour ago to an hour ahead, so it contains now; M2's window
        // ended an hour ago.
        db.insert("material_change_price_config", null, config("M1", now - 3600_000L, now + 3600_000L, "12.50"));
        db.insert("material_change_price_config", null, config("M2", now - 7200_000L, now - 3600_000L, "9"));

        MaterialAndServiceChangePriceConfigDao dao = new MaterialAndServiceChangePriceConfigDao(context);
        // The lookup is by company id and material id.
        MaterialChangePriceConfigPo current = dao.findMaterialOneData("5", "M1");
        assertNotNull(current);
        // the window bounds are epoch milliseconds and come back as dates
        assertEquals(now - 3600_000L, current.getValidStartTime().getTime());
        assertEquals(now + 3600_000L, current.getValidEndTime().getTime());
        // The fee was stored as the text "12.50" and must read back equal in value to 12.5.
        assertEquals(0, new BigDecimal("12.5").compareTo(current.getFixedFeeAmt()));
        assertNull(current.getRangeFeeMinAmt());

        // M2's row exists, but its window has passed, so no config is returned.
        assertNull(dao.findMaterialOneData("5", "M2"));
    }

    /**
     * Builds one config row for company 5, with the window as epoch milliseconds and the fixed fee
     * as text.
     */
    private static ContentValues config(String materialId, long start, long end, String fee) {
        ContentValues values = new ContentValues();
        values.put("company_id", "5");
        values.put("material_id", materialId);
        values.put("valid_start_time", start);
        values.put("valid_end_time", end);
        values.put("fixed_fee_amt", fee);
        return values;
    }
}
