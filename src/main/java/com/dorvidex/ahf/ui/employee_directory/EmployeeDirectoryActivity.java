/*
 * Screen that searches the employee directory and lists the results. A presenter, built with this
 * activity as its view, runs each search. The activity reacts through the view callbacks: it shows
 * or hides the loading panel, replaces the adapter's list, or empties it and shows an error
 * message. A search with empty text runs when the screen opens. Later searches come from the
 * keyboard's search key and from the clear button, and tapping a result opens the detail screen
 * with that contact.
 */
package com.dorvidex.ahf.ui.employee_directory;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.ui.contact_detail.EmployeeDetailActivity;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.model.Contact;
import app.ui.ActivityTransitions;

import directory.EmployeeDirectoryPresenter;
import directory.EmployeeDirectoryView;

public class EmployeeDirectoryActivity extends BaseActivity
    implements EmployeeDirectoryView, EmployeeDirectoryAdapter.OnEmployeeClickListener {

  /**
   * Created in onCreate before setupViews, because the search and clear listeners call it.
   */
  private EmployeeDirectoryPresenter presenter;

  private EmployeeDirectoryAdapter adapter;
  private EditText searchInput;
  private LinearLayout loadingLayout;

  private void setupViews() {
    searchInput = findViewById(R.id.search);
    loadingLayout = findViewById(R.id.loading_layout);

    RecyclerView employeeList = findViewById(R.id.employee_directory_list);
    employeeList.setLayoutManager(new LinearLayoutManager(this));
    employeeList.setAdapter(adapter = new EmployeeDirectoryAdapter(this, this));
    searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the keyboard's search action starts a query. For any other action the listener
        // returns false, so the editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          presenter.search(searchInput.getText().toString().trim());
          hideKeyboard();
          handled = true;
        }
        return handled;
      }
    });
    findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Emptying the box and then searching with its now-empty text runs the same query as
        // onCreate, which lists the directory again.
        searchInput.setText("");
        presenter.search(searchInput.getText().toString().trim());
      }
    });
  }

  @Override
  public void hideLoading() {
    loadingLayout.setVisibility(View.GONE);
  }

  @Override
  public void showLoading() {
    loadingLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void onError(VolleyError error) {
    // An empty list replaces the old results, so a failed search leaves no stale rows on screen
    // beneath the error message.
    adapter.setEmployees(new ArrayList<Contact>());
    adapter.notifyDataSetChanged();
    showMessage(R.string.employee_directory_error);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finishWithSlideOut();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_employee_directory);
    setupToolbar(getString(R.string.employee_directory));
    presenter = new EmployeeDirectoryPresenter(this);
    setupViews();
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    // The first search uses empty text. It runs after setSoftInputMode has kept the keyboard
    // hidden on entry.
    presenter.search("");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void showEmployees(ArrayList<Contact> employees) {
    adapter.setEmployees(employees);
    adapter.notifyDataSetChanged();
  }

  @Override public void onEmployeeClick(Contact employee) {
    Intent intent = new Intent(this, EmployeeDetailActivity.class);
    // The Contact travels as an intent extra under the key employee, so the detail screen has to
    // read it back under that same key.
    intent.putExtra("employee", employee);
    startActivity(intent, ActivityTransitions.slideInOptions(this));
  }

}
