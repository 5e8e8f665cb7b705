/*
 * Shows the signed-in account's family members next to a QR code header for adding new ones, and
 * lets the user unbind a member. onCreate injects and attaches the presenter and builds one
 * wrapped adapter that backs both a short and a long horizontal list. It then fills the adapter
 * from the cached family members, sets a hint that depends on the VIP level and asks the presenter
 * for the add link. A bus subscription reacts to decrypted family_add/update messages by closing
 * the QR dialog and reloading the account. The presenter answers through showAccount, showQrcode
 * and onUnbindSuccess, and onDestroy unregisters the subscription.
 */
package com.dalsaria.cinema.ui.family;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.andes.util.DesCipher;
import com.dalsaria.andes.net.wan.bean.HuluMessageData;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.family.adapter.FamilyMemberAdapter;
import com.dalsaria.cinema.ui.family.contract.FamilyManageView;
import com.dalsaria.cinema.ui.family.view.FamilyHeaderView;
import com.dalsaria.cinema.ui.mywatchlist.DeleteWatchlistDialog;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;

import javax.inject.Inject;

public class FamilyManageActivity extends BaseActivity implements FamilyManageContract.ViewContract, FamilyManageView {
    static final String TAG = "FamilyManageActivity";
    @Inject
    FamilyManagePresenter presenter;
    private DBHorizontalRecyclerView shortRecyclerView;
    private DBTextView bottomTv;
    private DBTextView okButton;
    private DBHorizontalRecyclerView longRecyclerView;
    private DBLinearLayout familyLayout;
    private FamilyMemberAdapter memberAdapter;
    private DeleteWatchlistDialog unbindDialog;
    /**
     * Header placed before the members in both lists. It shows the add link as a QR code, and it
     * is told to stop scanning once members exist.
     */
    FamilyHeaderView qrcodePresenter;
    private RxEventSubscriber<HuluMessageData> messageListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before attachView, so presenter is non-null by the time it is used.
        getComponent().inject(this);
        this.presenter.attachView(this);
        // setContentView must come before findViews, because findViews looks up views in this
        // layout.
        setContentView(R.layout.activity_family_manage);
        findViews();
        initItemDecorations();
        this.qrcodePresenter = new FamilyHeaderView(this);
        this.memberAdapter = new FamilyMemberAdapter(this);
        // The same wrapper, with the header first, backs both lists, so the two lists always show
        // the same data.
        AdapterWrapper wrapper = AdapterWrapper.wrap(this.memberAdapter);
        wrapper.addHeaderView(this.qrcodePresenter);
        this.shortRecyclerView.setAdapter(wrapper);
        this.longRecyclerView.setAdapter(wrapper);
        if (UserHelper.getFamilyMembers() == null || UserHelper.getFamilyMembers().size() <= 0) {
            // With no cached members the short list collapses to zero width, and the OK button is
            // not made visible here.
            this.shortRecyclerView.setGonWidth(0);
        } else {
            this.okButton.setVisibility(View.VISIBLE);
            this.memberAdapter.setList(UserHelper.getFamilyMembers());
            this.memberAdapter.notifyDataChanged();
            // With four members only the long list is shown
            if (UserHelper.getFamilyMembers().size() == 4) {
                // With four members plus the header the long list holds five items, and its
                // decoration gives position 4 a right margin.
                this.longRecyclerView.setGonPaddingLeft(135);
                this.familyLayout.setVisibility(View.GONE);
                this.longRecyclerView.setVisibility(View.VISIBLE);
            } else {
                this.familyLayout.setVisibility(View.VISIBLE);
                this.longRecyclerView.setVisibility(View.GONE);
            }
            this.qrcodePresenter.stopScan();
            // Width is one 420 slot per member plus one for the header. For example, 3 members
            // give (3 + 1) * 420 = 1680.
            this.shortRecyclerView.setGonWidth((UserHelper.getFamilyMembers().size() + 1) * 420);
        }
        // Level 1 uses INVISIBLE, which keeps the text's space in the layout. Levels below 4
        // insert the digit 2 between two string resources, and higher levels insert 4.
        if (UserHelper.getUser().getVip_level().intValue() == 1) {
            this.bottomTv.setVisibility(View.INVISIBLE);
        } else if (UserHelper.getUser().getVip_level().intValue() < 4) {
            this.bottomTv.setText(UserHelper.getUser().getVip_name() + getString(R.string.add_family_remind_info1) + "2" + getString(R.string.add_family_remind_info2));
        } else {
            this.bottomTv.setText(UserHelper.getUser().getVip_name() + getString(R.string.add_family_remind_info1) + "4" + getString(R.string.add_family_remind_info2));
        }
        this.presenter.loadAddUrl();
        // The registered subscriber is kept in a field so onDestroy can unregister the same
        // instance.
        this.messageListener = RxBus.getInstance().register(HuluMessageData.class);
        this.messageListener.toObservable().subscribeOn(SchedulerConfig.io()).observeOn(SchedulerConfig.mainThread()).subscribe(this.messageListener.new EventSubscriber<HuluMessageData>() {
            @Override
            public void onEvent(HuluMessageData message) {
                if (message != null) {
                    try {
                        // Both fields arrive encrypted and are decrypted before they are compared.
                        // A decrypt failure is caught below, and the message is dropped.
                        String action = DesCipher.getInstance().decrypt(message.getAction());
                        String command = DesCipher.getInstance().decrypt(message.getType());
                        Logger.d(FamilyManageActivity.TAG, "onClientMessageReceive() called getLoader: action = [" + action + "],command = " + command);
                        // Only a family_add command with the update action triggers a response.
                        // Any other message is only logged.
                        if (FormatUtil.isEqual("family_add", command) && FormatUtil.isEqual("update", action)) {
                            if (FamilyManageActivity.this.qrcodePresenter != null) {
                                FamilyManageActivity.this.qrcodePresenter.dismissQrcodeDialog();
                            }
                            // Reloading the account ends in showAccount, which refreshes the lists
                            // with the new member.
                            FamilyManageActivity.this.presenter.loadAccount();
                            FamilyManageActivity.this.runOnUiThread(() -> {
                                        showAddSuccess();
                                    }
                            );
                        }
                    } catch (Exception e) {
                        // Any exception in the handler, including one from the reload call, is
                        // printed here and does not leave onEvent.
                        e.printStackTrace();
                    }
                }
            }

            private void showAddSuccess() {
                FamilyManageActivity.this.showToast2(FamilyManageActivity.this.getString(R.string.add_member_successful));
            }
        });
    }

    private void findViews() {
        this.shortRecyclerView = (DBHorizontalRecyclerView) findViewById(R.id.family_manage_rv_short);
        this.bottomTv = (DBTextView) findViewById(R.id.family_manage_tv_bottom);
        this.okButton = (DBTextView) findViewById(R.id.family_manage_tv_ok_button);
        this.longRecyclerView = (DBHorizontalRecyclerView) findViewById(R.id.family_manage_rv_long);
        this.familyLayout = (DBLinearLayout) findViewById(R.id.family_manage_ll);
    }

    private void initItemDecorations() {
        // Every item, header included, gets a left gap of 30 scaled units.
        this.shortRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = ScreenAdapter.scaleHeight(30);
            }
        });
        this.longRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = ScreenAdapter.scaleHeight(30);
                // Position 4 is the last item when four members follow the header. So only the
                // long list's final card gets a right margin of 135 scaled units, mirroring the
                // 135 left padding set on this list.
                if (parent.findContainingViewHolder(view).getAdapterPosition() == 4) {
                    outRect.right = ScreenAdapter.scaleWidth(135);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the stored subscriber stops bus events from reaching a destroyed activity.
        if (this.messageListener != null) {
            RxBus.getInstance().unregister(HuluMessageData.class, this.messageListener);
        }
    }

    @Override
    public void showAccount(AccountEntity account) {
        // If a member's user id equals its family id, the activity shows a toast and finishes. The
        // loop does not break, so several matches toast several times, and the list code below
        // still runs after finish.
        if (account.getFamily_member() != null) {
            for (FamilyMember familyInfo : account.getFamily_member()) {
                if (familyInfo.getUserId().equals(familyInfo.getFamilyId())) {
                    showToast2(getString(R.string.had_join_in_family));
                    finish();
                }
            }
        }
        // A missing or empty list clears the adapter and collapses the short list. The OK button
        // and the layout visibility are left as they were.
        if (account.getFamily_member() == null || account.getFamily_member().size() == 0) {
            this.memberAdapter.setList(null);
            this.memberAdapter.notifyDataChanged();
            this.shortRecyclerView.setGonWidth(0);
            return;
        }
        // Follows the same layout rules as onCreate: four members show only the long list, any
        // other count shows the family layout, and the width is (n + 1) * 420.
        this.memberAdapter.setList(account.getFamily_member());
        this.memberAdapter.notifyDataChanged();
        if (account.getFamily_member().size() == 4) {
            this.longRecyclerView.setGonPaddingLeft(135);
            this.familyLayout.setVisibility(View.GONE);
            this.longRecyclerView.setVisibility(View.VISIBLE);
        } else {
            this.familyLayout.setVisibility(View.VISIBLE);
            this.longRecyclerView.setVisibility(View.GONE);
        }
        this.qrcodePresenter.stopScan();
        this.shortRecyclerView.setGonWidth((account.getFamily_member().size() + 1) * 420);
    }

    @Override
    public void onUnbindSuccess() {
        // unbindDialog is set in onMemberClick, so this relies on a dialog having been opened
        // before the unbind finished.
        this.unbindDialog.dismiss();
        // Reloads the account so the removed member drops out of the lists through showAccount.
        this.presenter.loadAccount();
    }

    @Override
    public void showQrcode(String link) {
        this.qrcodePresenter.setQrcode(link);
    }

    @Override
    public void onMemberClick(final long userId) {
        // The dialog is kept in a field so onUnbindSuccess and onCancel can dismiss it. Confirm leaves
        // it open until the unbind succeeds.
        this.unbindDialog = DeleteWatchlistDialog.showDialog(this).setHint(getString(R.string.unbind_remind_info)).setOkText(getString(R.string.confirm_unbind)).setCancelText(getString(R.string.cancel)).setListener(new DeleteWatchlistDialog.OnDeleteActionListener() {
            @Override
            public void onConfirm() {
                // The member's user id is sent as the family id to unbind.
                FamilyManageActivity.this.presenter.unbindMember(userId);
            }

            @Override
            public void onCancel() {
                FamilyManageActivity.this.unbindDialog.dismiss();
            }
        });
    }

    /**
     * Holds the last value passed to setLoading.
     */
    private boolean loaded;

    @Override
    public void setLoading(boolean loading) {
        loaded = loading;
    }

    @Override
    public void onRetry() {
        // onRetry acts only if the last setLoading call passed true, and then it stops the
        // header's scan.
        if (!loaded) {
            return;
        }
        loaded = true;
        qrcodePresenter.stopScan();
    }
}
