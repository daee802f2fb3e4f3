/*
 * Exercises the business services against a real SQLite schema under Robolectric. Each test seeds
 * rows through its own writable handle and drives one service the way a screen would. It then
 * checks the result both through the service's own reads and through raw SQL over the same tables.
 * Before each test, the DAO layer's static helper is closed and cleared so that the services open
 * the store anew for that test's application. Private helpers build the seed rows and beans
 * (orders, dictionary entries, task details, meters, dangers, material usage) and read back stock
 * counts and usage rows.
 */
package com.pridezo.bussinesslogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.basedata.impl.BasedataDownloadServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.base.dao.BaseDao;
import com.pridezo.dataaccess.base.domain.EmpSysDictionaryPo;
import com.pridezo.dataaccess.basedata.dao.MeterInfoDao;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.MeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.EquipmentStatus;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.material.domain.EmpMaterialInventoryBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.sqlhelper.DBOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The services the screens call, over a freshly built local store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServicesTest {

    private Context context;
    /**
     * Handle the test opens for itself; its raw queries read back what the services wrote, so both
     * must reach the same database.
     */
    private SQLiteDatabase db;

    @Before
    public void freshStore() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // every DAO shares one helper for the process; each test has its own application
        Field helper = BaseDao.class.getDeclaredField("mDBHelper");
        // The field is private and static, so reflection is needed, and get and set take null as
        // the instance.
        helper.setAccessible(true);
        // A helper left by the previous test is closed first so that its open connection does not
        // carry into this one.
        if (helper.get(null) != null) {
            ((DBOpenHelper) helper.get(null)).close();
        }
        // With the field cleared, the first DAO call in this test builds a new helper over this
        // test's application context.
        helper.set(null, null);
        // Opening writable here builds the schema before any service runs, so the seed inserts in
        // each test have tables to go into.
        db = new DBOpenHelper(context).getWritableDatabase();
    }

    @Test
    public void downloadedDictionaryIsLookedUpByTypeAndCode() throws Exception {
        // the first download stores each table of the base data under its own name
        String baseData = "{\"updateDate\":\"2024-05-01 08:00:00\","
                + "\"sys_dictionary\":["
                + "{\"dictId\":11,\"dictTypeKey\":\"meter_status\",\"dictCode\":\"10\",\"dictName\":\"已拆除\"},"
                + "{\"dictId\":12,\"dictTypeKey\":\"meter_status\",\"dictCode\":\"1\",\"dictName\":\"正常\"},"
                + "{\"dictId\":13,\"dictTypeKey\":\"meter_status\",\"dictCode\":\"2\",\"dictName\":\"停用\"},"
                + "{\"dictId\":14,\"dictTypeKey\":\"gas_type\",\"dictCode\":\"1\",\"dictName\":\"民用\"}]}";
        // insertDatabase reports success as a boolean; the JSON's sys_dictionary array holds four
        // entries, three of type meter_status and one of gas_type.
        assertTrue(new BasedataDownloadServiceImpl(context).insertDatabase(baseData));

        SysDictionaryServiceImpl service = new SysDictionaryServiceImpl(context);
        // getDictName accepts the code as an int or a string: int 2 must find the entry stored
        // with code "2", and "10" must not match "1".
        assertEquals("停用", service.getDictName("meter_status", 2));
        assertEquals("已拆除", service.getDictName("meter_status", "10"));
        assertEquals("民用", service.getDictName("gas_type", "1"));
        // An unknown code within a known type, or a code that exists only under another type,
        // gives null rather than an exception.
        assertNull(service.getDictName("meter_status", "3"));
        assertNull(service.getDictName("gas_type", "2"));
        // getDictId returns the downloaded dictId, here 12 for meter_status code 1; an empty code
        // gives null.
        assertEquals(Integer.valueOf(12), service.getDictId("meter_status", 1));
        assertNull(service.getDictId("meter_status", ""));

        // codes sort as numbers
        List<SysDictionaryPo> all = service.findByType(DictionaryType.TYPE_METER_STATUS);
        // Exactly the three meter_status entries come back. Numeric ordering gives 1, 2, 10, so
        // index 2 holds "10"; text ordering would give 1, 10, 2.
        assertEquals(3, all.size());
        assertEquals("1", all.get(0).getDictCode());
        assertEquals("10", all.get(2).getDictCode());

        // an entry added on the device gets the next id
        EmpSysDictionaryPo added = new EmpSysDictionaryPo();
        added.setDictTypeKey("gas_type");
        added.setDictCode("2");
        added.setDictName("商业");
        // The highest downloaded id is 14, so the entry added here is expected to get 15. It is
        // then found by its int code like the downloaded entries.
        assertEquals(Integer.valueOf(15), service.addNewSysDict(added));
        assertEquals("商业", service.getDictName("gas_type", 2));
    }

    @Test
    public void houseIsSavedWithItsMetersAndDevices() throws Exception {
        // The house service updates an existing order, so the order row must exist before the
        // house is saved.
        insertOrder(100);
        EmpHousePropertyPo house = new EmpHousePropertyPo();
        house.setWorkOrderId(100);
        house.setCommunityId(7);
        house.setBuilding("6号楼");
        house.setHouseUnit("5单元");
        house.setRoomNo("103");
        // The two labels are expected back on the stored house joined as "1,3".
        house.addHouseLabels("1", "3");
        // Two meters, told apart later only by their steel grade.
        house.addMeterInfos(meter("G-0001"), meter("G-0002"));
        EmpEquipmentInfoPo stove = new EmpEquipmentInfoPo();
        stove.setEquipmentType("1");
        stove.setBrand("方太");
        house.getEquipmentInfos().add(stove);

        HousePropertyServiceImpl houses = new HousePropertyServiceImpl(context);
        // addNewHouseProperty returns the new house's id as a string, which every lookup below
        // uses.
        String houseId = houses.addNewHouseProperty(house);

        EmpHousePropertyPo stored = houses.findByHouseId(houseId);
        assertEquals("6号楼", stored.getBuilding());
        assertEquals("103", stored.getRoomNo());
        assertEquals("1,3", stored.getHouseLabel());
        // the order now points at the house
        try (Cursor c = db.rawQuery("select house_property_id from svc_work_order where work_order_id = 100", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(houseId, c.getString(0));
        }

        MeterInfoDao.MeterInfoQuery query = new MeterInfoDao.MeterInfoQuery();
        query.setHousePropertyId(houseId);
        // Meters are found by the house id they were saved under, which checks that the service
        // linked each meter to the new house.
        List<MeterInfoPo> meters = new MeterInfoServiceImpl(context).findListMeterInfo(query);
        assertEquals(2, meters.size());
        List<String> grades = new ArrayList<>();
        for (MeterInfoPo m : meters) {
            grades.add(m.getRealSteelGrade());
        }
        // Sorting first keeps the check independent of the order in which the meter query returns
        // rows.
        Collections.sort(grades);
        assertEquals("G-0001", grades.get(0));
        assertEquals("G-0002", grades.get(1));

        EquipmentInfoPo byHouse = new EquipmentInfoPo();
        byHouse.setHousePropertyId(houseId);
        List<EquipmentInfoPo> devices = new EquipmentInfoServiceImpl(context).findList(byHouse);
        assertEquals(1, devices.size());
        assertEquals("方太", devices.get(0).getBrand());
        // The stove was given no status, so the saved device is expected to carry
        // EquipmentStatus.USED's code.
        assertEquals(EquipmentStatus.USED.getCode(), devices.get(0).getStatus());

        // a house needs at least one meter
        insertOrder(101);
        // Order 101 exists, so the only thing this house lacks is a meter.
        EmpHousePropertyPo bare = new EmpHousePropertyPo();
        bare.setWorkOrderId(101);
        try {
            houses.addNewHouseProperty(bare);
            fail("a house without meters was accepted");
        } catch (BusinessException expected) {
            // E_MI_0012
        }
        // and an order to attach it to
        EmpHousePropertyPo orphan = new EmpHousePropertyPo();
        // No row with order id 999 is ever inserted, so here the meter is present and only the
        // order is missing.
        orphan.setWorkOrderId(999);
        orphan.addMeterInfos(meter("G-0003"));
        try {
            houses.addNewHouseProperty(orphan);
            fail("a house for an unknown order was accepted");
        } catch (BusinessException expected) {
            // E_ORDER_UPDATE_FAIL
        }
    }

    @Test
    public void aNewCustomerIsCreatedWithTheHouseAndLinkedToIt() throws Exception {
        insertOrder(102);
        EmpHousePropertyPo house = new EmpHousePropertyPo();
        house.setWorkOrderId(102);
        // One meter is the fewest the service accepts, as the previous test shows.
        house.addMeterInfos(meter("G-0004"));
        EmpCustomerPo customer = new EmpCustomerPo();
        customer.setName("张三");
        // The customer is given no id; the service is expected to create the customer row and
        // store its id on the house.
        house.setCustomer(customer);

        HousePropertyServiceImpl houses = new HousePropertyServiceImpl(context);
        // The customer id is read back from the stored house and then used to find the customer
        // row directly.
        String customerId = houses.findByHouseId(houses.addNewHouseProperty(house)).getCustomerId();
        try (Cursor c = db.rawQuery("select name from customer where customer_id = ?", new String[]{customerId})) {
            assertTrue(c.moveToFirst());
            assertEquals("张三", c.getString(0));
        }
    }

    @Test
    public void hiddenDangerRecordedForAnOrderIsListedWithItsImages() throws Exception {
        // Danger content and level are saved as codes. The listing is expected to resolve content
        // 31 through svc_hidden_danger_content and level 2 through the hidden_danger_level
        // dictionary type.
        ContentValues content = new ContentValues();
        content.put("city_hidden_danger_id", 31);
        content.put("hidden_content", "软管老化");
        db.insert("svc_hidden_danger_content", null, content);
        dictionary("hidden_danger_level", "2", "较大隐患");

        SvcHiddenDangerInfoOrderExpandBean danger = new SvcHiddenDangerInfoOrderExpandBean();
        danger.setWorkOrderId(200);
        danger.setHiddenDangerContent("31");
        danger.setHiddenDangerLevel("2");
        danger.setHiddenDangerAttach("1");
        danger.setFindDate(new Date());
        // With a find date and a six-day limit, the stored record is expected to come back with a
        // limit change date filled in.
        danger.setLimitChangeDays(6);
        SvcHiddenDangerImageOrderExpandBean photo = new SvcHiddenDangerImageOrderExpandBean();
        photo.setImagePath("/sdcard/danger.jpg");
        SvcHiddenDangerInfoOrderWithImages entry = new SvcHiddenDangerInfoOrderWithImages();
        entry.setDangerInfo(danger);
        entry.setImageList(new ArrayList<>(Collections.singletonList(photo)));

        OrderHiddenDangerInfoServiceImpl service = new OrderHiddenDangerInfoServiceImpl(context);
        // Saved for order 200 with type 1 and flag true. The last argument is null here, whereas
        // the repeated saves below pass a danger type.
        service.addHiddenDangerInfoWithImages(new ArrayList<>(Collections.singletonList(entry)), 200, 1, true, null);

        // Listing takes the same order id, type and flag; each returned entry pairs one danger
        // with its images.
        List<SvcHiddenDangerInfoOrderWithImages> listed = service.getCurrentHiddenDangerInfo(200, 1, true);
        assertEquals(1, listed.size());
        SvcHiddenDangerInfoOrderExpandBean stored = listed.get(0).getDangerInfo();
        assertNotNull(stored.getHiddenDangerId());
        assertEquals("软管老化", stored.getHiddenDangerContentString());
        assertEquals("较大隐患", stored.getHiddenDangerLevelString());
        assertNotNull(stored.getLimitChangeDate());
        assertEquals(1, listed.get(0).getImageList().size());
        assertEquals("/sdcard/danger.jpg", listed.get(0).getImageList().get(0).getImagePath());
        // The image row carries the id generated for its danger, which links the two when they are
        // listed.
        assertEquals(stored.getHiddenDangerId(), listed.get(0).getImageList().get(0).getHiddenDangerId());

        // another order, or another order type, sees none of it
        assertEquals(0, service.getCurrentHiddenDangerInfo(201, 1, true).size());
        assertEquals(0, service.getCurrentHiddenDangerInfo(200, 2, true).size());
    }

    @Test
    public void specialOrdersCreatedOneAfterAnotherGetTheirOwnIds() throws Exception {
        // the first download makes an order for each task still to be paid, one right after another
        taskDetail(41);
        // Each task detail row has only an id and a plan time, which is enough for the service to
        // make an order from.
        taskDetail(42);
        UserLevelTaskDetailServiceImpl tasks = new UserLevelTaskDetailServiceImpl(context);
        // Both calls pass the same second and third arguments, so only the task id differs between
        // the two orders.
        int first = tasks.createSpecialOrder(41, 30, false);
        int second = tasks.createSpecialOrder(42, 30, false);
        // Zero is treated as failure; the two ids must also differ when the orders are made back
        // to back.
        assertTrue(first != 0 && second != 0 && first != second);
        try (Cursor c = db.rawQuery("select count(*) from svc_work_order where user_level_task_detail_id in (41, 42)", null)) {
            c.moveToFirst();
            // Exactly one order row is expected for each task detail.
            assertEquals(2, c.getInt(0));
        }
    }

    /**
     * Inserts a bare task detail row with a fixed plan time; other columns keep their defaults.
     */
    private void taskDetail(int id) {
        ContentValues detail = new ContentValues();
        detail.put("user_level_task_detail_id", id);
        detail.put("plan_time", "2026-12-20 09:00:00");
        db.insert("svc_user_level_task_detail", null, detail);
    }

    @Test
    public void savingADangerTypeAgainReplacesItsOldPhotos() throws Exception {
        OrderHiddenDangerInfoServiceImpl service = new OrderHiddenDangerInfoServiceImpl(context);
        // the check's screens save the dangers of one type, photos and all, each time they are confirmed
        service.addHiddenDangerInfoWithImages(dangerWithPhoto("/sdcard/first.jpg"), 210, 1, false, "1");
        service.addHiddenDangerInfoWithImages(dangerWithPhoto("/sdcard/second.jpg"), 210, 1, false, "1");

        // Only one danger remains after the second save, not two.
        assertEquals(1, service.getCurrentHiddenDangerInfo(210, 1, false).size());
        try (Cursor c = db.rawQuery("select image_path from svc_hidden_danger_image_order where work_order_id = 210", null)) {
            // There is also only one image row for the order, and it holds the second path, so the
            // first photo row was removed rather than kept.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("/sdcard/second.jpg", c.getString(0));
        }
    }

    /**
     * Builds a one-entry list holding a type-1 danger for order 210 with a single photo at the
     * given path; each call returns a new mutable list.
     */
    private static List<SvcHiddenDangerInfoOrderWithImages> dangerWithPhoto(String path) {
        SvcHiddenDangerInfoOrderExpandBean danger = new SvcHiddenDangerInfoOrderExpandBean();
        danger.setWorkOrderId(210);
        danger.setHiddenDangerType("1");
        danger.setHiddenDangerContent("31");
        danger.setFindDate(new Date());
        danger.setLimitChangeDays(6);
        SvcHiddenDangerImageOrderExpandBean photo = new SvcHiddenDangerImageOrderExpandBean();
        photo.setImagePath(path);
        SvcHiddenDangerInfoOrderWithImages entry = new SvcHiddenDangerInfoOrderWithImages();
        entry.setDangerInfo(danger);
        entry.setImageList(new ArrayList<>(Collections.singletonList(photo)));
        return new ArrayList<>(Collections.singletonList(entry));
    }

    @Test
    public void usedMaterialIsTakenFromStockAndGivenBack() throws Exception {
        // One stock row, id 9, holding 10 of material 55 at location 3; every material helper
        // below refers to it.
        ContentValues stock = new ContentValues();
        stock.put("stock_inventory_id", 9);
        stock.put("material_id", "55");
        stock.put("storage_location_id", 3);
        stock.put("stock_count", 10);
        db.insert("material_stock_inventory", null, stock);

        EmpMaterialServiceImpl service = new EmpMaterialServiceImpl(context);
        // First use of 2.5 on service item 300: 10 − 2.5 leaves 7.5, with one material_used row.
        service.addMaterialUsedList(300, 30, Collections.singletonList(used("2.5")), true);
        // The stock is read back as a double, so the checks allow a tiny tolerance.
        assertEquals(7.5, stockCount(), 1e-9);
        assertEquals(1, usedRows());

        // saving the item again first gives back what it used before
        service.addMaterialUsedList(300, 30, Collections.singletonList(used("1")), true);
        assertEquals(9.0, stockCount(), 1e-9);
        assertEquals(1, usedRows());

        // a count that rounds to nothing is not used at all
        service.addMaterialUsedList(300, 30, Collections.singletonList(used("0.004")), true);
        assertEquals(10.0, stockCount(), 1e-9);
        assertEquals(0, usedRows());
    }

    @Test
    public void anItemFreeUnderTheOrdersActivityCostsNothing() throws Exception {
        ContentValues item = new ContentValues();
        item.put("service_item_id", 1021);
        item.put("service_item_name", "灶具清洗");
        // At full price, service item 1021 costs 80.
        item.put("service_fee", 80.0);
        db.insert("svc_service_item", null, item);
        long created = System.currentTimeMillis();
        ContentValues free = new ContentValues();
        free.put("service_items_id", 1021);
        free.put("activity_id", 7);
        free.put("del_flag", 0);
        // The window is stored as text of epoch milliseconds, one minute either side of the
        // order's creation time, so the order falls inside it.
        free.put("begin_time", String.valueOf(created - 60000));
        free.put("end_time", String.valueOf(created + 60000));
        // A preferential price of 0 makes the item free under activity 7.
        free.put("preferential_price", 0.0);
        db.insert("svc_activity_budget_item", null, free);

        // the hall order's screen prices each item of an order made under the activity
        EmpSvcWorkOrderPo order = new EmpSvcWorkOrderPo();
        order.setActivityId(7);
        order.setCreateTime(new Date(created));
        // The order carries the activity id and the creation time that the lookup checks against
        // the window; the second argument is an empty string.
        SvcServiceItemBean priced = new SvcServiceItemBean(new SvcOrderSvcItemServiceImpl(context).getSvcServiceItemPo(1021, "", order));
        // The priced item keeps the activity price in service_fee and the full price in
        // origin_price.
        assertEquals(0.0, priced.service_fee, 0);
        assertEquals(80.0, priced.origin_price, 0);
    }

    /**
     * Builds a usage bean for material 55 from stock row 9; the count string goes into usedCount
     * unchanged as a BigDecimal.
     */
    private EmpMaterialInventoryBean used(String count) {
        EmpMaterialInventoryBean bean = new EmpMaterialInventoryBean();
        bean.setMaterialId("55");
        bean.setMaterialName("胶管");
        bean.setStockInventoryId(9);
        bean.setSalePrice(new BigDecimal("12.50"));
        // the stock the screen showed when the count was picked
        bean.setStockCount(BigDecimal.valueOf(stockCount()));
        bean.usedCount = new BigDecimal(count);
        return bean;
    }

    /**
     * Reads the current stock of row 9, so each call reflects every change made so far.
     */
    private double stockCount() {
        try (Cursor c = db.rawQuery("select stock_count from material_stock_inventory where stock_inventory_id = 9", null)) {
            c.moveToFirst();
            return c.getDouble(0);
        }
    }

    /**
     * Counts the usage rows recorded against service item 300.
     */
    private int usedRows() {
        try (Cursor c = db.rawQuery("select count(*) from material_used where service_item_id = 300", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Inserts a minimal order row with a fixed status, enough for a house to be attached to it.
     */
    private void insertOrder(int workOrderId) {
        ContentValues order = new ContentValues();
        order.put("work_order_id", workOrderId);
        order.put("order_status", 3);
        db.insert("svc_work_order", null, order);
    }

    /**
     * Adds one dictionary row with no id, unlike the downloaded entries.
     */
    private void dictionary(String type, String code, String name) {
        ContentValues entry = new ContentValues();
        entry.put("dict_type_key", type);
        entry.put("dict_code", code);
        entry.put("dict_name", name);
        db.insert("sys_dictionary", null, entry);
    }

    /**
     * Builds a meter whose only distinguishing value is its steel grade; every other field is the
     * same for all meters.
     */
    private static EmpMeterInfoPo meter(String steelGrade) {
        EmpMeterInfoPo meter = new EmpMeterInfoPo();
        meter.setUseGasType("1");
        meter.setMeterType("2");
        meter.setRealSteelGrade(steelGrade);
        meter.setComanyCodeNo("C01");
        return meter;
    }
}
