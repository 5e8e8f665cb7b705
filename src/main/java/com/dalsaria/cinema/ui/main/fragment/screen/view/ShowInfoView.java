/*
 * Displays details of the show playing on a channel: its number, name, detail text, start and end
 * times, a progress bar and the next show's name. Callers fill the view with setShowInfo or
 * setShowInfoWithNext, refresh the time and progress with updateProgress, and empty it with
 * clearInfo. Both setters and updateProgress make the progress bar visible again.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;

public class ShowInfoView extends GonRelativeLayout {


    private static final String TAG = "ShowInfoView";
    private DBTextView showNumView;
    private DBTextView showNameView;
    private DBProgressBar progressBar;
    private DBTextView showDetailView;
    private DBTextView startTimeView;
    private DBTextView endTimeView;
    private DBTextView nextShowNameView;

    public ShowInfoView(Context context) {
        super(context);
        initView();
    }

    public ShowInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShowInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_show_detail, this);
        showNumView = findViewById(R.id.show_num);
        showNameView = findViewById(R.id.show_name);
        showDetailView = findViewById(R.id.show_detail);
        startTimeView = findViewById(R.id.show_starttime);
        endTimeView = findViewById(R.id.show_endtime);
        nextShowNameView = findViewById(R.id.next_show_name);
        progressBar = findViewById(R.id.show_progress);
        // A max of 100 makes the bar a percentage; updateProgress converts its fraction to this
        // scale.
        progressBar.setMax(100);
        // Five text views get the DIN medium typeface; the next show's name keeps the layout's
        // font.
        showNumView.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        showNameView.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        startTimeView.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        endTimeView.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        showDetailView.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
    }

    public DBTextView getShowDetailName() {
        return showDetailView;
    }

    /**
     * progress is an integer read against the bar's max of 100. The next show's name is not
     * touched here, so text from an earlier setShowInfoWithNext stays on screen.
     */
    public void setShowInfo(String showNum, String showName, String showDetailName, String showStartTime, String showTotalTime, int progress) {
        Logger.log(TAG, "setShowInfo  showNum:" + showNum + "，showPlayer：" + showName + "，showDetailName："
                + showDetailName + "，showStartTime：" + showStartTime + "，showTotalTime：" + showTotalTime + ",progress" + progress);
        showNumView.setText(showNum);
        showNameView.setText(showName);
        showDetailView.setText(showDetailName);
        startTimeView.setText(showStartTime);
        endTimeView.setText(showTotalTime);
        progressBar.setProgress(progress);
        progressBar.setVisibility(VISIBLE);
    }

    public void setShowInfoWithNext(String showNum, String showName, String showDetailName, String showStartTime, String showTotalTime, int progress, String nextShowName) {
        Log.d(TAG, "setShowInfo() called with: showNum = [" + showNum + "], showName = [" + showName + "], showDetailName = [" + showDetailName + "], showStartTime = [" + showStartTime + "], showTotalTime = [" + showTotalTime + "], progress = [" + progress + "], nextShowName = [" + nextShowName + "]");
        // A slash is appended to the start time before it is shown, so "20:00" appears as "20:00/"
        // beside the end time.
        setShowInfo(showNum, showName, showDetailName, showStartTime + "/", showTotalTime, progress);
        // nextShowName is substituted into the screen_next_show_name format string.
        nextShowNameView.setText(String.format(getResources().getString(R.string.screen_next_show_name), nextShowName));
    }

    public void updateProgress(String showStartTime, float progress) {
        Logger.log(TAG, "updateProgress  showStartTime:" + showStartTime + "，progress：" + progress);
        // Only the start time and progress change; the names, detail and end time keep their
        // values.
        startTimeView.setText(showStartTime);
        // progress is a fraction, and multiplying by 100 then casting truncates, so 0.456 becomes
        // 45 and 0.999 becomes 99.
        progressBar.setProgress((int) (progress * 100));
        progressBar.setVisibility(VISIBLE);
    }

    public boolean hasShowDetail() {
        // Detail text made only of whitespace counts as no detail.
        return !TextUtils.isEmpty(showDetailView.getText().toString().trim());
    }

    /**
     * The bar stays hidden until setShowInfo or updateProgress shows it again.
     */
    public void clearInfo() {
        showNumView.setText("");
        showNameView.setText("");
        showDetailView.setText("");
        startTimeView.setText("");
        endTimeView.setText("");
        nextShowNameView.setText("");
        progressBar.setProgress(0);
        progressBar.setVisibility(GONE);
    }
}
