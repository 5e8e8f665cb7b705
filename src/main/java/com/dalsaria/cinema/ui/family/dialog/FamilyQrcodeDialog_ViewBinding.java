/*
 * Binds FamilyQrcodeDialog's three annotated view fields to views found by id under a source view,
 * and clears them again in unbind.
 */
package com.dalsaria.cinema.ui.family.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CFrameLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class FamilyQrcodeDialog_ViewBinding implements Unbinder{

    private FamilyQrcodeDialog target;

    @UiThread
    public FamilyQrcodeDialog_ViewBinding(FamilyQrcodeDialog target){
        // With no source given, the dialog window's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamilyQrcodeDialog_ViewBinding(FamilyQrcodeDialog target, View source){
        this.target = target;
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.dialog_family_iv_qrcode_center, "field 'ivQrcode'", DBImageView.class);
        target.flScanView = Utils.findRequiredViewAsType(source,R.id.dialog_family_fl_qrcode_scan_center,"field 'flScanView'",CFrameLayout.class);
        target.dialogTitleTv = Utils.findRequiredViewAsType(source,R.id.dialog_title,"field 'dialogTitleTv'",DBTextView.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        // The target is copied and nulled before the fields are cleared, so a second unbind throws
        // IllegalStateException instead of running twice.
        FamilyQrcodeDialog target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivQrcode = null;
        target.flScanView = null;
        target.dialogTitleTv = null;
    }

}
