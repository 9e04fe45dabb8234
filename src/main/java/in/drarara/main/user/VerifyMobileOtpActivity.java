/*
 * Runs the OTP step of mobile verification by showing the number it was given and checking the
 * typed code against the OTP carried in a VerifyUser extra. onCreate binds the views and sets up
 * the toolbar. onStart then reads both extras, and the screen closes if either one is missing. On
 * a match, a 4-second loading animation runs, and then a dialog offers login or password recovery
 * when the VerifyUser holds a personal profile, or registration otherwise. The check compares
 * local strings only, with no request made here. The submit handler depends on onStart having set
 * verifyUser first.
 */
package in.drarara.main.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.example.myextras.helper.Helper;
import com.example.myextras.model.VerifyUser;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import in.drarara.main.R;

public class VerifyMobileOtpActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textMobile)
    TextView textMobile;
    @BindView(R.id.actionChangeNumber)
    LinearLayout actionChangeNumber;
    @BindView(R.id.inputOtp)
    TextInputLayout inputOtp;
    @BindView(R.id.actionSubmit)
    LoadingButton actionSubmit;
    @BindView(R.id.linkLogin)
    TextView linkLogin;

    /**
     * Read from the "mobile" extra in onStart and shown in textMobile.
     */
    private String mobile;
    /**
     * Read from the "client_verify" extra. It holds both the expected OTP and the optional
     * existing profile.
     */
    private VerifyUser verifyUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_mobile_otp);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was just called, so getSupportActionBar returns the toolbar and the
        // up arrow can be enabled.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Extras are read again on every onStart, not only at creation, so returning to this
        // screen reloads them.
        Intent intent = getIntent();
        verifyUser = (VerifyUser) intent.getSerializableExtra("client_verify");
        mobile = intent.getStringExtra("mobile");
        // finish only schedules closing and does not return, so the mobile check below still runs.
        // With both extras missing, two toasts appear.
        if (verifyUser==null){
            finish();
            Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
        if (mobile!=null){
            textMobile.setText(mobile);
        }else {
            finish();
            Toast.makeText(this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.actionSubmit)
    public void onActionSubmitClicked(View view) {
        // The input must first pass Helper.isValidated with arguments 4 and true. Otherwise the
        // "enter OTP correctly" snackbar is shown and nothing else happens.
        if (Helper.isValidated(this, inputOtp, 4, true)) {
            // The comparison is an exact string match. For example, typed "1234" passes only if
            // getOtp returns "1234", so a stray space fails.
            if (inputOtp.getEditText().getText().toString().equals(verifyUser.getOtp())) {
                actionSubmit.startLoading();
                // Posted on the button, so the result dialog appears on the UI thread after 4000
                // ms of loading animation.
                actionSubmit.postDelayed(() -> {
                    actionSubmit.loadingSuccessful();
                    actionSubmit.reset();
                    // Whether the user already exists is decided only by whether VerifyUser
                    // carries a personal profile.
                    if (verifyUser.getUserProfilePersonal()!=null){
                        AlertDialog.Builder builder= new AlertDialog.Builder(VerifyMobileOtpActivity.this);
                        builder.setTitle("User available");
                        builder.setMessage(textMobile.getText().toString()+" is available into our database. " +
                                "You can try to login or recover password.");
                        builder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent loginIntent= new Intent(VerifyMobileOtpActivity.this, LoginActivity.class);
                                // The shown number is passed on so the login screen receives it as
                                // its "mobile" extra.
                                loginIntent.putExtra("mobile",textMobile.getText().toString());
                                startActivity(loginIntent);
                            }
                        });
                        builder.setNeutralButton("Recover password", (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(VerifyMobileOtpActivity.this, ForgotPasswordActivity.class);
                            // The existing profile object is handed to the recovery screen as the
                            // "user" extra.
                            intent.putExtra("user", verifyUser.getUserProfilePersonal());
                            startActivity(intent);
                        });
                        builder.create().show();
                    }else{
                        AlertDialog.Builder builder= new AlertDialog.Builder(VerifyMobileOtpActivity.this);
                        builder.setTitle("User does not exist");
                        builder.setMessage(textMobile.getText().toString()+" is not available into our database. " +
                                "you should register now.");
                        builder.setPositiveButton("Register", (dialogInterface, i) -> {
                            // Inside this lambda, this refers to the activity, so it can serve as
                            // the Intent context.
                            Intent intent = new Intent(this, RegistrationActivity.class);
                            intent.putExtra("mobile", textMobile.getText().toString());
                            startActivity(intent);
                        });
                        builder.setNeutralButton("Change Number", (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            // Closing this screen returns to the previous one, where a different
                            // number can be entered.
                            finish();
                        });
                        builder.create().show();
                    }
                }, 4000);
            }else {
                // view is the clicked submit button, used as the anchor for the snackbar.
                Snackbar.make(view, "Your entered OTP is not correct", Snackbar.LENGTH_LONG).show();
            }
        } else {
            Snackbar.make(view, "Please enter OTP correctly", Snackbar.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.linkLogin)
    public void onLinkLoginClicked() {
        // The login screen opens on top of this one, which stays in the back stack.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @OnClick(R.id.actionChangeNumber)
    public void onChangeNumberViewClicked() {
        finish();
    }
}
