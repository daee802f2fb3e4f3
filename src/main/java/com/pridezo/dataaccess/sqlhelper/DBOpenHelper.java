/*
 * Creates and migrates the app's SQLite database from SQL scripts stored as app assets. A new
 * database runs one creation script, while an older one runs upgrade scripts chosen by its stored
 * version. Both paths go through executeAssetsSQL, which opens a script through the context kept
 * by the constructor and runs it statement by statement.
 */
package com.pridezo.dataaccess.sqlhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 数据库信息
 */
public class DBOpenHelper extends SQLiteOpenHelper {
    private Context mContext;

    public DBOpenHelper(Context context) {
        // Raising the version above 124 triggers onUpgrade on installed databases. That upgrade
        // then also needs a case for 124, placed ahead of the final break.
        super(context, "ennew.db", null, 124);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database does not exist yet, so crebas.sql alone must build the
        // current schema; the upgrade scripts are not replayed here.
        executeAssetsSQL(db, "crebas.sql");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The cases have no break, so control enters at the stored version and falls through every
        // later case. For example, oldVersion 121 runs upgrade_20241125, upgrade_20241209 and then
        // upgrade_20241127, and stops at the break. A version that is not listed, such as 100,
        // runs nothing.
        switch (oldVersion) {
            case 101: {
                executeAssetsSQL(db, "upgrade_20231008.sql");
            }
            case 102: {
                executeAssetsSQL(db, "upgrade_20231102.sql");
                executeAssetsSQL(db, "upgrade_20231106.sql");
                executeAssetsSQL(db, "upgrade_20231104.sql");
                executeAssetsSQL(db, "upgrade_20231103.sql");
            }
            case 103: {
                executeAssetsSQL(db, "upgrade_20231113.sql");
                executeAssetsSQL(db, "upgrade_20231122.sql");
            }
            case 104: {
                executeAssetsSQL(db, "upgrade_20231127.sql");
            }
            case 105: {
                executeAssetsSQL(db, "upgrade_20231219.sql");
            }
            case 106:{
                executeAssetsSQL(db, "upgrade_20240112.sql");
            }
            case 107:{
                executeAssetsSQL(db, "upgrade_20240116.sql");
            }
            case 108: {
                // Within a case, scripts run in the listed order, which is not the date order of
                // their names.
                executeAssetsSQL(db, "upgrade_20240301.sql");
                executeAssetsSQL(db, "upgrade_20240321.sql");
                executeAssetsSQL(db, "upgrade_20240320.sql");
            }
            case 109: {
                executeAssetsSQL(db, "upgrade_20240508.sql");
                executeAssetsSQL(db, "upgrade_20240415.sql");
            }
            case 110: {
                executeAssetsSQL(db, "upgrade_20240522.sql");
            }
            case 111: {
                executeAssetsSQL(db, "upgrade_20240604.sql");
            }
            case 112: {
                executeAssetsSQL(db, "upgrade_20240624.sql");
                executeAssetsSQL(db, "upgrade_20240708.sql");
                executeAssetsSQL(db, "upgrade_20240704.sql");
            }
            case 113: {
                executeAssetsSQL(db, "upgrade_20240702.sql");
            }
            case 114: {
                executeAssetsSQL(db, "upgrade_20240902.sql");
            }
            case 115: {
                executeAssetsSQL(db, "upgrade_20240905.sql");
            }
            case 116: {
                executeAssetsSQL(db, "upgrade_20240913.sql");
            }
            case 117: {
                executeAssetsSQL(db, "upgrade_20240919.sql");
                executeAssetsSQL(db, "upgrade_20240828.sql");
                executeAssetsSQL(db, "upgrade_20240816.sql");
            }
            case 118: {
                executeAssetsSQL(db, "upgrade_20241017_2.sql");
                executeAssetsSQL(db, "upgrade_20241012.sql");
            }
            case 119: {
                executeAssetsSQL(db, "upgrade_20241017.sql");
            }
            case 120: {
                executeAssetsSQL(db, "upgrade_20241101.sql");
            }
            case 121: {
                executeAssetsSQL(db, "upgrade_20241125.sql");
            }
            case 122: {
                executeAssetsSQL(db, "upgrade_20241209.sql");
            }

            case 123: {
                executeAssetsSQL(db, "upgrade_20241127.sql");
            }
            // This break belongs to case 123 and ends the fall-through chain, so new cases go
            // above it.
            break;
            default:
                break;
        }

    }

    /**
     * 执行assets里面的sql文件
     */
    public void executeAssetsSQL(SQLiteDatabase db, String schemaName) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(mContext.getAssets().open(schemaName)));
            String line;
            String buffer = "";
            while ((line = in.readLine()) != null) {
                // Lines are joined with no separator, so a statement may span several lines and
                // ends only at a semicolon.
                buffer += line;
            }
            // Each piece between semicolons is run as its own statement, in file order.
            for (String sql : buffer.split(";")) {
                SQLiteInstrumentation.execSQL(db,sql);
            }
        } catch (IOException e) {
            Log.e("db-error", e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("db-error", e.toString());
                }
            }
        }
    }
}
