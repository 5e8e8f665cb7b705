/*
 * Header view for the family screen that shows a QR code for a given string, runs a scan animation
 * over it, and opens a larger FamilyQrcodeDialog when its focusable container is clicked.
 * Construction inflates the layout and wires the listeners. setQrcode both draws the image and
 * stores the text that onClick needs, so clicks do nothing until it has been called with non-empty
 * content. The last dialog opened is kept so dismissQrcodeDialog can close it.
 */
package com.dalsaria.cinema.ui.family.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.view.CFrameLayout;
import com.dalsaria.cinema.ui.common.view.ScanView;
import com.dalsaria.cinema.ui.family.dialog.FamilyQrcodeDialog;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.QrCodeUtils;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;

public class FamilyHeaderView extends DBRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener{
    private DBImageView imageView;
    private DBLinearLayout container;
    private CFrameLayout qrcodeContainer;
    private ScanView scanView;
    private String qrcode;
    /**
     * Only the most recently created dialog is held; each click makes a new one and replaces this
     * reference.
     */
    private FamilyQrcodeDialog qrcodeDialog;
    public FamilyHeaderView(Context context) {
        this(context,null);
    }

    public FamilyHeaderView(Context context, AttributeSet attrs) {
        // Each shorter constructor forwards to the three-argument one, so inflation and listener
        // wiring run once whatever the entry point.
        this(context, attrs,0);
    }

    public FamilyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        bindListeners();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_family_item_header,this);
        imageView = (DBImageView) findViewById(R.id.view_family_item_header_iv);
        container = (DBLinearLayout) findViewById(R.id.view_family_item_header_ll);
        qrcodeContainer = (CFrameLayout) findViewById(R.id.view_family_item_header_fl_qrcode_scan);
        scanView = new ScanView(getContext());
        qrcodeContainer.addView(scanView);
    }

    private void bindListeners() {
        container.setOnFocusChangeListener(this);
        container.setOnClickListener(this);
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;

        // The bitmap is sized to the image view's Gon dimensions at the time of the call.
        Bitmap bitmap = QrCodeUtils.createQrCode(qrcode, imageView.getGonWidth(), imageView.getGonHeight());

        ImageRequestBuilder requestBuilder = new ImageRequestBuilder(getContext())
                .setBitmap(bitmap)
                .setTarget(imageView);

        Monet.getLoader().load(requestBuilder);
    }

    public void dismissQrcodeDialog(){
        if(qrcodeDialog != null && qrcodeDialog.isShowing()){
            qrcodeDialog.dismiss();;
        }
    }

    public void stopScan(){
        scanView.resumeAnimation();
    }

    @Override
    public void onClick(View v) {
        if(!FormatUtil.isEmpty(qrcode)){
            qrcodeDialog = new FamilyQrcodeDialog(getContext(),qrcode,"");
            qrcodeDialog.show();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Passes 1.2 and the focus flag to AnimationUtil.scaleByFlag, which animates the
        // container's scale when focus is gained or lost.
        AnimationUtil.scaleByFlag(v,1.2f,hasFocus);

    }
}
