/*
 * Fragments get the same Navigator contract here. Navigation calls start activities from the
 * fragment, using transition options built from the host activity, or they open custom tabs. The
 * employee central and subscribe calls pass the child fragment manager to NavigationHelper. Unlike
 * BaseActivity, events and locator open fixed web pages in a custom tab instead of starting an
 * activity.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.model.NamedItem;
import app.ui.ActivityTransitions;
import app.ui.NavigationHelper;

import com.dorvidex.ahf.ui.about_ahf.AboutAHFActivity;
import com.dorvidex.ahf.ui.base.WebViewActivity;
import com.dorvidex.ahf.ui.social.AHFSocialActivity;

/**
 * Implements Navigator for fragments. Screen-level actions (progress, messages, terms, finishing)
 * go to the hosting activity, which must itself be a Navigator (every screen's BaseActivity is).
 */
public abstract class BaseFragment extends Fragment implements Navigator {

    @Override
    public void openEmployeeCentral() {
        // Uses the child fragment manager, so anything NavigationHelper adds belongs to this
        // fragment rather than to the activity.
        NavigationHelper.openEmployeeCentral(getContext(), getChildFragmentManager());
    }

    protected void openActivity(Class activity, Bundle animation) {
        Intent intent = new Intent(getActivity(), activity);
        // Starting from the fragment keeps the launch tied to it, while the intent's source
        // context is the host activity.
        this.startActivity(intent, animation);
    }

    @Override
    public void openEvents() {
        NavigationHelper.openCustomTab(getActivity(), "https://events.example/");
    }

    @Override
    public void openAbout() {
        openActivity(AboutAHFActivity.class, ActivityTransitions.slideInOptions(getActivity()));
    }

    @Override
    public void openLocator() {
        NavigationHelper.openCustomTab(getActivity(), "https://locator.example/");
    }

    @Override
    public void openWebView(String activityTitle, String url) {
        Intent i = new Intent(getActivity(), WebViewActivity.class);
        i.putExtra("arg_web_link", url);
        i.putExtra("web_activity_title", activityTitle);
        this.startActivity(i, ActivityTransitions.slideInOptions(getActivity()));
    }

    @Override
    public void openSubscribe() {
        NavigationHelper.openSubscribe(getContext(), getChildFragmentManager());
    }

    @Override
    public void openItemLink(NamedItem item) {
        // The item's value serves as the address, the same as in BaseActivity.
        NavigationHelper.openCustomTab(getActivity(), item.getValue());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A retained fragment keeps the same instance when its activity is recreated, such as on
        // rotation. It is set before super.onCreate.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void openSocial() {
        openActivity(AHFSocialActivity.class, ActivityTransitions.slideInOptions(getActivity()));
    }

    /**
     * Works only while the fragment is attached. getActivity returns null when it is detached, and
     * a host that does not implement Navigator fails the cast.
     */
    private Navigator host() {
        return (Navigator) getActivity();
    }

    @Override
    public void finishWithSlideOut() {
        host().finishWithSlideOut();
    }

    @Override
    public void showNoInternet() {
        host().showNoInternet();
    }

    @Override
    public void showToast(String message) {
        host().showToast(message);
    }

    @Override
    public void hideProgress() {
        host().hideProgress();
    }

    @Override
    public void openTerms() {
        host().openTerms();
    }

    @Override
    public Context getHostContext() {
        // Returns null when the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public boolean isOnline() {
        return host().isOnline();
    }

    @Override
    public void showProgress(int messageId) {
        host().showProgress(messageId);
    }
}
