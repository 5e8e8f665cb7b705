/*
 * Row for one playback definition in the look-points list. Binding maps the item's play model to a
 * label and shows the VIP tag on paid levels for non-VIP users. Focus picks backgrounds by level
 * and VIP state, and a click either selects the item or routes to payment. VIP status is read
 * again at each bind, focus and click, so a change shows on the next of these events. Up and down
 * keys post VisibilityEvent(false) and then call onCancel or onSubmit.
 */
package com.dalsaria.cinema.ui.play.dialog.holder;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.VisibilityEvent;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.play.constant.Definition;
import com.dalsaria.cinema.ui.play.dialog.adapter.LookPointsAdapter;
import com.dalsaria.cinema.ui.play.vm.LookPointsInfoVm;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * List item for choosing the playback definition; 1080P and 4K require VIP.
 */
public class LookLevelItemHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    LookPointsAdapter adapter;
    CTextView titleView;
    CImageView tagView, vipTagView;
    CImageView iconView;
    LookPointsAdapter.LookPointsActionListener listener;
    LookPointsInfoVm.LookPointsInfo item;
    int position;
    int level;

    public LookLevelItemHolder(ViewGroup parent, LookPointsAdapter adapter, LookPointsAdapter.LookPointsActionListener listener, int mlevel) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_screen_size_item, parent, false));
        this.adapter = adapter;
        this.listener = listener;
        this.level = mlevel;
        titleView = itemView.findViewById(R.id.tv);
        tagView = itemView.findViewById(R.id.tag);
        vipTagView = itemView.findViewById(R.id.tag_vip);
        iconView = itemView.findViewById(R.id.iv);
        iconView.setOnClickListener(this);
        iconView.setOnFocusChangeListener(this);
        iconView.setOnKeyListener(this);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        // The source position is kept for the click loop, while the item comes from the sub source
        // position in the adapter's list.
        position = seizePosition.getSourcePosition();
        item = adapter.getData().get(seizePosition.getSubSourcePosition());
        tagView.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        titleView.setTextColor(item.isSelect() ? 0xffffffff : 0x80ffffff);
        // Play models are compared with Definition ordinals, so they depend on the enum's
        // declaration order. A value that matches none of the four leaves the text and VIP tag as
        // the reused view last had them.
        if (item.getPlayModel() == Definition.LEVEL_4K.ordinal()) {
            titleView.setText(titleView.getContext().getResources().getString(R.string.limit_clear));
            vipTagView.setVisibility(UserHelper.isVip() ? View.GONE : View.VISIBLE);

        } else if (item.getPlayModel() == Definition.LEVEL_1080P.ordinal()) {
            titleView.setText(titleView.getContext().getResources().getString(R.string.super_1080));
            vipTagView.setVisibility(UserHelper.isVip() ? View.GONE : View.VISIBLE);

        } else if (item.getPlayModel() == Definition.LEVEL_720P.ordinal()) {
            titleView.setText(titleView.getContext().getResources().getString(R.string.super_clear));
            // Lower levels always hide the tag, so a row reused from a paid level does not keep
            // it.
            vipTagView.setVisibility(View.GONE);

        } else if (item.getPlayModel() == Definition.LEVEL_480P.ordinal()) {
            titleView.setText(titleView.getContext().getResources().getString(R.string.high_clear));
            vipTagView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        // For paid levels, non-VIP users get a VIP-specific focused background. The VIP tag
        // drawable is swapped on focus even when the tag is hidden.
        if (item.getPlayModel() == Definition.LEVEL_4K.ordinal() || item.getPlayModel() == Definition.LEVEL_1080P.ordinal()) {
            if (UserHelper.isVip()) {
                view.setBackgroundResource(flag ? R.drawable.activity_play_detail_item_foc : R.drawable.view_item_default);
            } else {
                view.setBackgroundResource(flag ? R.drawable.activity_play_detail_item_vip_foc : R.drawable.view_item_default);
            }
            vipTagView.setBackgroundResource(flag ? R.drawable.tag_vip_btn_foc : R.drawable.tag_vip);
            // Focused or selected rows use opaque white text; other rows use white at about half
            // alpha.
            titleView.setTextColor((flag || item.isSelect()) ? 0xffffffff : 0x80ffffff);

        } else {
            view.setBackgroundResource(flag ? R.drawable.activity_play_detail_item_foc : R.drawable.view_item_default);
            titleView.setTextColor((flag || item.isSelect()) ? 0xffffffff : 0x80ffffff);
        }
        // The scale runs in every branch, using a width of 16 scaled to the screen.
        AnimationUtil.scalePixelsByFlag(view, ScreenAdapter.scaleWidth(16), flag);
    }

    @Override
    public void onClick(View view) {
        // Already-selected rows ignore clicks. A non-VIP user clicking 1080P or 4K gets a request
        // for the VIP payment URI through RapidRouter and VisibilityEvent(true) is posted. The listener is
        // not told and the selection stays unchanged.
        if (!item.isSelect()) {
            // Example: a non-VIP user clicking the 1080P row opens the payment route, while a VIP
            // user clicking the same row falls to the else branch and selects it.
            if (!UserHelper.isVip() && (item.getPlayModel() == Definition.LEVEL_1080P.ordinal() || item.getPlayModel() == Definition.LEVEL_4K.ordinal())) {
                RapidRouter.with(itemView.getContext()).uri("vip://vippay").go();
                RxBus.getInstance().post(new VisibilityEvent(true));
            } else {
                listener.onInfoSelected(item);
                // Only the entry whose index equals the stored position is marked selected; an
                // out-of-range position leaves none selected. notifyDataChanged then lets rows
                // rebind so tags and colors follow.
                for (int i = 0; adapter.getData().size() > i; i++) {
                    adapter.getData().get(i).setSelect(i == position);
                }
                adapter.notifyDataChanged();
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are consumed, so default handling still sees the key-up and all
        // other keys.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            RxBus.getInstance().post(new VisibilityEvent(false));
            listener.onCancel();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            RxBus.getInstance().post(new VisibilityEvent(false));
            listener.onSubmit();
            return true;
        }
        return false;
    }
}
