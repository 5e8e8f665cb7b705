/*
 * Shows a payment dialog with a movie's poster and name, a vertical list of pay options and a QR
 * code for the option that has focus. onCreate binds the views and fills the poster, name and list
 * from the constructor values. It then registers on the RxBus for HuluMessageData events, and
 * releaseResources unregisters that subscriber. Selecting a list row draws that row's QR content
 * into a bitmap and shows its name and amount. A message whose decrypted action is "update" and
 * whose type is "pay_finish" reports success through the PayListener, which callers set with
 * setPayListener.
 */
package com.dalsaria.cinema.ui.play.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.andes.util.DesCipher;
import com.dalsaria.andes.net.wan.bean.HuluMessageData;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.dal.net.http.response.HotelPayResponse.HotelPayInfo;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.play.dialog.adapter.HotelPayAdapter;
import com.dalsaria.cinema.ui.play.view2.PlayControlListener;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.QrCodeUtils;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.OnChildSelectedListener;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.xlog.Logger;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import java.util.List;

/**
 * 酒店支付dialog
 */

public class HotelPayDialog extends BaseDialog implements PlayControlListener, OnChildSelectedListener {

    /**
     * Log tag used when printing the decrypted bus messages.
     */
    static final String TAG = HotelPayDialog.class.getSimpleName();

    private Context context;
    private String posterUrl;
    private String movieName;
    /**
     * Pay options from the constructor, handed to the adapter in getPayType; updatePayInfos
     * replaces the adapter's list but leaves this field as it was.
     */
    private List<HotelPayInfo> payInfos;
    @BindView(R.id.dialog_single_buy_bg_iv)
    DBImageView bgIv;
    @BindView(R.id.maskView)
    View maskView;
    @BindView(R.id.buy_movie_title)
    DBTextView buyTitle;
    @BindView(R.id.iv_poster)
    DBImageView posterIv;
    @BindView(R.id.tv_movie_name)
    DBTextView movieNameTv;
    @BindView(R.id.tv_qrcode_title)
    DBTextView tvQrcodeTitle;
    @BindView(R.id.tv_qrcode_hint)
    DBTextView tvQrcodeHint;
    @BindView(R.id.iv_qrcode)
    DBImageView qrcodeIv;
    @BindView(R.id.choose_list)
    DBVerticalRecyclerView chooseList;

    /**
     * Receives onPayed(true) when a pay-finish message arrives; while it is null such messages are
     * ignored.
     */
    PayListener payListener;
    private HotelPayAdapter infoAdapter;
    /**
     * Kept so releaseResources can unregister the same subscriber that onRecommendClicked
     * registered.
     */
    private RxEventSubscriber<HuluMessageData> messageSubscriber;

    /**
     * Optional backdrop read once in show; onAutoPlayChanged recycles it.
     */
    private Bitmap backgroundBitmap;

    /**
     * Leaves posterUrl, movieName and payInfos null, so onCreate skips the poster load and passes
     * a null name and list on.
     */
    public HotelPayDialog(Context context) {
        super(context);
        this.context = context;
    }

    public HotelPayDialog(Context context, String posterUrl, String movieName, List<HotelPayInfo> payInfos) {
        super(context);
        this.context = context;
        this.posterUrl = posterUrl;
        this.movieName = movieName;
        this.payInfos = payInfos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hotel_buy_layout);
        // Binding has to come before getPayType, which reads the bound views.
        ButterKnife.bind(this);
        getPayType();

        // Subscribes to bus messages only after the views and list are filled.
        onRecommendClicked();
    }

    @Override
    public void releaseResources() {
        super.releaseResources();

        // Drops the bus subscription so pay messages stop reaching a released dialog.
        RxBus.getInstance().unregister(HuluMessageData.class, messageSubscriber);
    }

    private void onRecommendClicked() {
        messageSubscriber = RxBus.getInstance().register(HuluMessageData.class);
        // Events are delivered on the main thread, so onPayed runs where UI work is allowed.
        messageSubscriber.toObservable().subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(messageSubscriber.new EventSubscriber<HuluMessageData>() {
                    @Override
                    public void onEvent(HuluMessageData huluMessageData) {
                        // With these empty defaults, a failed decrypt matches neither check below
                        // and the event is dropped.
                        String action = "";
                        String command = "";

                        try {
                            action = DesCipher.getInstance().decrypt(huluMessageData.getAction());
                            command = DesCipher.getInstance().decrypt(huluMessageData.getType());
                            Logger.d(TAG, "onClientMessageReceive: action = " + action + ",command = " + command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Both conditions must hold; any other action or type is ignored.
                        if ("update".equals(action) && "pay_finish".equals(command)) {
                            if (payListener != null) {
                                payListener.onPayed(true);
                            }
                        }
                    }
                });
    }

    private void getPayType() {
        movieNameTv.setText(movieName);
        if (!TextUtils.isEmpty(posterUrl)) {
            // On low-memory devices the request asks for 80% of the view's measured size, e.g.
            // 300x400 becomes 240x320.
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(posterUrl)
                    .setSize((int) (posterIv.getMeasuredWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1)),
                            (int) (posterIv.getMeasuredHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1)))
                    .setTarget(posterIv));
        }
        // Wraps the single HotelPayAdapter in a SeizeRecyclerAdapter, which the list takes as its
        // adapter.
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter recyclerAdapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        infoAdapter = new HotelPayAdapter();
        recyclerAdapter.setSeizeAdapters(new SeizeAdapter[]{infoAdapter});
        chooseList.setAdapter(recyclerAdapter);
        infoAdapter.setList(payInfos);
        // Row selection now drives onChildSelected, which fills the QR code and hint.
        chooseList.setOnChildSelectedListener(this);

    }

    /**
     * Must be called before show to take effect, since show reads the bitmap only once.
     */
    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
    }

    @Override
    public void show() {
        super.show();
        // A recycled bitmap can't be drawn, so that case falls back to the bundled image and hides
        // the mask.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            bgIv.setImageBitmap(backgroundBitmap);
        } else {
            maskView.setVisibility(View.GONE);
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setResourceId(R.mipmap.img_shikan_bg)
                    .setSize((int) (bgIv.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1)),
                            (int) (bgIv.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1)))
                    .setTarget(bgIv));
        }
        // Focus goes to the list so remote keys move through the pay options.
        chooseList.requestFocus();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onAutoPlayChanged() {
        // Returns early when the views are not bound.
        if (bgIv == null) {
            return;
        }
        Monet.getLoader().display(bgIv.getContext(), bgIv);
        // After recycling, a later show finds the bitmap recycled and loads the bundled image
        // instead.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
    }

    private void loadQrcode(String content){
            // Null or empty content leaves the previous QR image in place.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // Draws a new black-on-white bitmap at the image view's size on each selection.
            Bitmap bitmap = QrCodeUtils.createQrCodeWithHints(content, qrcodeIv.getGonWidth(), qrcodeIv.getGonHeight(), "UTF-8", "L", "0", Color.BLACK, Color.WHITE);
            qrcodeIv.setImageBitmap(bitmap);
    }

    public void updatePayInfos(List<HotelPayInfo> payInfos) {
        // Null or empty lists are ignored so the current options stay; before onCreate the adapter
        // is null and the update is dropped.
        if (payInfos == null || payInfos.size() == 0) {
            return;
        }
        if (infoAdapter != null) {
            infoAdapter.setList(payInfos);
        }
    }

    @Override
    public void onChildSelected(ViewGroup parent, View child, int position, long mSelectPosition) {
        if (infoAdapter != null) {
            // If getItem returns null, the QR image and hint keep their old values.
            HotelPayInfo hotelPayInfo = infoAdapter.getItem(position);
            if (hotelPayInfo != null) {
                loadQrcode(hotelPayInfo.getQrcodeUrl());
                // Hint text is name, colon, amount, e.g. "Day pass : 30".
                tvQrcodeHint.setText(hotelPayInfo.getName() + " : " + hotelPayInfo.getMoney());
            }
        }
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    /**
     * The shown code only ever calls onPayed with true.
     */
    public interface PayListener {
        void onPayed(boolean b);
    }
}
