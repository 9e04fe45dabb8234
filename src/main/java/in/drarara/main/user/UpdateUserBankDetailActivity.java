/*
 * Lets the user edit a bank account number and IFSC code and sends them to the server as a user
 * update. onResume takes the profile from the launching intent and fills both fields. A submit
 * click, wired through the binding class, reaches sendRequest, which builds the JSON body.
 * setOnlineData then posts that body with Retrofit and closes the screen on success. The profile
 * read in onResume is state shared with sendRequest, which needs it for the user id.
 */
package in.drarara.main.user;

import android.os.Bundle;
import android.util.Log;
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
import com.google.android.material.textfield.TextInputLayout;

import in.drarara.main.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUserBankDetailActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.inputBankAccount)
    TextInputLayout inputBankAccount;
    @BindView(R.id.inputBankIFSCCode)
    TextInputLayout inputBankIFSCCode;
    @BindView(R.id.actionSubmit)
    LoadingButton actionSubmit;
    /**
     * Profile passed in by the launching activity; it is null until onResume runs, and sendRequest
     * reads its id.
     */
    private UserProfilePersonal userProfilePersonal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_bank_detail);
        ButterKnife.bind(this);
        // This is the same toolbar view ButterKnife bound above; making it the action bar is what
        // lets getSupportActionBar return a bar that can show the up arrow.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so text typed before the screen was left is reset to the intent's
        // values when it returns. A missing extra leaves both fields empty.
        userProfilePersonal = (UserProfilePersonal) getIntent().getSerializableExtra("user_id");
        if (userProfilePersonal != null) {
            inputBankAccount.getEditText().setText(userProfilePersonal.getBankAccount());
            inputBankIFSCCode.getEditText().setText(userProfilePersonal.getBankIfsc());
        }
    }

    @OnClick(R.id.actionSubmit)
    public void onActionSubmitViewClicked() {
        sendRequest();
    }

    private void sendRequest() {
        JSONObject jsonObject = Helper.getBaseJsonObject();
        try {
            JSONObject jsonObjectValues = new JSONObject();

            // The id goes on the top level beside the base fields, while the edited fields sit
            // nested under values, e.g. id 7 gives "id":7 next to
            // "values":{"bank_account":…,"bank_ifsc":…}.
            jsonObject.put("id", userProfilePersonal.getId());
            jsonObjectValues.put("bank_account", inputBankAccount.getEditText().getText().toString());
            jsonObjectValues.put("bank_ifsc", inputBankIFSCCode.getEditText().getText().toString());
            jsonObject.put("values", jsonObjectValues);
            // Schedules the button's failed state 3000 ms after the spinner starts, whatever the
            // server replies.
            actionSubmit.postDelayed(() -> actionSubmit.loadingFailed(), 3000L);
            actionSubmit.startLoading();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the request is sent even when a put throws, with whatever
        // jsonObject holds by then.
        setOnlineData(jsonObject);
    }

    private void setOnlineData(JSONObject jsonObject) {

        AppController.getInstance().getRetrofitJsonRequestApi().getUserUpdate(jsonObject).enqueue(new Callback<ResponseObjetcUserUpdate>() {
            @Override
            public void onResponse(Call<ResponseObjetcUserUpdate> call, Response<ResponseObjetcUserUpdate> response) {
                // If the reply has no body, as for an HTTP error status, or has the error flag set,
                // the screen stays open. Otherwise the screen closes.
                if (response.body() == null) {
                    // Routes a reply without a body, such as a 500, through onFailure, which shows
                    // the connection toast and logs "Error HTTP 500".
                    onFailure(call, new Throwable("HTTP " + response.code()));
                } else if (response.body().getError()) {
                    actionSubmit.loadingFailed();
                    Toast.makeText(UpdateUserBankDetailActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("attrCategoryListData", response.body().getData().toString());
                    actionSubmit.loadingSuccessful();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseObjetcUserUpdate> call, Throwable t) {
                Toast.makeText(UpdateUserBankDetailActivity.this, "Error in connection", Toast.LENGTH_SHORT).show();
                Log.d("Helper", "Error " + t.getMessage());
                actionSubmit.loadingFailed();
            }
        });
    }
}
