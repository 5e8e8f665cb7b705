/*
 * Anchored option dialog that shows OptionItems in a vertical list whose height follows the item
 * count. onCreate finds the list and its container in the content view. setupList then builds a
 * SeizeListAdapter whose single view holder factory creates OptionViewHolders bound to the options
 * and the selection listener. Item clicks go from the view holders straight to the
 * OnOptionSelectedListener, and the dialog itself only follows the selection to recolour the
 * arrow. An empty option list leaves the list unbuilt and makes showAt do nothing.
 */
package com.dalsaria.cinema.ui.mywatchlist.option;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.BaseAutoLocationOptionDialog;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.XFrameLayout;
import com.dalsaria.cinema.ui.base.view.XVerticalRecyclerView;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.ResourceUtils;
import com.dalsaria.palaemon.axis.Axis;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;

import java.util.List;

public class OptionListDialog extends BaseAutoLocationOptionDialog {

    private XVerticalRecyclerView optionList;
    private XFrameLayout optionContainer;

    private com.wangjie.seizerecyclerview.SeizeListAdapter<OptionItem> seizeAdapter;
    private OptionViewHolderFactory optionAdapter;

    /**
     * These sizes are unscaled; setupList passes them through ResourceUtils before setting the
     * layout params, and getPayType reports them as they are.
     */
    private int optionWidth = 420;
    private int optionItemHeight = 80;
    /**
     * 0 keeps the layout's own item background; 1 makes each item use the selector background, as
     * OptionViewHolder shows.
     */
    private int listStyle = 0;
    protected final List<OptionItem> options;
    /**
     * Read only when setupList builds the view holder factory, so a listener set after onCreate
     * does not reach the items.
     */
    private OnOptionSelectedListener listener;

    public OptionListDialog(Context context, List<OptionItem> options, int optionWidth, final OnOptionSelectedListener listener) {
        super(context);
        this.options = options;
        this.optionWidth = optionWidth;
        this.listener = listener;
    }

    /**
     * Does not chain to the four-argument constructor; it repeats those assignments and also sets
     * listStyle, which otherwise stays 0.
     */
    public OptionListDialog(Context context, List<OptionItem> options, int optionWidth, final OnOptionSelectedListener listener, int listStyle) {
        super(context);
        this.options = options;
        this.optionWidth = optionWidth;
        this.listener = listener;
        this.listStyle = listStyle;
    }

    /**
     * Both shorter constructors use width 420, the same as the field default.
     */
    public OptionListDialog(Context context, List<OptionItem> options, OnOptionSelectedListener listener) {
        this(context, options, 420, listener);
    }

    public OptionListDialog(Context context, List<OptionItem> options) {
        this(context, options, 420, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        optionList = (XVerticalRecyclerView) contentView.findViewById(R.id.dialog_auto_location_list_option_rv);
        optionContainer = (XFrameLayout) contentView.findViewById(R.id.dialog_auto_location_list_context_fl);

        setupList();
    }

    private void setupList() {
        // With no options nothing is built and seizeAdapter stays null; showAt also refuses to
        // show in that case.
        if (CollectionUtil.isEmpty(options)) {
            return;
        }

        seizeAdapter = new com.wangjie.seizerecyclerview.SeizeListAdapter<>();
        optionAdapter = new OptionViewHolderFactory(getContext(), seizeAdapter, listener, listStyle);
        // every option uses the same view type
        seizeAdapter.setViewTypeOf(optionItem -> -214340);
        // The id registered here must equal the one that setViewTypeOf returns, or the adapter
        // finds no factory for the items.
        seizeAdapter.registerFactory(-214340, optionAdapter);
        seizeAdapter.setList(options);
        optionList.setAdapter(AdapterWrapper.wrap(seizeAdapter));

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) optionList.getLayoutParams();
        params.width = ResourceUtils.scaleWidth(optionWidth);
        // The height grows with the item count: at 80 per item, two options give 160 before
        // scaling.
        params.height = ResourceUtils.scaleHeight(CollectionUtil.isEmpty(options) ? 0 : optionItemHeight * options.size());
        optionList.setLayoutParams(params);

        optionList.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // Only the first row colours the arrow; selecting any other row turns it white.
                if (position == 0) {
                    updateArrow(true);
                } else {
                    updateArrow(false);
                }
            }
        });
    }

    @Override
    public void showAt(@NonNull View location) {
        // The base showAt runs only when there is at least one option to list.
        if (CollectionUtil.isEmpty(options)) {
            return;
        }
        super.showAt(location);
    }

    private void updateArrow(boolean focused) {
        // Only an ImageView arrow is recoloured; a focused first row picks green when onRetry()
        // reports SHOW_TYPE_LEFT and blue otherwise.
        if (arrowView instanceof ImageView) {
            if (focused) {
                if (onRetry() == EmAutoLocationOptionDialogShowType.SHOW_TYPE_LEFT) {
                    ((ImageView) arrowView).setImageResource(R.drawable.icon_option_triangle_green);
                } else {
                    ((ImageView) arrowView).setImageResource(R.drawable.icon_option_triangle_blue);
                }
            } else {
                ((ImageView) arrowView).setImageResource(R.drawable.icon_option_triangle_white);
            }
        }
    }

    @Override
    protected int onAutoPlayChanged() {
        return R.layout.dialog_auto_location_pointer;
    }

    @Override
    protected int onRecommendClicked() {
        return R.layout.dialog_auto_location_list_option;
    }

    @Override
    protected int[] getPayType() {
        // Returns {width, height} in unscaled units, the same values that setupList scales; for
        // DeleteOptionDialog's width of 275 and two items this gives {275, 160}.
        return new int[]{
                optionWidth,
                CollectionUtil.isEmpty(options) ? 0 : options.size() * optionItemHeight
        };
    }

    @Override
    protected void onContentViewCreated(View contentView) {

    }

    /**
     * Blocks focus from reaching the content's children, puts the pivot at the scaled x of 54 on
     * the top edge and scales the content from 1 down to 0; it does nothing if no content view
     * exists yet.
     */
    public void computeShowType() {
        if (contentView != null) {
            if (contentView instanceof ViewGroup) {
                final ViewGroup contentGroup = (ViewGroup) contentView;
                contentGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }

            contentView.setPivotX(Axis.scaleX(54));
            contentView.setPivotY(0);
            AnimationUtil.scaleFromTo(contentView, 1, 0);
        }
    }

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * One row of the list: a label, an icon for each focus state, and an int extra that toString
     * leaves out.
     */
    public static class OptionItem {
        private int iconResourceFocused;
        private int iconResourceUnFocused;
        private String name;
        private int extra;

        public int getExtra() {
            return extra;
        }

        public void setExtra(int extra) {
            this.extra = extra;
        }

        public OptionItem(int iconResourceFocused, int iconResourceUnFocused, String name) {
            this.iconResourceFocused = iconResourceFocused;
            this.iconResourceUnFocused = iconResourceUnFocused;
            this.name = name;
        }

        public int getIconResourceFocused() {
            return iconResourceFocused;
        }

        public void setIconResourceFocused(int iconResourceFocused) {
            this.iconResourceFocused = iconResourceFocused;
        }

        public int getIconResourceUnFocused() {
            return iconResourceUnFocused;
        }

        public void setIconResourceUnFocused(int iconResourceUnFocused) {
            this.iconResourceUnFocused = iconResourceUnFocused;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "OptionItem{" +
                    "iconResourceFocused=" + iconResourceFocused +
                    ", iconResourceUnFocused=" + iconResourceUnFocused +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position);
    }

    /**
     * Returns the same list object the dialog was built with, not a copy.
     */
    public List<OptionItem> getOptions() {
        return options;
    }

}
