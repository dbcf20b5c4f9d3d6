/*
 * Reads a serialized Contact from the launching intent and copies its name, title, department,
 * email, phone, mobile and office into the matching text views. The toolbar's up arrow and the
 * system back button both end in finishWithSlideOut, called after the default back handling.
 */
package com.dorvidex.ahf.ui.contact_detail;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.ahf.myahfapp.R;

import app.base.BaseActivity;
import app.model.Contact;

/**
 * Shows the details of the Contact passed under "employee" by the directory.
 */
public class EmployeeDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_detail);
        setupToolbar(getString(R.string.employee_detail));

        // The extra must be present. A missing value makes the first getter fail, and a value that
        // is not a Contact fails at the cast, so this screen cannot open without it.
        Contact employee = (Contact) getIntent().getSerializableExtra("employee");
        ((TextView) findViewById(R.id.name)).setText(employee.getDisplayName());
        ((TextView) findViewById(R.id.title)).setText(employee.getTitle());
        ((TextView) findViewById(R.id.department)).setText(employee.getDepartment());
        ((TextView) findViewById(R.id.email)).setText(employee.getEmail());
        ((TextView) findViewById(R.id.phone)).setText(employee.getPhone());
        ((TextView) findViewById(R.id.mobile)).setText(employee.getMobile());
        ((TextView) findViewById(R.id.office)).setText(employee.getOffice());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow is routed through onBackPressed so that it gets the same exit as the
            // system back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithSlideOut();
    }
}
