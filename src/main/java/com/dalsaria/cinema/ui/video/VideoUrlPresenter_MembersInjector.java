/*
 * Fills the two @Inject fields of VideoUrlPresenter from providers. injectMembers takes one value
 * from each provider on every call, so each presenter gets whatever the providers supply at that
 * moment. The two static methods each set a single field from a provider passed in by the caller.
 */
package com.dalsaria.cinema.ui.video;

import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.PlayApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoUrlPresenter_MembersInjector implements MembersInjector<VideoUrlPresenter> {
  private final Provider<PlayApi> videoUrlInteractorProvider;

  private final Provider<KeyValueStore> videoConfigInteractorProvider;

  /**
   * The argument order must match the field order that the presenter's factory setup uses when
   * calling create.
   */
  public VideoUrlPresenter_MembersInjector(Provider<PlayApi> videoUrlInteractorProvider,
      Provider<KeyValueStore> videoConfigInteractorProvider) {
    assert videoUrlInteractorProvider != null;
    this.videoUrlInteractorProvider = videoUrlInteractorProvider;
    assert videoConfigInteractorProvider != null;
    this.videoConfigInteractorProvider = videoConfigInteractorProvider;
  }

  public static MembersInjector<VideoUrlPresenter> create(Provider<PlayApi> videoUrlInteractorProvider, Provider<KeyValueStore> videoConfigInteractorProvider) {
    return new VideoUrlPresenter_MembersInjector(videoUrlInteractorProvider, videoConfigInteractorProvider);
  }

  @Override
  public void injectMembers(VideoUrlPresenter instance) {
    // A null instance is rejected with a NullPointerException before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment needs the presenter's fields to be non-private and the two classes to
    // share this package; making those fields private would break it.
    instance.videoUrlInteractor = videoUrlInteractorProvider.get();
    instance.videoConfigInteractor = videoConfigInteractorProvider.get();
  }

  /**
   * Sets only videoUrlInteractor and does not check instance for null.
   */
  public static void injectVideoUrlInteractor(VideoUrlPresenter instance, Provider<PlayApi> videoUrlInteractorProvider) {
    instance.videoUrlInteractor = videoUrlInteractorProvider.get();
  }

  public static void injectVideoConfigInteractor(VideoUrlPresenter instance, Provider<KeyValueStore> videoConfigInteractorProvider) {
    instance.videoConfigInteractor = videoConfigInteractorProvider.get();
  }
}
