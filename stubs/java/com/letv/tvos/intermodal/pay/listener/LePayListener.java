/* Stand-in for the Letv TV SDK (com.letv.tvos.intermodal, not public): a plain stand-in; its pay answers unpaid. */
package com.letv.tvos.intermodal.pay.listener;

public interface LePayListener {
    void onLePaySuccess();

    void onLePayFailure(int errCode, String errDesc);
}
