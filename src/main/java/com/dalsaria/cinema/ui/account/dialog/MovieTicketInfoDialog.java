/*
 * Shows movie-ticket information in a dialog with two focusable buttons, "look" and "cancel", and
 * reports the user's choice to an optional ActionListener. onCreate inflates the layout and binds
 * the view fields, so showTicketCount and showTicketInfo must only be called after the dialog has
 * been shown once, or the fields are still null. Focus changes restyle whichever button gained or
 * lost focus. A click on either button first notifies the listener and then dismisses the dialog.
 */
package com.dalsaria.cinema.ui.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.helper.VipHelper;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.util.SizeUtil;
import com.dalsaria.cinema.util.ViewAnimUtil;

public class MovieTicketInfoDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.dialog_movie_ticket_info_look_sl)
    ShadowLayout lookSl;
    @BindView(R.id.dialog_movie_ticket_info_look_bg)
    View lookBg;
    @BindView(R.id.dialog_movie_ticket_info_tv_look)
    TextView tvLook;
    @BindView(R.id.dialog_movie_ticket_info_cancel_sl)
    ShadowLayout cancelSl;
    @BindView(R.id.dialog_movie_ticket_info_cancel_bg)
    View cancelBg;
    @BindView(R.id.dialog_movie_ticket_info_tv_cancel)
    TextView tvCancel;

    @BindView(R.id.dialog_movie_ticket_info_tv_num)
    TextView tvNum;
    @BindView(R.id.dialog_movie_ticket_info_tv_des1)
    TextView tvDes1;
    @BindView(R.id.dialog_movie_ticket_info_tv_des2)
    TextView tvDes2;
    @BindView(R.id.dialog_movie_ticket_info_tv_name)
    TextView tvName;

    /**
     * Optional; it stays null until setActionListener is called, and every callback checks for
     * null before using it.
     */
    private ActionListener listener;

    public MovieTicketInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws when
        // the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_movie_ticketinfo);
        ButterKnife.bind(this);
        lookSl.setOnFocusChangeListener(this);
        lookSl.setOnClickListener(this);
        cancelSl.setOnFocusChangeListener(this);
        cancelSl.setOnClickListener(this);
        // The look button takes focus first, so onFocusChange styles it as focused as soon as the
        // dialog opens.
        lookSl.requestFocus();
    }

    public void showTicketCount(int count) {
        String content = getContext().getResources().getString(R.string.movie_ticket_info_num);
        // String.replace swaps every "N" in the template, not just the first one. For example, a
        // template "N left" with count 3 becomes "3 left".
        tvNum.setText(content.replace("N", String.valueOf(count)));
    }

    public void showTicketInfo(String movieName) {
        // tvNum is reused here as a title line instead of showing a count.
        tvNum.setText(getContext().getResources().getString(R.string.movie_ticket_use_tip_title));
        tvName.setText(String.format("⟪%s⟫", movieName));
        tvDes1.setText(getContext().getResources().getString(R.string.movie_ticket_use_tip_des1));

        // The count comes from the stored user info rather than from a parameter, unlike
        // showTicketCount.
        int ticketNum = VipHelper.getUserInfo().getMovie_ticket_count();
        String content = getContext().getResources().getString(R.string.movie_ticket_info_num);
        tvDes2.setText(content.replace("N", String.valueOf(ticketNum)));
        tvCancel.setText(getContext().getResources().getString(R.string.ticket_user_cancel));
    }

    @Override
    public void onClick(View v) {
        // Only lookSl and cancelSl register this listener, so the else branch handles the cancel
        // button.
        if (v.getId() == R.id.dialog_movie_ticket_info_look_sl) {
            if (null != listener) {
                listener.onLookClicked();
            }
        } else {
            if (null != listener) {
                listener.onCancelClicked();
            }
        }
        // The dialog closes even when no listener is set, and it closes only after the callback
        // has run.
        dismiss();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.dialog_movie_ticket_info_look_sl:
                lookSl.showShadow(hasFocus);
                // setRect(true) is applied on every focus change, whether the button gains or
                // loses focus.
                lookSl.setRect(true);
                ViewAnimUtil.animateFocus(lookBg, SizeUtil.scale(16), hasFocus);
                // The background and text colour are switched by hasFocus, so losing focus returns
                // the button to its normal look.
                lookBg.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg : R.drawable.default_nor_bg);
                tvLook.setTextColor(getContext().getResources().getColor(hasFocus ? R.color.white : R.color.alpha_80_white));
                break;
            case R.id.dialog_movie_ticket_info_cancel_sl:
                cancelSl.showShadow(hasFocus);
                cancelSl.setRect(true);
                ViewAnimUtil.animateFocus(cancelBg, SizeUtil.scale(16), hasFocus);
                cancelBg.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg : R.drawable.default_nor_bg);
                tvCancel.setTextColor(getContext().getResources().getColor(hasFocus ? R.color.white : R.color.alpha_80_white));
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns the callbacks off, but clicks still
     * dismiss the dialog.
     */
    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onLookClicked();

        void onCancelClicked();
    }

}
