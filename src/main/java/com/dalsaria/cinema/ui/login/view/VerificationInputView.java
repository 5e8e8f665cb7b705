/*
 * Shows a code of up to four characters in four text boxes, one character per box, and swaps each
 * box's background between an empty and a filled drawable. setContent is the only way in: it
 * stores the string, resets all boxes, fills the leading boxes from the string, then tells the
 * InputCompleteListener whether the fourth box now has text.
 */
package com.dalsaria.cinema.ui.login.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.view.DBTextView;

public class VerificationInputView extends GonRelativeLayout {
    /**
     * Keeps the string exactly as passed to setContent, even beyond four characters; only the
     * display is cut to VERIFICATION_LENGTH.
     */
    private String content;

    private DBTextView box1Text;
    private DBTextView box2Text;
    private DBTextView box3Text;
    private DBTextView box4Text;

    private Drawable emptyBackground;
    private Drawable filledBackground;

    public static final int VERIFICATION_LENGTH = 4;

    public String getContent() {
        return content;
    }

    public VerificationInputView(Context context) {
        super(context);
        initViews();
    }

    public VerificationInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VerificationInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_verification_input, this);
        bindViews();
    }

    /**
     * True before any setContent call, since content starts as null, and also for an empty string.
     */
    public boolean isContentEmpty() {
        return TextUtils.isEmpty(content);
    }

    /**
     * content must be non-null, because its characters are read with toCharArray. Example: "12"
     * fills boxes 1 and 2, leaves 3 and 4 empty and reports false; "12345" shows only "1234" and
     * reports true.
     */
    public void setContent(String content) {
        this.content = content;
        // Every box is cleared first so that a shorter string, such as one left by a backspace,
        // leaves no stale characters behind.
        box1Text.setText("");
        box2Text.setText("");
        box3Text.setText("");
        box4Text.setText("");
        box1Text.setBackground(copyOf(emptyBackground));
        box2Text.setBackground(copyOf(emptyBackground));
        box3Text.setBackground(copyOf(emptyBackground));
        box4Text.setBackground(copyOf(emptyBackground));
        char[] contentArray = this.content.toCharArray();
        // Bounds the loop by both the string length and the box count, so long strings never reach
        // past box 4.
        int length = Math.min(contentArray.length, VERIFICATION_LENGTH);
        for (int i = 0; i < length; i++) {
            switch (i) {
                case 0:
                    box1Text.setText(String.valueOf(contentArray[i]));
                    box1Text.setBackground(copyOf(filledBackground));
                    break;
                case 1:
                    box2Text.setText(String.valueOf(contentArray[i]));
                    box2Text.setBackground(copyOf(filledBackground));
                    break;
                case 2:
                    box3Text.setText(String.valueOf(contentArray[i]));
                    box3Text.setBackground(copyOf(filledBackground));
                    break;
                case 3:
                    box4Text.setText(String.valueOf(contentArray[i]));
                    box4Text.setBackground(copyOf(filledBackground));
                    break;
                default:

            }
        }
        if (inputCompleteListener != null) {
            // Completion is judged by whether the fourth box shows text, not by the length of
            // content.
            inputCompleteListener.onInputComplete(!TextUtils.isEmpty(box4Text.getText()));
        }
    }

    private void bindViews() {
        box1Text = findViewById(R.id.keyboard_1);
        box2Text = findViewById(R.id.keyboard_2);
        box3Text = findViewById(R.id.keyboard_3);
        box4Text = findViewById(R.id.keyboard_4);
        // Each background is loaded once, and every box gets its own copy of it.
        emptyBackground = ContextCompat.getDrawable(getContext(), R.drawable.keyboard_focus_sel);
        filledBackground = ContextCompat.getDrawable(getContext(), R.drawable.verification_inputed_bg);
    }

    /**
     * newDrawable builds a drawable from the shared constant state, and mutate gives the copy its
     * own state, so a state change on one box's background does not reach the others.
     */
    private Drawable copyOf(Drawable drawable) {
        return drawable.getConstantState().newDrawable(getResources()).mutate();
    }

    /**
     * Called at the end of every setContent, with true only when all four boxes are filled.
     */
    public interface InputCompleteListener {
        /**
         * 完成输入
         */
        void onInputComplete(boolean isEnabled);
    }

    private InputCompleteListener inputCompleteListener;

    public void setVerificationInputComplete(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }
}
