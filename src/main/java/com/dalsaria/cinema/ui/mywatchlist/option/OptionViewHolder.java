/*
 * One row of an OptionListDialog. When bound, it shows the item's name and unfocused icon; as
 * focus moves, it swaps the text colour and icon; and it reports clicks to the dialog's
 * OnOptionSelectedListener. Items are read from the shared SeizeListAdapter by the sub-position
 * the adapter gives this holder, so click, focus and bind all index the same list. Each click is
 * also wrapped in a join point that is passed to the InterceptClickAOP hook.
 */
package com.dalsaria.cinema.ui.mywatchlist.option;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CFrameLayout;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.util.ResourceUtils;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OptionViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Created once in the static block and shared by the clicks of every holder.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private final CImageView iconView;
    private final CTextView labelView;
    private CFrameLayout backgroundFrame;
    private final OptionListDialog.OnOptionSelectedListener listener;
    private final com.wangjie.seizerecyclerview.SeizeListAdapter<OptionListDialog.OptionItem> options;
    /**
     * Only the value 1 changes anything: onBindViewHolder then gives the frame the selector
     * background.
     */
    private int style = 0;

    static {
        initJoinPoints();
    }

    // Builds the AspectJ join point handed to the click interception hook.
    private static void initJoinPoints() {
        Factory factory = new Factory("OptionViewHolder.java", OptionViewHolder.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.mywatchlist.option.OptionViewHolder",
                        "android.view.View", "v", "", "void"), 63);
    }

    public OptionViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.SeizeListAdapter<OptionListDialog.OptionItem> options, OptionListDialog.OnOptionSelectedListener listener) {
        // The layout's root must be a CFrameLayout, because it is cast to one to turn off click
        // scaling.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.c_item_auto_location_option, parent, false));
        ((CFrameLayout) itemView).setClickScaleDisable(true);
        iconView = (CImageView) itemView.findViewById(R.id.item_auto_location_option_iv);
        labelView = (CTextView) itemView.findViewById(R.id.item_auto_location_option_tv);
        backgroundFrame = (CFrameLayout) itemView.findViewById(R.id.item_auto_location_option_fl);
        // The whole row takes clicks and focus, not just the icon or the label.
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
        this.options = options;
        this.listener = listener;
    }

    /**
     * Repeats the three-argument constructor and then stores style; OptionViewHolderFactory picks
     * this constructor for any non-zero style.
     */
    public OptionViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.SeizeListAdapter<OptionListDialog.OptionItem> options, OptionListDialog.OnOptionSelectedListener listener, int style) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.c_item_auto_location_option, parent, false));
        ((CFrameLayout) itemView).setClickScaleDisable(true);
        iconView = (CImageView) itemView.findViewById(R.id.item_auto_location_option_iv);
        labelView = (CTextView) itemView.findViewById(R.id.item_auto_location_option_tv);
        backgroundFrame = (CFrameLayout) itemView.findViewById(R.id.item_auto_location_option_fl);
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
        this.options = options;
        this.listener = listener;
        this.style = style;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        try {
            // With no listener, or when getSeizePosition() yields null, the click is dropped. The hook in
            // finally still runs.
            if (listener != null) {
                SeizePosition position = getSeizePosition();
                if (position != null) {
                    // The sub-position is the index in the options list; in DeleteOptionDialog, 0
                    // is the first item added and maps to onFirstOptionClick.
                    listener.onOptionSelected(position.getSubPosition());
                }

            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        SeizePosition position = getSeizePosition();
        // Without a position there is no item to read an icon from, so the row is left unchanged.
        if (position == null) {
            return;
        }
        // A focused row gets white text and the focused icon, and an unfocused row gets black text
        // and the unfocused icon; onBindViewHolder starts every row in the unfocused look.
        if (isFocused) {
            labelView.setTextColor(ResourceUtils.getColor(R.color.white));
            iconView.setImageResource(options.getListItem(position.getSubPosition()).getIconResourceFocused());
        } else {
            labelView.setTextColor(ResourceUtils.getColor(R.color.black));
            iconView.setImageResource(options.getListItem(position.getSubPosition()).getIconResourceUnFocused());
        }
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition position) {
        OptionListDialog.OptionItem optionItem = options.getListItem(position.getSubPosition());
        // A missing item leaves the row showing whatever it was last bound to.
        if (optionItem == null) {
            return;
        }
        labelView.setText(optionItem.getName());
        iconView.setImageResource(optionItem.getIconResourceUnFocused());
        // Any style other than 1 keeps the background from the layout; all holders of one adapter
        // share a single style, since the factory passes the same value to each.
        if (style == 1) {
            backgroundFrame.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.c_selector_option_item_bg));

        }
    }
}
