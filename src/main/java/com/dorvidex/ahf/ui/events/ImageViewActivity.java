/*
 * Full-screen viewer for one image path passed as the "imagePath" extra and shown in a
 * ZoomImageView. onCreate reads the extra before initViews, which either loads the image with
 * Glide or, with no path, only hides the progress bar. Back and the toolbar up arrow both finish
 * with a slide-out animation.
 */
package com.dorvidex.ahf.ui.events;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.base.BaseActivity;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.Target;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.util.ui.component.ZoomImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestListener;

public class ImageViewActivity extends BaseActivity {

    /**
     * Set from the intent in onCreate; it can be null, as when the detail screen's event has no
     * image path.
     */
    private String imagePath;

    private void initViews() {
        ZoomImageView imageView = findViewById(R.id.full_image_view);
        ProgressBar progressBar = findViewById(R.id.progress_bar);

        // With a path, the progress bar stays visible until Glide reports success or failure.
        if (imagePath != null)
            loadImage(imageView, progressBar, imagePath);
        else
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Loads as a bitmap with a placeholder and source disk caching, and on either outcome hides
     * the progress bar and shows the image view.
     */
    private void loadImage(ImageView imageView, ProgressBar progressBar, String url) {
        Glide.with(this)
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.event_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {

                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                        }

                        // Returning false leaves Glide to set the error or loaded image on the
                        // view itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                        }

                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        setupToolbar(getString(R.string.event_detail));
        // Must be read before initViews, which decides from this value whether to load anything.
        imagePath = getIntent().getStringExtra("imagePath");
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and finishWithSlideOut then gives the slide exit.
        super.onBackPressed();

        finishWithSlideOut();
    }
}
