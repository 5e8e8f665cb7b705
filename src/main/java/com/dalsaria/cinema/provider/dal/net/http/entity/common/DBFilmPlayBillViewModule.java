/*
 * Mutable holder for one poster-style item: an image (a Drawable, a resource id or a URL string),
 * title texts, score and tag texts with their colour strings, episode and paging numbers, and
 * selection and icon flags. Every accessor reads or writes one field with no checks or conversion,
 * so any rule about which fields are set together belongs to the code that fills and reads it.
 * Unlike the entity classes beside it, it has no Gson name mapping and is not Serializable.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.common;

import android.graphics.drawable.Drawable;

public class DBFilmPlayBillViewModule {
    /**
     * One of three image sources alongside resId and txtUrl; nothing here picks one or requires
     * any to be set, so a reader must handle a null drawable and a resId of 0.
     */
    private Drawable drawable;
    private int tvId;
    private String txtUrl;
    private String txtTitle;
    private String txtScore;
    /**
     * Stored with txtScoreColorE as unparsed strings; no format is checked here, so a bad value
     * passes through untouched.
     */
    private String txtScoreColorB;
    private String txtScoreColorE;
    private String txtEpisode;
    private String txtTag;
    private String txtTagColorB;
    private String txtTagColorE;
    private int resId;
    /**
     * No range is enforced; any int is kept as given.
     */
    private int progress;
    private int totalPage;//分页
    /**
     * The explicit false matches Java's default; isSelect and setSelect expose it as a bean
     * property named select.
     */
    private boolean isSelect = false;
    private int currentEpisode;    //当前集数
    private boolean enableShowIcon; //是否显示图标
    private String txtLeftTitle;
    /**
     * category_id and tv_copyright_id keep snake_case names, like the same fields of
     * LongTagEntity, and their accessors keep the underscore too.
     */
    private int category_id;
    private int tv_copyright_id;
    public int getTv_copyright_id() {
        return tv_copyright_id;
    }

    public void setTv_copyright_id(int tv_copyright_id) {
        this.tv_copyright_id = tv_copyright_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getTxtScoreColorB() {
        return txtScoreColorB;
    }

    public void setTxtScoreColorB(String txtScoreColorB) {
        this.txtScoreColorB = txtScoreColorB;
    }

    public String getTxtScoreColorE() {
        return txtScoreColorE;
    }

    public void setTxtScoreColorE(String txtScoreColorE) {
        this.txtScoreColorE = txtScoreColorE;
    }

    public int getCurrentEpisode() {
        return currentEpisode;
    }

    public void setCurrentEpisode(int currentEpisode) {
        this.currentEpisode = currentEpisode;
    }

    public int getTvId() {
        return tvId;
    }

    public void setTvId(int tvId) {
        this.tvId = tvId;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getTxtTitle() {
        return txtTitle;
    }

    public void setTxtTitle(String txtTitle) {
        this.txtTitle = txtTitle;
    }

    public String getTxtUrl() {
        return txtUrl;
    }

    public void setTxtUrl(String txtUrl) {
        this.txtUrl = txtUrl;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTxtScore() {
        return txtScore;
    }

    public void setTxtScore(String txtScore) {
        this.txtScore = txtScore;
    }

    public String getTxtEpisode() {
        return txtEpisode;
    }

    public void setTxtEpisode(String txtEpisode) {
        this.txtEpisode = txtEpisode;
    }

    public String getTxtTag() {
        return txtTag;
    }

    public void setTxtTag(String txtTag) {
        this.txtTag = txtTag;
    }

    public String getTxtTagColorB() {
        return txtTagColorB;
    }

    public void setTxtTagColorB(String txtTagColorB) {
        this.txtTagColorB = txtTagColorB;
    }

    public String getTxtTagColorE() {
        return txtTagColorE;
    }

    public void setTxtTagColorE(String txtTagColorE) {
        this.txtTagColorE = txtTagColorE;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isEnableShowIcon() {
        return enableShowIcon;
    }

    public void setEnableShowIcon(boolean enableShowIcon) {
        this.enableShowIcon = enableShowIcon;
    }

    public String getTxtLeftTitle() {
        return txtLeftTitle;
    }

    public void setTxtLeftTitle(String txtLeftTitle) {
        this.txtLeftTitle = txtLeftTitle;
    }
}
