package com.dalsaria.cinema.ui.html;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.util.ViewUtil;
import com.wangjie.rapidrouter.api.annotations.RRParam;
import com.wangjie.rapidrouter.api.annotations.RRUri;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 网页显示
 */
@RRUri(uri = "html://h5", params = {
        @RRParam(name = "url")
})
public class HtmlActivity extends BaseActivity {

    private WebView webView;
    private JSInterface jsInterface;

    public static void start(Context context, String url) {
        System.out.println("HtmlActivity url:" + url);
        // A null or empty URL starts nothing; NEW_TASK lets callers pass a context that is not an
        // Activity.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, HtmlActivity.class);
            intent.putExtra("url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a URL the screen closes at once and webView stays null, which onRetry allows for
        // when onDestroy follows.
        if (getIntent() == null || FormatUtil.isEmpty(getIntent().getStringExtra("url"))) {
            this.finish();
            return;
        }

        // Runs before setContentView, so the provider is in place before the layout inflates the
        // WebView.
        preloadWebViewProvider(); //反射WebView初始化

        setContentView(R.layout.activity_html);
        webView = (WebView) findViewById(R.id.activity_html_webView);
        LinearLayout activityHtmlRootView = (LinearLayout) findViewById(R.id.activity_html_root_view);

        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        webView.setBackgroundResource(R.color.transparent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("enable();", null);
        } else {
            webView.loadUrl("javascript:enable();");
        }
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(false);

        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, HTTP resources may load inside HTTPS pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is turned on only for non-release builds.
            if (!AppContext.isRelease) {
                WebView.setWebContentsDebuggingEnabled(true);
            } else {
                WebView.setWebContentsDebuggingEnabled(false);
            }
        }

        WebSettings setting = webView.getSettings();
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);

        // A wide viewport with overview mode and the smallest initial scale lets the page open
        // zoomed out to the screen width.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(false);
        webView.setInitialScale(1);

        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);
        setting.setBuiltInZoomControls(false);
        setting.setSupportZoom(false);
        setting.setAllowFileAccess(true);

        // Reused if already present; the page reaches it as the global HLSP object, and it drives
        // the Back handling in onKeyDown.
        if (jsInterface == null) {
            jsInterface = new JSInterface(this);
        }
        webView.addJavascriptInterface(jsInterface, "HLSP");
        webView.setWebViewClient(new HtmlWebViewClient());

        webView.loadUrl(getIntent().getStringExtra("url"));
        showMessage2("");
    }

    private class HtmlWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView instead of being handed to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // When a page finishes, the view is made visible, dismissLoading is called and focus
            // goes to the page so keys reach it.
            ViewUtil.setVisible(view);
            dismissLoading();
            webView.requestFocus();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // Runs after each resource load and passes the page's html markup, wrapped in a head
            // tag, to getSource on window.java_obj.
            view.loadUrl("javascript:window.java_obj.getSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels that load instead of going on.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame errors tear the view down; onRetry detaches the view first, so a
            // later error sees no parent and skips a second teardown.
            if (request.isForMainFrame() && webView.getParent() != null) {
                onRetry();
            }
        }
    }

    @Override
    protected void onDestroy() {
        onRetry();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The flag is one-shot: the first Back after the page sets it calls the page's
            // onBackKeyDown and clears it, so the next Back falls through.
            if (jsInterface != null && jsInterface.isIgnoreBackOnce()) { //webview界面截断返回
                webView.loadUrl("javascript:onBackKeyDown()");
                jsInterface.setIgnoreBackOnce(false);
                return true;
            }
            // Otherwise Back walks the history, and the default handling only runs once no history
            // is left.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onRetry() {
        if (webView != null) {
            // Detached before destruction, which is also what the error handler checks.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            webView.clearHistory();
            webView.getSettings().setJavaScriptEnabled(false);
            if (webView.getChildCount() > 0) {
                webView.removeAllViews();
            }
            webView.destroy();
        }
    }

    // 通过反射提前创建 WebView 的 provider 实例
    @SuppressLint("PrivateApi")
    public static void preloadWebViewProvider() {
        // Hidden platform classes are reached by reflection, and any Throwable is caught, so this
        // method never throws.
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
            // Nothing to do if a provider already exists.
            if (sProviderInstance != null) {
                return;
            }
            Method getProviderClassMethod;
            // API 23 and up use getProviderClass and API 22 uses getFactoryClass; below 22 the
            // method returns without creating a provider.
            if (sdkInt > 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                return;
            }
            getProviderClassMethod.setAccessible(true);
            Class<?> providerClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor<?> providerConstructor = providerClass.getConstructor(delegateClass);
            if (providerConstructor != null) {
                providerConstructor.setAccessible(true);
                Constructor<?> declaredConstructor = delegateClass.getDeclaredConstructor();
                declaredConstructor.setAccessible(true);
                // Builds the provider around a new WebViewDelegate and stores it in the static
                // field, where the first argument to set is ignored.
                sProviderInstance = providerConstructor.newInstance(declaredConstructor.newInstance());
                field.set("sProviderInstance", sProviderInstance);
            }
        } catch (Throwable e) {
        }
    }
}
