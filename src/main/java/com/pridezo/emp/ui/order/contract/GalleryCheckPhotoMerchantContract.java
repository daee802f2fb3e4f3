/*
 * Pairs a View that adds nothing to BaseView with a Presenter that declares all the behaviour. The
 * Presenter works on lists of EmpSecurityCheckImagePo: it loads them for an order work id and
 * photo type, updates and saves them, finds an image by path, checks size limits and uploads one
 * image by id and file path. It also handles AI image results through string-keyed maps.
 */
package com.pridezo.emp.ui.order.contract;

import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;
import com.pridezo.emp.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * GalleryCheckPhotoMerchantContract
 */
public interface GalleryCheckPhotoMerchantContract {
    interface View extends BaseView {
    }

    interface Presenter {
        List<EmpSecurityCheckImagePo> getData(String orderWorkId, List<String> imageBeanList, String photoType);
        List<EmpSecurityCheckImagePo> updateData(List<EmpSecurityCheckImagePo> imageBeanList);
        void saveImage(final List<EmpSecurityCheckImagePo> empSecurityCheckImagePoList);
        int getImagePathPosition(List<EmpSecurityCheckImagePo> data, String imagePath);
        void saveMeterPosition();
        /**
         * isImageSizeMax answers yes or no for a list, while getImageSizeMax and
         * getOtherImageSizeMax return int values for the same list type.
         */
        boolean isImageSizeMax(List<EmpSecurityCheckImagePo> data);

        void setData(int type, int meterPosition, final EmpSvcWorkOrderPo empSvcWorkOrderPo);
        void uploadImage(final String imageId, final String filePath);
        int getImageSizeMax(List<EmpSecurityCheckImagePo> empSecurityCheckImagePoList);
        int getOtherImageSizeMax(List<EmpSecurityCheckImagePo> empSecurityCheckImagePoList);
        void getAiImageResult(List<String> imageList);
        void addAiImage(Map<String,String> imageMap);
        boolean isOpenAiTableSteelGrade();
        Map<String,String> getAiImageId();

    }
}
