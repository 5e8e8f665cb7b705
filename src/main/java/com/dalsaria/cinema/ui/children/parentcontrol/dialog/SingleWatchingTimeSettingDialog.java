/*
 * Offers a single-session watching limit in one scroll picker. The first entry is "no limit" with
 * value 0, followed by 10 to 120 minutes in steps of 5. The initial value comes in as seconds,
 * while the chosen value is held in minutes and read back through onRetry and onAutoPlayChanged.
 * Scrolling updates the choice, and clicking an entry also closes the dialog.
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

import java.util.ArrayList;
import java.util.List;

public class SingleWatchingTimeSettingDialog extends BaseDialog {
    private static final String logTag = SingleWatchingTimeSettingDialog.class.getSimpleName();
    @BindView(R.id.dialog_select_date_view1)
    SelectScrollView selectScrollView1;
    /**
     * Parallel lists, so a picker position indexes both the label and its minute value.
     */
    private List<String> timeLabels = new ArrayList<>();
    private List<Integer> timeValues = new ArrayList<>();
    /**
     * In seconds, whereas timeValues and selectedTime are in minutes.
     */
    private int initialTime;

    public SingleWatchingTimeSettingDialog(Context context, int initialTime) {
        super(context);
        this.initialTime = initialTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_once_watching_time_select);
        ButterKnife.bind(this);
        // Stays at index 0, "no limit", when the input matches no entry.
        int selectTime = 0;
        String noLimitText = getContext().getString(R.string.no_limited);
        timeLabels.add(noLimitText);
        timeValues.add(0);
        // Adds 23 entries after the no-limit one, 24 in all.
        for (int i = 10; i <= 120; i += 5) {
            timeValues.add(i);
            timeLabels.add(TimeUtil.formatMinutesDuration(i));
            // For example, 1800 seconds gives 30, which is at index 5 (0, 10, 15, 20, 25, 30).
            // Both 0 and 1920 (32 minutes) match nothing and keep "no limit".
            if ((i == initialTime / 60)) {
                selectTime = timeValues.indexOf(i);
            }
        }
        selectScrollView1.setData(timeLabels, selectTime);
        // Seeded because the listener is attached after setData, so an unscrolled dialog still
        // reports the shown entry.
        this.selectedTime = timeValues.get(selectTime);
        selectedLabel = timeLabels.get(selectTime);
        selectScrollView1.setListener(new SelectScrollView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                selectedTime = timeValues.get(position);
                selectedLabel = timeLabels.get(position);
            }

            @Override
            public void onItemClicked(int position) {
                // Sets the choice before closing, so it holds the clicked entry even if no scroll
                // event preceded the click.
                selectedTime = timeValues.get(position);
                selectedLabel = timeLabels.get(position);
                dismiss();
            }
        });
        Log.d(logTag, "onCreate: " + timeValues.toString());
    }

    /**
     * Minutes of the current choice, with 0 meaning no limit.
     */
    private int selectedTime;

    public int onRetry() {
        return selectedTime;
    }

    private String selectedLabel;

    public String onAutoPlayChanged() {
        return selectedLabel;
    }

}
