/*
 * Creates VideoUrlPresenter instances on demand. Each get() takes a fresh MvpView from the
 * provider and calls the package-private constructor. It then runs the members injector to fill
 * the @Inject fields before returning the presenter.
 */
package com.dalsaria.cinema.ui.video;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.view.MvpView;

import javax.inject.Provider;

public final class VideoUrlPresenter_Factory implements Factory<VideoUrlPresenter> {
  private final MembersInjector<VideoUrlPresenter> membersInjector;
  private final Provider<MvpView> mvpViewProvider;

  public VideoUrlPresenter_Factory(MembersInjector<VideoUrlPresenter> membersInjector, Provider<MvpView> mvpViewProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled. Without them, a
    // null provider fails only when get() is first called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mvpViewProvider != null;
    this.mvpViewProvider = mvpViewProvider;
  }

  @Override
  public VideoUrlPresenter get() {
    // The fields are injected after construction, so they cannot be used from inside the
    // constructor.
    return MembersInjectors.injectMembers(membersInjector, new VideoUrlPresenter(mvpViewProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<VideoUrlPresenter> create(MembersInjector<VideoUrlPresenter> membersInjector, Provider<MvpView> mvpViewProvider) {
    return new VideoUrlPresenter_Factory(membersInjector, mvpViewProvider);
  }
}
