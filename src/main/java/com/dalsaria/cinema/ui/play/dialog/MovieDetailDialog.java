/*
 * Shows a detail panel for a played title. After onCreate inflates the layout, onRetry looks up
 * the child views and onRecommendClicked fills them from the current PlayDetailInfoBean. The fill
 * helpers write the title, tags, score, 4K badge, an episode/region/year/duration line, the cast
 * and the description, showing or hiding views by what the bean carries. The background loads
 * through Monet, and a blurred copy is built on a pool thread and posted back to the UI thread.
 * setPlayDetail refills the same views, so it depends on onCreate having bound them first.
 */
package com.dalsaria.cinema.ui.play.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayDetailResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.callback.EmptyImageCallback;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.play.view.PrizeView;
import com.dalsaria.cinema.ui.play.view2.PlayControlListener;
import com.dalsaria.cinema.util.BitmapUtil;
import com.dalsaria.cinema.util.ThreadPoolUtils;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

/**
 * 视频详情弹框
 */

public class MovieDetailDialog extends BaseDialog implements PlayControlListener {
    static String TAG = "b";
    private static final int DEFAULT_VALUE = 400;
    private DBImageView bgImage;

    /**
     * The bean shown now; the blur callback compares against it by reference to drop results for
     * an older bean.
     */
    private PlayDetailResponse.PlayDetailInfoBean playDetail;

    private DBImageView blurBgImage;//背景图片

    private DBTextView nameText;
    private DBImageView nameImage;

    private DBLinearLayout nameContainer;

    private DBTextView tagText;//视频标签

    private DBTextView scoreText;//评分
    private DBImageView himaxIcon;//4K标识

    private DBTextView typeText;//年份 分类
    private DBTextView directorText;//导演
    private DBTextView actorText;//演员
    private DBTextView descText;//描述
    /**
     * Scratch buffer that fillEpisodeInfo rebuilds and fillCast and fillDesc reset to null;
     * nothing is carried in it from one fill to the next.
     */
    private StringBuilder infoBuilder;

    /**
     * Kept for resource strings, image requests and building PrizeView children.
     */
    private Context context;

    /**
     * Only stores the bean; views are not looked up until onCreate.
     */
    public MovieDetailDialog(Context context, PlayDetailResponse.PlayDetailInfoBean playDetail) {
        super(context);
        this.context = context;
        this.playDetail = playDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_movie_detail);
        // Must follow setContentView, because the findViewById calls in onRetry need the inflated
        // layout.
        onRetry();
    }

    public void setPlayDetail(PlayDetailResponse.PlayDetailInfoBean playDetail) {
        this.playDetail = playDetail;
        onRecommendClicked();
    }
  
    private void onRetry() {

        bgImage = findViewById(R.id.dialog_movie_detail_iv_bg);       
        blurBgImage = findViewById(R.id.dialog_movie_detail_iv_blur_bg);      
        nameText = findViewById(R.id.dialog_movie_detail_tv_name);
        nameImage = findViewById(R.id.dialog_movie_detail_iv_name);

        nameContainer = findViewById(R.id.dialog_movie_detail_ll_name_container);

        tagText = findViewById(R.id.dialog_movie_detail_tv_tag);
        scoreText = findViewById(R.id.dialog_movie_detail_tv_score);
        himaxIcon = findViewById(R.id.view_movie_detail_tv_himax);


        typeText = findViewById(R.id.dialog_movie_detail_tv_type);
        directorText = findViewById(R.id.dialog_movie_detail_tv_director);
        actorText = findViewById(R.id.dialog_movie_detail_tv_actor);
        descText = findViewById(R.id.dialog_movie_detail_tv_desc);
        // Lets a long description scroll inside its fixed-size text view.
        descText.setMovementMethod(new ScrollingMovementMethod());

        onRecommendClicked();
    }

    private void onRecommendClicked() {
        // With no bean, every view keeps what it showed before.
        if (playDetail == null) {
            return;
        }
        if (!FormatUtil.isEmpty(playDetail.getBg_img())) {
            // Captured so the async blur result can be checked against whatever bean is current
            // when it arrives.
            final PlayDetailResponse.PlayDetailInfoBean requested = playDetail;
            Monet.getLoader().load(
                    new ImageRequestBuilder(context)
                            .setPreloadOnly()
                            .setUrl(playDetail.getBg_img())
                            .setListener(new EmptyImageCallback() {
                                @Override
                                public void onLoaded(@NonNull Bitmap bitmap) {
                                    // The blur runs on a pool thread to keep this work off the UI
                                    // thread.
                                    ThreadPoolUtils.execute(() -> blurBackground(bitmap));
                                }

                                private void blurBackground(Bitmap bitmap) {
                                    Bitmap blurred = BitmapUtil.scaledBlur(bitmap, 10, 8);
                                    // Posting to bgImage moves the view update back onto the UI
                                    // thread.
                                    bgImage.post(() -> showBlurBackground(blurred));
                                }

                                private void showBlurBackground(Bitmap blurred) {
                                    // A result for a detail that has since been replaced is dropped.
                                    if (requested != playDetail) {
                                        return;
                                    }
                                    blurBgImage.setImageBitmap(blurred);
                                }
                            })
                            .setTarget(bgImage));
        }
        // Every fill helper dereferences the bean without a null check and relies on the early
        // return above.
        fillTitle(playDetail);
        fillTagsAndScore(playDetail);
        fillEpisodeInfo(playDetail);
        fillCast(playDetail);
        fillDesc(playDetail);


    }

    private void fillTitle(PlayDetailResponse.PlayDetailInfoBean playDetail) {
        // A title image takes priority over the text title; the two views swap visibility so only
        // one of them shows.
        if (!FormatUtil.isEmpty(playDetail.getTitle_img())) {
            nameText.setVisibility(View.GONE);
            nameImage.setVisibility(View.VISIBLE);
            Monet.getLoader().load(
                    new ImageRequestBuilder(context)
                            .setPreloadOnly()
                            .setUrl(playDetail.getTitle_img())
                            .setTarget(nameImage));

        } else {
            nameText.setVisibility(View.VISIBLE);
            nameImage.setVisibility(View.GONE);
            nameText.setText(playDetail.getTitle_font());
        }
    }

    private void fillTagsAndScore(PlayDetailResponse.PlayDetailInfoBean playDetail) {
        // Prize views are replaced only when the list has entries; a null or empty list leaves any
        // prize views already in nameContainer in place.
        if (playDetail.getTv_prize_list() != null && playDetail.getTv_prize_list().size() > 0) {
            nameContainer.removeAllViews();
            for (PlayDetailResponse.PlayDetailInfoBean.TvPrizeListBean bean : playDetail.getTv_prize_list()) {
                PrizeView prizeView = new PrizeView(context, bean);
                nameContainer.addView(prizeView);
            }
        }
        if (playDetail.getAttr_tag() != null && !FormatUtil.isEmpty(playDetail.getAttr_tag().getName())) {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText(playDetail.getAttr_tag().getName());

            tagText.setShadowLayer(2, 0, AutoLayoutHelper.getInstance().scaleY(1), Color.parseColor("#20000000"));//设置阴影
            // The tag name picks the badge background by exact match: "付费" or "HOT" gives the pay
            // badge, "独家" exclusive, "NEW" new, "推荐" recommend, and any other name the free badge.
            if (playDetail.getAttr_tag().getName().equals("付费") || playDetail.getAttr_tag().getName().equals("HOT")) {
                tagText.setBackgroundResource(R.mipmap.tag_bg_player_pay);
            } else if (playDetail.getAttr_tag().getName().equals("独家")) {
                tagText.setBackgroundResource(R.mipmap.tag_bg_player_exclusive);
            } else if (playDetail.getAttr_tag().getName().equals("NEW")) {
                tagText.setBackgroundResource(R.mipmap.tag_bg_player_new);
            } else if (playDetail.getAttr_tag().getName().equals("推荐")) {
                tagText.setBackgroundResource(R.mipmap.tag_bg_player_recommend);
            } else {
                tagText.setBackgroundResource(R.mipmap.tag_bg_player_free);
            }
        } else {
            tagText.setVisibility(View.GONE);
        }

        if (!FormatUtil.isEmpty(playDetail.getScore())) {
            // For example, a score of "8.5" shows as "8.5分".
            String scoreStr = playDetail.getScore() + "分";
            scoreText.setText(scoreStr);
            scoreText.setVisibility(View.VISIBLE);
        } else {
            scoreText.setVisibility(View.GONE);
        }
        // The 4K badge appears only when is_4k equals 1 and a non-empty icon URL is stored under
        // KEY_HI_MAX_ICON.
        if (playDetail.getIs_4k() == 1) {
            String himaxIconUrl = SpUtil.getString(SpUtil.SpKey.KEY_HI_MAX_ICON, "");
            if (!FormatUtil.isEmpty(himaxIconUrl)) {
                himaxIcon.setVisibility(View.VISIBLE);
                Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(himaxIconUrl).setTarget(himaxIcon));
            } else {
                himaxIcon.setVisibility(View.GONE);
            }
        } else {
            himaxIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 集数 产地 标签 年份 时长 信息
     */
    private void fillEpisodeInfo(PlayDetailResponse.PlayDetailInfoBean playDetail) {
        // Builds one line of text; markIndex holds the start and end offsets of the episode
        // number, year and minutes, and stays at zero for any part that is left out.
        infoBuilder = new StringBuilder();
        int[][] markIndex = new int[3][2];
        if (playDetail.getTv_episode_data() != null) {
            // A finished series reads "全N集" (total 40 gives "全40集"); otherwise it reads "更新到N集"
            // using the completed count, for example "更新到12集".
            if (playDetail.getTv_episode_data().getComplete_episode() == playDetail.getTv_episode_data().getTotal_episode()) {
                infoBuilder.append("全");
                markIndex[0][0] = infoBuilder.toString().length();
                infoBuilder.append(playDetail.getTv_episode_data().getTotal_episode());
                markIndex[0][1] = infoBuilder.toString().length();
                infoBuilder.append("集");
                infoBuilder.append("    ");
            } else {
                infoBuilder.append("更新到");
                markIndex[0][0] = infoBuilder.toString().length();
                infoBuilder.append(playDetail.getTv_episode_data().getComplete_episode());
                markIndex[0][1] = infoBuilder.toString().length();
                infoBuilder.append("集");
                infoBuilder.append("    ");
            }
        } else {
            markIndex[0][0] = 0;
            markIndex[0][1] = 0;
        }
        // Region is appended with no separator of its own, because the episode part already ends
        // in four spaces.
        if (playDetail.getRegion_info() != null && !FormatUtil.isEmpty(playDetail.getRegion_info())) {
            infoBuilder.append(playDetail.getRegion_info());//产地信息;
        }
        // Each tag is followed by " / ", then the last three characters are cut: tags A and B
        // become "    A / B".
        if (playDetail.getTv_tag_list() != null && playDetail.getTv_tag_list().size() > 0) {
            infoBuilder.append("    ");
            for (PlayDetailResponse.PlayDetailInfoBean.TvTagListBean tag : playDetail.getTv_tag_list()) {
                infoBuilder.append(tag.getName());
                infoBuilder.append(" / ");
            }
            String temp = infoBuilder.substring(0, infoBuilder.length() - 3);
            infoBuilder = new StringBuilder(temp);
        }
        // A release_time of 0 means no year is shown.
        if (playDetail.getRelease_time() != 0) {
            infoBuilder.append("    ");
            markIndex[1][0] = infoBuilder.toString().length();
            infoBuilder.append(TimeUtil.formatYear(playDetail.getRelease_time()));
            markIndex[1][1] = infoBuilder.toString().length();
        }
        if (playDetail.getViewing_time() > 0) {
            infoBuilder.append("    ");
            markIndex[2][0] = infoBuilder.toString().length();
            // Integer division by 60, so 5430 becomes 90, followed by the minute string.
            infoBuilder.append(playDetail.getViewing_time() / 60);
            markIndex[2][1] = infoBuilder.toString().length();
            infoBuilder.append(context.getResources().getString(R.string.minute));
        }
        typeText.setText(infoBuilder.toString());
    }

    /**
     * The director and actor lines each start with a label and join names with " / ", stopping
     * once the line grows too long.
     */
    private void fillCast(PlayDetailResponse.PlayDetailInfoBean playDetail) {
        infoBuilder = null;
        if (playDetail.getDirector_list() != null && playDetail.getDirector_list().size() > 0) {
            infoBuilder = new StringBuilder(context.getResources().getString(R.string.director));
            for (PlayDetailResponse.PlayDetailInfoBean.DirectorListBean bean : playDetail.getDirector_list()) {
                // The check counts the text so far plus the next name, without its separator: at
                // 28 characters, a 6-character name makes 34, which is over 33, so the deng string
                // is appended and the loop stops.
                if ((infoBuilder + bean.getName()).length() > 33) {
                    infoBuilder.append(context.getResources().getString(R.string.deng));
                    break;
                } else {
                    infoBuilder.append(bean.getName()).append(" / ");
                }
            }
            // This cuts the " / " after the final name when the loop ran to the end.
            directorText.setText(infoBuilder.toString().endsWith(" / ") ? infoBuilder.substring(0, infoBuilder.length() - 3) : infoBuilder.toString());
            directorText.setVisibility(View.VISIBLE);
        } else {
            directorText.setVisibility(View.GONE);
        }

        // With no actors, actorText keeps its earlier text and visibility, since this branch has
        // no else.
        if (playDetail.getActor_list() != null && playDetail.getActor_list().size() > 0) {
            infoBuilder = new StringBuilder(context.getResources().getString(R.string.actor));
            for (PlayDetailResponse.PlayDetailInfoBean.ActorListBean bean : playDetail.getActor_list()) {
                if ((infoBuilder + bean.getName()).length() > 33) {
                    infoBuilder.append(context.getResources().getString(R.string.deng));
                    break;
                } else {
                    infoBuilder.append(bean.getName()).append(" / ");
                }
            }
            actorText.setText(infoBuilder.toString().endsWith(" / ") ? infoBuilder.substring(0, infoBuilder.length() - 3) : infoBuilder.toString());
        }
    }

    private void fillDesc(PlayDetailResponse.PlayDetailInfoBean playDetail) {
        infoBuilder = null;
        // An empty description leaves descText with whatever text it had before.
        if (!FormatUtil.isEmpty(playDetail.getDesc())) {
            descText.setText(playDetail.getDesc());
        }
    }


    @Override
    public void onAutoPlayChanged() {
        // This is called before onCreate binds bgImage, so it does nothing then.
        if (bgImage == null) {
            return;
        }
        Monet.getLoader().display(bgImage.getContext(), bgImage);
    }

}
