/*
 * Links a CommentsViewHolder to its inflated row. The constructor finds the avatar, nickname,
 * comment and time views by id and writes them into the holder's fields, and unbind() nulls them
 * again. Each binding can be unbound once; a second unbind throws IllegalStateException.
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

public class CommentsViewHolder_ViewBinding  implements Unbinder
{
	private CommentsViewHolder target;

	@UiThread
	public CommentsViewHolder_ViewBinding(CommentsViewHolder target, View source)
	{
		this.target = target;

		// Required lookup: ButterKnife throws when the id is missing or the view has another type,
		// naming the field in the message.
		target.headPic = Utils.findRequiredViewAsType(source, R.id.commenter_head_pic, "field 'headPic'", DBImageView.class);
		target.commenterNickname = Utils.findRequiredViewAsType(source, R.id.commenter_nickname, "field 'commenterNickname'", DBTextView.class);
		target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", DBTextView.class);
		target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", DBTextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		CommentsViewHolder target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first is what makes a repeated unbind hit the check above.
		this.target = null;
		target.headPic = null;
		target.commenterNickname = null;
		target.comment = null;
		target.commentTime = null;
	}
}
