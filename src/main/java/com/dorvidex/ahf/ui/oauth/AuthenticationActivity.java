/*
 * Runs a single sign-on login inside a WebView and turns the result into a logged-in session.
 * onCreate fetches the shared UserPrefs and then starts the flow, which clears the app session and
 * hands the WebView to SsoWebViewClient. That client calls back into this activity for the loading
 * state, the Base64 SAML response and the final success. The SAML callback stores the user name
 * and id parsed from the response. The success callback marks the session as an SSO login and
 * replaces the task with HomeActivity.
 */
package com.dorvidex.ahf.ui.oauth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.home.HomeActivity;

import util.AppServiceLocator;
import ui.attrs.AuthManager;
import app.base.BaseActivity;
import app.model.UserPrefs;
import app.ui.ActivityTransitions;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AuthenticationActivity extends BaseActivity implements SsoWebViewClient.AuthCallback {
    private WebView webView;
    /**
     * Shared preferences object from AppServiceLocator. onCreate sets it before initWebView, and
     * both auth callbacks write to it, so it must be non-null before any page loads.
     */
    private UserPrefs session;

    private void initWebView() {
        // clearSession runs before the login page loads, so state from a previous user is gone
        // before the new login begins.
        AppServiceLocator.getInstance().clearSession();

        // load the login page in web view
        SsoWebViewClient.loadLoginPage(webView, this);
    }

    /**
     * Call back after page is loaded successfully. called by WebViewClient
     */
    @Override
    public void onAuthSuccess() {
        session.setGuest(false);
        session.setLoggedIn(true);
        session.setSsoUser(true);

        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK drops this activity and everything below it, so Back from the
        // home screen cannot return to the login page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Forwards the eventId extra this activity was started with; if it was absent,
        // getStringExtra gives null and HomeActivity receives a null extra.
        intent.putExtra("eventId", getIntent().getStringExtra("eventId"));
        startActivity(intent, ActivityTransitions.slideInOptions(this));
        finish();
    }

    /**
     * called by WebViewClient after url is loaded
     *
     * @param samlResult saml encoded string
     */
    @Override
    public void onSamlReceived(String samlResult) {
        parseSamlResponse(samlResult);
    }

    private void parseSamlResponse(String samlResult) {
        //Parse xml saml response here
        String name = "";
        String identifier = "";

        AuthManager.reset(this);

        // The value read from the page is Base64 of the SAML XML, so it is decoded to bytes and
        // then read as UTF-8; if the charset lookup fails, samlXml stays empty.
        byte[] samlBytes = Base64.decode(samlResult, Base64.DEFAULT);
        String samlXml = "";
        try {
            samlXml = new String(samlBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // Namespace awareness makes getName return the local name, so a prefixed element such
            // as saml:NameID still matches "NameID" below.
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();

            xpp.setInput(new StringReader(samlXml));
            String tag = "";
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    tag = xpp.getName();
                } else if (eventType == XmlPullParser.END_TAG) {
                    // Clearing tag on every end tag keeps whitespace between elements from being
                    // taken as NameID or AttributeValue text.
                    tag = "";
                } else if (eventType == XmlPullParser.TEXT) {
                    // Trace: for <NameID>u1</NameID> followed by
                    // <AttributeValue>A</AttributeValue><AttributeValue>B</AttributeValue>,
                    // identifier becomes "u1" and name becomes "A". Only the first non-empty
                    // AttributeValue is kept, while a later NameID would overwrite identifier.
                    if (tag.equalsIgnoreCase("NameID")) {
                        identifier = xpp.getText();
                    } else if (TextUtils.isEmpty(name) && tag.equalsIgnoreCase("AttributeValue")) {
                        name = xpp.getText();
                    }
                }
                eventType = xpp.next();
            }
            // The session is written only after the whole document has parsed; a parse or IO
            // exception jumps past these calls and leaves the stored name and id unchanged.
            session.setUserName(name);
            session.setUserId(identifier);

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_oauth);

        webView = findViewById(R.id.webView);
        session = AppServiceLocator.getInstance().getUserPrefs();
        initWebView();
    }

    @Override
    public void showLoading(boolean visible) {
        if (visible) {
            showProgress(R.string.message_pls_wait);
        } else {
            hideProgress();

        }
    }
}
