/*
 * The actions a screen can ask of its host: navigation, messages, progress and a network check.
 * Both BaseActivity and BaseFragment implement it, so callers need not know which kind of host
 * they have.
 */
package app.base;

import android.content.Context;

import app.model.NamedItem;

public interface Navigator {

    void finishWithSlideOut();

    void showNoInternet();

    void showToast(String message);

    void openEmployeeCentral();

    void openEvents();

    void hideProgress();

    void openTerms();

    void openLocator();

    void openWebView(String title, String link);

    Context getHostContext();

    void openSubscribe();

    void openAbout();

    boolean isOnline();

    void openItemLink(NamedItem item);

    void showProgress(int messageId);

    void openSocial();
}
