/*
 * Shows one audience entry or exit event per row. The holder fetches the user item at its adapter
 * position from AudienceAdapter and renders a formatted message plus a status label. Message
 * templates and the two text colors are read from resources once, in the constructor, so binding
 * only chooses between them. An operation code of 1 means entered; any other code is shown as
 * exited.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ScreenAudienceInfoEntity;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class AudienceViewHolder extends SeizeViewHolder {

    private static final String TAG = "AudienceViewHolder";

    @BindView(R.id.user_name_tv)
    CTextView audienceName;

    @BindView(R.id.vip_level)
    DBView vipLevel;
    @BindView(R.id.user_enter_or_exit_state)
    DBTextView userState;

    /**
     * Format templates that String.format fills with the user's nickname on each bind.
     */
    private String welcomeText;
    private String exitText;

    /**
     * Resolved once, from the white and 40 percent white color resources; the first is used for
     * entered rows and the second for exited rows.
     */
    private
    @ColorInt
    int enteredColor;
    private
    @ColorInt
    int exitedColor;

    AudienceAdapter listener;

    public AudienceViewHolder(ViewGroup parent, AudienceAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_audience_enter, parent, false));
        ButterKnife.bind(this, itemView);
        this.listener = adapter;

        welcomeText = itemView.getResources().getString(R.string.screen_welcome_audience);
        exitText = itemView.getResources().getString(R.string.screen_audience_exit);

        enteredColor = itemView.getResources().getColor(R.color.white);
        exitedColor = itemView.getResources().getColor(R.color.alpha_40_white);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {

        final int adapterPosition = getAdapterPosition();

        ScreenAudienceInfoEntity.UserListBean screenAudienceInfoEntity = listener.
                getUserItem(adapterPosition);
        // With no user at this position the row is left blank.
        if (screenAudienceInfoEntity == null) {
            audienceName.setText("");
            userState.setText("");
            return;
        }

        // Example: operation 1 gives white text, the welcome template and the entered label.
        // Operation 0 or 2 gives the dimmer color, the exit template and the exited label.
        boolean isEnter = screenAudienceInfoEntity.getOperation() == 1;
        audienceName.setTextColor(isEnter ? enteredColor : exitedColor);
        userState.setTextColor(isEnter ? enteredColor : exitedColor);
        audienceName.setText(String.format(isEnter ? welcomeText : exitText, screenAudienceInfoEntity.getNickname()));
        userState.setText(isEnter ? R.string.screen_audience_entered : R.string.screen_audience_exited);
    }
}
