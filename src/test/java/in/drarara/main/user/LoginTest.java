/*
 * Tests the login form; the logIn helper builds the screen, types a username and password, and
 * submits. A valid login must open the main bottom screen and store the user's id in the session,
 * whether or not the location permission is granted. Short fields, a wrong password and a failing
 * server must all keep the user on the form with its fields usable.
 */
package in.drarara.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.example.myextras.helper.SessionManagerUser;
import com.example.myextras.model.UserProfilePersonal;

import in.drarara.main.AppUnderTest;
import in.drarara.main.R;
import in.drarara.main.main.MainBottomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppUnderTest {

    private LoginActivity logIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.inputUsername, username);
        type(login, R.id.inputPassword, password);
        click(login, R.id.actionSubmit);
        return login;
    }

    @Test
    public void logInWithTheLocationPermissionOpensTheMainScreen() throws Exception {
        // With fine location granted, the login is expected to start the main screen directly, so
        // the started activity is checked without waiting.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        UserProfilePersonal user = register("Asha", "secret1");
        LoginActivity login = logIn(user.getMobile(), "secret1");
        assertEquals(MainBottomActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(user.getId(), new SessionManagerUser(app).getId());
    }

    @Test
    public void logInWithoutTheLocationPermissionStillWorks() throws Exception {
        UserProfilePersonal user = register("Bala", "secret1");
        LoginActivity login = logIn(user.getMobile(), "secret1");
        // Without the permission the login still completes, but only once the request returns, so
        // the test waits for the session id before looking for the started screen.
        await(() -> new SessionManagerUser(app).getId() == user.getId());
        assertEquals(MainBottomActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortFieldsGiveSnackbarsAndAWrongPasswordTheServersMessage() throws Exception {
        UserProfilePersonal user = register("Chitra", "secret1");
        // A two-digit username and a two-letter password are refused by the form, each with its
        // own snackbar.
        assertEquals("Please fill username correctly", snackbar(logIn("98", "secret1")));
        assertEquals("Please fill password correctly", snackbar(logIn(user.getMobile(), "se")));

        LoginActivity login = logIn(user.getMobile(), "wrong-password");
        await(() -> "Invalid username or password".equals(toast()));
        // A session id of 0 means no user was signed in by the failed attempt.
        assertEquals(0, new SessionManagerUser(app).getId());
        // The password field must be enabled after the refused attempt so the user can try again.
        assertTrue(login.findViewById(R.id.inputPassword).isEnabled());
    }

    @Test
    public void aServerErrorLeavesTheFormOpenForAnotherTry() throws Exception {
        serverFails();
        // A never-registered mobile is used; the error shown must come from the failing server,
        // not from the credentials.
        LoginActivity login = logIn(newMobile(), "secret1");
        await(() -> "Error in connection".equals(toast()));
        assertTrue(login.findViewById(R.id.inputUsername).isEnabled());
        assertTrue(login.findViewById(R.id.inputPassword).isEnabled());
    }
}
