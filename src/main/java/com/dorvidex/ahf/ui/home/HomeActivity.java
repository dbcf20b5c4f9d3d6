/*
 * Hosts the main screen: a navigation drawer whose items depend on whether the session is guest,
 * registered or employee, and a container that shows the home fragment at startup. Drawer clicks
 * go to the presenter, and the HomeView methods below are the screen actions it can ask for:
 * authentication, event detail, settings, web links and the switch to guest. onCreate also passes
 * notification extras to the presenter, stores and registers the push token, starts a location
 * sync and opens the terms when they have not been accepted.
 */
package com.dorvidex.ahf.ui.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dorvidex.ahf.network.SyncManager;
import com.dorvidex.ahf.ui.events.EventDetailActivity;
import com.dorvidex.ahf.ui.oauth.AuthenticationActivity;
import com.dorvidex.ahf.ui.settings.SettingsActivity;

import ui.attrs.AuthManager;

import app.base.BaseActivity;

import dashboard.HomeFragment;

import home.HomePresenter;
import home.HomeView;

import app.model.AudienceType;
import app.model.IconItem;
import app.model.UserPrefs;

import navigation.NavigationAdapter;
import navigation.NavigationItems;

import app.ui.ActivityTransitions;
import app.ui.UiHelper;

import util.AppServiceLocator;

public class HomeActivity extends BaseActivity implements HomeView, NavigationAdapter.OnItemClickListener
{
	/**
	 * Launched when the drawer settles closed and then reset, so a screen change can wait until
	 * the drawer has closed.
	 */
	private Intent pendingIntent = null;
	private HomePresenter                         presenter;
	private DrawerLayout                            drawerLayout;
	private RecyclerView                            navigationList;
	private NavigationAdapter navigationAdapter;
	private TextView userNameView;
	/**
	 * Shared preferences from the service locator, read for the guest and registered state, user
	 * name, role and push token.
	 */
	private UserPrefs session;
	private ActionBarDrawerToggle drawerToggle;
	private Toolbar toolbar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		session = AppServiceLocator.getInstance().getUserPrefs();
		toolbar =  findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Runs after setSupportActionBar because the drawer toggle is built with the toolbar
		// field, which must be assigned first. It also needs session, which is assigned above.
		setupDrawer();
		// Create presenter
		presenter = new HomePresenter(this);
		// Show default fragment
		showFragment(new HomeFragment(), getString(R.string.tag_home), false);
		// The presenter gets the eventId extra when either a title or an eventId is present. For a
		// notification with only a title, getString returns null for the id.
		if (getIntent().getExtras() != null) {
			//notification without event id
			//notification with event id
			if (getIntent().getExtras().containsKey("title") || getIntent().getExtras().containsKey("eventId")) {
				presenter.handleNotificationEvent(getIntent().getExtras().getString("eventId"));
			}
		}
		// Stores the current token and then registers the stored value with true.
		// openAuthentication and onSwitchToGuest call the same method with false.
		String token = FirebaseInstanceId.getInstance().getToken();
		session.setFcmToken(token);
		registerNotification(session.getFcmToken(), true);
		(new SyncManager()).syncLocationsData();

		if (!AuthManager.getInstance(this).isTermsAccepted()) {
			openTerms();
		}
	}

	@Override
	public void openAuthentication() {
		// Registers the token with false before opening authentication, the opposite of the true
		// call in onCreate.
		registerNotification(session.getFcmToken(), false);
		startActivity(new Intent(this, AuthenticationActivity.class), ActivityTransitions.slideInOptions(this));
	}

	@Override
	public void openEventDetail(String id) {

		Intent intent = new Intent(this, EventDetailActivity.class);
		intent.putExtra("eventId", id);
		startActivity(intent, ActivityTransitions.slideInOptions(this));

	}

	@Override
	public void openSettings() {
		openActivity(SettingsActivity.class, ActivityTransitions.slideInOptions(this));
	}
	
	@Override
	public void onNavigationItemClicked(IconItem item) {
		presenter.onNavigationItemSelected(item);
	}
	
	@Override
	public void closeDrawer() {
		drawerLayout.closeDrawer(Gravity.START);
	}

	@Override
	public void reloadHomeWithEvent(String eventId) {
		// Starts this activity again as a fresh task carrying the event id, so onCreate runs again
		// and sends the id through handleNotificationEvent.
		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra("eventId", eventId);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent, ActivityTransitions.slideInOptions(this));
	}
	
	@Override
	public void openWebLink(IconItem item) {
		openWebView(item.getName(), item.getValue());
	}
	

	@Override
	public void onSwitchToGuest() {
		registerNotification(session.getFcmToken(), false);
		// The flag is written before the restart, since the new instance rebuilds the drawer and
		// header from these preferences.
		AppServiceLocator.getInstance().getUserPrefs().setGuest(true);
		
		Intent intent = new Intent(this, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent, ActivityTransitions.slideInOptions(this));
		finish();
	}
	
	// ///////////////////////////////////////////////////////////////////////////
	// private helpers
	// ///////////////////////////////////////////////////////////////////////////
	private void setupDrawer() {
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		navigationList = findViewById(R.id.navigation_drawer_contentview);
		navigationList.setLayoutManager(new LinearLayoutManager(this));
		navigationList.setHasFixedSize(true);
		drawerToggle  = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.abc_action_bar_home_description, R.string.abc_action_bar_home_description) {
			
			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				// Launches the waiting intent only once the drawer has fully closed, then clears
				// it so a later close does not launch it again.
				if (pendingIntent != null) {
					startActivity(pendingIntent);
					overridePendingTransition(R.anim.slide_in_from_right, android.R.anim.fade_out);
					pendingIntent = null;
				}
			}
			
			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}
		};
		
		// syncState makes the toolbar's drawer icon match whether the drawer is currently open.
		drawerLayout.setDrawerListener(drawerToggle);
		drawerToggle.syncState();
		
		boolean guestLogin = session.isGuestLogin();
		boolean registerUser = session.isRegisteredUser();
		// Guest takes priority over registered, and a session that is neither counts as EMPLOYEE.
		// For example, guest true and registered true gives GUEST, while both false gives
		// EMPLOYEE.
		AudienceType audienceType = guestLogin ? AudienceType.GUEST :
			registerUser ? AudienceType.REGISTER : AudienceType.EMPLOYEE;
		
		// The adapter reports item clicks back through this activity's onNavigationItemClicked,
		// which forwards them to the presenter.
		navigationAdapter = new NavigationAdapter(getLayoutInflater(),
		NavigationItems.create(this, audienceType, session.getUserRole()),
				this);
		navigationList.setAdapter(navigationAdapter);

		setupUserInfo();
	}
	
	private void setupUserInfo() {
		TextView description = (TextView) findViewById(R.id.description);
		userNameView = (TextView) findViewById(R.id.user_name);
		Typeface helveticaBold = UiHelper.getHelveticaBoldTypeface(this);
		userNameView.setTypeface(helveticaBold);
		// Guest sessions show a fixed label in place of the stored user name.
		userNameView.setText(session.isGuestLogin() ? "Guest" : session.getUserName());

		Typeface helveticaLight = UiHelper.getHelveticaLightTypeface(this);
		description.setTypeface(helveticaLight);
	}
	
	/**
	 * Shows the center fragment unless a fragment with the same tag is already shown.
	 * The replacement is animated when requested by the caller.
	 */
	private void showFragment(Fragment frag, String title, boolean animate) {
		// The title is set even when the fragment is not replaced.
		getSupportActionBar().setTitle(title);
		Fragment existingFrag = getSupportFragmentManager().findFragmentById(R.id.container);
		// The existing fragment's tag is compared with the title, ignoring case. onCreate passes
		// the home tag string as the title, so calling again with "Home" while "home" is shown
		// only updates the title.
		if (existingFrag == null || !existingFrag.getTag().equalsIgnoreCase(title)) {
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			// animate only selects the animation here. The transaction is never added to the
			// back stack.
			if (animate) {
				trans.setCustomAnimations(android.R.anim.fade_in, R.anim.slide_out_through_right);
			}
			
			trans.replace(R.id.container, frag, title).commit();
		}
	}
	
}
