/*
 * Shows one order's materials as rows with name, unit price, quantity and amount paid. Prices come
 * from nullable decimal getters; a missing price is shown as "0". When the bean asks for its
 * station to be shown, onBindVH estimates how many characters fit on the name's last line. If the
 * station label fits, getBitmap renders the label layout offscreen and viewConversionBitmap turns
 * it into a bitmap that is appended to the name as an ImageSpan. Otherwise the separate station
 * view in the row is made visible.
 */
package com.pridezo.emp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.OrderServiceListItemMaterialBean;
import com.pridezo.emp.widgets.assembly.LabelView2;
import com.pridezo.lib.utils.DensityUtils;

public class OrderServiceListMaterialAdapter extends BaseRecyclerViewAdapter<OrderServiceListItemMaterialBean> {

	public OrderServiceListMaterialAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater mInflater) {
		return new ViewHolder(XMLParseInstrumentation.inflate(mInflater, R.layout.item_order_service_service_and_material, parent, false));
	}

	@Override
	protected void onBindVH(RecyclerView.ViewHolder holder, int position, int type, OrderServiceListItemMaterialBean orderServiceListItemServiceBean) {
		ViewHolder viewHolder = (ViewHolder) holder;
		// A null unit price shows as "0元". Otherwise doubleValue() is concatenated, so a whole
		// price of 10 shows as "10.0元" and 12.5 shows as "12.5元".
		viewHolder.item_order_service_service_price.setText(
				(orderServiceListItemServiceBean.getUnitAmt()!=null?orderServiceListItemServiceBean.getUnitAmt()
						.doubleValue() + "" : "0") + "元");
		viewHolder.item_order_service_service_number.setText("X" + orderServiceListItemServiceBean.getMaterialNum());
		viewHolder.item_order_service_service_money.setText("实收：" +
				(orderServiceListItemServiceBean.getPaidAmt()!=null?orderServiceListItemServiceBean.getPaidAmt()
						.doubleValue() + "" : "0") + "元");
		// Rows are recycled, so the separate station view is hidden first and only shown again by
		// the branch that needs it.
		viewHolder.include_station_name.setVisibility(View.GONE);
		// The flag is compared as the literal string "true", so null or any other text takes the
		// plain-name branch.
		if (("true").equals(orderServiceListItemServiceBean.getShowStationStatus())) {
			viewHolder.lable2.setText(orderServiceListItemServiceBean.getStationName() + "");
			int phoneWidth = DensityUtils.getDisplayWidth(mContext);
			// Width left for the name is the screen width minus 140 pixels. It is divided into
			// 28-pixel characters. For example, 1080 − 140 = 940 gives 940 / 28 = 33 characters
			// per line.
			int length = phoneWidth - 60 - 40 - 40;
			int maxfontCount = length / 28;
			int itemNameLength = ("" + orderServiceListItemServiceBean.getMaterialName()).length();
			// yuNum is the space left on the name's last line, minus 2. With 33 per line and a
			// 10-character name, it is 33 − 10 % 33 − 2 = 21.
			int yuNum = maxfontCount - itemNameLength % maxfontCount - 2;

			// The inline image is used when no space is left (yuNum ≤ 0) or enough is left for the
			// station name plus 5. With 21 left and a 4-character station, 21 ≥ 9, so the image is
			// inlined. A value from 1 to length + 4 falls back to the separate station view.
			if (yuNum <= 0 || yuNum >= (("" + orderServiceListItemServiceBean.getStationName()).length() + 5)) {
				// Three trailing spaces are added so that the span can replace the last one,
				// leaving two spaces between the name and the label image.
				SpannableString spannableString = new SpannableString(orderServiceListItemServiceBean.getMaterialName() + "   ");
				Bitmap svcStationBitmap = getBitmap(orderServiceListItemServiceBean.getStationName() + "");
				ImageSpan span = new ImageSpan(mContext, svcStationBitmap);
				spannableString.setSpan(span, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				viewHolder.item_order_service_service_name.setText(spannableString);
			} else {
				viewHolder.include_station_name.setVisibility(View.VISIBLE);
				viewHolder.item_order_service_service_name.setText(orderServiceListItemServiceBean.getMaterialName());
			}
		} else {
			viewHolder.item_order_service_service_name.setText(orderServiceListItemServiceBean.getMaterialName());
		}
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		private TextView item_order_service_service_name;
		private TextView item_order_service_service_price;
		private TextView item_order_service_service_number;
		private TextView item_order_service_service_money;
		private LabelView2 lable2;
		private View include_station_name;

		public ViewHolder(View itemView) {
			super(itemView);
			item_order_service_service_name = (TextView) itemView.findViewById(R.id.item_order_service_service_name);
			item_order_service_service_price = (TextView) itemView.findViewById(R.id.item_order_service_service_price);
			item_order_service_service_number = (TextView) itemView.findViewById(R.id.item_order_service_service_number);
			item_order_service_service_money = (TextView) itemView.findViewById(R.id.item_order_service_service_money);
			lable2 = (LabelView2) itemView.findViewById(R.id.lable2);
			include_station_name = itemView.findViewById(R.id.include_station_name);
		}
	}

	/**
	 * 获取虚拟仓位图
	 */
	private Bitmap getBitmap(String svcStationName) {
		//准备要添加的文字转换成的bitmap
		View mView;
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		mView = XMLParseInstrumentation.inflate(mInflater, R.layout.include_item_service_list_material_lable, null);
		LabelView2 labelView = mView.findViewById(R.id.lable2);
		labelView.setText(svcStationName);

		LinearLayout layout_lable = mView.findViewById(R.id.layout_lable);
		//用它来获取屏幕宽高
		WindowManager windowManager = ((Activity) mContext).getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		// Measuring uses the exact screen width but lets the height be at most the screen height.
		// The second layout call then applies the measured size, so layout_lable gets real
		// dimensions before it is drawn.
		mView.layout(0, 0, screenWidth, screenHeight);
		mView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
		mView.layout(0, 0, mView.getMeasuredWidth(), mView.getMeasuredHeight());
		layout_lable.setDrawingCacheEnabled(true);
		layout_lable.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		layout_lable.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

		Bitmap bitmap = viewConversionBitmap(layout_lable);

		mView.destroyDrawingCache();
		return bitmap;
	}

	/**
	 * Draws v into a new ARGB_8888 bitmap of its current width and height. It returns null when
	 * either size is 0 or less, for example when the view has not been laid out, because
	 * createBitmap rejects such sizes.
	 */
	public Bitmap viewConversionBitmap(View v) {
		//bitmap的宽和高不能为负值
		int w = v.getWidth();
		int h = v.getHeight();
		if (w > 0 && h > 0) {
			Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); //这里获取到布局大小

			Canvas c = new Canvas(bmp);
			c.drawColor(Color.TRANSPARENT); // 清除背景
			/** 如果不设置canvas画布为白色，则生成透明 */
			v.layout(0, 0, w, h);
			v.draw(c);
			return bmp;
		} else {
			return null;
		}
	}
}
