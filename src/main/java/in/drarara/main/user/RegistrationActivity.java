/*
 * The mobile number comes from the "mobile" extra, and the user adds a name and password. A tap on
 * submit checks both fields, wraps them in Helper's base JSON under "values" and sends the request
 * through the shared Retrofit client. The reply arrives on the main thread. An error message is
 * shown as a toast; a user in data is passed on as the "user" extra before this screen closes.
 */
package in.drarara.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.example.myextras.app.AppController;
import com.example.myextras.helper.Helper;
import com.example.myextras.model.UserProfilePersonal;
import com.example.myextras.responsemodels.ResponseObjetcUserRegistration;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import in.drarara.main.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers the number verified by OTP with a name and password. The new user goes on to the
 * optional referral step.
 */
public class RegistrationActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textMobile)
    TextView textMobile;
    @BindView(R.id.inputFullName)
    TextInputLayout inputFullName;
    @BindView(R.id.inputPassword)
    TextInputLayout inputPassword;
    @BindView(R.id.actionSubmit)
    LoadingButton actionSubmit;

    /**
     * Read from the Intent in onStart and sent unchanged as "mobile" in the request.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read in onStart rather than onCreate, so it is read again each time the screen returns
        // to the foreground.
        mobile = getIntent().getStringExtra("mobile");
        if (mobile == null) {
            // finish does not end this method, so the toast still shows while the screen closes.
            finish();
            Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        } else {
            textMobile.setText(mobile);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no menu item reaches the superclass.
        return true;
    }

    @OnClick(R.id.actionSubmit)
    public void onActionSubmitClicked(View view) {
        // The name is checked first, so when it fails the password is not checked and shows no
        // error. Lengths count trimmed text: "  Al  " has 2 characters and fails the minimum of 3.
        if (Helper.isValidated(this, inputFullName, 3, true)) {
            if (Helper.isValidated(this, inputPassword, 6, true)) {
                sendRequest();
            } else {
                Snackbar.make(view, "Please fill password correctly", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(view, "Please fill name correctly", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * A profile update without "id" registers a new user from "values".
     */
    private void sendRequest() {
        JSONObject object = Helper.getBaseJsonObject();
        try {
            JSONObject values = new JSONObject();
            // The name is sent trimmed, but the password below is sent as typed. "abcdef " passes
            // the 6-character check and goes out with its trailing space.
            values.put("name", inputFullName.getEditText().getText().toString().trim());
            values.put("mobile", mobile);
            values.put("password", inputPassword.getEditText().getText().toString());
            object.put("values", values);
            // The button starts loading before the request is queued. Each path of the callback
            // ends it with loadingSuccessful or loadingFailed.
            actionSubmit.startLoading();
            setOnlineData(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setOnlineData(JSONObject object) {
        Callback<ResponseObjetcUserRegistration> callback = new Callback<ResponseObjetcUserRegistration>() {
            @Override
            public void onResponse(Call<ResponseObjetcUserRegistration> call, Response<ResponseObjetcUserRegistration> response) {
                ResponseObjetcUserRegistration result = response.body();
                // A reply with no body, such as HTTP 500, goes through onFailure with the status
                // code, so the user sees the connection toast.
                if (result == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                } else if (result.getError()) {
                    actionSubmit.loadingFailed();
                    Toast.makeText(RegistrationActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    actionSubmit.loadingSuccessful();
                    // AppController posts Retrofit callbacks to the main thread, so the button and
                    // the screen change can be touched here directly.
                    setUserData(result.getData());
                }
            }

            @Override
            public void onFailure(Call<ResponseObjetcUserRegistration> call, Throwable t) {
                Toast.makeText(RegistrationActivity.this, "Error in connection", Toast.LENGTH_SHORT).show();
                Log.d("Helper", "Error " + t.getMessage());
                actionSubmit.loadingFailed();
            }
        };
        // enqueue returns at once; the reply reaches the callback later.
        AppController.getInstance().getRetrofitJsonRequestApi().getUserRegister(object).enqueue(callback);
    }

    private void setUserData(UserProfilePersonal user) {
        // With no user in data the button still shows success, but the screen stays open.
        if (user != null) {
            Intent intent = new Intent(this, RegisterReferralCodeActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
            // Closing this screen means Back from the referral step does not return to a
            // registration that is already done.
            finish();
        }
    }
}
