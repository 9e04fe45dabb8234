/*
 * Tests the profile tab and the screens it opens. The profile helper signs a user in, opens the
 * tab and waits until the loaded name shows. The stored helper fetches the user's current record
 * from the server, so each test can check what was saved. The tests cover the profile display and
 * referral sharing, photo cropping and upload, logout with confirmation, failure handling on every
 * profile screen, editing basic info with the date picker, and saving bank details.
 */
package in.drarara.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RadioButton;

import com.example.myextras.helper.Helper;
import com.example.myextras.model.UserProfilePersonal;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImage;

import in.drarara.main.AppUnderTest;
import in.drarara.main.R;
import in.drarara.main.main.MainBottomActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppUnderTest {

    private MainBottomActivity profile(UserProfilePersonal user) {
        signIn(user);
        MainBottomActivity main = mainScreen(R.id.navigation_profile);
        // The profile loads asynchronously; waiting for the name means later reads of the other
        // fields see loaded data.
        await(() -> user.getName().equals(text(main, R.id.textName)));
        return main;
    }

    private UserProfilePersonal stored(UserProfilePersonal user) throws Exception {
        return api().getUser(Helper.getBaseJsonObject().put("user_id", user.getId())).execute().body().getData();
    }

    @Test
    public void theProfileShowsTheUserTheAddBankCardAndSharesTheReferralId() throws Exception {
        UserProfilePersonal user = register("Tara", "secret1", "date_of_birth", "1990-05-21", "gender", "Female");
        MainBottomActivity main = profile(user);
        // The stored birth date 1990-05-21 is shown as day, short month name and year.
        assertEquals("21-May-1990", text(main, R.id.textBirthDate));
        assertEquals("Female", text(main, R.id.textGender));
        assertEquals(user.getUserToken(), text(main, R.id.textUserReferralID));
        // Without bank details, the blank bank card is shown and the detail card is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cardBankBlack).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cardBankDetail).getVisibility());

        click(main, R.id.actionShare);
        // Sharing starts a chooser whose wrapped intent, under EXTRA_INTENT, carries the referral
        // token as its text.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(user.getUserToken(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void changePhotoCropsASquareAndUploadsIt() throws Exception {
        UserProfilePersonal user = register("Uma", "secret1");
        MainBottomActivity main = profile(user);
        click(main, R.id.actionChangeProfile);
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        // A square crop of a 900 by 600 picture keeps the shorter side, giving 600 by 600.
        Intent result = crop(crop.intent, picture(900, 600));
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, result);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(CropImage.getActivityResult(result).getUri().getPath(), size);
        assertEquals(600, size.outWidth);
        assertEquals(600, size.outHeight);
        // The upload finishes in the background, so the test waits until the server's record has a
        // non-empty profile URL. A failed request is rethrown as an assertion error because the
        // lambda cannot throw checked exceptions.
        await(() -> {
            try {
                return !stored(user).getUrlProfile().isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void logoutAsksForConfirmationThenLogsOutOnTheServerAndOpensLogin() throws Exception {
        UserProfilePersonal user = register("Vani", "secret1");
        // Logging in through the API with device_token phone-1 gives the server a token that
        // logout should later clear.
        api().setUserLogin(Helper.getBaseJsonObject().put("username", user.getMobile()).put("password", "secret1")
                .put("device_token", "phone-1")).execute();
        MainBottomActivity main = profile(user);
        click(main, R.id.actionLogout);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The negative button cancels, so the token must still be on the server.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("phone-1", stored(user).getDeviceToken());

        click(main, R.id.actionLogout);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Confirming logs out on the server, which leaves the device token empty, and opens the
        // login screen.
        assertEquals("", stored(user).getDeviceToken());
    }

    @Test
    public void serverErrorsHideTheLoaderAndLeaveEveryProfileScreenOpen() throws Exception {
        UserProfilePersonal user = register("Xavier", "secret1");
        signIn(user);
        serverFails();
        MainBottomActivity main = mainScreen(R.id.navigation_profile);
        // With the server failing, the profile load must still hide the loader and show the
        // connection error.
        await(() -> main.findViewById(R.id.partLoaderView).getVisibility() == View.GONE);
        assertEquals("Error in connection", toast());

        click(main, R.id.actionChangeProfile);
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, crop(crop.intent, picture(500, 500)));
        // The failed photo upload shows up as a log under the Helper tag, so the test waits for
        // that message.
        await(() -> ShadowLog.getLogsForTag("Helper").stream().anyMatch(log -> "Error HTTP 500".equals(log.msg)));

        // Toasts are cleared before each later step so an earlier connection error cannot satisfy
        // the next wait.
        ShadowToast.reset();
        click(main, R.id.actionLogout);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> "Error in connection".equals(toast()));
        assertFalse(main.isFinishing());

        for (Class<? extends Activity> edit : Arrays.asList(UpdateUserProfileActivity.class, UpdateUserBankDetailActivity.class)) {
            // Both edit screens receive the user object under the user_id extra and must stay open
            // after a failed submit.
            Activity screen = Robolectric.buildActivity(edit, new Intent(app, edit).putExtra("user_id", user)).setup().get();
            ShadowToast.reset();
            click(screen, R.id.actionSubmit);
            await(() -> "Error in connection".equals(toast()));
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void editProfileIsPrefilledTakesABirthDateFromThePickerAndSaves() throws Exception {
        UserProfilePersonal user = register("Wasim", "secret1", "user_type", "writer", "gender", "Male");
        MainBottomActivity main = profile(user);
        click(main, R.id.actionUpdateBasicInfo);
        UpdateUserProfileActivity edit = Robolectric.buildActivity(UpdateUserProfileActivity.class, nextStarted(main)).setup().get();
        assertEquals("Wasim", input(edit, R.id.inputFullName));
        // The user registered without a birth date, so the field is prefilled with 0000-00-00.
        assertEquals("0000-00-00", input(edit, R.id.inputBirthDate));
        assertTrue(((RadioButton) edit.findViewById(R.id.radioWriter)).isChecked());

        click(((TextInputLayout) edit.findViewById(R.id.inputBirthDate)).getEditText());
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months start at 0, so month 0 is January: the field shows 15-Jan-2001 and the
        // server stores 2001-01-15.
        picker.updateDate(2001, 0, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("15-Jan-2001", input(edit, R.id.inputBirthDate));

        type(edit, R.id.inputFullName, "Wasim Khan");
        click(edit, R.id.actionSubmit);
        await(edit::isFinishing);
        UserProfilePersonal saved = stored(user);
        assertEquals("Wasim Khan", saved.getName());
        assertEquals("2001-01-15", saved.getDateOfBirth());
        // The user type set at registration must survive a save that changed only the name and the
        // date.
        assertEquals("writer", saved.getUserType());
    }

    @Test
    public void bankDetailsAreSavedAndThenShownOnTheBankCard() throws Exception {
        UserProfilePersonal user = register("Yash", "secret1");
        MainBottomActivity main = profile(user);
        click(main, R.id.actionAddBankInfo);
        UpdateUserBankDetailActivity bank = Robolectric.buildActivity(UpdateUserBankDetailActivity.class, nextStarted(main)).setup().get();
        type(bank, R.id.inputBankAccount, "123456789012");
        type(bank, R.id.inputBankIFSCCode, "SBIN0001234");
        click(bank, R.id.actionSubmit);
        await(bank::isFinishing);

        // Opening the profile again reloads it from the server, which now shows the detail card
        // instead of the blank one.
        MainBottomActivity again = profile(user);
        assertEquals(View.VISIBLE, again.findViewById(R.id.cardBankDetail).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.cardBankBlack).getVisibility());
        assertEquals("123456789012", text(again, R.id.textAccountNumber));
        assertFalse(stored(user).getBankIfsc().isEmpty());
    }
}
