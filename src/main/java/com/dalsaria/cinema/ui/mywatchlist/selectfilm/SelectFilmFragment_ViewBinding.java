/*
 * Binds SelectFilmFragment's grid, no-content container and title view to their layout ids, and
 * nulls them on unbind. findRequiredViewAsType throws on a missing id or a mismatched view class,
 * so layout edits must keep these.
 */
package com.dalsaria.cinema.ui.mywatchlist.selectfilm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBTextView;

public class SelectFilmFragment_ViewBinding implements Unbinder {
	private SelectFilmFragment target;

	@UiThread
	public SelectFilmFragment_ViewBinding(SelectFilmFragment target, View source) {
		this.target = target;

		target.myFavouriteRv = Utils.findRequiredViewAsType(source, R.id.select_films_rv, "field 'myFavouriteRv'", DBVerticalRecyclerView.class);
		target.noContentRl = Utils.findRequiredViewAsType(source, R.id.no_content_rl, "field 'noContentRl'",
				DBRelativeLayout.class);
		target.watchlistTitleTv = Utils.findRequiredViewAsType(source, R.id.watchlist_title, "field 'watchlistTitleTv'", DBTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectFilmFragment target = this.target;
		// Unbinding twice throws, because the first call drops the target reference.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// After this, the fragment's view fields are null, so code running after unbind must not
		// touch them.
		target.myFavouriteRv = null;
		target.noContentRl = null;
		target.watchlistTitleTv = null;
	}
}
