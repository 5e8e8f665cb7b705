/* Stand-in for the Konka TV pay SDK (com.konka.tvpay, not public): a plain stand-in that answers unpaid. */
package com.konka.tvpay;

import android.app.Activity;
import android.content.Intent;

import com.konka.tvpay.data.builder.KonkaPayOrderBuilder;

public class KKPayClient {
    public static final String ACTION_PAY = "com.konka.tvpay.action.PAY";
    public static final int REQUEST_CODE = 0x4b4b;

    public KKPayClient(Activity activity) {
    }

    /** Hands the order to the Konka pay app, whose answer comes back in onActivityResult. */
    public void pay(Activity activity, KonkaPayOrderBuilder order) {
        activity.startActivityForResult(new Intent(ACTION_PAY).putExtras(order.toBundle()), REQUEST_CODE);
    }

    /** Reads the pay app's answer: a cancelled request is a cancel, anything else a failure; nothing is ever paid. */
    public abstract static class KKPayResult {
        public KKPayResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_CANCELED) onPayCancel("cancel", "");
            else onPayFailure("unpaid", "");
        }

        public abstract void onPaySucceed(String msg, String channelId);

        public abstract void onPayFailure(String msg, String channelId);

        public abstract void onPayCancel(String msg, String channelId);
    }
}
