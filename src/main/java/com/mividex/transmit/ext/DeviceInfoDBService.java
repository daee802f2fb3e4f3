/*
 * Keeps device records in one SQLite table and builds on CoreDBService's generic query, insert,
 * update and delete helpers. The overridden hooks supply the table name, id column, column list
 * and create statement. The added methods look up rows by the address column for upsert, delete
 * and single lookup. Each upsert stamps the current time into the date column, and
 * getLastDeviceInfo sorts on that column to find the most recently written device.
 */
package com.mividex.transmit.ext;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

public class DeviceInfoDBService extends CoreDBService {
    public static final String TAG = "DeviceInfoDBService";

    public static final String DATABASE_NAME = "dev.db";
    public static final String TABLE_NAME = "t_device_info";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_MEDIA_ID = "media_id";
    public static final String COLUMN_AUTH_CODE = "auth_code";
    public static final String COLUMN_ADDRESS = "adress";
    public static final String COLUMN_ALIAS = "alias";
    public static final String COLUMN_DATE = "recorde_date";

    public DeviceInfoDBService(Context context) {
        super(context);
    }

    public List listAll() {
        return query(null, null);
    }

    /**
     * An address key is required; without it nothing is written and false is returned. If no row
     * has that address, the values are inserted and success means the returned id is above -1.
     * Otherwise every row with that address is updated and success means at least one row changed.
     */
    public boolean insertOrUpdateDeviceInfo(ContentValues value) {
        if (value.containsKey(COLUMN_ADDRESS)) {
            // Changes the caller's ContentValues: a millisecond timestamp is put into them, so
            // both the insert and the update refresh the date.
            value.put(COLUMN_DATE, System.currentTimeMillis());
            if (querySingle(COLUMN_ADDRESS + "=?", new String[]{value.getAsString(COLUMN_ADDRESS)}) == null)
                return insert(value) > -1;
            else
                return update(value, COLUMN_ADDRESS + "=?", new String[]{value.getAsString(COLUMN_ADDRESS)}) > 0;
        }
        return false;
    }

    public boolean deleteDeviceInfo(ContentValues value) {
        // Because of the short-circuit, delete runs only when the address key is present; the
        // result is true only if at least one row was removed.
        return value.containsKey(COLUMN_ADDRESS) && delete(COLUMN_ADDRESS + "=?", new String[]{value.getAsString(COLUMN_ADDRESS)}) > 0;
    }

    public DataWrapper getDeviceInfo(String address) {
        return querySingle(COLUMN_ADDRESS + "=?", new String[]{address});
    }

    public DataWrapper getLastDeviceInfo() {
        // Rows are sorted newest-first by the millisecond timestamp, so the first element is the
        // latest insert or update. A null or empty list gives null.
        List list = query(false, null, null, null, null, COLUMN_DATE + " desc");
        if (list != null && list.size() > 0) {
            return (DataWrapper) list.get(0);
        }
        return null;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getIDColumn() {
        return COLUMN_ID;
    }

    @Override
    public String[] getColumns() {
        return new String[]{COLUMN_ID, COLUMN_MEDIA_ID, COLUMN_AUTH_CODE, COLUMN_DATE, COLUMN_ADDRESS, COLUMN_ALIAS};
    }

    @Override
    public String[] getCreateSQLs() {
        // Media id is required, auth code defaults to an empty string and the date is stored as
        // integer milliseconds. Address has no unique constraint, so one row per address depends
        // on the lookup in insertOrUpdateDeviceInfo.
        String SQL_CREATE = String.format("create table if not exists %s(%s integer primary key autoincrement,"
                        + "%s text not null,"
                        + "%s text default '',"
                        + "%s integer,"
                        + "%s text,"
                        + "%s text)",
                getTableName(),
                COLUMN_ID,
                COLUMN_MEDIA_ID,
                COLUMN_AUTH_CODE,
                COLUMN_DATE,
                COLUMN_ADDRESS,
                COLUMN_ALIAS);
        return new String[]{SQL_CREATE};
    }

    @Override
    public String[] getAllTableNames() {
        return new String[]{TABLE_NAME};
    }
}
