/*
 * Binds one row of the VIP rights list. Each row shows an icon, name and description from a
 * PowerInfoBean that the adapter returns by position, and locked rights get a lock marker and the
 * normal description color. Focus shows a highlight background, recolors the name and selects both
 * text views. The adapter's key and click listeners are called before the row's own handling, and
 * a click also opens the item's link, if any, in HtmlActivity.
 */
package com.dalsaria.cinema.ui.membergrowth.viewholder;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.MemberLevelEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.html.HtmlActivity;
import com.dalsaria.cinema.ui.membergrowth.adapter.VipRightsAdapter;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * 会员权益item
 */

public class VipRightsViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    @BindView(R.id.member_growth_focus_bg)
    DBView focusBg;
    @BindView(R.id.member_growth_rights_pic)
    DBImageView rightsPic;
    @BindView(R.id.member_growth_rights_name)
    DBTextView rightsName;
    @BindView(R.id.member_growth_rights_desc)
    DBTextView rightsDesc;
    @BindView(R.id.member_growth_unlock_status)
    DBView rightsLockStatus;

    /**
     * Colors are resolved once in the constructor and shared by focus and bind: highlight for a
     * focused name or an unlocked description, normal otherwise.
     */
    @ColorInt
    private int highlightColor;
    @ColorInt
    private int normalColor;

    private VipRightsAdapter callback;


    public VipRightsViewHolder(ViewGroup parent, VipRightsAdapter callback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_growth_vip_rights_item, parent, false));
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        itemView.setOnFocusChangeListener(this);
        itemView.setOnKeyListener(this);
        itemView.setOnClickListener(this);

        // -1 makes a marquee repeat without end; onFocusChange selects both text views while the
        // row has focus.
        rightsName.setMarqueeRepeatLimit(-1);
        rightsDesc.setMarqueeRepeatLimit(-1);

        Context context = itemView.getContext();
        highlightColor = context.getResources().getColor(R.color.color_D5A47C);
        normalColor = context.getResources().getColor(R.color.color_EEEEEE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //焦点
        focusBg.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        // Only the name changes color on focus; the description color is set by lock status in
        // onBindViewHolder.
        rightsName.setTextColor(hasFocus ? highlightColor : normalColor);

        rightsName.setSelected(hasFocus);
        rightsDesc.setSelected(hasFocus);
    }


    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        // A null item returns before any view is updated.
        int adapterPosition = getAdapterPosition();
        MemberLevelEntity.PowerInfoBean mItem = callback.getItem(adapterPosition);
        if (mItem == null) {
            return;
        }
        String icon = mItem.getIcon();
        // An empty icon skips loading and clears rightsPic. A failed load
        // shows the semi-transparent default.
        if (!TextUtils.isEmpty(icon)) {
            Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext())
                    .setUrl(icon)
                    .setErrorResId(R.drawable.default_semi_transparent_bg)
                    .setTarget(rightsPic));
        } else {
            rightsPic.setImageDrawable(null);
        }
        rightsName.setText(mItem.getName());
        rightsDesc.setText(mItem.getDesc());

        // Status 0 means locked; any other value is treated as unlocked.
        boolean isLocked = mItem.getStatus() == 0;
        rightsDesc.setTextColor(isLocked ? normalColor : highlightColor);

        rightsLockStatus.setVisibility(isLocked ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {//按键按下
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN://下键事件
                    // Down is handed to the adapter's key listener and consumed when one is set.
                    // Without one, or for other keys, returning false lets default focus handling
                    // run.
                    if (callback.getKeyListener() != null) {
                        callback.getKeyListener().onKey(v, keyCode, event);
                        return true;
                    }
                    break;
            }
        }

        return false;
    }

    @Override
    public void onClick(View v) {

        // The adapter's listener runs first, then the link, then the analytics event, which is
        // sent on every click.
        View.OnClickListener clickListener = callback.getClickListener();
        if (clickListener != null) {
            clickListener.onClick(v);
        }

        // The item is fetched again by current position; a null item or a blank link opens
        // nothing.
        MemberLevelEntity.PowerInfoBean mItem = callback.getItem(getAdapterPosition());
        if (mItem != null && !FormatUtil.isEmpty(mItem.getLink())) {//Link
            HtmlActivity.start(itemView.getContext(), mItem.getLink());
        }
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_vip_privileges_list");
    }
}
