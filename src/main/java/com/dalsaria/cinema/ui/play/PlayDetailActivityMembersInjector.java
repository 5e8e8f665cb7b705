/*
 * Fills five presenter fields on a PlayDetailActivity from Dagger providers. The constructor or
 * create stores one provider per field, and injectMembers later takes one instance from each
 * provider and assigns it straight into the activity. The activity fields must therefore stay
 * visible to this package. The static inject methods each set a single field from a provider the
 * caller passes in, and use none of the stored providers. Whether an activity gets a shared
 * presenter or a new one depends only on the provider supplied.
 */
package com.dalsaria.cinema.ui.play;

import com.dalsaria.cinema.ui.login.LoginPresenter;
import com.dalsaria.cinema.ui.main.MainPresenter;
import com.dalsaria.cinema.ui.play.third.PlayerReceiverPresenter;
import com.dalsaria.cinema.ui.video.VideoUrlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayDetailActivityMembersInjector implements MembersInjector<PlayDetailActivity> {
    /**
     * Set to true in the static block below, which turns every constructor null check into a
     * no-op.
     */
    private static final boolean assertionsOff;
    private final Provider<PlayDetailPresenter> playDetailPresenterProvider;
    private final Provider<VideoUrlPresenter> videoUrlPresenterProvider;
    private final Provider<LoginPresenter> loginPresenterProvider;
    private final Provider<MainPresenter> mainPresenterProvider;
    private final Provider<PlayerReceiverPresenter> playerReceiverPresenterProvider;

    static {
        assertionsOff = true;
    }

    public PlayDetailActivityMembersInjector(
            Provider<PlayDetailPresenter> playDetailPresenterProvider,
            Provider<VideoUrlPresenter> videoUrlPresenterProvider,
            Provider<LoginPresenter> loginPresenterProvider,
            Provider<MainPresenter> mainPresenterProvider,
            Provider<PlayerReceiverPresenter> playerReceiverPresenterProvider) {

        // With assertionsOff true this condition is always false, so a null provider is stored
        // without error and shows up only as a NullPointerException when injectMembers calls get()
        // on it.
        if (!assertionsOff && playDetailPresenterProvider == null) {
            throw new AssertionError();
        }
        this.playDetailPresenterProvider = playDetailPresenterProvider;
        if (!assertionsOff && videoUrlPresenterProvider == null) {
            throw new AssertionError();
        }
        this.videoUrlPresenterProvider = videoUrlPresenterProvider;
        if (!assertionsOff && loginPresenterProvider == null) {
            throw new AssertionError();
        }
        this.loginPresenterProvider = loginPresenterProvider;
        if (!assertionsOff && mainPresenterProvider == null) {
            throw new AssertionError();
        }
        this.mainPresenterProvider = mainPresenterProvider;
        if (!assertionsOff && playerReceiverPresenterProvider == null) {
            throw new AssertionError();
        }
        this.playerReceiverPresenterProvider = playerReceiverPresenterProvider;
    }

    /**
     * Passes the five providers to the constructor in the same order and returns the result typed
     * as the MembersInjector interface.
     */
    public static MembersInjector<PlayDetailActivity> create(
            Provider<PlayDetailPresenter> playDetailPresenterProvider,
            Provider<VideoUrlPresenter> videoUrlPresenterProvider,
            Provider<LoginPresenter> loginPresenterProvider,
            Provider<MainPresenter> mainPresenterProvider,
            Provider<PlayerReceiverPresenter> playerReceiverPresenterProvider) {
        return new PlayDetailActivityMembersInjector(
                playDetailPresenterProvider,
                videoUrlPresenterProvider,
                loginPresenterProvider,
                mainPresenterProvider,
                playerReceiverPresenterProvider);
    }

    //injectMembers是真正的注入
    @Override
    public void injectMembers(PlayDetailActivity instance) {
        // A null activity fails here with a clear message, before any provider is asked for an
        // instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        //把Presenter实例化到Activity对象中
        instance.detailPresenter = playDetailPresenterProvider.get();
        // The remaining assignments follow the same pattern in a fixed order; if a provider's
        // get() throws, the fields assigned before it keep their new values and the later ones
        // stay untouched.
        instance.videoUrlPresenter = videoUrlPresenterProvider.get();
        instance.loginPresenter = loginPresenterProvider.get();
        instance.mainPresenter = mainPresenterProvider.get();
        instance.receiverPresenter = playerReceiverPresenterProvider.get();
    }

    /**
     * Sets only detailPresenter and has no null check, so a null activity ends in a plain
     * NullPointerException rather than the message injectMembers gives.
     */
    public static void injectPlayDetailPresenter(
            PlayDetailActivity instance, Provider<PlayDetailPresenter> impPresenterProvider) {
        instance.detailPresenter = impPresenterProvider.get();
    }

    public static void injectVideoUrlPresenter(
            PlayDetailActivity instance, Provider<VideoUrlPresenter> videoUrlPresenterProvider) {
        instance.videoUrlPresenter = videoUrlPresenterProvider.get();
    }

    public static void injectLoginPresenter(
            PlayDetailActivity instance, Provider<LoginPresenter> loginPresenterProvider) {
        instance.loginPresenter = loginPresenterProvider.get();
    }


    public static void injectMainPresenter(
            PlayDetailActivity instance, Provider<MainPresenter> mainPresenterProvider) {
        instance.mainPresenter = mainPresenterProvider.get();
    }

    /**
     * Reads the provider once per call, so calling this again, even after injectMembers, replaces
     * receiverPresenter with whatever get() returns next.
     */
    public static void injectPlayerReceiverPresenter(
            PlayDetailActivity instance, Provider<PlayerReceiverPresenter> playerReceiverPresenterProvider) {
        instance.receiverPresenter = playerReceiverPresenterProvider.get();
    }
}
