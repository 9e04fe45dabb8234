/*
 * Tests the password reset screen, opened with a user passed as the user extra. The recover helper
 * fills both password fields and submits. The tests then check three cases: a valid pair saves the
 * password and opens the main screen, a mismatched or short pair is refused with a snackbar, and a
 * server failure leaves the screen open.
 */
package in.drarara.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.myextras.model.UserProfilePersonal;

import in.drarara.main.AppUnderTest;
import in.drarara.main.R;
import in.drarara.main.main.MainBottomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgotPasswordTest extends AppUnderTest {

    private ForgotPasswordActivity recover(UserProfilePersonal user, String password, String confirm) {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class,
                new Intent(app, ForgotPasswordActivity.class).putExtra("user", user)).setup().get();
        // Before typing, the screen must show the mobile of the user it was given, which proves
        // the extra was read.
        assertEquals(user.getMobile(), text(screen, R.id.textMobile));
        type(screen, R.id.inputNewPassword, password);
        type(screen, R.id.inputConfirmPassword, confirm);
        click(screen, R.id.actionSubmit);
        return screen;
    }

    @Test
    public void aNewPasswordIsSavedAndTheMainScreenOpens() throws Exception {
        UserProfilePersonal user = register("Jaya", "secret1");
        ForgotPasswordActivity screen = recover(user, "better-secret", "better-secret");
        assertEquals(MainBottomActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // Logging in through the API with the new password proves the server stored it.
        assertTrue(logsIn(user.getMobile(), "better-secret", 0, 0));
    }

    @Test
    public void passwordsThatDifferOrAreShortGiveSnackbars() throws Exception {
        UserProfilePersonal user = register("Kiran", "secret1");
        // Both passwords have the same length, so only the rule that they must match fails.
        assertEquals("Your entered passwords does not match", snackbar(recover(user, "secret22", "secret23")));
        // A three-character pair that matches is refused with a different message, the one for an
        // unacceptable new password.
        assertEquals("Please enter new password correctly", snackbar(recover(user, "abc", "abc")));
        // Neither refused attempt may change the stored password, so the original still logs in.
        assertTrue(logsIn(user.getMobile(), "secret1", 0, 0));
    }

    @Test
    public void aServerErrorKeepsTheScreenOpen() throws Exception {
        UserProfilePersonal user = register("Lalit", "secret1");
        serverFails();
        ForgotPasswordActivity screen = recover(user, "better-secret", "better-secret");
        await(() -> "Error in connection".equals(toast()));
        assertFalse(screen.isFinishing());
    }
}
