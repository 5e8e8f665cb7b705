/*
 * Shows one search type region as a text pill, sizing its focus background and root width to the
 * measured text. Focus, not click, changes the selection. The listeners sit on the inner text
 * view, so its focus drives the background, the text color and the scale animation. When an
 * unselected item gains focus, the holder moves the selected flag in the adapter's items, updates
 * selectedIndex, refreshes the list and tells the listener. Back, and left from the first item, go
 * to the header view; up triggers a reload and down goes to the footer.
 */
package com.dalsaria.cinema.ui.search.holder;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.search.adapter.SearchTypeAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.view.GonView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchTypeViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    CRelativeLayout rootLayout;
    CTextView nameText;
    GonView background;
    DBTextView tagText;
    SearchTypeAdapter adapter;
    SearchTypeAdapter.OnSearchTypeClickListener listener;
    /**
     * Source position and bean stored at bind; the focus handler reads both.
     */
    int position;
    SearchTypeResponse.SearchTypeInfoBean.RegionListBean region;

    public SearchTypeViewHolder(ViewGroup viewGroup, SearchTypeAdapter adapter, SearchTypeAdapter.OnSearchTypeClickListener listener) {
        // Inflated against the parent for layout params but not attached, as a recycler holder
        // requires.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_search_type_item, viewGroup, false));
        this.adapter = adapter;
        this.listener = listener;
        rootLayout = (CRelativeLayout) itemView;
        nameText = (CTextView) itemView.findViewById(R.id.tv);
        background = (GonView) itemView.findViewById(R.id.bg);
        tagText = (DBTextView) itemView.findViewById(R.id.tob);

        // Listeners go on the text view rather than itemView, so focus events come from the text
        // view.
        nameText.setOnClickListener(this::onClick);
        nameText.setOnFocusChangeListener(this::onFocusChange);
        nameText.setOnKeyListener(this::onKey);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        this.position = position.getSourcePosition();
        region = adapter.getItem(this.position);
        // Records the selected index while binding; if several beans are flagged, the last one
        // bound wins.
        if (region.isSelect()) {
            adapter.setSelectedIndex(this.position);
        }

        nameText.setText(region.getName());
        nameText.setTag(region.getId());//设置当前TextView的对应的区域id
        // Selected items use opaque white, others use white with alpha 0x99.
        nameText.setTextColor(region.isSelect() ? Color.WHITE : 0x99FFFFFF);

        // 需要向左右拓展的宽度
        int scaleWidth = 16 * 3;
        // 设置聚焦图宽度
        Paint paint = new Paint();
        // Measured in design units, as setGonWidth takes them.
        paint.setTextSize(nameText.getTextSize() * AutoLayoutHelper.DESIGN_WIDTH / AutoLayoutHelper.getInstance().scaleX(AutoLayoutHelper.DESIGN_WIDTH));
        // Widths follow the measured text. For text 100 units wide, the focus background is 48 + 100
        // = 148 and the root is 148 + 16 = 164.
        background.setGonWidth((int) (scaleWidth + paint.measureText(nameText.getText().toString())));
        // 设置父布局宽度
        rootLayout.setGonWidth((int) (scaleWidth + paint.measureText(nameText.getText().toString()) + 16));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Resource id 0 removes the focus background when focus leaves.
        background.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg : 0);
        // A selected item keeps white text after losing focus.
        nameText.setTextColor((hasFocus || region.isSelect()) ? Color.WHITE : 0x99FFFFFF);
        AnimationUtil.scaleByFlag(background, ScreenAdapter.scaleWidth(16), hasFocus);

        if (!hasFocus) {
            return;
        }

        // Refocusing the already selected item changes nothing, so there is no refresh and no
        // listener call.
        if (adapter.getSelectedIndex() == position) {
            return;
        }

        // selectedIndex stays -1 until some bound item is flagged as selected; then there is no
        // previous item to clear.
        if (adapter.getSelectedIndex() >= 0) {
            adapter.getItems().get(adapter.getSelectedIndex()).setSelect(false);
        }
        adapter.getItems().get(position).setSelect(true);
        adapter.setSelectedIndex(position);

        // Triggers a rebind so the old and new cells update their colors; the adapter override
        // defers it if layout is being computed.
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onSearchRvTypeClick(position);
        }
    }

    /**
     * Static part for the public void onClick(View view) method execution, built once in the
     * static block.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initOnClickPointcut();
    }

    private static void initOnClickPointcut() {
        Factory factory = new Factory("SearchTypeViewHolder.java", SearchTypeViewHolder.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dalsaria.cinema.ui.search.holder.SearchTypeViewHolder", "android.view.View", "view", "", "void"), 103);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        // A click only passes through the interceptor hook; selection is changed by focus, not
        // here.
        InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled; everything else returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    // Back and escape return focus to the header view and are consumed only when
                    // one is set.
                    if (adapter.getHeaderView() != null) {
                        adapter.getHeaderView().requestFocus();
                        return true;
                    }
                    return false;

                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up from any type cell triggers a reload when a Reloadable is set.
                    if (adapter.getSelectFilmView() != null) {
                        adapter.getSelectFilmView().reload();
                        return true;
                    }
                    return false;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down moves focus to the footer view when one is set.
                    if (adapter.getFooterView() != null) {
                        adapter.getFooterView().requestFocus();
                        return true;
                    }
                    return false;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left is only special on the first item; elsewhere default focus moves left.
                    if (position != 0) {
                        return false;
                    }
                    if (adapter.getHeaderView() != null) {
                        adapter.getHeaderView().requestFocus();
                        return true;
                    }
                    // Without a header view, the break leads to return false.
                    break;
            }
        }
        return false;
    }
}
