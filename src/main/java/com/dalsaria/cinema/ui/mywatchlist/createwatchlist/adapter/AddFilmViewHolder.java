/*
 * View holder for one cell of the watchlist film grid, where item 0 is an add-film entry and every
 * later item is a film. It binds a WatchlistFilmEntity into a FilmPlayBillView and handles clicks
 * and keys on that view. A click opens the film picker for item 0 and the film's detail route for
 * any other item. The menu key offers deletion and posts a DeleteFilmEvent2 on RxBus, while D-pad
 * keys near the list edges are consumed or become ListEdgeListener scrolls.
 */
package com.dalsaria.cinema.ui.mywatchlist.createwatchlist.adapter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.DeleteFilmEvent2;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchlistFilmEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.mywatchlist.option.DeleteOptionDialog;
import com.dalsaria.cinema.ui.mywatchlist.selectfilm.SelectFilmFragment;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.widget.FilmPlayBillView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class AddFilmViewHolder extends SeizeViewHolder implements View.OnClickListener,
    View.OnFocusChangeListener, View.OnKeyListener {

  private AddFilmAdapter adapter;
  /**
   * This is the adapter position cached at bind time. Only the D-pad left check reads it; the
   * other checks call getAdapterPosition() fresh.
   */
  private int position;

  private static final String TAG = AddFilmViewHolder.class.getSimpleName();

  public AddFilmViewHolder(ViewGroup parent, AddFilmAdapter adapter) {
    super(new FilmPlayBillView(parent.getContext()));
    this.adapter = adapter;
    itemView.setOnClickListener(this);
    itemView.setOnFocusChangeListener(this);
    itemView.setOnKeyListener(this);
  }


  @Override
  public void onClick(View v) {
    // The film is looked up before the branch, so item 0 also needs a list entry. Its id and title
    // go into both the stats report and the picker's arguments.
    WatchlistFilmEntity filmEntity = adapter.getListItem(getAdapterPosition());
    if (getAdapterPosition() == 0) {
      MobclickAgent.onEvent(v.getContext(), "click_user_my_list_add");
      StatReporter.getInstance()
          .reportPlayerAction("my_list_content", "add", filmEntity.getTv_id() + "", filmEntity.getTitle_font(),
              "click");
      // This cast assumes the view's context is a BaseActivity; any other context throws
      // ClassCastException.
      FragmentTransaction tran = ((BaseActivity) v.getContext()).getSupportFragmentManager()
          .beginTransaction();
      BaseFragment selectFilmFragment = new SelectFilmFragment();
      Bundle bundle = new Bundle();
      bundle.putString("key_watchlist_title", adapter.getListItem(getAdapterPosition()).getTitle_font());
      bundle.putInt("key_watchlist_id", adapter.getListItem(getAdapterPosition()).getTv_id());
      selectFilmFragment.setArguments(bundle);
      // Replacing the watchlist_root container and adding the transaction to the back stack lets
      // Back return to this list.
      tran.replace(R.id.watchlist_root, selectFilmFragment)
          .addToBackStack(SelectFilmFragment.class.getSimpleName())
          .commit();
    } else {
      StatReporter.getInstance()
          .reportPlayerAction("my_list_content", "video_list", filmEntity.getTv_id() + "", filmEntity.getTitle_font(),
              "click");
      RapidRouter.with(v.getContext())
          .uri("movie://detail?id=" + adapter.getListItem(getAdapterPosition()).getTv_id()+"&source=my_watch_new")
          .go();
    }
  }

  @Override
  public void onBindViewHolder(SeizeViewHolder viewHolder, SeizePosition seizePosition) {
    // The view is cleared before the null check, so a recycled cell whose item is missing shows
    // nothing left over from its previous film.
    position = getAdapterPosition();

    WatchlistFilmEntity itemData = adapter.getListItem(position);
    DBFilmPlayBillViewModule module = new DBFilmPlayBillViewModule();
    ((FilmPlayBillView) viewHolder.itemView).clearData();
    if (itemData == null) {
      return;
    }
    if (position == 0) { // 添加影片按钮
      ((FilmPlayBillView) viewHolder.itemView).setPlayIconType(-1);
      // Play icon type -1 and the add background mark the add-film cell, and the early return
      // skips every film field below.
      module.setResId(R.drawable.item_playbill_add_bg);
      module.setTxtTitle("添加影片");
      ((FilmPlayBillView) viewHolder.itemView).setData(module);
      return;
    }
    ((FilmPlayBillView) viewHolder.itemView).setPlayIconType(0);
    String openType = "";
    // The tag is chosen as follows: an is_vip of 0 gives 免费, otherwise an is_hot of 1 gives HOT,
    // and anything else gives no tag. A null is_vip falls through to the hot check, so is_vip null
    // with is_hot 1 is tagged HOT.
    if (itemData.getIs_vip() != null && itemData.getIs_vip() == 0) {
      openType = "免费";
    } else if (itemData.getIs_hot() == 1) {
      openType = "HOT";
    }
    module.setTxtTitle(itemData.getTitle_font());
    module.setTxtUrl(itemData.getCover_pic());
    module.setTxtScore(itemData.getScore() + "");
    module.setTxtTag(openType);
    ((FilmPlayBillView) viewHolder.itemView).setData(module);
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {

  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Only key-down events reach the menu and edge checks below, and key-up events handle the
    // scroll requests. One press can therefore do both: DPAD_DOWN on the last item is consumed on
    // down and may scroll on up.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      switch (keyCode) {

        case KeyEvent.KEYCODE_MENU:
          // 菜单键
          WatchlistFilmEntity filmEntity = adapter.getListItem(getAdapterPosition());
          // The menu report is sent for every item, item 0 included, before the check that keeps
          // item 0 from opening the dialog.
          StatReporter.getInstance()
              .reportPlayerAction("my_list_content", "menu", filmEntity.getTv_id() + "", filmEntity.getTitle_font(),
                  "click");
          if (getAdapterPosition() != 0) {
            DeleteOptionDialog optionDialog = DeleteOptionDialog.create(itemView.getContext());
            optionDialog.setOnDismissListener(dialog -> onDialogDismiss(dialog));
            optionDialog.setListener(new DeleteOptionDialog.DeleteOptionListener() {
              @Override
              public void onFirstOptionClick() {
                Logger.log(TAG, "onFilmItemRemove: ");
                StatReporter.getInstance()
                    .reportPlayerAction("my_list_content", "delete_simple", filmEntity.getTv_id() + "",
                        filmEntity.getTitle_font(), "click");
                // Deleting one film posts its tv_id and its adapter position, both read when the
                // option is clicked rather than when the menu opened.
                RxBus.getInstance().post(new DeleteFilmEvent2(adapter.getListItem(getAdapterPosition()).getTv_id(),getAdapterPosition()));

              }

              @Override
              public void onSecondOptionClick() {
                StatReporter.getInstance()
                    .reportPlayerAction("my_list_content", "delete_all", filmEntity.getTv_id() + "",
                        filmEntity.getTitle_font(), "click");
                // This event is paired with the delete_all report and carries null for both the id
                // and the position.
                RxBus.getInstance().post(new DeleteFilmEvent2(null,null));

              }
            });
            optionDialog.setUseMultipleBackgrounds(true);
            optionDialog.showAt(((FilmPlayBillView) itemView).getOutScaleView());
          }
          // The menu key is consumed on every item, even on item 0, where no dialog opens.
          return true;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        case KeyEvent.KEYCODE_DPAD_DOWN:
          // Right or down on the item at index getListSize() - 1 is consumed, so focus stays put.
          if (getAdapterPosition() == adapter.getListSize() - 1) {
            return true;
          }
          break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
          // For item 0, the cell's top in window coordinates is compared with its own height. With
          // a height of 300 and a top of 120, 120 < 300, so the key is consumed and focus does not
          // move left.
          if (position == 0) {
            int[] location = new int[2];
            itemView.getLocationInWindow(location);
            if (location[1] < itemView.getHeight()) {
              return true;
            }
          }
          break;
      }
    } else if (event.getAction() == KeyEvent.ACTION_UP) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
          // Positions 0 to 4 ask the listener to scroll to the top. If no listener is set, the key
          // is not consumed and normal focus handling goes on.
          if (getAdapterPosition() < 5) {
            Log.d(TAG, "onKey: KEYCODE_DPAD_UP to top");
            if (adapter != null && adapter.getListener() != null) {
              adapter.getListener().scrollToTop();
              return true;
            }
          }
          break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
          // Needs getListSize() above 5 and fewer than 5 steps to getListSize(). For example, with getListSize() at 12,
          // positions 8 to 11 trigger the scroll to bottom.
          if (adapter.getListSize() > 5 && (adapter.getListSize() - getAdapterPosition()) < 5) {
            if (adapter.getListener() != null) {
              Log.d(TAG, "onKey: KEYCODE_DPAD_DOWN TO bottom");
              adapter.getListener().scrollToBottom();
              return true;
            }
          }
          break;

      }
    }
    return false;
  }

  private static void onDialogDismiss(DialogInterface dialog) {
  }

}
