/*
 * Dagger members injector for MyWatchListActivity that fills the activity's watchlist, follow-up
 * and follow-watch-list presenter fields from three providers held since construction.
 * injectMembers sets all three fields in one call, while each static inject method sets a single
 * field from a provider passed in. The constructor's null checks depend on $assertionsOff, which
 * the static block sets to true, so those checks are skipped and the providers are stored as
 * given.
 */
package com.dalsaria.cinema.ui.mywatchlist;

import com.dalsaria.cinema.ui.followlist.FollowWatchListPresenter;
import com.dalsaria.cinema.ui.followup.FollowUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWatchListActivityMembersInjector implements MembersInjector<MyWatchListActivity> {
    private final Provider<MyWatchlistPresenter> myWatchlistPresenterProvider;
    private final Provider<FollowUpPresenter> followUpPresenterProvider;
    private final Provider<FollowWatchListPresenter> followWatchListPresenterProvider;
    private static final boolean $assertionsOff;

    public static MembersInjector<MyWatchListActivity> create(Provider<MyWatchlistPresenter> myWatchlistPresenterProvider, Provider<FollowUpPresenter> followUpPresenterProvider, Provider<FollowWatchListPresenter> followWatchListPresenterProvider) {
        return new MyWatchListActivityMembersInjector(myWatchlistPresenterProvider, followUpPresenterProvider, followWatchListPresenterProvider);
    }

    @Override
    public void injectMembers(MyWatchListActivity instance) {
        // A null activity fails at once with a NullPointerException, before any provider is asked
        // for a value.
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each field takes whatever the provider's get() returns at injection time, and
            // calling injectMembers again asks every provider again.
            instance.watchlistPresenter = (MyWatchlistPresenter)this.myWatchlistPresenterProvider.get();
            instance.followUpPresenter = (FollowUpPresenter)this.followUpPresenterProvider.get();
            instance.followWatchListPresenter = (FollowWatchListPresenter)this.followWatchListPresenterProvider.get();
        }
    }

    /**
     * Unlike injectMembers, these static helpers do not check the instance for null; a null
     * instance fails on the field write.
     */
    public static void injectMyWatchlistPresenter(MyWatchListActivity instance, Provider<MyWatchlistPresenter> myWatchlistPresenterProvider) {
        instance.watchlistPresenter = (MyWatchlistPresenter)myWatchlistPresenterProvider.get();
    }

    public static void injectFollowUpPresenter(MyWatchListActivity instance, Provider<FollowUpPresenter> followUpPresenterProvider) {
        instance.followUpPresenter = (FollowUpPresenter)followUpPresenterProvider.get();
    }

    public static void injectFollowWatchListPresenter(MyWatchListActivity instance, Provider<FollowWatchListPresenter> followWatchListPresenterProvider) {
        instance.followWatchListPresenter = (FollowWatchListPresenter)followWatchListPresenterProvider.get();
    }

    static {
        $assertionsOff = true;
    }

    public MyWatchListActivityMembersInjector(Provider<MyWatchlistPresenter> myWatchlistPresenterProvider, Provider<FollowUpPresenter> followUpPresenterProvider, Provider<FollowWatchListPresenter> followWatchListPresenterProvider) {
        // With $assertionsOff true the null test is never reached, so a null provider is kept and
        // fails only when injectMembers calls get() on it.
        if(!$assertionsOff && myWatchlistPresenterProvider == null) {
            throw new AssertionError();
        } else {
            this.myWatchlistPresenterProvider = myWatchlistPresenterProvider;
            if(!$assertionsOff && followUpPresenterProvider == null) {
                throw new AssertionError();
            } else {
                this.followUpPresenterProvider = followUpPresenterProvider;
                if(!$assertionsOff && followWatchListPresenterProvider == null) {
                    throw new AssertionError();
                } else {
                    this.followWatchListPresenterProvider = followWatchListPresenterProvider;
                }
            }
        }
    }
}
