/*
 * A relative layout offered to the player attacher as an AttachableParent. It exposes ViewGroup's
 * protected attach and detach methods so child views can be moved in and out without a full add or
 * remove.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.layout.DBRelativeLayout;

public class VideoRelativeLayout extends DBRelativeLayout implements com.dalsaria.hqplayer.PlayerViewAttacher.AttachableParent {

	public VideoRelativeLayout(Context context) {
		super(context);
	}

	public VideoRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public VideoRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
		// ViewGroup declares this protected. Overriding it as public lets code outside the class
		// attach a detached child at index with params.
		super.attachViewToParent(child, index, params);
	}

	@Override
	public void detachViewFromParent(int index) {
		// This one is also widened to public. It detaches the child at index, which can later be
		// reattached through attachViewToParent.
		super.detachViewFromParent(index);
	}

}
