/*
 * Serializable type with no fields; only its class carries any meaning.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

import java.io.Serializable;

public class PaySuccessEvent implements Serializable {

    public PaySuccessEvent() {
    }

}
