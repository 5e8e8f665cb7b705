/*
 * Wraps one list of AccountFollowUpVM items under a list key.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.followup;

import com.dalsaria.cinema.provider.dal.net.http.entity.followup.vm.AccountFollowUpVM;

import java.io.Serializable;
import java.util.List;

public class AccountFollowUpEntity implements Serializable {
    /**
     * Nothing initialises it, so it is null until setList is called or it is filled in; callers
     * should check before iterating.
     */
    private List<AccountFollowUpVM> list;

    public List<AccountFollowUpVM> getList() {
        return list;
    }

    public void setList(List<AccountFollowUpVM> list) {
        this.list = list;
    }
}
