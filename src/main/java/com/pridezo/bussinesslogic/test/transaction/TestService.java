/*
 * ITest service whose insert runs TestDao and then TestDao2. Because TestDao2 also calls its own
 * TestDao, one call writes 30 rows: 18 named '1' and 12 named '2'.
 */
package com.pridezo.bussinesslogic.test.transaction;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;

public class TestService extends BaseService implements ITest {

    private final TestDao testDao;
    private final TestDao2 testDao2;

    public TestService(Context context) {
        super(context);


        testDao = new TestDao(context);
        testDao2 = new TestDao2(context);

    }

    @Override
    public void insert() {
        testDao.insert();
        testDao2.insert();
    }

}
