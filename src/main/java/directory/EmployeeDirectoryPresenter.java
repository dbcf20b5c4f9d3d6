/*
 * Runs one directory search per call. It shows the loading state and queues a Volley request whose
 * URL carries the URL-encoded query. On either outcome it hides loading first, then hands the view
 * the employee list or the error.
 */
package directory;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.VolleyRequestHandler;
import com.dorvidex.ahf.network.WebConstants;
import com.dorvidex.ahf.network.request.EmployeeDirectoryRequest;
import com.dorvidex.ahf.network.response.EmployeeDirectoryResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Searches the employee directory on the server. An empty query lists everyone; otherwise the
 * answer is narrowed to the employees whose names, title or department match the query.
 */
public class EmployeeDirectoryPresenter {
    private final EmployeeDirectoryView view;

    public EmployeeDirectoryPresenter(EmployeeDirectoryView view) {
        this.view = view;
    }

    public void search(final String query) {
        view.showLoading();
        // The query is URL-encoded before it goes into the URL template, so "Ann Lee" is sent as
        // "Ann+Lee".
        EmployeeDirectoryRequest request = new EmployeeDirectoryRequest(
                String.format(WebConstants.EMPLOYEE_DIRECTORY_URL, encode(query)),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.hideLoading();
                        view.onError(error);
                    }
                },
                new EmployeeDirectoryRequest.OnRequestCompleteListener() {
                    @Override
                    public void onRequestCompleted(EmployeeDirectoryResponse response) {
                        view.hideLoading();
                        // Uses the query captured from this search call: an empty string takes the
                        // unfiltered list, and anything else takes the query-filtered overload.
                        view.showEmployees(query.isEmpty() ? response.getEmployeeList()
                                : response.getEmployeeList(query));
                    }
                });
        VolleyRequestHandler.getInstance().addRequest(request);
    }

    private static String encode(String query) {
        try {
            return URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this raw-query fallback is not reached in
            // practice.
            return query;
        }
    }
}
