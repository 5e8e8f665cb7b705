package com.dalsaria.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.statistics.bean.DataBean;
import com.dalsaria.statistics.core.Encryptor;
import com.dalsaria.statistics.core.StatisticsManager;
import com.dalsaria.statistics.report.ReportClient;
import com.dalsaria.statistics.service.StatisticsUploadService;
import com.dalsaria.testing.LoopbackServer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StatisticsManagerTest {

    /** report() posts the topic and the encrypted message; a woven onClick hands a tagged view's data on. */
    @Test
    public void reportsAndWovenClicksArePosted() throws Exception {
        try (LoopbackServer collector = new LoopbackServer(request -> "ok").useAsProxy()) {
            StatisticsManager.init(RuntimeEnvironment.getApplication(), collector.url() + "/util-servlet/clientservice", "secret", "channel", false);
            StatisticsManager.report("hlsp_init", new DataBean("init", "boot"));
            String report = collector.await("POST /util-servlet/clientservice", 10);
            assertNotNull(report);
            String form = URLDecoder.decode(report, "UTF-8");
            assertTrue(form, form.contains("topic=hlsp_init") && form.contains("\"list\""));

            View view = new View(RuntimeEnvironment.getApplication());
            StatisticsManager.tagView(view, "main_click", new DataBean("click", "nav"));
            // as the woven code of an OnClickListener does after its onClick
            Factory factory = new Factory("StatisticsManagerTest.java", StatisticsManagerTest.class);
            JoinPoint.StaticPart part = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    "StatisticsManagerTest", "android.view.View", "view", "", "void"), 1);
            InterceptClickAOP.aspectOf().clickFilterHook(Factory.makeJP(part, this, this, view));
            assertNotNull(collector.await("POST /util-servlet/clientservice\ntopic=main_click", 10));
        }
    }

    /** A report the primary collector refuses goes to the backup collector. */
    @Test
    public void refusedReportGoesToTheBackupCollector() throws Exception {
        try (LoopbackServer collectors = new LoopbackServer(request -> request.contains("@stats-primary.example") ? "503 down" : "ok").useAsProxy()) {
            StatisticsManager.init(RuntimeEnvironment.getApplication(), ReportClient.PRIMARY_URL, "secret", "channel", false);
            StatisticsManager.report("hlsp_init", new DataBean("init", "boot"));
            assertNotNull(collectors.await("POST /util-servlet/clientservice @stats-primary.example", 10));
            assertNotNull(collectors.await("POST /util-servlet/clientservice @stats-backup.example", 10));
        }
    }

    /** The upload service posts its init report at once and then every delayTime. */
    @Test
    public void uploadServicePostsItsPeriodicReport() throws Exception {
        try (LoopbackServer collector = new LoopbackServer(request -> "ok").useAsProxy()) {
            StatisticsManager.init(RuntimeEnvironment.getApplication(), collector.url() + "/util-servlet/clientservice", "secret", "channel", false);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatisticsUploadService.class)
                    .putExtra("topic", "hlsp_init").putExtra("function", "init").putExtra("action", "heartbeat").putExtra("delayTime", 60000L);
            Robolectric.buildService(StatisticsUploadService.class, intent).create().startCommand(0, 1);
            ShadowLooper.idleMainLooper();
            assertNotNull(collector.await("POST /util-servlet/clientservice\ntopic=hlsp_init", 10));
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            assertNotNull(collector.await("POST /util-servlet/clientservice\ntopic=hlsp_init", 10));
        }
    }

    /** A second start of the running upload service keeps one periodic report, not two. */
    @Test
    public void restartedUploadServiceKeepsOnePeriodicReport() throws Exception {
        try (LoopbackServer collector = new LoopbackServer(request -> "ok").useAsProxy()) {
            StatisticsManager.init(RuntimeEnvironment.getApplication(), collector.url() + "/util-servlet/clientservice", "secret", "channel", false);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatisticsUploadService.class)
                    .putExtra("topic", "hlsp_init").putExtra("function", "init").putExtra("action", "heartbeat").putExtra("delayTime", 60000L);
            ServiceController<StatisticsUploadService> service = Robolectric.buildService(StatisticsUploadService.class, intent).create().startCommand(0, 1);
            ShadowLooper.idleMainLooper();
            assertNotNull(collector.await("POST /util-servlet/clientservice\ntopic=hlsp_init", 10));
            service.startCommand(0, 2);
            ShadowLooper.idleMainLooper();
            assertNotNull(collector.await("POST /util-servlet/clientservice\ntopic=hlsp_init", 10));
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            assertNotNull(collector.await("POST /util-servlet/clientservice\ntopic=hlsp_init", 10));
            assertNull(collector.await("POST /util-servlet/clientservice\ntopic=hlsp_init", 3));
        }
    }

    /** encryptBytes encrypts: what it gives decrypts back to the plain bytes. */
    @Test
    public void encryptBytesGivesCipherTextThatDecryptsBack() throws Exception {
        Encryptor encryptor = Encryptor.getInstance();
        byte[] cipherText = encryptor.encryptBytes("mac=00:11:22".getBytes("UTF-8"));
        assertEquals("mac=00:11:22", encryptor.decrypt(new String(cipherText, "UTF-8")));
    }
}
