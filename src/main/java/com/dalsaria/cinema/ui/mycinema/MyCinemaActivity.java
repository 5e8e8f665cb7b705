/*
 * Shows the user's cinema list as titled sections for four categories, laid out in rows of up to
 * four items under a header text, and loads more pages as focus moves down. onStart asks the
 * presenter for page 1. showFirstPage and showNextPage build row lists on a pool thread and hand
 * them to MessageHandler, which sets or replaces the adapter's list on the main thread. RxBus
 * ListScrollEvent events move focus between rows, step over title rows recorded in titlePositions,
 * and request the next page. titlePositions, activeSection and sectionOffset are shared between
 * the row-building thread and the main thread.
 */
package com.dalsaria.cinema.ui.mycinema;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieDrawable;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.ListScrollEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpCinemaEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.UpCinemaFilterResponse;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CView;
import com.dalsaria.cinema.ui.mycinema.adapter.MyCinemaAdapter;
import com.dalsaria.cinema.ui.mycinema.viewholder.MyCinemaRowViewHolder;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.ThreadPoolUtils;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBTextView;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class MyCinemaActivity extends BaseActivity implements MyCinemaContract.View {
    @Inject
    MyCinemaPresenter presenter;
    @BindView(R.id.my_cinema_rv)
    DBVerticalRecyclerView rv;
    @BindView(R.id.my_cinema_av_empty)
    GonLottieAnimationView avEmpty;
    @BindView(R.id.my_cinema_tv_empty)
    CTextView tvEmpty;
    @BindView(R.id.my_cinema_view)
    CView viewLine;
    MyCinemaAdapter adapter;
    private MessageHandler handler;
    private RxEventSubscriber<ListScrollEvent> eventSubscriber;
    /**
     * Last page requested, 1-based. onStart resets it to 0 and pre-increments it to 1, and every
     * further request pre-increments it again.
     */
    int pageIndex;
    /**
     * Page count taken from the first page's pagination; next pages do not update it.
     */
    int totalPages;
    /**
     * Sum of the pagination counts of all pages received so far, compared with loadedCount to
     * decide when to load more.
     */
    int totalCount;
    /**
     * Estimate of how many items come before the focused one, recomputed on each scroll event.
     */
    int loadedCount;
    // Set while a next page is requested and not yet merged into the adapter, so focus moves
    // cannot request another page before it.
    private boolean loading;
    /**
     * Category (0 to 3) of the last non-empty section built. A next page's items in this category
     * continue its existing rows instead of starting a new titled section.
     */
    private int activeSection;
    /**
     * Number of rows already in the list before the sections now being split. It is added to each
     * recorded title position so positions stay absolute across pages.
     */
    private int sectionOffset;
    //存放当前期数据的标题在adapter中的位置
    LinkedHashMap<Integer, Integer> titlePositions;


    /**
     * The presenter is attached and the views are bound before initEmptyAnimation and onRetry, because
     * both use bound views. Page loading starts in onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_my_cinema);
        ButterKnife.bind(this);
        initEmptyAnimation();
        onRetry();
        subscribeEvents();
        // The handler has to exist before the first page response arrives; that holds because
        // loading starts only in onStart.
        createHandler();
    }

    /**
     * Prepares the empty-state animation. It loops until it is hidden.
     */
    private void initEmptyAnimation() {
        avEmpty.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        avEmpty.setAnimation(LottiePathUtil.getLottieFilePath("no_order.json"));
        avEmpty.setRepeatCount(LottieDrawable.INFINITE);
    }


    private void onRetry() {
        // Adds 90 px below the row at adapter position getDataSize(), the same position the scroll
        // handler treats as the last row. adapter is read only during layout, and rv gets no
        // adapter until message 0 creates it.
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int dataPosition = parent.findContainingViewHolder(view).getAdapterPosition();
                if (dataPosition == adapter.getDataSize())
                    outRect.bottom = 90;

            }
        });
    }


    private void subscribeEvents() {

        // Unregistered in onDestroy using this same subscriber instance.
        eventSubscriber = RxBus.getInstance().register(ListScrollEvent.class);
        // Events are observed on the main thread because the handler moves view focus and reads
        // the loading flag.
        eventSubscriber.toObservable().observeOn(SchedulerConfig.mainThread())
                .subscribe(eventSubscriber.new EventSubscriber<ListScrollEvent>() {
                    @Override
                    public void onNext(Object o) {
                        handleScrollEvent((ListScrollEvent) o);
                    }

                    public void handleScrollEvent(ListScrollEvent event) {

                        // rowPosition is the adapter position of the focused row and position is
                        // the column within it. Offset is the direction, -1 for up and 1 for down
                        // as the checks below test.
                        int rowPosition = event.getRowPosition();
                        int position = event.getPosition();
                        int offset = event.getOffset();
                        //第一行、第二行向上及末行向下时不处理
                        if (event.getRowPosition() == 1 || (event.getRowPosition() == 2 && event.getOffset() == -1) ||
                                (event.getRowPosition() == adapter.getDataSize() && event.getOffset() == 1)) {
                            return;
                        }

                        //取得焦点移动的目标位置
                        synchronized (titlePositions) {
                        // The lock is needed because splitIntoRows fills titlePositions on a pool
                        // thread. Its values are title row positions; a target that is a title is
                        // stepped over by one more row in the same direction. For example,
                        // pressing up from row 6 with a title at row 5 turns offset -1 into -2, so
                        // focus goes to row 4.
                        for (int key : titlePositions.keySet()) {
                            if (titlePositions.get(key) == (rowPosition + offset)) {
                                offset = offset > 0 ? offset + 1 : offset - 1;
                                break;
                            }

                        }
                        }
                        // Keeps the same column when the target row is long enough, otherwise
                        // focuses its last item. For example, column 3 moving into a two-item row
                        // focuses index 1. A target row not laid out yet (down pressed again before
                        // the list has scrolled it in) has no holder: the focus stays where it is.
                        if (rv.findViewHolderForAdapterPosition(rowPosition + offset) == null) {
                            // no focus move for this event; the paging check below still runs
                        } else if (((MyCinemaRowViewHolder) rv.findViewHolderForAdapterPosition(rowPosition + offset))
                                .getRowItemCount() > position) {
                            ((MyCinemaRowViewHolder) rv.findViewHolderForAdapterPosition(rowPosition + offset)).focusItem(position);
                        } else {
                            ((MyCinemaRowViewHolder) rv.findViewHolderForAdapterPosition(rowPosition + offset))
                                    .focusItem(((MyCinemaRowViewHolder) rv.findViewHolderForAdapterPosition(rowPosition + offset))
                                            .getRowItemCount() - 1);
                        }


                        // Nothing more to load once the last requested page reaches the page count
                        // from page 1.
                        if (pageIndex >= totalPages) {
                            return;
                        }
                        // Counts four items per row from row 2 onward, plus the column. For
                        // example, column 2 of row 5 gives (5 - 2) * 4 + 2 = 14.
                        loadedCount = (event.getRowPosition() - 2) * 4 + event.getPosition();

                        //如果快到了最后一页则开始分页加载
                        if (!loading && totalCount - loadedCount <= 15) {
                            // Asks for page pageIndex+1 of 30 once no more than 15 items remain
                            // and no page is loading. pageIndex is incremented before the call,
                            // and the user id is narrowed to int.
                            presenter.loadPage(new Long(UserHelper.getUser().getUserId().longValue()).intValue(), ++pageIndex, 30);
                            // Cleared by message 1 once the merged list is on the adapter; onStart
                            // clears it too.
                            loading = true;
                        }

                    }
                });

    }

    private void createHandler() {
        // Handler's no-argument constructor binds to the creating thread's looper. Because this
        // runs from onCreate, handleMessage runs on the main thread.
        handler = new MessageHandler(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the RxBus subscription is released here.
        RxBus.getInstance().unregister(ListScrollEvent.class, eventSubscriber);
    }


    @Override
    public void showFirstPage(UpCinemaFilterResponse response) {

        // A null response and a response with all four category lists empty both show the empty
        // state. On that path titlePositions and the paging totals are not set.
        if (response == null || (CollectionUtil.isEmpty(response.getTodayData()) && CollectionUtil.isEmpty(response.getYesterdayData())
                && CollectionUtil.isEmpty(response.getLastWeekData()) && CollectionUtil.isEmpty(response.getPastData()))) {
            avEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.INVISIBLE);
            avEmpty.playAnimation();
            return;
        }
        // A fresh map for each first page, created before the pool task starts so that the worker
        // writes into it.
        titlePositions = new LinkedHashMap<>();
        // Rows are built off the main thread; the result reaches the UI only through message 0.
        ThreadPoolUtils.execute(() -> sendBuiltSections(response));


        // Set on the main thread, where MyCinemaPresenter delivers responses.
        totalPages = response.getPaginationEntity().getTotal_pages();
        totalCount = response.getPaginationEntity().getCount();
    }

    private void sendBuiltSections(UpCinemaFilterResponse response) {
        List<List<UpCinemaEntity>> sections = buildSections(response);
        // Message 0 makes MessageHandler create a new adapter holding these rows.
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = sections;
        handler.sendMessage(msg);
    }

    @Override
    public void showNextPage(UpCinemaFilterResponse response) {
        // totalCount grows right away on the main thread, while the rows are merged later on the
        // pool thread.
        ThreadPoolUtils.execute(() -> appendNextPage(response));
        totalCount += response.getPaginationEntity().getCount();
    }


    /**
     * Appends to a copy of the list the adapter holds; the copy is set on the adapter as message 1.
     */
    private void appendNextPage(UpCinemaFilterResponse response) {
        // Only the outer list and its last row are copied. mergeRemainder appends to the last row
        // and adds new rows, while the earlier rows stay shared with the adapter's list and are
        // not changed.
        List<List<UpCinemaEntity>> sections = new LinkedList<>(adapter.getList());
        sections.set(sections.size() - 1, new LinkedList<>(sections.get(sections.size() - 1)));
        //补充未轮询完的数据到section
        mergeRemainder(response, sections);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = sections;
        handler.sendMessage(msg);
    }


    /**
     * 构建分类
     */
    private List<List<UpCinemaEntity>> buildSections(UpCinemaFilterResponse response) {
        // Each non-empty category list gets a title entity in front, then is cut into a one-entry
        // title row followed by rows of up to four.
        List<List<UpCinemaEntity>> sections = collectSections(response);
        return splitIntoRows(sections);
    }

    private List<List<UpCinemaEntity>> collectSections(UpCinemaFilterResponse response) {
        // Categories are added in the fixed order 0 to 3 and empty ones are skipped. activeSection
        // ends as the last one added, and keeps its old value when all are empty.
        List<List<UpCinemaEntity>> sections = new LinkedList<>();
        if (!CollectionUtil.isEmpty(response.getTodayData())) {
            // A title is prepended only when the category's title is not yet in titlePositions, so
            // a category recorded on an earlier page gets none. The entity goes into the
            // response's own list, which is then used directly as the section.
            if (!titlePositions.containsKey(0)) {
                UpCinemaEntity item = new UpCinemaEntity();
                item.setTitle(true);
                item.setType(0);
                response.getTodayData().add(0, item);
            }
            sections.add(response.getTodayData());
            activeSection = 0;
        }
        if (!CollectionUtil.isEmpty(response.getYesterdayData())) {
            if (!titlePositions.containsKey(1)) {
                UpCinemaEntity item = new UpCinemaEntity();
                item.setTitle(true);
                item.setType(1);
                response.getYesterdayData().add(0, item);
            }
            sections.add(response.getYesterdayData());
            activeSection = 1;
        }
        if (!CollectionUtil.isEmpty(response.getLastWeekData())) {
            if (!titlePositions.containsKey(2)) {
                UpCinemaEntity item = new UpCinemaEntity();
                item.setTitle(true);
                item.setType(2);
                response.getLastWeekData().add(0, item);
            }
            sections.add(response.getLastWeekData());
            activeSection = 2;
        }
        if (!CollectionUtil.isEmpty(response.getPastData())) {
            if (!titlePositions.containsKey(3)) {
                UpCinemaEntity item = new UpCinemaEntity();
                item.setTitle(true);
                item.setType(3);
                response.getPastData().add(0, item);
            }
            sections.add(response.getPastData());
            activeSection = 3;
        }
        return sections;
    }

    /**
     * 解决每行排数问题
     * 此时传入的sections为每期的数据，按期分
     */
    private List<List<UpCinemaEntity>> splitIntoRows(List<List<UpCinemaEntity>> sections) {
        // For example, a section of one title and nine items yields rows [title], [4 items], [4
        // items], [1 item].
        List<List<UpCinemaEntity>> subRows = new LinkedList<>();
        //按期分，此时的row为每一期的所有集合
        for (int i = 0; i < sections.size(); i++) {
            List<UpCinemaEntity> row = sections.get(i);
            int j = 0;
            //j为当前期内item的下标
            while (j < row.size()) {

                List<UpCinemaEntity> rowEntities = new LinkedList<>();
                //每期的首个item作为标题使用
                if (j == 0) {
                    rowEntities.add(row.get(j));
                    subRows.add(rowEntities);
                    synchronized (titlePositions) {
                        // After the add, subRows.size() is the title's 1-based row index in this
                        // batch. Adding sectionOffset places it after the rows already shown, the
                        // same numbering the scroll handler compares with. On a first page the
                        // first title is recorded at 1.
                        titlePositions.put(row.get(j).getType(), subRows.size() + sectionOffset);
                    }
                    j++;
                    continue;
                }
                // Fills rows of at most four until the section runs out, so only a section's last
                // row can be shorter.
                while ((rowEntities.size() < 4) && (j < row.size())) {
                    rowEntities.add(row.get(j));
                    j++;
                }
                subRows.add(rowEntities);
            }
        }
        return subRows;
    }

    /**
     * 按照当前类型补充未轮询完数据
     */
    private void mergeRemainder(UpCinemaFilterResponse response, List<List<UpCinemaEntity>> rows) {
        // For example, with a last row of two items and seven new items in the active category,
        // two fill the last row up to four, then a row of four and a row of one follow.
        List<UpCinemaEntity> existedSection = null;
        boolean isAdd = false;
        // Only the list of activeSection's category continues the existing rows; every other
        // category goes through collectSections below as a new section.
        switch (activeSection) {
            case 0:
                if (!CollectionUtil.isEmpty(response.getTodayData())) {
                    existedSection = response.getTodayData();
                    isAdd = true;
                }
                break;
            case 1:
                if (!CollectionUtil.isEmpty(response.getYesterdayData())) {
                    existedSection = response.getYesterdayData();
                    isAdd = true;
                }
                break;
            case 2:
                if (!CollectionUtil.isEmpty(response.getLastWeekData())) {
                    existedSection = response.getLastWeekData();
                    isAdd = true;
                }
                break;
            case 3:
                if (!CollectionUtil.isEmpty(response.getPastData())) {
                    existedSection = response.getPastData();
                    isAdd = true;
                }
                break;
            default:
                break;
        }
        if (isAdd) {
            //如果最后一行不满四个item，则优先补全
            while (rows.get(rows.size() - 1).size() < 4 && existedSection.size() > 0) {
                rows.get(rows.size() - 1).add(existedSection.get(0));
                existedSection.remove(0);
            }
            while (existedSection.size() > 0) {
                List<UpCinemaEntity> rowEntities = new LinkedList<>();
                while (rowEntities.size() < 4 && existedSection.size() > 0) {
                    rowEntities.add(existedSection.get(0));
                    existedSection.remove(0);
                }
                rows.add(rowEntities);
            }
            //补全完毕之后置空原数据
            switch (activeSection) {
                // Nulling the consumed list makes collectSections skip this category below, so it
                // gets no second title.
                case 0:
                    response.setTodayData(null);
                    break;
                case 1:
                    response.setYesterdayData(null);
                    break;
                case 2:
                    response.setLastWeekData(null);
                    break;
                case 3:
                    response.setPastData(null);
                    break;
                default:
                    break;
            }
        }
        // Taken after the active category's rows are appended, so title positions of the following
        // categories start after every row above them.
        sectionOffset = rows.size();
        //拼接后续部分
        rows.addAll(splitIntoRows(collectSections(response)));
    }

    /**
     * Static, holding the activity only through a weak reference so that queued messages do not
     * keep it alive. Message 0 installs a first page and message 1 swaps in the merged copy.
     */
    private static class MessageHandler extends Handler {
        private WeakReference<Context> activityRef;

        public MessageHandler(Context activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both messages carry the complete row list, not only the new rows.
            List<List<UpCinemaEntity>> sections = (List<List<UpCinemaEntity>>) msg.obj;
            if (msg.what == 0) {
                //创建adapter
                ((MyCinemaActivity) activityRef.get()).adapter = new MyCinemaAdapter();
                ((MyCinemaActivity) activityRef.get()).adapter.setList(sections);
                // The wrapped adapter, not MyCinemaAdapter itself, is what rv shows; the wrapper
                // carries the header text above the rows.
                AdapterWrapper adapterWrapper = AdapterWrapper.wrap(((MyCinemaActivity) activityRef.get()).adapter);
                DBTextView header = new DBTextView(activityRef.get());
                header.setText(activityRef.get().getString(R.string.my_cinema));
                header.setGonTextSize(48);
                header.setTextColor(activityRef.get().getResources().getColor(R.color.colorWhite));
                header.setGonMarginLeft(36);

                adapterWrapper.addHeaderView(header);
                ((MyCinemaActivity) activityRef.get()).rv.setAdapter(adapterWrapper);
            } else if (msg.what == 1) {
                ((MyCinemaActivity) activityRef.get()).adapter.setList(sections);
                ((MyCinemaActivity) activityRef.get()).adapter.notifyRangeChanged(((MyCinemaActivity) activityRef.get()).sectionOffset - 2, sections.size() - 1);
                ((MyCinemaActivity) activityRef.get()).loading = false;


            }


        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the activity reloads from page 1 and showFirstPage
        // builds a new adapter.
        pageIndex = 0;
        loading = false;
        sectionOffset = 0;
        // Drops the title positions of the previous load before the reload.
        if (titlePositions != null) {
            titlePositions.clear();
        }
        // Page 1 makes the presenter call showFirstPage, and pageIndex is 1 afterwards. The user
        // id is narrowed to int for the call.
        presenter.loadPage(new Long(UserHelper.getUser().getUserId().longValue()).intValue(), ++pageIndex, 30);
    }
}
