/*
 * Lets the user edit a nickname in a dialog with two focusable groups, one for the nickname field
 * and one for submit. Each group shows a frame view that is made visible and scaled while it has
 * focus. Clicking the nickname group moves focus into the edit text and opens the soft keyboard.
 * Clicking submit sends the current text to the NicknameSubmitListener and closes the dialog.
 */
package com.dalsaria.cinema.ui.children.parentcontrol.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBEditText;
import com.dalsaria.palaemon.view.DBView;

public class NicknameDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.nickname_gp)
    DBRelativeLayout nicknameGp;
    @BindView(R.id.submit_gp)
    DBRelativeLayout submitGp;
    @BindView(R.id.nickname_foc)
    DBView nicknameFoc;
    @BindView(R.id.submit_foc)
    DBView submitFoc;
    @BindView(R.id.nickname_tv)
    DBEditText nicknameEt;
    /**
     * May be null, in which case submit only closes the dialog.
     */
    private NicknameSubmitListener listener;

    public void setListener(NicknameSubmitListener listener) {
        this.listener = listener;
    }

    private String nickname;

    public NicknameDialog(Context context, String nickname) {
        super(context);
        this.nickname = nickname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_nickname_setting);
        ButterKnife.bind(this);
        // The initial nickname is shown before any listener is attached.
        nicknameEt.setText(nickname);
        nicknameGp.setOnClickListener(this);
        nicknameGp.setOnFocusChangeListener(this);
        submitGp.setOnFocusChangeListener(this);
        submitGp.setOnClickListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both groups share this listener, so the view id decides which frame reacts.
        switch (v.getId()) {
            case R.id.nickname_gp:
                nicknameFoc.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(nicknameFoc, 12, 12, hasFocus);
                // The text colour is reset to alpha_60_white on both gaining and losing focus.
                // Only a click on the nickname group switches it to white.
                nicknameEt.setTextColor(getContext().getResources().getColor(R.color.alpha_60_white));
                break;
            case R.id.submit_gp:
                submitFoc.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                AnimationUtil.scalePixelsXyByFlag(submitFoc, 12, 12, hasFocus);
                // A click moves focus from the nickname group into the edit text and then re-shows
                // its frame. No later focus change of the group hides that frame, so it is hidden
                // here.
                if (hasFocus) {
                    nicknameFoc.setVisibility(View.INVISIBLE);
                    AnimationUtil.scalePixelsXyByFlag(nicknameFoc, 12, 12, false);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nickname_gp:
                nicknameEt.requestFocus();
                // Puts the caret after the last character so typing appends to the nickname.
                nicknameEt.setSelection(nicknameEt.getText().length());
                nicknameFoc.setVisibility(View.VISIBLE);
                InputMethodManager inputMethodManager = (InputMethodManager) nicknameEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(nicknameEt, 0);
                nicknameEt.setTextColor(getContext().getResources().getColor(R.color.white));
                break;
            case R.id.submit_gp:
                if (listener != null) {
                    // The text is sent as typed, with no trimming or empty check.
                    listener.onSubmitNickname(nicknameEt.getText().toString());
                }
                dismiss();
                break;
        }
    }

    public interface NicknameSubmitListener {
        void onSubmitNickname(String nickname);
    }
}
