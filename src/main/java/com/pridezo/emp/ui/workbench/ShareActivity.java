/*
 * Lets the user share a web page link to WeChat, either as a chat message or to Moments, from a
 * two-cell grid. The link, title, text and image URL come from the bundle. Missing title or text
 * get default strings. A thumbnail is loaded asynchronously into imgSj and, once loaded, scaled to
 * roughly 30 KB. With no image URL, or when loading fails, the launcher icon is used instead.
 * Tapping a cell builds a WXWebpageObject message for the chosen scene, sends it through the
 * WeChat open SDK and closes the screen. Any click reaching onClick also closes it.
 */
package com.pridezo.emp.ui.workbench;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.ImageUrlUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.rlAll)
    RelativeLayout rlCancel;

    @BindView(R.id.imgSj)
    ImageView imgSj;

    @BindView(R.id.gridView)
    GridView gridView;

    DisplayImageOptions options;

    private String shareImageUrl;
    private String shareUrl = "";
    private String shareTitle = "";
    private String shareText = "";
    /**
     * Thumbnail for the WeChat message, set either in initDatas or by the image-loading callbacks.
     */
    private Bitmap shareImage;

    /**
     * Parallel to name2: index i gives the icon and label of grid cell i, and share maps cell 0 to
     * chat and cell 1 to Moments.
     */
    private int[] image2 = {
            R.drawable.selector_weixin,
            R.drawable.selector_pyq
    };

    private String[] name2 = {
            "微信",
            "微信朋友圈"
    };

    private IWXAPI api;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Any of these may be null. Title and text get defaults in initDatas, but the URL is used
        // as received.
        shareUrl = bundle.getString("fxUrl");
        shareTitle = bundle.getString("fxTitle");
        shareText = bundle.getString("fxText");
        shareImageUrl = bundle.getString("fxImageUrl");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_share;
    }

    @Override
    protected View getLoadingTargetView() {
        // No loading overlay target on this screen.
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        options = ImageLoaderHelper.getInstance(mContext)
                .getDisplayOptions( mContext.getResources().getDrawable(R.mipmap.ic_launcher));
        // The api handle created here is what shareWechatType sends through.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        rlCancel.setOnClickListener(this);
        initDatas();
    }


    private void initDatas() {
        List<Map<String, Object>> meumList = new ArrayList<Map<String, Object>>();
        // The later setText with 发给 in this method replaces this title.
        tvTitle.setText("分享到");

        if (!TextUtils.isEmpty(shareImageUrl)) {
            // Loads asynchronously, so shareImage is set only when one of the callbacks below
            // runs.
            ImageLoader.getInstance().displayImage(ImageUrlUtil.getJzffImageUrl(shareImageUrl), imgSj, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // On a failed load the thumbnail falls back to the launcher icon, while imgSj
                    // keeps whatever the display options show.
                    shareImage = BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.ic_launcher);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // imageZoom returns the bitmap unchanged when its JPEG size is within 30 KB.
                    shareImage = imageZoom(loadedImage);//压缩到指定大小
                }
            });
        } else {
            // With no image URL the launcher icon is used directly, without scaling.
            shareImage = BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.ic_launcher);
        }
        tvTitle.setText("发给");
        shareTitle = (TextUtils.isEmpty(shareTitle)) ? "示例家居师傅端Title" : shareTitle;
        shareText = (TextUtils.isEmpty(shareText)) ? "示例家居师傅端Text" : shareText;


        // Builds one map per cell. Its keys must match the from-array given to SimpleAdapter
        // below.
        for (int i = 0; i < image2.length; i++) {
            final Map<String, Object> meumMap = new HashMap<String, Object>();
            meumMap.put("ItemImage", image2[i]);// 添加图像资源的ID
            meumMap.put("ItemText", name2[i]);// 按序号做ItemText
            meumList.add(meumMap);
        }
        // SimpleAdapter binds ItemImage to imageView1 and ItemText to textView1 in each item_share
        // cell.
        SimpleAdapter saItem = new SimpleAdapter(this,
                meumList,// 数据来源
                R.layout.item_share,// 条目布局
                new String[]{"ItemImage", "ItemText"},
                // 动态数组与ImageItem对应的子项
                new int[]{R.id.imageView1, R.id.textView1});
        gridView.setAdapter(saItem);// 添加并且显示
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                MethodInfo.onItemClickEnter(parent, position, ShareActivity.class);
                share(position);
                MethodInfo.onItemClickEnd();
            }
        });
    }


    /**
     * @param view 取消分享 返回
     */
    @Override
    public void onClick(View view) {
        // Only rlCancel is registered with this listener, so tapping it closes the screen.
        finish();
    }

    /**
     * typeStr 1 sends to a chat and 2 to Moments. Any other value leaves scene at the request's
     * default.
     */
    private void shareWechatType(int typeStr) {

        if (!ViewDataUtils.isWXAppInstalledAndSupported(this)) {
            //没有安装微信
            ToastAlone.showToast(this, "您还没有安装微信，请先安装微信再进行分享！", Toast.LENGTH_SHORT);
            // Without WeChat nothing is sent, but share still calls finish after this returns.
            return;
        }
        //初始化一个WXWebPageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        //用WXWebPageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareText;
        msg.setThumbImage(shareImage);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is used as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (typeStr == 1) {
            //分享给朋友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (typeStr == 2) {
            //分享到朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
        // The screen closes right after sending. share then calls finish again.
        finish();
    }


    /**
     * Grid position 0 means chat and 1 means Moments. Other positions do nothing.
     */
    private void share(int position) {
        switch (position) {
            case 0:
                //微信
                shareWechatType(1);
                finish();
                break;
            case 1:
                //微信朋友圈
                shareWechatType(2);
                finish();
                break;

            default:
                break;
        }
    }


    /**
     * 图片按比例大小压缩方法
     * @param bitMap
     * @return
     */
    private Bitmap imageZoom(Bitmap bitMap) {
        // A null bitmap, for example from a failed load, passes through as null.
        if (bitMap == null)
            return null;
        //设定获取的图片尺寸不能大于30kb,大于的话进行压缩
        double maxSize = 30.00;
        //将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //格式、质量、输出流
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Encodes at JPEG quality 100 only to measure the byte size.
        byte[] b = baos.toByteArray();
        //将字节换成KB
        double mid = b.length / 1024;
        //判断bitmap占用空间是否大于允许最大空间  如果大于则压缩：Xxx.KB
        if (mid > maxSize) {
            // The KB figure is an integer division, so 30 KB plus up to 1023 bytes still counts as
            // 30 and is not scaled. With 120 KB, i is 4, so width and height are divided by √4 =
            // 2; area falls to a quarter, about 30 KB.
            double i = mid / maxSize;
            //获取bitmap大小 是允许最大大小的多少倍
            bitMap = zoomImage(bitMap, bitMap.getWidth() / Math.sqrt(i),
                    bitMap.getHeight() / Math.sqrt(i));
        }
        return bitMap;
    }

    /**
     * 按照指定比例压缩图片
     * @param bgimage
     * @param newWidth
     * @param newHeight
     * @return
     */
    private Bitmap zoomImage(Bitmap bgimage, double newWidth,
                            double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Scale factors are target over current size, so for 800×600 with a target of 400×300 both
        // are 0.5.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering is on, and the matrix applies the scale over the whole source rectangle.
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }


}
