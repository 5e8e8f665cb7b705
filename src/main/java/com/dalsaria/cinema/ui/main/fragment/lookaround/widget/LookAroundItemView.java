/*
 * One page of the look-around pager: it shows a point's poster image and plays its video at half
 * volume behind it, hiding the poster once playback really starts. bindData stores the point info
 * that every later play and report call reads. pauseAndReport and stopAndReport send the playback
 * position in whole seconds to the adapter's listener and release the player. The visible flag
 * pauses playback that gets prepared or starts while the page is off screen, and suppresses the
 * completion callback. The presenter is injected and attached in initView, and a short-video path
 * it delivers through showShortUrl is played like the point URL.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoShortResponse;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.RelativeLayoutViewer;
import com.dalsaria.cinema.ui.base.player.CVideoView;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.main.fragment.lookaround.adapter.LookAroundPagerAdapter;
import com.dalsaria.cinema.ui.video.VideoUrlContract;
import com.dalsaria.cinema.ui.video.VideoUrlPresenter;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;

import javax.inject.Inject;

public class LookAroundItemView extends RelativeLayoutViewer implements CVideoView.XVideoViewListener, VideoUrlContract.View {
    private static final String TAG = "com.dalsaria.cinema.ui.main.fragment.lookaround.b.e";

    CVideoView videoView;
    CImageView imageView ;
    LookAroundResponse.LookAroundInfo lookAroundInfo;

    @Inject
    VideoUrlPresenter presenter;
    /**
     * Told when playback starts and when it completes while visible; may stay null, and both calls
     * check for that.
     */
    OnVideoCompleteListener listener;
    /**
     * False means the page is off screen: a prepared or playing video is paused at once and
     * completion is not reported.
     */
    private boolean visible = true;
    /**
     * Set only by the adapter constructor; the two XML constructors leave it null, while both
     * report methods call adapter.getListener().
     */
    LookAroundPagerAdapter adapter;

    public void setOnVideoCompleteListener(OnVideoCompleteListener listener) {
        this.listener = listener;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public LookAroundItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LookAroundItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LookAroundItemView(Context context, LookAroundPagerAdapter adapter) {
        super(context);
        this.adapter = adapter;
        initView();
    }

    private void initView() {
        // Injection must come before attachView because injection is what sets presenter.
        getViewerComponent().inject(this);
        presenter.attachView(this);
        // The child views are looked up only after this inflation adds them.
        inflate(getContext(), R.layout.view_fragment_look_around_item, this);

        videoView = findViewById(R.id.vv);
        videoView.setOnXVideoViewListener(this);

        imageView = findViewById(R.id.iv);
    }

    /**
     * Stores the info and loads the poster when its URL is not null; it does not start playback.
     */
    public void bindData(LookAroundResponse.LookAroundInfo lookAroundInfo) {
        this.lookAroundInfo = lookAroundInfo;
        if(lookAroundInfo.getGet_point_img() != null)
        Monet.getLoader().load(new ImageRequestBuilder(getContext())
                .setUrl(lookAroundInfo.getGet_point_img()).setTarget(imageView));
    }

    /**
     * Shows and reloads the poster, then starts the point's video; the poster stays until
     * onPlaying hides it. Any exception, such as one from calling this before bindData, is logged
     * and swallowed.
     */
    public void showPoster() {
        try {
            imageView.setVisibility(VISIBLE);
            if(lookAroundInfo.getGet_point_img() != null)
                Monet.getLoader().load(new ImageRequestBuilder(getContext())
                        .setUrl(lookAroundInfo.getGet_point_img()).setTarget(imageView));
            playUrl(lookAroundInfo.getPoint_url());
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * 继续播放
     */
    public void resumePlayback() {
        // Only a paused player resumes in place; any other state restarts the video from the point
        // URL with the poster shown over it.
        if (videoView != null && videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
            videoView.resume();
        } else {
            imageView.setVisibility(VISIBLE);
            playUrl(lookAroundInfo.getPoint_url());
        }
    }

    /**
     * Pauses, reports the position and releases the player; unlike stopAndReport it leaves the
     * poster's visibility unchanged.
     */
    public void pauseAndReport() {
        if (videoView != null) {
            videoView.pause();
            // Floating-point division keeps the fraction, so Math.round gives the nearest whole
            // second.
            int toc = Math.round(videoView.getCurrentPosition() / 1000f);
            adapter.getListener().onPointProgress(lookAroundInfo.getTv_point_id(), toc);
            videoView.release();
        }
    }

    public Bitmap captureFrame() {
        return videoView != null ? videoView.captureFrame() : null;
    }

    /**
     * Same report as pauseAndReport, but the poster is shown first so it covers the released
     * player.
     */
    public void stopAndReport() {
        imageView.setVisibility(VISIBLE);
        if (videoView != null) {
            videoView.pause();
            // For example a position of 2600 ms becomes 2.6 and is reported as 3.
            int toc = Math.round(videoView.getCurrentPosition() / 1000f);
            adapter.getListener().onPointProgress(lookAroundInfo.getTv_point_id(), toc);
            videoView.release();
        }
    }

    @Override
    public MvpView createPresenter(com.dalsaria.mvparchitecture.presenter.PresenterFactory presenterFactory) {
        // No presenter is made here; the presenter field is filled by injection in initView.
        return null;
    }

    @Override
    public MvpView createPresenterFor(com.dalsaria.mvparchitecture.presenter.PresenterFactoryHolder presenterFactory) {
        return null;
    }

    @Override
    public void showShortUrl(VideoShortResponse videoShortResponse) {
        // Plays the path carried in the short-video response; an empty path is skipped by playUrl.
        playUrl(videoShortResponse.getData().getPath());
    }

    private void playUrl(String path) {
        // An empty path returns before the player is touched, so the current video keeps its
        // state.
        if (FormatUtil.isEmpty(path)) {
            return;
        }
        // The old stream is paused before the new path starts, and the volume is set to half again
        // after each new play.
        videoView.pause();
        videoView.play(path);
        videoView.setVolume(0.5f);
    }

    @Override
    public void showPositiveUrl(VideoPositiveResponse videoPositiveResponse, String token) {

    }

    @Override
    public void showVideoInfo(int videoWidth, int videoHeight) {
    }

    @Override
    public void hideLoading() {
        // Hiding the loading state also pauses and releases the player.
        if (videoView != null) {
            videoView.pause();
            videoView.release();
        }
        super.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onPrepared() {
        // A page that went off screen while loading is paused as soon as it is prepared.
        if (!visible) {
            videoView.pause();
        }
    }

    public void onPlayerStateChanged(int state) {
    }

    @Override
    public void onPlaying() {
        if (!visible) {
            videoView.pause();
        }
        // Playback has begun, so the point counts as reached, and the poster is hidden to reveal
        // the video.
        if (listener != null) {
            listener.onPointReached(lookAroundInfo.getTv_point_id());
        }
        imageView.setVisibility(GONE);
    }

    @Override
    public void onPaused() {
    }



    @Override
    public void onCompleted() {
        // Completion of an off-screen page is not passed on, so only the visible page triggers
        // onVideoFinished.
        if (visible && listener != null) {
            listener.onVideoFinished();
        }
    }

    public void onPlayerMessage(String msg) {

    }

    public void onBufferProgress(int percent) {

    }

    public void onBufferMessage(String message) {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSeekStarted() {

    }

    @Override
    @Nullable
    public Context getHostContext() {
        return null;
    }

    public void onVideoResume() {

    }

    /**
     * Callbacks for one point; point is the tv point id, and time in onPointProgress is in whole
     * seconds.
     */
    public interface OnVideoCompleteListener {

        void onPointProgress(int point, int time);

        void onPointReached(int point);

        void onVideoFinished();
    }
}
