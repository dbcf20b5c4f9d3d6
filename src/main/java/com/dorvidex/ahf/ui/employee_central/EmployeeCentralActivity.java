package com.dorvidex.ahf.ui.employee_central;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.base.BaseApplication;
import com.dorvidex.ahf.ui.employee_directory.EmployeeDirectoryActivity;
import com.dorvidex.ahf.util.ui.component.CircularImageView;

import app.base.BaseActivity;
import app.base.MenuItemFactory;
import app.model.CountedItem;
import app.ui.ActivityTransitions;
import app.ui.UiHelper;

import app.model.UserPrefs;
import app.model.UserProfile;
import util.AppServiceLocator;

public class EmployeeCentralActivity extends BaseActivity
    implements EmployeeCentralAdapter.OnItemClickListener {

  private TextView userName;
  private TextView userMail;

  /**
   * Binds the profile header before the list, so the header views are found and filled before the
   * adapter is attached.
   */
  private void setupRecyclerView() {
    setupProfileHeader();
    RecyclerView employeeCentralList = findViewById(R.id.employee_central_list);
    employeeCentralList.setLayoutManager(new LinearLayoutManager(this));
    employeeCentralList.setAdapter(
        new EmployeeCentralAdapter(this, MenuItemFactory.getEmployeeCentralItems(this), this));
  }

  private void setupProfileHeader() {
    CircularImageView profileImage = findViewById(R.id.profile_image);
    userName = findViewById(R.id.user_name);
    userMail = findViewById(R.id.user_mail);

    Typeface helvaticaLightTypeface = UiHelper.getHelveticaLightTypeface(BaseApplication.getAppContext());
    userMail.setTypeface(helvaticaLightTypeface);
    Typeface helvaticaMediumTypeface = UiHelper.getHelveticaMediumTypeface(this);
    userName.setTypeface(helvaticaMediumTypeface);

    // The name field shows the current user's last name and the mail field shows the phone, both
    // read from the service locator's current user each time the screen is built. An employee
    // signed in by SSO has no stored profile: the session's user name and SAML identifier stand in.
    UserProfile user = AppServiceLocator.getInstance().getCurrentUser();
    UserPrefs session = AppServiceLocator.getInstance().getUserPrefs();
    userName.setText(user != null ? user.getLastName() : session.getUserName());
    userMail.setText(user != null ? user.getPhone() : session.getUserId());
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finishWithSlideOut();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_employee_central);
    setupToolbar(getString(R.string.dashboard_employee_center));
    setupRecyclerView();

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar home button goes through onBackPressed, so it also triggers finishWithSlideOut; the super
    // call still runs afterwards.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onItemClick(CountedItem item) {
    // The directory entry is matched on its label text, so changing that string resource changes
    // which item opens the directory. The directory opens without a connectivity check. Other
    // items need to be online and have a non-empty URL; items without a URL do nothing.
    if (item.getName().equals(getString(R.string.employee_directory))) {
      openActivity(EmployeeDirectoryActivity.class, ActivityTransitions.slideInOptions(this));
    } else if (isOnline()) {
      if (item.getValue() != null && !TextUtils.isEmpty(item.getValue())) {
        openWebView(item.getName(), item.getValue());
      }
    } else {
      showNoInternet();
    }
  }
}
