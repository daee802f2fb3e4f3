/*
 * Drives the technical-measure screen. It loads the label and displacement dictionary over HTTP
 * and compresses photos with a watermark on a pool thread. It then uploads the compressed files
 * and submits the chosen measure with the image summaries and linked house ids. Both HTTP calls
 * report back to the same requestSuccess and requestFail, which tell them apart by URL. The calls
 * must come in order: getTechnicalConfigsBean before submit, and handleImag for each photo before
 * submit, since submit and requestSubmit read the state these fill.
 */
package com.pridezo.emp.ui.workbench.technicalMeans.persenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.basedata.impl.VisitWhitoutTechnicalConfigServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.VisitWhitoutTechnicalConfigService;
import com.pridezo.dataaccess.base.domain.EmpSysDictionaryPo;
import com.pridezo.dataaccess.specialtask.domain.SvcVisitWithoutTechnicalConfigBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.bean.MasterDataSelectBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.common.sync.UploadOrderAllImage;
import com.pridezo.emp.ui.workbench.technicalMeans.contract.TechnicalMeansContract;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.FileUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TechnicalMeansPresent implements TechnicalMeansContract.Present, RequestListener {
    private Context mContext;
    private TechnicalMeansContract.View mView;
    /**
     * Keyed by the original photo path, each value holds "path" (the compressed file) and
     * "summary" (its id). It is written from a pool thread and read on the UI thread during
     * submit.
     */
    private Map<String, Map<String, String>> mImageData = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());//图片压缩后路径
    /**
     * Empty until getTechnicalConfigsBean runs, and requestSubmit indexes into it by the chosen
     * position.
     */
    private List<SvcVisitWithoutTechnicalConfigBean> mBeans = new ArrayList<>();//技术措施数据
    /**
     * Replaced when the dictionary response arrives, and the index lists given to the two
     * formatting methods are positions in this list.
     */
    private List<EmpSysDictionaryPo> mLabelAndDisplacements=new ArrayList<>();//标签和位移数据
    private VisitWhitoutTechnicalConfigService visitWhitoutTechnicalConfigService;
    public TechnicalMeansPresent(Context context, TechnicalMeansContract.View view){
        mContext=context;
        mView=view;
        visitWhitoutTechnicalConfigService= (VisitWhitoutTechnicalConfigService) ServiceFactory.getService(VisitWhitoutTechnicalConfigServiceImpl.class);
    }
    @Override
    public void getLableAndDisplacemtnData() {
        // The reply arrives in requestSuccess or requestFail, and only a success fills the
        // dictionary.
        HttpRequestHelper.getInstance().basicdataGetPersonalPlanState("https://api.example/v1/basicdata/getPersonalPlanState"
                ,(Activity)mContext,mContext.getClass().getName(),this);
    }

    @Override
    public List<SvcVisitWithoutTechnicalConfigBean> getTechnicalConfigsBean() {
        mBeans=visitWhitoutTechnicalConfigService.findTechnicalConfigsBean();
        return mBeans;
    }
    @Override
    public void handleImag(final String imagPath) {
        // Compression runs off the UI thread, and only the final setImage call is posted back to
        // it.
        ThreadManager.getThreadProxyPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    WatermarkBean watermarkBean=new WatermarkBean();
                    watermarkBean.address="";
                    watermarkBean.name="";
                    watermarkBean.time= DateUtil.getCurrentTime();
                    watermarkBean.longitude= BaseApplication.longitude;
                    watermarkBean.latitude=BaseApplication.latitude;
                    String newPath = PictureUtil.getCompressPath(imagPath, "0", watermarkBean, 4000);
                    String mPictureSummary = ImageFileIdUtil.getSummaryByPath(newPath);
                    Map<String,String> data=new HashMap<>();
                    data.put("path",newPath);
                    data.put("summary",mPictureSummary);
                    // The entry is stored before setImage is posted, so a photo the view shows can
                    // already be found by submit.
                    mImageData.put(imagPath,data);
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.setImage(imagPath);
                        }
                    });
                }catch (Exception e){
                    // compression failed: the image is not shown
                }
            }
        });
    }

    @Override
    public String getLableAndDisplacementShowDate(List<Integer> date) {
        String showDate = "";
        // Null or empty input yields "".
        if (date == null || date.size() == 0) {
            return showDate;
        } else {
            for (Integer value : date) {
                if (!TextUtils.isEmpty(showDate)) {
                    // Names are joined with "、", so indices [0, 2] over names A, B, C give "A、C".
                    // An index outside the list throws IndexOutOfBoundsException.
                    showDate = showDate + "、";
                }
                showDate = showDate + mLabelAndDisplacements.get(value).getDictName();
            }
        }
        return showDate;
    }

    @Override
    public String getLableAndDisplacementIds(List<Integer> selectList) {
        // Unlike the display method there is no null check, so selectList must be non-null.
        // Indices [1, 0] over dict ids 5 and 7 give "7,5", and an empty list gives "".
        String ids="";
        for (Integer value : selectList) {
            if (!TextUtils.isEmpty(ids)) {
                ids = ids + ",";
            }
            ids=ids + mLabelAndDisplacements.get(value).getDictId();
        }
        return ids;
    }

    @Override
    public List<EmpSysDictionaryPo> getLableAndDisplacement() {
        return mLabelAndDisplacements;
    }

    @Override
    public void submit(List<String> imageList, final int technicalMeansPosition, final Map<String, MasterDataSelectBean> masterData) {
        // The progress indicator opened here is closed by the upload fail callback, or later by
        // requestSuccess or requestFail.
        mView.openprogress();
        final List<String> list=new ArrayList<>();
        List<FileUtil.FileBean> imaglist=new ArrayList<>();
        for (String path:imageList){
            // A path not in mImageData throws NullPointerException. Each summary saved by
            // handleImag is sent to the server whether or not its file still exists.
            list.add(mImageData.get(path).get("summary"));
            String summary = "";
            // The summary is worked out again from the file, and only files still on disk are
            // queued for upload.
            if (new File(mImageData.get(path).get("path")).exists()) {
                summary = ImageFileIdUtil.getSummaryByPath(mImageData.get(path).get("path"));
            }
            if (!TextUtils.isEmpty(summary)){
                imaglist.add(new FileUtil.FileBean(summary,new File(mImageData.get(path).get("path"))));
            }
        }
        UploadOrderAllImage uploadOrderAllImage=new UploadOrderAllImage();
        uploadOrderAllImage.aliOssUpload(null, new UploadOrderAllImage.UploadImgListener() {
            @Override
            public void success() {
                // The form is submitted only after the upload succeeds, using the summaries
                // gathered before the upload.
                requestSubmit(list,technicalMeansPosition,masterData);
            }

            @Override
            public void fail() {
                mView.closeprogress();
                mView.toast("提交失败");
            }
        },imaglist);
    }

    /**
     * 提交
     * @param imagSummarys 上传过的图片summarys
     * @param technicalMeansPosition 选择的技术措施position
     * @param masterData 关联的数据
     */
    private void requestSubmit(List<String> imagSummarys, int technicalMeansPosition, Map<String, MasterDataSelectBean> masterData) {
        // An index outside mBeans, including any index while getTechnicalConfigsBean has not run,
        // throws IndexOutOfBoundsException.
        String technicalsName=mBeans.get(technicalMeansPosition).getMeansName();
        String iamgeIds="";
        for (String iamgeId:imagSummarys){
            if (!TextUtils.isEmpty(iamgeIds)){
                iamgeIds+=",";
            }
            iamgeIds+=iamgeId;
        }
        List<Object> housePropertyIds=new ArrayList<>();
        // The house id is taken from each selected record. A house linked in two states is two map
        // entries, so its id appears twice.
        for (MasterDataSelectBean data:masterData.values()){
            housePropertyIds.add(data.getHousePropertyId());
        }
        HttpRequestHelper.getInstance().submitTechnicalMeans(
                "https://api.example/v1/submitTechnicalMeans",
                (Activity) mContext, mContext.getClass().getName(), technicalsName,iamgeIds, JsonUtils.toJson(housePropertyIds), this);

    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        // Progress is closed for both requests, including the dictionary load, which never opened
        // it.
        mView.closeprogress();
        if ("https://api.example/v1/basicdata/getPersonalPlanState".equals(url)){
            mLabelAndDisplacements=JsonUtils.json2List(json,EmpSysDictionaryPo.class);
            mView.setLableAndDisplacemtnData(mLabelAndDisplacements);
        }else if ("https://api.example/v1/submitTechnicalMeans".equals(url)){
            mView.toast(msg);
            // A successful submit shows the server message and closes the screen.
            mView.finishPage();
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        mView.closeprogress();
        mView.toast(msg);
    }
}
