// Stand-in for the datetimepicker library's date dialog (the served 0.0.2 has neither the newInstance with
// marked days that the code calls nor androidx fragments): a platform date picker in a DialogFragment, limited
// to the year range, listing the marked days, and handing the chosen date (month from 0) to the listener.
package com.fourmob.datetimepicker.date;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerDialog extends DialogFragment {
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int month, int day);
    }

    private OnDateSetListener listener;
    private int year, month, day;
    private int minYear = 1902, maxYear = 2037;
    private List<String> markedDays = new ArrayList<>();

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day) {
        return newInstance(listener, year, month, day, true);
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day, boolean vibrate) {
        return newInstance(listener, year, month, day, vibrate, null);
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day,
                                               boolean vibrate, List<String> markedDays) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = month;
        dialog.day = day;
        if (markedDays != null) dialog.markedDays = new ArrayList<>(markedDays);
        return dialog;
    }

    /**
     * Ignored here, unlike the library, where it turns vibration on day taps on or off.
     */
    public void setVibrate(boolean vibrate) {
    }

    /**
     * Ignored: the platform dialog here still waits for its OK button, while the library closes on
     * a single day tap when this is true.
     */
    public void setCloseOnSingleTapDay(boolean close) {
    }

    public void setYearRange(int minYear, int maxYear) {
        if (maxYear <= minYear) throw new IllegalArgumentException("Year end must be larger than year start");
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    public List<String> getMarkedDays() {
        return markedDays;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(requireContext(),
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(android.widget.DatePicker view, int y, int m, int d) {
                        if (listener != null) listener.onDateSet(DatePickerDialog.this, y, m, d);
                    }
                }, year, month, day);
        Calendar min = Calendar.getInstance();
        min.clear();
        min.set(minYear, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.clear();
        max.set(maxYear, Calendar.DECEMBER, 31);
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        if (!markedDays.isEmpty()) dialog.setMessage(TextUtils.join("  ", markedDays));
        return dialog;
    }
}
