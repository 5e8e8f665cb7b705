/*
 * Defines the MVP contract for the screen page. Presenter holds the calls the view makes to
 * refresh the hall, pick and focus channels, seek and play programs, load history and poll. View
 * holds the calls the presenter makes to show each response it receives. Responses are passed to
 * the view whole, except the current program list, which arrives as a list of program beans.
 */
package com.dalsaria.cinema.ui.main.fragment.screen;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.TvhallProgramEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.CurrentPlayingListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvShowResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvhallHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvhallProgramResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvhistoryPostResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface ScreenContract {

    interface Presenter extends MvpPresenter {

        //刷新电视厅
        void refresh();

        //选择频道
        void selectChannel(int position);

        /**
         * 选择节目
         *
         * @param channelId        频道id
         * @param programsBean 节目id
         */
        void seekProgram(int channelId, long programsBean);

        /**
         * 播放节目
         *
         * @param programsBean
         */
        void playProgram(TvhallProgramEntity.ProgramsBean programsBean);
        //刷新历史

        void loadHistory();

        void refreshHistoryList();

        /**
         * Takes the same kind of position index as selectChannel, but for focus rather than
         * selection.
         */
        void focusChannel(int position);

        /**
         * startPolling and stopPolling take no arguments, so any polling state has to live in the
         * presenter.
         */
        void startPolling();

        void stopPolling();
    }


    interface View extends MvpView {

        //刷新当前正在播放的数据
        void showCurrentPlaying(CurrentPlayingListResponse currentPlayingListResponse);


        //刷新电影列表
        void showTvShow(TvShowResponse tvShowResponse);

        //刷新历史信息
        void showHistory(TvhallHistoryResponse tvhallHistoryResponse);

        //刷新节目列表
        void showPrograms(TvhallProgramResponse tvhallProgramResponse);


        //刷新当前正在播放的频道列表
        void showProgramList(List<TvhallProgramEntity.ProgramsBean> tvPrograms);

        void showHistoryPost(TvhistoryPostResponse tvhistoryPostResponse);
    }
}
