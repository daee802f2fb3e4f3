package com.pridezo.bussinesslogic.test.transaction;

import android.content.Context;

import com.pridezo.dataaccess.base.dao.BaseDao;

/**
 * BaseDao subclass that creates an 'info' table when it is constructed and writes rows into it,
 * some as separate statements and some inside an explicit transaction.
 */
public class TestDao extends BaseDao {


    public TestDao(Context context) {
        super(context);

        // Creating the table here lets insert() run right after construction, and IF NOT EXISTS
        // keeps repeated construction, as in TestDao2, from failing.
        getWritableDatabase().execSQL("create  TABLE IF NOT EXISTS 'info' (\n" +
                "\n" +
                "\tid integer auto_increament , \n" +
                "\tname varchar(50)\n" +
                ");");

    }

    /**
     * Writes nine rows named '1': five as separate statements, then four inside a transaction.
     * setTransactionSuccessful comes before endTransaction so that the four are committed; without
     * it endTransaction would roll them back.
     */
    void insert() {
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'1');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'1');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'1');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'1');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'1');");
        getWritableDatabase().beginTransaction();
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'1');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'1');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'1');");
        getWritableDatabase().execSQL("INSERT into 'info' values(null,'1');");
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();
    }
}
