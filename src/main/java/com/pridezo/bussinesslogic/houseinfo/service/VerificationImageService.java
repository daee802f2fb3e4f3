/*
 * Declares bulk adding of VerificationImagePo records, with or without a user id, and reading or
 * deleting them by parent id.
 */
package com.pridezo.bussinesslogic.houseinfo.service;

import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;

import java.util.List;

/**
 * @desc 设备检测图片上传接口
 */
public interface VerificationImageService {

    void addData(List<VerificationImagePo> verificationImagePos);

    void addData(List<VerificationImagePo> verificationImagePos, String userId);

    List<VerificationImagePo> findDataByParentId(String parentId);

    void deleteByParentId(String parentId);
}
