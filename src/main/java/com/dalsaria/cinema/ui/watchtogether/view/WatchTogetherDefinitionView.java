/*
 * Shows the quality choices (play URLs) of one resource as a horizontal list. setResourceListBean
 * must come before bindDefinitions, because the bean is handed to the new DefinitionAdapter when
 * binding. Each bind builds a new adapter with the list, the selected index and the select
 * listener. Focus given to this container is passed on to the list.
 */
package com.dalsaria.cinema.ui.watchtogether.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.ui.watchtogether.adapter.DefinitionAdapter;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import java.util.List;

public class WatchTogetherDefinitionView extends GonRelativeLayout implements View.OnFocusChangeListener {

    /**
     * The resource whose definitions are shown; it is read only when bindDefinitions runs, so
     * setting it later does not reach an adapter that already exists.
     */
    private MovieHallDetail.ResourceListBean resourceListBean;

    public MovieHallDetail.ResourceListBean getResourceListBean() {
        return resourceListBean;
    }

    public void setResourceListBean(MovieHallDetail.ResourceListBean resourceListBean) {
        this.resourceListBean = resourceListBean;
    }

    public WatchTogetherDefinitionView(Context context) {
        super(context);
        initView();
    }

    public WatchTogetherDefinitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WatchTogetherDefinitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private DBHorizontalRecyclerView recyclerView;
    private DefinitionAdapter adapter;

    private void initView() {
        inflate(getContext(), R.layout.view_watch_together_definition, this);
        recyclerView = findViewById(R.id.definition_rv);
        // The container is focusable so it can take focus and pass it to the list through
        // onFocusChange.
        setFocusable(true);
        setOnFocusChangeListener(this);
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * The data and the selected index are set before notifyDataSetChanged, so the first layout
     * already marks the selected item. The listener is attached after that refresh.
     */
    public void bindDefinitions(@NonNull List<MovieHallDetail.ResourceListBean.PlayUrlBean> definitions,
                                int selectedIndex, DefinitionAdapter.OnSelectListener listener) {
        adapter = new DefinitionAdapter();
        adapter.setResourceListBean(resourceListBean);
        SeizeRecyclerAdapter seizeAdapter = new SeizeRecyclerAdapter();
        seizeAdapter.setSeizeAdapters(new SeizeAdapter[]{adapter});
        recyclerView.setAdapter(seizeAdapter);
        adapter.setData(definitions);
        adapter.setSelectedIndex(selectedIndex);
        adapter.notifyDataSetChanged();
        adapter.setOnSelectListener(listener);
    }

    public boolean hasItems() {
        // It is false before the first bind, as well as for an empty list.
        return adapter != null && adapter.getItemCount() > 0;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gaining and losing focus; in either case it asks the list for focus.
        recyclerView.requestFocus();
    }
}
