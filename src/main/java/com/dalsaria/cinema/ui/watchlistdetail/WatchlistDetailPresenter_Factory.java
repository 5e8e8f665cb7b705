/*
 * Builds a new WatchlistDetailPresenter on each get(). An MvpView from the view provider goes into
 * the presenter's constructor, then the members injector fills the presenter's injected fields
 * before it is returned. create() is a static shorthand for the constructor.
 */
package com.dalsaria.cinema.ui.watchlistdetail;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WatchlistDetailPresenter_Factory implements Factory<WatchlistDetailPresenter> {
  private static final boolean assertionsOff = true;
  
  private final MembersInjector<WatchlistDetailPresenter> membersInjector;
  
  private final Provider<MvpView> viewProvider;
  
  public WatchlistDetailPresenter_Factory(MembersInjector<WatchlistDetailPresenter> membersInjector, Provider<MvpView> viewProvider) {
    if (!assertionsOff && membersInjector == null)
      throw new AssertionError(); 
    this.membersInjector = membersInjector;
    if (!assertionsOff && viewProvider == null)
      throw new AssertionError(); 
    this.viewProvider = viewProvider;
  }
  
  public static Factory<WatchlistDetailPresenter> create(MembersInjector<WatchlistDetailPresenter> membersInjector, Provider<MvpView> viewProvider) {
    return new WatchlistDetailPresenter_Factory(membersInjector, viewProvider);
  }
  
  @Override
  public WatchlistDetailPresenter get() {
    // Fields are injected only after construction, so the presenter's constructor cannot rely on
    // them.
    return MembersInjectors.injectMembers(this.membersInjector, new WatchlistDetailPresenter(this.viewProvider.get()));
  }
}
