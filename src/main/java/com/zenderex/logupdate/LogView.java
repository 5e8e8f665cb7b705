package com.zenderex.logupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The feedback page: the builder's title, steps and device lines, a button that switches log recording
 * on ("开启日志") and one that stops it and uploads the log ("提交").
 */
public class LogView extends LinearLayout {
    public LogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private void line(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        addView(view);
    }

    public void loadData(LogViewBuilder builder) {
        removeAllViews();
        if (builder == null) return;
        line(builder.title);
        for (LogInfoVm vm : builder.logInfoVms) line(vm.title + " " + vm.content);
        line("ID: " + builder.uuid + "  " + builder.versionCode + "  " + builder.channel + "  API " + builder.systemCode);
        line(builder.netState + "  " + builder.ip + "  " + builder.factoryInfo + " " + builder.deviceInfo);
        if (builder.qrTitle != null) line(builder.qrTitle + (builder.describeInfo == null ? "" : " " + builder.describeInfo));
        Button record = new Button(getContext());
        record.setText("开启日志");
        record.setOnClickListener(v -> LogLoader.getInstance().start());
        addView(record);
        Button submit = new Button(getContext());
        submit.setText("提交");
        submit.setOnClickListener(v -> LogLoader.getInstance().push());
        addView(submit);
    }
}
