package com.pridezo.bussinesslogic.utils;

/**
 * The business layer's name for the data layer's string helper; the methods are those of
 * com.pridezo.dataaccess.util.StringUtils.
 */
public class StringUtils extends com.pridezo.dataaccess.util.StringUtils {
}
