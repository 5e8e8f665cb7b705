/*
 * Shows a dialog for choosing a daily time window with five scroll pickers: start hour, start
 * minute, end hour, end minute, and an action picker holding submit and cancel. The constructor
 * takes the start and end as seconds of the day, and onCreate turns them into each picker's first
 * position. Each picker's listener keeps a pair of value and label fields in step with the shown
 * entry. A click on the action picker turns those fields back into seconds and passes them to the
 * ForbiddenTimeListener given through setListener, then closes the dialog. A listener must be set
 * before that click for anything to be reported.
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

import java.util.ArrayList;
import java.util.List;

public class FrobiddenWatchingSettingDialog extends BaseDialog {

    private static final String logTag = FrobiddenWatchingSettingDialog.class.getSimpleName();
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
     * Each label list runs parallel to a value list, so a picker position indexes both the text
     * shown and the number it stands for.
     */
    private List<String> startHourLabels = new ArrayList<>();
    private List<String> startMinuteLabels = new ArrayList<>();
    private List<String> endHourLabels = new ArrayList<>();
    private List<String> endMinuteLabels = new ArrayList<>();
    private List<String> actionLabels = new ArrayList<>();
    /**
     * hourValues holds 0 to 23, so an hour's index equals the hour. minuteValues holds 0, 10, …,
     * 50, so a minute's index is the minute divided by 10.
     */
    private List<Integer> hourValues = new ArrayList<>();
    private List<Integer> minuteValues = new ArrayList<>();
    /**
     * While this is null, submit only closes the dialog and reports nothing.
     */
    private ForbiddenTimeListener listener;

    public void setListener(ForbiddenTimeListener listener) {
        this.listener = listener;
    }

    /**
     * These are seeded in onCreate and then overwritten by the picker listeners. They are read
     * only when submit is clicked.
     */
    private int startHour;
    private int startMinute;

    private int endHour;
    private int endMinute;

    private String startHourLabel;
    private String startMinuteLabel;

    private String endHourLabel;
    private String endMinuteLabel;

    /**
     * Seconds since midnight as passed in. They are used only to pick the initial positions.
     */
    private int startTime;
    private int endTime;

    public FrobiddenWatchingSettingDialog(Context context, int startTime, int endTime) {
        super(context);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forbidden_using_select);
        ButterKnife.bind(this);

        String hourText = getContext().getString(R.string.hour);
        // Positions default to 0, so an input whose hour falls outside 0 to 23 starts the picker
        // at the first hour.
        int startHourPosition = 0;
        int endHourPosition = 0;
        for (int i = 0; i < 24; i++) {
            hourValues.add(i);
            // Single digits get a leading zero; for example, 7 gives "07" followed by the hour
            // text.
            if (i < 10) {
                startHourLabels.add("0" + i + hourText);
                endHourLabels.add("0" + i + hourText);
            } else {
                startHourLabels.add(i + hourText);
                endHourLabels.add(i + hourText);
            }
            //通过时间的显示限定默认的位置
            if (startTime / 3600 == i) {
                startHourPosition = i;
            }
            //通过时间的显示限定默认的位置
            if (endTime / 3600 == i) {
                endHourPosition = i;
            }
        }
        // The fields are seeded from the initial position because the listener is attached only
        // after setData. A submit without scrolling therefore still reports what is shown.
        selectScrollView1.setData(startHourLabels, startHourPosition);
        startHour = hourValues.get(startHourPosition);
        startHourLabel = startHourLabels.get(startHourPosition);
        selectScrollView1.setListener(new SelectScrollView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                startHour = hourValues.get(position);
                startHourLabel = startHourLabels.get(position);
            }

            @Override
            public void onItemClicked(int position) {

            }
        });
        selectScrollView3.setData(endHourLabels, endHourPosition);
        endHour = hourValues.get(endHourPosition);
        endHourLabel = endHourLabels.get(endHourPosition);
        selectScrollView3.setListener(new SelectScrollView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                endHour = hourValues.get(position);
                endHourLabel = endHourLabels.get(position);
            }

            @Override
            public void onItemClicked(int position) {

            }
        });
        String minuteText = getContext().getString(R.string.minuteStr);
        int startMinutePosition = 0;
        int endMinutePosition = 0;
        // Steps of 10 give six entries, so only whole ten-minute marks can be chosen.
        for (int i = 0; i < 60; i += 10) {
            minuteValues.add(i);
            if (i < 10) {
                startMinuteLabels.add("0" + i + minuteText);
                endMinuteLabels.add("0" + i + minuteText);
            } else {
                startMinuteLabels.add(i + minuteText);
                endMinuteLabels.add(i + minuteText);
            }
            //通过时间的显示限定默认的位置
            if (startTime % 3600 / 60 == i) {
                startMinutePosition = minuteValues.indexOf(i);
            }
            //通过时间的显示限定默认的位置
            if (endTime % 3600 / 60 == i) {
                endMinutePosition = minuteValues.indexOf(i);
            }
        }
        selectScrollView2.setData(startMinuteLabels, startMinutePosition);
        startMinute = minuteValues.get(startMinutePosition);
        startMinuteLabel = startMinuteLabels.get(startMinutePosition);
        selectScrollView2.setListener(new SelectScrollView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                startMinute = minuteValues.get(position);
                startMinuteLabel = startMinuteLabels.get(position);
            }

            @Override
            public void onItemClicked(int position) {

            }
        });
        selectScrollView4.setData(endMinuteLabels, endMinutePosition);
        endMinute = minuteValues.get(endMinutePosition);
        endMinuteLabel = endMinuteLabels.get(endMinutePosition);
        selectScrollView4.setListener(new SelectScrollView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                endMinute = minuteValues.get(position);
                endMinuteLabel = endMinuteLabels.get(position);
            }

            @Override
            public void onItemClicked(int position) {

            }
        });
        // Submit must be added first, because the click handler treats position 0 as submit.
        String submit = getContext().getString(R.string.submit);
        String cancel = getContext().getString(R.string.cancel);
        actionLabels.add(submit);
        actionLabels.add(cancel);
        selectScrollView5.setData(actionLabels, 0);
        selectScrollView5.setListener(new SelectScrollView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {

            }

            @Override
            public void onItemClicked(int position) {
                // position 0 is the submit entry; times are passed in seconds of the day
                if (position == 0 && listener != null) {
                    // For example, 22 and 30 give 22*3600 + 30*60 = 81000. No order between start
                    // and end is enforced, so an end earlier than the start is passed on as it is.
                    listener.onSubmitForbiddenTime(startHour * 3600 + startMinute * 60, endHour * 3600 + endMinute * 60, startHourLabel + ":" + startMinuteLabel,
                            endHourLabel + ":" + endMinuteLabel);
                    Log.d(logTag, "onItemClick: startTime = " + startHourLabel + ":" + startMinuteLabel + "至" + endHourLabel + ":" + endMinuteLabel);
                }
                // This runs for both entries, so cancel only closes the dialog.
                dismiss();
            }
        });
    }

    /**
     * The times are seconds of the day, and the labels are the hour and minute picker texts joined
     * by ':'.
     */
    public interface ForbiddenTimeListener {
        void onSubmitForbiddenTime(int startTime, int endTime, String startTimeLabel, String endTimeLabel);
    }
}
