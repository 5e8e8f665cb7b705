/*
 * Drives the main screen: each request method subscribes to a repository Observable, moves
 * delivery to the main scheduler, and passes the typed result to a handler that updates the View.
 * Some handlers start further requests: a login check or mobile login that yields a token goes on
 * to an account fetch. The boot config request compares the remote splash image URL and video md5
 * with the values kept in SpUtil and downloads changed files with OkHttp into the View's cache
 * directory. The stored values are written only after a non-empty file exists. The vipRequesting
 * flag is the only mutable state the presenter shares between calls.
 */
package com.dalsaria.cinema.ui.main;

import android.util.Log;

import com.dalsaria.cinema.provider.bll.application.device.DeviceProfile;
import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MainApi;
import com.dalsaria.cinema.provider.bll.repository.PlayApi;
import com.dalsaria.cinema.provider.dal.db.model.GuestInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipExpire;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavFirstBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavSecondBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.OpenRecommendEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.splash.BootResourceEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.AppConfigIcon;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.CheckLoginResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MobileLoginResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.ReserveInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WebUrlResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountBgResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.VipExpireResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.VipLevelInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.main.MainHomeMessageResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.splash.BootResourceResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.DigestUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.ui.SplashActivity;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

  private static final String TAG = "MainPresenter";
  /**
   * Dagger fills these fields after the constructor runs, so they are still null inside the
   * constructor and can be used only once injection has finished.
   */
  @Inject MainApi mainService;
  @Inject KeyValueStore cacheRepository;
  @Inject LoginApi accountRepository;
  @Inject PlayApi configRepository;

  /**
   * Set before the VIP expiry request starts and cleared by its success or error handler. volatile
   * lets a read on another thread see the latest write.
   */
  private volatile boolean vipRequesting;

  @Inject
  MainPresenter(MvpView view) {
    super(view);
  }

  @Override
  public void requestExitInfo() {
    // Every request here follows the same chain: the repository Observable, observeOn to the main
    // scheduler so the handlers can touch the View, an ErrorHandlingSubscriber whose doNext casts
    // the item to the expected type, and onSubscribe handing the Disposable to addDisposable.
    mainService
        .getMainExit()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleExit((MainExitEntity) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleExit(MainExitEntity mainExitEntity) {
                getView().showExitInfo(mainExitEntity);
              }
            });
  }

  @Override
  public void requestWebUrls() {
    mainService
        .getWebUrl()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleWebUrls((WebUrlResponse) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleWebUrls(WebUrlResponse response) {
                // A null response is skipped, so the View never receives null URLs.
                if (response != null) {
                  getView().showWebUrls(response);
                  System.out.println("onRequestWebUrls: " + response);
                }
              }

              @Override
              public void onError(RxCompatException e) {
                super.onError(e);
                // After the base handling, the error message is also shown to the user as a toast.
                getView().showToast(e.getMessage());
              }
            });
  }

  @Override
  public void requestBackNoticeAndIcons() {
    // The product is computed in int arithmetic: 1000*60*60*24*3 = 259,200,000, which stays below
    // Integer.MAX_VALUE. The same expression with 25 days would overflow before the value is
    // widened to long.
    long delta = 1000 * 60 * 60 * 24 * 3; // 3 days
    long backNoticeExpire = System.currentTimeMillis() + delta;
    // The expiry is written before either request is sent, so it is stored whether or not the
    // requests succeed.
    SpUtil.put(SpUtil.SpKey.KEY_CONFIG_INFO_BACKNOTICE, backNoticeExpire);
    mainService
        .getAppConfigInfo()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleBackNotice((BaseHttpResponse) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleBackNotice(BaseHttpResponse baseHttpResponse) {}
            });
    mainService
        .getAppConfigIcon()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleAppIcon((AppConfigIcon) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleAppIcon(AppConfigIcon appConfigIcon) {}
            });
  }

  @Override
  public void requestOpenRecommend() {
    mainService
        .getOpenRecommend()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleOpenRecommend((OpenRecommendEntity) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleOpenRecommend(OpenRecommendEntity openRecommend) {
                // A null entity is ignored and the View is left unchanged.
                if (openRecommend != null) {
                  getView().showOpenRecommend(openRecommend);
                }
              }
            });
  }

  @Override
  public void requestAccount(boolean login) {
    accountRepository
        .getAccountInfo(login)
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleAccount((AccountEntity) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleAccount(AccountEntity accountEntity) {}
            });
  }

  @Override
  public void requestGuestInfo() {
    accountRepository
        .getGuestInfo()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleGuestInfo((GuestInfo) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleGuestInfo(GuestInfo guestInfo) {
                // The guest info is only logged; the View is not updated.
                Log.d(TAG, "onNextCompat: " + guestInfo.toString());
              }
            });
  }

  @Override
  public void requestVipLevelInfo() {
    // In the hotel channel the request is never sent.
    if (HotelChecker.isHotelChannel()) return;
    accountRepository
        .getVipLevelInfo()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleVipLevel((VipLevelInfoResponse) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleVipLevel(VipLevelInfoResponse vipLevelInfoResponse) {
                Log.d(TAG, "onNextCompat: " + vipLevelInfoResponse.toString());
              }
            });
  }

  @Override
  public void requestAccountBackground() {
    mainService
        .getAccountBg()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleAccountBg((AccountBgResponse) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleAccountBg(AccountBgResponse response) {}
            });
  }

  @Override
  public void requestNavFirst() {
    // map runs before observeOn, so processNavList clears the caches on the upstream thread before
    // the list is delivered on the main thread. Any exception thrown in map ends up in onError.
    mainService
        .getNavFirstList()
        .map(navFirstBeans -> processNavList(navFirstBeans))
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleNavFirst((List<NavFirstBean>) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleNavFirst(List<NavFirstBean> navFirstBeans) {
                // CollectionUtil.isEmpty covers both an empty and a null list.
                if (CollectionUtil.isEmpty(navFirstBeans)) {
                  getView().showEmpty();
                } else {
                  getView().showNavFirst(navFirstBeans);
                }
              }

              @Override
              public void onError(RxCompatException e) {
                super.onError(e);
                // Any failure, including one from the cache-clearing map step, leaves the screen
                // in its empty state.
                getView().showEmpty();
              }
            });
  }

  /**
   * Returns the same list unchanged; it is used inside map only so that clearNavCache runs as a
   * side effect.
   */
  private List processNavList(List navFirstBeans) throws Exception {
    clearNavCache(navFirstBeans);
    return navFirstBeans;
  }

  // Clears the cached rank data and the cached entries of the first nav's normal and limited-free tabs.
  private void clearNavCache(List<NavFirstBean> navFirstBeans) {
    // The rank entry is cleared even when the list is empty or null, because this line runs before
    // the empty checks.
    cacheRepository.setStringValueFor("rank", "");
    if (CollectionUtil.isEmpty(navFirstBeans)) return;
    // Only the children of the first top-level nav are checked; the other navs' caches stay as
    // they are.
    if (CollectionUtil.isEmpty(navFirstBeans.get(0).getChildren())) return;
    List<NavSecondBean> items = navFirstBeans.get(0).getChildren();
    for (int i = 0; items.size() > i; i++) {
      Logger.e("navListInfo", "itemInfo --->>  " + items.get(i).toString());
      // Each matching child clears two keys: for nav_id 12 these are "12" and "12other". Children
      // with any other link type keep their cache.
      if (items.get(i).getLink_type().equals("normal")
          || items.get(i).getLink_type().equals("limitedfree")) {
        cacheRepository.setStringValueFor("" + items.get(i).getNav_id(), "");
        cacheRepository.setStringValueFor(items.get(i).getNav_id() + "other", "");
        Logger.d("jdoe", "requestRecommendToday 清理缓存:" + items.get(i).getNav_id());
      }
    }
  }

  @Override
  public void requestHomeMessage() {
    mainService
        .getMainHomeMessage()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleHomeMessage((MainHomeMessageResponse) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleHomeMessage(MainHomeMessageResponse response) {
                getView().showHomeMessage(response);
              }
            });
  }

  @Override
  public void requestReserveInfo() {
    // Without a login the request is skipped and the View gets no reserve callback at all.
    if (!UserHelper.isLogin()) return;
    mainService
        .getReserveInfo()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleReserveInfo((ReserveInfoResponse) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleReserveInfo(ReserveInfoResponse reserveInfoResponse) {
                // A missing response or data is reported as null, so the View must handle null.
                if (reserveInfoResponse != null && reserveInfoResponse.getData() != null) {
                  getView().showReserveInfo(reserveInfoResponse);
                } else {
                  getView().showReserveInfo((ReserveInfoResponse) null);
                }
              }

              @Override
              public void onError(RxCompatException e) {
                super.onError(e);
                // A failure is reported the same way as missing data, with null.
                getView().showReserveInfo((ReserveInfoResponse) null);
              }
            });
  }

  @Override
  public void checkLogin() {
    accountRepository
        .getLoginCheck()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleCheckLogin((CheckLoginResponse.DataBean) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleCheckLogin(CheckLoginResponse.DataBean data) {
                // Only a non-empty token leads to requestAccount(true); otherwise the check result
                // is dropped.
                if (data != null && !FormatUtil.isEmpty(data.getToken())) {
                  requestAccount(true);
                }
              }
            });
  }

  @Override
  public void requestBootConfig() {
    Log.d(TAG, "requestBootConfig: ");
    mainService
        .getBootResource()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleBootConfig((BootResourceResponse) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleBootConfig(BootResourceResponse response) {
                // Handles the image first and the video second. Each one ends in one of three
                // outcomes: download, delete the local file, or leave it as it is. If data is
                // null, neither is touched.
                BootResourceEntity data = response.getData();
                if (data != null) {
                  String dirPath = getView().getCacheDirPath() + File.separator;
                  // The stored URL records which remote image the local file came from.
                  String localPicUrl =
                      SpUtil.getString(SpUtil.SpKey.KEY_BOOT_BACKGROUND, "");
                  String remotePicUrl = data.getLoad_logo();
                  if (!FormatUtil.isEmpty(remotePicUrl)) {
                    // A stored URL equal to the remote one means the file is current, so nothing
                    // is downloaded.
                    if (!remotePicUrl.equals(localPicUrl)) {
                      downloadFile(
                          data.getLoad_logo(),
                          dirPath,
                          SplashActivity.bootImageFileName,
                          new DownloadCallback() {
                            @Override
                            public void onSuccess(File file) {
                              // This runs on the OkHttp callback thread. The URL is stored only
                              // for a non-empty file, so a failed download is tried again on the
                              // next boot config.
                              if (file.exists() && file.length() > 0) {
                                SpUtil.put(
                                    SpUtil.SpKey.KEY_BOOT_BACKGROUND,
                                    data.getLoad_logo());
                              }
                            }

                            @Override
                            public void onProgress(int progress) {}

                            @Override
                            public void onFailure(Exception e) {}
                          });
                    }
                  } else {
                    // An empty remote logo means no boot image: the local file is deleted and its
                    // stored URL removed. If there is no file, the stored key stays.
                    File file =
                        new File(dirPath, SplashActivity.bootImageFileName);
                    if (file.exists()) {
                      file.delete();
                      SpUtil.remove(SpUtil.SpKey.KEY_BOOT_BACKGROUND);
                      Log.d(TAG, "requestBootConfig: empty local pic cache ");
                    }
                  }

                  BootResourceEntity.LoadVideoBean loadVideoBean =
                      data.getLoad_video();
                  if (loadVideoBean != null) {
                    String localVideoMd5 =
                        SpUtil.getString(
                            SpUtil.SpKey.KEY_BOOT_VIDEO_MD5, "");
                    // The md5 is compared only as a string with the stored value; it is not
                    // checked against the downloaded bytes.
                    String remoteVideoMd5 = loadVideoBean.getMd5();
                    Log.d(
                        TAG,
                        "requestBootConfig: remote video md5 = " + remoteVideoMd5);
                    // Both md5s empty does nothing. A remote md5 that differs from the local md5
                    // downloads. Otherwise the last branch only logs the file's md5.
                    if (FormatUtil.isEmpty(localVideoMd5)
                        && FormatUtil.isEmpty(remoteVideoMd5)) {
                      Logger.d(TAG, "requestBootConfig: do nothing");
                    } else if (!FormatUtil.isEmpty(remoteVideoMd5)
                        && !remoteVideoMd5.equals(localVideoMd5)) {
                      // download
                      Logger.d(TAG, "requestBootConfig: start download...");
                      String videoUrl = loadVideoBean.getUrl();
                      // With an empty URL nothing is downloaded and the stored md5 is not updated,
                      // so this branch runs again next time.
                      if (!FormatUtil.isEmpty(videoUrl)) {
                        downloadFile(
                            videoUrl,
                            dirPath,
                            SplashActivity.bootVideoFileName,
                            new DownloadCallback() {
                              @Override
                              public void onSuccess(File file) {
                                // The remote md5 is stored only once a non-empty file exists.
                                // Until then the stored md5 does not match and the next boot
                                // config retries the download.
                                if (file.exists() && file.length() > 0) {
                                  SpUtil.put(
                                      SpUtil.SpKey.KEY_BOOT_VIDEO_MD5,
                                      remoteVideoMd5);
                                }
                              }

                              @Override
                              public void onProgress(int progress) {}

                              @Override
                              public void onFailure(Exception e) {}
                            });
                      }
                    } else {
                      // Reached when the remote md5 equals the stored one, or when the remote md5
                      // is empty but a local md5 is stored.
                      File file =
                          new File(dirPath, SplashActivity.bootVideoFileName);
                      Logger.d(
                          TAG,
                          "requestBootConfig: local video md5 = "
                              + DigestUtil.md5File(file));
                    }
                  } else {
                    // A missing video entry removes both the local video and its stored md5, so a
                    // later entry with any md5 will download again.
                    File file =
                        new File(dirPath, SplashActivity.bootVideoFileName);
                    if (file.exists()) {
                      file.delete();
                      SpUtil.remove(SpUtil.SpKey.KEY_BOOT_VIDEO_MD5);
                      Logger.d(TAG, "requestBootConfig: empty local video ");
                    }
                  }
                }
              }

              @Override
              public void onError(RxCompatException e) {
                super.onError(e);
                // Boot config errors are only logged; the View gets no callback.
                Logger.e(TAG, "onErrorCompat: " + e.toString());
              }
            });
  }

  @Override
  public void loginWithPhoneNum() {
    accountRepository
        .loginByMobile("", "")
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                // The item must be a TokenBean; on success the handler goes on to
                // requestLoginAccount.
                handleMobileLogin((MobileLoginResponse.TokenBean) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleMobileLogin(MobileLoginResponse.TokenBean tokenBean) {
                if (tokenBean != null && !FormatUtil.isEmpty(tokenBean.getToken())) {
                  Logger.d(
                      "loginWithPhoneNum",
                      "onLoginWithPhoneNum() called getLoader: response = ["
                          + tokenBean.toString()
                          + "]");
                  requestLoginAccount();
                } else {
                  // A missing token shows a fixed user-facing message instead of fetching the
                  // account.
                  getView().showMessage("mac地址访问失败，请刷新重试或联系酒店客服。");
                }
              }

              @Override
              public void onError(RxCompatException e) {
                super.onError(e);
                getView().showMessage(e.getMessage());
              }
            });
  }

  @Override
  public void requestVipExpire() {
    // A call while a request is in flight returns at once. For example, two calls in a row send
    // only one request.
    if (vipRequesting) return;
    vipRequesting = true;
    mainService
        .getVipExpire()
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleVipExpire((VipExpireResponse) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleVipExpire(VipExpireResponse vipExpireResponse) {
                // Missing data is reported to the View as null.
                if (vipExpireResponse.getData() != null) {
                  getView().showVipExpire(vipExpireResponse.getData());
                } else {
                  getView().showVipExpire((VipExpire) null);
                }
                // The flag is cleared after the View is updated, which allows the next call to
                // send a new request.
                vipRequesting = false;
              }

              @Override
              public void onError(RxCompatException e) {
                super.onError(e);
                getView().showVipExpire((VipExpire) null);
                // On error the View gets null and the flag is cleared.
                vipRequesting = false;
              }
            });
  }

  /**
   * Fetches the logged-in account after a mobile login. Success only tells the View to show
   * account info; the returned entity is not passed along.
   */
  public void requestLoginAccount() {
    accountRepository
        .getAccountInfo(true)
        .observeOn(RxCompatTransformers.mainScheduler())
        .subscribe(
            new ErrorHandlingSubscriber() {
              @Override
              public void doNext(Object o) {
                handleLoginAccount((AccountEntity) o);
              }

              @Override
              public void onSubscribe(Disposable d) {
                addDisposable(d);
              }

              public void handleLoginAccount(AccountEntity account) {
                getView().showAccountInfo();
              }

              @Override
              public void onError(RxCompatException e) {
                super.onError(e);
                String messageShow;
                // This error code gets a message that includes the device MAC address from
                // DeviceProfile; any other code shows the error's own message.
                if (e.getCode() == 6311000) {
                  messageShow =
                      String.format(
                          "设备Mac地址：%s未识别注册\n请点击【重新加载】重试，若仍未识别请联系管理员",
                          DeviceProfile.getInstance().getMacAddress());
                } else {
                  messageShow = e.getMessage();
                }
                getView().showMessage(messageShow);
              }
            });
  }

  private void downloadFile(
      String url, String dirPath, String fileName, DownloadCallback
      downloadCallback) {
    // Builds a plain GET and creates a new OkHttpClient for each download. enqueue runs the
    // callback on an OkHttp background thread, so DownloadCallback methods run off the main
    // thread.
    Request request = new Request.Builder().url(url).build();
    OkHttpClient client = new OkHttpClient();
    client
        .newCall(request)
        .enqueue(
            new Callback() {
              @Override
              public void onFailure(Call call, IOException e) {
                Logger.e(TAG, "onFailure: " + e.toString());
              }

              @Override
              public void onResponse(Call call, Response response)
                  throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // The directory is created first if it is missing, and the file is placed directly
                // inside it.
                File file = new File(dirPath);
                if (!file.exists()) {
                  file.mkdirs();
                }
                file = new File(file, fileName);
                try {
                  // A non-2xx status is turned into an IOException so the catch block reports it
                  // through onFailure.
                  if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                  }
                  is = response.body().byteStream();
                  long total = response.body().contentLength();
                  // FileOutputStream overwrites any existing file, so an earlier boot file is
                  // replaced from the first byte.
                  fos = new FileOutputStream(file);
                  long sum = 0;
                  while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    // Progress is sum/total as a float times 100, truncated to int. For example,
                    // with total 8192 and two reads of 2048 bytes, sum is 4096 and progress is 50.
                    int progress = (int) (sum * 1.0f / total * 100);

                    if (downloadCallback != null) {
                      downloadCallback.onProgress(progress);
                    }
                  }
                  fos.flush();

                  Logger.i(TAG, "onResponse: download succeed");
                  // download succeed;
                  if (downloadCallback != null) {
                    // Reached for a successful response whose body streams to the end. Callers
                    // only check that the file exists and is non-empty.
                    downloadCallback.onSuccess(file);
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                  // Errors while reading or writing go to onFailure, and onSuccess is not called.
                  // A partly written file can stay on disk.
                  if (downloadCallback != null) {
                    downloadCallback.onFailure(e);
                  }
                } finally {
                  // Both streams are closed whether the copy succeeded or failed; an error while
                  // closing is only printed.
                  try {
                    if (is != null) {
                      is.close();
                    }
                    if (fos != null) {
                      fos.close();
                    }
                  } catch (IOException e) {
                    e.printStackTrace();
                  }
                }
              }
            });
  }

  /**
   * Callback for downloadFile. onProgress is called once per chunk read, and exactly one of
   * onSuccess or onFailure follows once a response arrives.
   */
  public interface DownloadCallback {

    void onSuccess(File file);

    void onProgress(int progress);

    void onFailure(Exception e);
  }
}
