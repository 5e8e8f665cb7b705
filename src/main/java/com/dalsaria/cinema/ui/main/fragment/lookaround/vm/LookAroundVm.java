/*
 * Wraps one LookAroundInfo record from the look-around response in the shared VM base type; the
 * constructor only passes it upward.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround.vm;

import android.support.annotation.NonNull;

import com.dalsaria.cinema.provider.bll.vm.VM;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundResponse;

public class LookAroundVm extends VM<LookAroundResponse.LookAroundInfo> {

    public LookAroundVm(@NonNull LookAroundResponse.LookAroundInfo lookAroundInfo) {
        super(lookAroundInfo);
    }
}
