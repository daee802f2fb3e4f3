/*
 * Shows a grid of photo entries above an enlarged view of the selected entry and its remark, and
 * lets the user add, retake or delete photos with the system camera. Callers fill the public
 * photoInfos list, call setPhotoType with the order details, Activity and delete listener, then
 * call setData. notifyDataSetChanged rebuilds the adapter, keeps one blank entry at the end
 * outside browse mode as the add-photo cell, and refreshes the selection and visibility.
 * currentPhotoPosition is shared by the grid clicks, the remark watcher, the delete button and the
 * large-image click.
 */
package com.pridezo.emp.common.layout;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.emp.R;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.securitycheck.GalleryCheckPhotoActivity;
import com.pridezo.emp.ui.special.adater.CamaerGeneralAdapter;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.widgets.MGridView;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.List;

public class PhotoGallery extends LinearLayout {
	/**
	 * Public so callers can fill it before setData. It may be null until then;
	 * notifyDataSetChanged replaces null with an empty list.
	 */
	public List<SecurityCheckImagePo> photoInfos = null;//详情数据源
	MGridView gridView;//上边所有照片的grid
	CamaerGeneralAdapter camaerAdapter = null;//上边所有照片的adapter
	ImageView imageView;//展示大图的img
	TextView tvDelete,tvAgain;//删除，重拍
	EditText editText;//备注
	/**
	 * -1 means no selection. notifyDataSetChanged moves it to 0 when the list already has entries.
	 * The remark watcher and the image click act only when it is in range.
	 */
	public int currentPhotoPosition=-1;//当前点击的grid里的position
	private String orderType_zg;
	private String workOrderNo;

	/**
	 * Path given to the system camera on the latest add or retake request, built from the pictures
	 * root plus a generated file name.
	 */
	public String imagePath;

	private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
	private TextView tvNoPhoto;//照片为空时的提示
	RelativeLayout relatPhoto;//图片和描述父布局
	/**
	 * 1 and 2 choose the event texts for retake and delete. 1, 2, 3 and 6 choose the empty-list
	 * hint. Any other value leaves both blank.
	 */
	private int photoType;//图片种类
	/**
	 * Set through setPhotoType. The camera and the photo picker are started from it, so it must be
	 * set before any capture.
	 */
	private Activity activityCur = null;
	/**
	 * True when the latest camera request came from the retake button, and false when it came from
	 * the blank add cell.
	 */
	public boolean isAgainP = false;//是否重拍扫描
	GalleryCheckPhotoActivity.DeleteLPhotoistener lPhotoistener = null;
	/**
	 * Must be set before notifyDataSetChanged to take effect. It drops the trailing add cell,
	 * makes blank cells ignore clicks, hides retake and delete, and locks the remark.
	 */
	public boolean isSee = false;//是否浏览模式

	public PhotoGallery(Context context) {
		this(context, null);
	}

	public PhotoGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		initByAttributeSet(attrs);
	}

	public void setCurrentPhotoPosition(int currentPhotoPosition){
		this.currentPhotoPosition=currentPhotoPosition;
	}

	private PhotoGalleryListener mListener;//图片点击事件

	/**
	 * 设置单击图片监听器
	 *
	 * @param listener 单击图片监听器
	 */
	public void setPhotoGalleryListener(PhotoGalleryListener listener) {
		mListener = listener;
	}

	/**
	 * 单击图片监听器定义
	 */
	public interface PhotoGalleryListener {
		/**
		 * 照片点击事件
		 *
		 * @param photoIndex 点击的是第几条
		 */
		void checkImage(int photoIndex);
	}


	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * Inflates the layout into this view and wires every listener.
	 */
	private void initByAttributeSet(AttributeSet attrs) {
		inflate(getContext(), R.layout.layout_gallery_image, this);

		gridView = (MGridView) findViewById(R.id.grid_camaer);
		tvNoPhoto = (TextView) findViewById(R.id.tv_no_photo);
		imageView = (ImageView) findViewById(R.id.img_photo);
		tvAgain = (TextView) findViewById(R.id.tv_again);
		editText = (EditText) findViewById(R.id.edt_des);
		tvDelete = (TextView) findViewById(R.id.tv_delete);
		relatPhoto = (RelativeLayout) findViewById(R.id.relat_photo);

		//照片列表点击事件
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// An entry with an image path or a summary is an existing photo. Otherwise it is
				// the trailing empty entry, which opens the camera outside browse mode.
				SecurityCheckImagePo po = photoInfos.get(position);
				if (StringUtils.isNotEmpty(po.getImagePath()) || StringUtils.isNotEmpty(po.getImageSummary())) {//选择已存在图片
					// Clicking the entry that is already selected does nothing, so the remark
					// being typed is not reset.
					if (currentPhotoPosition != position) {
						currentPhotoPosition = position;
						camaerAdapter.setSelect(position);
						String s = "";
						// A local image path takes priority over the summary when choosing what to
						// display.
						if (StringUtils.isNotEmpty(photoInfos.get(position).getImagePath())) {
							s = photoInfos.get(position).getImagePath();
						} else {
							s = photoInfos.get(position).getImageSummary();
						}
						ImageShower.getInstance().showImage(imageView, s, false);
						// setText fires afterTextChanged. currentPhotoPosition has already moved,
						// so the new entry's remark is written back to itself and not to the
						// previous entry.
						editText.setText(photoInfos.get(position).getImageRemark());
					}


				} else if (!isSee) {//拍摄新照片
					// The size includes the trailing blank entry, so 16 photos plus the add cell
					// gives 17 and blocks another capture.
					if (photoInfos.size() >= 17) {
						ToastAlone.toast(getContext(), "当前场景最多支持16张照片");//最后包含一个空对像
					} else {
						isAgainP = false;
						imagePath = systemCameraUtil.getSDPicturesRootPath() + systemCameraUtil.getPhotoFileName();
						systemCameraUtil.intentSystemCamera(imagePath, null, activityCur);
					}
				}
			}
		});
		tvAgain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only types 1 and 2 have event texts. Other types send empty strings.
				String des="";
				String id="";
				if(photoType==1){//燃气表--重拍
					des="燃气表--重拍";
					id="B_APP_SVR_ORDER_INDOORMSG_BTN_GASRETAKE";
				}else if(photoType==2){//现场全景--重拍
					des="现场全景--重拍";
					id="B_APP_SVR_ORDER_INDOORMSG_BTN_OVERALLRETAKE";
				}
				ZhuGeControl.getInstance().eventData( "订单详情页", "户内基本情况", "按钮",des,id, "否", "页面点击",orderType_zg,workOrderNo);

				// The current entry is not removed here. The flag only marks the next capture as a
				// retake.
				isAgainP = true;
				imagePath = systemCameraUtil.getSDPicturesRootPath() + systemCameraUtil.getPhotoFileName();
					systemCameraUtil.intentSystemCamera(imagePath, null, activityCur);
			}
		});
		tvDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteImage(currentPhotoPosition);
			}
		});
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Guards against -1 and against a position past the end of the list.
				if(photoInfos.size()>currentPhotoPosition&&currentPhotoPosition>-1) {
					photoInfos.get(currentPhotoPosition).setImageRemark(s.toString());
				}
			}
		});
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener!=null&&photoInfos!=null&&currentPhotoPosition>-1&&currentPhotoPosition<photoInfos.size()){
					mListener.checkImage(currentPhotoPosition);
				}
			}
		});
	}

	/**
	 * Removes entry i by object, resets the selection, rebuilds the grid, and reports the removed
	 * entry's summary to the delete listener. i must be a valid index.
	 */
	public void deleteImage(int i) {
		String des="";
		String id="";
		if(photoType==1){//燃气表--删除
			des="燃气表--删除";
			id="B_APP_SVR_ORDER_INDOORMSG_BTN_GASDEL";
		}else if(photoType==2){//现场全景--删除
			des="现场全景--删除";
			id="B_APP_SVR_ORDER_INDOORMSG_BTN_OVERALLDEL";
		}
		ZhuGeControl.getInstance().eventData( "订单详情页", "户内基本情况", "按钮",des,id, "否", "页面点击",orderType_zg,workOrderNo);

		SecurityCheckImagePo po = photoInfos.get(i);
		photoInfos.remove(po);

		// If only the blank add cell remains, the selection is cleared; otherwise it returns to 0.
		// For example, deleting from [photo, photo, blank] leaves [photo, blank] with 0 selected.
		if(photoInfos.size()==1&&StringUtils.isEmpty(photoInfos.get(0).getImagePath())){
			currentPhotoPosition=-1;
		}else{
			currentPhotoPosition=0;
		}

		notifyDataSetChanged();
		// Only entries with a summary are reported, so lPhotoistener must be set before such an
		// entry is deleted.
		if(StringUtils.isNotEmpty(po.getImageSummary())){
			lPhotoistener.delete(po.getImageSummary());
		}
	}

	public void setData(){
		notifyDataSetChanged();
	}

	/**
	 * Call this before any click can reach the handlers. The order number and type go into every
	 * tracked event.
	 */
	public void setPhotoType(String ordertype, String orderno, int type, Activity activity, GalleryCheckPhotoActivity.DeleteLPhotoistener deleteLPhotoistener){
		photoType=type;
		workOrderNo = orderno;
		orderType_zg = ordertype;
		activityCur = activity;
		lPhotoistener = deleteLPhotoistener;
	}
	/**
	 * 更新图片数据
	 */

	public void notifyDataSetChanged() {
		// Normalises the list before binding. Null becomes empty, an empty list gets one blank
		// entry, and outside browse mode a blank entry is appended after a last entry that holds a
		// photo. For example, [A, B] becomes [A, B, blank] with 0 selected.
		if (photoInfos == null) {
			photoInfos = new ArrayList();
		}
		// This runs before a blank entry is added, so a list that started empty keeps -1 and shows
		// no selection.
		if(photoInfos.size()>0&&currentPhotoPosition==-1){
			currentPhotoPosition=0;
		}
		if (photoInfos.size() == 0) {
			photoInfos.add(new SecurityCheckImagePo());
		}
		if (photoInfos.size() > 0) {
			SecurityCheckImagePo po = photoInfos.get(photoInfos.size() - 1);
			if ((StringUtils.isNotEmpty(po.getImagePath()) || StringUtils.isNotEmpty(po.getImageSummary()))&&!isSee) {//末尾没有空对象时补一个，用于拍摄新照片
				photoInfos.add(new SecurityCheckImagePo());
			}
		}

		// A new adapter is built on every call, so the selection is applied to it again below.
		camaerAdapter = new CamaerGeneralAdapter(getContext(), photoInfos);
		gridView.setAdapter(camaerAdapter);//设置adpter
		if (currentPhotoPosition != -1) {//当前有选中的照片
			camaerAdapter.setSelect(currentPhotoPosition);
			String s = "";
			if (StringUtils.isNotEmpty(photoInfos.get(currentPhotoPosition).getImagePath())) {
				s = photoInfos.get(currentPhotoPosition).getImagePath();
			} else {
				s = photoInfos.get(currentPhotoPosition).getImageSummary();
			}
			ImageShower.getInstance().showImage(imageView, s, false);
			editText.setText(photoInfos.get(currentPhotoPosition).getImageRemark());
		}

		// The list counts as empty when its only entry has neither an image path nor a summary.
		if (photoInfos.size() == 1&&StringUtils.isEmpty(photoInfos.get(0).getImagePath())&&StringUtils.isEmpty(photoInfos.get(0).getImageSummary())) {//没有任何照片
			String s = "";
			if (photoType == 1) {
				s = "请添加燃气表图";
			} else if (photoType == 2) {
				s = "请添加现场全景照片图";
			} else if (photoType == 3) {
				s = "请添加其他位置图";
			}else if(photoType == 6){
				s = "请添加现场情况照片图";
			}
			editText.setVisibility(GONE);
			tvNoPhoto.setText(s);
			tvNoPhoto.setVisibility(VISIBLE);
			relatPhoto.setVisibility(GONE);
		} else {
			editText.setVisibility(VISIBLE);
			relatPhoto.setVisibility(VISIBLE);
			tvNoPhoto.setVisibility(GONE);
		}
		// This runs after the empty-state check, so in browse mode an empty remark hides the field
		// even when photos exist.
		if(isSee){//浏览模式
			tvAgain.setVisibility(GONE);
			tvDelete.setVisibility(GONE);
			editText.setFocusable(false);
			editText.setFocusableInTouchMode(false);
			editText.setEnabled(false);
			if(TextUtils.isEmpty(editText.getText().toString())){
				editText.setVisibility(GONE);
			}
		}else{
			tvAgain.setVisibility(VISIBLE);
			tvDelete.setVisibility(VISIBLE);
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			editText.setEnabled(true);
		}
	}

	///////////////////////////////////////////////////////////////////
	///////////////////////重拍到选择模式/////////////////////////////////
	///////////////////////////////////////////////////////////////////
	private void selecetPhoto(){
		// Collects the local paths already in the list, skipping blank and summary-only entries.
		// It then opens the multi-select picker with those paths preselected. The result goes to
		// activityCur under REQUEST_CHECK_PHOTO_SELECETE.
		ArrayList<String> arrayList = new ArrayList<>();//已选择的图片
		if (photoInfos != null && photoInfos.size() > 0) {
			for (SecurityCheckImagePo po : photoInfos) {
				if(!TextUtils.isEmpty(po.getImagePath())){
					arrayList.add(po.getImagePath());
				}
			}
		}
		PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
		intent.setSelectModel(SelectModel.MULTI);
		intent.setShowCarema(true);
		intent.setMaxTotal(99);
		intent.setSelectedPaths(arrayList);
		activityCur.startActivityForResult(intent, RequestCode.REQUEST_CHECK_PHOTO_SELECETE);
	}
}
