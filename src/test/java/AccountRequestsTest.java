import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.dorvidex.ahf.network.WebConstants;
import com.dorvidex.ahf.network.request.ChangePasswordRequest;
import com.dorvidex.ahf.network.request.ForgotPasswordRequest;
import com.dorvidex.ahf.network.request.PasswordResetRequest;
import com.dorvidex.ahf.network.request.PinValidationRequest;
import com.dorvidex.ahf.network.request.RegisterUserLoginRequest;
import com.dorvidex.ahf.network.request.UserRegisterRequest;
import com.dorvidex.ahf.network.response.ChangePasswordResponse;
import com.dorvidex.ahf.network.response.ForgotPasswordResponse;
import com.dorvidex.ahf.network.response.PasswordResetResponse;
import com.dorvidex.ahf.network.response.PinValidationResponse;
import com.dorvidex.ahf.network.response.UserRegisterResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.UserProfile;

/** Registration, login, profile update and the password jobs against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class AccountRequestsTest extends StubServerSupport {

    static UserRegisterResponse register(int method, String url, String email, String zip, UserProfile existing,
                                         String expectedCallback) throws Exception {
        final Reply<UserRegisterResponse> reply = new Reply<>();
        UserRegisterRequest request = new UserRegisterRequest(method, url, reply,
                reply.listener(UserRegisterRequest.OnRequestCompleteListener.class));
        request.setRegisterDetails(email, "Ann", "Lee", null, zip, null, "Female");
        request.setPassword("secret1");
        if (existing != null) {
            request.setUserProfileInfo(existing);
        }
        return send(request, reply, expectedCallback);
    }

    static UserRegisterResponse register(String email) throws Exception {
        return register(Request.Method.POST, WebConstants.USER_REGISTER_URL, email, "90028", null, "completed");
    }

    static UserRegisterResponse login(String email, String password, String expectedCallback) throws Exception {
        final Reply<UserRegisterResponse> reply = new Reply<>();
        RegisterUserLoginRequest request = new RegisterUserLoginRequest(WebConstants.REGISTER_USER_LOGIN_URL, reply,
                reply.listener(RegisterUserLoginRequest.OnRequestCompleteListener.class));
        request.setLoginDetails(email, password);
        return send(request, reply, expectedCallback);
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        register("login@example.org");

        UserRegisterResponse ok = login("login@example.org", "secret1", "completed");
        assertTrue(ok.isSuccess());
        assertEquals("Ann Lee", ok.getUser().getFullName());
        assertTrue(ok.getResponseData().contains("login@example.org"));

        UserRegisterResponse refused = login("login@example.org", "wrong", "failure");
        assertFalse(refused.isSuccess());
        assertNotNull(refused.getMessage());
    }

    @Test
    public void registerRefusesAKnownEmailAndUpdateChangesTheProfile() throws Exception {
        UserProfile user = register("new@example.org").getUser();
        assertEquals("90028", user.getZipCode());

        UserRegisterResponse again = register(Request.Method.POST, WebConstants.USER_REGISTER_URL, "new@example.org",
                "90028", null, "failure");
        assertFalse(again.isSuccess());
        assertTrue(again.getMessage().contains("already registered"));

        UserRegisterResponse updated = register(Request.Method.PUT, WebConstants.USER_INFO_UPDATE_URL, "new@example.org",
                "10026", user, "completed");
        assertEquals("10026", updated.getUser().getZipCode());
        assertEquals(user.getProfileId(), updated.getUser().getProfileId());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedPin() throws Exception {
        register("forgot@example.org");
        final Reply<ForgotPasswordResponse> forgot = new Reply<>();
        send(new ForgotPasswordRequest("forgot@example.org", forgot, response -> forgot.got("completed", response)),
                forgot, "completed");
        String token = forgot.body.getData();
        String pin = pinFromConsole("forgot@example.org");
        assertNotNull(pin);

        final Reply<PinValidationResponse> wrong = new Reply<>();
        send(new PinValidationRequest(token, pin.equals("0000") ? "1111" : "0000", wrong,
                response -> wrong.got("completed", response)), wrong, "completed");
        assertFalse(wrong.body.isIsSuccess());

        final Reply<PinValidationResponse> right = new Reply<>();
        send(new PinValidationRequest(token, pin, right, response -> right.got("completed", response)), right, "completed");
        assertTrue(right.body.isIsSuccess());

        final Reply<PasswordResetResponse> reset = new Reply<>();
        send(new PasswordResetRequest(right.body.getData().getAccessToken(), "secret2", reset,
                response -> reset.got("completed", response)), reset, "completed");
        assertTrue(reset.body.isIsSuccess());

        assertTrue(login("forgot@example.org", "secret2", "completed").isSuccess());
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        String id = register("change@example.org").getUser().getProfileId();
        final Reply<ChangePasswordResponse> reply = new Reply<>();
        ChangePasswordRequest request = new ChangePasswordRequest(Request.Method.POST, WebConstants.CHANGE_PASSWORD_URL, reply,
                reply.listener(ChangePasswordRequest.OnRequestCompleteListener.class));
        request.setDetails("not-it", "secret3", id);
        ChangePasswordResponse refused = send(request, reply, "failure");
        assertFalse(refused.isSuccess());
        assertTrue(refused.getMessage().contains("old password"));
    }
}
