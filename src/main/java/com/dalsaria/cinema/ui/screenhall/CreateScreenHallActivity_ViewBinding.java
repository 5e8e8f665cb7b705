/*
 * Looks up each view of the create-hall layout by id and writes it into the activity's
 * package-private fields, and unbind clears them all again. Each lookup throws if its id is
 * missing or the view has the wrong type, and the message names the field.
 */
package com.dalsaria.cinema.ui.screenhall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.DefaultButtonView;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;

public class CreateScreenHallActivity_ViewBinding implements Unbinder {
  private CreateScreenHallActivity target;

  @UiThread
  public CreateScreenHallActivity_ViewBinding(CreateScreenHallActivity target) {
    // Searches the window's decor view, so it finds nothing until setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateScreenHallActivity_ViewBinding(CreateScreenHallActivity target, View source) {
    this.target = target;

    target.descTv = Utils.findRequiredViewAsType(source, R.id.activity_create_screen_hall_desc_tv, "field 'descTv'", TextView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.activity_create_screen_hall_add_layout, "field 'addLayout'", ViewGroup.class);
    target.fileNameTv = Utils.findRequiredViewAsType(source, R.id.activity_create_screen_hall_film_name_tv, "field 'fileNameTv'", TextView.class);
    target.addCoverIv = Utils.findRequiredViewAsType(source, R.id.activity_create_screen_hall_add_cover_iv, "field 'addCoverIv'", ImageView.class);
    target.addCoverIconIv = Utils.findRequiredViewAsType(source, R.id.activity_create_screen_hall_add_cover_icon_iv, "field 'addCoverIconIv'", ImageView.class);
    target.addCoverIconTv = Utils.findRequiredViewAsType(source, R.id.activity_create_screen_hall_add_cover_icon_tv, "field 'addCoverIconTv'", TextView.class);
    // Uses the untyped lookup because shadowView is declared as a plain View and needs no cast.
    target.shadowView = Utils.findRequiredView(source, R.id.activity_create_screen_hall_add_cover_shadow_view, "field 'shadowView'");
    target.publishBtn = Utils.findRequiredViewAsType(source, R.id.activity_create_screen_hall_publish_bt_view, "field 'publishBtn'", DefaultButtonView.class);
    target.timeBtn = Utils.findRequiredViewAsType(source, R.id.activity_create_screen_hall_time_bt_view, "field 'timeBtn'", DefaultButtonView.class);
    target.noTicketLayout = Utils.findRequiredViewAsType(source, R.id.activity_create_screen_hall_no_ticket_layout, "field 'noTicketLayout'", ViewGroup.class);
    target.noTicketAnimationView = Utils.findRequiredViewAsType(source, R.id.activity_create_screen_hall_no_ticket_lv, "field 'noTicketAnimationView'", GonLottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateScreenHallActivity target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity reads null.
    target.descTv = null;
    target.addLayout = null;
    target.fileNameTv = null;
    target.addCoverIv = null;
    target.addCoverIconIv = null;
    target.addCoverIconTv = null;
    target.shadowView = null;
    target.publishBtn = null;
    target.timeBtn = null;
    target.noTicketLayout = null;
    target.noTicketAnimationView = null;
  }
}
