package com.dalsaria.cinema.ui.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The H5 page: the help-centre URL from the stand-in's /v105/h5/url, opened by the route
 * html://h5?url=, loads in HtmlActivity's WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {

    @Test
    public void routeOpensThePageFromTheServer() throws Exception {
        SettingActivityTest.useStandIns();
        DBCinemaApplication app = DBCinemaApplication.instance;
        String url = app.serviceComponent.getMainApi().getWebUrl().timeout(20, TimeUnit.SECONDS)
                .blockingFirst().getUrlEntity().getHelp_center();

        RapidRouter.with(app).uri("html://h5?url=" + Uri.encode(url)).go();
        Intent started = shadowOf(app).getNextStartedActivity();
        HtmlActivity activity = Robolectric.buildActivity(HtmlActivity.class, started).setup().get();

        WebView webView = activity.findViewById(R.id.activity_html_webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * A picture of the page that fails to load leaves the page on screen.
     */
    @Test
    public void failedPictureKeepsThePage() {
        Intent intent = new Intent(DBCinemaApplication.instance, HtmlActivity.class).putExtra("url", "http://pages.example/help");
        HtmlActivity activity = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.activity_html_webView);
        assertNotNull(webView);
        WebResourceRequest picture = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://pages.example/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        shadowOf(webView).getWebViewClient().onReceivedError(webView, picture, null);
        assertNotNull(webView.getParent());
    }

    @Test
    public void noUrlClosesThePage() {
        ActivityController<HtmlActivity> controller = Robolectric.buildActivity(HtmlActivity.class,
                new Intent(DBCinemaApplication.instance, HtmlActivity.class)).create();
        assertTrue(controller.get().isFinishing());
    }
}
