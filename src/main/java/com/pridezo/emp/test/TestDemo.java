/*
 * Android instrumentation tests that fill the app's local SQLite database with fixture rows and
 * exercise one hidden-danger order service. setUp builds a fresh service1 and DBOpenHelper from
 * the test context before every test method, and tearDown closes that helper afterwards, so no
 * database handle carries over between tests. Four test methods write raw INSERT statements
 * straight through the helper, one adds dictionary records through the service layer obtained from
 * ServiceFactory, and testSecurityServiceItem reads hidden-danger orders and changes their dates
 * and images in memory. The seeded tables refer to each other by id, so the fixtures only match up
 * when all of them have been inserted.
 */
package com.pridezo.emp.test;

import android.test.AndroidTestCase;
import android.util.Log;

import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterReadInfoService;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderLiveSituationServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderLiveSituationService;
import com.pridezo.bussinesslogic.order.service.IOrderSecurityCheckService;
import com.pridezo.dataaccess.base.domain.EmpSysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.sqlhelper.DBOpenHelper;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.common.factory.ServiceFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <功能描述> 单元测试测试类
 *
 */
public class TestDemo extends AndroidTestCase {

    /**
     * Hidden-danger order service; setUp assigns it again for each test. Only
     * testSecurityServiceItem reads it.
     */
    OrderHiddenDangerInfoServiceImpl service1;
    IMeterReadInfoService service2;
    OrderLiveSituationServiceImpl liveSituationService;
    IOrderSecurityCheckService service;
    IOrderLiveSituationService service3;
    IEmpMaterialService service4;
    IMeterReadInfoService service5;
    /**
     * Helper that every raw-SQL fixture method uses for writing. setUp creates it and tearDown
     * closes it.
     */
    DBOpenHelper dbOpenHelper;


    /**
     * Runs before each test method. The superclass setUp comes first, so getContext() returns the
     * test context by the time both collaborators are built from it.
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        service1  = new OrderHiddenDangerInfoServiceImpl(getContext());
        dbOpenHelper = new DBOpenHelper(getContext());
    }

    @Override
    protected void tearDown() throws Exception {
        // Closes the database that the getWritableDatabase() calls opened during the test. This
        // happens before the superclass teardown, while the helper and its context are still
        // usable.
        dbOpenHelper.close();
        super.tearDown();
    }

    /**
     * Adds sixteen deduction-reason dictionary entries through the dictionary service, one at a
     * time. The ids run from 1 to 16, and each entry's code is its id as a string. Its name and
     * remark are "测试" followed by the same number, so entry 7 gets id 7, code "7" and name "测试7".
     * Every id is fixed, so running this against a database that already has these entries leaves
     * the outcome to however addNewSysDict treats an existing id.
     */
    public void testIntsertReduction() {
        // The service comes from the shared factory and not from a field built in setUp, so this
        // test does not depend on setUp's service1.
        ISysDictionaryService mISysDictionaryService = ServiceFactory.getSysDictionaryService();

        EmpSysDictionaryPo mEmpSysDictionaryPo = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo.setDictId(1);
        mEmpSysDictionaryPo.setDictCode("1");
        mEmpSysDictionaryPo.setDictName("测试1");
        // Every entry uses the enum constant's toString() as its type key, which puts all sixteen
        // under one dictionary type.
        mEmpSysDictionaryPo.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo.setRemark("测试1");

        // Each entry is saved straight after it is filled in. If a call throws, the entries saved
        // before it stay, because no transaction wraps the sequence.
        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo);


        EmpSysDictionaryPo mEmpSysDictionaryPo2 = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo2.setDictId(2);
        mEmpSysDictionaryPo2.setDictCode("2");
        mEmpSysDictionaryPo2.setDictName("测试2");
        mEmpSysDictionaryPo2.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo2.setRemark("测试2");

        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo2);


        EmpSysDictionaryPo mEmpSysDictionaryPo3 = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo3.setDictId(3);
        mEmpSysDictionaryPo3.setDictCode("3");
        mEmpSysDictionaryPo3.setDictName("测试3");
        mEmpSysDictionaryPo3.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo3.setRemark("测试3");

        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo3);

        EmpSysDictionaryPo mEmpSysDictionaryPo4 = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo4.setDictId(4);
        mEmpSysDictionaryPo4.setDictCode("4");
        mEmpSysDictionaryPo4.setDictName("测试4");
        mEmpSysDictionaryPo4.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo4.setRemark("测试4");

        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo4);

        EmpSysDictionaryPo mEmpSysDictionaryPo5 = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo5.setDictId(5);
        mEmpSysDictionaryPo5.setDictCode("5");
        mEmpSysDictionaryPo5.setDictName("测试5");
        mEmpSysDictionaryPo5.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo5.setRemark("测试5");

        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo5);

        EmpSysDictionaryPo mEmpSysDictionaryPo6 = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo6.setDictId(6);
        mEmpSysDictionaryPo6.setDictCode("6");
        mEmpSysDictionaryPo6.setDictName("测试6");
        mEmpSysDictionaryPo6.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo6.setRemark("测试6");

        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo6);


        EmpSysDictionaryPo mEmpSysDictionaryPo7 = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo7.setDictId(7);
        mEmpSysDictionaryPo7.setDictCode("7");
        mEmpSysDictionaryPo7.setDictName("测试7");
        mEmpSysDictionaryPo7.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo7.setRemark("测试7");

        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo7);

        EmpSysDictionaryPo mEmpSysDictionaryPo8 = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo8.setDictId(8);
        mEmpSysDictionaryPo8.setDictCode("8");
        mEmpSysDictionaryPo8.setDictName("测试8");
        mEmpSysDictionaryPo8.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo8.setRemark("测试8");

        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo8);


        EmpSysDictionaryPo mEmpSysDictionaryPo9 = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo9.setDictId(9);
        mEmpSysDictionaryPo9.setDictCode("9");
        mEmpSysDictionaryPo9.setDictName("测试9");
        mEmpSysDictionaryPo9.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo9.setRemark("测试9");

        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo9);


        EmpSysDictionaryPo mEmpSysDictionaryPo10 = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo10.setDictId(10);
        mEmpSysDictionaryPo10.setDictCode("10");
        mEmpSysDictionaryPo10.setDictName("测试10");
        mEmpSysDictionaryPo10.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo10.setRemark("测试10");

        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo10);


        EmpSysDictionaryPo mEmpSysDictionaryPo11 = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo11.setDictId(11);
        mEmpSysDictionaryPo11.setDictCode("11");
        mEmpSysDictionaryPo11.setDictName("测试11");
        mEmpSysDictionaryPo11.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo11.setRemark("测试11");

        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo11);

        EmpSysDictionaryPo mEmpSysDictionaryPo12 = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo12.setDictId(12);
        mEmpSysDictionaryPo12.setDictCode("12");
        mEmpSysDictionaryPo12.setDictName("测试12");
        mEmpSysDictionaryPo12.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo12.setRemark("测试12");

        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo12);

        EmpSysDictionaryPo mEmpSysDictionaryPo13 = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo13.setDictId(13);
        mEmpSysDictionaryPo13.setDictCode("13");
        mEmpSysDictionaryPo13.setDictName("测试13");
        mEmpSysDictionaryPo13.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo13.setRemark("测试13");

        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo13);


        EmpSysDictionaryPo mEmpSysDictionaryPo14 = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo14.setDictId(14);
        mEmpSysDictionaryPo14.setDictCode("14");
        mEmpSysDictionaryPo14.setDictName("测试14");
        mEmpSysDictionaryPo14.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo14.setRemark("测试14");

        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo14);


        EmpSysDictionaryPo mEmpSysDictionaryPo15 = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo15.setDictId(15);
        mEmpSysDictionaryPo15.setDictCode("15");
        mEmpSysDictionaryPo15.setDictName("测试15");
        mEmpSysDictionaryPo15.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo15.setRemark("测试15");

        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo15);

        EmpSysDictionaryPo mEmpSysDictionaryPo16 = new EmpSysDictionaryPo();

        mEmpSysDictionaryPo16.setDictId(16);
        mEmpSysDictionaryPo16.setDictCode("16");
        mEmpSysDictionaryPo16.setDictName("测试16");
        mEmpSysDictionaryPo16.setDictTypeKey(DictionaryType.EMP_DEDUCTION_REASON.toString());
        mEmpSysDictionaryPo16.setRemark("测试16");

        mISysDictionaryService.addNewSysDict(mEmpSysDictionaryPo16);
    }

    /**
     * Seeds label definitions and house records with raw SQL. Each execSQL call asks the helper
     * for the writable database, and SQLiteOpenHelper returns its already-open instance after the
     * first call. execSQL throws SQLException when a statement fails, for example on an unknown
     * column. That ends the test, and the rows inserted before it stay, since no transaction is
     * used.
     */
    public void testInsertData() {
        // The label rows use label_type '1' for labels 1, 2, 3, 5 and 6, and '0' for labels 7 to
        // 10. The house rows below list ids from the first group, and the customer rows in
        // testInsertCustomerData list ids from the second.
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer_house_label` (`label_id`, `label_name`, `label_type`, `update_time`) VALUES ('1', '2年未入户', '1', '2016-06-04 17:00:00');");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer_house_label` (`label_id`, `label_name`, `label_type`, `update_time`) VALUES ('2', '低保', '1', '2016-06-04 17:00:00');");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer_house_label` (`label_id`, `label_name`, `label_type`, `update_time`) VALUES ('3', '隐患记录', '1', '2016-06-04 17:00:00');");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer_house_label` (`label_id`, `label_name`, `label_type`, `update_time`) VALUES ('5', '表超', '1', '2016-06-04 17:00:00');");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer_house_label` (`label_id`, `label_name`, `label_type`, `update_time`) VALUES ('6', '到期换表', '1', '2016-06-04 17:00:00');");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer_house_label` (`label_id`, `label_name`, `label_type`, `update_time`) VALUES ('7', '重点关怀', '0', '2016-06-04 17:00:00');");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer_house_label` (`label_id`, `label_name`, `label_type`, `update_time`) VALUES ('8', '安全检查', '0', '2016-06-04 17:00:00');");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer_house_label` (`label_id`, `label_name`, `label_type`, `update_time`) VALUES ('9', 'VIP', '0', '2016-06-04 17:00:00');");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer_house_label` (`label_id`, `label_name`, `label_type`, `update_time`) VALUES ('10', '低保户', '0', '2016-06-04 17:00:00');");

        // house_label holds several label ids joined by the ideographic comma "、" and not by a
        // plain comma. House 5 gets '5、6', which refers to labels 5 and 6. Any code that parses
        // the column has to split on that character.
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `house_property` (`house_property_id`, `customer_id`, `city_id`, `street_id`, `community_id`, `building`, `house_unit`, `room_no`, `house_people_count`, `house_label`, `operation_type`) VALUES ('1', '1', '22', '1', '1', '6号楼', '5单元', '103', '1', '1、2、3、4、5、6', NULL);");
        // The rows go in out of id order (1, 3, 5, 2, 4, …). Every primary key is given
        // explicitly, so the order of the statements does not affect which ids the rows get.
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `house_property` (`house_property_id`, `customer_id`, `city_id`, `street_id`, `community_id`, `building`, `house_unit`, `room_no`, `house_people_count`, `house_label`, `operation_type`) VALUES ('3', '3', '22', '3', '3', '6号楼', '5单元', '304', '3', '3、4、5、6', NULL);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `house_property` (`house_property_id`, `customer_id`, `city_id`, `street_id`, `community_id`, `building`, `house_unit`, `room_no`, `house_people_count`, `house_label`, `operation_type`) VALUES ('5', '5', '22', '5', '5', '6号楼', '5单元', '507', '2', '5、6', NULL);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `house_property` (`house_property_id`, `customer_id`, `city_id`, `street_id`, `community_id`, `building`, `house_unit`, `room_no`, `house_people_count`, `house_label`, `operation_type`) VALUES ('2', '2', '22', '2', '2', '6号楼', '5单元', '205', '2', '2、3、4、5、6', NULL);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `house_property` (`house_property_id`, `customer_id`, `city_id`, `street_id`, `community_id`, `building`, `house_unit`, `room_no`, `house_people_count`, `house_label`, `operation_type`) VALUES ('4', '4', '22', '4', '4', '6号楼', '5单元', '506', '1', '4、5、6', NULL);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `house_property` (`house_property_id`, `customer_id`, `city_id`, `street_id`, `community_id`, `building`, `house_unit`, `room_no`, `house_people_count`, `house_label`, `operation_type`) VALUES ('6', '6', '22', '6', '6', '6号楼', '5单元', '508', '3', '6', NULL);");
        // Houses 7 to 9 each carry just one label id. Their customer_id and community_id equal the
        // house id, the same as in the rows above.
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `house_property` (`house_property_id`, `customer_id`, `city_id`, `street_id`, `community_id`, `building`, `house_unit`, `room_no`, `house_people_count`, `house_label`, `operation_type`) VALUES ('7', '7', '22', '7', '7', '6号楼', '5单元', '509', '1', '1', NULL);");

        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `house_property` (`house_property_id`, `customer_id`, `city_id`, `street_id`, `community_id`, `building`, `house_unit`, `room_no`, `house_people_count`, `house_label`, `operation_type`) VALUES ('8', '8', '22', '8', '8', '6号楼', '5单元', '510', '2', '2', NULL);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `house_property` (`house_property_id`, `customer_id`, `city_id`, `street_id`, `community_id`, `building`, `house_unit`, `room_no`, `house_people_count`, `house_label`, `operation_type`) VALUES ('9', '9', '22', '9', '9', '6号楼', '5单元', '511', '3', '3', NULL);");


    }

    /**
     * Seeds the customer table. The customer_id values 1 to 9 are the ones the house_property rows
     * refer to, and customer 10 has no house row. Missing phone numbers and missing labels are
     * written as empty strings, not NULL. Code that checks for "no value" therefore sees '' for
     * these rows.
     */
    public void testInsertCustomerData() {
        // customer_label uses the same "、"-joined format as house_label. Customer 1 gets
        // '7、8、9、10', which are the four labels whose label_type is '0'.
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer` (`customer_id`, `name`, `gender`, `cellphone1`, `cellphone2`, `cellphone3`, `credential_type`, `credential_no`, `customer_label`, `operation_type`) VALUES ('1', '测试001', '女', '18600001234', '13900001234', '15800001234', '身份证', '123456199012240000', '7、8、9、10', NULL);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer` (`customer_id`, `name`, `gender`, `cellphone1`, `cellphone2`, `cellphone3`, `credential_type`, `credential_no`, `customer_label`, `operation_type`) VALUES ('2', '测试002', '女', '18600001235', '13900001235', '15800001235', '身份证', '123456199012240001', '8、9、10', NULL);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer` (`customer_id`, `name`, `gender`, `cellphone1`, `cellphone2`, `cellphone3`, `credential_type`, `credential_no`, `customer_label`, `operation_type`) VALUES ('3', '测试003', '女', '18600001236', '13900001236', '', '身份证', '123456199012240002', '9、10', NULL);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer` (`customer_id`, `name`, `gender`, `cellphone1`, `cellphone2`, `cellphone3`, `credential_type`, `credential_no`, `customer_label`, `operation_type`) VALUES ('4', '测试004', '女', '18600001237', '13900001237', '', '身份证', '123456199012240003', '7', NULL);");

        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer` (`customer_id`, `name`, `gender`, `cellphone1`, `cellphone2`, `cellphone3`, `credential_type`, `credential_no`, `customer_label`, `operation_type`) VALUES ('5', '测试005', '女', '18600001238', '13900001238', '', '身份证', '123456199012240004', '8', NULL);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer` (`customer_id`, `name`, `gender`, `cellphone1`, `cellphone2`, `cellphone3`, `credential_type`, `credential_no`, `customer_label`, `operation_type`) VALUES ('6', '测试006', '男', '18600001239', '', '', '身份证', '123456199012240005', '9', NULL);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer` (`customer_id`, `name`, `gender`, `cellphone1`, `cellphone2`, `cellphone3`, `credential_type`, `credential_no`, `customer_label`, `operation_type`) VALUES ('7', '测试007', '男', '18600001240', '', '', '身份证', '123456199012240006', '10', NULL);");

        // Customers 8 to 10 have an empty customer_label, which gives the label-parsing code a
        // customer with no labels to handle.
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer` (`customer_id`, `name`, `gender`, `cellphone1`, `cellphone2`, `cellphone3`, `credential_type`, `credential_no`, `customer_label`, `operation_type`) VALUES ('8', '测试008', '男', '18600001241', '', '', '身份证', '123456199012240007', '', NULL);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer` (`customer_id`, `name`, `gender`, `cellphone1`, `cellphone2`, `cellphone3`, `credential_type`, `credential_no`, `customer_label`, `operation_type`) VALUES ('9', '测试009', '男', '18600001242', '', '', '身份证', '123456199012240008', '', NULL);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO `customer` (`customer_id`, `name`, `gender`, `cellphone1`, `cellphone2`, `cellphone3`, `credential_type`, `credential_no`, `customer_label`, `operation_type`) VALUES ('10', '测试010', '男', '18600001243', '', '', '身份证', '123456199012240009', '', NULL);");


    }

    /**
     * Seeds equipment_info with positional VALUES lists of eleven values and no column names. Each
     * value lands in the column at the same position in the table definition, so adding, removing
     * or reordering columns in the schema breaks or shifts these rows.
     */
    public void testInsertEquipmentData() {
        // The second value holds 1, 1, 2, 2, 3, 3 and 4 across the seven rows, so several
        // equipment rows share each of those values.
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO equipment_info VALUES (1, 1, 'a1', '新装', '三星', 2103, 'ss2203', '2016-05-06', '2018-05-06', '国美', 1);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO equipment_info VALUES (2, 1, 'a2', '换新', '海尔', 3602, 'aa2036', '2016-04-06', '2018-04-06', '大中电器', 1);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO equipment_info VALUES (3, 2, 'b1', '修过', '美的', 3602, 'aa3036', '2016-04-06', '2018-04-06', '苏宁', 1);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO equipment_info VALUES (4, 2, 'b2', '拆除', '苏泊尔', 3602, 'bd0336', '2016-04-06', '2018-04-06', '沃尔玛', 1);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO equipment_info VALUES (5, 3, 'c1', '返修', '格力', 3602, 'cd2201', '2016-04-06', '2018-04-06', '新玛特', 1);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO equipment_info VALUES (6, 3, 'c2', '换件', 'LG', 3602, 'bi0098', '2016-04-06', '2018-04-06', '京东', 1);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO equipment_info VALUES (7, 4, 'd2', '换件', '西门子', 3602, 'hh9802', '2016-04-06', '2018-04-06', '天猫', 1);");
    }

    /**
     * Seeds parts_info in the same positional form, with eight values per row, so it is tied to
     * the table's column order in the same way.
     */
    public void testInsertPartData() {
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO parts_info VALUES (1, 1, '扳手', 1, '2016-03-03', '2018-03-04', '国美', 1);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO parts_info VALUES (2, 2, '水龙头',2 , '2016-04-05', '2018-04-05', '苏宁', 1);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO parts_info VALUES (3, 3, '水龙头1',2 , '2016-04-05', '2018-04-05', '苏宁', 1);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO parts_info VALUES (4, 4, '水龙头2',2 , '2016-04-05', '2018-04-05', '苏宁', 1);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO parts_info VALUES (5, 5, '水龙头3',2 , '2016-04-05', '2018-04-05', '苏宁', 1);");

        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO parts_info VALUES (6, 6, '水龙头4',2 , '2016-04-05', '2018-04-05', '苏宁', 1);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO parts_info VALUES (7, 7, '水龙头',2 , '2016-04-05', '2018-04-05', '苏宁', 1);");
        // Rows 8 to 11 start the second value over at 1 to 4, so those values each appear on two
        // part rows.
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO parts_info VALUES (8, 1, '水龙头',2 , '2016-04-05', '2018-04-05', '苏宁', 1);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO parts_info VALUES (9, 2, '水龙头',2 , '2016-04-05', '2018-04-05', '苏宁', 1);");
        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO parts_info VALUES (10, 3, '水龙头',2 , '2016-04-05', '2018-04-05', '苏宁', 1);");

        dbOpenHelper.getWritableDatabase().execSQL("INSERT INTO parts_info VALUES (11, 4, '水龙头',2 , '2016-04-05', '2018-04-05', '苏宁', 1);");
    }


    /**
     * Loads hidden-danger orders from service1 and changes them in memory. The method makes no
     * assertion of its own, so it passes unless a call throws. The declared checked exceptions
     * propagate and fail the test.
     */
    public void testSecurityServiceItem() throws ParamsException, BusinessException, InstantiationException, IllegalAccessException {
        // The two integers go to the service as a list next to the arguments 1 and 0.
        List<Integer> securityCheckServiceItemList = new ArrayList<Integer>();
        securityCheckServiceItemList.add(356);
        securityCheckServiceItemList.add(357);
        // Counts the rows processed. The pre-increment below makes num reach 4 on the fourth
        // element.
        int num = 0;
        List<SvcHiddenDangerInfoOrderWithImages> infoOrderWithImages = service1.getHiddenDangerInfoWithImageList(1, securityCheckServiceItemList, 0);
        // A single image bean, pointing to work order 1, is built once and then reused.
        SvcHiddenDangerImageOrderExpandBean image = new SvcHiddenDangerImageOrderExpandBean();
        image.setImagePath("c://");
        image.setImageSummary("asdfasdf");
        image.setWorkOrderId(1);
        List<SvcHiddenDangerImageOrderExpandBean> imageList = new ArrayList<SvcHiddenDangerImageOrderExpandBean>();
        imageList.add(image);
        // Every returned element has to return a non-null getDangerInfo(), because both the log
        // call and the date updates call methods on it.
        for (SvcHiddenDangerInfoOrderWithImages infoOrder : infoOrderWithImages) {

            Log.i("infoOrderWithImages", "testSecurityServiceItem: " + infoOrder.getDangerInfo().getHiddenDangerType());
            // Only the fourth element gets an image list. If the service returns fewer than four
            // rows, no element gets one. By this point imageList holds the same image object
            // twice: it was added once before the loop and once here.
            if (++num == 4) {
                imageList.add(image);
                infoOrder.setImageList(imageList);
            }
            // Every element's find date is set to the current time. It is then read back and used
            // as the base for the limit-change date, so that date follows this run's clock and not
            // a date stored in the database.
            infoOrder.getDangerInfo().setFindDate(new Date(System.currentTimeMillis()));
            Date limitChangeDate = infoOrder.getDangerInfo().getFindDate();
            // DateUtils.getLimitChangeDate works out the limit-change date from the find date and
            // the value 6L. Each element gets its own result, taken from its own freshly set find
            // date.
            infoOrder.getDangerInfo().setLimitChangeDate(DateUtils.getLimitChangeDate(limitChangeDate, 6L));
        }

    }

}
