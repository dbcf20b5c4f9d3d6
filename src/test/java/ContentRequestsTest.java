import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvidex.ahf.network.WebConstants;
import com.dorvidex.ahf.network.request.AgeGroupRequest;
import com.dorvidex.ahf.network.request.EmployeeDirectoryRequest;
import com.dorvidex.ahf.network.request.EventItemRequest;
import com.dorvidex.ahf.network.request.EventsRequest;
import com.dorvidex.ahf.network.request.ServiceLocationRequest;
import com.dorvidex.ahf.network.request.ServiceRequest;
import com.dorvidex.ahf.network.request.StateRequest;
import com.dorvidex.ahf.network.response.AgeGroupResponse;
import com.dorvidex.ahf.network.response.EmployeeDirectoryResponse;
import com.dorvidex.ahf.network.response.EventItemResponse;
import com.dorvidex.ahf.network.response.EventsResponse;
import com.dorvidex.ahf.network.response.LocationResponse;
import com.dorvidex.ahf.network.response.ServiceResponse;
import com.dorvidex.ahf.network.response.StateResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.Contact;
import app.model.Event;
import app.model.Location2;

/** Events, states, age groups, locations, services and the employee directory from the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class ContentRequestsTest extends StubServerSupport {

    private static EventsResponse events(String stateList) throws Exception {
        final Reply<EventsResponse> reply = new Reply<>();
        String url = WebConstants.EVENTS_LIST_URL + String.format(WebConstants.EVENTS_FILTER, stateList);
        return send(new EventsRequest(url, reply, response -> reply.got("completed", response)), reply, "completed");
    }

    @Test
    public void eventsAreFilteredByStateAndReadById() throws Exception {
        List<String> titles = new ArrayList<>();
        for (Event event : events("5,44").getEventsList()) {
            titles.add(event.getTitle());
        }
        assertEquals("[World AIDS Day Candlelight Vigil, Winter Health Fair, Volunteer Orientation]", titles.toString());
        assertTrue(events("5,44").getEventsList().get(0).getImagePath().startsWith(server + "/images/"));
        assertEquals(5, events("").getEventsList().size());

        final Reply<EventItemResponse> reply = new Reply<>();
        send(new EventItemRequest(String.format(WebConstants.EVENTS_ITEM_URL, 102), reply,
                response -> reply.got("completed", response)), reply, "completed");
        assertEquals("Free HIV Testing Day", reply.body.getEvent().getTitle());
        assertTrue(reply.body.getEvent().isAllDay());
    }

    @Test
    public void statesAndAgeGroupsAreListed() throws Exception {
        final Reply<StateResponse> states = new Reply<>();
        send(new StateRequest(states, response -> states.got("completed", response)), states, "completed");
        assertTrue(states.body.isSuccess());
        assertEquals("California", states.body.getStateList().get(0).getState());
        assertEquals(5, states.body.getStateList().get(0).getStateId());
        assertTrue(states.body.getResponseData().contains("\"Texas\""));

        final Reply<AgeGroupResponse> ages = new Reply<>();
        send(new AgeGroupRequest(ages, response -> ages.got("completed", response)), ages, "completed");
        assertEquals(5, ages.body.getAgeGroups().size());
        assertEquals("18-24", ages.body.getAgeGroups().get(0).getAgeGroup());
    }

    private static ArrayList<Location2> locations(String url) throws Exception {
        final Reply<LocationResponse> reply = new Reply<>();
        return send(new ServiceLocationRequest(url, reply, response -> reply.got("completed", response)), reply, "completed")
                .getServiceLocationList();
    }

    @Test
    public void locationsAreFilteredByService() throws Exception {
        assertEquals(5, locations(WebConstants.LOCATIONS_LIST_URL).size());
        ArrayList<Location2> pharmacies = locations(WebConstants.LOCATIONS_LIST_URL
                + String.format(WebConstants.LOCATIONS_FILTER, "Pharmacy"));
        assertEquals(1, pharmacies.size());
        assertEquals("Hollywood Pharmacy", pharmacies.get(0).getName());
        assertEquals(34.0964, pharmacies.get(0).getLatLng().latitude, 1e-6);

        final Reply<ServiceResponse> services = new Reply<>();
        send(new ServiceRequest(services, response -> services.got("completed", response)), services, "completed");
        assertTrue(services.body.getServiceList().contains("Pharmacy"));
    }

    private static ArrayList<Contact> employees(String search) throws Exception {
        final Reply<EmployeeDirectoryResponse> reply = new Reply<>();
        return send(new EmployeeDirectoryRequest(String.format(WebConstants.EMPLOYEE_DIRECTORY_URL, search), reply,
                response -> reply.got("completed", response)), reply, "completed").getEmployeeList();
    }

    @Test
    public void employeesAreFoundByNameTitleOrDepartment() throws Exception {
        assertEquals("Priya Shah", employees("finance").get(0).getDisplayName());
        assertEquals("Marcus Bell", employees("pharmacist").get(0).getDisplayName());
        assertEquals(1, employees("reyes").size());
        assertEquals(4, employees("").size());
        assertTrue(employees("nobody").isEmpty());
    }
}
