/*
 * Seeds a three-level equipment dictionary through ISysDictionaryService: one equipment type, ten
 * brands under it, and three models under each brand, for up to 41 addNewSysDict calls. Each
 * child's parentCode is the Integer id returned when its parent was added, so a parent must be
 * inserted before its children. Business and parameter exceptions are only printed.
 */
package com.pridezo.bussinesslogic.base.impl.test;

import android.test.AndroidTestCase;

import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.dataaccess.base.domain.EmpSysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;

import java.util.Date;

public class SysDictionaryServiceTest extends AndroidTestCase {

    ISysDictionaryService sysDictionaryService;

    @Override
    protected void setUp() throws Exception {
        super.setUp();

        // The service is rebuilt on the test context in setUp, so each test method gets its own
        // instance.
        sysDictionaryService = new SysDictionaryServiceImpl(getContext());
    }

    public void tes1tInit(){
        try {
            EmpSysDictionaryPo equipmentType = new EmpSysDictionaryPo();
            equipmentType.setDictName("测试设备类型");
            equipmentType.setDictCode("equipment_type_test");
            equipmentType.setDisplayIndex(1);
            equipmentType.setDictTypeKey(DictionaryType.TYPE_EQUIPMENT.toString());
            equipmentType.setUpdateTime(new Date());
            // This returned id becomes the parentCode of all ten brands below.
            Integer equipmentTypeId = sysDictionaryService.addNewSysDict(equipmentType);

            for (int i = 0; i < 10; i++) {
                EmpSysDictionaryPo equipmentBrand = new EmpSysDictionaryPo();
                equipmentBrand.setUpdateTime(new Date());
                equipmentBrand.setDictTypeKey(DictionaryType.TYPE_BRAND.toString());
                // The display index runs from 0 to 9 while the name and code suffix is i + 1, so
                // brand_test_1 has display index 0.
                equipmentBrand.setDisplayIndex(i);
                equipmentBrand.setDictName("测试品牌" + (i + 1));
                equipmentBrand.setDictCode("brand_test_" + (i + 1));
                equipmentBrand.setParentCode(equipmentTypeId);
                Integer equipmentBrandId = sysDictionaryService.addNewSysDict(equipmentBrand);

                for (int j = 0; j < 3; j++) {
                    EmpSysDictionaryPo equipmentModel = new EmpSysDictionaryPo();
                    equipmentModel.setDictTypeKey(DictionaryType.TYPE_MODEL.toString());
                    equipmentModel.setUpdateTime(new Date());
                    equipmentModel.setDisplayIndex(j);
                    // The codes model_test1 to model_test3 repeat under every brand, so only
                    // parentCode tells the thirty models apart.
                    equipmentModel.setDictCode("model_test" + (j + 1));
                    equipmentModel.setDictName("测试型号" + (j + 1));
                    equipmentModel.setParentCode(equipmentBrandId);
                    sysDictionaryService.addNewSysDict(equipmentModel);
                }
            }
        } catch (BusinessException e) {
            // A thrown exception ends the remaining inserts, and because it is only printed the
            // method does not report a failure.
            e.printStackTrace();
        } catch (ParamsException e) {
            e.printStackTrace();
        }
    }
}
