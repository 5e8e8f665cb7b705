/*
 * Declares the contracts for a remotely controlled player screen: playback controls (play, pause,
 * stop, seek, position query, exit), display callbacks (progress, title, duration, messages,
 * loading, errors, finish), and IntentListener, through which PlayerBroadcastReceiver passes on
 * each broadcast it receives.
 */
package com.dalsaria.cinema.ui.play.third.receiver;

import android.content.Intent;

import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

/**
 * 功能：播放器接口
 */

public interface PlayerContract {

    /**
     * Playback operations; seeking takes a long position whose parameter is named ms.
     */
    interface PlayerPresenter extends MvpView {
        /**
         * 播放服务
         */
        void onRemotePlay();

        /**
         * 暂停
         */
        void onRemotePause();

        /**
         * 停止
         */
        void onRemoteStop();

        /**
         * 获取当前播放的位置
         */
        long getRemotePosition();


        /**
         * 释放服务
         */
        void exitPlayer();

        /**
         * 跳转到指定位置
         */
        void onRemoteSeek(long ms);

    }

    interface PlayerView extends MvpPresenter {
        /**
         * 设置进度条的位置
         */
        void seekTo(long ms);

        /**
         * 设置标题
         */
        void showTitle(String title);

        /**
         * 设置时长
         */
        void setDuration(long duration);

        /**
         * 显示消息
         */
        void showMessage(String msg);

        /**
         * 显示Loading
         */
        void showLoading();

        /**
         * 显示错误
         */
        void showError(String msg);

        /**
         * 隐藏Loading
         */
        void hideLoading();

        /**
         * 播放结束
         */
        void onFinished();
    }


    /**
     * PlayerBroadcastReceiver.dispatchIntent calls onIntent once for each registered listener, for
     * every non-null intent it receives.
     */
    interface IntentListener {
        void onIntent(Intent intent);
    }
}
