/*
 * Shows a vertical list of social-media channels and, when one is tapped, asks SocialPresenter to
 * open that channel. The tapped item's name is compared with the localized channel names to pick
 * the presenter method. The presenter hands back the Intent it builds through openIntent, and the
 * activity starts it. The adapter receives this activity both as its context and as its click
 * listener. Back and the toolbar home button both leave with a slide-out finish.
 */
package com.dorvidex.ahf.ui.social;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;

import social.SocialPresenter;
import social.SocialView;
import app.model.CountedItem;
import app.base.BaseActivity;
import app.base.MenuItemFactory;

public class AHFSocialActivity extends BaseActivity
        implements SocialMediaAdapter.OnItemClickListener, SocialView {


    private SocialPresenter socialPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ahf_social);

        setupRecyclerView();
        setupToolbar( getString(R.string.dashboard_our_channel));
        // The presenter is created after the adapter is attached. Taps can only arrive once the
        // list is on screen, after onCreate returns, so socialPresenter is set by then.
        socialPresenter = new SocialPresenter(this);
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ahf__social_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SocialMediaAdapter(this, MenuItemFactory.getSocialMediaItems(this), this));
    }

    @Override
    public void onItemClick(CountedItem countedItem) {
        // Matching is by display name against string resources, so item names from MenuItemFactory
        // must equal these strings exactly. A name that matches none of them does nothing. Only
        // the Facebook call also receives this activity.
        if (countedItem.getName().equals(getString(R.string.social_youtube))) {
            socialPresenter.openYoutube(countedItem.getName());
        } else if (countedItem.getName().equals(getString(R.string.social_facebook))) {
            socialPresenter.openFacebook(countedItem.getName(), this);
        } else if (countedItem.getName().equals(getString(R.string.social_linkedin))) {
            socialPresenter.openLinkedin(countedItem.getName());
        } else if (countedItem.getName().equals(getString(R.string.social_instagram))) {
            socialPresenter.openInstagram(countedItem.getName());
        } else if (countedItem.getName().equals(getString(R.string.social_twitter))) {
            socialPresenter.openTwitter(countedItem.getName());
        } else if (countedItem.getName().equals(getString(R.string.social_vimeo))) {
            socialPresenter.openVimeo(countedItem.getName());
        } else if (countedItem.getName().equals(getString(R.string.social_flickr))) {
            socialPresenter.openFlickr(countedItem.getName());
        }
    }

    @Override
    public void openIntent(Intent intent) {
        // SocialView callback through which the presenter passes the intent it built for a
        // channel.
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button takes the same path as Back, finishWithSlideOut included, and then still
        // falls through to the default handling.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default Back handling so the slide-out transition is applied to the
        // finish.
        finishWithSlideOut();
    }
}
