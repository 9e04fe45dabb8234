package in.drarara.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apistub.ApiServer;
import com.example.myextras.app.AppController;
import com.example.myextras.helper.Helper;
import com.example.myextras.helper.SessionManagerUser;
import com.example.myextras.model.UserPost;
import com.example.myextras.model.UserProfilePersonal;
import com.example.myextras.retrofit.RetrofitJsonRequestApi;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.sun.net.httpserver.HttpServer;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import in.drarara.main.main.MainBottomActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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

    /**
     * From here on the app's API client reaches a server that answers every call with HTTP 500
     * and no body.
     */
    protected static void serverFails() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        Handler main = new Handler(Looper.getMainLooper());
        Field client = AppController.class.getDeclaredField("retrofitJsonRequestApi");
        client.setAccessible(true);
        client.set(AppController.getInstance(), new Retrofit.Builder()
                .baseUrl("http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build()
                .create(RetrofitJsonRequestApi.class));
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

    /**
     * A login through the app's API client, from the given position.
     */
    protected static boolean logsIn(String mobile, String password, double latitude, double longitude) throws Exception {
        JSONObject body = Helper.getBaseJsonObject().put("username", mobile).put("password", password)
                .put("device_latitude", latitude).put("device_longitude", longitude);
        return !api().setUserLogin(body).execute().body().getError();
    }

    protected void signIn(UserProfilePersonal user) {
        new SessionManagerUser(app).setUserProfilePersonal(user);
    }

    /**
     * A picture of the given size, as a PNG file a user could pick.
     */
    protected File picture(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = File.createTempFile("picture", ".png", app.getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Posts to the feed as AddPostActivity does.
     */
    protected UserPost post(UserProfilePersonal user, String description) throws Exception {
        MediaType text = MediaType.parse("text/plain");
        return api().updateFeedWithImage(
                MultipartBody.Part.createFormData("url_image", "post.png", RequestBody.create(MediaType.parse("image/png"), picture(400, 300))),
                RequestBody.create(text, description), RequestBody.create(text, String.valueOf(user.getId())),
                RequestBody.create(text, "YOUR_MSE_TOKEN"), RequestBody.create(text, "android")).execute().body().getData();
    }

    /**
     * The crop activity as the user goes through it: the picture is picked, and the cropped one
     * comes back.
     */
    protected static Intent crop(Intent request, File picked) {
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request).setup().get();
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        return shadowOf(crop).getResultIntent();
    }

    /**
     * A row holder of the adapter bound to its first item, whose pictures load, and then reused
     * for its second item, as a scrolling list does.
     */
    protected RecyclerView.ViewHolder recycledRow(RecyclerView.Adapter adapter, int... pictureIds) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        for (int id : pictureIds) {
            ImageView picture = holder.itemView.findViewById(id);
            await(() -> picture.getDrawable() instanceof BitmapDrawable);
        }
        adapter.onBindViewHolder(holder, 1);
        return holder;
    }

    /**
     * MainBottomActivity, as login opens it, on the given tab.
     */
    protected MainBottomActivity mainScreen(int tabId) {
        MainBottomActivity main = Robolectric.buildActivity(MainBottomActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(tabId);
        idle();
        return main;
    }

    /**
     * The tab, opened while the server fails, shows its empty view and hides its loader.
     */
    protected void assertEmptyWhenTheServerFails(int tabId) throws Exception {
        serverFails();
        MainBottomActivity main = mainScreen(tabId);
        await(() -> main.findViewById(R.id.partEmptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.partLoaderView).getVisibility());
    }

    /**
     * The list's rows once the server's reply is shown.
     */
    protected static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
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

    protected static String input(Activity activity, int inputId) {
        return ((TextInputLayout) activity.findViewById(inputId)).getEditText().getText().toString();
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
