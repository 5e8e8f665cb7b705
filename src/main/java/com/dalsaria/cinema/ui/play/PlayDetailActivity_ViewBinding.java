/*
 * Finds the views of PlayDetailActivity's layout, stores them in the activity's fields, and sends
 * clicks on the purchase text view to the activity's onClick. The one-argument constructor
 * searches the window's decor view, so the content view must already be set when it runs. Each
 * lookup throws if its id is missing or has the wrong type. unbind clears every field and the
 * click listener, and may run only once.
 */
package com.dalsaria.cinema.ui.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.play.view.CinemaVideoView;
import com.dalsaria.cinema.ui.play.view.MovieDetailView;
import com.dalsaria.cinema.ui.play.view.VideoTipLinearLayout;
import com.dalsaria.palaemon.view.DBImageView;

public class PlayDetailActivity_ViewBinding implements Unbinder {
  private PlayDetailActivity target;

  /**
   * Keeps the clicked view apart from target.purchaseTv so unbind can still remove its listener
   * after that field is cleared.
   */
  private View viewMenuTestWatchCtv;

  @UiThread
  public PlayDetailActivity_ViewBinding(PlayDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // lies beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayDetailActivity_ViewBinding(final PlayDetailActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.activity_play_detail_vv, "field 'videoView'", CinemaVideoView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", CRelativeLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.activity_play_detail_title_rl, "field 'titleRl'", CRelativeLayout.class);
    target.menuVipRl = Utils.findRequiredViewAsType(source, R.id.menu_vip_rl, "field 'menuVipRl'", VideoTipLinearLayout.class);
    target.menuTestWatchRl = Utils.findRequiredView(source, R.id.menu_test_watch_rl, "field 'menuTestWatchRl'");
    target.menuTestWatchTv = Utils.findRequiredViewAsType(source, R.id.menu_test_watch_tv, "field 'menuTestWatchTv'", TextView.class);
    // One lookup feeds both the field and the click handler, so the error description names both.
    view = Utils.findRequiredView(source, R.id.menu_test_watch_ctv, "field 'purchaseTv' and method 'onClick'");
    target.purchaseTv = Utils.castView(view, R.id.menu_test_watch_ctv, "field 'purchaseTv'", CTextView.class);
    viewMenuTestWatchCtv = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_play_detail_title_tv, "field 'titleTv'", TextView.class);
    target.movieDetailView = Utils.findRequiredViewAsType(source, R.id.activity_play_detail_movie_detail, "field 'movieDetailView'", MovieDetailView.class);
    target.macLoginErrorContainer = Utils.findRequiredViewAsType(source, R.id.mac_login_error_container, "field 'macLoginErrorContainer'", CRelativeLayout.class);
    target.leftTopLogo = Utils.findRequiredViewAsType(source, R.id.activity_left_top_logo, "field 'leftTopLogo'", DBImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayDetailActivity target = this.target;
    // A second unbind throws here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.headerRl = null;
    target.titleRl = null;
    target.menuVipRl = null;
    target.menuTestWatchRl = null;
    target.menuTestWatchTv = null;
    target.purchaseTv = null;
    target.titleTv = null;
    target.movieDetailView = null;
    target.macLoginErrorContainer = null;
    target.leftTopLogo = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it.
    viewMenuTestWatchCtv.setOnClickListener(null);
    viewMenuTestWatchCtv = null;
  }
}
