/*
 * Binds LoginActivity's view fields to views found by id under a root view, and clears them again.
 * Each lookup checks that the id exists and that the view has the declared type, so a layout that
 * drops or retypes a view fails at bind time with the field's name in the message. unbind nulls
 * the same fields and may succeed only once per binding, after which the binding no longer refers
 * to the activity.
 */
package com.dalsaria.cinema.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CFrameLayout;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.login.view.TelephoneKeyboardView;
import com.dalsaria.cinema.ui.login.view.VerificationInputView;
import com.dalsaria.gonzalez.view.GonCheckBox;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks this binding as cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each description string such as "field 'mTelephoneKeyboardView'" names the field in the
    // exception thrown when its id is missing or the view is not of the given class.
    target.mTelephoneKeyboardView = Utils.findRequiredViewAsType(source, R.id.telephone_keyboard, "field 'mTelephoneKeyboardView'", TelephoneKeyboardView.class);
    target.scanQrcode = Utils.findRequiredViewAsType(source, R.id.scan_qrcode_login_cl, "field 'scanQrcode'", CRelativeLayout.class);
    target.telephoneInput = Utils.findRequiredViewAsType(source, R.id.telephone_hint, "field 'telephoneInput'", DBTextView.class);
    target.getVerificaionCt = Utils.findRequiredViewAsType(source, R.id.get_verification_code, "field 'getVerificaionCt'", CTextView.class);
    target.verificationInput = Utils.findRequiredViewAsType(source, R.id.verification_input, "field 'verificationInput'", VerificationInputView.class);
    target.protocol = Utils.findRequiredViewAsType(source, R.id.protocol_tv_sl, "field 'protocol'", ShadowLayout.class);
    target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy_tv_sl, "field 'privacy'", ShadowLayout.class);
    target.getVerificationSl = Utils.findRequiredViewAsType(source, R.id.get_verification_code_sl, "field 'getVerificationSl'", ShadowLayout.class);
    target.changeNumSl = Utils.findRequiredViewAsType(source, R.id.change_phone_number_sl, "field 'changeNumSl'", ShadowLayout.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.login_qrcode, "field 'qrcodeIv'", CImageView.class);
    target.loginHint = Utils.findRequiredViewAsType(source, R.id.login_hint, "field 'loginHint'", CTextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", DBImageView.class);
    target.qrcodeScanView = Utils.findRequiredViewAsType(source, R.id.login_qrcode_scan_view, "field 'qrcodeScanView'", CFrameLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.protocol_check, "field 'checkBox'", GonCheckBox.class);
    target.leftTitleTv = Utils.findRequiredViewAsType(source, R.id.wechat_login_hint, "field 'leftTitleTv'", DBTextView.class);
    target.leftSubTv = Utils.findRequiredViewAsType(source, R.id.wechat_login_hint_sub, "field 'leftSubTv'", DBTextView.class);
    target.rightTitleTv = Utils.findRequiredViewAsType(source, R.id.login_right_title, "field 'rightTitleTv'", CTextView.class);
    target.cLinearLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_cl, "field 'cLinearLayout'", CLinearLayout.class);
    target.maskTv = Utils.findRequiredViewAsType(source, R.id.login_qrcode_scan_mask, "field 'maskTv'", DBTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its own reference to the activity first.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; any use of them
    // after unbind finds null.
    target.mTelephoneKeyboardView = null;
    target.scanQrcode = null;
    target.telephoneInput = null;
    target.getVerificaionCt = null;
    target.verificationInput = null;
    target.protocol = null;
    target.privacy = null;
    target.getVerificationSl = null;
    target.changeNumSl = null;
    target.qrcodeIv = null;
    target.loginHint = null;
    target.background = null;
    target.qrcodeScanView = null;
    target.checkBox = null;
    target.leftTitleTv = null;
    target.leftSubTv = null;
    target.rightTitleTv = null;
    target.cLinearLayout = null;
    target.maskTv = null;
  }
}
