/*
 * Builds one entry of the permission dialog. It inflates a layout holding a background image and
 * two text views, fills both texts from the PermissionWidget styleable, and scales the background
 * as the entry gains or loses focus. The one- and two-argument constructors delegate to the
 * three-argument one, which runs init.
 */
package com.dalsaria.cinema.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

/**
 * 权限对话框的item布局
 */
public class PermissionWidget extends GonConstraintLayout implements android.view.View.OnFocusChangeListener {
    /**
     * Target of the focus scaling in onFocusChange.
     */
    private DBImageView backgroundView;
    private DBTextView nameView;
    private DBTextView statementView;
    public PermissionWidget(Context context) {
        this(context, null);
    }

    public PermissionWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void init(Context mContext, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(mContext).inflate(R.layout.item_dialog_permission, this);
        // Child and padding clipping are turned off so that the scaled-up background can draw
        // beyond the entry's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        backgroundView = (DBImageView) findViewById(R.id.background);
        nameView = (DBTextView) findViewById(R.id.item_permission_name);
        statementView = (DBTextView) findViewById(R.id.item_permission_statement);

        // defStyleAttr is passed so that a theme default style can supply values the XML leaves
        // out; no default style resource is used.
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.PermissionWidget, defStyleAttr, 0);

        // A resource reference is preferred. For a literal string getResourceId returns 0 and the
        // text itself is used. A missing attribute gives an empty name.
        int nameID = array.getResourceId(0, 0);
        CharSequence nameText = array.getText(0);
        if (0 != nameID) {
            nameView.setText(nameID);
        } else {
            nameView.setText(TextUtils.isEmpty(nameText) ? "" : nameText);
        }

        // The statement text follows the same order: resource id first, then literal text, then
        // empty.
        int statementID = array.getResourceId(1, 0);
        CharSequence statementText = array.getText(1);
        if (0 != statementID) {
            statementView.setText(statementID);
        } else {
            statementView.setText(TextUtils.isEmpty(statementText) ? "" : statementText);
        }

        array.recycle();

        // The entry listens to its own focus changes, so the background reacts only when this view
        // itself gains or loses focus.
        setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining and losing focus go through the same call, with the flag choosing the direction
        // and 16 as the pixel amount.
        AnimationUtil.scalePixelsByFlag(backgroundView, 16, hasFocus);
    }
}
