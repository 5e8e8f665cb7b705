/*
 * Shows a grid of nine watch-list tiles arranged by one of five scene layouts, plus a tenth
 * "change" tile that asks for another page. When the page is first visible it asks the presenter
 * for nine entries. showRecommend stores the response and pads a short page with earlier entries,
 * then renderScene inflates the scene into the grid container, rebinds the tile fields, attaches
 * listeners and fills the tiles. The first page keeps the scene saved in preferences; every later
 * page switches to a random different scene, and the index is saved each time. Each filled tile
 * carries its list id and title as view tags, which onClick reads to open the detail screen and
 * report analytics.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlist;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
 * The fragment itself is the click and focus listener for all ten tiles, and it is the view that
 * receives pages for the presenter's contract.
 */
public class WatchListFragmentBackwards extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, WatchListContract.View {
    private static final String TAG = "WatchListFragmentBackwards";

    /**
     * These tile fields point into whichever scene was inflated last; initViews rebinds them after
     * every render, so views held from an earlier scene are detached and must not be used.
     */
    @BindView(R.id.item_small_square1)
    DBFrameLayout itemSmallSquare1;
    @BindView(R.id.item_small_square2)
    DBFrameLayout itemSmallSquare2;
    @BindView(R.id.item_small_square3)
    DBFrameLayout itemSmallSquare3;
    @BindView(R.id.item_small_square4)
    DBFrameLayout itemSmallSquare4;
    @BindView(R.id.item_rectangle1)
    DBFrameLayout itemRectangle1;
    @BindView(R.id.item_big_square1)
    DBFrameLayout itemBigSquare1;
    @BindView(R.id.item_big_square2)
    DBFrameLayout itemBigSquare2;
    @BindView(R.id.item_rectangle2)
    DBFrameLayout itemRectangle2;
    @BindView(R.id.item_small_square5)
    DBFrameLayout itemSmallSquare5;
    /**
     * The change tile is never given tags, which is why onClick lets it through the tag check.
     */
    @BindView(R.id.item_small_square_change)
    DBFrameLayout itemSmallSquareChange;
    private DBImageView animationBackground;

    /**
     * Chooses between keeping the saved scene (first page only) and forcing a new random scene
     * (every later page) in showRecommend.
     */
    private boolean firstLoad = true;
    View rootView;
    /**
     * Matches the nine content tiles that bindEntities fills, indices 0 to 8.
     */
    public static final int PAGE_SIZE = 9;

    @Inject
    RecommendWatchlistPresenter recommendPresenter;
    /**
     * Every entity received so far, including entries copied in as padding; showRecommend draws
     * filler entries for short pages from it.
     */
    private List<WatchListEntity> allEntities = new ArrayList<>();
    private ViewGroup gridContainer;
    /**
     * Latest page; while it is null no page has arrived, so the change tile does nothing and
     * onUserVisible skips the re-render.
     */
    private RecommendWatchlistResponse response;
    /**
     * Index into sceneLayouts, restored in onCreate and written back after every render.
     */
    private int sceneIndex;
    private int[] sceneLayouts = new int[]{R.layout.scene0, R.layout.scene1, R.layout.scene2, R.layout.scene3, R.layout.scene4
    };
    private final int itemMargin = AutoLayoutHelper.getInstance().scale(8);

    /**
     * True from each loadPage call until showRecommend runs, so repeated presses of the change
     * tile send only one request.
     */
    private boolean loading = false;
    private Random random = new Random();
    /**
     * False after onStop; onUserVisible only re-renders when the page was already shown since the
     * last stop.
     */
    private boolean resumed;

    public static WatchListFragmentBackwards newInstance() {
        return new WatchListFragmentBackwards();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildComponent().inject(this);
        recommendPresenter.attachView(this);
        // With nothing saved the first scene is used; renderScene later stores the index it
        // actually draws.
        sceneIndex = SpUtil.getInt(SpUtil.SpKey.WATCH_LIST_SCENE_INDEX, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_watch_list, container, false);
        gridContainer = rootView.findViewById(R.id.grid_container);
        animationBackground = rootView.findViewById(R.id.animation_background);
        // The scene is inflated without being attached and the result is not kept, so the grid
        // stays empty until renderScene adds a scene.
        LayoutInflater.from(getActivity()).inflate(sceneLayouts[sceneIndex], gridContainer, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first page request; loading goes true at once so a press on the change tile cannot
        // start a second request.
        recommendPresenter.loadPage(PAGE_SIZE);
        loading = true;
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Plays the landing animation on the background every time the page becomes visible,
        // including the first time.
        YoYo.with(Techniques.Landing).duration(900).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).playOn(animationBackground);
        // Rebuilds the current scene from the stored response without changing its layout, since
        // the index passed is the current one.
        if (response != null && resumed) {
            renderScene(false, sceneIndex, response.getWatchListEntities());
        }
        // Set after the check, so the very first visibility and the first one after onStop only
        // animate and do not re-render.
        resumed = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Makes the next onUserVisible skip the re-render.
        resumed = false;
    }

    @Override
    public void onClick(View v) {
        // A content tile without bound data has nothing to open.
        if (v.getId() != R.id.item_small_square_change && v.getTag(R.id.tag_id) == null) {
            return;
        }
        // Content tiles open the list stored in their id tag and then report it; the cast unboxes
        // the Integer tag into openDetail's int parameter.
        switch (v.getId()) {
            case R.id.item_small_square_change:
                MobclickAgent.onEvent(v.getContext(), "click_look_at_page_change");
                StatReporter.getInstance().reportEventWithType("look_at_page", "change", "", "换一换", "1");
                // Ignored before the first page arrives and while a request is in flight; the
                // answer comes back through showRecommend, which swaps the scene.
                if (response != null && !loading) {
                    recommendPresenter.loadPage(PAGE_SIZE);
                    loading = true;
                }
                break;
            // The last analytics argument encodes tile size: 4 for big squares, 2 for rectangles,
            // 1 for small squares.
            case R.id.item_big_square1:
                openDetail((Integer) itemBigSquare1.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_look_list", "type = " + 4);
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list", itemBigSquare1.getTag(R.id.tag_id).toString(), itemBigSquare1.getTag(R.id.tag_title).toString(), "4");
                break;
            case R.id.item_big_square2:
                openDetail((Integer) itemBigSquare2.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_look_list", "type = " + 4);
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list", itemBigSquare2.getTag(R.id.tag_id).toString(), itemBigSquare2.getTag(R.id.tag_title).toString(), "4");
                break;
            case R.id.item_rectangle1:
                openDetail((Integer) itemRectangle1.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_look_list", "type = " + 2);
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list", itemRectangle1.getTag(R.id.tag_id).toString(), itemRectangle1.getTag(R.id.tag_title).toString(), "2");
                break;
            case R.id.item_rectangle2:
                openDetail((Integer) itemRectangle2.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_look_list", "type = " + 2);
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list", itemRectangle2.getTag(R.id.tag_id).toString(), itemRectangle2.getTag(R.id.tag_title).toString(), "2");
                break;
            case R.id.item_small_square1:
                openDetail((Integer) itemSmallSquare1.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_look_list", "type = " + 1);
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list", itemSmallSquare1.getTag(R.id.tag_id).toString(), itemSmallSquare1.getTag(R.id.tag_title).toString(), "1");
                break;
            case R.id.item_small_square2:
                openDetail((Integer) itemSmallSquare2.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_look_list", "type = " + 1);
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list", itemSmallSquare2.getTag(R.id.tag_id).toString(), itemSmallSquare2.getTag(R.id.tag_title).toString(), "1");
                break;
            case R.id.item_small_square3:
                openDetail((Integer) itemSmallSquare3.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_look_list", "type = " + 1);
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list", itemSmallSquare3.getTag(R.id.tag_id).toString(), itemSmallSquare3.getTag(R.id.tag_title).toString(), "1");
                break;
            case R.id.item_small_square4:
                openDetail((Integer) itemSmallSquare4.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_look_list", "type = " + 1);
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list", itemSmallSquare4.getTag(R.id.tag_id).toString(), itemSmallSquare4.getTag(R.id.tag_title).toString(), "1");
                break;
            case R.id.item_small_square5:
                openDetail((Integer) itemSmallSquare5.getTag(R.id.tag_id));
                MobclickAgent.onEvent(getContext(), "click_look_at_page_look_list", "type = " + 1);
                StatReporter.getInstance().reportEventWithType("look_at_page", "look_list", itemSmallSquare5.getTag(R.id.tag_id).toString(), itemSmallSquare5.getTag(R.id.tag_title).toString(), "1");
                break;
            // Only reached for an id not listed here whose id tag is set, since untagged views are
            // returned from at the top.
            default:
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    @Override
    public void onLazyInit() {
        // gridContainer is null until onCreateView has run, so focus is requested only once the
        // view exists.
        if (gridContainer != null) {
            gridContainer.requestFocus();
        }
    }

    /**
     * Starts the detail screen for the given list id with the fragment's current context.
     */
    private void openDetail(@NonNull int tvlistId) {
        WatchListDetailActivity.start(getContext(), tvlistId);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The change tile and the content tiles use different focus backgrounds; losing focus sets
        // a transparent one on both.
        if (v.getId() == R.id.item_small_square_change) {
            v.setBackgroundResource(hasFocus ? R.drawable.default_rectangle_focus_bg : R.drawable.default_transparent_bg);
        } else {
            v.setBackgroundResource(hasFocus ? R.drawable.foc : R.drawable.default_transparent_bg);
        }
        // setElevation exists only from Lollipop on, so older devices get a smaller scale-up and
        // no raised shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);
            v.setElevation(hasFocus ? 15f : 0f);
        } else {
            AnimationUtil.scaleByFlag(v, 1.03f, hasFocus);
        }
    }

    /**
     * @param force             force change scene
     * @param sceneToLoadIndex  scene to load when not forced, used only if 0 < index < sceneLayouts.length
     * @param recommendEntities the new page data
     */
    private void renderScene(boolean force, int sceneToLoadIndex, List<WatchListEntity> recommendEntities) {
        //防止相同scene被随机到
        if (force) {
            // Draws until the index differs from the current scene; with five layouts each draw
            // repeats the current one one time in five, and the loop needs at least two layouts to
            // finish.
            int sceneIndexTemp;
            do {
                random = new Random();
                sceneIndexTemp = random.nextInt(sceneLayouts.length);
            } while (sceneIndexTemp == sceneIndex);
            Logger.info(TAG, "switchScene from: random = currentSceneIndex = " + sceneIndex + " to random index = " + sceneIndexTemp);
            sceneIndex = sceneIndexTemp;
        } else if (sceneToLoadIndex > 0 && sceneToLoadIndex < sceneLayouts.length) {
            sceneIndex = sceneToLoadIndex;
        }
        // The old scene is removed before the new one is added, so only one scene is ever inside
        // the container.
        gridContainer.removeAllViews();
        View sceneView = LayoutInflater.from(getActivity()).inflate(sceneLayouts[sceneIndex], gridContainer, false);
        gridContainer.addView(sceneView);
        // Must follow addView, because the fields are bound by searching the container, and must
        // precede bindEntities, which writes to those fields.
        initViews();
        bindEntities(recommendEntities);
        // The focused tile was removed with the old scene, so after a forced switch focus goes
        // back to the change tile for the next press.
        if (force) {
            itemSmallSquareChange.requestFocus();
        }
        // Saved after every render, so a new fragment starts with the scene last shown.
        SpUtil.putInt(SpUtil.SpKey.WATCH_LIST_SCENE_INDEX, sceneIndex);
    }

    /**
     * Converts the poster drawable to a bitmap at the poster's measured size and cuts out its
     * top-left corner at the title's size, for a blurred title background.
     */
    private void applyTitleBlur(ViewGroup itemView, @NonNull Drawable drawable) {
        DBTextView title = itemView.findViewById(R.id.watch_list_title);
        DBImageView itemPoster = itemView.findViewById(R.id.item_poster);
        if (title == null || itemPoster == null) {
            return;
        }
        Bitmap postBmp = DrawableUtils.drawableToBitmap(drawable, itemPoster.getMeasuredWidth(), itemPoster.getMeasuredHeight());
        // Crops only when the poster bitmap is wider than the title; its height is not compared.
        if (postBmp != null && postBmp.getWidth() > title.getWidth()) {
            Bitmap titleBmp = Bitmap.createBitmap(postBmp, 0, 0, title.getWidth(), title.getHeight());
            title.setBackground(BitmapUtil.blurDrawable(titleBmp, 8, 10));
            titleBmp.recycle();
        }
    }

    /**
     * Same approach as applyTitleBlur, but the cut is the strip under the bottom info panel.
     */
    private void applyBottomBlur(ViewGroup itemView, @NonNull Drawable drawable) {
        DBRelativeLayout bottomInfo = itemView.findViewById(R.id.bottom_info_rl);
        DBImageView itemPoster = itemView.findViewById(R.id.item_poster);
        if (bottomInfo == null || itemPoster == null) {
            return;
        }
        Bitmap postBmp = DrawableUtils.drawableToBitmap(drawable, itemPoster.getMeasuredWidth(), itemPoster.getMeasuredHeight());
        if (postBmp != null) {
            // The crop starts at poster height minus panel height; for a 400-pixel poster and an
            // 80-pixel panel that is row 320, taking rows 320 to 399.
            Bitmap bottomBmp = Bitmap.createBitmap(postBmp, 0, itemPoster.getHeight() - bottomInfo.getHeight(), bottomInfo.getWidth(), bottomInfo.getHeight());
            bottomInfo.setBackground(BitmapUtil.blurDrawable(bottomBmp, 8, 10));
            // The crop is recycled once the blurred background has been built from it.
            bottomBmp.recycle();
        }
    }

    /**
     * Maps list positions to tiles: 0 and 1 to the big squares, 2 and 3 to the rectangles, 4 to 8
     * to the small squares; positions from 9 on are ignored.
     */
    private void bindEntities(List<WatchListEntity> entities) {
        Logger.debug(TAG, "loadBitmap: ");
        if (entities == null) {
            return;
        }
        for (int i = 0; i < entities.size(); i++) {
            WatchListEntity entity;
            // A null entry ends binding, so it and all later tiles keep the freshly inflated state
            // with no tags, and onClick ignores them.
            if ((entity = entities.get(i)) == null) {
                return;
            }
            // Tags are set before the content so onClick can read the id and title as soon as the
            // tile is visible.
            switch (i) {
                case 0:
                    itemBigSquare1.setTag(R.id.tag_id, entity.getTvlist_id());
                    itemBigSquare1.setTag(R.id.tag_title, entity.getTitle());
                    bindLargeItem(itemBigSquare1, entity);
                    break;
                case 1:
                    itemBigSquare2.setTag(R.id.tag_id, entity.getTvlist_id());
                    itemBigSquare2.setTag(R.id.tag_title, entity.getTitle());
                    bindLargeItem(itemBigSquare2, entity);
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
                    bindSmallItem(itemSmallSquare1, entity);
                    break;
                case 5:
                    itemSmallSquare2.setTag(R.id.tag_id, entity.getTvlist_id());
                    itemSmallSquare2.setTag(R.id.tag_title, entity.getTitle());
                    bindSmallItem(itemSmallSquare2, entity);
                    break;
                case 6:
                    itemSmallSquare3.setTag(R.id.tag_id, entity.getTvlist_id());
                    itemSmallSquare3.setTag(R.id.tag_title, entity.getTitle());
                    bindSmallItem(itemSmallSquare3, entity);
                    break;
                case 7:
                    itemSmallSquare4.setTag(R.id.tag_id, entity.getTvlist_id());
                    itemSmallSquare4.setTag(R.id.tag_title, entity.getTitle());
                    bindSmallItem(itemSmallSquare4, entity);
                    break;
                case 8:
                    itemSmallSquare5.setTag(R.id.tag_id, entity.getTvlist_id());
                    itemSmallSquare5.setTag(R.id.tag_title, entity.getTitle());
                    bindSmallItem(itemSmallSquare5, entity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Big tiles show title, author, play count, cover and an oval avatar of the list's user.
     */
    private void bindLargeItem(ViewGroup itemView, WatchListEntity entity) {
        //大块
        DBImageView itemPoster = itemView.findViewById(R.id.item_poster);
        DBImageView userHead = itemView.findViewById(R.id.user_head);
        DBTextView title = itemView.findViewById(R.id.watch_list_title);
        DBTextView author = itemView.findViewById(R.id.watch_list_author);
        DBTextView playCount = itemView.findViewById(R.id.watch_list_play_count);
        DBImageView playIcon = itemView.findViewById(R.id.icon_play_small);
        title.setText(entity.getTitle());
        // Without a user the author text is left as inflated.
        if (entity.getUser() != null) {
            author.setText(("by " + entity.getUser().getNickname()));
        }
        int play_count = entity.getPlay_count();
        // A zero or negative play count hides the play icon and leaves the count text untouched.
        if (play_count > 0) {
            playIcon.setVisibility(View.VISIBLE);
            playCount.setText(FormatUtil.formatCount(play_count));
        } else {
            playIcon.setVisibility(View.GONE);
        }
        // The cover loads only when a cover picture exists; a failed load shows the
        // semi-transparent placeholder.
        if (entity.getCover_pic() != null) {
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(entity.getCover_pic().getPath())
                    .setErrorResId(R.drawable.default_semi_transparent_bg)
                    .setTarget(itemPoster));
        }
        // No user or an empty avatar URL ends the method before the avatar request.
        if (entity.getUser() == null || FormatUtil.isEmpty(entity.getUser().getHeadimgurl())) {
            return;
        }
        // The round radius is the avatar view's own height, and the oval shape mode crops the
        // avatar to fit the view.
        Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(entity.getUser().getHeadimgurl())
                .setRoundRadius(userHead.getGonHeight()).setShapeMode(ShapeMode.OVAL)
                .setErrorResId(R.drawable.default_white_round_bg)
                .setTarget(userHead));
    }

    /**
     * Rectangle tiles show only the title and cover, loaded the same way as in bindLargeItem.
     */
    private void bindRectangleItem(ViewGroup itemView, WatchListEntity entity) {
        //长方形
        DBImageView itemPoster = itemView.findViewById(R.id.item_poster);
        DBTextView title = itemView.findViewById(R.id.watch_list_title);
        title.setText(entity.getTitle());
        if (entity.getCover_pic() != null) {
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(entity.getCover_pic().getPath())
                    .setErrorResId(R.drawable.default_semi_transparent_bg)
                    .setTarget(itemPoster));
        }
    }

    /**
     * Small tiles bind exactly like rectangles: title plus cover with the semi-transparent error
     * placeholder.
     */
    private void bindSmallItem(ViewGroup itemView, WatchListEntity entity) {
        //小块
        DBImageView itemPoster = itemView.findViewById(R.id.item_poster);
        DBTextView title = itemView.findViewById(R.id.watch_list_title);
        title.setText(entity.getTitle());
        if (entity.getCover_pic() != null) {
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(entity.getCover_pic().getPath())
                    .setErrorResId(R.drawable.default_semi_transparent_bg)
                    .setTarget(itemPoster));
        }
    }

    private void initViews() {
        // Binds the annotated fields against the current scene, which must already be inside
        // gridContainer.
        ButterKnife.bind(this, gridContainer);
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
     * Receives a page, clears loading, pads and records it, then renders it.
     */
    @Override
    public void showRecommend(RecommendWatchlistResponse response) {
        // Reads the pagination for the log, so the response must carry pagination.
        Logger.debug(TAG, "onGetRecommendWatchlist size = " + (response.getWatchListEntities() == null ? 0 : response.getWatchListEntities().size()) + ",total page = " + response.getPagination().getTotal_pages());
        this.response = response;
        loading = false;
        List<WatchListEntity> watchListEntities = this.response.getWatchListEntities();
        if (watchListEntities != null) {
            // Counts history before this page is added, so padding draws only from earlier pages.
            int musicRank = allEntities.size();
            // pad a short page with entries already shown, if there are any
            while (watchListEntities.size() < PAGE_SIZE && musicRank > 0) {
                int position;
                position = random.nextInt(musicRank);
                // Appends to the list held by the response, so that list must accept additions;
                // the padded list is what gets rendered.
                watchListEntities.add(allEntities.get(position));
                Log.d(TAG, "add old data: " );
            }
            // Padding copies are added again here, so history can hold the same entry more than
            // once.
            allEntities.addAll(watchListEntities);
            Logger.debug(TAG, "recommendWatchlists total size = " + allEntities.size());
        }
        // The first page keeps the saved scene; later pages force a random different scene.
        if (firstLoad) {
            renderScene(false, sceneIndex, this.response.getWatchListEntities());
            firstLoad = false;
        } else {
            renderScene(true, sceneIndex, this.response.getWatchListEntities());
        }
    }
}
