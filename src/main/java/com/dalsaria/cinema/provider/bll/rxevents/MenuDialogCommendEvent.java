/*
 * Describes one menu selection. The constructor fixes the kind of menu item, and setters attach
 * the detail for that kind: an int option, a highlight, an episode or a recommended movie. Fields
 * that are never set keep Java defaults (0, false, null), so readers should use getMenuItemType to
 * find which field holds data. Each nested Info class wraps one response bean. The nested constant
 * classes name int codes that can be stored in moreType, language and definitionType.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;

import java.io.Serializable;

public class MenuDialogCommendEvent implements Serializable {

    /**
     * The item kind can be set only here. Every other field starts at its default until its setter
     * runs.
     */
    public MenuDialogCommendEvent(MenuItemType menuItemType){
        MenuItemType = menuItemType;
    }

    /**
     * This final field shares its type's name. Where an expression is expected, the bare name
     * resolves to this field; in declarations it resolves to the enum.
     */
    final MenuItemType MenuItemType;
    boolean isFullScreen;
    /**
     * Two int fields declared together. The MoreType constants give codes for moreType; no named
     * codes exist here for recommendFunctionType.
     */
    int recommendFunctionType,moreType;
    LookPointInfo lookPointType;
    RecommendMovieInfo recommendType;
    int definitionType;
    int language;
    TvShowInfo tvShowInfo;

    public MenuItemType getMenuItemType() {
        return MenuItemType;
    }

    /**
     * Kinds of menu item an event can be built for. getMenuItemType returns the kind passed to the
     * constructor.
     */
    public enum MenuItemType {
        RECOMMEND_FUNCTION, LOOK_POINT, DEFINITION,LANGUAGE,MORE,RECOMMEND_MOVIE,TV_SHOW,SCREEN_SIZE;
    }

    public int getRecommendFunctionType() {
        return recommendFunctionType;
    }

    public void setRecommendFunctionType(int recommendFunctionType) {
        this.recommendFunctionType = recommendFunctionType;
    }

    public int getMoreType() {
        return moreType;
    }

    public void setMoreType(int moreType) {
        this.moreType = moreType;
    }

    public LookPointInfo getLookPointType() {
        return lookPointType;
    }

    public void setLookPointType(LookPointInfo lookPointType) {
        this.lookPointType = lookPointType;
    }

    public RecommendMovieInfo getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(RecommendMovieInfo recommendType) {
        this.recommendType = recommendType;
    }

    public int getDefinitionType() {
        return definitionType;
    }

    public void setDefinitionType(int definitionType) {
        this.definitionType = definitionType;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public TvShowInfo getTvShowInfo() {
        return tvShowInfo;
    }

    public void setTvShowInfo(TvShowInfo tvShowInfo) {
        this.tvShowInfo = tvShowInfo;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    /**
     * Int codes 0 to 3 for moreType. Nothing here checks that setMoreType receives one of them.
     */
    public static class MoreType{
        public static final int OPTION_0 = 0;
        public static final int OPTION_1 = 1;
        public static final int OPTION_2 = 2;
        public static final int OPTION_3 = 3;
    }

    /**
     * Wraps one highlight bean from the positive-video response. The bean stays null until
     * setHighlight is called.
     */
    public static class LookPointInfo{
        private VideoPositiveResponse.VideoPositiveInfo.HighlightListBean highlight;

        public VideoPositiveResponse.VideoPositiveInfo.HighlightListBean getHighlight() {
            return highlight;
        }

        public void setHighlight(VideoPositiveResponse.VideoPositiveInfo.HighlightListBean highlight) {
            this.highlight = highlight;
        }
    }

    /**
     * Wraps one episode bean from the positive-video response. The bean stays null until
     * setTvEpisode is called.
     */
    public static class TvShowInfo{
        private VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean tvEpisode;

        public VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean getTvEpisode() {
            return tvEpisode;
        }

        public void setTvEpisode(VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean tvEpisode) {
            this.tvEpisode = tvEpisode;
        }
    }

    /**
     * Wraps one recommended-movie bean from the recommend-next response. The bean stays null until
     * setRecommendMovie is called.
     */
    public static class RecommendMovieInfo{
        private RecommendNextResponse.RecommendNexMovie recommendMovie;

        public RecommendNextResponse.RecommendNexMovie getRecommendMovie() {
            return recommendMovie;
        }

        public void setRecommendMovie(RecommendNextResponse.RecommendNexMovie recommendMovie) {
            this.recommendMovie = recommendMovie;
        }
    }

    /**
     * Codes 1 to 5 for language. Unlike MoreType there is no 0, so a language field that was never
     * set (0) matches none of them.
     */
    public static class LanguageType{
        public static final int OPTION_1 = 1;
        public static final int OPTION_2 = 2;
        public static final int OPTION_3 = 3;
        public static final int OPTION_4 = 4;
        public static final int OPTION_5 = 5;
    }

    /**
     * Codes 1 to 5 for definitionType. Here too the default 0 matches no constant.
     */
    public static class DefinitionType{
        public static final int OPTION_1= 1;
        public static final int OPTION_2= 2;
        public static final int OPTION_3= 3;
        public static final int OPTION_4= 4;
        public static final int OPTION_5= 5;
    }

    /**
     * Leaves out isFullScreen, moreType and recommendType. The nested info objects print in
     * Object's default form, because they declare no toString.
     */
    @Override
    public String toString() {
        return "MenuDialogCommendEvent{" +
                "MenuItemType=" + MenuItemType +
                ", recommendFunctionType=" + recommendFunctionType +
                ", lookPointType=" + lookPointType +
                ", definitionType=" + definitionType +
                ", language=" + language +
                ", tvShowInfo=" + tvShowInfo +
                '}';
    }
}
