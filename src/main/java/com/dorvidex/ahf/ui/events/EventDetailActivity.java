/*
 * Shows one event's details, taking the event either as a serialized "event" extra or by fetching
 * it over Volley from an "eventId" extra. Both paths end in populateViews, which fills the text
 * views, the HTML description WebView and the header image loaded by Glide; until then
 * detailLayout stays invisible from initViews. The fetchedById flag, set on the id path, decides
 * in onBackPressed whether to open the events list or just slide out. Tapping the image opens
 * ImageViewActivity with the image path.
 */
package com.dorvidex.ahf.ui.events;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.base.BaseActivity;

import app.model.Event;

import app.ui.ActivityTransitions;

import app.ui.UiHelper;

import util.DateUtils;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.Target;

import com.ahf.myahfapp.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.VolleyRequestHandler;
import com.dorvidex.ahf.network.request.EventItemRequest;
import com.dorvidex.ahf.network.response.EventItemResponse;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestListener;

/**
 * Activity to show event details
 */
public class EventDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView locationView;
    private TextView timeView;
    private TextView dateView;
    private TextView organizerNameView;
    private TextView contactNumberView;
    private TextView contactMailView;

    private WebView descriptionView;

    private ImageView detailImageView;

    /**
     * Null until it arrives with the intent or from the fetch response; populateViews returns
     * early while it is null.
     */
    private Event event;

    private View detailLayout;
    /**
     * True only when the event was loaded by id; onBackPressed then starts the events list instead
     * of only sliding out.
     */
    private boolean fetchedById;

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        setupToolbar(getString(R.string.event_detail));

        // Views must be looked up before either branch below, because the intent path calls
        // populateViews right away.
        initViews();

        String eventId = getIntent().getExtras().getString("eventId");


        if (eventId != null && !TextUtils.isEmpty(eventId)) {
            // Only the event id was passed, so the event is fetched
            fetchEvent(eventId);
            // The progress indicator is shown in the same onCreate call that queues the request,
            // so it is up before any response callback can hide it.
            showProgress(R.string.progress_fetching);
            fetchedById = true;
        } else {
            // The whole event was passed with the intent
            event = (Event) getIntent().getSerializableExtra("event");
            populateViews();
        }
    }

    /**
     * Fetch event if it doesn't come with the intent
     */
    private void fetchEvent(String eventId) {

        // The id becomes the last path segment of the event endpoint.
        String eventUrl = String.format("http://203.0.113.10:60/api/event/%s", eventId);

        // On error the progress is hidden and a toast shown while detailLayout stays invisible; on
        // success the response event is stored and rendered.
        EventItemRequest eventItemRequest = new EventItemRequest(eventUrl, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                showToast(getString(R.string.failure_success_title));
            }
        }, new EventItemRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(EventItemResponse response) {
                hideProgress();
                event = response.getEvent();
                populateViews();
            }
        });

        VolleyRequestHandler.getInstance().addRequest(eventItemRequest);
    }

    /**
     * Wraps the description fragment in a body with justified text, so "<p>Hi</p>" becomes
     * "<html><body  style="text-align:justify;"><p>Hi</p></body></html>".
     */
    private String wrapHtml(String htmlString) {
        String text = "<html><body  style=\"text-align:justify;\">" + htmlString;
        text += "</body></html>";
        return text;
    }

    private void initViews() {


        detailLayout = findViewById(R.id.event_detail_layout);
        titleView = findViewById(R.id.event_title);
        locationView = findViewById(R.id.event_location);
        timeView = findViewById(R.id.event_time);
        dateView = findViewById(R.id.event_date);
        organizerNameView = findViewById(R.id.organizer_name);
        contactNumberView = findViewById(R.id.contact_number);
        contactMailView = findViewById(R.id.contact_mail);
        descriptionView = findViewById(R.id.description);
        detailImageView = findViewById(R.id.event_detail_image);
        progressBar = findViewById(R.id.progress_bar);

        TextView organizerLabelView = findViewById(R.id.organizer_label);
        TextView descriptionLabelView = findViewById(R.id.description_label);

        Typeface helveticaMediumTypeface = UiHelper.getHelveticaMediumTypeface(this);
        titleView.setTypeface(helveticaMediumTypeface);
        organizerLabelView.setTypeface(helveticaMediumTypeface);
        descriptionLabelView.setTypeface(helveticaMediumTypeface);

        Typeface helveticaLightTypeface = UiHelper.getHelveticaLightTypeface(this);
        locationView.setTypeface(helveticaLightTypeface);
        timeView.setTypeface(helveticaLightTypeface);
        dateView.setTypeface(helveticaLightTypeface);
        organizerNameView.setTypeface(helveticaLightTypeface);
        contactNumberView.setTypeface(helveticaLightTypeface);
        contactMailView.setTypeface(helveticaLightTypeface);

        // INVISIBLE keeps the layout's space but hides empty fields while an event is being
        // fetched.
        detailLayout.setVisibility(View.INVISIBLE);

        // Sets the WebView's default font size to 13, applied to the description HTML.
        descriptionView.getSettings().setDefaultFontSize(13);
    }


    /**
     * Loads the URL as a bitmap with a placeholder while it loads, caching the original download
     * on disk; on failure or success the progress bar is hidden and the image view shown.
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

                        // Returning false leaves Glide to update the target itself.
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

    /**
     * Populate views with data
     */
    private void populateViews() {


        if (event == null)
            return;

        // Revealed only after the null check, so the layout appears once an event exists.
        detailLayout.setVisibility(View.VISIBLE);
        titleView.setText(event.getTitle());
        locationView.setText(event.getLocation() + ", " + event.getLocationAddress());
        organizerNameView.setText(event.getOrganiser());
        contactMailView.setText(event.getOrganiserEmail());
        contactNumberView.setText(event.getOrganiserPhone());

        // Loaded as it is: loadData would read a percent or hash sign as URL encoding.
        descriptionView.loadDataWithBaseURL(null, wrapHtml(event.getDescription()), "text/html", "UTF-8", null);

        // Shows a single "dd MMM yyyy" date when start and end fall on the same day, otherwise the
        // formatted start and end dates joined by " - ".
        dateView.setText(DateUtils.isSameDay(event.getStartDateString(), event.getEndDate()) ?
                DateUtils.formatDateString(event.getStartDateString(), "dd MMM yyyy") :    // Single day event
                DateUtils.formatDateString(event.getStartDateString(), "dd MMM yyyy") + " - " +
                        DateUtils.formatDateString(event.getEndDate(), "dd MMM yyyy"));    // Multiple day event

        // All-day events show a fixed label; others join start and end times with " to ".
        timeView.setText(event.isAllDay() ? "All Day Event" : event.getStartTime() + " to " + event.getEndTime());

        // Image
        String imageUrl = event.getImagePath();
        // With no image path nothing is loaded into the image view and only the progress bar is
        // hidden.
        if (event.getImagePath() != null) {
            // Fetch Image
            loadImage(detailImageView, progressBar, imageUrl);
        } else {
            // Hide progress bar
            progressBar.setVisibility(View.GONE);
        }

        // The listener is attached even without an image path; ImageViewActivity then receives a
        // null path and only hides its progress bar.
        detailImageView.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the branch below then chooses the next screen and
        // exit animation.
        super.onBackPressed();

        // Opened by event id: go back to the events list
        if (fetchedById) {
            // A fresh events list is started with a fade before this screen finishes.
            startActivity(new Intent(this, AHFEventsActivity.class), ActivityTransitions.fadeOptions(this));
            finish();
        } else {
            finishWithSlideOut();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow behaves exactly like back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {

        // The id check limits the viewer to the header image even if other views share this
        // listener.
        if (v.getId() == R.id.event_detail_image) {
            Intent intent = new Intent(this, ImageViewActivity.class);
            intent.putExtra("imagePath", event.getImagePath());
            startActivity(intent, ActivityTransitions.slideInOptions(this));
        }
    }
}
