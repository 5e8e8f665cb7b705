/*
 * List adapter for language entries whose rows all report the single view type TYPE_LANGUAGE, so
 * each row is a DialogMenuLookPointViewHolder. A holder gets the listener and mode as they are
 * when it is created, so setListener must be called before rows are built.
 */
package com.dalsaria.cinema.ui.play.dialog.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.play.dialog.holder.DialogMenuLookPointViewHolder;
import com.dalsaria.cinema.ui.play.vm.LookPointsInfoVm;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class LookLanguageAdapter extends BaseRecyclerAdapter<LookPointsInfoVm> {


    public static final int TYPE_LANGUAGE = 0;
    LanguageSelectListener listener;
    private int mode;

    public LookLanguageAdapter(int mode) {
        this.mode = mode;
    }

    public interface LanguageSelectListener {
        void onLanguageSelected(LookPointsInfoVm.LookPointsInfo info);

        void onLanguageChecked(boolean isOpen);
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_LANGUAGE;
    }

    @Nullable
    @Override
    public SeizeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LANGUAGE) {
            return new DialogMenuLookPointViewHolder(parent, this, listener, mode);
        }
        // Not reached while getItemViewType returns only TYPE_LANGUAGE.
        return null;
    }

    public void setListener(LanguageSelectListener listener) {
        this.listener = listener;
    }

}
