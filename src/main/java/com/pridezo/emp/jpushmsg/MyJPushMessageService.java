/*
 * Empty subclass of the JPush JPushMessageService; it inherits all behaviour unchanged.
 */
package com.pridezo.emp.jpushmsg;

import cn.jpush.android.service.JPushMessageService;

public class MyJPushMessageService extends JPushMessageService {
}
