/*
 * Shows the about items in a vertical list, reusing the social media adapter with the activity as
 * its click listener, and hands each tap to BaseActivity.openItemLink. Both the toolbar's home
 * arrow and the back key end in onBackPressed, so each exit leaves with the same slide-out.
 */
package com.dorvidex.ahf.ui.about_ahf;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.social.SocialMediaAdapter;

import app.base.BaseActivity;
import app.base.MenuItemFactory;
import app.model.CountedItem;

/**
 * Lists the about items with their icons; a tapped item opens its link.
 */
public class AboutAHFActivity extends BaseActivity implements SocialMediaAdapter.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_ahf);
        setupToolbar(getString(R.string.dashboard_about));

        RecyclerView aboutList = findViewById(R.id.about_list);
        aboutList.setLayoutManager(new LinearLayoutManager(this));
        aboutList.setAdapter(new SocialMediaAdapter(this, MenuItemFactory.getAboutItems(this), this));
    }

    @Override
    public void onItemClick(CountedItem item) {
        openItemLink(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routing home through onBackPressed keeps both exits on one path; the result still
            // comes from the superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reached from both the back key and the home arrow, so every exit runs
        // finishWithSlideOut.
        finishWithSlideOut();
    }
}
