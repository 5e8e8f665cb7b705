/*
 * Binds TopTabDialog's six view fields by id inside its window's decor view and sends clicks on
 * the user head to its onClick, using ButterKnife helpers. Binding must run after the dialog has
 * set its content view, and unbind() clears the fields and the listener and can succeed only once.
 */
package com.dalsaria.cinema.ui.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CHorRecyclerView;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class TopTabDialog_ViewBinding implements Unbinder {
  private TopTabDialog target;

  /**
   * Kept so unbind() can detach the click listener from the same view.
   */
  private View userHeadView;

  @UiThread
  public TopTabDialog_ViewBinding(TopTabDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopTabDialog_ViewBinding(final TopTabDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, with a message naming both the field and the
    // method that use it.
    view = Utils.findRequiredView(source, R.id.top_nav_user_head, "field 'ivUserHead' and method 'onClick'");
    target.ivUserHead = Utils.castView(view, R.id.top_nav_user_head, "field 'ivUserHead'", GonImageView.class);
    userHeadView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding one to the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivUserName = Utils.findRequiredViewAsType(source, R.id.top_nav_user_name, "field 'ivUserName'", DBTextView.class);
    target.tvVipExpire = Utils.findRequiredViewAsType(source, R.id.top_nav_vip_expire_info, "field 'tvVipExpire'", DBTextView.class);
    target.ivBgImage = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'ivBgImage'", CImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", CHorRecyclerView.class);
    target.ivVipTypeIcon = Utils.findRequiredViewAsType(source, R.id.top_nav_user_vip_level, "field 'ivVipTypeIcon'", GonImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopTabDialog target = this.target;
    // A second call throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.ivUserName = null;
    target.tvVipExpire = null;
    target.ivBgImage = null;
    target.recyclerView = null;
    target.ivVipTypeIcon = null;

    // Detaching the listener stops the head from calling into a dialog whose fields were just
    // cleared.
    userHeadView.setOnClickListener(null);
    userHeadView = null;

  }
}
