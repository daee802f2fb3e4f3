package com.pridezo.lib.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具：one preferences file for the whole app, opened on the running
 * application's context.
 */
public class SpUtil {

    public static final String SP_NAME = "emp_share_data";

    /** materialSupplyModel value (stored per company id at login) for SCMS material supply */
    public static final int SUPPLY_MODEL_SCMS = 1;
    /** materialSupplyModel value for material not supplied by the gas company */
    public static final int SUPPLY_MODEL_NO_GAS = 2;

    private static SharedPreferences getSp() {
        Context context = ActivityThread.currentApplication();
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putShareData(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * "" when nothing is stored under the key.
     */
    public static String getShareData(String key) {
        return getSp().getString(key, "");
    }

    public static String getShareData(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putIntShareData(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static int getIntShareData(String key) {
        return getIntShareData(key, 0);
    }

    public static int getIntShareData(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void putLongShareData(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static long getLongShareData(String key) {
        return getLongShareData(key, 0L);
    }

    public static long getLongShareData(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    public static void putBooleanShareData(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanShareData(String key) {
        return getBooleanShareData(key, false);
    }

    public static boolean getBooleanShareData(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    /**
     * Whether the company (its id as text) takes material through SCMS: the login stores each
     * company's material supply model as an int preference under the company id.
     */
    public static boolean getScmsBool(String companyId) {
        return getIntShareData(companyId, 0) == SUPPLY_MODEL_SCMS;
    }

    public static boolean getScmsBool(int companyId) {
        return getScmsBool(String.valueOf(companyId));
    }

    /**
     * Whether the company's material is not supplied by the gas company (supply model 2).
     */
    public static boolean getNoGas(String companyId) {
        return getIntShareData(companyId, 0) == SUPPLY_MODEL_NO_GAS;
    }

    public static boolean getNoGas(int companyId) {
        return getNoGas(String.valueOf(companyId));
    }
}
