/*
 * Tests the sign-up flow end to end on Robolectric-built activities: Login, mobile verification,
 * OTP, then registration or password recovery, the referral step and the main screen. Each screen
 * is built from the intent the previous screen started, so a test follows the app's own navigation
 * instead of hand-made intents. Tests that start mid-flow first call register to create users.
 * They then check the dialogs, snackbars and toasts each branch shows. After serverFails, each
 * screen is expected to show a connection error and stay where it is.
 */
package in.drarara.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.myextras.helper.Helper;
import com.example.myextras.helper.SessionManagerUser;
import com.example.myextras.model.UserProfilePersonal;
import com.example.myextras.model.VerifyUser;

import in.drarara.main.AppUnderTest;
import in.drarara.main.R;
import in.drarara.main.main.MainBottomActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends AppUnderTest {

    /**
     * Login's Sign up, then the number sent to verify: the OTP screen's intent.
     */
    private Intent verify(String mobile) {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.actionSignup);
        // The verify screen is built from the intent Login started, which also proves Sign up
        // leads there.
        VerifyMobileActivity verify = Robolectric.buildActivity(VerifyMobileActivity.class, nextStarted(login)).setup().get();
        type(verify, R.id.inputMobile, mobile);
        click(verify, R.id.actionSubmit);
        Intent otp = nextStarted(verify);
        // Checks that Submit opens the OTP screen and passes the typed number on as the "mobile"
        // extra.
        assertEquals(VerifyMobileOtpActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals(mobile, otp.getStringExtra("mobile"));
        return otp;
    }

    /**
     * The right OTP, and after the button's delay the dialog.
     */
    private AlertDialog enterOtp(VerifyMobileOtpActivity otp) {
        // The correct code is read back from the VerifyUser that the verify step attached as
        // "client_verify", so the test never needs to know the generated OTP.
        type(otp, R.id.inputOtp, ((VerifyUser) otp.getIntent().getSerializableExtra("client_verify")).getOtp());
        click(otp, R.id.actionSubmit);
        // The main looper's clock only moves when the test moves it, so four seconds are idled to
        // let the button's delay pass before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return (AlertDialog) dialog();
    }

    private static String title(AlertDialog dialog) {
        // AlertDialog has no getter for its title text, so the title view is found by AppCompat's
        // alertTitle id.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /**
     * Returns the controller rather than the activity, so tests can pause and resume the screen
     * later.
     */
    private ActivityController<RegisterReferralCodeActivity> referralScreen(UserProfilePersonal user) {
        return Robolectric.buildActivity(RegisterReferralCodeActivity.class,
                new Intent(app, RegisterReferralCodeActivity.class).putExtra("user", user)).setup();
    }

    /**
     * Verify with the code typed, until the referrer's Submit shows.
     */
    private static void verifyCode(RegisterReferralCodeActivity referral, String code) {
        type(referral, R.id.inputReferralID, code);
        click(referral, R.id.actionVerifyCode);
        // Verification replies asynchronously, so the test waits for Submit to appear rather than
        // checking it right after the click.
        await(() -> referral.findViewById(R.id.actionSubmit).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNewNumberGoesThroughOtpAndRegistrationToTheReferralStepAndTheMainScreen() {
        String mobile = newMobile();
        VerifyMobileOtpActivity otp = Robolectric.buildActivity(VerifyMobileOtpActivity.class, verify(mobile)).setup().get();
        AlertDialog dialog = enterOtp(otp);
        // A number with no account gets "User does not exist", and the positive button leads on to
        // registration.
        assertEquals("User does not exist", title(dialog));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, nextStarted(otp)).setup().get();
        // The verified number reaches the registration screen without being typed again.
        assertEquals(mobile, text(registration, R.id.textMobile));
        type(registration, R.id.inputFullName, "Deepa Rao");
        type(registration, R.id.inputPassword, "secret1");
        click(registration, R.id.actionSubmit);
        // Registration hands the created user to the next screen as the "user" extra, which is
        // then checked for the typed name and the verified number.
        Intent next = nextStarted(registration);
        UserProfilePersonal user = (UserProfilePersonal) next.getSerializableExtra("user");
        assertEquals("Deepa Rao", user.getName());
        assertEquals(mobile, user.getMobile());

        RegisterReferralCodeActivity referral = Robolectric.buildActivity(RegisterReferralCodeActivity.class, next).setup().get();
        // Skipping the referral still opens the main screen and stores the registered user's id in
        // the session.
        click(referral, R.id.actionSkip);
        assertEquals(MainBottomActivity.class.getName(), nextStarted(referral).getComponent().getClassName());
        assertEquals(user.getId(), new SessionManagerUser(app).getId());
    }

    @Test
    public void aKnownNumberIsOfferedLoginAndPasswordRecovery() throws Exception {
        // Registering first makes the number known, so the OTP step answers "User available"
        // instead of offering registration.
        UserProfilePersonal user = register("Esha", "secret1");
        VerifyMobileOtpActivity otp = Robolectric.buildActivity(VerifyMobileOtpActivity.class, verify(user.getMobile())).setup().get();
        AlertDialog dialog = enterOtp(otp);
        assertEquals("User available", title(dialog));
        // The neutral button leads to password recovery and carries the same user, matched by id.
        click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        Intent recover = nextStarted(otp);
        assertEquals(ForgotPasswordActivity.class.getName(), recover.getComponent().getClassName());
        assertEquals(user.getId(), ((UserProfilePersonal) recover.getSerializableExtra("user")).getId());
    }

    @Test
    public void aWrongOtpOrAShortNumberGivesASnackbar() {
        VerifyMobileOtpActivity otp = Robolectric.buildActivity(VerifyMobileOtpActivity.class, verify(newMobile())).setup().get();
        // A five-digit code that does not match, checked right after the click without advancing
        // the clock.
        type(otp, R.id.inputOtp, "12345");
        click(otp, R.id.actionSubmit);
        assertEquals("Your entered OTP is not correct", snackbar(otp));

        VerifyMobileActivity verify = Robolectric.buildActivity(VerifyMobileActivity.class).setup().get();
        // Nine digits are rejected on the screen itself, and no next activity is started.
        type(verify, R.id.inputMobile, "987654321");
        click(verify, R.id.actionSubmit);
        assertEquals("Please fill mobile number correctly", snackbar(verify));
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void registeringATakenNumberShowsTheServersMessage() throws Exception {
        UserProfilePersonal user = register("Farah", "secret1");
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(app, RegistrationActivity.class).putExtra("mobile", user.getMobile())).setup().get();
        type(registration, R.id.inputFullName, "Someone Else");
        type(registration, R.id.inputPassword, "secret2");
        click(registration, R.id.actionSubmit);
        // The server's refusal comes back asynchronously as a toast, and the registration screen
        // starts nothing.
        await(() -> "Mobile number is already registered".equals(toast()));
        assertNull(shadowOf(registration).getNextStartedActivity());
    }

    @Test
    public void aVerifiedReferralCodeIsSubmittedAndEarnsTheReferrer() throws Exception {
        UserProfilePersonal referrer = register("Gita", "secret1");
        UserProfilePersonal user = register("Hari", "secret1");
        ActivityController<RegisterReferralCodeActivity> screen = referralScreen(user);
        RegisterReferralCodeActivity referral = screen.get();
        // The referrer's user token serves as the referral code, and verifying it shows the
        // referrer's name.
        verifyCode(referral, referrer.getUserToken());
        assertEquals("Gita", text(referral, R.id.textName));
        // After pause and resume the Verify button is shown again, so the code is verified a
        // second time before Submit can be used.
        screen.pause().resume();
        assertTrue(referral.findViewById(R.id.actionVerifyCode).isShown());
        verifyCode(referral, referrer.getUserToken());

        click(referral, R.id.actionSubmit);
        assertEquals(MainBottomActivity.class.getName(), nextStarted(referral).getComponent().getClassName());
        assertEquals(user.getId(), new SessionManagerUser(app).getId());
        // Submitting with the code should give the referrer exactly one income entry.
        assertEquals(1, api().getListIncome(Helper.getBaseJsonObject().put("user_id", referrer.getId()))
                .execute().body().getData().size());
    }

    @Test
    public void anUnknownReferralCodeIsInvalid() throws Exception {
        RegisterReferralCodeActivity referral = referralScreen(register("Indu", "secret1")).get();
        // A code that matches no user still shows the confirmation area, but with the invalid-code
        // text in place of a name and with Submit left hidden.
        type(referral, R.id.inputReferralID, "NO-SUCH-CODE");
        click(referral, R.id.actionVerifyCode);
        await(() -> referral.findViewById(R.id.linearUserConfirm).getVisibility() == View.VISIBLE);
        assertEquals("Referral code you provide is invalid. Please try another code.", text(referral, R.id.textName));
        assertEquals(View.GONE, referral.findViewById(R.id.actionSubmit).getVisibility());
    }

    @Test
    public void serverErrorsWhileVerifyingOrRegisteringShowAConnectionError() throws Exception {
        UserProfilePersonal referrer = register("Jatin", "secret1");
        ActivityController<RegisterReferralCodeActivity> screen = referralScreen(register("Kavya", "secret1"));
        RegisterReferralCodeActivity referral = screen.get();
        verifyCode(referral, referrer.getUserToken());
        // The server is made to fail only after verification has succeeded, so Submit is visible
        // and it is the submit call that fails.
        serverFails();
        click(referral, R.id.actionSubmit);
        await(() -> "Error in connection".equals(toast()));
        // After the failed submit the screen stays open, so the user can retry.
        assertFalse(referral.isFinishing());
        // Clears the toasts recorded so far; otherwise the next await would match the earlier
        // "Error in connection" at once.
        ShadowToast.reset();
        // Pause and resume bring the Verify button back, so the failing verify call can be tried
        // too.
        screen.pause().resume();
        click(referral, R.id.actionVerifyCode);
        await(() -> "Error in connection".equals(toast()));

        ShadowToast.reset();
        // A fresh verify screen against the same failing server should also show the connection
        // error and start nothing.
        VerifyMobileActivity verify = Robolectric.buildActivity(VerifyMobileActivity.class).setup().get();
        type(verify, R.id.inputMobile, newMobile());
        click(verify, R.id.actionSubmit);
        await(() -> "Error in connection".equals(toast()));
        assertNull(shadowOf(verify).getNextStartedActivity());

        ShadowToast.reset();
        // Registration with a new number under the failing server must toast the error and not
        // move on.
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(app, RegistrationActivity.class).putExtra("mobile", newMobile())).setup().get();
        type(registration, R.id.inputFullName, "Lost Signup");
        type(registration, R.id.inputPassword, "secret1");
        click(registration, R.id.actionSubmit);
        await(() -> "Error in connection".equals(toast()));
        assertNull(shadowOf(registration).getNextStartedActivity());
    }
}
