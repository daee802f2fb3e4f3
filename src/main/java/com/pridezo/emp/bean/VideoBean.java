package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * Description : 视频实体类
 *
 */
public class VideoBean implements Serializable {

    /**
     * 创建时间
     */
    public long screateTime;
    /**
     * 创建用户
     */
    public String createUser;
    /**
     * 视频管理主键
     */
    public String svcVideoManageId;
    /**
     * 视频分类
     */
    public String svcVideoClassifyId;
    /**
     * 视频名称
     */
    public String videoName;
    /**
     * 视频存储URL
     */
    public String videoUrl;
    /**
     * 更新用户
     */
    public String updateUser;
    /**
     * 视频封面图
     */
    public String coverPhoto;
    /**
     * 是否加密，1:是，2:否
     */
    public String encryptFlag;
    /**
     * 是否共享,1:是，2:否
     */
    public String shareFlag;
    /**
     * 收藏数,默认0
     */
    public String storeCount;
    /**
     * 浏览数 默认0
     */
    public String browseCount;
    /**
     * 视频加密密码
     */
    public String encryptPassword;
    /**
     * 视频备注
     */
    public String remark;
    /**
     * 视频绑定工单号
     */
    public String orderNo;
    /**
     * 优酷视频ID
     */
    public String youkuId;
    /**
     * 视频密码
     */
    public String videoPassword;
    /**
     * 上架状态：1：上架；2：下架
     */
    public String onlineStatus;
    /**
     * 删除状态 1:正常,9:删除
     */
    public String delFlag;
    /**
     * 更新时间
     */
    public long supdateTime;
}
