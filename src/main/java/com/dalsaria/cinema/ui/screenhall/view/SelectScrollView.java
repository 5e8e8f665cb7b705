/*
 * A focusable vertical picker for TV remote input that shows a list of strings and styles the rows
 * around the selection as a fish-eye. It inflates a layout into itself that holds a highlight view
 * and a recycler list. setData builds the adapter and can preselect a row. onKey moves the
 * selection on D-pad up/down, restyles the visible rows and reports the choice to the listener.
 * Both onKey and setData write the shared selectedPosition, which the center/enter key reports as
 * a click. setListener must be called before key input reaches onKey, because onKey calls the
 * listener directly.
 */
package com.dalsaria.cinema.ui.screenhall.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.XFrameLayout;
import com.dalsaria.cinema.ui.screenhall.dialog.selector.OptionAdapter;
import com.dalsaria.cinema.ui.screenhall.dialog.selector.OptionViewHolder;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import java.util.List;

public class SelectScrollView extends XFrameLayout implements View.OnKeyListener, OptionViewHolder.FocusListener {
    private Context                context;
    private View                   rootView;
    private View                   focusView;
    private DBVerticalRecyclerView recyclerView;
    /**
     * Adapter position of the chosen row. onKey and setData write it, updateItemStyles reloads it
     * from the recycler, and center/enter reports it as the click.
     */
    private int                    selectedPosition;
    /**
     * Index of the selected row among the recycler's attached children, found as selectedPosition
     * minus the first visible adapter index.
     */
    private int                    relativeIndex;
    private int                    pendingIndex = 0;
    private OnItemSelectListener   listener;

    public SelectScrollView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SelectScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflates with this view as parent, so the layout's children are added directly to this
     * frame.
     */
    private void initView() {
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_select_scroll, this);
        focusView = rootView.findViewById(R.id.view_select_scroll_focus_view);
        recyclerView = (DBVerticalRecyclerView) rootView.findViewById(R.id.view_select_scroll_rl);

        // Clipping is turned off so the enlarged selected row and the highlight can draw past the
        // padding and the child bounds.
        setClipToPadding(false);
        setClipChildren(false);

        // The frame takes focus itself and handles keys through onKey, instead of letting the list
        // rows take focus.
        setFocusable(true);
        setOnKeyListener(this);
    }

    /**
     * Shows the faded highlight while focused and a flat translucent fill otherwise.
     * onItemFocusChanged uses the same two drawables.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        focusView.setBackground(getResources().getDrawable(gainFocus ? R.drawable.default_rect_fade_bg : R.color.color_EEEEEE_alpha8));
    }

    /**
     * Acts only on ACTION_DOWN, so a held key repeats the move. It always returns false, so the
     * key event still goes on to default handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The current position comes from the recycler, not from the field, so it matches what
            // the list shows.
            int position = recyclerView.getSelectedPosition();
            if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode()) {
                // At the first row the selection does not move, but the restyling below still runs
                // with the stored selectedPosition.
                if (position > 0) {
                    position--;
                    recyclerView.setSelectedPosition(position);
                    selectedPosition = position;
                    listener.onItemSelected(selectedPosition);
                }
                final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleIndex = manager.getFirstVisibleIndex();
                int lastVisibleIndex = manager.getLastVisibleIndex();

                // Example: selectedPosition 5 and first visible index 2 give relativeIndex 3.
                // Child 3 gets size 48, children 2 and 4 get 40, children 1 and 5 get 32, and
                // children 0 and 6 get 24.
                relativeIndex = selectedPosition - firstVisibleIndex;

                // Walks every visible row and assumes child i holds adapter position
                // firstVisibleIndex + i. Rows more than three away from the selection are not
                // touched, so they keep their previous size and color.
                for (int i = 0; i <= lastVisibleIndex - firstVisibleIndex; i++) {
                    CTextView textView = (CTextView) recyclerView.getChildAt(i);
                    if (i == relativeIndex) {
                        textView.setGonTextSize(48);
                        textView.setTextColor(getResources().getColor(R.color.alpha_80_white));
                    } else {
                        if ((i == relativeIndex - 1) || (i == relativeIndex + 1)) {
                            textView.setGonTextSize(40);
                            textView.setTextColor(getResources().getColor(R.color.alpha_60_white));
                        }
                        if ((i == relativeIndex - 2) || (i == relativeIndex + 2)) {
                            textView.setGonTextSize(32);
                            textView.setTextColor(getResources().getColor(R.color.alpha_40_white));
                        }
                        if ((i == relativeIndex - 3) || (i == relativeIndex + 3)) {
                            textView.setGonTextSize(24);
                            textView.setTextColor(getResources().getColor(R.color.alpha_20_white));
                        }
                    }
                }


            } else if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()) {
                // Stops at the last adapter item, so the selection never goes past itemCount - 1.
                if (position < recyclerView.getAdapter().getItemCount() - 1) {
                    position++;
                    recyclerView.setSelectedPosition(position);
                    selectedPosition = position;
                    listener.onItemSelected(selectedPosition);
                }

                final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleIndex = manager.getFirstVisibleIndex();
                int lastVisibleIndex = manager.getLastVisibleIndex();

                relativeIndex = selectedPosition - firstVisibleIndex;

                for (int i = 0; i <= lastVisibleIndex - firstVisibleIndex; i++) {
                    CTextView textView = (CTextView) recyclerView.getChildAt(i);
                    if (i == relativeIndex) {
                        textView.setGonTextSize(48);
                        textView.setTextColor(getResources().getColor(R.color.alpha_80_white));
                    } else {
                        if ((i == relativeIndex - 1) || (i == relativeIndex + 1)) {
                            textView.setGonTextSize(40);
                            textView.setTextColor(getResources().getColor(R.color.alpha_60_white));
                        }
                        if ((i == relativeIndex - 2)|| (i == relativeIndex + 2)) {
                            textView.setGonTextSize(32);
                            textView.setTextColor(getResources().getColor(R.color.alpha_40_white));
                        }
                        if ((i == relativeIndex - 3) || (i == relativeIndex + 3)) {
                            textView.setGonTextSize(24);
                            textView.setTextColor(getResources().getColor(R.color.alpha_20_white));
                        }
                    }
                }
            } else if (KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode() || KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                // Reports the last selectedPosition set by a key press or by setData, whichever
                // came last.
                listener.onItemClicked(selectedPosition);
            }

        }

        return false;
    }

    /**
     * Each call builds a new OptionAdapter and wrapper. This view is passed in as the focus
     * listener, along with its scaled width. The range notify happens after the adapter is
     * attached.
     */
    public void setData(List<String> data, int position) {
        if (recyclerView != null) {
            OptionAdapter optionAdapter = new OptionAdapter(this, getGonWidth());
            com.wangjie.seizerecyclerview.SeizeRecyclerAdapter recyclerAdapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
            recyclerAdapter.setSeizeAdapters(new SeizeAdapter[]{optionAdapter});
            optionAdapter.setData(data);

            recyclerView.setAdapter(recyclerAdapter);
            optionAdapter.notifyRangeChanged(0, data.size());

            // The selection resets to 0. Only a position from 1 to size - 1 is applied to the
            // recycler and styled. For 0 or an out-of-range value, no styling pass runs here.
            selectedPosition = 0;
            if (position > 0 && position < data.size()) {
                selectedPosition = position;
                recyclerView.setSelectedPosition(position);
                // Posting with delay 0 defers the styling until after the pending layout pass, so
                // the visible indexes and children reflect the new selection.
                recyclerView.postDelayed(() -> {
                    updateItemStyles();
                }, 0);
            }
        }
    }

    // Selected item is largest; items farther away get smaller and fainter
    private void updateItemStyles() {
        // Reloads the position from the recycler, because the field may not yet match the list
        // after setData.
        selectedPosition = recyclerView.getSelectedPosition();
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleIndex = manager.getFirstVisibleIndex();
        int lastVisibleIndex = manager.getLastVisibleIndex();

        relativeIndex = selectedPosition - firstVisibleIndex;

        for (int i = 0; i <= lastVisibleIndex - firstVisibleIndex; i++) {
            CTextView textView = (CTextView) recyclerView.getChildAt(i);
            if (i == relativeIndex) {
                textView.setGonTextSize(48);
                textView.setTextColor(getResources().getColor(R.color.alpha_80_white));
            } else {
                if ((i == relativeIndex - 1) || (i == relativeIndex + 1)) {
                    textView.setGonTextSize(40);
                    textView.setTextColor(getResources().getColor(R.color.alpha_60_white));
                }
                if ((i == relativeIndex - 2) || (i == relativeIndex + 2)) {
                    textView.setGonTextSize(32);
                    textView.setTextColor(getResources().getColor(R.color.alpha_40_white));
                }
                if ((i == relativeIndex - 3) || (i == relativeIndex + 3)) {
                    textView.setGonTextSize(24);
                    textView.setTextColor(getResources().getColor(R.color.alpha_20_white));
                }
            }
        }
    }

    /**
     * Called by option rows through OptionViewHolder.FocusListener. It swaps the same two
     * backgrounds as onFocusChanged.
     */
    @Override
    public void onItemFocusChanged(boolean hasFocus) {
        focusView.setBackground(getResources().getDrawable(hasFocus ? R.drawable.default_rect_fade_bg : R.color.color_EEEEEE_alpha8));
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for selection moves (each successful up/down step) and for center/enter presses,
     * both carrying an adapter position.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int position);

        void onItemClicked(int position);
    }
}
