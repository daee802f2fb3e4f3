package com.pridezo.emp.volley;

/**
 * 网络请求监听
 */
public interface RequestListener {

    /**
     * 此方法中result依据实际业务连接类型解析（数据异常）
     */
    void requestFail(String url, String result, int typeCode, String arg);

    /**
     * 请求结束 注意回调方法
     * 此方法中result依据实际业务连接类型解析
     */
    void requestSuccess(String url, String result, String arg);

}
