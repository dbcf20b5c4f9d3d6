/*
 * Opens each account form directly with Robolectric: registration, subscription, password change
 * and forgotten password. It presses the form's submit button first with the fields empty and then
 * with malformed values, and checks the error text each TextInputLayout shows. fill and
 * assertErrors cover the four text fields that the registration and subscription forms share.
 * spinnerError reads whether a choice's error view is visible. Each test keeps one activity
 * instance, so new typing replaces the earlier text and the errors are read again after every
 * click.
 */
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.forgot_password.ForgotPasswordActivity;
import com.dorvidex.ahf.ui.login.ChangePasswordActivity;
import com.dorvidex.ahf.ui.login.register.UserRegisterActivity;
import com.dorvidex.ahf.ui.subscribe.SubscribeActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.UserProfile;

/** The field checks of the account forms: each empty or malformed field shows its own error. */
@RunWith(RobolectricTestRunner.class)
public class AccountFieldRulesTest extends AccountTestSupport {

    /**
     * Types into the four shared fields in a fixed order, focusing each one first. The form's
     * layout must contain all four ids.
     */
    private static void fill(Activity form, String email, String first, String last, String zip) {
        type(form, R.id.email, email);
        type(form, R.id.first_name, first);
        type(form, R.id.last_name, last);
        type(form, R.id.zip, zip);
    }

    /**
     * The arguments are R.string ids, resolved through the form, and each is compared with the
     * error its field's layout now shows. A layout that shows no error returns null, which never
     * equals a resolved string.
     */
    private static void assertErrors(Activity form, int email, int first, int last, int zip) {
        assertEquals(form.getString(email), error(form, R.id.email_layout));
        assertEquals(form.getString(first), error(form, R.id.first_name_layout));
        assertEquals(form.getString(last), error(form, R.id.last_name_layout));
        assertEquals(form.getString(zip), error(form, R.id.zip_code_layout));
    }

    /**
     * Child index 2 of the choice's container is read as its error view. A layout that reorders
     * that container's children breaks this check.
     */
    private static int spinnerError(Activity form, int id) {
        return ((ViewGroup) form.findViewById(id)).getChildAt(2).getVisibility();
    }

    /**
     * The first click on an empty form should flag all four text fields and the password. The
     * second round uses an email with no dot after the @, names and a four-digit zip that are
     * malformed, and a five-character password. While those errors remain, the state choice stays
     * unflagged. The third round has well-formed values, with a space, an apostrophe and a hyphen
     * in the names and a seven-character password, and leaves only the three unchosen spinners in
     * error.
     */
    @Test
    public void registrationChecksEveryFieldThenTheThreeChoices() {
        UserRegisterActivity form = open(UserRegisterActivity.class, new Intent());
        click(form, R.id.create_profile);
        assertErrors(form, R.string.email_error_text, R.string.first_name_error_text, R.string.last_name_error_text, R.string.zip_error_text);
        assertEquals(form.getString(R.string.password_invalid_error), error(form, R.id.password_layout));
        fill(form, "ann@example", "Ann2", "L33", "9002");
        type(form, R.id.password, "12345");
        click(form, R.id.create_profile);
        assertErrors(form, R.string.email_invalid_error, R.string.first_name_invalid_error, R.string.last_name_invalid_error, R.string.zip_invalid_error);
        assertEquals(View.GONE, spinnerError(form, R.id.state));
        fill(form, "ann@example.org", "Ann Marie", "O'Neil-Smith", "90028");
        type(form, R.id.password, "secret1");
        click(form, R.id.create_profile);
        assertEquals(View.VISIBLE, spinnerError(form, R.id.state));
        assertEquals(View.VISIBLE, spinnerError(form, R.id.age_group));
        assertEquals(View.VISIBLE, spinnerError(form, R.id.gender));
    }

    /**
     * The same empty-then-malformed rounds as registration, without a password. Here the email has
     * no @, both names contain digits and the zip ends in a letter.
     */
    @Test
    public void subscriptionChecksEveryField() {
        SubscribeActivity form = open(SubscribeActivity.class, new Intent());
        click(form, R.id.subscribe);
        assertErrors(form, R.string.email_error_text, R.string.first_name_error_text, R.string.last_name_error_text, R.string.zip_error_text);
        fill(form, "ivy.example.org", "Iv1", "P4rk", "1000a");
        click(form, R.id.subscribe);
        assertErrors(form, R.string.email_invalid_error, R.string.first_name_invalid_error, R.string.last_name_invalid_error, R.string.zip_invalid_error);
    }

    /**
     * The form is opened with a CurrentUser extra, a profile parsed from JSON that holds only an
     * id. A three-letter new password is flagged on the new field. Eight-character new and confirm
     * values that differ by one character flag both fields, with the same message.
     */
    @Test
    public void changePasswordRefusesEmptyShortAndUnconfirmedPasswords() {
        UserProfile user = new Gson().fromJson("{AppUserProfileId:'1'}", UserProfile.class);
        ChangePasswordActivity form = open(ChangePasswordActivity.class, new Intent().putExtra("CurrentUser", user));
        click(form, R.id.change_password_submit);
        String empty = form.getString(R.string.change_password_field_empty_message);
        assertEquals(empty, error(form, R.id.change_password_old_password_layout));
        assertEquals(empty, error(form, R.id.change_password_new_password_layout));
        assertEquals(empty, error(form, R.id.change_password_confirm_new_password_layout));
        type(form, R.id.change_password_old_password, "secret1");
        type(form, R.id.change_password_new_password, "abc");
        type(form, R.id.change_password_confirm_new_password, "abc");
        click(form, R.id.change_password_submit);
        String wrong = form.getString(R.string.change_password_field_error_message);
        assertEquals(wrong, error(form, R.id.change_password_new_password_layout));
        type(form, R.id.change_password_new_password, "secret12");
        type(form, R.id.change_password_confirm_new_password, "secret13");
        click(form, R.id.change_password_submit);
        assertEquals(wrong, error(form, R.id.change_password_new_password_layout));
        assertEquals(wrong, error(form, R.id.change_password_confirm_new_password_layout));
    }

    /**
     * An empty email gets the empty message, and an email with nothing after the @ gets the
     * invalid one.
     */
    @Test
    public void forgotPasswordNeedsAWellFormedEmail() {
        ForgotPasswordActivity form = open(ForgotPasswordActivity.class, new Intent());
        click(form, R.id.submit);
        assertEquals(form.getString(R.string.email_error_text), error(form, R.id.email_layout));
        type(form, R.id.email, "eve@");
        click(form, R.id.submit);
        assertEquals(form.getString(R.string.email_invalid_error), error(form, R.id.email_layout));
    }
}
