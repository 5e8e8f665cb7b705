/*
 * Serializable type with no fields; only its class tells it apart.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

import java.io.Serializable;

public class MemberGrowthNeedScrollEvent implements Serializable {

    public MemberGrowthNeedScrollEvent() {
    }
}
