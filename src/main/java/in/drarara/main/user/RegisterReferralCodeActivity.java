/*
 * Handles the optional referral step after registration, for the user passed in the intent extra
 * "user". The entered code is first checked against the mobile verification endpoint as a
 * username; a match shows that user's name and reveals submit, which sends the code as
 * referred_user_token in an update for the registering user. A successful update, or the skip
 * button, stores the profile in the session, marks the user logged in and opens the main screen.
 * Each resume hides the confirmation area and submit again, so a code must be verified before it
 * can be submitted.
 */
package in.drarara.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.example.myextras.helper.SessionManagerUser;
import com.example.myextras.model.UserProfilePersonal;
import com.example.myextras.responsemodels.ResponseObjetcUserProfile;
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

public class RegisterReferralCodeActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.inputReferralID)
    TextInputLayout inputReferralID;
    @BindView(R.id.actionSkip)
    LoadingButton actionSkip;
    @BindView(R.id.actionSubmit)
    LoadingButton actionSubmit;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.linearUserConfirm)
    LinearLayout linearUserConfirm;
    @BindView(R.id.linearBeforeVerify)
    LinearLayout linearBeforeVerify;
    @BindView(R.id.actionVerifyCode)
    LoadingButton actionVerifyCode;

    /**
     * Profile of the user being registered, read from the intent on each resume; its id names whom
     * the update changes.
     */
    private UserProfilePersonal userProfilePersonal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_referral_code);
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The confirmation panel and submit stay hidden each time the screen resumes, until a code
        // is verified, and the entry area shows so that the code can be verified again.
        linearUserConfirm.setVisibility(View.GONE);
        actionSubmit.setVisibility(View.GONE);
        linearBeforeVerify.setVisibility(View.VISIBLE);
        userProfilePersonal = (UserProfilePersonal) getIntent().getSerializableExtra("user");
        // Without the extra the screen closes at once, since both submit and skip need this
        // profile.
        if (userProfilePersonal == null) {
            // user not found
            Toast.makeText(this, "Error in registration process", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @OnClick(R.id.actionSubmit)
    public void onActionSubmitClicked(View view) {
        // Submit is visible only after verification, and the code is validated again here before
        // it is sent.
        if (Helper.isValidated(this, inputReferralID, 6, true)) {
            sendRequest();
        } else {
            Snackbar.make(view, "Please fill referral correctly", Snackbar.LENGTH_SHORT).show();
        }
    }

    private void sendRequest() {
        JSONObject object = Helper.getBaseJsonObject();
        try {
            // The update names the user by id and nests the changed fields under values, for
            // example {id: 42, values: {referred_user_token: CODE}} added to Helper's base fields.
            object.put("id", userProfilePersonal.getId());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("referred_user_token", inputReferralID.getEditText().getText().toString());
            object.put("values", jsonObject);

            // stop the loading animation after 3 seconds
            actionSubmit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs whatever the reply, so the animation ends even if no answer arrives.
                    actionSubmit.loadingFailed();
                }
            }, 3000);
            actionSubmit.startLoading();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is sent even if building the JSON threw, carrying whatever fields were added
        // before the error.
        setOnlineData(object);
    }

    private void setOnlineData(JSONObject object) {
        Callback<ResponseObjetcUserUpdate> callback = new Callback<ResponseObjetcUserUpdate>() {
            @Override
            public void onResponse(Call<ResponseObjetcUserUpdate> call, Response<ResponseObjetcUserUpdate> response) {
                // A reply with no body, such as one with an HTTP error status, goes through
                // onFailure.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                } else if (response.body().getError()) {
                    actionSubmit.loadingFailed();
                    Toast.makeText(RegisterReferralCodeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("attrCategoryListData", response.body().getData().toString());
                    actionSubmit.loadingSuccessful();
                    SessionManagerUser session = new SessionManagerUser(RegisterReferralCodeActivity.this);
                    session.setUserProfilePersonal(userProfilePersonal);
                    session.setLogin(true);
                    Intent intent = new Intent(RegisterReferralCodeActivity.this, MainBottomActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseObjetcUserUpdate> call, Throwable t) {
                Toast.makeText(RegisterReferralCodeActivity.this, "Error in connection", Toast.LENGTH_SHORT).show();
                Log.d("Helper", "Error " + t.getMessage());
                // After an error or failure the screen stays open, so submit can be tapped again.
                actionSubmit.loadingFailed();
            }
        };

        Call<ResponseObjetcUserUpdate> call = AppController.getInstance().getRetrofitJsonRequestApi().getUserUpdate(object);
        call.enqueue(callback);
    }

    @OnClick(R.id.actionSkip)
    public void onActionSkipClicked() {
        // Skip does the same session steps as a successful submit without any request, so the user
        // is logged in with no referral.
        SessionManagerUser session = new SessionManagerUser(RegisterReferralCodeActivity.this);
        session.setUserProfilePersonal(userProfilePersonal);
        session.setLogin(true);
        Intent intent = new Intent(RegisterReferralCodeActivity.this, MainBottomActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.actionVerifyCode)
    public void onActionVerifyCodeClicked() {
        sendCodeRequest();
    }

    /**
     * Unlike submit, verification sends the code without validating it first, under the key
     * username.
     */
    private void sendCodeRequest() {
        JSONObject object = Helper.getBaseJsonObject();
        try {
            object.put("username", inputReferralID.getEditText().getText().toString());

            // stop the loading animation after 3 seconds
            actionVerifyCode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    actionVerifyCode.loadingFailed();
                }
            }, 3000);
            actionVerifyCode.startLoading();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getOnlineData(object);
    }

    private void getOnlineData(JSONObject object) {
        Callback<ResponseObjetcUserProfile> callback = new Callback<ResponseObjetcUserProfile>() {
            @Override
            public void onResponse(Call<ResponseObjetcUserProfile> call, Response<ResponseObjetcUserProfile> response) {
                // An error flag is shown as an invalid code in the confirmation panel, and submit
                // stays hidden. A reply without a body counts as a failed request.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                } else if (response.body().getError()) {
                    actionVerifyCode.loadingFailed();
                    linearUserConfirm.setVisibility(View.VISIBLE);
                    textName.setText("Referral code you provide is invalid. Please try another code.");
                    Toast.makeText(RegisterReferralCodeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("attrCategoryListData", String.valueOf(response.body().getData()));
                    actionVerifyCode.loadingSuccessful();
                    setVerificationData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ResponseObjetcUserProfile> call, Throwable t) {
                Toast.makeText(RegisterReferralCodeActivity.this, "Error in connection", Toast.LENGTH_SHORT).show();
                Log.d("Helper", "Error " + t.getMessage());
                actionVerifyCode.loadingFailed();
            }
        };

        // The mobile verification endpoint is used to look up the code's owner, and its reply
        // carries a user profile.
        Call<ResponseObjetcUserProfile> call = AppController.getInstance().getRetrofitJsonRequestApi().getUserVerifyMobile(object);
        call.enqueue(callback);
    }

    private void setVerificationData(UserProfilePersonal user) {
        // The confirmation area shows in both cases: a user replaces the entry area with the name
        // and reveals submit, while a null user keeps entry open with the invalid-code text.
        linearUserConfirm.setVisibility(View.VISIBLE);
        if (user != null) {
            linearBeforeVerify.setVisibility(View.GONE);
            textName.setText(user.getName());
            actionSubmit.setVisibility(View.VISIBLE);
        } else {
            textName.setText("Referral code you provide is invalid. Please try another code.");
        }
    }

}
