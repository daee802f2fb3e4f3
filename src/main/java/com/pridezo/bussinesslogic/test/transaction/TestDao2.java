package com.pridezo.bussinesslogic.test.transaction;

import android.content.Context;

import com.pridezo.dataaccess.base.dao.BaseDao;

/**
 * Wraps its own TestDao and writes after it into the same 'info' table. One insert call first adds
 * TestDao's nine '1' rows, then twelve '2' rows: seven as separate statements and five in a
 * committed transaction.
 */
public class TestDao2 extends BaseDao {

    TestDao dao;

    public TestDao2(Context context) {
        super(context);
        // Constructing the TestDao also creates the 'info' table, which the '2' inserts below
        // depend on.
        dao = new TestDao(context);
    }

    void insert() {
        // The '1' rows are written first, before any '2' row.
        dao.insert();

        getWritableDatabase().execSQL("INSERT into 'info' values(null,'2');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'2');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'2');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'2');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'2');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'2');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'2');");
        // The five rows that follow are kept only because setTransactionSuccessful is called
        // before endTransaction.
        getWritableDatabase().beginTransaction();
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'2');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'2');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'2');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'2');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'2');");
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();
    }

}
