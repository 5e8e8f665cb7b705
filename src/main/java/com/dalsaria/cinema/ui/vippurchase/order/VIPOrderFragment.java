package com.dalsaria.cinema.ui.vippurchase.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.vippurchase.v1.dialog.adapter.VipOrderDetailAdapter;

import io.reactivex.disposables.Disposable;

/**
 * The user's VIP orders on the purchase screen (v1): the first page of /v100/user/order in the
 * order rows of the order dialog; BACK hands back to the screen.
 */
public class VIPOrderFragment extends Fragment {

    private VIPPurchaseView callback;
    private Disposable request;

    public static VIPOrderFragment newInstance() {
        return new VIPOrderFragment();
    }

    public void setCallback(VIPPurchaseView callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setFocusable(true);
        VipOrderDetailAdapter adapter = new VipOrderDetailAdapter();
        list.setAdapter(AdapterWrapper.wrap(adapter));
        list.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && callback != null) {
                callback.onBackRequested();
                return true;
            }
            return false;
        });
        request = DBCinemaApplication.instance.serviceComponent.getVipOrderApi().requestOrderDetail(1, 10)
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(response -> {
                    adapter.setList(response.getData());
                    adapter.notifyDataChanged();
                }, Throwable::printStackTrace);
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.dispose();
        }
    }
}
