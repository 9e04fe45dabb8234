/*
 * Lets the user edit name, gender, user type, birth date, contact, email, password and education,
 * and sends them as one user update. onResume copies the profile from the launching intent into
 * the form. Tapping the birth date field opens a date picker through setDateClicked, which writes
 * the chosen day back into that field. A submit click reaches sendRequest, which maps the form
 * back to server values, and setOnlineData posts them with Retrofit and closes the screen on
 * success. Birth dates are shown as dd-MMM-yyyy but read and sent as yyyy-MM-dd.
 */
package in.drarara.main.user;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import com.google.android.material.textfield.TextInputLayout;

import in.drarara.main.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUserProfileActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.actionUpdateBasicInfo)
    TextView actionUpdateBasicInfo;
    @BindView(R.id.inputFullName)
    TextInputLayout inputFullName;
    @BindView(R.id.inputBirthDate)
    TextInputLayout inputBirthDate;
    @BindView(R.id.inputContact)
    TextInputLayout inputContact;
    @BindView(R.id.inputPassword)
    TextInputLayout inputPassword;
    @BindView(R.id.actionSubmit)
    LoadingButton actionSubmit;
    @BindView(R.id.inputEmail)
    TextInputLayout inputEmail;
    @BindView(R.id.radioGroupGender)
    RadioGroup radioGroupGender;
    @BindView(R.id.radioMale)
    RadioButton radioMale;
    @BindView(R.id.radioFemale)
    RadioButton radioFemale;
    @BindView(R.id.radioGeneral)
    RadioButton radioGeneral;
    @BindView(R.id.radioWriter)
    RadioButton radioWriter;
    @BindView(R.id.radioDisabled)
    RadioButton radioDisabled;
    @BindView(R.id.radioGroupUserType)
    RadioGroup radioGroupUserType;
    @BindView(R.id.selectEducation)
    Spinner selectEducation;
    /**
     * Profile from the intent; onResume sets it, and both the birth date click and sendRequest
     * read it.
     */
    private UserProfilePersonal userProfilePersonal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_profile);
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The picker starts from the profile's stored birth date, not from a date picked earlier
        // on this screen. It relies on onResume having set userProfilePersonal before the first
        // tap.
        inputBirthDate.getEditText().setOnClickListener(v -> setDateClicked(userProfilePersonal.getDateOfBirth()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so edits made before leaving the screen are replaced by the
        // intent's values on return.
        userProfilePersonal = (UserProfilePersonal) getIntent().getSerializableExtra("user_id");
        inputFullName.getEditText().setText(userProfilePersonal.getName());
        // The match is case-sensitive: a gender containing "Female" checks female, and anything
        // else, such as "Male" or an empty string, checks male.
        if(userProfilePersonal.getGender().contains("Female")){
            radioFemale.setChecked(true);
        }else {
            radioMale.setChecked(true);
        }
        // A type containing "general" checks general and one containing "writer" checks writer.
        // Any other value, e.g. "disabled" or "admin", falls to disabled.
        if(userProfilePersonal.getUserType().contains("general")){
            radioGeneral.setChecked(true);
        }else {
            if(userProfilePersonal.getUserType().contains("writer")){
                radioWriter.setChecked(true);

            }else {
                radioDisabled.setChecked(true);
            }
        }



        // Passes the stored yyyy-MM-dd pattern and the dd-MMM-yyyy display pattern, so sendRequest
        // can swap the two back before sending.
        inputBirthDate.getEditText().setText(Helper.dateFormatExchange(userProfilePersonal.getDateOfBirth(),"yyyy-MM-dd","dd-MMM-yyyy"));
        inputContact.getEditText().setText(userProfilePersonal.getMobile());
        inputPassword.getEditText().setText(userProfilePersonal.getPassword());
        inputEmail.getEditText().setText(userProfilePersonal.getEmail());
    }

    @OnClick(R.id.actionSubmit)
    public void onActionSubmitViewClicked() {
        sendRequest();
    }

    private void sendRequest() {
        JSONObject jsonObject = Helper.getBaseJsonObject();
        try {
            JSONObject jsonObjectValues = new JSONObject();
            jsonObject.put("id", userProfilePersonal.getId());
            jsonObjectValues.put("name", inputFullName.getEditText().getText().toString());

            // Only a checked male button sends "Male"; a checked female button, or none checked
            // (id -1), sends "Female".
            if (radioGroupGender.getCheckedRadioButtonId()==R.id.radioMale){
                jsonObjectValues.put("gender","Male");
            }else {
                jsonObjectValues.put("gender","Female");
            }
            // Reverses the onResume choice: general and writer are named, and every other checked
            // state, none included, sends "disabled".
            if (radioGroupUserType.getCheckedRadioButtonId() == R.id.radioGeneral){
                jsonObjectValues.put("user_type","general");
            }else {
                if (radioGroupUserType.getCheckedRadioButtonId() == R.id.radioWriter){
                    jsonObjectValues.put("user_type","writer");
                }else {
                    jsonObjectValues.put("user_type","disabled");
                }
            }

            // Converts the shown text, e.g. 05-Mar-1990, back to the server form 1990-03-05.
            jsonObjectValues.put("date_of_birth", Helper.dateFormatExchange(inputBirthDate.getEditText().getText().toString(),"dd-MMM-yyyy","yyyy-MM-dd"));
            jsonObjectValues.put("mobile", inputContact.getEditText().getText().toString());
            jsonObjectValues.put("email", inputEmail.getEditText().getText().toString());
            jsonObjectValues.put("password", inputPassword.getEditText().getText().toString());
            // The spinner's selected item is cast to String, so its adapter must hold strings.
            jsonObjectValues.put("education", (String) selectEducation.getSelectedItem());
            jsonObject.put("values", jsonObjectValues);
            // Marks the button as failed 3000 ms after the spinner starts, independent of the
            // reply.
            actionSubmit.postDelayed(() -> actionSubmit.loadingFailed(), 3000L);
            actionSubmit.startLoading();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so a put that throws still lets the partly filled object be sent.
        setOnlineData(jsonObject);
    }

    private void setOnlineData(JSONObject jsonObject) {

        AppController.getInstance().getRetrofitJsonRequestApi().getUserUpdate(jsonObject).enqueue(new Callback<ResponseObjetcUserUpdate>() {
            @Override
            public void onResponse(Call<ResponseObjetcUserUpdate> call, Response<ResponseObjetcUserUpdate> response) {
                // A reply without a body or with the error flag keeps the form open. A success reply
                // closes the screen.
                if (response.body() == null) {
                    // A reply with no body, e.g. HTTP 404, goes through onFailure, which shows the
                    // connection toast and logs "Error HTTP 404".
                    onFailure(call, new Throwable("HTTP " + response.code()));
                } else if (response.body().getError()) {
                    actionSubmit.loadingFailed();
                    Toast.makeText(UpdateUserProfileActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("attrCategoryListData", response.body().getData().toString());
                    actionSubmit.loadingSuccessful();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseObjetcUserUpdate> call, Throwable t) {
                Toast.makeText(UpdateUserProfileActivity.this, "Error in connection", Toast.LENGTH_SHORT).show();
                Log.d("Helper", "Error " + t.getMessage());
                actionSubmit.loadingFailed();
            }
        });
    }

    public void setDateClicked(String dateString) {

        Calendar calendar = Calendar.getInstance();
        // A stored date containing the zero date 0000-00-00 leaves the calendar at today; any
        // other value is parsed into it.
        if (dateString.contains("0000-00-00")) {
            calendar = Calendar.getInstance();
        } else {
            calendar.setTime(Helper.dbDateFromString(dateString));
        }

        // Copied into a final local so the listener lambda can capture it; the same calendar then
        // holds the picked date.
        final Calendar  finalCalendar = calendar;
        final DatePickerDialog dialog = new DatePickerDialog(this,
                (view, year, month, dayOfMonth) -> {
                    // The picker's month is zero-based like Calendar's, so it passes through
                    // unchanged: 5 March 1990 arrives as (1990, 2, 5).
                    finalCalendar.set(year, month, dayOfMonth);
                    // The month name follows the default locale, e.g. 05-Mar-1990 in English,
                    // which matches the display form sendRequest parses back.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    String formattedDate = simpleDateFormat.format(finalCalendar.getTime());
                    inputBirthDate.getEditText().setText(formattedDate);
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }
}
