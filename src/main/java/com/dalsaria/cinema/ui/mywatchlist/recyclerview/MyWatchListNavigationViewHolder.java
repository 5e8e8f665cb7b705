/*
 * Renders one entry of the watch-list navigation column and drives its focus and D-pad behaviour.
 * Binding sets the title from the adapter's item and points the first row's Up focus at the
 * create-watchlist control. Focus changes toggle a scaled focus background, the text colour, the
 * indicator and the title marquee. Key presses mark the title selected or not, report analytics
 * for rows 0 and 1, and hand Right on later rows to the adapter's listener. The title's selected
 * state is the flag that onKey sets and onFocusChange reads.
 */
package com.dalsaria.cinema.ui.mywatchlist.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchListNavigationEntity;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBView;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class MyWatchListNavigationViewHolder extends SeizeViewHolder implements View.OnFocusChangeListener, View.OnKeyListener {

    @BindView(R.id.navigation_name)
    CTextView title;
    @BindView(R.id.navigation_indicator)
    DBImageView indicator;
    @BindView(R.id.navigation_focus_bg)
    DBView focusBg;

    private int selectedColor;
    private int unselectedColor;
    private int focusColor;

    private MyWatchListNavigationAdapter adapter;

    private View topView;

    private int position;

    public MyWatchListNavigationViewHolder(ViewGroup parent, MyWatchListNavigationAdapter adapter, View topView) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_list_detail_navigation, parent, false));
        // Views are bound before the listeners are attached, because onFocusChange and
        // onBindViewHolder use title, indicator and focusBg.
        ButterKnife.bind(this, itemView);
        this.topView = topView;
        this.adapter = adapter;
        itemView.setOnFocusChangeListener(this);
        itemView.setOnKeyListener(this);

        Context context = parent.getContext();
        // selectedColor and focusColor both resolve to white, so a focused row looks the same
        // whether or not it is selected; only the unfocused state differs.
        selectedColor = ContextCompat.getColor(context, R.color.white);
        unselectedColor = ContextCompat.getColor(context, R.color.alpha_60_white);
        focusColor = ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder normalViewHolder, SeizePosition seizePosition) {
        position = getAdapterPosition();
        // Only the first row sends Up to the create-watchlist control. Other rows reset the
        // override to NO_ID, so a recycled first-row view does not keep it.
        if (position == 0) {
            itemView.setNextFocusUpId(R.id.create_watchlist_cl);
        } else {
            itemView.setNextFocusUpId(View.NO_ID);
        }

        WatchListNavigationEntity item = adapter.getItem(position);
        // A null item leaves the previous title text in place.
        if (item != null) {
            title.setText(item.getItemName());
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        focusBg.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        AnimationUtil.scalePixelsByFlag(focusBg, ScreenAdapter.scaleWidth(8), hasFocus);
        if (hasFocus) {
            title.setTextColor(focusColor);
            // Selection overrides the plain focus or unfocus colour, and it is the only case that
            // shows the indicator.
            if (title.isSelected()) {
                title.setTextColor(selectedColor);
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.INVISIBLE);
            }
            title.startMarquee();
        } else {
            title.setTextColor(unselectedColor);
            if (title.isSelected()) {
                title.setTextColor(selectedColor);
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.INVISIBLE);
            }
            title.stopMarquee();
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // On row 0, a key-down moves focus to topView and consumes the event. Any other Up
                // event, including row 0's key-up, clears the title selection and is not consumed.
                // If topView is null, row 0's key-down changes nothing.
                if (getAdapterPosition() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (topView != null) {
                        topView.requestFocus();
                        return true;
                    }
                } else {
                    title.setSelected(false);
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right marks the title selected on both key-down and key-up, so the next focus
                // change shows the indicator.
                title.setSelected(true);

                // Rows 0 and 1 only record analytics and return false, leaving the key to default
                // handling.
                if (getAdapterPosition() == 0) {
                    MobclickAgent.onEvent(view.getContext(), "click_user_my_list_history_list");
                    StatReporter.getInstance().reportMyListNav("history_list", "select");
                } else if (getAdapterPosition() == 1) {
                    MobclickAgent.onEvent(view.getContext(), "click_user_my_list_love_list");
                    StatReporter.getInstance().reportMyListNav("love_list", "select");
                }

                // Rows from index 2 on, when a listener is set, let the listener decide whether
                // the event is consumed.
                if (adapter.getListener() != null && getAdapterPosition() > 1) {
                    return adapter.getListener().onNavigationRight(getAdapterPosition());
                }
                break;
            default:
                // Any other key, such as Down or Left, clears the selection.
                title.setSelected(false);
                break;
        }
        return false;
    }
}
