/*
 * Shows a four-column picker for a start time: one of three days, an hour, a minute in five-minute
 * steps, and a confirm or cancel action. The day and hour listeners rebuild the shared hourList
 * and minuteList so that times already past today are not offered, and they reset the hour and
 * minute columns to index 0. The chosen labels are kept in selectedDate, selectedHour and
 * selectedMinute. On confirm they are joined into a "yyyy-MM-dd HH:mm" string, turned into epoch
 * seconds by TimeUtil, and passed to the DateSelectListener. onRetry uses the bound scroll views,
 * so it runs only after ButterKnife.bind in onCreate.
 */
package com.dalsaria.cinema.ui.screenhall.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.screenhall.view.SelectScrollView;
import com.dalsaria.cinema.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectDateDialog extends BaseDialog {

    @BindView(R.id.dialog_select_date_view1)
    SelectScrollView selectScrollView1;
    @BindView(R.id.dialog_select_date_view2)
    SelectScrollView selectScrollView2;
    @BindView(R.id.dialog_select_date_view3)
    SelectScrollView selectScrollView3;
    @BindView(R.id.dialog_select_date_view4)
    SelectScrollView selectScrollView4;

    /**
     * Backing lists for the day, hour, minute and action columns. hourList and minuteList are
     * cleared and refilled in place by the listeners, then passed to setData again.
     */
    List<String> dateList;
    List<String> hourList;
    List<String> minuteList;
    List<String> actionList;
    /**
     * Receives the chosen start time as epoch seconds in decimal form. It is only called for a
     * confirmed time that is not already past.
     */
    private DateSelectListener callback;

    public SelectDateDialog(@NonNull Context context, DateSelectListener dateSelectListener) {
        super(context);

        this.callback = dateSelectListener;
    }

    /**
     * Hold the displayed labels with their unit suffix, for example "14 时" and "35 分", until
     * confirm strips the suffixes.
     */
    private String selectedDate = "";
    private String selectedHour = "";
    private String selectedMinute = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_select_date);

        ButterKnife.bind(this);

        onRetry();
    }

    private void onRetry() {

        Integer.parseInt(TimeUtil.formatDayOfMonth(System.currentTimeMillis() / 1000));
        String hour = TimeUtil.formatHourMinute(System.currentTimeMillis() / 1000);
        String[] strs = hour.split(":");
        // From 23:55 today has no slot left, so the columns start at tomorrow 00:00.
        final boolean dayOver = Integer.parseInt(strs[0]) == 23 && Integer.parseInt(strs[1]) >= 55;
        // The three columns are consecutive days starting with today, or with tomorrow after
        // 23:55. At 23:57 the first entry is tomorrow and the last is three days ahead.
        String thirdDate = TimeUtil.formatDateOffsetDays(new Date(System.currentTimeMillis()), dayOver ? 3 : 2, "yyyy-MM-dd");
        String secondDate = TimeUtil.formatDateOffsetDays(new Date(System.currentTimeMillis()), dayOver ? 2 : 1, "yyyy-MM-dd");
        String firstDate = TimeUtil.formatDateOffsetDays(new Date(System.currentTimeMillis()), dayOver ? 1 : 0, "yyyy-MM-dd");
        // When the day is over, hour 0 and minute -1 make the filters below (j >= nowHour, j >
        // nowMinute) keep every hour and every minute step. At 14:32, nowHour is 14 and nowMinute
        // is 32, which gives hours 14 to 23 and minutes 35 to 55.
        final int nowHour = dayOver ? 0 : Integer.parseInt(strs[0]);
        final int nowMinute = dayOver ? -1 : Integer.parseInt(strs[1]);

        /**
         * 日期选择区域
         */
        dateList = new ArrayList<>();
        dateList.add(0, firstDate);
        dateList.add(1, secondDate);
        dateList.add(2, thirdDate);

        selectedDate = dateList.get(0);

        List<String> dayLabels = new ArrayList<>();

        for (int i = 0; i < dateList.size(); i++) {
            // The label is the day-of-month part after the second '-', so a date ending in "-07"
            // shows as "07 日".
            dayLabels.add(dateList.get(i).split("-")[2] + " 日");
        }

        selectScrollView1.setData(dayLabels, 0);
        selectScrollView1.setListener(new SelectScrollView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int i) {
                // Index 0 is the first, possibly partial, day; any later index gets all 24 hours
                // and all twelve minute steps. hourList is assigned further down, after this
                // listener is registered, so selection events must not arrive before onRetry
                // finishes.
                selectedDate = dateList.get(i);
                if (i > 0) {
                    hourList.clear();
                    minuteList.clear();
                    for (int j = 0; j < 24; j++) {
                        hourList.add(j + " 时");
                    }

                    for (int j = 0; j < 60; j += 5) {
                        minuteList.add(j + " 分");
                    }

                    // 默认选择
                    selectedHour = hourList.get(0);
                    selectedMinute = minuteList.get(0);
                    selectScrollView2.setData(hourList, 0);
                    selectScrollView3.setData(minuteList, 0);
                } else if (i == 0) {
                    hourList.clear();
                    minuteList.clear();
                    for (int j = 0; j < 24; j++) {
                        if (j >= nowHour) {
                            hourList.add(j + " 时");
                        }
                    }

                    for (int j = 0; j < 60; j += 5) {
                        if (j > nowMinute) {
                            minuteList.add(j + " 分");
                        }
                    }

                    // At minute 55 or later, no five-minute step is left in the current hour. The
                    // hours then start at nowHour + 1, and that hour gets every minute. At 14:57
                    // this gives hours 15 to 23 and minutes 0 to 55.
                    if (nowMinute >= 55) {
                        minuteList.clear();
                        hourList.clear();
                        for (int j = 0; j < 60; j += 5) {
                            minuteList.add(j + " 分");
                        }

                        for (int j = 0; j < 24; j++) {
                            if (j > nowHour) {
                                hourList.add(j + " 时");
                            }
                        }
                    }

                    // 默认选择
                    selectedHour = hourList.get(0);
                    selectedMinute = minuteList.get(0);
                    selectScrollView2.setData(hourList, 0);
                    selectScrollView3.setData(minuteList, 0);
                }
            }

            @Override
            public void onItemClicked(int i) {

            }
        });
        // Starts keyboard focus on the day column.
        selectScrollView1.requestFocus();

        /**
         * 时间选择区域
         */
        hourList = new ArrayList<>();
        // Initial hours for the first day; this list is cut back again below if the current hour
        // has no minutes left.
        for (int j = 0; j < 24; j++) {
            if (j >= nowHour) {
                hourList.add(j + " 时");
            }
        }
        selectScrollView2.setData(hourList, 0);
        selectScrollView2.setListener(new SelectScrollView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int i) {
                selectedHour = hourList.get(i);
                // Index 0 of the first day gets only minutes after nowMinute. Every other index
                // gets all twelve steps.
                if (i > 0 || !selectedDate.equals(dateList.get(0))) {
                    minuteList.clear();
                    for (int j = 0; j < 60; j += 5) {
                        minuteList.add(j + " 分");
                    }
                } else {
                    // In this state the first hour is already a later hour with a full minute
                    // list, so that list is left unchanged.
                    if (nowMinute >= 55) {
                        return;
                    }
                    minuteList.clear();
                    for (int j = 0; j < 60; j += 5) {
                        if (j > nowMinute) {
                            minuteList.add(j + " 分");
                        }
                    }
                }

                selectedMinute = minuteList.get(0);
                selectScrollView3.setData(minuteList, 0);
            }

            @Override
            public void onItemClicked(int i) {

            }
        });

        /**
         * 分钟选择区域
         */
        minuteList = new ArrayList<>();
        // Minutes strictly after now: at 14:35 this keeps 40 to 55, and at 14:55 it keeps none,
        // which the block below handles.
        for (int j = 0; j < 60; j += 5) {
            if (j > nowMinute) {
                minuteList.add(j + " 分");
            }
        }

        // This is the same fallback as in the day listener. It guarantees that both lists are
        // non-empty before their first entries are read. An hour of 23 never reaches it, because
        // 23:55 and later count as the next day.
        if (nowMinute >= 55) {
            minuteList.clear();
            hourList.clear();
            for (int j = 0; j < 60; j += 5) {
                minuteList.add(j + " 分");
            }

            for (int j = 0; j < 24; j++) {
                if (j > nowHour) {
                    hourList.add(j + " 时");
                }
            }
        }

        selectedHour = hourList.get(0);
        selectedMinute = minuteList.get(0);

        selectScrollView3.setData(minuteList, 0);
        selectScrollView3.setListener(new SelectScrollView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int i) {
                selectedMinute = minuteList.get(i);
            }

            @Override
            public void onItemClicked(int i) {

            }
        });

        /**
         * 操作区域
         */
        actionList = new ArrayList<>();
        actionList.add("确认发布");
        actionList.add("取消");

        selectScrollView4.setData(actionList, 0);
        selectScrollView4.setListener(new SelectScrollView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int i) {

            }

            @Override
            public void onItemClicked(int i) {
                if (i == 0) {
                    // Turns "14 时" into "14:" and "35 分" into "35", so the concatenation reads
                    // "yyyy-MM-dd 14:35" to match the parse pattern.
                    selectedHour = selectedHour.replace(" 时", ":");
                    selectedMinute = selectedMinute.replace(" 分", "");
                    String selectTime = TimeUtil.parseDateToEpochSeconds(selectedDate + " " + selectedHour + selectedMinute, "yyyy-MM-dd HH:mm");
                    long ss = Long.parseLong(selectTime);
                    // The time may have passed while the dialog stayed open. In that case the user
                    // is told, the dialog closes, and the listener is not called.
                    if (ss < System.currentTimeMillis() / 1000) {
                        showToast("当前时间已过期，请重新选择时间");
                        dismiss();
                        return;
                    }
                    // On success this branch does not dismiss the dialog itself.
                    callback.onDateSelected(selectTime);
                } else {
                    // Any index other than 0 (the cancel entry) just closes the dialog.
                    dismiss();
                }

            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    public interface DateSelectListener {
        void onDateSelected(String s);
    }
}
