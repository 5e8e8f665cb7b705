/*
 * Shows a page of recommended watch lists as nine content tiles plus a "change" tile, arranged by
 * one of five scene layouts. The presenter is asked for PAGE_SIZE entries when the fragment first
 * becomes visible and each time the change tile is clicked. showRecommend receives the page, pads
 * a short page with entries shown before, and hands the list to switchScene. switchScene enters a
 * scene; when its transition starts, the bound fields and listeners move to the new tiles, and
 * when it ends each entity is written into its tile as view tags. onClick reads those tags to open
 * the detail screen and report analytics, and the chosen scene index is saved in preferences after
 * every switch.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlist;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.transition.Fade;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchListEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendWatchlistResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.watchlistdetail.WatchListDetailActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.BitmapUtil;
import com.dalsaria.cinema.util.DrawableUtils;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

/**
 * Acts as the contract view for the presenter and as the single click and focus listener for all
 * ten tiles.
 */
public class WatchListFragment extends BaseFragment implements View.OnClickListener,
        View.OnFocusChangeListener, WatchListContract.View {
    /**
     * Matches the nine content tiles that bindEntities fills, for indexes 0 to 8.
     */
    public static final int PAGE_SIZE = 9;
    private static final String TAG = WatchListFragment.class.getSimpleName();
    @Inject
    RecommendWatchlistPresenter presenter;
    View rootView;
    private ViewGroup gridContainer;
    private RecommendWatchlistResponse response;
    private DBImageView animationBackground;
    @BindView(R.id.item_big_square1)
    DBFrameLayout itemBigSquare1;
    @BindView(R.id.item_big_square2)
    DBFrameLayout itemBigSquare2;
    @BindView(R.id.item_rectangle1)
    DBFrameLayout itemRectangle1;
    @BindView(R.id.item_rectangle2)
    DBFrameLayout itemRectangle2;
    @BindView(R.id.item_small_square1)
    DBFrameLayout itemSmallSquare1;
    @BindView(R.id.item_small_square2)
    DBFrameLayout itemSmallSquare2;
    @BindView(R.id.item_small_square3)
    DBFrameLayout itemSmallSquare3;
    @BindView(R.id.item_small_square4)
    DBFrameLayout itemSmallSquare4;
    @BindView(R.id.item_small_square5)
    DBFrameLayout itemSmallSquare5;
    @BindView(R.id.item_small_square_change)
    DBFrameLayout itemSmallSquareChange;
    /**
     * Built only on API 19 and above; on older versions this stays null and switchScene does
     * nothing.
     */
    private Scene[] scenes;
    /**
     * Index into scenes, restored from preferences in onCreate and saved again after each switch
     * so the layout survives a restart.
     */
    private int currentSceneIndex;
    /**
     * Becomes true on the first onUserVisible call and false again in onStop, so a scene is
     * replayed only when the fragment returns to view without having been stopped.
     */
    private boolean visible;
    /**
     * Decides in showRecommend whether to reuse the saved scene (first page) or pick a random
     * different one (later pages).
     */
    private boolean firstLoad = true;
    /**
     * Every entity received so far, including padded ones; showRecommend draws from it to fill
     * short pages.
     */
    private List<WatchListEntity> recommendedEntities = new ArrayList<>();
    private final int margin = AutoLayoutHelper.getInstance().scale(8);
    /**
     * Set when a page is requested and cleared in showRecommend, so the change tile cannot start a
     * second request while one is pending.
     */
    private boolean loading = false;
    private Random random = new Random();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildComponent().inject(this);
        presenter.attachView(this);
        // Defaults to scene 0 when nothing has been saved yet.
        currentSceneIndex = SpUtil.getInt(SpUtil.SpKey.WATCH_LIST_SCENE_INDEX, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_watch_list, container, false);

        gridContainer = rootView.findViewById(R.id.grid_container);
        animationBackground = rootView.findViewById(R.id.animation_background);

        // Scenes share gridContainer as their root, so entering one replaces the grid's children
        // with that scene's layout.
        if (Build.VERSION.SDK_INT >= 19) {
            scenes = new Scene[5];
            scenes[0] = Scene.getSceneForLayout(gridContainer, R.layout.scene0, getActivity());
            scenes[1] = Scene.getSceneForLayout(gridContainer, R.layout.scene1, getActivity());
            scenes[2] = Scene.getSceneForLayout(gridContainer, R.layout.scene2, getActivity());
            scenes[3] = Scene.getSceneForLayout(gridContainer, R.layout.scene3, getActivity());
            scenes[4] = Scene.getSceneForLayout(gridContainer, R.layout.scene4, getActivity());
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();

        // The first page is requested only once the user first sees the fragment, not when it is
        // created.
        presenter.loadPage(PAGE_SIZE);
        loading = true;
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Plays the background animation each time the fragment becomes visible.
        YoYo.with(Techniques.Landing).duration(900).pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .playOn(animationBackground);
        // Re-enters the current scene with the last response, which rebinds the tiles without
        // fetching a new page; skipped before any response has arrived.
        if (response != null && visible) {
            switchScene(false, currentSceneIndex, response.getWatchListEntities());
        }
        visible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        visible = false;
    }

    @Override
    public void onClick(View v) {
        // A tile that has not been bound to an entity has no id to open.
        if (v.getId() != R.id.item_small_square_change && v.getTag(R.id.tag_id) == null) {
            return;
        }
        // Big squares report type 4, rectangles type 2 and small squares type 1; each content tile
        // opens the list id stored in its tag by bindEntities.
        switch (v.getId()) {
            case R.id.item_small_square_change:
                MobclickAgent.onEvent(v.getContext(), "click_look_at_page_change");
                StatReporter.getInstance().reportEventWithType("look_at_page",
                        "change", "", "换一换", "1");
                // Ignored before the first page arrives and while a request is still pending.
                if (response != null && !loading) {
                    presenter.loadPage(PAGE_SIZE);
                    loading = true;
                }
                break;
            case R.id.item_big_square1:
                // The tag holds the list id that bindEntities stored from the entity, unboxed to
                // int here.
                openDetail((int) itemBigSquare1.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_" + "look_list", "type = 4");
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list",
                        itemBigSquare1.getTag(R.id.tag_id).toString(), itemBigSquare1.getTag(R.id.tag_title).toString(), "4");
                break;
            case R.id.item_big_square2:
                openDetail((int) itemBigSquare2.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_" + "look_list", "type = 4");
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list",
                        itemBigSquare2.getTag(R.id.tag_id).toString(), itemBigSquare2.getTag(R.id.tag_title).toString(), "4");
                break;
            case R.id.item_rectangle1:
                openDetail((int) itemRectangle1.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_" + "look_list", "type = 2");
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list",
                        itemRectangle1.getTag(R.id.tag_id).toString(), itemRectangle1.getTag(R.id.tag_title).toString(), "2");
                break;
            case R.id.item_rectangle2:
                openDetail((int) itemRectangle2.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_" + "look_list", "type = 2");
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list",
                        itemRectangle2.getTag(R.id.tag_id).toString(), itemRectangle2.getTag(R.id.tag_title).toString(), "2");
                break;
            case R.id.item_small_square1:
                openDetail((int) itemSmallSquare1.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_" + "look_list", "type = 1");
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list",
                        itemSmallSquare1.getTag(R.id.tag_id).toString(), itemSmallSquare1.getTag(R.id.tag_title).toString(), "1");
                break;
            case R.id.item_small_square2:
                openDetail((int) itemSmallSquare2.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_" + "look_list", "type = 1");
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list",
                        itemSmallSquare2.getTag(R.id.tag_id).toString(), itemSmallSquare2.getTag(R.id.tag_title).toString(), "1");
                break;
            case R.id.item_small_square3:
                openDetail((int) itemSmallSquare3.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_" + "look_list", "type = 1");
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list",
                        itemSmallSquare3.getTag(R.id.tag_id).toString(), itemSmallSquare3.getTag(R.id.tag_title).toString(), "1");
                break;
            case R.id.item_small_square4:
                openDetail((int) itemSmallSquare4.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_" + "look_list", "type = 1");
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list",
                        itemSmallSquare4.getTag(R.id.tag_id).toString(), itemSmallSquare4.getTag(R.id.tag_title).toString(), "1");
                break;
            case R.id.item_small_square5:
                openDetail((int) itemSmallSquare5.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_" + "look_list", "type = 1");
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list",
                        itemSmallSquare5.getTag(R.id.tag_id).toString(), itemSmallSquare5.getTag(R.id.tag_title).toString(), "1");
                break;
            default:
                // Only the ten tiles registered in bindSceneViews use this listener, so any other id
                // is unexpected.
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    @Override
    public void onLazyInit() {
        if (gridContainer != null) {
            gridContainer.requestFocus();
        }
    }

    /**
     * Opens the detail screen for the given watch list id.
     */
    private void openDetail(@NonNull final int tvListId) {
        WatchListDetailActivity.start(getContext(), tvListId);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The change tile uses a rectangular focus background; content tiles use the shared focus
        // drawable.
        if (v.getId() == R.id.item_small_square_change) {
            v.setBackgroundResource(hasFocus ? R.drawable.default_rectangle_focus_bg :
                    R.drawable.default_transparent_bg);
        } else {
            v.setBackgroundResource(hasFocus ? R.drawable.foc : R.drawable.default_transparent_bg);
        }
        // On API 21 and above a focused tile scales to 1.1 and is lifted to elevation 15; older
        // versions only scale, and by the smaller 1.03.
        if (Build.VERSION.SDK_INT >= 21) {
            AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);
            v.setElevation(hasFocus ? 15 : 0);
        } else {
            AnimationUtil.scaleByFlag(v, 1.03f, hasFocus);
        }
    }

    /**
     * When random is true, toSceneIndex is ignored and a scene other than the current one is
     * picked. Otherwise toSceneIndex is used only if it is between 1 and scenes.length - 1; for
     * example 0 or 7 leaves currentSceneIndex as it is.
     */
    private void switchScene(boolean random, int toSceneIndex, List<WatchListEntity> watchListEntities) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (random) {
                int index;
                // Keeps drawing until the index differs from the current one; with five scenes
                // each draw has a 4 in 5 chance to end the loop.
                do {
                    this.random = new Random();
                    index = this.random.nextInt(scenes.length);
                } while (index == currentSceneIndex);
                Logger.d(TAG, "switchScene from: random = currentSceneIndex = " + currentSceneIndex + " to random index = " + index);
                currentSceneIndex = index;
            } else {
                if (toSceneIndex > 0 && toSceneIndex < scenes.length) {
                    currentSceneIndex = toSceneIndex;
                }
            }
            // The listener orders the work: views are rebound when the transition starts, and data
            // is written when it ends.
            Transition.TransitionListener listener = new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    // Entering a scene inflates new tile views, so the bound fields and listeners
                    // must be rebound here before bindEntities writes to them.
                    bindSceneViews();
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Runs after the new tiles exist, so tags and images land on the views that
                    // are on screen.
                    bindEntities(watchListEntities);
                    // Only after a random switch, which follows a click on the change tile, is
                    // focus put back on the change tile.
                    if (random) {
                        itemSmallSquareChange.requestFocus();
                    }
                    // Items of the top row move focus up to the home tab bar
                    GridLayout layout = (GridLayout) gridContainer.getChildAt(0);
                    // Expects the scene root to be a GridLayout; its first four children form the
                    // top row, and the loop runs only when there are more than four.
                    if (layout.getChildCount() > 4) {
                        for (int i = 0; i < 4; i++) {
                            layout.getChildAt(i).setNextFocusUpId(R.id.main_home_tab_rv);
                        }
                    }
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            };
            // API 21 and above uses an empty TransitionSet, which still reports start and end to
            // the listener; API 19 and 20 use a fade.
            if (Build.VERSION.SDK_INT >= 21) {
                TransitionSet set = new TransitionSet();
                set.addListener(listener);
                TransitionManager.go(scenes[currentSceneIndex], set);
            } else {
                Fade fadeIn = new Fade();
                fadeIn.addListener(listener);
                TransitionManager.go(scenes[currentSceneIndex], fadeIn);
            }
            // Saved on every switch, including a replay of the same index.
            SpUtil.putInt(SpUtil.SpKey.WATCH_LIST_SCENE_INDEX, currentSceneIndex);
        }
    }

    /**
     * Gives the title a blurred copy of the poster's top-left corner; it returns early when either
     * view is missing or when the poster bitmap is not wider than the title.
     */
    private void applyTitleBackground(ViewGroup rootView, @NonNull Drawable posterDrawable) {
        DBTextView title = rootView.findViewById(R.id.watch_list_title);
        DBImageView poster = rootView.findViewById(R.id.item_poster);
        if (title == null || poster == null) {
            return;
        }
        // Renders the drawable at the poster's measured size so that crop coordinates line up with
        // the on-screen views.
        Bitmap bitmap = DrawableUtils.drawableToBitmap(posterDrawable,
                poster.getMeasuredWidth(), poster.getMeasuredHeight());
        if (bitmap == null || bitmap.getWidth() <= title.getWidth()) {
            return;
        }
        // Crops from the top-left corner at the title's own width and height.
        Bitmap clipBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                title.getWidth(), title.getHeight());
        Drawable clipDrawable = BitmapUtil.blurDrawable(clipBitmap, 8, 10);
        title.setBackground(clipDrawable);
        // The crop is recycled after the blurred drawable has been built from it.
        clipBitmap.recycle();
    }

    /**
     * Gives the bottom info bar a blurred copy of the strip of poster directly behind it.
     */
    private void applyInfoBackground(ViewGroup rootView, @NonNull Drawable posterDrawable) {
        DBRelativeLayout bottomInfoRl = rootView.findViewById(R.id.bottom_info_rl);
        DBImageView poster = rootView.findViewById(R.id.item_poster);
        if (bottomInfoRl == null || poster == null) {
            return;
        }
        Bitmap bitmap = DrawableUtils.drawableToBitmap(posterDrawable,
                poster.getMeasuredWidth(), poster.getMeasuredHeight());
        if (bitmap == null) {
            return;
        }
        // The strip starts at poster height minus bar height; for a 400 px poster and an 80 px
        // bar, rows 320 to 399 are cropped.
        Bitmap clipBitmap = Bitmap.createBitmap(bitmap, 0,
                poster.getHeight() - bottomInfoRl.getHeight(),
                bottomInfoRl.getWidth(), bottomInfoRl.getHeight());
        Drawable clipDrawable = BitmapUtil.blurDrawable(clipBitmap, 8, 10);
        bottomInfoRl.setBackground(clipDrawable);
        clipBitmap.recycle();
    }

    /**
     * Writes entity i into tile i in a fixed order: big squares 0 and 1, rectangles 2 and 3, small
     * squares 4 to 8.
     */
    private void bindEntities(List<WatchListEntity> data) {
        Logger.i(TAG, "loadBitmap: ");
        if (data == null) {
            return;
        }
        // Entries past index 8 fall through the switch; tiles beyond a short list are not written,
        // so they keep no id tag and onClick ignores them.
        for (int i = 0; i < data.size(); i++) {
            WatchListEntity entity = data.get(i);
            // A null entry stops the whole loop, so it and every later tile are left unbound.
            if (entity == null) {
                return;
            }
            // Each case stores the id and title as view tags that onClick reads back for
            // navigation and analytics.
            switch (i) {
                case 0:
                    itemBigSquare1.setTag(R.id.tag_id, entity.getTvlist_id());
                    itemBigSquare1.setTag(R.id.tag_title, entity.getTitle());
                    bindBigItem(itemBigSquare1, entity);
                    break;
                case 1:
                    itemBigSquare2.setTag(R.id.tag_id, entity.getTvlist_id());
                    itemBigSquare2.setTag(R.id.tag_title, entity.getTitle());
                    bindBigItem(itemBigSquare2, entity);
                    break;
                case 2:
                    itemRectangle1.setTag(R.id.tag_id, entity.getTvlist_id());
                    itemRectangle1.setTag(R.id.tag_title, entity.getTitle());
                    bindRectangleItem(itemRectangle1, entity);
                    break;
                case 3:
                    itemRectangle2.setTag(R.id.tag_id, entity.getTvlist_id());
                    itemRectangle2.setTag(R.id.tag_title, entity.getTitle());
                    bindRectangleItem(itemRectangle2, entity);
                    break;
                case 4:
                    itemSmallSquare1.setTag(R.id.tag_id, entity.getTvlist_id());
                    itemSmallSquare1.setTag(R.id.tag_title, entity.getTitle());
                    bindSquareItem(itemSmallSquare1, entity);
                    break;
                case 5:
                    itemSmallSquare2.setTag(R.id.tag_id, entity.getTvlist_id());
                    itemSmallSquare2.setTag(R.id.tag_title, entity.getTitle());
                    bindSquareItem(itemSmallSquare2, entity);
                    break;
                case 6:
                    itemSmallSquare3.setTag(R.id.tag_id, entity.getTvlist_id());
                    itemSmallSquare3.setTag(R.id.tag_title, entity.getTitle());
                    bindSquareItem(itemSmallSquare3, entity);
                    break;
                case 7:
                    itemSmallSquare4.setTag(R.id.tag_id, entity.getTvlist_id());
                    itemSmallSquare4.setTag(R.id.tag_title, entity.getTitle());
                    bindSquareItem(itemSmallSquare4, entity);
                    break;
                case 8:
                    itemSmallSquare5.setTag(R.id.tag_id, entity.getTvlist_id());
                    itemSmallSquare5.setTag(R.id.tag_title, entity.getTitle());
                    bindSquareItem(itemSmallSquare5, entity);
                    break;
            }
        }
    }

    /**
     * Fills the title, the author ("by " plus the nickname, or empty when there is no user), the
     * play count, the cover and a round avatar.
     */
    private void bindBigItem(ViewGroup parent, WatchListEntity entity) {
        DBImageView poster = parent.findViewById(R.id.item_poster);
        DBImageView userHead = parent.findViewById(R.id.user_head);
        DBTextView title = parent.findViewById(R.id.watch_list_title);
        DBTextView author = parent.findViewById(R.id.watch_list_author);
        DBTextView playCount = parent.findViewById(R.id.watch_list_play_count);
        DBImageView playCountIcon = parent.findViewById(R.id.icon_play_small);
        title.setText(entity.getTitle());
        author.setText(entity.getUser() != null ? "by " + entity.getUser().getNickname() : "");
        int count = entity.getPlay_count();
        // A count of zero or less hides the play icon; the count text is set only when the count
        // is positive.
        if (count > 0) {
            playCountIcon.setVisibility(View.VISIBLE);
            playCount.setText(FormatUtil.formatCount(count));
        } else {
            playCountIcon.setVisibility(View.GONE);
        }
        if (entity.getCover_pic() != null) {
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(entity.getCover_pic().getPath())
                    .setErrorResId(
                            R.drawable.default_semi_transparent_bg)
                    .setTarget(poster));
        }
        // The avatar is loaded only when a user is present and its image URL is not empty, clipped
        // to an oval using the view's height as radius.
        if (entity.getUser() != null && !FormatUtil.isEmpty(entity.getUser().getHeadimgurl())) {
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(entity.getUser().getHeadimgurl())
                    .setRoundRadius(userHead.getGonHeight())
                    .setShapeMode(ShapeMode.OVAL)
                    .setErrorResId(R.drawable.default_white_round_bg)
                    .setTarget(userHead));
        }
    }

    /**
     * Rectangle tiles show only the title and cover; a null cover leaves the poster unchanged.
     */
    private void bindRectangleItem(ViewGroup parent, WatchListEntity entity) {
        DBImageView poster = parent.findViewById(R.id.item_poster);
        DBTextView title = parent.findViewById(R.id.watch_list_title);
        title.setText(entity.getTitle());
        if (entity.getCover_pic() != null) {
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(entity.getCover_pic().getPath())
                    .setErrorResId(
                            R.drawable.default_semi_transparent_bg)
                    .setTarget(poster));
        }
    }

    /**
     * Small square tiles bind exactly the same fields as rectangle tiles.
     */
    private void bindSquareItem(ViewGroup parent, WatchListEntity entity) {
        DBImageView poster = parent.findViewById(R.id.item_poster);
        DBTextView title = parent.findViewById(R.id.watch_list_title);
        title.setText(entity.getTitle());
        if (entity.getCover_pic() != null) {
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(entity.getCover_pic().getPath())
                    .setErrorResId(
                            R.drawable.default_semi_transparent_bg)
                    .setTarget(poster));
        }
    }

    /**
     * Called at the start of every scene transition, because each scene brings its own tile views.
     */
    private void bindSceneViews() {
        // Re-resolves every field marked for binding against the views now inside rootView.
        ButterKnife.bind(this, rootView);
        itemSmallSquareChange.setOnClickListener(this);
        itemBigSquare1.setOnClickListener(this);
        itemBigSquare2.setOnClickListener(this);
        itemRectangle1.setOnClickListener(this);
        itemRectangle2.setOnClickListener(this);
        itemSmallSquare1.setOnClickListener(this);
        itemSmallSquare2.setOnClickListener(this);
        itemSmallSquare3.setOnClickListener(this);
        itemSmallSquare4.setOnClickListener(this);
        itemSmallSquare5.setOnClickListener(this);

        itemSmallSquareChange.setOnFocusChangeListener(this);
        itemBigSquare1.setOnFocusChangeListener(this);
        itemBigSquare2.setOnFocusChangeListener(this);
        itemRectangle1.setOnFocusChangeListener(this);
        itemRectangle2.setOnFocusChangeListener(this);
        itemSmallSquare1.setOnFocusChangeListener(this);
        itemSmallSquare2.setOnFocusChangeListener(this);
        itemSmallSquare3.setOnFocusChangeListener(this);
        itemSmallSquare4.setOnFocusChangeListener(this);
        itemSmallSquare5.setOnFocusChangeListener(this);
    }

    /**
     * Receives a page from the presenter, clears the loading flag and starts a scene switch.
     */
    @Override
    public void showRecommend(RecommendWatchlistResponse response) {
        Logger.i(TAG, "onGetRecommendWatchlist size = "
                + (response.getWatchListEntities() == null ? 0 : response.getWatchListEntities().size())
                + ",total page = " + response.getPagination().getTotal_pages());
        WatchListFragment.this.response = response;
        loading = false;
        List<WatchListEntity> list = WatchListFragment.this.response.getWatchListEntities();
        if (list != null) {
            // The size is read before padding, so filler entries are drawn only from earlier
            // pages, never from the current one; on the first page the history is empty and
            // nothing is added.
            int layoutSize = recommendedEntities.size();
            // Fill the missing slots with entries that were shown before
            while (list.size() < PAGE_SIZE && layoutSize > 0) {
                // Picks at random and with repeats; for a page of 6 and a history of 20, three
                // random old entries bring the list up to 9.
                WatchListEntity entity = recommendedEntities.get(random.nextInt(layoutSize));
                list.add(entity);
                Log.d(TAG, "add old data: ");
            }
            // Padded entries are also added, so the history can hold the same entity more than
            // once.
            recommendedEntities.addAll(list);
            Logger.i(TAG, "recommendWatchlists total size = " + recommendedEntities.size());
        }
        // The first page keeps the saved scene; every later page switches to a random different
        // scene.
        if (firstLoad) {
            switchScene(false, currentSceneIndex, response.getWatchListEntities());
            firstLoad = false;
        } else {
            switchScene(true, currentSceneIndex, response.getWatchListEntities());
        }
    }
}
