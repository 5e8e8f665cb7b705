/*
 * Renders one filter tag inside a category row of the search filter screen and handles its focus,
 * click and key events. Binding reads the tag's region from the row's RegionAdapter list, colors
 * the text by whether the row and the tag are selected, and sizes the views to the measured text.
 * Gaining focus moves the category selection held by SearchTypeAdapter to this row, refreshes the
 * rows involved and logs an analytics event. Clicking a new tag first asks the row's
 * RegionListener to move the selected flag, then reports the choice to the SearchTypeAdapter
 * listener.
 */
package com.dalsaria.cinema.ui.searchtag.holder;

import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.searchtag.adapter.RegionAdapter;
import com.dalsaria.cinema.ui.searchtag.adapter.SearchTypeAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.view.GonView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchTypeTagViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Adapter of the category rows; it holds which row is selected, with -1 for none, and redraws
     * rows by index.
     */
    SearchTypeAdapter typeManager;
    /**
     * Adapter of this tag's row; its first index is the row number, its last index the selected
     * tag and its focus index the focused tag.
     */
    RegionAdapter regionAdapter;
    SearchTypeResponse.SearchTypeInfoBean.RegionListBean region;
    /**
     * Source position from the bound SeizePosition; onClick compares it with the row's last index
     * and passes it to onScrollTo as the new one.
     */
    int position;
    CTextView tagText;
    RegionAdapter.RegionListener listener;
    GonView focusBackground;
    CRelativeLayout container;

    public SearchTypeTagViewHolder(ViewGroup parent, RegionAdapter regionAdapter, SearchTypeAdapter typeManager, RegionAdapter.RegionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_type_item, parent, false));
        this.regionAdapter = regionAdapter;
        this.typeManager = typeManager;
        this.listener = listener;
        container = (CRelativeLayout) itemView;
        tagText = (CTextView) itemView.findViewById(R.id.tv);
        focusBackground = (GonView) itemView.findViewById(R.id.bg);
        // Listeners go on the text view rather than the item view, so focus, clicks and keys are
        // taken by the tag text.
        tagText.setOnClickListener(this);
        tagText.setOnFocusChangeListener(this);
        tagText.setOnKeyListener(this);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder vh, SeizePosition seizePosition) {
        this.position = seizePosition.getSourcePosition();
        // The region is looked up by sub-source position in the row's shared list, while position
        // keeps the source position.
        this.region = regionAdapter.getList().get(seizePosition.getSubSourcePosition());
        tagText.setText(region.getName());
        tagText.setTag(region.getId());
        // In the selected row a selected tag is blue unless it is the focused one, and other tags
        // are white; in other rows a selected tag is blue and the rest translucent white. For
        // example, a selected tag in row 2 while row 0 is selected stays blue.
        tagText.setTextColor(typeManager.getSelectedPosition() == regionAdapter.getFirstIndex() ?
                (region.isSelect() && regionAdapter.getFocusIndex() != position ? 0xff21c9fd : 0xffffffff) : (region.isSelect() ? 0xff21c9fd : 0x66ffffff));
        Paint paint = new Paint();
        // Measured in design units, as setGonWidth takes them.
        paint.setTextSize(tagText.getTextSize() * AutoLayoutHelper.DESIGN_WIDTH / AutoLayoutHelper.getInstance().scaleX(AutoLayoutHelper.DESIGN_WIDTH));
        // Sizes follow the measured text, so they must run after setText. For text 64 units wide, the
        // background is 96 and the container 128.
        focusBackground.setGonWidth((int) (paint.measureText(tagText.getText().toString()) + 32));
        container.setGonWidth((int) (paint.measureText(tagText.getText().toString()) + 32 + 32));
    }

    @Override
    public void onFocusChange(View v, boolean b) {
        // Gaining focus shows the focus drawable behind the text, and losing it clears the
        // background with resource 0.
        focusBackground.setBackgroundResource(b ? R.drawable.default_focus_bg : 0);
        // Selection follows focus: the row whose tag gains focus becomes the selected category.
        if (b) {
            // refreshing while the list computes its layout is deferred until the layout is done
            if (typeManager.getSelectedPosition() == -1) {
                typeManager.setSelectedPosition(regionAdapter.getFirstIndex());
                if (regionAdapter.getRecyclerView().isComputingLayout()) {
                    regionAdapter.getRecyclerView().post(this::reselectCurrent);
                } else {
                    typeManager.refreshItem(regionAdapter.getFirstIndex());
                }
            } else if (typeManager.getSelectedPosition() != regionAdapter.getFirstIndex()) {
                // The old index is saved because setSelectedPosition overwrites it, and both rows
                // are redrawn so the old one drops its selected colors; moving from row 1 to row 3
                // refreshes 1, then 3.
                int lastSelectedPosition = typeManager.getSelectedPosition();
                typeManager.setSelectedPosition(regionAdapter.getFirstIndex());
                if (regionAdapter.getRecyclerView().isComputingLayout()) {
                    regionAdapter.getRecyclerView().post(() -> selectPosition(lastSelectedPosition));
                } else {
                    typeManager.refreshItem(lastSelectedPosition);
                    typeManager.refreshItem(regionAdapter.getFirstIndex());
                }
            }
            // Analytics runs inside try so a missing item or null category is logged instead of
            // breaking focus handling. A category outside the five cases leaves the prefix empty,
            // and the event name is then just the region id.
            try {
                regionAdapter.setFocusIndex(position);
                String name = typeManager.getItem(regionAdapter.getFirstIndex()).getCategory();
                String prefix = "";
                switch (name) {
                    case "地区":
                        prefix = "select_filter_area_";
                        break;
                    case "标签":
                        prefix = "select_filter_tags_";
                        break;
                    case "排序":
                        prefix = "select_filter_sort_";
                        break;
                    case "类型":
                        prefix = "select_filter_types_";
                        break;
                    case "年份":
                        prefix = "select_filter_years_";
                        break;
                }
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), prefix + region.getId());
            } catch (Exception e) {
                Logger.error("SearchTypeTagViewHolder", e);
            }
        }
        // Recomputed after any selection change above: focused text is white, an unfocused
        // selected tag blue, and other tags white in the selected row or translucent elsewhere.
        tagText.setTextColor(b ?
                0xffffffff :
                (region.isSelect() ?
                        0xff21c9fd :
                        (typeManager.getSelectedPosition() == regionAdapter.getFirstIndex() ?
                                0xffffffff :
                                (0x66ffffff))));
        // Scales the background in or out by 16 design pixels converted to screen width, following
        // the focus state.
        AnimationUtil.scalePixelsByFlag(focusBackground, ScreenAdapter.scaleWidth(16), b);
    }

    /**
     * Posted form of the first-selection refresh; it reads the row index when it runs, after the
     * layout pass.
     */
    private void reselectCurrent(){
        typeManager.refreshItem(regionAdapter.getFirstIndex());
    }
    /**
     * Posted form of the two refreshes for a selection moved away from lastSelectedPosition, which
     * was captured before being overwritten.
     */
    private void selectPosition(int lastSelectedPosition){
        typeManager.refreshItem(lastSelectedPosition);
        typeManager.refreshItem(regionAdapter.getFirstIndex());
    }
    /**
     * Logger tag used by onClick.
     */
    private static final String className = SearchTypeTagViewHolder.class.getName();
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Builds once, at class load, the static description of onClick that each click's join point
     * is made from.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SearchTypeTagViewHolder.java", SearchTypeTagViewHolder.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.searchtag.holder.SearchTypeTagViewHolder", "android.view.View", "view", "", "void"), 140);
    }

    @Override
    public void onClick(View v) {
        // Built before the handler runs so the finally block can pass it to InterceptClickAOP even
        // when the handler throws.
        JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
        try {
            // Clicking the tag already selected in this row only reaches the hook. Otherwise the
            // row moves its selected flag first, and then the change is reported with the row
            // index and region.
            if (regionAdapter.getLastIndex()!= position) {
                listener.onScrollTo(position);
                typeManager.getListener().onSearchRvTypeClick(regionAdapter.getFirstIndex(), region);
                try {
                    String name = typeManager.getItem(regionAdapter.getFirstIndex()).getCategory();
                    String prefix = "";
                    switch (name) {
                        case "地区":
                            prefix = "click_filter_area_";
                            break;
                        case "标签":
                            prefix = "click_filter_tags_";
                            break;
                        case "排序":
                            prefix = "click_filter_sort_";
                            break;
                        case "类型":
                            prefix = "click_filter_types_";
                            break;
                        case "年份":
                            prefix = "click_filter_years_";
                            break;
                    }
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), prefix + region.getId());
                } catch (Exception e) {
                    Logger.error(className, e);
                }
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(point);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Pressing down from a tag in the last category row moves focus to the adapter's selected
        // view and consumes only ACTION_DOWN. The matching key-up and every other key return false
        // for default handling.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && regionAdapter.getFirstIndex() == typeManager.getCount() - 1) {
            if (typeManager.getSelectedView() != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                typeManager.getSelectedView().requestFocus();
                return true;
            }
        }
        return false;
    }
}
