package com.dalsaria.cinema.provider.bll.rxevents;

import java.io.Serializable;

public class TopTabDialogEvent implements Serializable {

    public TopTabDialogEvent() {
    }
}
