/*
 * Renders one rank menu entry, as text or as a loaded title image, and turns focus and key presses
 * into screen state changes. Binding stores the entry's type id, image URL and highlight flag;
 * gaining focus reports analytics, restyles the entry and, when the shared RankMenuControl state
 * is 0, locks focus and posts StatusUrlEvent and ModeEvent so other parts of the screen follow the
 * selection. onKey and onFocusChange cooperate through rightPressed: a right press, or back on the
 * first entry, marks the next focus loss as leaving for the content, so the entry keeps its
 * highlighted look.
 */
package com.dalsaria.cinema.ui.main.fragment.rank.list.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.rxevents.ModeEvent;
import com.dalsaria.cinema.provider.bll.rxevents.StatusUrlEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.rank.menu.RankMenuEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.callback.EmptyImageCallback;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.main.fragment.rank.list.adapter.RankMenuAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class RankMenuHolder extends SeizeViewHolder implements View.OnFocusChangeListener, View.OnKeyListener {

    private boolean          focusEnabled = true;
    private DBTextView       titleView;
    private DBView           contentView;
    private DBImageView      iconView;
    private RankMenuAdapter  adapter;
    /**
     * The bound sub-position, used only for the analytics event name; elsewhere getAdapterPosition
     * is read live.
     */
    private int              position;
    private Context          context;
    private int              rankTypeId;
    private String           titleImageUrl;
    private boolean          highlighted;
    /**
     * Set by a right key press, or by back on the first entry, and cleared on each focus gain;
     * while set, losing focus leaves the styling untouched.
     */
    private boolean rightPressed;

    public RankMenuHolder(View parent, RankMenuAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_menu, (ViewGroup) parent, false));
        this.adapter = adapter;
        this.context = parent.getContext();
        initViews();
        bindListeners();
    }

    private void initViews() {
        titleView = itemView.findViewById(R.id.item_rank_menu_tv);
        contentView = itemView.findViewById(R.id.item_rank_content_view);
        iconView = itemView.findViewById(R.id.item_rank_menu_iv);
        // Pressing right moves focus to the content list with this id, the move that rightPressed
        // anticipates.
        itemView.setNextFocusRightId(R.id.content_rank_rv);
    }

    private void bindListeners() {
        itemView.setOnFocusChangeListener(this);
        itemView.setOnKeyListener(this);
    }

    public void setFocusEnabled(boolean focusEnabled) {
        this.focusEnabled = focusEnabled;
    }

    public void requestFocus() {
        itemView.requestFocus();
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        position = seizePosition.getSubPosition();
        RankMenuEntity data = adapter.getItem(seizePosition.getSubPosition());
        // Entries without a title image show text. Both branches assign rankTypeId, which the
        // focus analytics report.
        if (FormatUtil.isEmpty(data.getRanking_title_img())) {
            titleView.setText(data.getTitle());
            rankTypeId = data.getTv_ranking_type_id();
            titleImageUrl = null;
            // Only the first entry's text is forced white at bind time; focus changes restyle the
            // others.
            if (getAdapterPosition() == 0) {
                titleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
        } else {
            Monet.getLoader().load(new ImageRequestBuilder(context)
                    .setUrl(data.getRanking_title_img())
                    .setAnimate(false)
                    .setListener(new EmptyImageCallback() {
                        @Override
                        public void onLoaded(@NonNull Bitmap data) {
                            super.onLoaded(data);
                            // Checked when the bitmap arrives, not at bind time, so image entries
                            // past the first show dimmed until focus resets alpha to 1.
                            if (getAdapterPosition() > 0) {
                                iconView.setAlpha(0.3f);
                            }
                            iconView.setImageBitmap(data);
                        }

                    }).setTarget(iconView));

            titleImageUrl = data.getRanking_title_img();
            rankTypeId = data.getTv_ranking_type_id();
        }
        // Type id 2 marks the entry as highlighted, and that flag is sent with StatusUrlEvent on
        // focus. Other type ids clear it.
        highlighted = data.getTv_ranking_type_id() == 2;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs for both gain and loss, before the early returns below, passing the focus flag to
        // the scale helper with a value of 8.
        AnimationUtil.scalePixelsByFlag(contentView, 8, hasFocus);
        if (hasFocus) {
            // Event names are one-based: the entry at position 0 reports
            // select_leaderboard_menu_1.
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_leaderboard_menu_" + (position+1));
        }
        if (hasFocus) {
            titleView.setTextColor(context.getResources().getColor(R.color.colorWhite));
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            iconView.setAlpha(1.0f);
            MobclickAgent.onEvent(context, "click_ranking_page_rankmenu", "" + rankTypeId);
            StatReporter.getInstance().reportRankMenu("" + rankTypeId);
            // State 0 is the only state in which focusing an entry locks focus and broadcasts the
            // selection; ModeEvent carries the adapter position, which RankPointHolder compares
            // with its own to light the matching dot.
            if (adapter.getCallback().getState() == 0) {
                adapter.getCallback().setFocusLocked(true);
                RxBus.getInstance().post(new StatusUrlEvent(highlighted, titleImageUrl));
                RxBus.getInstance().post(new ModeEvent(getAdapterPosition()));
            }
            // Selection and current type are updated in every state, unlike the broadcast above.
            adapter.getCallback().setSelectedPosition(getAdapterPosition());
            adapter.getCallback().setCurrentType(0);
            rightPressed = false;
        } else {
            // Leaving toward the content, and state 2, both keep the white bold look so the chosen
            // entry stays marked.
            if (rightPressed) {
                return;
            }
            if (adapter.getCallback().getState() == 2) {
                return;
            }
            titleView.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            iconView.setAlpha(0.3f);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are examined; key-up always falls through to false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    // On the first entry back is not consumed, so the host's back handling runs,
                    // and rightPressed keeps this entry styled if focus leaves. Any other entry
                    // swallows back and, unless locked, asks the screen to refresh.
                    if (getAdapterPosition() == 0) {
                        rightPressed = true;
                    } else {
                        if (!adapter.getCallback().isLocked()) {
                            adapter.getCallback().requestRefresh();
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Vertical moves are swallowed while the screen is locked, pinning focus to
                    // this entry.
                    if (adapter.getCallback().isLocked()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left is always consumed, so focus cannot leave the menu that way.
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Not consumed: default navigation then moves focus right, and the flag tells
                    // onFocusChange to keep this entry highlighted.
                    rightPressed = true;
                    break;

                default:
                  break;
            }
        }
        return false;
    }

}
