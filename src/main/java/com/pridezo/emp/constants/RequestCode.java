/*
 * Six distinct consecutive integer codes, 10000 through 10005, so any two can be told apart by
 * value.
 */
package com.pridezo.emp.constants;

public class RequestCode {
    public static final int RC_FILTER = 10000;
    public static final int RC_BUILD = 10001;
    public static final int RC_UINT = 10002;
    public static final int RC_NUMBER = 10003;
    public static final int RC_ALL = 10004;
    public static final int RC_ALL_LIKE = 10005;

}
