/*
 * Empty subclass of the JPush JCommonService with no behaviour of its own.
 */
package com.pridezo.emp.jpushmsg;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
}
