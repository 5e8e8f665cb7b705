/*
 * Dialog that shows a QR code image built from the given content string, with an animated scan
 * overlay and an optional title. The constructor only stores values. Views are bound and the
 * bitmap is drawn in onCreate, after the layout has been set.
 */
package com.dalsaria.cinema.ui.family.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.CFrameLayout;
import com.dalsaria.cinema.ui.common.view.ScanView;
import com.dalsaria.cinema.util.QrCodeUtils;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class FamilyQrcodeDialog extends BaseDialog {

    private String qrcodeContent;
    private String title;
    @BindView(R.id.dialog_family_iv_qrcode_center)
    DBImageView ivQrcode;//二维码

    @BindView(R.id.dialog_family_fl_qrcode_scan_center)
    CFrameLayout flScanView;

    @BindView(R.id.dialog_title)
     DBTextView dialogTitleTv;


    public FamilyQrcodeDialog(Context context, String qrcodeContent, String title) {
        super(context);
        this.qrcodeContent = qrcodeContent;
        // An empty title leaves the field null, so onCreate keeps whatever title the layout
        // defines; FamilyHeaderView passes "" and gets that default.
        if(!FormatUtil.isEmpty(title)){
            this.title = title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_family_qrcode);
        ButterKnife.bind(this);
        if(!FormatUtil.isEmpty(title)){
            dialogTitleTv.setText(title);
        }
        // The bitmap is sized from the image view's Gon width and height, so it can only be
        // created after ButterKnife.bind has filled ivQrcode.
        Bitmap bitmap = QrCodeUtils.createQrCode(qrcodeContent, ivQrcode.getGonWidth(), ivQrcode.getGonHeight());
        ImageRequestBuilder requestBuilder  = new ImageRequestBuilder(getContext())
                .setBitmap(bitmap)
                .setTarget(ivQrcode);
                Monet.getLoader().load(requestBuilder);

        flScanView.addView(new ScanView(getContext()));
    }
}
