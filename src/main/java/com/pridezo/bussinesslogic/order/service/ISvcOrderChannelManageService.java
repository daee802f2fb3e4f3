package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.SvcOrderChannelManagePo;

import java.util.List;

/**
 * 段落标题 渠道信息 服务接口
 * 项 目 名 osmp-mobile
 *
 */
public interface ISvcOrderChannelManageService {

    /**
     * 获取渠道信息
     * @return list
     */
    List<SvcOrderChannelManagePo> findChannelList();
}
