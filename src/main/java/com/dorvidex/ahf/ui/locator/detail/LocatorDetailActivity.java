/*
 * Shows one service location passed as a serialized extra: name, address, contact details, weekly
 * and special hours, distance and open state, with today's row coloured. bindViews must run before
 * bindLocation, because binding writes into the views that bindViews looks up. The call and
 * directions buttons share one click handler. Directions opens an app picker, and onActivityResult
 * receives the chosen component: a maps choice gets a directions URL, and any other choice is
 * started with the returned intent.
 */
package com.dorvidex.ahf.ui.locator.detail;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ahf.myahfapp.R;

import java.util.Calendar;

import app.base.BaseActivity;

import app.model.ServiceLocation;

import app.ui.UiHelper;

import util.DateUtils;

public class LocatorDetailActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Set once in onCreate and read again by the click and result handlers for the phone,
	 * coordinates and directions.
	 */
	private ServiceLocation location;
	private TextView address;
	private TextView distance;
	private TextView directionsButton;
	private TextView callButton;
	private TextView name;
	private TextView openStatus;
	private TextView phone;
	private TextView website;
	private TextView sundayStatus;
	private TextView mondayStatus;
	private TextView tuesdayStatus;
	private TextView wednesdayStatus;
	private TextView thursdayStatus;
	private TextView fridayStatus;
	private TextView saturdayStatus;
	private TextView specialStatus;
	private TextView sundayDay;
	private TextView mondayDay;
	private TextView tuesdayDay;
	private TextView wednesdayDay;
	private TextView thursdayDay;
	private TextView fridayDay;
	private TextView saturdayDay;
	private TextView specialDayOfWeek;
	private LinearLayout timingContainer;
	private View specialDayLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_locator_detail);
		setupToolbar(getString(R.string.nav_locator));
		bindViews();
		// bindLocation dereferences this with no null check, so callers must always pass a
		// ServiceLocation under the "location" extra.
		location = (ServiceLocation)getIntent().getSerializableExtra("location");
		bindLocation(location);
	}

	private void bindViews() {
		TextView tvAddressLabel = (TextView) findViewById(R.id.address_label);
		TextView tvTimingLabel = (TextView) findViewById(R.id.timings_label);
		TextView tvDistanceLabel = (TextView) findViewById(R.id.distance_label);
		TextView tvEmailLabel = (TextView) findViewById(R.id.email_label);
		TextView tvBusinessCategoriesLabel = (TextView) findViewById(R.id.business_categories_label);
		TextView tvPaymentMethodsLabel = (TextView) findViewById(R.id.payment_methods_label);
		TextView tvWebsiteLabel = (TextView) findViewById(R.id.website_label);
		sundayDay = (TextView) findViewById(R.id.sunday_dayOfWeek);
		mondayDay = (TextView) findViewById(R.id.monday_dayOfWeek);
		tuesdayDay = (TextView) findViewById(R.id.tuesday_dayOfWeek);
		wednesdayDay = (TextView) findViewById(R.id.wednesday_dayOfWeek);
		thursdayDay = (TextView) findViewById(R.id.thursday_dayOfWeek);
		fridayDay = (TextView) findViewById(R.id.friday_dayOfWeek);
		saturdayDay = (TextView) findViewById(R.id.saturday_dayOfWeek);
		specialDayOfWeek = (TextView) findViewById(R.id.special_dayOfWeek);
		sundayStatus = (TextView) findViewById(R.id.sunday_opening_status);
		mondayStatus = (TextView) findViewById(R.id.monday_opening_status);
		tuesdayStatus = (TextView) findViewById(R.id.tuesday_opening_status);
		wednesdayStatus = (TextView) findViewById(R.id.wednesday_opening_status);
		thursdayStatus = (TextView) findViewById(R.id.thursday_opening_status);
		fridayStatus = (TextView) findViewById(R.id.friday_opening_status);
		saturdayStatus = (TextView) findViewById(R.id.saturday_opening_status);
		specialStatus = (TextView) findViewById(R.id.special_opening_status);
		// bindLocation shows or hides this special-day row based on the special timing text.
		specialDayLayout = findViewById(R.id.special_day_layout);
		address = (TextView) findViewById(R.id.address);
		timingContainer = (LinearLayout) findViewById(R.id.timing_container);
		distance = (TextView) findViewById(R.id.distance);
		TextView email = (TextView) findViewById(R.id.email);
		TextView businessCategories = (TextView) findViewById(R.id.business_categories);
		TextView paymentMethods = (TextView) findViewById(R.id.payment_methods);
		directionsButton = (TextView) findViewById(R.id.get_direction);
		// The view_details view serves as the call button, and onClick matches on that id.
		callButton = (TextView) findViewById(R.id.view_details);

		name = (TextView) findViewById(R.id.name);
		openStatus = (TextView) findViewById(R.id.is_opened);
		phone = (TextView)findViewById(R.id.phone);
		website = (TextView) findViewById(R.id.website);

		callButton.setOnClickListener(this);
		directionsButton.setOnClickListener(this);

		// Section labels get the bold face, and day names, hours, values and buttons get the
		// medium face.
		Typeface helveticaBold = UiHelper.getHelveticaBoldTypeface(this);
		Typeface helveticaMedium = UiHelper.getHelveticaMediumTypeface(this);

		tvAddressLabel.setTypeface(helveticaBold);
		tvTimingLabel.setTypeface(helveticaBold);
		tvDistanceLabel.setTypeface(helveticaBold);
		tvEmailLabel.setTypeface(helveticaBold);
		tvBusinessCategoriesLabel.setTypeface(helveticaBold);
		tvPaymentMethodsLabel.setTypeface(helveticaBold);
		tvWebsiteLabel.setTypeface(helveticaBold);
		sundayDay.setTypeface(helveticaMedium);
		mondayDay.setTypeface(helveticaMedium);
		tuesdayDay.setTypeface(helveticaMedium);
		wednesdayDay.setTypeface(helveticaMedium);
		thursdayDay.setTypeface(helveticaMedium);
		fridayDay.setTypeface(helveticaMedium);
		saturdayDay.setTypeface(helveticaMedium);
		specialDayOfWeek.setTypeface(helveticaMedium);
		sundayStatus.setTypeface(helveticaMedium);
		mondayStatus.setTypeface(helveticaMedium);
		tuesdayStatus.setTypeface(helveticaMedium);
		wednesdayStatus.setTypeface(helveticaMedium);
		thursdayStatus.setTypeface(helveticaMedium);
		fridayStatus.setTypeface(helveticaMedium);
		saturdayStatus.setTypeface(helveticaMedium);
		specialStatus.setTypeface(helveticaMedium);
		address.setTypeface(helveticaMedium);
		name.setTypeface(helveticaMedium);
		distance.setTypeface(helveticaMedium);
		phone.setTypeface(helveticaMedium);
		openStatus.setTypeface(helveticaMedium);
		email.setTypeface(helveticaMedium);
		businessCategories.setTypeface(helveticaMedium);
		paymentMethods.setTypeface(helveticaMedium);
		directionsButton.setTypeface(helveticaMedium);
		callButton.setTypeface(helveticaMedium);
		website.setTypeface(helveticaMedium);
	}
	
	private void bindLocation(ServiceLocation location) {
		name.setText(location.getName());
		address.setText(location.getAddress());
		phone.setText(location.getPhone());
		website.setText(location.getWebsite());
		sundayStatus.setText(location.getSundayTiming());
		mondayStatus.setText(location.getMondayTiming());
		tuesdayStatus.setText(location.getTuesdayTiming());
		wednesdayStatus.setText(location.getWednesdayTiming());
		thursdayStatus.setText(location.getThursdayTiming());
		fridayStatus.setText(location.getFridayTiming());
		saturdayStatus.setText(location.getSaturdayTiming());
		specialStatus.setText(location.getSpecialTiming());
		// The special row appears only for a non-null, non-empty value other than exactly
		// "Closed". A value such as "closed" in lower case would still show it.
		if (location.getSpecialTiming() != null && !location.getSpecialTiming().equals("Closed") && !TextUtils.isEmpty(location.getSpecialTiming())) {
			specialDayLayout.setVisibility(View.VISIBLE);
		} else {
			specialDayLayout.setVisibility(View.GONE);
		}
		// For example, a distance of 2.5 shows "2.5 mi away" and a null distance shows "NA". The
		// value is joined as it is, with no rounding.
		distance.setText(location.getDistance() != null ? location.getDistance() + " mi away" : "NA");
		// The open or closed icon is placed at the start of the status text, next to the matching
		// string.
		if (location.isOpen()) {
			openStatus.setText(getString(R.string.currently_open));
			openStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_locator_status_open, 0, 0, 0);
		}else {
			openStatus.setText(getString(R.string.currently_closed));
			openStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_locator_status_closed, 0, 0, 0);
		}
		highlightToday();
	}

	private void highlightToday() {
		// Read the current day as a short weekday name
		String currentDay = DateUtils.formatDate(Calendar.getInstance().getTime(), "EEE");
		switch (currentDay) {
			case "Mon":
				highlightDayLabel(mondayDay);
				highlightDayLabel(mondayStatus);
				break;
			case "Tue":
				highlightDayLabel(tuesdayDay);
				highlightDayLabel(tuesdayStatus);
				break;
			case "Wed":
				highlightDayLabel(wednesdayDay);
				highlightDayLabel(wednesdayStatus);
				break;
			case "Thu":
				highlightDayLabel(thursdayDay);
				highlightDayLabel(thursdayStatus);
				break;
			case "Fri":
				highlightDayLabel(fridayDay);
				highlightDayLabel(fridayStatus);
				break;
			case "Sat":
				highlightDayLabel(saturdayDay);
				highlightDayLabel(saturdayStatus);
				break;
			case "Sun":
				highlightDayLabel(sundayDay);
				highlightDayLabel(sundayStatus);
				break;
		}
	}
	
	private void highlightDayLabel(TextView dayLabel) {
		// Only the text colour changes, and the day name and its hours get the same colour.
		dayLabel.setTextColor(ContextCompat.getColor(this, R.color.locator_today_timing));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home : {
				onBackPressed();
				break;
			}
		}
		// The superclass still runs for every item, including after home is handled.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finishWithSlideOut runs after the superclass has started finishing this activity.
		finishWithSlideOut();
	}
	
	
	
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.view_details) {
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + location.getPhone()));
			startActivity(intent);
		}else if (view.getId() == R.id.get_direction) {
			//Open map app to show details
			Uri uri = Uri.parse(String.format("geo:0,0?q=%s,%s", location.getLatitude(), location.getLongitude()));
			openInExternalApp(uri);
		}
	}

	public void openInExternalApp(Uri uri) {

		// Default intent to open link in device
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(uri);
		// When no installed app can view the URI, nothing is started and the user sees no
		// response.
		if (i.resolveActivity(getPackageManager()) != null) {
			Intent intentChooser = new Intent();
			// ACTION_PICK_ACTIVITY returns the chosen app's intent as a result instead of
			// launching it, so onActivityResult decides what to start.
			intentChooser.setAction(Intent.ACTION_PICK_ACTIVITY);
			intentChooser.putExtra(Intent.EXTRA_TITLE, getString(R.string.intent_open_with));
			intentChooser.putExtra(Intent.EXTRA_INTENT, i);
			// 209 is the request code that onActivityResult checks to recognise this picker.
			startActivityForResult(intentChooser, 209);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Needs a returned intent with a non-empty component, so a cancelled picker with null data
		// starts nothing.
		if (requestCode == 209 && data != null && data.getComponent() != null
				&& !TextUtils.isEmpty(data.getComponent().flattenToShortString())) {
			// Matches the package as a substring of the flattened component name. For that app,
			// the geo URI is replaced by a directions URL that DateUtils builds from the location.
			if (data.getComponent().flattenToShortString().contains("com.google.android.apps.maps")) {
				//Handle the case of Google Maps.
				final String uri = DateUtils.getDirectionsUrl(location);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
			} else {
				// Any other choice starts the returned intent, which carries the geo URI together
				// with the chosen component.
				startActivity(data);
			}
		}
	}
}
