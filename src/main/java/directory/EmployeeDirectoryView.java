package directory;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import app.base.Navigator;
import app.model.Contact;

/**
 * Directory screen: loading state, the employees found, or the error.
 */
public interface EmployeeDirectoryView extends Navigator {
    void hideLoading();

    void showLoading();

    void onError(VolleyError error);

    void showEmployees(ArrayList<Contact> employees);
}
