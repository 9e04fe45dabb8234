/*
 * Runs the login screen: it asks for fine location permission, tracks the device position with the
 * fused location provider, and sends the entered username, password, push token and coordinates to
 * the login endpoint. onCreate sets up the location objects before asking for permission, because
 * a grant leads to startLocationUpdates, which uses them. Fixes flow from the provider callback
 * into mCurrentLocation and the latitude and longitude fields, which the submit handler reads when
 * it builds the request. A reply that carries user data is stored in the session, the user is
 * marked logged in, and the main screen replaces this one. Sign-up and forgotten password both
 * open the mobile verification screen.
 */
package in.drarara.main.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.example.myextras.app.AppController;
import com.example.myextras.helper.Helper;
import com.example.myextras.helper.SessionManagerUser;
import com.example.myextras.model.UserProfilePersonal;
import com.example.myextras.responsemodels.ResponseObjectUserLogin;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import in.drarara.main.R;
import in.drarara.main.main.MainBottomActivity;

import java.text.DateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * The tag is the fully qualified class name and labels the log lines of the location settings
     * flow.
     */
    private static final String TAG = LoginActivity.class.getName();

    /**
     * The submit handler disables both fields while a request is in flight, and the response
     * handlers enable them again after an error or failure.
     */
    @BindView(R.id.inputUsername)
    TextInputLayout inputUsername;
    @BindView(R.id.inputPassword)
    TextInputLayout inputPassword;
    /**
     * The button's loading, failed and successful states follow the login request.
     */
    @BindView(R.id.actionSubmit)
    LoadingButton actionSubmit;

    // location last updated time
    private String mLastUpdateTime;
    // bunch of location related apis
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Checks whether the device's location settings meet mLocationRequest before any updates are
     * requested.
     */
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    /**
     * The same callback instance goes to requestLocationUpdates and to removeLocationUpdates, so
     * onDestroy removes exactly this registration.
     */
    private LocationCallback mLocationCallback;
    /**
     * Null until the first fix arrives, and null again if a result carries no last location.
     */
    private Location mCurrentLocation;

    /**
     * Passed to startResolutionForResult and matched in onActivityResult to recognise the answer
     * from the location dialog.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;

    /**
     * Copies of the last non-null fix, kept by updateLocationUI; they start at 0.0 and are what
     * the login sends when mCurrentLocation is null.
     */
    private double latitude = 0.0, longitude = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come after setContentView, because the views are looked up in the layout it
        // sets.
        ButterKnife.bind(this);
        // locationInit must run first, since a permission grant leads to startLocationUpdates,
        // which reads mSettingsClient, mLocationRequest and mLocationCallback.
        locationInit();
        //for request permission for current location updates
        startCheckLocationTracking();
    }

    //for find current location periodically
    private void locationInit() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        // Each result replaces the current fix, stamps the time of delivery, and shows the fix in
        // a toast through updateLocationUI.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // location is received
                mCurrentLocation = locationResult.getLastLocation();
                // The time uses the default locale's time format and only labels the toast.
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                updateLocationUI();
            }
        };
        // Only the priority is set, so the update intervals are the library defaults.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The settings request wraps the same location request, so the check in
        // startLocationUpdates tests exactly what will later be requested.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Shows the current location data
     * and stores the coordinates
     */
    private void updateLocationUI() {
        // With no fix, nothing is shown and the stored latitude and longitude keep their earlier
        // values.
        if (mCurrentLocation != null)
          {
            Toast.makeText(LoginActivity.this, "Lat: " + Double.toString(mCurrentLocation.getLatitude())
                  + ", Lng: " + Double.toString(mCurrentLocation.getLongitude()) + " as on "
                  + mLastUpdateTime, Toast.LENGTH_SHORT).show();
             latitude = mCurrentLocation.getLatitude();
            longitude = mCurrentLocation.getLongitude();
          }
    }

    /**
     * Requests the location permission and
     * starts location updates once it is granted
     */
    public void startCheckLocationTracking() {

        //request permission at runtime in Android 6.0 and above version
        Dexter.withActivity(this)
              .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
              .withListener(new PermissionListener() {
                  @Override
                  public void onPermissionGranted(PermissionGrantedResponse pgr) {
                      // Dexter reports a grant whether it is new or was already held, so either
                      // way the settings check and then the updates start.
                      startLocationUpdates();//start location updates
                  }

                  @Override
                  public void onPermissionDenied(PermissionDeniedResponse pdr) {
                      // Only a permanent denial gets a dialog, whose OK opens the app's settings
                      // page; a denial that is not permanent does nothing, and logins then send
                      // the fallback coordinates.
                      if (pdr.isPermanentlyDenied()) {
                          AlertDialog.Builder alert = new AlertDialog.Builder(LoginActivity.this);
                          alert.setTitle("Allow Location Settings");
                          alert.setIcon(R.mipmap.ic_launcher);
                          alert.setMessage("This app requires location access in order to work efficiently. " +
                                "Please allow it in settings section.");

                          alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int id) {
                                  // open device settings when the permission is
                                  // denied permanently
                                  openSettings();
                              }
                          });
                          alert.create().show();//show alert dialog
                      }
                  }

                  @Override
                  public void onPermissionRationaleShouldBeShown(PermissionRequest pr, PermissionToken pt) {
                      // The system prompt goes on only after OK is pressed in this explanation
                      // dialog.
                      AlertDialog.Builder alert = new AlertDialog.Builder(LoginActivity.this);
                      alert.setTitle("Allow Location");
                      alert.setIcon(R.mipmap.ic_launcher);
                      alert.setMessage("This app requires location access in order to work efficiently.");
                      alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int id) {
                              pt.continuePermissionRequest();//to continue request permission
                          }
                      });
                      alert.create().show();
                  }
              }).check();
    }

    /**
     * Starting location updates
     * Check whether location settings are satisfied and then
     * location updates will be requested
     */
    private void startLocationUpdates() {
        // Updates are requested only when this check succeeds, or later from onActivityResult once
        // the user turns location on; passing the activity ties each listener to its lifecycle.
        mSettingsClient
              .checkLocationSettings(mLocationSettingsRequest)
              .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                  @Override
                  public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                      Log.i(TAG, "All location settings are satisfied.");

                      // The toast appears before any fix arrives, so it confirms the request, not
                      // a position.
                      Toast.makeText(getApplicationContext(), "Started location updates!", Toast.LENGTH_SHORT).show();

                      // Looper.myLooper() is the looper of the thread running this listener, the
                      // main thread, so the callback and its toast run there.
                      mFusedLocationClient
                            .requestLocationUpdates(mLocationRequest, mLocationCallback,
                                  Looper.myLooper());

                      // Right after the request the fix is usually still null, so this mostly
                      // shows nothing; when updates restart it repeats the last fix.
                      updateLocationUI();
                  }
              })
              .addOnFailureListener(this, new OnFailureListener() {
                  @Override
                  public void onFailure(@NonNull Exception e) {
                      int statusCode = ((ApiException) e).getStatusCode();
                      // Only two status codes are handled; any other code goes straight to
                      // updateLocationUI with no message and no updates.
                      switch (statusCode) {
                          case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                              Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                    "location settings ");
                              try {
                                  // Show the dialog by calling startResolutionForResult()
                                  ResolvableApiException rae = (ResolvableApiException) e;
                                  // Shows the system dialog for turning location on. The outcome
                                  // comes back to onActivityResult under REQUEST_CHECK_SETTINGS,
                                  // which requests the updates once location is on.
                                  rae.startResolutionForResult(LoginActivity.this, REQUEST_CHECK_SETTINGS);
                              } catch (IntentSender.SendIntentException sie) {
                                  // If the dialog cannot be shown, only this log line is written
                                  // and updates stay off.
                                  Log.i(TAG, "PendingIntent unable to execute request.");
                              }
                              break;
                          // This status means no dialog can fix the settings, so the user is sent
                          // to Settings by message and updates are not started.
                          case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                              String errorMessage = "Location settings are inadequate, and cannot be " +
                                    "fixed here. Fix in Settings.";
                              Log.e(TAG, errorMessage);

                              Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                      }

                      // Runs after every failure case, so a fix held from earlier is still shown.
                      updateLocationUI();
                  }
              });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and a cancelled dialog do nothing here, so location stays off until
        // the screen is created again.
        super.onActivityResult(requestCode, resultCode, data);
        // The user turned location on in the dialog of startResolutionForResult.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates requested in startLocationUpdates would otherwise keep the GPS and this activity.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    private void openSettings() {
        // Opens this app's details page in system settings, the only place left to grant a
        // permanently denied permission.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package name is written out, so it must match the application id for the page to
        // belong to this app.
        Uri uri = Uri.fromParts("package",
              "in.drarara.main", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    
    /**
     * Sends the login request asynchronously. An error flag in the body shows the server message,
     * and success hands the user data to setUserData. A reply without a body, as from an HTTP
     * error status, counts as a failure. After an error or a failure the inputs are enabled again
     * for another try.
     */
    private void getOnlineData(JSONObject object) {
        Callback<ResponseObjectUserLogin> callback = new Callback<ResponseObjectUserLogin>() {
            @Override
            public void onResponse(Call<ResponseObjectUserLogin> call, Response<ResponseObjectUserLogin> response) {
                ResponseObjectUserLogin apiResponse = response.body();
                if (apiResponse == null) {
                    // Routing through onFailure keeps one recovery path, and the log gets the
                    // status, for example HTTP 500.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                } else if (apiResponse.getError()) {
                    Toast.makeText(LoginActivity.this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    actionSubmit.loadingFailed();
                    // Enabling both inputs again lets the user correct them and tap submit again.
                    inputUsername.setEnabled(true);
                    inputPassword.setEnabled(true);
                } else {
                    setUserData(apiResponse.getData());
                    Log.e("attrCategoryListData", apiResponse.getData().toString());
                    // On success the inputs stay disabled, because setUserData leaves the screen
                    // when user data is present.
                    actionSubmit.loadingSuccessful();
                }
            }

            @Override
            public void onFailure(Call<ResponseObjectUserLogin> call, Throwable t) {
                // A transport error and a reply without a body show the same message; the detail
                // goes only to the log.
                Toast.makeText(LoginActivity.this, "Error in connection", Toast.LENGTH_SHORT).show();
                Log.d("Helper", "Error " + t.getMessage());
                actionSubmit.loadingFailed();
                inputUsername.setEnabled(true);
                inputPassword.setEnabled(true);
            }
        };

        // enqueue runs the call in the background and Retrofit on Android delivers the callback on
        // the main thread, so the handlers can touch the views.
        Call<ResponseObjectUserLogin> call = AppController.getInstance().getRetrofitJsonRequestApi().setUserLogin(object);
        call.enqueue(callback);
    }

    private void setUserData(UserProfilePersonal user) {
        // A null user leaves the screen as it is, with the inputs disabled and the button showing
        // success.
        if (user != null) {
            // The session keeps the profile and the logged-in flag; finish removes the login
            // screen, so Back from the main screen does not return here.
            SessionManagerUser session = new SessionManagerUser(this);
            session.setUserProfilePersonal(user);
            session.setLogin(true);
            startActivity(new Intent(this, MainBottomActivity.class));
            finish();
        }
    }

    @OnClick(R.id.actionSubmit)
    public void onActionSubmitClicked(View view) {
        // The username is checked before the password, so only the first failing field gets a
        // snackbar.
        if (Helper.isValidated(this, inputUsername, 3, true)) {
            if (Helper.isValidated(this, inputPassword, 3, false)) {
                // Helper's base object gets the trimmed credentials, so leading and trailing
                // spaces are not sent.
                JSONObject object = Helper.getBaseJsonObject();
                try {
                    object.put("username", inputUsername.getEditText().getText().toString().trim());
                    object.put("password", inputPassword.getEditText().getText().toString().trim());
                    // If Firebase has no token yet, getToken returns null, and JSONObject.put with
                    // a null value removes the key, so device_token is left out.
                    object.put("device_token", FirebaseInstanceId.getInstance().getToken());
                    // Refreshes the stored coordinates from the latest fix before they are read;
                    // this also shows the location toast.
                    updateLocationUI();
                    // With no fix ever received this sends 0.0 and 0.0; if the last result had no
                    // location, the fields still hold the previous fix, for example 12.9 and 77.6,
                    // and those are sent.
                    if (mCurrentLocation != null) {
                        object.put("device_latitude", mCurrentLocation.getLatitude());
                        object.put("device_longitude", mCurrentLocation.getLongitude());
                    } else {
                        object.put("device_latitude", latitude);
                        object.put("device_longitude", longitude);
                    }
                    // The inputs are locked and the button set to loading before the call, and the
                    // callbacks unlock the inputs after an error or failure.
                    inputUsername.setEnabled(false);
                    inputPassword.setEnabled(false);
                    actionSubmit.startLoading();
                    getOnlineData(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Snackbar.make(view, "Please fill password correctly", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(view, "Please fill username correctly", Snackbar.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.actionSignup)
    public void onActionSignupClicked() {
        // Sign-up and forgotten password start the same activity with no extras.
        Intent intent = new Intent(this, VerifyMobileActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.actionForgetPassword)
    public void onActionForgetPasswordClicked() {
        Intent intent = new Intent(this, VerifyMobileActivity.class);
        startActivity(intent);
    }

}
