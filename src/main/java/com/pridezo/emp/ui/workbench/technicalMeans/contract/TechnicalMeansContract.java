/*
 * Pairs the technical-measure screen with its presenter. The presenter loads the label and
 * displacement dictionary and returns it through setLableAndDisplacemtnData. It compresses each
 * photo and reports it through setImage. It turns selected dictionary indices into display text or
 * id strings, and submits photos, the chosen measure and the linked records.
 */
package com.pridezo.emp.ui.workbench.technicalMeans.contract;

import com.pridezo.dataaccess.base.domain.EmpSysDictionaryPo;
import com.pridezo.dataaccess.specialtask.domain.SvcVisitWithoutTechnicalConfigBean;
import com.pridezo.emp.base.BaseView;
import com.pridezo.emp.bean.MasterDataSelectBean;

import java.util.List;
import java.util.Map;

public class TechnicalMeansContract {
    public interface View extends BaseView {
        void setLableAndDisplacemtnData(List<EmpSysDictionaryPo> dicLabels);
        void setImage(String path);
    }

    public interface Present {
        void getLableAndDisplacemtnData();//获取标签和位移数据
        List<SvcVisitWithoutTechnicalConfigBean> getTechnicalConfigsBean();//获取技术措施
        void handleImag(String imagPath);
        // 标签和位移格式化显示
        String getLableAndDisplacementShowDate(List<Integer> date);
        //标签和位移格式化ids 传给后台详情
        String getLableAndDisplacementIds(List<Integer> selectList);
        //获取标签和位移数据
        List<EmpSysDictionaryPo> getLableAndDisplacement();

        /**
         * The presenter's implementation needs every imageList path to have gone through
         * handleImag first, and expects masterData to be the adapter's selection map, whose values
         * supply the house ids.
         */
        void submit(List<String> imageList, int technicalMeansPosition, Map<String, MasterDataSelectBean> masterData);
    }
}
