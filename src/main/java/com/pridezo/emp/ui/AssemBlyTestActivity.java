/*
 * Builds a demonstration screen: it fills custom assembly and table widgets with sample values and
 * wires their taps to dialogs, toasts, an image viewer and the camera. Taking a photo for the
 * editable image list happens in two steps. First, toCamer stores the target file path in imgPath
 * and launches the system camera with request code 10026. Then onActivityResult appends that
 * stored path, but only on RESULT_OK. Deletions and retakes reported back as events arrive in
 * hasEventComming, which edits the same editable list by position.
 */
package com.pridezo.emp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ImageViewBean;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.camera.ui.CameraActivity;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.ButtonView2;
import com.pridezo.emp.widgets.assembly.ButtonView3;
import com.pridezo.emp.widgets.assembly.EditTextView;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.emp.widgets.assembly.NoticeView;
import com.pridezo.emp.widgets.assembly.NumberSelectView;
import com.pridezo.emp.widgets.table.TableView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.PermissionUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AssemBlyTestActivity extends BaseActivity {
    /**
     * ButterKnife assigns each annotated field from the view with that id in activity_assembly;
     * initViewsAndEvents uses them all, so binding must be done before it runs.
     */
    @BindView(R.id.buttonview1_1)
    ButtonView1 buttonview1_1;
    @BindView(R.id.buttonview1_1_no)
    ButtonView1 buttonview1_1_no;
    @BindView(R.id.buttonview1_2)
    ButtonView1 buttonview1_2;
    @BindView(R.id.buttonview1_2_no)
    ButtonView1 buttonview1_2_no;
    @BindView(R.id.buttonview2_1)
    ButtonView2 buttonview2_1;
    @BindView(R.id.buttonview2_1_no)
    ButtonView2 buttonview2_1_no;
    @BindView(R.id.buttonview2_2_no)
    ButtonView2 buttonview2_2_no;
    @BindView(R.id.buttonview3)
    ButtonView3 buttonview3;
    @BindView(R.id.editTextView)
    EditTextView editTextView;
    @BindView(R.id.notice_view)
    NoticeView notice_view;
    @BindView(R.id.notice_view_delete)
    NoticeView notice_view_delete;
    @BindView(R.id.notice_view_center)
    NoticeView notice_view_center;
    @BindView(R.id.llayout_label_1)
    LinearLayout llayout_label_1;
    @BindView(R.id.llayout_label_2)
    LinearLayout llayout_label_2;
    @BindView(R.id.buttonview_camera)
    ButtonView1 buttonview_camera;
    @BindView(R.id.numberSelectView1)
    NumberSelectView numberSelectView1;
    @BindView(R.id.numberSelectView2)
    NumberSelectView numberSelectView2;
    @BindView(R.id.numberSelectView3)
    NumberSelectView numberSelectView3;
    @BindView(R.id.numberSelectView4)
    NumberSelectView numberSelectView4;
    @BindView(R.id.numberSelectView5)
    NumberSelectView numberSelectView5;
    @BindView(R.id.tableview)
    TableView tableview;
    @BindView(R.id.tableview2)
    TableView tableview2;
    @BindView(R.id.imageListViewEdit)
    ImageListView imageListViewEdit;
    @BindView(R.id.imageListView)
    ImageListView imageListView;
    /**
     * One instance is kept so the request code set in toCamer stays on the same object that builds
     * the file path and launches the camera.
     */
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    /**
     * Holds the path of the photo being taken, joined in toCamer. It starts empty, and
     * onActivityResult adds whatever value it holds at that time.
     */
    private String imgPath = "";

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain every id bound above.
        return R.layout.activity_assembly;
    }

    @Override
    protected boolean needsBindEventBus() {
        // Returning true opts the screen into event bus binding; hasEventComming depends on this
        // to receive the delete and retake events.
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        //选择输入
        numberSelectView2.setNumberData(new BigDecimal(1));
        // numberSelectView1 gets no value, and the others are seeded with 1, 999 and 999999 to
        // show short and long numbers in the same widget.
        numberSelectView3.setNumberData(new BigDecimal(999));
        numberSelectView4.setNumberData(new BigDecimal(999999));
        numberSelectView5.setNumberData(new BigDecimal(1));
        // setState(false) is called only after the fifth view's value is set, so it shows the
        // value 1 in that state.
        numberSelectView5.setState(false);
        //编辑输入
        editTextView.setDefaultText("多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动" +
                "多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动" +
                "多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动" +
                "多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动" +
                "多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动" +
                "多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动" +
                "多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动多内容滑动");
        // In the editable list, the camera slot starts the photo flow and an item click opens the
        // viewer. delete does nothing here, because removals come back as IMAGE_CODE_DELETE events
        // handled in hasEventComming.
        imageListViewEdit.setListener(new ImageListView.ImageListViewListener() {
            @Override
            public void camera(int index) {
                toCamer();

            }

            @Override
            public void onItemClick(int index) {
                Bundle bundle = new Bundle();
                // The keys image_index, isSee and image_urls must match what ImageViewActivity
                // reads, so renaming one here needs the same change on the reading side.
                bundle.putInt("image_index", index);
                bundle.putBoolean("isSee", false);
                // Copying into a new ArrayList makes the Serializable cast succeed whatever list
                // type getImageData returns, since ArrayList implements Serializable.
                List list = new ArrayList<>();
                list.addAll(imageListViewEdit.getImageData());
                bundle.putSerializable("image_urls", (Serializable) list);
                readyGo(ImageViewActivity.class, bundle);
            }

            @Override
            public void delete(int position) {

            }
        });
        //图片展示
        imageListView.setListener(new ImageListView.ImageListViewListener() {

            // The read-only list opens the same viewer with the same keys. Its camera and delete
            // callbacks are left empty.
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("image_index", position);
                bundle.putBoolean("isSee", false);
                List list = new ArrayList<>();
                list.addAll(imageListView.getImageData());
                bundle.putSerializable("image_urls", (Serializable) list);
                readyGo(ImageViewActivity.class, bundle);
            }

            @Override
            public void camera(int position) {

            }

            @Override
            public void delete(int position) {

            }
        });
        // Twelve identical entries become the image data of the read-only list.
        List<String> urls=new ArrayList<>();
        urls.add("1");
        urls.add("1");
        urls.add("1");
        urls.add("1");
        urls.add("1");
        urls.add("1");
        urls.add("1");
        urls.add("1");
        urls.add("1");
        urls.add("1");
        urls.add("1");
        urls.add("1");
        imageListView.setImageData(urls);
        buttonview_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity, so it must be an Activity instance here.
                // CameraActivity is opened only from agreed(), after the permission request
                // reports consent.
                PermissionUtil.requestCameraPermissions((Activity) mContext,
                        new PermissionUtil.RequestCameraListener() {
                            @Override
                            public void agreed() {
                                // The double-tap guard runs after permission is granted. If
                                // isFastDoubleClick reports a quick repeat, the method returns
                                // without starting a second CameraActivity.
                                if (ClickUtil.isFastDoubleClick()) {
                                    return;
                                }
                                readyGo(CameraActivity.class);
                            }
                        });
            }
        });
        List<String> data = new ArrayList<>();
        // The loop runs for i from 0 to 4 and produces the five rows 数据0 through 数据4. The second
        // loop below produces ten rows, 数据0 through 数据9, so the two tables show different heights.
        for (int i = 0; i < 5; i++) {
            data.add("数据" + i);
        }
        tableview.setData(data);
        //只能点击一行
        tableview.setDoubleClick(false);
        List<String> data2 = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data2.add("数据" + i);
        }
        tableview2.setData(data2);
        // The single-row setting is applied to the second table as well.
        tableview2.setDoubleClick(false);

        //按钮
        buttonview1_2_no.setButtonState(false);
        // ButtonView1 is switched with setButtonState, while ButtonView2 uses setButtonAllState.
        // Each call is made once after binding and is not changed later.
        buttonview2_2_no.setButtonAllState(false);
        buttonview1_1_no.setButtonState(false);
        // Opens a one-button dialog with a title and message; confirming shows a toast.
        buttonview1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogViewUtils.showDialog1Button1(mContext, "提示", "标签1—按钮1", new BaseDialog.BaseDialog1Listener() {
                    @Override
                    public void centerOnclick() {
                        ToastAlone.toast(mContext, "点击确定");
                    }
                });
            }
        });
        // Opens a two-button dialog in which each side shows its own toast.
        buttonview1_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogViewUtils.showDialog1Button2(mContext, "提示", "弹框2", new BaseDialog.BaseDialog2Listener() {
                    @Override
                    public void leftOnclick() {
                        ToastAlone.toast(mContext, "点击左边");
                    }

                    @Override
                    public void rightOnclick() {
                        ToastAlone.toast(mContext, "点击右边");
                    }
                });
            }
        });
        buttonview2_1_no.setButtonAllState(false);
        // ButtonView2 takes a two-sided listener instead of a click listener. onLeft opens
        // showDialog2Button1 with a message. onRight opens showDialog2Button2, which is given only
        // a title and no message argument.
        buttonview2_1.setButtonView2Listener(new ButtonView2.ButtonView2Listener() {
            @Override
            public void onLeft() {
                DialogViewUtils.showDialog2Button1(mContext, "提示", "弹框2-按钮1", new BaseDialog.BaseDialog1Listener() {
                    @Override
                    public void centerOnclick() {
                        ToastAlone.toast(mContext, "点击确定");
                    }
                });
            }

            @Override
            public void onRight() {
                DialogViewUtils.showDialog2Button2(mContext, "提示", new BaseDialog.BaseDialog2Listener() {
                    @Override
                    public void leftOnclick() {
                        ToastAlone.toast(mContext, "点击左边");
                    }

                    @Override
                    public void rightOnclick() {
                        ToastAlone.toast(mContext, "点击右边");
                    }
                });
            }
        });
        // The message is many newline-separated lines, so the one-button dialog has to lay out
        // content much taller than usual.
        llayout_label_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogViewUtils.showDialog1Button1(mContext, "提示", "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1\n" +
                        "标签1", new BaseDialog.BaseDialog1Listener() {
                    @Override
                    public void centerOnclick() {
                        ToastAlone.toast(mContext, "点击确定");
                    }
                });
            }
        });
        llayout_label_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same long-content idea with the other dialog style, showDialog2Button1.
                DialogViewUtils.showDialog2Button1(mContext, "提示", "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2\n" +
                        "弹框2", new BaseDialog.BaseDialog1Listener() {
                    // The confirm callback takes no action here.
                    @Override
                    public void centerOnclick() {

                    }
                });
            }
        });
        // Opens a one-button dialog with an empty message argument; confirming shows a toast.
        buttonview3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogViewUtils.showDialog1Button1(mContext, "提示", "", new BaseDialog.BaseDialog1Listener() {
                    @Override
                    public void centerOnclick() {
                        ToastAlone.toast(mContext, "点击确定");
                    }
                });
            }
        });

        //通知
        List<String> noticelist = new ArrayList<>();
        // One list holding a single long string is passed to all three notice views. Each view
        // receives the same list object, not a copy made here.
        noticelist.add("通知数据通知数据通知数据通知数据通知数据通知数据通知数据通知数据通知数据通知数" +
                "据通知数据通知数据");
        notice_view.setData(noticelist);
        notice_view_center.setData(noticelist);
        notice_view_delete.setData(noticelist);
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The superclass saves the view state first, then imgPath is stored under the key
        // "imgPath". Without this, a recreated activity would lose the path while the camera is
        // open, and the result would add an empty string.
        super.onSaveInstanceState(outState);
        outState.putString("imgPath", imgPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The current imgPath is the fallback when the key is absent, so a restore without a saved
        // path leaves the field as it is.
        imgPath = savedInstanceState.getString("imgPath", imgPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10026 must equal the value set in toCamer. The returned Intent is not read; the photo
        // path comes only from imgPath.
        if (requestCode == 10026) {
            // On cancel nothing is added. imgPath keeps the unused path until the next toCamer
            // overwrites it.
            if (resultCode == Activity.RESULT_OK) {
                imageListViewEdit.addImageData(imgPath);
            }
        }
    }

    /**
     * 图片删除或替换后刷新列表
     */
    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // A null event is ignored before getEventCode is called.
        if (eventCenter == null) {
            return;
        }
        if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_DELETE) {
            // The event data is cast to Integer and unboxed as the position. A sender that posts
            // any other type causes a ClassCastException here.
            imageListViewEdit.deleteImage((Integer) eventCenter.getData());
        } else if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_RE_CAMERA) {
            // ImageViewBean carries both the new path and the index, and resetImageData replaces
            // the entry at that index rather than appending.
            ImageViewBean imageViewBean = (ImageViewBean) eventCenter.getData();
            imageListViewEdit.resetImageData(imageViewBean.getImagePath(), imageViewBean.getPosition());
        }
    }

    private void toCamer() {
        // The request code is set before the launch so the result reaches onActivityResult with
        // 10026.
        systemCameraUtil.setCAMERA_RESULT(10026);
        String path = systemCameraUtil.getSDPath();
        String name = systemCameraUtil.getPhotoFileName();
        // The path is joined by plain concatenation, with no separator added here. For example, a
        // path of /x/ and a name of a.jpg give /x/a.jpg.
        imgPath = path + name;
        // The directory and file name are passed separately, with null as the first argument.
        // imgPath is assigned before this launch because the result only arrives later, in
        // onActivityResult.
        systemCameraUtil.intentSystemCamera(null, this, path, name);
    }

}
