package com.dalsaria.cinema.ui.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.MovieDetailMainEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.recommend.vm.MovieDetailRecommendVM;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.moviedetail.adapter.MovieDetailRecommendAdapter;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.cinema.ui.vippurchase.VIPPurchaseActivity;
import com.google.gson.Gson;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The legacy film detail opened by its own intent, behind the agreement, with the stand-in API
 * server answering: detail, comments, favourite and score.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailActivityTest {

    private ActivityController<MovieDetailActivity> controller;

    @Before
    public void standIns() throws Exception {
        // A guest, as in a new process: the signed-out user is a static that keeps the token of an
        // earlier test's sign-in.
        User.USER_NOT_LOGIN.setUtoken(null);
        SettingActivityTest.useStandIns();
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Opens the detail of the film and waits until its director line shows. */
    private MovieDetailActivity open(int id) throws InterruptedException {
        Intent intent = new Intent(DBCinemaApplication.instance, MovieDetailActivity.class).putExtra("id", id);
        controller = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup();
        MovieDetailActivity activity = controller.get();
        TextView director = activity.findViewById(R.id.movie_detail_tv_director);
        waitFor(() -> director.getText().length() > 0);
        return activity;
    }

    private static boolean favourite(ImageView button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId() == R.mipmap.favorited;
    }

    @Test
    public void showsTheFilmAndItsCommentsAndSendsFavouriteAndScore() throws Exception {
        DBCinemaApplication app = DBCinemaApplication.instance;
        Intent intent = new Intent(app, MovieDetailActivity.class).putExtra("id", 101);
        controller = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup();
        MovieDetailActivity activity = controller.get();

        TextView director = activity.findViewById(R.id.movie_detail_tv_director);
        waitFor(() -> director.getText().toString().contains("Lin Qiao"));
        assertTrue(director.getText().toString(), director.getText().toString().contains("Lin Qiao"));
        assertEquals("8.1", ((TextView) activity.findViewById(R.id.movie_detail_tv_score)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.movie_detail_tv_type)).getText().toString().contains("China"));

        // The film's two comments, between the score header and the footer.
        RecyclerView comments = activity.findViewById(R.id.movie_detail_rv_comment);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 4);
        assertEquals(4, comments.getAdapter().getItemCount());
        comments.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 1920, 400);
        TextView count = comments.findViewById(R.id.watch_list_detail_tv_comment_count);
        assertTrue(count.getText().toString(), count.getText().toString().startsWith("2"));
        TextView firstComment = comments.getChildAt(1).findViewById(R.id.item_movie_detail_tv_comment_introduction);
        assertEquals("The ferry scene stays with you.", firstComment.getText().toString());

        // Favourite: the button turns only on the stand-in's answer.
        ImageView favouriteButton = activity.findViewById(R.id.movie_detail_ib_favorite);
        boolean before = favourite(favouriteButton);
        favouriteButton.performClick();
        waitFor(() -> favourite(favouriteButton) != before);
        assertNotEquals(before, favourite(favouriteButton));

        // Score: the panel's default 7 goes to the stand-in, and the count of scores grows by one.
        comments.findViewById(R.id.watch_list_score_rl).performClick();
        activity.findViewById(R.id.dialog_score_shadow_submit).performClick();
        waitFor(() -> count.getText().toString().startsWith("3"));
        assertTrue(count.getText().toString(), count.getText().toString().startsWith("3"));
        assertEquals(activity.getString(R.string.score_successful), ShadowToast.getTextOfLatestToast());
    }

    /** A description shorter than the cut-off lengths shows in full. */
    @Test
    public void shortDescriptionShowsInFull() throws Exception {
        MovieDetailActivity activity = open(105);

        TextView introduction = activity.findViewById(R.id.movie_detail_tv_introduction);
        assertEquals(activity.getString(R.string.simple_introduction) + "：A lantern looks for the boy who lost it.",
                introduction.getText().toString());
    }

    /**
     * A VIP film and a user whose VIP has ended (a guest): play leads to the purchase screen, not
     * to playback.
     */
    @Test
    public void playOfAVipFilmWithoutVipOpensThePurchase() throws Exception {
        MovieDetailActivity activity = open(104);

        activity.findViewById(R.id.movie_detail_view_play).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VIPPurchaseActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A recommendation row that showed a VIP film's tag, bound again to a VIP film without a tag (as
     * a recycled row is), hides the tag instead of keeping the earlier film's. The first film's
     * recommendations hold a VIP film.
     */
    @Test
    public void recommendationWithoutTagHidesTheEarlierTag() throws Exception {
        MovieDetailActivity activity = open(101);
        RecyclerView recommends = activity.findViewById(R.id.movie_detail_rv_recommend);
        waitFor(() -> recommends.getAdapter() != null && recommends.getAdapter().getItemCount() > 0);
        AdapterWrapper<?> wrapper = (AdapterWrapper<?>) recommends.getAdapter();
        MovieDetailRecommendAdapter adapter = (MovieDetailRecommendAdapter) wrapper.getSeizeAdapters()[0];
        int tagged = 0;
        while (adapter.getItem(tagged).getIs_vip() == 0) {
            tagged++;
        }
        SeizeViewHolder row = wrapper.onCreateViewHolder(recommends, wrapper.getItemViewType(tagged));
        wrapper.onBindViewHolder(row, tagged);
        View tag = row.itemView.findViewById(R.id.item_movie_detail_tv_recommend_label);
        assertEquals(View.VISIBLE, tag.getVisibility());

        MovieDetailRecommendVM untagged = new MovieDetailRecommendVM();
        untagged.setIs_vip(1);
        untagged.setTitle_font("Quiet Harbour");
        adapter.addList(Collections.singletonList(untagged));
        wrapper.onBindViewHolder(row, wrapper.getItemCount() - 1);
        assertEquals(View.GONE, tag.getVisibility());
    }

    /**
     * The detail as the server sends it, with a prize and the user's favourite, can be serialized, and
     * so can a recommendation that holds the user's favourite.
     */
    @Test
    public void detailWithPrizeAndFavouriteSerializes() throws Exception {
        MovieDetailMainEntity detail = new Gson().fromJson("{\"tv_id\":104,\"tv_prize_list\":[{\"prize_name\":\"Best Film\"}],"
                + "\"user_tv_enjoy\":{\"user_tv_enjoy_id\":104},\"user_info\":{\"vip_end_time\":0}}", MovieDetailMainEntity.class);
        MovieDetailRecommendVM recommend = new Gson().fromJson("{\"tv_id\":105,\"user_tv_enjoy\":{\"user_tv_enjoy_id\":105}}",
                MovieDetailRecommendVM.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(detail);
            out.writeObject(recommend);
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        MovieDetailMainEntity copy = (MovieDetailMainEntity) in.readObject();
        assertEquals("Best Film", copy.getTv_prize_list().get(0).getPrize_name());
        assertEquals(104, copy.getUser_tv_enjoy().getUser_tv_enjoy_id());
        assertEquals(105, ((MovieDetailRecommendVM) in.readObject()).getTv_id());
    }
}
