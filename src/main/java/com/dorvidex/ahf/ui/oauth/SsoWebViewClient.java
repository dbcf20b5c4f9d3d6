/*
 * Drives the SSO web pages and reports their outcome through AuthCallback. loadLoginPage enables
 * JavaScript, attaches a new client bound to the listener and loads the start URL. Every link then
 * stays inside the same WebView, so this client sees each page. Each page start and finish toggles
 * the listener's loading state. A finished ACS page has its SAMLResponse form field read through
 * JavaScript and passed on, and a finished portal page signals success. clearCookies is a separate
 * static helper for wiping WebView cookies.
 */
package com.dorvidex.ahf.ui.oauth;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SsoWebViewClient extends WebViewClient {

    /**
     * Implemented by the hosting activity; all three methods are called from WebView page
     * callbacks.
     */
    public interface AuthCallback {
        void onAuthSuccess();

        void onSamlReceived(String samlEncodedResponse);

        void showLoading(boolean visible);
    }

    private static String ssoUrl =
            "https://sso.connect.pingidentity.com/sso/sp/initsso?saasid=YOUR_SAAS_ID&idpid=YOUR_IDP_ID";
    private final AuthCallback listener;
    /**
     * Receives the JavaScript result of the SAMLResponse lookup and forwards it unchanged to the
     * listener.
     */
    private ValueCallback<String> samlResultCallback = new ValueCallback<String>() {
        @Override
        public void onReceiveValue(String value) {
            listener.onSamlReceived(value);
        }
    };

    /**
     * Private, so instances come only from loadLoginPage, which always supplies the listener.
     */
    private SsoWebViewClient(AuthCallback listener) {
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    public static void clearCookies(Context context) {
        // API 22 and later remove and flush cookies through CookieManager alone; older versions
        // need CookieSyncManager started, cleared and synced for the removal to persist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    public static void loadLoginPage(WebView webView, AuthCallback listener) {
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for evaluateJavascript in onPageFinished to read the SAML form
        // field.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new SsoWebViewClient(listener));
        webView.loadUrl(ssoUrl);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The two URL checks are independent. The portal URL must match exactly, while the ACS
        // check accepts any URL containing that prefix, including one with a query string.
        if ("http://portal.example/Account/saml".equals(url)) {
            listener.onAuthSuccess();
        }
        if (url.contains("https://sso.connect.pingidentity.com/sso/sp/ACS.saml2")) {
            view.evaluateJavascript("document.getElementsByName(\"SAMLResponse\")[0].value",
                    samlResultCallback);
        }
        System.out.println("## Page finished "+url);
        // Runs after every finished page, pairing with showLoading(true) in onPageStarted.
        listener.showLoading(false);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        System.out.println("## Page started "+url);
        listener.showLoading(true);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load, so that page is not displayed.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        System.out.println("## page loading "+url);
        // Loading the URL here and returning true keeps redirects and links in this WebView, where
        // these callbacks keep observing them.
        view.loadUrl(url);
        return true;
    }
}
