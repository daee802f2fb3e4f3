package com.pridezo.emp.common.sync.listener;

/**
 * 一键下载监听器
 *
 */
public interface MultiDownloadListener {
    /**
     * 成功
     */
    void success();

    /**
     * 失败
     */
    void failure();
}
