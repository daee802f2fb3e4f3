/*
 * Declares two methods that each consume one string result.
 */
package com.pridezo.bussinesslogic.specialtask.service;

public interface SpecialTaskDownloadService {

    /**
     * 插入数据
     */
    boolean insertTaskDatabase(String result);

    void inserterMaster(String apiResult);
}
