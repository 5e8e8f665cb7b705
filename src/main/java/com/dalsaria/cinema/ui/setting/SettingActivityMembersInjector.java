package com.dalsaria.cinema.ui.setting;

import com.dalsaria.cinema.ui.video.VideoUrlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the settings and video URL presenters on a SettingActivity, each taken fresh from its
 * provider.
 */
public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingPresenter> presenterProvider;

  private final Provider<VideoUrlPresenter> videoUrlPresenterProvider;

  public SettingActivityMembersInjector(
      Provider<SettingPresenter> presenterProvider,
      Provider<VideoUrlPresenter> videoUrlPresenterProvider) {
    // Java assert runs only when assertions are enabled, so a null provider can get past these
    // checks.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert videoUrlPresenterProvider != null;
    this.videoUrlPresenterProvider = videoUrlPresenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter> presenterProvider,
      Provider<VideoUrlPresenter> videoUrlPresenterProvider) {
    return new SettingActivityMembersInjector(presenterProvider, videoUrlPresenterProvider);
  }

@Override
  public void injectMembers(SettingActivity instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingPresenter = presenterProvider.get();
    instance.videoUrlPresenter = videoUrlPresenterProvider.get();
  }

  /**
   * Injects the {@code settingPresenter} property value of {@code instance}.
   * The property value will be provided from the {@code presenterProvider} provider.
   */
  public static void injectPresenter(SettingActivity instance, Provider<SettingPresenter> presenterProvider) {
    instance.settingPresenter = presenterProvider.get();
  }

  /**
   * Injects the {@code videoUrlPresenter} property value of {@code instance}.
   * The property value will be provided from the {@code videoUrlPresenterProvider} provider.
   */
  public static void injectVideoUrlPresenter(SettingActivity instance, Provider<VideoUrlPresenter> videoUrlPresenterProvider) {
    instance.videoUrlPresenter = videoUrlPresenterProvider.get();
  }
}
