package in.drarara.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import apistub.ApiServer;
import com.example.myextras.app.AppController;
import com.example.myextras.helper.Helper;
import com.example.myextras.helper.SessionManagerUser;
import com.example.myextras.model.UserProfilePersonal;
import com.example.myextras.retrofit.RetrofitJsonRequestApi;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.net.BindException;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app in its host: the API server stand-in on the port of the app's api_base_url setting, and
 * what a user does on the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppUnderTest {

    private static final Random RANDOM = new Random();
    private static boolean serverStarted;

    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startApiServer() throws IOException {
        if (!serverStarted) {
            try {
                ApiServer.start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
            } catch (BindException servedByAnotherSandbox) {
                // the server of an earlier Robolectric sandbox of this JVM already answers
            }
            serverStarted = true;
        }
    }

    protected static RetrofitJsonRequestApi api() {
        return AppController.getInstance().getRetrofitJsonRequestApi();
    }

    /**
     * Runs the main looper until done holds: the app's calls reach the server on OkHttp's threads
     * and their callbacks come back to the main thread.
     */
    protected static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String newMobile() {
        return String.format("9%09d", RANDOM.nextInt(1_000_000_000));
    }

    /**
     * Registers a user through the app's API client, as RegistrationActivity does, then sets the
     * given fields as the profile screens do.
     */
    protected static UserProfilePersonal register(String name, String password, String... fields) throws Exception {
        JSONObject values = new JSONObject().put("name", name).put("mobile", newMobile()).put("password", password);
        UserProfilePersonal user = api().getUserRegister(Helper.getBaseJsonObject().put("values", values)).execute().body().getData();
        return fields.length == 0 ? user : update(user, fields);
    }

    protected static UserProfilePersonal update(UserProfilePersonal user, String... fields) throws Exception {
        JSONObject values = new JSONObject();
        for (int i = 0; i < fields.length; i += 2) {
            values.put(fields[i], fields[i + 1]);
        }
        JSONObject body = Helper.getBaseJsonObject().put("id", user.getId()).put("values", values);
        return api().getUserUpdate(body).execute().body().getData();
    }

    protected void signIn(UserProfilePersonal user) {
        new SessionManagerUser(app).setUserProfilePersonal(user);
    }

    protected static void type(Activity activity, int inputId, String text) {
        ((TextInputLayout) activity.findViewById(inputId)).getEditText().setText(text);
    }

    /**
     * A tap; the looper then runs, which also lets ButterKnife's debouncing take the next tap.
     */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Intent nextStarted(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String snackbar(Activity activity) {
        idle();
        return text(activity, com.google.android.material.R.id.snackbar_text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
