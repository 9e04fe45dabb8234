/*
 * Lets a user whose profile arrives in the "user" extra set a new password. onStart requires that
 * extra and shows the mobile number. A submit click validates both fields, sendRequest wraps the
 * new password with the user's id in JSON, and setOnlineData posts it through the app's Retrofit
 * API. The response drives the loading button, and on success setUserData opens MainBottomActivity
 * and closes this screen.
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
import com.example.myextras.responsemodels.ResponseObjetcUserUpdate;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import in.drarara.main.R;
import in.drarara.main.main.MainBottomActivity;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textMobile)
    TextView textMobile;
    @BindView(R.id.inputNewPassword)
    TextInputLayout inputNewPassword;
    @BindView(R.id.inputConfirmPassword)
    TextInputLayout inputConfirmPassword;
    @BindView(R.id.actionSubmit)
    LoadingButton actionSubmit;
    @BindView(R.id.linkLogin)
    TextView linkLogin;
    /**
     * Set in onStart from the intent; sendRequest reads its id when building the request.
     */
    private UserProfilePersonal userProfilePersonal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar));
    }

    @Override
    protected void onStart() {
        super.onStart();
        userProfilePersonal = (UserProfilePersonal) getIntent().getSerializableExtra("user");
        // Without a profile there is no id to send, so the screen closes instead of showing the
        // form.
        if (userProfilePersonal == null) {
            finish();
            Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        } else {
            textMobile.setText(userProfilePersonal.getMobile());
        }
    }

    /**
     * Only the Up button is handled, by closing the screen; every item is reported as consumed
     * because true is returned in all cases.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Checks run in order: new password, confirm password, then equality, and the first one to
     * fail decides the Snackbar text. For example, two valid but different entries reach the
     * mismatch message. The clicked view anchors each Snackbar.
     */
    @OnClick(R.id.actionSubmit)
    public void onActionSubmitClicked(View view) {
        if (Helper.isValidated(this, inputNewPassword, 6, true)) {
            if (Helper.isValidated(this, inputConfirmPassword, 6, true)) {
                if (inputNewPassword.getEditText().getText().toString().equals(inputConfirmPassword.getEditText().getText().toString())) {
                    actionSubmit.startLoading();
                    sendRequest();
                    actionSubmit.postDelayed(() -> actionSubmit.loadingFailed(), 4000);
                } else {
                    Snackbar.make(view, "Your entered passwords does not match", Snackbar.LENGTH_LONG).show();
                }
            } else {
                Snackbar.make(view, "Please enter confirm password correctly", Snackbar.LENGTH_LONG).show();
            }
        } else {
            Snackbar.make(view, "Please enter new password correctly", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Adds to Helper's base object; e.g. for id 7 and password "secret1" it puts "id": 7 and
     * "values": {"password": "secret1"}. If a put throws JSONException the stack trace is printed
     * and nothing is sent.
     */
    private void sendRequest() {
        JSONObject rootJson = Helper.getBaseJsonObject();
        try {
            rootJson.put("id", userProfilePersonal.getId());
            JSONObject values = new JSONObject();
            values.put("password", inputNewPassword.getEditText().getText().toString());
            rootJson.put("values", values);
            actionSubmit.postDelayed(() -> actionSubmit.loadingFailed(), 3000);
            actionSubmit.startLoading();
            setOnlineData(rootJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setOnlineData(JSONObject jsonObject) {
        Callback<ResponseObjetcUserUpdate> callback = new Callback<ResponseObjetcUserUpdate>() {
            @Override
            public void onResponse(Call<ResponseObjetcUserUpdate> call, Response<ResponseObjetcUserUpdate> response) {
                // A null body, as with a non-success status, is routed to onFailure, so a 500
                // reply is logged as "HTTP 500" and the button shows failure.
                ResponseObjetcUserUpdate res = response.body();
                if (res == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                } else if (res.getError()) {
                    Toast.makeText(ForgotPasswordActivity.this, res.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // Success is judged again in setUserData by whether the returned profile is
                    // non-null.
                    setUserData(res.getData());
                    Log.e("attrCategoryListData", String.valueOf(res.getData()));
                    actionSubmit.loadingSuccessful();
                }
            }

            @Override
            public void onFailure(Call<ResponseObjetcUserUpdate> call, Throwable t) {
                Toast.makeText(ForgotPasswordActivity.this, "Error in connection", Toast.LENGTH_SHORT).show();
                Log.d("Helper", "Error " + t.getMessage());
                actionSubmit.loadingFailed();
            }
        };
        // enqueue runs the call off the main thread, and Retrofit on Android delivers both
        // callbacks back on the main thread, where the Toasts and button updates must run.
        AppController.getInstance().getRetrofitJsonRequestApi().getUserUpdate(jsonObject).enqueue(callback);
    }

    /**
     * A null profile counts as failure even when the response carried no error flag.
     */
    private void setUserData(UserProfilePersonal userProfilePersonal) {
        if (userProfilePersonal != null) {
            Toast.makeText(this, "Password changed successfully. You can login now.", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(ForgotPasswordActivity.this, MainBottomActivity.class));
            finish();
        } else {
            Toast.makeText(this, "Password did not changed. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finishing here stops Back from returning to this screen once the login screen is open.
     */
    @OnClick(R.id.linkLogin)
    public void onLinkLoginClicked() {
        startActivity(new Intent(ForgotPasswordActivity.this, LoginActivity.class));
        finish();
    }
}
