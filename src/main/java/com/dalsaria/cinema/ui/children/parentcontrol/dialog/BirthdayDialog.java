/*
 * Shows a picker for birth date and sex in five scroll columns: year, month, day, sex and a
 * submit/cancel row, preset from a stored birth time and a sex flag. onCreate builds the item
 * lists, sets each column's starting index and adds listeners that keep selectedYear,
 * selectedMonth, selectedDay and selectedGender in step with the columns. Changing the month, or
 * the year while February is chosen, rebuilds the day column at the right length. On submit, the
 * three labels are joined into a date string and parsed with TimeUtil. The result, a sex code and
 * a display string go to the registered OnSubmitBirthdayListener, and the dialog closes.
 */
package com.dalsaria.cinema.ui.children.parentcontrol.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.screenhall.view.SelectScrollView;
import com.dalsaria.cinema.util.TimeUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 孩子出生年月日对话框
 */
public class BirthdayDialog extends BaseDialog {
    private static final String TAG = BirthdayDialog.class.getSimpleName();

    private String selectedYear = "";
    private String selectedMonth = "";
    private String selectedDay = "";
    private String selectedGender = "";

    /**
     * The year column holds YEAR_COUNT years, ending at the current year. The day column shows all
     * 31 labels, the first 30, or the first 28; a leap February uses SHORT_MONTH_DAY_COUNT - 1,
     * which is 29.
     */
    public static final int YEAR_COUNT = 13;
    public static final int MAX_DAY_COUNT = 31;
    public static final int SHORT_MONTH_DAY_COUNT = 30;
    public static final int FEBRUARY_DAY_COUNT = 28;

    private static final String FEBRUARY_LABEL = "02月";
    /**
     * Here a year counts as leap when it divides evenly by this period.
     */
    private static final int LEAP_YEAR_PERIOD = 4;

    private int currentYear;

    private List<String> yearItems = new ArrayList<>();
    private List<String> monthItems = new ArrayList<>();
    private List<String> dayItems = new ArrayList<>();
    private List<String> genderItems = new ArrayList<>();
    private List<String> actionItems = new ArrayList<>();

    @BindView(R.id.dialog_select_date_view1)
    SelectScrollView selectScrollView1;
    @BindView(R.id.dialog_select_date_view2)
    SelectScrollView selectScrollView2;
    @BindView(R.id.dialog_select_date_view3)
    SelectScrollView selectScrollView3;
    @BindView(R.id.dialog_select_date_view4)
    SelectScrollView selectScrollView4;
    @BindView(R.id.dialog_select_date_view5)
    SelectScrollView selectScrollView5;

    /**
     * Nonzero preselects the first sex entry (R.string.male); zero preselects the second.
     */
    private int defaultMale;
    private long birthTimeMillis;

    public BirthdayDialog(Context context, long birthTimeMillis, int defaultMale) {
        super(context);
        this.defaultMale = defaultMale;
        this.birthTimeMillis = birthTimeMillis;
    }

    /**
     * Set this before the user submits: with no listener, the submit choice only logs and does not
     * even dismiss.
     */
    public void setOnSubmitBirthdayListener(OnSubmitBirthdayListener listener) {
        this.listener = listener;
    }

    private OnSubmitBirthdayListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birth_select);

        // bind must come after setContentView, because the views are looked up in the dialog's
        // window.
        ButterKnife.bind(this);

        Log.d(TAG, "BirthdayDialog: " + TimeUtil.formatDate(birthTimeMillis));
        // The formatted birth time is split on '-', and parts 0, 1 and 2 are parsed as year, month
        // and day numbers. If the format differs, parseInt below throws.
        String[] dateNum = TimeUtil.formatDate(birthTimeMillis).split("-");
        //年份
        String curYear = TimeUtil.formatYear(System.currentTimeMillis() / 1000);
        // currentYear is read from the clock in onCreate, so the range of years offered moves with
        // the device date.
        currentYear = Integer.parseInt(curYear);
        Log.d(TAG, "onCreate: curYear = " + curYear);
        int maxBirthYearIndex = 0;
        String yearLabel = getContext().getString(R.string.year);
        // The loop records the offset i whose year equals the stored birth year. If none of the
        // thirteen years matches, i stays 0, which is the current year.
        for (int i = 0; i < YEAR_COUNT; i++) {
            yearItems.add((currentYear - i) + yearLabel);
            if (Integer.parseInt(dateNum[0]) == (currentYear - i)) {
                maxBirthYearIndex = i;
            }
        }
        // After the reverse the list runs oldest to newest, so offset i sits at index YEAR_COUNT -
        // i - 1. A birth year of currentYear - 3 gives i = 3 and starting index 9, and the current
        // year is at index 12.
        Collections.reverse(yearItems);
        Log.d(TAG, "onCreate: " + yearItems.toString());
        selectScrollView1.setData(yearItems, YEAR_COUNT - maxBirthYearIndex - 1);
        // selectedYear must be set before the month and day setup below, because the February case
        // parses its first four characters.
        selectedYear = yearItems.get(YEAR_COUNT - maxBirthYearIndex - 1);
        selectScrollView1.setListener(new SelectScrollView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                selectedYear = yearItems.get(position);

                // Only February depends on the year; for any other month the day column is left as
                // it is.
                if (position >= 0 && FEBRUARY_LABEL.equals(selectedMonth)) {
                    // the reversed list starts at currentYear - (YEAR_COUNT - 1)
                    boolean isLeapYear = (currentYear - YEAR_COUNT + 1 + position) % LEAP_YEAR_PERIOD == 0;
                    // For position p the year is currentYear - 12 + p, giving 29 entries in a leap
                    // year and 28 otherwise. subList is a view over dayItems, and the day column
                    // restarts at index 0.
                    List<String> days = dayItems.subList(0, isLeapYear ? SHORT_MONTH_DAY_COUNT - 1 : FEBRUARY_DAY_COUNT);
                    selectScrollView3.setData(days, 0);
                }
            }

            @Override
            public void onItemClicked(int position) {

            }
        });

        //日
        int maxBirthDayIndex = 0;
        String dayLabel = getContext().getString(R.string.day);
        // Days 1 to 9 get a leading zero, then 10 to 31 follow, each with the localized day
        // suffix. An unmatched stored day leaves index 0. This list is built before the month
        // setup because that setup cuts prefixes from it.
        for (int i = 0; i < MAX_DAY_COUNT; i++) {
            if (i < 9) {
                dayItems.add("0" + (i + 1) + dayLabel);
            } else {
                dayItems.add((i + 1) + dayLabel);
            }
            if (Integer.parseInt(dateNum[2]) == (i + 1)) {
                maxBirthDayIndex = i;
            }

        }

        //月份
        int maxBirthMonthIndex = 0;
        String monthLabel = getContext().getString(R.string.month);

        // Months are labelled the same way, 01 to 12; an unmatched stored month leaves index 0,
        // the first month.
        for (int i = 0; i < 12; i++) {
            if (i < 9) {
                monthItems.add("0" + (i + 1) + monthLabel);
            } else {
                monthItems.add((i + 1) + monthLabel);
            }
            if (Integer.parseInt(dateNum[1]) == (i + 1)) {
                maxBirthMonthIndex = i;
            }
        }
        selectScrollView2.setData(monthItems, maxBirthMonthIndex);
        selectedMonth = monthItems.get(maxBirthMonthIndex);

        selectScrollView2.setListener(new SelectScrollView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Positions are zero-based: 0, 2, 4, 6, 7, 9 and 11 get 31 days, 3, 5, 8 and 10
                // get 30, and 1 is February, whose length depends on the selected year.
                switch (position) {
                    case 0:
                    case 2:
                    case 4:
                    case 6:
                    case 7:
                    case 9:
                    case 11:
                        selectScrollView3.setData(dayItems, 0);
                        break;
                    case 1: {
                        // Takes the leading four characters of the year label as the year number,
                        // dropping the suffix.
                        int year = Integer.parseInt(selectedYear.substring(0, 4));
                        boolean isLeapYear = year % LEAP_YEAR_PERIOD == 0;
                        selectScrollView3.setData(dayItems.subList(0, isLeapYear ? SHORT_MONTH_DAY_COUNT - 1 : FEBRUARY_DAY_COUNT), 0);
                        break;
                    }
                    case 3:
                    case 5:
                    case 8:
                    case 10:
                        selectScrollView3.setData(dayItems.subList(0, SHORT_MONTH_DAY_COUNT), 0);
                        break;
                    default:
                        break;
                }
                // Updating selectedMonth is what lets the year listener know whether February is
                // now chosen.
                selectedMonth = monthItems.get(position);
            }

            @Override
            public void onItemClicked(int position) {

            }
        });

        // This repeats the listener's month-length choice, but keeps the stored day as the
        // starting index instead of resetting to the first entry.
        switch (maxBirthMonthIndex) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
                selectScrollView3.setData(dayItems, maxBirthDayIndex);
                break;
            case 1: {
                int year = Integer.parseInt(selectedYear.substring(0, 4));
                boolean isLeapYear = year % LEAP_YEAR_PERIOD == 0;
                selectScrollView3.setData(dayItems.subList(0, isLeapYear ? SHORT_MONTH_DAY_COUNT - 1 : FEBRUARY_DAY_COUNT), maxBirthDayIndex);
                break;
            }
            case 3:
            case 5:
            case 8:
            case 10:
                selectScrollView3.setData(dayItems.subList(0, SHORT_MONTH_DAY_COUNT), maxBirthDayIndex);
                break;
            default:
                // Unreachable in practice, because the month loop only yields indices 0 to 11.
                throw new IllegalStateException("Unexpected value: " + maxBirthMonthIndex);
        }

        // selectedDay is read from the full 31-entry list; the shorter columns are prefixes of it,
        // so the same index gives the same label.
        selectedDay = dayItems.get(maxBirthDayIndex);

        selectScrollView3.setListener(new SelectScrollView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                selectedDay = dayItems.get(position);
            }

            @Override
            public void onItemClicked(int position) {

            }
        });

        //性别
        genderItems.add(getContext().getString(R.string.male));
        genderItems.add(getContext().getString(R.string.female));

        int defaultGender;
        if (defaultMale != 0) {
            defaultGender = 0;
        } else {
            defaultGender = 1;
        }

        selectScrollView4.setData(genderItems, defaultGender);
        selectedGender = genderItems.get(defaultGender);
        selectScrollView4.setListener(new SelectScrollView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                selectedGender = genderItems.get(position);
            }

            @Override
            public void onItemClicked(int position) {

            }
        });

        // The action column starts on submit. Choices here act on click, not on scroll, so
        // onItemSelected stays empty.
        actionItems.add(getContext().getString(R.string.submit));
        actionItems.add(getContext().getString(R.string.cancel));
        selectScrollView5.setData(actionItems, 0);
        selectScrollView5.setListener(new SelectScrollView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {

            }

            @Override
            public void onItemClicked(int position) {
                // A click on index 0 submits; any other index closes the dialog without
                // submitting.
                if (position == 0) {
                    if (listener != null) {
                        try {
                            // The three selected labels are joined and given a fixed all-zero time
                            // part, so parseChineseDateTime receives a full date-time string.
                            String dateStr = selectedYear + selectedMonth + selectedDay + "00时00分00秒";
                            long dateMillis = TimeUtil.parseChineseDateTime(dateStr);
                            // The parsed value is divided by 1000 before it is passed on. The sex
                            // code is 0 when the female label is chosen and 1 otherwise, so it
                            // matches the defaultMale flag used for the preset.
                            listener.onSubmitBirthday(dateMillis / 1000, selectedGender.equals(getContext().getString(R.string.female)) ? 0 : 1, selectedYear + selectedMonth + selectedDay + " " + selectedGender);
                            dismiss();
                        } catch (ParseException e) {
                            Log.e(TAG, "onItemClick: " + e.toString());
                        }
                    }
                    Log.d(TAG, "onItemSelect: " + selectedYear + selectedMonth + selectedDay + selectedGender);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Receives the chosen birth value, the sex code and a display string made of the date labels,
     * a space and the sex label.
     */
    public interface OnSubmitBirthdayListener {

        void onSubmitBirthday(long birth, int sex, String birthStr);
    }

}
