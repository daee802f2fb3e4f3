package com.pridezo.emp.base;

/**
 * Contract shared by activities and fragments. openprogress/closeprogress drive a separate
 * progress indicator, while showLoading/hideLoading toggle the in-page loading view.
 */
public interface BaseView {

    /**
     * 消息提示
     *
     * @param msg
     */
    void toast(String msg);

    /**
     * 显示默认消息提示
     */
    void openprogress();

    /**
     * 显示消息提示
     *
     * @param msg
     */
    void openprogress(String msg);

    /**
     * 关闭消息提示
     */
    void closeprogress();

    /**
     * 显示网络错误
     *
     * @param msg
     */
    void showError(String msg);

    /**
     * 隐藏网络错误
     */
    void hideError();

    /**
     * 页面加载错误提示（和openProgress()不同，这个是页面加载所需的网络错误提示）
     *
     * @param msg
     */
    void showNoSearchInfo(String msg);

    /**
     * 页面加载错误提示（和openProgress()不同，这个是页面加载所需的网络错误提示）
     *
     * @param resultId 错误类型id
     * @param msg      错误提示
     *
     */
    void showNoSearchInfo(int resultId, String msg);

    /**
     * 隐藏页面加载错误提示
     *
     */
    void hideNoSearchInfo();

    /**
     * 页面加载提示（和openProgress()不同，这个是页面加载所需的网络加载提示）
     *
     * @param msg
     *
     */
    void showLoading(String msg);

    /**
     * 页面加载提示（和openProgress()不同，这个是页面加载所需的网络加载提示）
     *
     * @param msg
     * @param isNewLoadingView
     *
     */
    void showLoading(String msg, boolean isNewLoadingView);

    /**
     * 隐藏页面加载提示
     *
     */
    void hideLoading();

    /**
     * 结束页面
     */
    void finishPage();


}
