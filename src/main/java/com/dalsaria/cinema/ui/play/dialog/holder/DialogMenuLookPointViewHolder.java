/*
 * Renders one row of the playback menu dialog and feeds that row's items into a nested horizontal
 * list whose items call back into this holder. The row's view-model index decides the kind of row:
 * 0 shows the look-points strip with a left-edge fade, 1 shows the level strip, and any other
 * value shows the language strip. Selection and toggle events from the nested items go straight to
 * the language callback. Cancel and submit instead move the enabled state to the neighbouring row
 * of the outer adapter, collapse this row and post an IndexEvent on the bus. The fade decoration
 * shares the paint, layer id and fade flag fields with onIndexChanged, which turns the fade on
 * once focus passes the first two items.
 */
package com.dalsaria.cinema.ui.play.dialog.holder;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.IndexEvent;
import com.dalsaria.cinema.provider.bll.rxevents.VisibilityEvent;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.play.dialog.adapter.LookLanguageAdapter;
import com.dalsaria.cinema.ui.play.dialog.adapter.LookPointsAdapter;
import com.dalsaria.cinema.ui.play.dialog.adapter.LookPointsAdapter.LookPointsActionListener;
import com.dalsaria.cinema.ui.play.vm.LookPointsInfoVm;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.view.GonView;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class DialogMenuLookPointViewHolder extends SeizeViewHolder implements LookPointsActionListener {

    /**
     * Set only through setExpanded, which also shows or hides the nested list.
     */
    boolean expanded;
    /**
     * Position of this row in the outer model list, not the chosen item inside the nested list;
     * onCancel and onSubmit step from it to the row above or below.
     */
    int selectedIndex;
    LookLanguageAdapter model;
    LookLanguageAdapter.LanguageSelectListener callback;
    CTextView titleTv;
    CImageView iconIv;
    GonView bottomLineView;
    DBHorizontalRecyclerView recyclerView;
    LookPointsAdapter menuAdapter;
    /**
     * Handed to the nested adapter when it is created in initViews, so it stays fixed for the life
     * of this holder.
     */
    int position;
    ViewGroup recyclerContainer;
    RecyclerView.ItemDecoration itemDecoration;


    public DialogMenuLookPointViewHolder(ViewGroup parent, LookLanguageAdapter model, LookLanguageAdapter.LanguageSelectListener callback, int position) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_dialog_menu_look_point_item, parent, false));
        this.model = model;
        this.callback = callback;
        this.position = position;
        initViews();
        // The paint is used only at draw time by the fade decoration, so creating it after
        // initViews is early enough.
        paint = new Paint();
    }

    private void initViews() {
        titleTv = itemView.findViewById(R.id.view_dialog_menu_look_point_item_title_tv);
        iconIv = itemView.findViewById(R.id.view_dialog_menu_look_point_item_iv);
        bottomLineView = itemView.findViewById(R.id.view_dialog_menu_look_point_bottom_line_view);
        recyclerView = itemView.findViewById(R.id.rv);
        recyclerContainer = itemView.findViewById(R.id.rv_rl);
        menuAdapter = new LookPointsAdapter(this, position);
        recyclerView.setAdapter(AdapterWrapper.wrap(menuAdapter));
    }


    public LookPointsAdapter getMenuAdapter() {
        return menuAdapter;
    }

    public DBHorizontalRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        // The view model and selectedIndex both come from the sub-source position, so this
        // holder's row index matches the outer list index.
        LookPointsInfoVm vm = model.getList().get(seizePosition.getSubSourcePosition());
        selectedIndex = seizePosition.getSubSourcePosition();
        // Row kind 0 restores the nested adapter's selection from the first point flagged as
        // selected, but only while the adapter has none (-1), so an earlier choice survives
        // rebinds. For example, with points 0 to 4 and only point 3 flagged, the adapter index
        // becomes 3.
        if (vm.getSelectedIndex() == 0) {
            for (int i = 0; vm.getLookPoints().size() > i; i++) {
                if (vm.getLookPoints().get(i).isSelect()) {
                    if (menuAdapter.getSelectedIndex() == -1) {
                        menuAdapter.setSelectedIndex(i);
                    }
                    break;
                }
            }
            // Look-points strip: 303 tall, clipping on for both the list and its container, and a
            // left margin of 102 that onIndexChanged later switches between 102 and 132.
            recyclerView.setGonHeight(303);
            recyclerView.setGonMarginTop(9);
            titleTv.setText(titleTv.getContext().getString(R.string.view_dialog_menu_look_point_item_title));
            recyclerView.setClipChildren(true);
            recyclerContainer.setClipChildren(true);
            recyclerView.setGonMarginLeft(102);
            recyclerView.setHorizontalSpacing(14);
            // The decoration is created and added once per holder and kept across rebinds; without
            // the null check each bind of a kind-0 row would stack another decoration.
            if (itemDecoration == null) {
                // 列表滚动后让左侧边缘渐隐
                itemDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                    }

                    @Override
                    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDrawOver(c, parent, state);
                        // The gradient goes from fully transparent at x=0 to opaque white at 60
                        // scaled pixels and is clamped beyond that.
                        gradient = new LinearGradient(0,0, AutoLayoutHelper.getInstance().scale(60),0,new int[]{0,0xffffffff},null, Shader.TileMode.CLAMP);
                        // DST_IN keeps the layer's pixels scaled by the gradient's alpha, so items
                        // drawn into the layer fade out toward the left edge over the first 60
                        // scaled pixels. restoreToCount then merges the layer saved in onDraw back
                        // onto the canvas, and it runs on both branches so that layer is always
                        // closed.
                        if (fadeEnabled) {
                            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
                            paint.setXfermode(xfermode);
                            paint.setShader(gradient);
                            c.drawRect(0,0,AutoLayoutHelper.getInstance().scale(60), parent.getBottom(), paint);
                            paint.setXfermode(null);
                            c.restoreToCount(saveLayerId);
                        } else {
                            paint.setXfermode(null);
                            paint.setShader(null);
                            c.drawRect(0, 0, 0, 0, paint);
                            paint.setXfermode(null);
                            c.restoreToCount(saveLayerId);
                        }

                    }

                    @Override
                    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDraw(c, parent, state);
                        // onDraw runs before the children are drawn and onDrawOver runs after
                        // them, so this layer captures every item view. The saved id lets
                        // onDrawOver close it in the same frame.
                        saveLayerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                    }
                };
                recyclerView.addItemDecoration(itemDecoration);
            }
        } else if (vm.getSelectedIndex() == 1) {
            recyclerView.setClipChildren(false);
            recyclerContainer.setClipChildren(false);
            recyclerView.setGonHeight(100);
            recyclerView.setHorizontalSpacing(30);
            titleTv.setText(titleTv.getContext().getString(R.string.view_dialog_menu_level_item_title));
        } else {
            recyclerView.setClipChildren(false);
            recyclerContainer.setClipChildren(false);
            recyclerView.setHorizontalSpacing(30);
            recyclerView.setGonHeight(100);
            titleTv.setText("语言");
        }
        menuAdapter.setList(vm.getLookPoints());
        menuAdapter.notifyAllItemsChanged();
        // Picks the nested position to select. Kind 0 with a selection uses that selection (3 in
        // the example above); otherwise the view-model index itself is used, so kind 0 without a
        // selection lands on 0 and kind 1 on 1.
        int adapterIndex = menuAdapter.getSelectedIndex();
        selectPosition(vm.getSelectedIndex() == 0 && adapterIndex != -1 ? adapterIndex : vm.getSelectedIndex());
    }

    public void selectPosition(int index) {
        recyclerView.setSelectedPosition(index);
    }

    /**
     * Item events pass through unchanged to the callback supplied by the outer adapter.
     */
    @Override
    public void onInfoSelected(LookPointsInfoVm.LookPointsInfo point) {
        callback.onLanguageSelected(point);
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        callback.onLanguageChecked(checked);
    }

    @Override
    public void onIndexChanged(int index) {
        // Called with the focused item index. From index 2 on, the fade is drawn and the margin
        // grows by 30: focus on item 2 gives fade on and margin 132, while focus on item 1 gives
        // fade off and margin 102.
        fadeEnabled = index > 1;
        recyclerView.setGonMarginLeft(index < 2 ? 102 : 132);
    }

    @Override
    public void onCancel() {
        // The first row has no row above, so it posts VisibilityEvent(true) instead. Otherwise the
        // row above becomes enabled, this row is disabled and collapsed, and the new index is
        // announced.
        if (selectedIndex - 1 >= 0) {
            model.getList().get(selectedIndex - 1).setEnabled(true);
            model.getList().get(selectedIndex).setEnabled(false);
            // Only the newly enabled row is refreshed through the outer adapter; this row is
            // restyled directly by setExpanded.
            model.notifyItemChanged(selectedIndex - 1);

            setExpanded(false);

            RxBus.getInstance().post(new IndexEvent(selectedIndex - 1));
        } else {
            RxBus.getInstance().post(new VisibilityEvent(true));
        }
    }

    @Override
    public void onSubmit() {
        // On the last row, submit does nothing.
        if (selectedIndex + 1 < model.getList().size()) {
            model.getList().get(selectedIndex + 1).setEnabled(true);
            model.getList().get(selectedIndex).setEnabled(false);
            model.notifyItemChanged(selectedIndex + 1);

            setExpanded(false);

            RxBus.getInstance().post(new IndexEvent(selectedIndex + 1));
        }
    }

    /**
     * The flag decides the nested list's visibility, the icon size (30 by 30 with top margin 8
     * when expanded, 8 by 8 with margin 20 when collapsed) and the title colour (opaque white or
     * 0x66-alpha white). Both calls in this class pass false.
     */
    private void setExpanded(boolean showDivider) {
        expanded = showDivider;
        recyclerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        if (showDivider) {
            iconIv.setGonSize(30, 30);
            iconIv.setGonMarginTop(8);
        } else {
            iconIv.setGonSize(8, 8);
            iconIv.setGonMarginTop(20);
        }
        iconIv.requestLayout();

        iconIv.setBackgroundResource(showDivider ? R.drawable.dialog_menu_point_foc : R.drawable.dialog_menu_point_nor);
        titleTv.setTextColor(showDivider ? 0xffffffff : 0x66FFFFFF);
    }

    /**
     * Fade state shared between onIndexChanged and the item decoration; saveLayerId carries the
     * layer id from onDraw to onDrawOver.
     */
    private boolean fadeEnabled = false;
    private int saveLayerId;
    private Paint paint;
    private LinearGradient gradient;
    private Xfermode xfermode;
}
