/*
 * Sets up app-wide log collection, upload and a feedback page through one lazily created instance.
 * init runs once: it picks a credential pair by channel, configures collection, upload and
 * file-writing strategies on the log library, and builds the feedback view description, which
 * LogLoader then holds. When the collector reports its on/off state, applyLogSwitch notifies the
 * registered listener, writes device header lines when turning on, and sets the global log flags.
 * uploadLogcat dumps and clears logcat, writes the text to a per-day folder in the cache
 * directory, and pushes that file through LogLoader.
 */
package com.dalsaria.cinema.ui.setting;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.application.device.DeviceProfile;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.util.NetworkUtil;
import com.dalsaria.statistics.core.DeviceInfo2;
import com.dalsaria.xlog.Logger;
import com.zenderex.logcollect.LogCollectStrategy;
import com.zenderex.logupdate.ALog;
import com.zenderex.logupdate.IProgressCallBack;
import com.zenderex.logupdate.LogConfiguration;
import com.zenderex.logupdate.LogInfoVm;
import com.zenderex.logupdate.LogLoader;
import com.zenderex.logupdate.LogViewBuilder;
import com.zenderex.logupdate.logload.ALiYunLogLoadStrategy;
import com.zenderex.logupdate.logwrite.file.FileWriteStrategy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class LogManager {

    /**
     * Single listener, replaced by setLogStateListener; while null, state changes are applied
     * without any notification.
     */
    private LogStateListener stateListener;

    /**
     * 单例
     */
    private static class SingletonHolder {
        /**
         * The holder class is initialised on the first getInstance call, and JVM class
         * initialisation guarantees this runs once.
         */
        private static final LogManager instance = new LogManager();
    }

    private LogManager() {
    }

    public static LogManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Set to true before any configuration runs, so a second init call returns at once even if the
     * first call threw partway through.
     */
    private boolean initialized = false;

    /**
     * 初始化
     */
    public void init(Application application) {

        if (initialized) {
            return;
        }
        initialized = true;

        //阿里云日志key以及secret
        String key = "YOUR_LOG_APP_KEY";
        String secret = "YOUR_LOG_APP_SECRET";

        // Hotel channel builds switch to a separate credential pair; every other channel keeps the
        // default pair.
        if (HotelChecker.isHotelChannel()) {
            key = "YOUR_HOTEL_LOG_APP_KEY";
            secret = "YOUR_HOTEL_LOG_APP_SECRET";
        }
        //----------------配置----------------------------
        //日志配置初始化
        LogConfiguration.create()
                .setAppkey(key)//配置 appkey
                .setAppSecret(secret)//配置 appSecret
                .setLogCollectStrategy(new LogCollectStrategy(application, application.getCacheDir().getAbsolutePath()))//配置日志收集策略
                .setLogLoadStrategy(ALiYunLogLoadStrategy.Builder.create().setProjectSimpleName(application.getPackageName()).builder(application))//配置日志上传策略
                .setLogWriteStrategy(new FileWriteStrategy(application.getApplicationContext()))//配置日志写入文件策略
                .init(application.getApplicationContext())//初始化日志收集模块
                .setBoldFaceType(Typeface.DEFAULT)   //设置粗体
                .setCollectStateCallBack(isOutLog -> {
                    // Runs each time the collector reports whether log output is on, keeping the
                    // listener and global flags in step with it.
                    applyLogSwitch(isOutLog);
                });
        //-----------------------------------------------
        configureFeedbackView(application);
    }

    /**
     * Notifies the listener first, then, only when switching on, writes identifying header lines,
     * and finally sets both global output flags to the same value.
     */
    private void applyLogSwitch(boolean isOutLog){
        Log.i("119957", "isopen=" + isOutLog);

        if (stateListener!=null){
            stateListener.onLogStateChanged(isOutLog);
        }

            // These lines go into the log only on enable, so a captured log begins with version,
            // channel, API level, device id and model.
            if (isOutLog) {
                LogLoader.write("versionCode=" + AppContext.getInstance().getAppInfo().getVersionCode());
                LogLoader.write("versionName=" + AppContext.getInstance().getAppInfo().getVersionName());
                LogLoader.write("channel=" + AppChannel.getChannel());
                LogLoader.write("api=" + Build.VERSION.SDK_INT);
                LogLoader.write("deviceid=" + DeviceProfile.getInstance().getDeviceId());
                LogLoader.write("mode=" + DeviceProfile.getInstance().getEncodedModel());
            }
            ALog.isOutLog = isOutLog;
            Logger.setLogEnabled(isOutLog);
    }

    private void configureFeedbackView(Application application) {
        LogViewBuilder logViewBuilder;

        String uuid;
        // Logged-in users outside the hotel channel are identified by user id; everyone else gets
        // the device UUID.
        if (UserHelper.isLogin() && !HotelChecker.isHotelChannel()) {
            uuid = "" + UserHelper.getUser().getUserId();
        } else {
            uuid = DeviceInfo2.getUuid(application);
        }
        String deviceFactoryInfo = DeviceProfile.getInstance().getEncodedBrand();
        String deviceInfo = DeviceProfile.getInstance().getEncodedModel();
        NetworkUtil.NetworkType networkType = NetworkUtil.getNetworkType(application);
        // Both values fall back to null when never stored, and the builder receives that null
        // unchanged.
        String logQrUrl = SpUtil.getString(SpUtil.SpKey.KEY_LOG_QR_URL, null);
        String logQQDesc = SpUtil.getString(SpUtil.SpKey.KEY_LOG_QQ_DESC, null);
        // Network type and IP are read once here at init, so the feedback view shows those values
        // as they were then.
        logViewBuilder = LogViewBuilder.create()//
                .setTitle("问题反馈")//标题
                .setLogInfoVms(new ArrayList<LogInfoVm>() {{//日志信息配置
                    add(new LogInfoVm("日志上传说明", "请务必仔细看完操作步骤后\n 再进行操作"));
                    add(new LogInfoVm("步骤 1：", "点击下方「开启日志」按钮"));
                    add(new LogInfoVm("步骤 2", "重复之前出现的问题(尽量多次)"));
                    add(new LogInfoVm("步骤 3", "返回问题反馈页面点击「提交」"));
                }})//
                .setQrTitle("官方交流群")//二维码标题
                .setQrInfo(logQrUrl)//二维码 url
                .setDescribeInfo(logQQDesc)
                .setUUID(uuid)//用户id
                .setVersionCode(String.valueOf(AppContext.getInstance().getAppInfo().getVersionName()))//版本号
                .setChannel(AppChannel.getChannel())//渠道号
                .setSystemCode(String.valueOf(Build.VERSION.SDK_INT))//系统代号
                .setNetState(getNetworkName(networkType))//网络连接
                .setIp(NetworkUtil.getIpAddress(true))     //ip地址
                .setFactoryInfo(deviceFactoryInfo)  //手机厂商
                .setDeviceInfo(deviceInfo)           //手机型号
                .build();
        // The builder is kept by LogLoader. setUuid and getLogViewBuilder read it back from
        // there.
        LogLoader.getInstance().setLogViewBuilder(logViewBuilder);
    }

    /**
     * Compares against each known type in turn; a null or unlisted type matches none and yields
     * "未知". For example NETWORK_WIFI gives "WIFI网络".
     */
    private String getNetworkName(NetworkUtil.NetworkType networkType) {
        if (networkType == NetworkUtil.NetworkType.NETWORK_ETHERNET) {
            return "有线网络";
        } else if (networkType == NetworkUtil.NetworkType.NETWORK_WIFI) {
            return "WIFI网络";
        } else if (networkType == NetworkUtil.NetworkType.NETWORK_5G) {
            return "5G";
        } else if (networkType == NetworkUtil.NetworkType.NETWORK_4G) {
            return "4G";
        } else if (networkType == NetworkUtil.NetworkType.NETWORK_3G) {
            return "3G";
        } else if (networkType == NetworkUtil.NetworkType.NETWORK_2G) {
            return "2G";
        } else if (networkType == NetworkUtil.NetworkType.NETWORK_NO) {
            return "未连接";
        } else {
            return "未知";
        }
    }

    //更新uuid
    public void setUuid(String uuid) {
        // Does nothing until init has set a builder.
        if (LogLoader.getInstance().getLogViewBuilder() != null) {
            // Changes the builder LogLoader already holds instead of building a new one, so the
            // other fields set in configureFeedbackView stay as they were.
            LogLoader.getInstance().getLogViewBuilder().setUUID(uuid);
        }
    }

    /**
     * Registration passes straight to LogLoader; pair each add with removeProgressCallBack.
     */
    public void addProgressCallBack(IProgressCallBack process) {
        LogLoader.getInstance().addProgressCallBack(process);
    }

    public LogViewBuilder getLogViewBuilder() {
        return LogLoader.getInstance().getLogViewBuilder();
    }


    public void removeProgressCallBack(IProgressCallBack process) {
        LogLoader.getInstance().removeProgressCallBack(process);
    }

    //上传日志
    public void pushLog(String path) {
        // Hands the file path to LogLoader's push.
        LogLoader.getInstance().push(path);
    }

    /**
     * Runs on the calling thread and blocks until the logcat dump has been read in full.
     */
    public void uploadLogcat(Context context) {
        Process process = null;
        BufferedReader bufferedReader = null;
        StringBuilder stringBuilder = new StringBuilder();

        try {
            // "-d" makes logcat print its current buffer and exit, which lets the readLine loop
            // below reach end of stream.
            process = Runtime.getRuntime().exec("logcat -d");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String data = null;
            while ((data = bufferedReader.readLine()) != null) {
                stringBuilder.append(data + "\n");
            }
        } catch (Throwable throwable) {
            // On failure, whatever was read before it stays in the builder and is still written
            // and pushed below.
            throwable.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {

                }
            }
            if (process != null) {
                process.destroy();
            }
            try {
                // Clears the logcat buffer even when reading failed, so the next call gets only
                // newer lines; a failure here is ignored.
                Runtime.getRuntime().exec("logcat -c");
            } catch (Exception e) {

            }
        }
        // Nothing read means no file and no push; a null path from writeLogFile also skips the
        // push.
        if (stringBuilder.length() > 0) {
            String path = writeLogFile(context, stringBuilder.toString());
            if (!FormatUtil.isEmpty(path)) {
                LogManager.getInstance().pushLog(path);
            }
        }
    }

    /**
     * Writes to cacheDir/log_capture/yyyyMMdd/yyyyMMddHHmmss.log and returns its absolute path, or
     * null for empty input or any error along the way.
     */
    private String writeLogFile(Context context, String log) {
        if (FormatUtil.isEmpty(log)) {
            return null;
        }

        File logFile = null;

        try {
            Date nowDate = new Date();
            SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

            File cache = context.getCacheDir();
            File sdDirectory = new File(cache, "log_capture");
            // An existing root is pruned first, leaving only today's day folder and removing files
            // placed directly in the root.
            if (!sdDirectory.exists()) {
                sdDirectory.mkdir();
            } else {
                deleteOldLogs(sdDirectory, sdfYMD.format(nowDate));
            }

            File sdDirectoryNow = new File(sdDirectory, sdfYMD.format(nowDate));
            if (!sdDirectoryNow.exists()) {
                sdDirectoryNow.mkdir();
            }
            SimpleDateFormat sdfT = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            // Two calls within the same second get the same name, and the stream below replaces
            // the earlier file's contents.
            logFile = new File(sdDirectoryNow, sdfT.format(nowDate) + ".log");
            if (!logFile.exists()) {
                logFile.createNewFile();
            }

            // Try-with-resources closes the writer and stream even if write throws; the text is
            // UTF-8 with one extra trailing newline.
            try (FileOutputStream fos = new FileOutputStream(logFile);
                 OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8")) {
                osw.write(log);
                osw.write("\n");
            }

        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

        return logFile.getAbsolutePath();
    }

    /**
     * Recursive: a directory named nowPath is kept with its contents, other directories are
     * emptied then removed, except one named log_capture, and plain files are deleted. Exceptions
     * are swallowed.
     */
    private void deleteOldLogs(File file, String nowPath) {
        try {
            if (file.isDirectory()) {
                if (file.getName().equals(nowPath)) {

                } else {
                    File[] files = file.listFiles();
                    for (File f : files) {
                        deleteOldLogs(f, nowPath);
                    }
                    if (!file.getName().equals("log_capture")) {
                        file.delete();
                    }
                }
            } else {
                file.delete();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setLogStateListener(LogStateListener logStateListener) {
        this.stateListener = logStateListener;
    }
}
