/*
 * Stores and retrieves verification images tied to a parent record through the relationCodeId
 * field. Lookups and deletions build a VerificationImagePo with only relationCodeId set and pass
 * it to VerificationImageDao as the query key.
 */
package com.pridezo.bussinesslogic.houseinfo.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.houseinfo.service.VerificationImageService;
import com.pridezo.dataaccess.basedata.dao.VerificationImageDao;
import com.pridezo.dataaccess.basedata.domain.VerificationImagePo;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 核验图片service实现
 */
public class VerificationImageServiceImpl extends BaseService implements VerificationImageService {

    private VerificationImageDao mVerificationImageDao;

    public VerificationImageServiceImpl(Context context) {
        super(context);
        mVerificationImageDao = new VerificationImageDao(context);
    }

    @Override
    public void addData(List<VerificationImagePo> imagePos) {
        // A null or empty list is ignored. Each image is added with its own DAO call, in list
        // order.
        if (imagePos != null && imagePos.size() > 0) {
            for (VerificationImagePo imagePo : imagePos) {
                mVerificationImageDao.add(imagePo);
            }
        }
    }

    @Override
    public void addData(List<VerificationImagePo> imagePos, String parentId) {
        if (imagePos != null && imagePos.size() > 0) {
            for (VerificationImagePo imagePo : imagePos) {
                // Each image's relationCodeId is overwritten with parentId, which changes the
                // caller's objects before they are stored.
                imagePo.setRelationCodeId(parentId);
                mVerificationImageDao.add(imagePo);
            }
        }
    }

    @Override
    public List<VerificationImagePo> findDataByParentId(String parentId) {
        // An empty or null parent id returns a new empty list without touching the DAO.
        if (TextUtils.isEmpty(parentId)) {
            return new ArrayList<>();
        }
        VerificationImagePo imagePo = new VerificationImagePo();
        imagePo.setRelationCodeId(parentId);
        return mVerificationImageDao.findData(imagePo);
    }

    @Override
    public void deleteByParentId(String parentId) {
        // An empty or null parent id does nothing, so no deletion is ever issued with an empty
        // key.
        if (TextUtils.isEmpty(parentId)) {
            return;
        }
        // Only relationCodeId is set on the probe object, so the DAO selects the rows to delete by
        // the parent id alone.
        VerificationImagePo imagePo = new VerificationImagePo();
        imagePo.setRelationCodeId(parentId);
        mVerificationImageDao.deleteData(imagePo);
    }
}
