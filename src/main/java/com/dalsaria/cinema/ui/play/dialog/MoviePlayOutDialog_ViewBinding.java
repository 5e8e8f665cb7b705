/*
 * Binds the two @BindView views of a MoviePlayOutDialog, the background CImageView and the mask,
 * by id, and nulls them on unbind. The dialog's other views are found by findViewById in
 * initialize and are not touched here. A second unbind throws IllegalStateException.
 */
package com.dalsaria.cinema.ui.play.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CImageView;

public class MoviePlayOutDialog_ViewBinding implements Unbinder {
  private MoviePlayOutDialog target;

  @UiThread
  public MoviePlayOutDialog_ViewBinding(MoviePlayOutDialog target) {
    // Searches the window's decor view, so setContentView must have been called first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoviePlayOutDialog_ViewBinding(MoviePlayOutDialog target, View source) {
    this.target = target;

    target.bgIv = Utils.findRequiredViewAsType(source, R.id.dialog_movie_play_out_bg_iv, "field 'bgIv'", CImageView.class);
    target.maskView = Utils.findRequiredView(source, R.id.maskView, "field 'maskView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviePlayOutDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgIv = null;
    target.maskView = null;
  }
}
