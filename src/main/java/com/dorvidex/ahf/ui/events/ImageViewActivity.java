package com.dorvidex.ahf.ui.events;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.base.BaseActivity;

import b.g_2;

import b0.j_2;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.util.ui.component.ZoomImageView;

import h.b_2;

import z.d_2;

public class ImageViewActivity extends BaseActivity {

    private String imagePath;

    private void initViews() {
        ZoomImageView imageView = findViewById(R.id.full_image_view);
        ProgressBar progressBar = findViewById(R.id.progress_bar);

        if (imagePath != null)
            loadImage(imageView, progressBar, imagePath);
        else
            progressBar.setVisibility(View.GONE);
    }

    private void loadImage(ImageView imageView, ProgressBar progressBar, String url) {
        g_2.u(this)
                .s(url)
                .F()
                .y(R.drawable.event_placeholder)
                .h(b_2.SOURCE)
                .A(new d_2<String, Bitmap>() {
                    @Override
                    public boolean b(Exception e, String model, j_2<Bitmap> target, boolean isFirstResource) {

                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                        }

                        return false;
                    }

                    @Override
                    public boolean a(Bitmap resource, String model, j_2<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                        }

                        return false;
                    }
                })
                .k(imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        setupToolbar(getString(R.string.event_detail));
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
        super.onBackPressed();

        rateApp();
    }
}
