/*
 * Shows a bottom popup with three linked wheels for picking a year, month and day between a
 * minimum and a maximum date, and reports the choice through OnBirthListener. The constructor
 * builds the view. Callers may then call setMinDate, setMaxDate or setDate, and must call init,
 * which fills the wheels and attaches the listeners. currentDate holds the date being edited:
 * setYear, setMonth and setDay write into it and return the wheel index for their value, while
 * initMonths and initDays read it to rebuild the lists. Turning the year wheel rebuilds months and
 * days, turning the month wheel rebuilds days, and each change updates the strings the OK button
 * sends.
 */
package com.pridezo.emp.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import java.util.Calendar;

@SuppressLint("InflateParams")
public class BirthPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    protected View mRootView;
    TextView textView;

    private ArrayWheelAdapter<String> mYearAdapter;
    private ArrayWheelAdapter<String> mMonthAdapter;
    private ArrayWheelAdapter<String> mDaydapter;
    private ArrayList<String> arry_years = new ArrayList<String>();
    private ArrayList<String> arry_months = new ArrayList<String>();
    private ArrayList<String> arry_days = new ArrayList<String>();

    private Calendar currentDate;
    /**
     * Year, month and day of the date being edited, with the month counted from 1. setDate sets
     * all three; the year wheel updates currentYear.
     */
    private int currentYear = 1;
    private int currentMonth = 1;
    private int currentDay = 1;

    /**
     * Replaced by the year of minDate whenever minDate is non-null, which initpopup makes the
     * default.
     */
    private int minYear = 1950;
    private Calendar minDate;

    private int maxYear;
    private Calendar maxDate;
    /**
     * Set by setDate, so init keeps a date given before it and otherwise falls back to today.
     */
    private boolean issetdata = false;

    /**
     * Values sent to the listener; the OK button pads month and day to two digits.
     */
    private String selectYear;
    private String selectMonth;
    private String selectDay;

    /**
     * Year, month and day wheels
     */
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;

    private LayoutInflater inflater = null;

    Button okbutton;
    Button cancelbutton;

    /**
     * Builds and sizes the popup at once; the wheels stay empty until init is called.
     */
    public BirthPopupWindow(Context context) throws Exception {
        super(context);
        this.context = context;
        initpopup();
    }

    public void setTitleName(String name) {
    	textView.setText(name);
    }

    private void initpopup() {
        // All three start as the current moment, so until setMinDate or setMaxDate is called, the
        // year, month and day lists each start and end at today's value.
        currentDate = Calendar.getInstance();
        maxDate = Calendar.getInstance();
        minDate = Calendar.getInstance();

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (!(inflater instanceof LayoutInflater)) {
            mRootView = inflater.inflate(R.layout.wheel_date, null, false);
        } else {

            mRootView = XMLParseInstrumentation.inflate(inflater, R.layout.wheel_date, null, false);

        }
        wvYear = (WheelView)mRootView.findViewById(R.id.id_province);
        wvMonth = (WheelView)mRootView.findViewById(R.id.id_city);
        textView = (TextView)mRootView.findViewById(R.id.wheeltitle);
        wvDay = (WheelView)mRootView.findViewById(R.id.id_area);
        okbutton = (Button)mRootView.findViewById(R.id.okwheelbutton);
        okbutton.setOnClickListener(this);
        cancelbutton = (Button)mRootView.findViewById(R.id.cancelwheelbutton);
        cancelbutton.setOnClickListener(this);

        mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A partially transparent black fills the popup behind the layout.
        setBackgroundDrawable(new ColorDrawable(0x60000000));
        setContentView(mRootView);
        setWidth(WheelScreenUtils.getScreenWidth(context));
        // Height is the screen height divided by 2.5, truncated; a 2000-pixel screen gives 800.
        setHeight((int) (WheelScreenUtils.getScreenHeight(context) / 2.5));
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwin_anim_upDown_style);
        update();
    }

    /**
     * The initialization view
     */
    public void init() {

        if (!issetdata) {
            initData();
        }

        // Each wheel is filled from its list and scrolled to the index that setYear, setMonth or
        // setDay returns. Those calls also write the value into currentDate, so months are built
        // for the chosen year and days for the chosen month.
        initYears();
        mYearAdapter = new ArrayWheelAdapter<>(context, arry_years, setYear(currentYear));
        wvYear.setVisibleItems(5);
        wvYear.setViewAdapter(mYearAdapter);
        wvYear.setCurrentItem(setYear(currentYear));

        initMonths();
        mMonthAdapter = new ArrayWheelAdapter<>(context, arry_months, setMonth(currentMonth));
        wvMonth.setVisibleItems(5);
        wvMonth.setViewAdapter(mMonthAdapter);
        wvMonth.setCurrentItem(setMonth(currentMonth));

        initDays();
        mDaydapter = new ArrayWheelAdapter<>(context, arry_days, setDay(currentDay));
        wvDay.setVisibleItems(5);
        wvDay.setViewAdapter(mDaydapter);
        wvDay.setCurrentItem(setDay(currentDay));

        wvYear.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                selectYear = currentText;
                setTextviewColor(currentText, mYearAdapter);
                // Writes the shown year into currentDate, then rebuilds the months for that year
                // and resets the month wheel to its first entry. Days are rebuilt the same way, so
                // neither list keeps entries from a bound that no longer applies.
                currentYear = Integer.parseInt(currentText);
                setYear(currentYear);

                initMonths();
                mMonthAdapter = new ArrayWheelAdapter<>(context, arry_months, 0);

                wvMonth.setVisibleItems(5);
                wvMonth.setViewAdapter(mMonthAdapter);
                wvMonth.setCurrentItem(0);

                try {
                    // Writing the first month into currentDate before initDays makes the day count
                    // and day bounds match the month now shown; a parse failure is only logged.
                    setMonth(Integer.parseInt(mMonthAdapter.getItemText(wvMonth.getCurrentItem()).toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                initDays();
                mDaydapter = new ArrayWheelAdapter<>(context, arry_days, 0);
                wvDay.setVisibleItems(5);
                wvDay.setViewAdapter(mDaydapter);
                wvDay.setCurrentItem(0);

                try {
                    setDay(Integer.parseInt(mDaydapter.getItemText(wvDay.getCurrentItem()).toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        wvYear.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Recolors the visible labels once scrolling stops, as well as on each change.
                String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextviewColor(currentText, mYearAdapter);

            }
        });

        wvMonth.addChangingListener(new OnWheelChangedListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                selectMonth = currentText;
                setTextviewColor(currentText, mMonthAdapter);

                try {
                    setMonth(Integer.parseInt(mMonthAdapter.getItemText(
                            wvMonth.getCurrentItem()).toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Days are rebuilt after setMonth, so their length follows the new month. Moving
                // from month 1 to month 2 in a non-leap year shrinks the list from 31 to 28
                // entries.
                initDays();
                mDaydapter = new ArrayWheelAdapter<String>(context, arry_days, 0);
                wvDay.setVisibleItems(5);
                wvDay.setViewAdapter(mDaydapter);
                wvDay.setCurrentItem(0);

                try {
                    setDay(Integer.parseInt(mDaydapter.getItemText(
                            wvDay.getCurrentItem()).toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        wvMonth.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                setTextviewColor(currentText, mMonthAdapter);
            }
        });

        wvDay.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mDaydapter.getItemText(wheel.getCurrentItem());
                setTextviewColor(currentText, mDaydapter);
                // A day change touches only the selection and the colors; no other wheel depends
                // on the day.
                selectDay = currentText;
            }

        });

        wvDay.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mDaydapter.getItemText(wheel.getCurrentItem());
                setTextviewColor(currentText, mDaydapter);
            }

        });

    }

    /**
     * Initializes the year data
     */
    public void initYears() {
        // Years run newest first, so index 0 is maxYear; with maxYear 5 above minYear the list
        // holds six entries.
        arry_years.clear();
        if (minDate != null) {
            minYear = minDate.get(Calendar.YEAR);
        }

        if (maxDate != null) {
            maxYear = maxDate.get(Calendar.YEAR);
        }

        for (int i = maxYear; i >= minYear; i--) {
            arry_years.add(i + "");
        }
    }

    /**
     * Initialize the month number data
     */
    public void initMonths() {
        arry_months.clear();

        int as = 1;
        int ae = 12;

        // Months start at minDate's month only when the edited year equals minDate's year, and end
        // at maxDate's month only when it equals maxDate's year. Calendar counts months from 0,
        // hence the +1.
        if (minDate != null && minDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)) {
            as = minDate.get(Calendar.MONTH) + 1;
        }

        if (maxDate != null && maxDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)) {
            ae = maxDate.get(Calendar.MONTH) + 1;
        }

        for (int i = as; i <= ae; i++) {
            arry_months.add(i + "");
        }
    }

    /**
     * Initialize the day data
     */
    public void initDays() {
        arry_days.clear();
        int as = 1;
        // The upper end is the length of currentDate's month, so setMonth must already have run.
        // Only when year and month both match is the end lowered to maxDate's day, or the start
        // raised to minDate's day.
        int ae = currentDate.getActualMaximum(Calendar.DATE);

        if (minDate != null) {
            if (minDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && minDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) {
                as = minDate.get(Calendar.DATE);
            }
        }

        if (maxDate != null) {
            if (maxDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && maxDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) {
                ae = maxDate.get(Calendar.DATE);
            }
        }
        for (int i = as; i <= ae; i++) {
            arry_days.add(i + "");
        }
    }

    /**
     * Callback that receives the selected date
     *
     */

    private OnBirthListener onBirthListener;

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v,BirthPopupWindow.class);
        // Only the OK button with a listener set reports and dismisses; OK without a listener does
        // nothing.
        if (v == okbutton) {
            if (onBirthListener != null) {

                // Pads single digits, so "3" becomes "03". Parsing first means a second click
                // leaves "03" unchanged.
                if (Integer.parseInt(selectMonth) < 10) {
                    selectMonth = "0" + Integer.parseInt(selectMonth);
                }

                if (Integer.parseInt(selectDay) < 10) {
                    selectDay = "0" + Integer.parseInt(selectDay);
                }

                onBirthListener.onClick(selectYear, selectMonth, selectDay);

                dismiss();
            }
        } else if (v == cancelbutton) {
            dismiss();
        }
        MethodInfo.onClickEventEnd();
    }

    public void setTextviewColor(String currentText, ArrayWheelAdapter<String> adapter) {
        // Each view in the adapter's getTestViews list is cast to TextView; the one whose text
        // equals currentText turns black and the rest turn gray.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            if (currentText.equals(textvew.getText().toString())) {
                textvew.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                textvew.setTextColor(context.getResources().getColor(R.color.gray));
            }
        }
    }

    public int getYear() {
        return currentDate.get(Calendar.YEAR);
    }

    public int getMonth() {
        // Calendar counts months from 0, so one is added to report 1 to 12.
        return currentDate.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return currentDate.get(Calendar.DAY_OF_MONTH);
    }

    public void initData() {
        this.setDate(getYear(), getMonth(), getDay());
    }

    /**
     * Expects a month from 1 to 12. It updates the selection strings, the current fields and
     * currentDate, and init will then start the wheels at this date.
     */
    public void setDate(int year, int month, int day) {
        selectYear = year + "";
        selectMonth = month + "";
        selectDay = day + "";
        issetdata = true;
        currentYear = year;
        currentMonth = month;
        currentDay = day;

        currentDate.set(Calendar.YEAR, year);
        currentDate.set(Calendar.MONTH, month - 1);
        currentDate.set(Calendar.DATE, day);
    }

    /**
     * Returns the index of year in the newest-first list, which is maxYear minus year when year is
     * in range; a year outside the range returns the list size. Here minYear is refreshed when
     * minDate is non-null, and maxYear only when minDate is null.
     */
    public int setYear(int year) {
        selectYear = year + "";
        currentDate.set(Calendar.YEAR, year);
        if (minDate != null) {
            minYear = minDate.get(Calendar.YEAR);
        } else if (maxDate != null) {
            maxYear = maxDate.get(Calendar.YEAR);
        }

        int yearIndex = 0;
        for (int i = maxYear; i >= minYear; i--) {
            if (i == year) {
                return yearIndex;
            }
            yearIndex++;
        }

        return yearIndex;
    }

    public int setMonth(int month) {
        selectMonth = month + "";
        // The day is parked at 1 before the month changes, so a day such as 31 cannot roll into
        // the following month. It is then clamped, so day 31 moved to a 30-day month becomes 30.
        int day = currentDate.get(Calendar.DATE);
        currentDate.set(Calendar.DATE, 1);
        currentDate.set(Calendar.MONTH, month - 1);
        currentDate.set(Calendar.DATE, Math.min(day, currentDate.getActualMaximum(Calendar.DATE)));

        // When the years match, as becomes minDate's month counted from 1, and the result is month
        // minus as. A minimum month index of 3 gives as 4, so month 6 gives index 2; a month below
        // as returns 0.
        int as = 1;

        if (minDate != null && minDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)) {
            as = as + minDate.get(Calendar.MONTH);
        }

        int monthIndex = 0;
        for (int i = as; i <= month; i++) {
            if (month == i) {
                return monthIndex;
            }
            monthIndex++;
        }

        return monthIndex;
    }

    public int setDay(int day) {
        selectDay = day + "";
        currentDate.set(Calendar.DATE, day);

        // The list starts at minDate's day when year and month equal minDate's, so with a minimum
        // day of 10, day 15 gives index 5; a day below the start returns 0.
        int as = 1;

        if (minDate != null) {
            if (minDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && minDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) {
                as = minDate.get(Calendar.DATE);
            }
        }

        int dayIndex = 0;
        for (int i = as; i <= day; i++) {
            if (day == i) {
                return dayIndex;
            }
            dayIndex++;
        }

        return dayIndex;
    }

    public void setHideDayView() {
        // Hiding only stops the wheel from showing; its value is still sent when OK is pressed.
        wvDay.setVisibility(View.GONE);
    }

    public void setHideMonthView() {
        wvMonth.setVisibility(View.GONE);
    }

    public int getMinYear() {
        return minYear;
    }

    public void setMinYear(int minYear) {
        // Lasts only until the next initYears or setYear, which replace minYear with minDate's
        // year whenever minDate is non-null.
        this.minYear = minYear;
    }

    public Calendar getMinDate() {
        return minDate;
    }

    public void setMinDate(Calendar minDate) {
        // Passing null leaves minYear as it was and lifts the month and day limits at the lower
        // end.
        this.minDate = minDate;

        if (minDate != null) {
            minYear = minDate.get(Calendar.YEAR);
        }
    }

    public Calendar getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(Calendar maxDate) {
        // The Calendar is kept by reference, so a later change to it by the caller moves the
        // bound; the wheels follow at the next init.
        this.maxDate = maxDate;

        if (maxDate != null) {
            maxYear = maxDate.get(Calendar.YEAR);
        }
    }

    /**
     * Receives the year as listed and the month and day padded to two digits.
     */
    public interface OnBirthListener {

        void onClick(String year, String month, String day);
    }
}
