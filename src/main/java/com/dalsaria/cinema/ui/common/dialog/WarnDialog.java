/*
 * Shows a message dialog that closes on a tap anywhere on its root view or on any key press.
 * setMessage looks up the text view on each call, so it needs the layout that onCreate sets with
 * setContentView.
 */
package com.dalsaria.cinema.ui.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WarnDialog extends BaseDialog {

    public WarnDialog(Context context) {
        super(context);
    }

    // Builds the join point of the root view listener's onClick for the click statistics aspect
    private static JoinPoint.StaticPart makeRootClickStaticPart(Class<?> listenerClass) {
        Factory factory = new Factory("WarnDialog.java", listenerClass);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.common.dialog.WarnDialog$1", "android.view.View",
                        "v", "", "void"), 26);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warn);
        findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            // Built once per listener instance; getClass() here gives the anonymous listener
            // class, not WarnDialog.
            private final JoinPoint.StaticPart clickStaticPart = makeRootClickStaticPart(getClass());

            @Override
            public void onClick(View v) {
                JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
                try {
                    // Inside the try so the statistics hook in finally sees the click.
                    dismiss();
                } finally {
                    InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Every key, including back and navigation keys, closes the dialog before the normal key
        // handling runs.
        dismiss();
        return super.onKeyDown(keyCode, event);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.dialog_warn_tv)).setText(message);
    }

}
