/*
 * Shows one filter category as a row: a label, a divider and a horizontal list of tags driven by
 * its own RegionAdapter. Binding points that adapter at this row's index, records which tag is
 * selected and copies the row's region list into it. The tag holders call back through
 * RegionListener: onScrollTo moves the selected flag between tags, and handleLastRow reports the
 * last row on the RxBus.
 */
package com.dalsaria.cinema.ui.searchtag.holder;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.ValueFlagEvent;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.searchtag.adapter.RegionAdapter;
import com.dalsaria.cinema.ui.searchtag.adapter.SearchTypeAdapter;
import com.dalsaria.gonzalez.view.GonView;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchTypeViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, RegionAdapter.RegionListener {
    private SearchTypeAdapter typeManager;
    DBHorizontalRecyclerView regionList;
    RegionAdapter regionAdapter;
    TextView categoryText;
    GonView divider;

    public SearchTypeViewHolder(ViewGroup parent, SearchTypeAdapter typeManager) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_type_rv_item, parent, false));
        this.typeManager = typeManager;
        regionList = (DBHorizontalRecyclerView) itemView.findViewById(R.id.view_search_type_rv);

        // Each row holder owns one RegionAdapter for its lifetime and is that adapter's listener;
        // the adapter also gets the shared SearchTypeAdapter.
        regionAdapter = new RegionAdapter(typeManager,this);

        regionList.setAdapter(AdapterWrapper.wrap(regionAdapter));
        regionList.setHorizontalSpacing(-16);
        // The adapter keeps the list view so tag holders can check for a running layout pass
        // before refreshing.
        regionAdapter.setRecyclerView(regionList);
        categoryText = (TextView) itemView.findViewById(R.id.view_search_type_tag_tv);
        divider = (GonView) itemView.findViewById(R.id.view_search_type_tag_line_view);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder vh, SeizePosition seizePosition) {
        position = seizePosition.getSourcePosition();

        // Set before the tags refresh because tag holders use the first index as their row number
        // for colors, analytics and key handling.
        regionAdapter.setFirstIndex(position);

        SearchTypeResponse.SearchTypeInfoBean data = typeManager.getItem(position);
        // Only the first selected region counts; if none is selected, the last index keeps its
        // previous value.
        for (int i = 0; data.getRegion_list().size() > i; i++) {
            if (data.getRegion_list().get(i).isSelect()) {
                regionAdapter.setLastIndex(i);
                break;
            }
        }


        categoryText.setText(data.getCategory());
        // White label for the selected category row, translucent otherwise.
        categoryText.setTextColor(typeManager.getSelectedPosition() == position ? 0xffffffff : 0x66ffffff);
        // First row: height 48 with top margin 8. Last row: height 48 with bottom margin 8. Middle
        // rows: 64. A one-row list takes the first-row branch.
        if (position == 0) {
            divider.setGonHeight(48);
            divider.setGonMarginTop(8);
            divider.setGonMarginBottom(0);
        } else if (position == typeManager.getList().size() - 1) {
            divider.setGonHeight(48);
            divider.setGonMarginTop(0);
            divider.setGonMarginBottom(8);
        } else {
            divider.setGonHeight(64);
            divider.setGonMarginTop(0);
            divider.setGonMarginBottom(0);
        }
        // Refilled in place because tag holders read this list through getList. The same region
        // objects are added, so select flags later changed through typeManager's list are seen
        // here.
        regionAdapter.getList().clear();
        regionAdapter.getList().addAll(data.getRegion_list());
        regionAdapter.refreshAll();
    }

    /**
     * Row index of the last bind; onScrollTo and handleLastRow use it to find this row's data.
     */
    private int position;

    @Override
    public void onFocusChange(View v, boolean b) {
    }

    @Override
    public void onClick(View v) {
        // Hands the join point for this click to the click hook and does nothing else.
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        InterceptClickAOP.aspectOf().clickFilterHook(point);
    }

    private static final String className = SearchTypeViewHolder.class.getSimpleName();
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SearchTypeViewHolder.java", SearchTypeViewHolder.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.searchtag.holder.SearchTypeViewHolder", "android.view.View", "view", "", "void"), 93);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean handleLastRow() {
        // Only the last row posts a ValueFlagEvent and returns true; every other row returns
        // false.
        if (position == typeManager.getList().size() - 1) {
            RxBus.getInstance().post(new ValueFlagEvent());
            return true;
        }
        return false;
    }

    @Override
    public void onDeselect(int oldPosition) {
    }

    @Override
    public void onScrollTo(int selectedPosition) {
        // The old index has to be read before setLastIndex replaces it. For example, with tag 2
        // selected and tag 5 clicked, tag 2 is cleared and redrawn, the last index becomes 5, and
        // tag 5 is set and redrawn. Any failure, such as an index outside the region list, is
        // logged and the remaining steps are skipped.
        try {
            // 获取当前position这一行的每个地区的结合，把之前选中的那个的选中状态false
            ((SearchTypeResponse.SearchTypeInfoBean.RegionListBean) ((SearchTypeResponse.SearchTypeInfoBean) typeManager.getList().get(position)).getRegion_list().get(regionAdapter.getLastIndex())).setSelect(false);
            // 通过notify刷新之前选中那个地方的样式
            regionAdapter.refreshItem(regionAdapter.getLastIndex());
            //设置当前点击的序号，下次使用
            regionAdapter.setLastIndex(selectedPosition);
            // 将当前点击的地区设为选中
            ((SearchTypeResponse.SearchTypeInfoBean.RegionListBean) ((SearchTypeResponse.SearchTypeInfoBean) typeManager.getList().get(position)).getRegion_list().get(regionAdapter.getLastIndex())).setSelect(true);
            //刷新当前点击的地方，修改样式
            regionAdapter.refreshItem(selectedPosition);
        } catch (Exception e) {
            Logger.error(className, e);
        }
    }
}
