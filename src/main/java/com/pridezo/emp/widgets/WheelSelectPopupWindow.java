/*
 * Shows a bottom popup with one, two or three linked wheel pickers, where the second wheel's items
 * depend on the first wheel's choice and the third wheel's items depend on the second wheel's
 * choice. The constructor inflates the layout and then picks a mode from which lookup maps are
 * null. Each wheel change goes to onChanged, which rebuilds the dependent adapters and updates the
 * mCurrent* names. The OK button joins those names with "-" and passes the result to the listener.
 * When a wheel stops scrolling, its item views are recoloured so the current text is black and the
 * others are gray.
 */
package com.pridezo.emp.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.widgets.wheel.OnWheelChangedListener;
import com.pridezo.emp.widgets.wheel.OnWheelScrollListener;
import com.pridezo.emp.widgets.wheel.WheelScreenUtils;
import com.pridezo.emp.widgets.wheel.WheelView;
import com.pridezo.emp.widgets.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WheelSelectPopupWindow extends PopupWindow implements OnWheelChangedListener, OnWheelScrollListener {

	/**
	 * Used on every button click without a null check, so setOnSelectListener must be called
	 * before either button can be pressed.
	 */
	OnSelectListener listener;

	Button okbutton, cancelbutton;

	TextView textView;

	/**
	 * 点击确定接口的定义
	 *
	 */
	public interface OnSelectListener {
		public void doSelectResult(String result);

		public void doCancel();

	}

	private Context context;


	private List<String> firstdatas;
	/**
	 * Second-wheel lists keyed by the chosen first-wheel name, and third-wheel lists keyed by the
	 * chosen second-wheel name. The constructor replaces both initial maps with its arguments, and
	 * a null argument turns that wheel off.
	 */
	private Map<String, List<String>> seconddatasmap = new HashMap<String, List<String>>();
	private Map<String, List<String>> thirddatasmap = new HashMap<String, List<String>>();

	private WheelView firstWheelView, secondWheelView, thirdWheelView;
	private ArrayWheelAdapter<String> firstAdapter, secondAdapter, thirdAdapter;

	/**
	 * The current choice on each wheel, read by the OK handler. A wheel that is not shown leaves
	 * its name null, while an empty item list sets it to an empty string; the OK handler uses this
	 * difference to build its result.
	 */
	private String mCurrentfirstName = null;
	private String mCurrentSecondName = null;
	private String mCurrentThirdName = null;

	public WheelSelectPopupWindow(Context context, List<String> firstdatas, Map<String, List<String>> seconddatasmap,
			Map<String, List<String>> thirddatasmap) throws Exception {
		super(context);
		this.context = context;
		this.firstdatas = firstdatas;
		this.seconddatasmap = seconddatasmap;
		this.thirddatasmap = thirddatasmap;

		// The wheel views must exist before any mode setup method runs, so the layout is inflated
		// before the arguments are checked.
		initpopup();

		if (firstdatas == null) {
			throw new Exception("The first parameter can not be null!");
		}

		// A second map alone gives two wheels, no maps give one wheel, and both maps give three
		// wheels. A third map without a second map is rejected.
		if (thirddatasmap == null && seconddatasmap != null) {
			doubleWheel();
		} else if (seconddatasmap == null && thirddatasmap == null) {
			OneWheel();
		} else if (seconddatasmap != null && thirddatasmap != null) {
			thirdWheel();
		} else {
			throw new Exception("Invalid argument, set two consecutive parameters!");

		}

	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	protected View mRootView;

	private LayoutInflater inflater;

	/**
	 * Hides both dependent wheels. mCurrentfirstName is still null at this point, so getOneItem
	 * returns 0 and the adapter starts at the first entry.
	 */
	private void OneWheel() {

		secondWheelView.setVisibility(View.GONE);

		thirdWheelView.setVisibility(View.GONE);

		firstAdapter = new ArrayWheelAdapter<String>(context, firstdatas, getOneItem(mCurrentfirstName));

		firstWheelView.setViewAdapter(firstAdapter);

		updateOneDatas();

		firstWheelView.addChangingListener(this);

		firstWheelView.addScrollingListener(this);

		initClick();

	}


	/**
	 * Registers this object on all three wheels so onChanged can cascade. updateSecondDatas must
	 * run first because the third list is looked up by the second name it sets. It already
	 * refreshes the third wheel, so the next call repeats that refresh.
	 */
	private void thirdWheel() {
		firstAdapter = new ArrayWheelAdapter<String>(context, firstdatas, getOneItem(mCurrentfirstName));
		firstWheelView.setViewAdapter(firstAdapter);

		firstWheelView.addChangingListener(this);
		firstWheelView.addScrollingListener(this);

		secondWheelView.addChangingListener(this);
		secondWheelView.addScrollingListener(this);

		thirdWheelView.addChangingListener(this);
		thirdWheelView.addScrollingListener(this);

		firstWheelView.setVisibleItems(3);
		secondWheelView.setVisibleItems(3);
		thirdWheelView.setVisibleItems(3);

		updateSecondDatas();
		updateThirdDatas();
		initClick();
	}

	private void doubleWheel() {
		thirdWheelView.setVisibility(View.GONE);

		firstAdapter = new ArrayWheelAdapter<String>(context, firstdatas, getOneItem(mCurrentfirstName));
		firstWheelView.setViewAdapter(firstAdapter);

		firstWheelView.addChangingListener(this);
		firstWheelView.addScrollingListener(this);

		secondWheelView.addChangingListener(this);
		secondWheelView.addScrollingListener(this);

		firstWheelView.setVisibleItems(3);
		secondWheelView.setVisibleItems(3);

		updateSecondDatas();
		initClick();

	}


	private void initpopup() {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mRootView = !(inflater instanceof LayoutInflater)
					? inflater.inflate(com.pridezo.emp.R.layout.wheel, null)
					: XMLParseInstrumentation.inflate(inflater, com.pridezo.emp.R.layout.wheel, null);

		// The ids map the first, second and third wheels to the province, city and area views.
		// Every mode method expects these lookups to succeed.
		firstWheelView = (WheelView) mRootView.findViewById(R.id.id_province);

		secondWheelView = (WheelView) mRootView.findViewById(R.id.id_city);

		textView = (TextView) mRootView.findViewById(R.id.wheeltitle);

		thirdWheelView = (WheelView) mRootView.findViewById(R.id.id_area);

		okbutton = (Button) mRootView.findViewById(R.id.okwheelbutton);

		cancelbutton = (Button) mRootView.findViewById(R.id.cancelwheelbutton);

		mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_color_f3f3f3_top_5dp));

		this.setContentView(mRootView);

		this.setWidth(WheelScreenUtils.getScreenWidth(context));

		// Height is screen height divided by 2.5, truncated to an int. For example, 1920 px gives
		// 768 px.
		this.setHeight((int) (WheelScreenUtils.getScreenHeight(context) / 2.5));

		this.setFocusable(true);

		this.setOutsideTouchable(true);

		this.setAnimationStyle(R.style.popwin_anim_upDown_style);

		this.update();
	}


	private void initClick() {
		okbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, WheelSelectPopupWindow.class);
				// With first "A" and second "B": an empty or null third gives "A-B", a third of
				// "C" gives "A-B-C", and in one-wheel mode (second and third both null) the result
				// is "A". The popup is dismissed even when no branch matches.
				if (TextUtils.isEmpty(mCurrentThirdName) && mCurrentfirstName != null && mCurrentSecondName != null) {
					listener.doSelectResult(mCurrentfirstName + "-" + mCurrentSecondName);
				} else if (mCurrentThirdName != null && mCurrentfirstName != null && mCurrentSecondName != null) {
					listener.doSelectResult(mCurrentfirstName + "-" + mCurrentSecondName + "-" + mCurrentThirdName);
				} else if (mCurrentThirdName == null && mCurrentfirstName != null && mCurrentSecondName == null) {
					listener.doSelectResult(mCurrentfirstName);
				}

				dismiss();
				MethodInfo.onClickEventEnd();
			}
		});

		cancelbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, WheelSelectPopupWindow.class);
				// The popup is dismissed before the listener hears of the cancel.
				dismiss();
				listener.doCancel();
				MethodInfo.onClickEventEnd();
			}
		});
	}

	private void updateOneDatas() {
		// One-wheel mode: the selection is just the first list's entry at the wheel's current
		// index.
		int pCurrent = firstWheelView.getCurrentItem();
		mCurrentfirstName = firstdatas.get(pCurrent);

		firstWheelView.setVisibleItems(3);

	}


	/**
	 * Rebuilds the third wheel for the second wheel's current item. A missing third list becomes
	 * an empty one, which gives an empty wheel and sets mCurrentThirdName to "".
	 */
	private void updateThirdDatas() {
		int pCurrent = secondWheelView.getCurrentItem();
		mCurrentSecondName = seconddatasmap.get(mCurrentfirstName).get(pCurrent);

		List thirddatas = thirddatasmap.get(mCurrentSecondName);

		if (thirddatas == null) {
			thirddatas = new ArrayList<String>();
		}

		// Passes the position of the previous third name in the new list, or 0 if that name is
		// absent.
		thirdAdapter = new ArrayWheelAdapter<String>(context, thirddatas, getThirdItem(mCurrentThirdName));

		thirdWheelView.setViewAdapter(thirdAdapter);

		// The wheel is reset to its first row, and the stored name is set to match that row.
		thirdWheelView.setCurrentItem(0);

		if (thirddatas.size() != 0) {
			mCurrentThirdName = (String) thirddatas.get(0);
		} else {
			mCurrentThirdName = "";
		}


	}

	/**
	 * Rebuilds the second wheel for the first wheel's current item. It runs the third-wheel
	 * refresh before storing the new second name.
	 */
	private void updateSecondDatas() {
		int pCurrent = firstWheelView.getCurrentItem();
		mCurrentfirstName = firstdatas.get(pCurrent);
		List citys = seconddatasmap.get(mCurrentfirstName);

		if (citys == null) {
			citys = new ArrayList<String>();
		}

		secondAdapter = new ArrayWheelAdapter<String>(context, citys, getSecondItem(mCurrentSecondName));

		secondWheelView.setViewAdapter(secondAdapter);

		secondWheelView.setCurrentItem(0);

		// updateThirdDatas reads the second wheel, which has just been reset to index 0, so it
		// already picks the same second name that the block below stores.
		if (thirdWheelView.getVisibility() != View.GONE) {
			updateThirdDatas();
		}

		// For an empty or missing list the name becomes "". For example, two-wheel mode with no
		// entries yields "A-" on OK.
		if (citys.size() != 0) {
			mCurrentSecondName = (String) citys.get(0);
		} else {
			mCurrentSecondName = "";
		}

	}

	public void setTitleName(String title) {
		this.textView.setText(title);
	}


	/**
	 * Changes cascade in one direction only. The first wheel refreshes the second (and, through
	 * it, the third), and the second wheel refreshes the third. The last visible wheel, or a lone
	 * first wheel, only updates its stored name.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == firstWheelView && secondWheelView.getVisibility() != View.GONE) {
			updateSecondDatas();
		} else if (wheel == secondWheelView && thirdWheelView.getVisibility() != View.GONE) {
			updateThirdDatas();
		} else if ((wheel == secondWheelView) && thirdWheelView.getVisibility() == View.GONE) {
			int pCurrent = secondWheelView.getCurrentItem();
			mCurrentSecondName = seconddatasmap.get(mCurrentfirstName).get(pCurrent);
		} else if (wheel == thirdWheelView) {
			// Uses newValue directly as the index into the third list for the current second name.
			mCurrentThirdName = thirddatasmap.get(mCurrentSecondName).get(newValue);
		} else if (wheel == firstWheelView && secondWheelView.getVisibility() == View.GONE) {
			updateOneDatas();
		}
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	/**
	 * An IndexOutOfBoundsException while reading the current item text is printed and swallowed,
	 * so the colours simply stay as they were.
	 */
	@Override
	public void onScrollingFinished(WheelView wheel) {
		try {
			if (wheel == firstWheelView) {
				setTextviewColor((String) firstAdapter.getItemText(wheel.getCurrentItem()), firstAdapter);
			} else if (wheel == secondWheelView) {
				setTextviewColor((String) secondAdapter.getItemText(wheel.getCurrentItem()), secondAdapter);
			} else if (wheel == thirdWheelView) {
				setTextviewColor((String) thirdAdapter.getItemText(wheel.getCurrentItem()), thirdAdapter);
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Compares by text rather than by position, so items that share the current text are all
	 * coloured black.
	 */
	public void setTextviewColor(String curriteItemText, ArrayWheelAdapter<String> adapter) {
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		String currentText;

		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			currentText = textvew.getText().toString();
			if (curriteItemText.equals(currentText)) {
				textvew.setTextColor(context.getResources().getColor(R.color.black));
			} else {
				textvew.setTextColor(context.getResources().getColor(R.color.gray));
			}
		}
	}

	/**
	 * 返回所给值在第一列数据中的位置，找不到时返回0
	 */
	public int getOneItem(String oneStr) {
		// Index of oneStr in firstdatas. For example, ["A","B","C"] with "C" gives 2. A null or
		// empty value, or one not in the list, gives 0, the same as the first entry.
		int index = 0;

		if (TextUtils.isEmpty(oneStr))
			return 0;

		int size = firstdatas.size();

		for (int i = 0; i < size; i++) {
			if (oneStr.equals(firstdatas.get(i))) {
				return index;
			} else {
				index++;
			}
		}
		return 0;
	}


	/**
	 * Searches the list for the current first name, so mCurrentfirstName must already be set. A
	 * missing list gives 0.
	 */
	public int getSecondItem(String secondStr) {
		int index = 0;
		List datas = seconddatasmap.get(mCurrentfirstName);

		if (TextUtils.isEmpty(secondStr) || datas == null)
			return 0;

		int size = datas.size();

		for (int i = 0; i < size; i++) {
			if (secondStr.equals(datas.get(i))) {
				return index;
			} else {
				index++;
			}
		}
		return 0;
	}


	/**
	 * Searches the list for the current second name, so mCurrentSecondName must already be set
	 * before this runs.
	 */
	public int getThirdItem(String thirdStr) {
		int index = 0;
		List datas = thirddatasmap.get(mCurrentSecondName);

		if (TextUtils.isEmpty(thirdStr) || datas == null)
			return 0;

		int size = datas.size();

		for (int i = 0; i < size; i++) {
			if (thirdStr.equals(datas.get(i))) {
				return index;
			} else {
				index++;
			}
		}
		return 0;
	}


}
