import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dorvidex.ahf.network.request.ChimpBaseRequest;
import com.dorvidex.ahf.network.request.MSubStatusRequest;
import com.dorvidex.ahf.network.request.RegisterNotificationRequest;
import com.dorvidex.ahf.network.request.SubStatusRequest;
import com.dorvidex.ahf.network.request.SubscribeRequest;
import com.dorvidex.ahf.network.response.RegisterNotificationResponse;
import com.dorvidex.ahf.network.response.SubStatusResponse;
import com.dorvidex.ahf.network.response.SubscribeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mailing list (subscribe, change status), the back end's copy of the status and device tokens. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionRequestsTest extends StubServerSupport {

    private static SubscribeResponse subscribe(String email, String expectedCallback) throws Exception {
        Reply<SubscribeResponse> reply = new Reply<>();
        SubscribeRequest request = new SubscribeRequest(reply, reply.listener(ChimpBaseRequest.OnRequestCompleteListener.class));
        request.setSubscribeDetails(email, "Ann", "Lee", "California", "90028");
        return send(request, reply, expectedCallback);
    }

    @Test
    public void subscribeOnceThenChangeTheStatus() throws Exception {
        SubscribeResponse member = subscribe("list@example.org", "completed");
        assertEquals("subscribed", member.getStatus());
        assertNotNull(member.getId());

        SubscribeResponse again = subscribe("list@example.org", "failure");
        assertEquals("Member Exists", again.getTitle());
        assertTrue(again.getDetail().contains("list@example.org"));
        assertEquals("Invalid Resource", subscribe("not-an-email", "failure").getTitle());

        Reply<SubscribeResponse> patched = new Reply<>();
        send(new MSubStatusRequest(member.getId(), false, patched,
                patched.listener(ChimpBaseRequest.OnRequestCompleteListener.class)), patched, "completed");
        assertEquals("unsubscribed", patched.body.getStatus());

        AccountRequestsTest.register("list@example.org");
        final Reply<SubStatusResponse> status = new Reply<>();
        send(new SubStatusRequest("list@example.org", member.getId(), false, status,
                status.listener(SubStatusRequest.OnRequestCompleteListener.class)), status, "completed");
        assertTrue(status.body.isIsSuccess());
        assertEquals(member.getId(), AccountRequestsTest.login("list@example.org", "secret1", "completed")
                .getUser().getSubscribedCode());
    }

    @Test
    public void deviceTokenIsRegistered() throws Exception {
        final Reply<RegisterNotificationResponse> reply = new Reply<>();
        RegisterNotificationRequest request = new RegisterNotificationRequest(reply,
                reply.listener(RegisterNotificationRequest.OnRequestCompleteListener.class));
        request.setDeviceToken("fcm-token-1");
        request.setLoggedIn(true);
        assertTrue(send(request, reply, "completed").isSuccess());
    }
}
