/*
 * Recycler adapter over FamilyMember items that builds a FamilyManageViewHolder for every view
 * type. It keeps the FamilyManageView callback so its holders can report clicks through
 * getManageView.
 */
package com.dalsaria.cinema.ui.family.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.family.contract.FamilyManageView;
import com.dalsaria.cinema.ui.family.viewholder.FamilyManageViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class FamilyMemberAdapter extends BaseRecyclerAdapter<FamilyMember> {

    private FamilyManageView manageView;


    @Override
    @Nullable
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder receives this adapter so it can look up its FamilyMember with getItem and
        // reach the callback.
        FamilyManageViewHolder vh = new FamilyManageViewHolder(parent, this);

        return vh;
    }

    public FamilyManageView getManageView() {
        return manageView;
    }

    public FamilyMemberAdapter(FamilyManageView manageView) {
        this.manageView = manageView;
    }
}
