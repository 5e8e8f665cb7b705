/*
 * Shows one playback-quality option in a focusable list. Binding turns the item's dpi string into
 * a label and styles the row from the adapter's selected and focused positions. Focus changes
 * store the focused position in the adapter and restyle the row in place. A click notifies the
 * listener, sends a statistics event, moves the selection and asks the adapter to refresh rows
 * from 0 over its data count. The adapter holds this shared state, so a row's look depends on
 * values that other rows' callbacks may have changed.
 */
package com.dalsaria.cinema.ui.watchtogether.holder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.watchtogether.adapter.DefinitionAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DefinitionViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Describes onClick; built once in the static initializer and reused for each click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.definition_tv)
    DBTextView definition;
    @BindView(R.id.definition_foc)
    DBView focus;

    /**
     * Icon edge in pixels, 48 scaled by AutoLayoutHelper once per holder.
     */
    private int iconSize;
    private DefinitionAdapter adapter;

    static {
        initStaticParts();
    }

    // Join point of onClick, passed to the click interception aspect
    private static void initStaticParts() {
        Factory factory = new Factory("DefinitionViewHolder.java", DefinitionViewHolder.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.watchtogether.holder.DefinitionViewHolder",
                        "android.view.View", "v", "", "void"), 93);
    }

    public DefinitionViewHolder(ViewGroup p, DefinitionAdapter definitionHelper) {
        super(LayoutInflater.from(p.getContext()).inflate(R.layout.item_watch_together_definition, p, false));
        ButterKnife.bind(this, itemView);
        adapter = definitionHelper;
        // Listeners go on the whole row, so focus and clicks are handled for the row rather than
        // for its text.
        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
        // The typeface does not depend on the item, so it is set once here.
        definition.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        iconSize = AutoLayoutHelper.getInstance().scaleSize(48);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        int position = getAdapterPosition();
        // A null dpi would make the string switch below throw NullPointerException.
        String text = adapter.getItem(position).getDpi();
        // Matching is exact: "1080p" shows the super_1080 string, while a value such as "2K" or
        // "1080 P" falls to the default and is shown unchanged.
        switch (text) {
            case "4K":
            case "4k":
                definition.setText(definition.getContext().getResources().getString(R.string.limit_clear));
                break;
            case "1080P":
            case "1080p":
                definition.setText(definition.getResources().getString(R.string.super_1080));
                break;
            case "720P":
            case "720p":
                definition.setText(definition.getResources().getString(R.string.super_clear));
                break;
            case "480P":
            case "480p":
                definition.setText(definition.getResources().getString(R.string.high_clear));
                break;
            default:
                definition.setText(text);
                break;
        }

        // 焦点状态的处理
        if (position == adapter.getSelectedPosition()) {
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // the icon size first.
            Drawable unSelectDraw = itemView.getResources().getDrawable(R.mipmap.icon_player_chick_sel);
            unSelectDraw.setBounds(0, 0, iconSize, iconSize);
            definition.setCompoundDrawables(unSelectDraw, null, null, null);
            definition.setTextColor(itemView.getResources().getColor(R.color.color_21C9FD));
            // Bold is set here and kept when the focused branch below swaps the icon and colour.
            definition.getPaint().setFakeBoldText(true);

            if (position == adapter.getFocusedPosition()) {
                Drawable selectDraw = itemView.getResources().getDrawable(R.mipmap.icon_player_chick);
                selectDraw.setBounds(0, 0, iconSize, iconSize);
                definition.setCompoundDrawables(selectDraw, null, null, null);
                definition.setTextColor(itemView.getResources().getColor(R.color.color_EEEEEE));
            }
        } else {
            // Unselected rows lose the icon, and are bold only while focused.
            definition.setCompoundDrawables(null, null, null, null);
            // Bold is set in both branches, so a recycled row never keeps a stale bold flag.
            definition.getPaint().setFakeBoldText(position == adapter.getFocusedPosition());
            definition.setTextColor(itemView.getResources().getColor(R.color.color_EEEEEE));
        }
    }

    @Override
    public void onClick(View view) {
        // The join point is created before the body so that the finally block can hand it to the
        // interception aspect even if the body throws.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            // Without a listener the click changes nothing: no event is sent and the selection
            // stays put.
            if (adapter != null && adapter.getOnItemClickListener() != null) {
                StatiticsRelHelper.sendMainStatiticsPlayDetailClick("change_definition", StatiticsRelHelper.build("",adapter.getStatisticsId(),"2"));
                // The listener hears the clicked position first; the selection moves afterwards,
                // so the refresh that follows can restyle the previously selected row as well.
                adapter.getOnItemClickListener().onItemClick(getAdapterPosition());
                adapter.setSelectedPosition(getAdapterPosition());
                adapter.notifyItemsChanged(0, adapter.getDataCount());
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focus.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);

        AnimationUtil.scalePixelsXyByFlag(focus, 12, 12, hasFocus);

        // Set to -1 on focus loss, so a later bind treats no row as focused.
        adapter.setFocusedPosition(hasFocus ? getAdapterPosition() : -1);

        int position = getAdapterPosition();
        // Mirrors the styling in onBindViewHolder, so a later rebind of this row gives the same
        // look.
        if (position == adapter.getSelectedPosition()) {
            Drawable drawable = itemView.getResources().getDrawable(hasFocus ? R.mipmap.icon_player_chick : R.mipmap.icon_player_chick_sel);
            drawable.setBounds(0, 0, iconSize, iconSize);
            definition.setCompoundDrawables(drawable, null, null, null);
            definition.setTextColor(itemView.getResources().getColor(hasFocus ? R.color.color_EEEEEE : R.color.color_21C9FD));
        } else {
            definition.getPaint().setFakeBoldText(hasFocus);
        }
    }
}
