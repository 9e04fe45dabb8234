/*
 * Asks for a mobile number, checks it locally, and sends it to the server to start verification. A
 * submit that passes Helper.isValidated and is exactly 10 characters long reaches sendRequest.
 * sendRequest disables the input, starts the button's loading animation and posts the number as
 * "username". getOnlineData either shows the server's error or hands the returned VerifyUser to
 * setUserData. A non-null record opens VerifyMobileOtpActivity with that record and the typed
 * number; a null one shows a dialog instead.
 */
package in.drarara.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.example.myextras.app.AppController;
import com.example.myextras.helper.Helper;
import com.example.myextras.model.VerifyUser;
import com.example.myextras.responsemodels.ResponseObjetcUserVerify;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import in.drarara.main.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyMobileActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.inputMobile)
    TextInputLayout inputMobile;
    @BindView(R.id.actionSubmit)
    LoadingButton actionSubmit;
    @BindView(R.id.linkLogin)
    TextView linkLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_mobile);
        ButterKnife.bind(this);
        // Installing the toolbar as the action bar is what routes the home button to
        // onOptionsItemSelected.
        setSupportActionBar(findViewById(R.id.toolbar));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only home is acted on, but true is returned for every item, so every menu selection
        // counts as handled here.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return true;

    }

    @OnClick(R.id.actionSubmit)
    public void onActionSubmitClicked(View view) {
        // The second check counts the raw field text, spaces included, so a 9-digit entry or one
        // with a trailing space gets the "correct mobile number" snackbar.
        if (Helper.isValidated(VerifyMobileActivity.this, inputMobile, 10, true)) {
            if (inputMobile.getEditText().getText().toString().length() == 10) {
                sendRequest();
            } else {
                Snackbar.make(view, "Please fill correct mobile number", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(view, "Please fill mobile number correctly", Snackbar.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.linkLogin)
    public void onLinkLoginClicked() {
        startActivity(new Intent(VerifyMobileActivity.this, LoginActivity.class));
        finish();
    }

    private void sendRequest() {
        try {
            JSONObject baseJson = Helper.getBaseJsonObject();
            // The number is trimmed before sending, unlike the length check above.
            baseJson.put("username", inputMobile.getEditText().getText().toString().trim());

            // Disabling the input keeps the number from changing while the request is in flight.
            inputMobile.setEnabled(false);
            actionSubmit.startLoading();

            actionSubmit.postDelayed(() -> {
                actionSubmit.loadingFailed();
                inputMobile.setEnabled(true);
            }, 3000);
            getOnlineData(baseJson);

            Log.e("InoutJsonObj", baseJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getOnlineData(JSONObject baseJsonObject) {

        Callback<ResponseObjetcUserVerify> callbackVerify = new Callback<ResponseObjetcUserVerify>() {
            @Override
            public void onResponse(Call<ResponseObjetcUserVerify> call, Response<ResponseObjetcUserVerify> response) {
                ResponseObjetcUserVerify result = response.body();
                // A missing body goes to onFailure with the HTTP code, for example "HTTP 404",
                // which toasts and marks the button as failed.
                if (result == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                } else if (result.getError()) {
                    Toast.makeText(VerifyMobileActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    setUserData(result.getData());
                    Log.e("attrCategoryListData", result.getData().toString());
                    actionSubmit.loadingSuccessful();
                }
            }

            @Override
            public void onFailure(Call<ResponseObjetcUserVerify> call, Throwable t) {
                Toast.makeText(VerifyMobileActivity.this, "Error in connection", Toast.LENGTH_SHORT).show();
                Log.d("Helper", "Error " + t.getMessage());
                actionSubmit.loadingFailed();
            }
        };
        AppController.getInstance().getRetrofitJsonRequestApi().getUserVerify(baseJsonObject).enqueue(callbackVerify);
    }

    private void setUserData(VerifyUser data) {
        if (data != null) {
            Toast.makeText(VerifyMobileActivity.this, "Verify user data is valid.", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(VerifyMobileActivity.this, VerifyMobileOtpActivity.class);
                // A record passed as an Intent extra must be Serializable or Parcelable.
                intent.putExtra("client_verify", data);
                // The number is passed exactly as typed, so the OTP screen receives it without
                // trimming.
                intent.putExtra("mobile", inputMobile.getEditText().getText().toString());
                startActivity(intent);
        } else {
            Toast.makeText(VerifyMobileActivity.this, "Verify data is null.", Toast.LENGTH_SHORT).show();
            // The dialog is built on this activity, so it takes the activity's AppCompat theme.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Something went wrong")
                    .setMessage(" Something went wrong. Please try again.");

            dialog.setPositiveButton("Register", (dialogInterface, i) -> {
                dialogInterface.dismiss();
            });

            dialog.setNeutralButton("Retry", (dialogInterface, i) -> {
                dialogInterface.dismiss();
            });

            dialog.create().show();
        }
    }
}
