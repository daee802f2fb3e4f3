// Stand-in for the key-device SDK's table helper over the SQLite database dev.db.
package com.mividex.transmit.ext;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class CoreDBService {
    private final SQLiteOpenHelper helper;

    protected CoreDBService(Context context) {
        helper = new SQLiteOpenHelper(context, "dev.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String sql : getCreateSQLs()) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public abstract String getTableName();

    public abstract String getIDColumn();

    public abstract String[] getColumns();

    public abstract String[] getCreateSQLs();

    public abstract String[] getAllTableNames();

    public static ContentValues copyFrom(DataWrapper wrapper) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Object> e : wrapper.values.entrySet()) {
            values.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        return values;
    }

    public List query(String selection, String[] args) {
        return query(false, selection, args, null, null, null);
    }

    public List query(boolean distinct, String selection, String[] args, String groupBy, String having, String orderBy) {
        List rows = new ArrayList();
        try (Cursor c = helper.getReadableDatabase().query(distinct, getTableName(), getColumns(), selection, args,
                groupBy, having, orderBy, null)) {
            while (c.moveToNext()) {
                DataWrapper row = new DataWrapper();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.setObject(c.getColumnName(i), c.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    public DataWrapper querySingle(String selection, String[] args) {
        List rows = query(selection, args);
        return rows.isEmpty() ? null : (DataWrapper) rows.get(0);
    }

    public long insert(ContentValues values) {
        return helper.getWritableDatabase().insert(getTableName(), null, values);
    }

    public int update(ContentValues values, String where, String[] args) {
        return helper.getWritableDatabase().update(getTableName(), values, where, args);
    }

    public int delete(String where, String[] args) {
        return helper.getWritableDatabase().delete(getTableName(), where, args);
    }
}
