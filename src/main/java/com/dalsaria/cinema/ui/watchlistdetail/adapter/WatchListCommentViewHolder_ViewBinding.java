/*
 * Fills a WatchListCommentViewHolder's avatar, user name, content and time fields with the views
 * found by id in the given row, and unbind() sets them back to null. The stored target marks a
 * live binding. unbind clears it before the fields, so a second unbind throws
 * IllegalStateException.
 */
package com.dalsaria.cinema.ui.watchlistdetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class WatchListCommentViewHolder_ViewBinding  implements Unbinder
{
	private WatchListCommentViewHolder target;

	@UiThread
	public WatchListCommentViewHolder_ViewBinding(WatchListCommentViewHolder target, View source)
	{
		this.target = target;

		// Required lookups: ButterKnife throws if an id is absent or its view is not of the stated
		// class, naming the field in the message.
		target.headPic = Utils.findRequiredViewAsType(source, R.id.watch_list_comment_head_pic, "field 'headPic'", DBImageView.class);
		target.userName = Utils.findRequiredViewAsType(source, R.id.watch_list_comment_user_name, "field 'userName'", DBTextView.class);
		target.comment = Utils.findRequiredViewAsType(source, R.id.watch_list_comment_content, "field 'comment'", DBTextView.class);
		target.commentTime = Utils.findRequiredViewAsType(source, R.id.watch_list_comment_time, "field 'commentTime'", DBTextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		WatchListCommentViewHolder target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		target.headPic = null;
		target.userName = null;
		target.comment = null;
		target.commentTime = null;
	}
}
