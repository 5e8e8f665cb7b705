package com.dalsaria.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalsaria.cinema.util.UpdateUtil;
import com.dalsaria.downloader.entities.DownloadEntry;
import com.dalsaria.testing.LoopbackServer;
import com.dalsaria.update.http.HttpRequest;

import download.core.manager.DownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** The app's check finds a newer apk; confirming the dialog downloads it and keeps it once its md5 matches. */
    @Test
    public void offeredUpdateIsDownloadedAndChecked() throws Exception {
        String apk = "apk bytes of version 1.3.5";
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(apk.getBytes("UTF-8"))) md5.append(String.format("%02x", b));
        try (LoopbackServer server = new LoopbackServer(request -> request.startsWith("GET /update/check")
                ? "{\"appid\":\"cinema\",\"apk_url\":\"http://update.primary.example/cinema.apk\",\"md5v\":\"" + md5 + "\",\"content_length\":" + apk.length() + "}"
                : request.startsWith("GET /cinema.apk") ? apk : "ok").useAsProxy()) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<String> events = Collections.synchronizedList(new ArrayList<>());
            UpdateUtil.checkUpdate(activity, new Update.UpdateCallback() {
                public void whetherUpdate(boolean hasUpdate) {
                    events.add("update " + hasUpdate);
                }

                public void onUpdateDialogShow() {
                    events.add("shown");
                }

                public void onUpdateDialogDismiss() {
                    events.add("dismissed");
                }
            });
            String check = server.await("GET /update/check", 10);
            assertTrue(check, check.contains("version_code=134"));
            for (int i = 0; i < 100 && events.size() < 2; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            assertEquals("[update true, shown]", events.toString());
            assertTrue(UpdateUtil.needUpdate);

            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            File file = DownloadManager.getInstance(activity).getFile(new DownloadEntry("cinema", null, null, null, null, 0));
            for (int i = 0; i < 100 && !file.exists(); i++) Thread.sleep(50);
            assertArrayEquals(apk.getBytes("UTF-8"), Files.readAllBytes(file.toPath()));

            HashMap<String, Object> report = new HashMap<>();
            report.put("result", "installed");
            HttpRequest.post("http://update.primary.example/report", report);
            String post = server.await("POST /report", 10);
            assertNotNull(post);
            assertTrue(post, post.endsWith("result=installed"));
        }
    }

    /** A check the primary update host refuses is asked again of the fallback host. */
    @Test
    public void refusedCheckGoesToTheFallbackHost() throws Exception {
        try (LoopbackServer server = new LoopbackServer(request -> request.contains("@update.primary.example") ? "502 down" : "{\"appid\":\"cinema\"}").useAsProxy()) {
            List<String> events = Collections.synchronizedList(new ArrayList<>());
            HashMap<String, String> params = new HashMap<>();
            params.put("version_code", "1");
            HttpRequest.get("http://update.primary.example/update/check", params, new HttpRequest.HttpCallback() {
                public <T> void onSuccess(T result) {
                    events.add("success " + result);
                }

                public void onFailure(String failure) {
                    events.add(failure);
                }

                public void onComplete(String result) {
                }

                public void onError(String failure) {
                    events.add("error " + failure);
                }
            }, response -> response);
            assertNotNull(server.await("GET /update/check?version_code=1 @update.primary.example", 10));
            assertNotNull(server.await("GET /update/check?version_code=1 @update.fallback.example", 10));
            for (int i = 0; i < 100 && events.size() < 2; i++) Thread.sleep(50);
            assertTrue(events.toString(), events.contains("ResponseCode:502") && events.contains("success {\"appid\":\"cinema\"}"));
        }
    }
}
