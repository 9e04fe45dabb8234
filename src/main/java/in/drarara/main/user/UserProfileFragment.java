/*
 * Shows the signed-in user's profile inside MainBottomActivity and lets the user change the photo,
 * open the edit screens, share the referral code and log out. Each onStart calls sendRequest,
 * which posts the session's user id through the shared Retrofit API. On success, setUserData fills
 * the bound views and keeps the returned record in data for the edit screens. A photo change runs
 * a crop activity, onActivityResult receives the result, setOnlineData uploads it as multipart,
 * and a successful upload reloads the profile through sendRequest again. Logout goes through a
 * confirm dialog and then the server call, and only then clears the local login flag.
 */
package in.drarara.main.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.myextras.app.AppController;
import com.example.myextras.helper.Helper;
import com.example.myextras.helper.SessionManagerUser;
import com.example.myextras.model.UserProfilePersonal;
import com.example.myextras.responsemodels.ResponseObjectUserLogin;
import com.example.myextras.responsemodels.ResponseObjetcUserProfile;
import com.example.myextras.responsemodels.ResponseObjetcUserProfileImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import in.drarara.main.R;
import in.drarara.main.main.MainBottomActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileFragment extends Fragment {

    View baseView;
    /**
     * Context of the inflated view, set in onCreateView; every toast, dialog, session lookup and
     * intent below relies on it being set.
     */
    Context context;

    @BindView(R.id.imageUserProfile)
    ImageView imageUserProfile;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textGender)
    TextView textGender;
    @BindView(R.id.textBirthDate)
    TextView textBirthDate;
    @BindView(R.id.textContact)
    TextView textContact;
    @BindView(R.id.textEmail)
    TextView textEmail;
    @BindView(R.id.textEducation)
    TextView textEducation;
    @BindView(R.id.textUserType)
    TextView textUserType;
    @BindView(R.id.textUserReferralID)
    TextView textUserReferralID;
    @BindView(R.id.actionUpdateBankInfo)
    ImageView actionUpdateBankInfo;
    @BindView(R.id.textAccountNumber)
    TextView textAccountNumber;
    @BindView(R.id.textBankIfsc)
    TextView textBankIfsc;
    @BindView(R.id.cardBankDetail)
    CardView cardBankDetail;
    @BindView(R.id.cardBankBlack)
    CardView cardBankBlack;
    @BindView(R.id.actionAddBankInfo)
    ImageView actionAddBankInfo;
    @BindView(R.id.partLoaderView)
    LinearLayout partLoaderView;
    /**
     * Last profile returned by the server, null until the first successful load; it is passed
     * whole to the edit screens.
     */
    private UserProfilePersonal data;
    /**
     * Location of the last successful crop, passed straight on to setOnlineData for upload.
     */
    private Uri uri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it itself.
        baseView = inflater.inflate(R.layout.fragment_user_profile, container, false);
        context = baseView.getContext();
        ((MainBottomActivity) getActivity()).setActionBarTitle("User Profile ");
        // Binding must follow inflation so every @BindView field points into baseView before any
        // callback touches those views.
        ButterKnife.bind(this, baseView);
        return baseView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start means edits made in the profile or bank screens show up when
        // the user comes back here.
        sendRequest();
    }

    private void sendRequest() {
        // The body is Helper's base JSON plus user_id from the session; a JSONException is only
        // printed, and the request is still sent.
        JSONObject baseJson = Helper.getBaseJsonObject();
        SessionManagerUser session = new SessionManagerUser(context);
        try {
            baseJson.put("user_id", session.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Every outcome of the callback hides the loader again.
        partLoaderView.setVisibility(View.VISIBLE);
        getOnlineData(baseJson);
    }

    private void getOnlineData(JSONObject baseJsonObject) {

        // Three outcomes: no body (a non-2xx code or an unparseable reply) is routed to onFailure
        // with, for example, "HTTP 500"; an error flag shows the server's message; otherwise the
        // views are filled.
        Callback<ResponseObjetcUserProfile> callbackProfile = new Callback<ResponseObjetcUserProfile>() {
            @Override
            public void onResponse(Call<ResponseObjetcUserProfile> call, Response<ResponseObjetcUserProfile> response) {
                ResponseObjetcUserProfile result = response.body();
                if (result == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                } else if (result.getError()) {
                    Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    partLoaderView.setVisibility(View.GONE);
                } else {
                    setUserData(result.getData());
                    Log.e("attrCategoryListData", result.getData().toString());
                    partLoaderView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseObjetcUserProfile> call, Throwable t) {
                Toast.makeText(context, "Error in connection", Toast.LENGTH_SHORT).show();
                Log.d("Helper", "Error " + t.getMessage());
                partLoaderView.setVisibility(View.GONE);
            }};
            // enqueue returns at once, and Retrofit on Android delivers these callbacks on the
            // main thread, so they may update views directly.
            AppController.getInstance().getRetrofitJsonRequestApi().getUser(baseJsonObject).enqueue(callbackProfile);
    }

    private void setUserData(UserProfilePersonal data) {
        // A null record changes nothing, so both the views and the stored data keep their previous
        // values.
        if (data != null){
            this.data = data;
            // The decoded image is cached in memory and on disk, and IN_SAMPLE_INT shrinks it by a
            // whole-number factor to fit the view.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .build();

            textName.setText(data.getName());
            textGender.setText(data.getGender());
            textContact.setText(data.getMobile());
            textEmail.setText(data.getEmail());
            textEducation.setText(data.getEducation());

            // The details card appears only when both account number and IFSC are non-empty; if
            // either is empty, the add card is shown instead.
            if (!data.getBankAccount().isEmpty() && !data.getBankIfsc().isEmpty()) {
                cardBankBlack.setVisibility(View.GONE);
                cardBankDetail.setVisibility(View.VISIBLE);
                textAccountNumber.setText(data.getBankAccount());
                textBankIfsc.setText(data.getBankIfsc());
            } else {
                cardBankBlack.setVisibility(View.VISIBLE);
                cardBankDetail.setVisibility(View.GONE);
            }

            // By these patterns a server date of 1990-05-14 would be shown as 14-May-1990.
            textBirthDate.setText(Helper.dateFormatExchange(data.getDateOfBirth(), "yyyy-MM-dd", "dd-MMM-yyyy"));
            textUserType.setText(data.getUserType());
            // The user token fills the referral field, and onActionShareClicked shares the text of
            // this same field.
            textUserReferralID.setText(data.getUserToken());
            // Without a URL the image view keeps whatever drawable it already shows.
            if (data.getUrlProfile() != null)
                ImageLoader.getInstance().displayImage(data.getUrlProfile(), imageUserProfile, options);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handle result of CropImageActivity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // The upload starts right away; this toast reports only the crop, and the upload's
                // own reply is toasted in setOnlineData's callback.
                uri = result.getUri();
                setOnlineData(uri);
                Toast.makeText(
                        context, "Cropping successful", Toast.LENGTH_LONG)
                        .show();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(
                        context,"Cropping failed: " + result.getError(),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Turns a content URI into a file path by querying it and reading the MediaStore DATA column
     * of the first row; when the resolver returns no cursor, it falls back to the URI's own path.
     */
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    private void setOnlineData(Uri uri) {
        // The context stored in onCreateView must be the hosting Activity for this cast to
        // succeed.
        String filePath = getRealPathFromURIPath(uri, (Activity) context);
        File file = new File(filePath);
        Log.d("Helper", "filePath=" + filePath);
        SessionManagerUser session = new SessionManagerUser(context);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The image goes in the "url_profile" form field under its file name; user id, token and
        // platform follow as plain-text parts.
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("url_profile", file.getName(), requestFile);
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(session.getId()));
        RequestBody api_token = RequestBody.create(MediaType.parse("text/plain"), "YOUR_API_TOKEN");
        RequestBody platform = RequestBody.create(MediaType.parse("text/plain"), "android");

        Call<ResponseObjetcUserProfileImage> call = AppController.getInstance().getRetrofitJsonRequestApi().updateProfileImage(fileToUpload, user_id, api_token, platform);

        call.enqueue(new Callback<ResponseObjetcUserProfileImage>() {
            @Override
            public void onResponse(Call<ResponseObjetcUserProfileImage> call, Response<ResponseObjetcUserProfileImage> response) {
                // A missing body only reaches the log through onFailure; unlike the profile load,
                // no toast is shown.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                // The server message is toasted in both cases, but only a success reloads the
                // profile, which fetches and shows the new photo URL.
                Toast.makeText(context, "Response " + response.body().getMessage(), Toast.LENGTH_LONG).show();
                if (!response.body().getError()) {
                    Log.e("TutorProfile", response.body().toString());
                    sendRequest();
                }
            }

            @Override
            public void onFailure(Call<ResponseObjetcUserProfileImage> call, Throwable t) {
                Log.d("Helper", "Error " + t.getMessage());
            }
        });

    }

    @OnClick(R.id.actionChangeProfile)
    public void onActionChangeProfileClicked() {
        // Square crop, with each side kept between 400 and 4000 px. The result returns to
        // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        startActivityForResult(CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setActivityTitle("Select Profile")
                .setMinCropResultSize(400, 400)
                .setMaxCropResultSize(4000, 4000)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle("Done")
                .setAspectRatio(1, 1)
                .setCropMenuCropButtonIcon(R.drawable.ic_crop_black_24dp)
                .getIntent(context), CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    @OnClick(R.id.actionUpdateBasicInfo)
    public void onActionUpdateBasicInfoClicked() {
        Intent intent = new Intent(context, UpdateUserProfileActivity.class);
        // The whole profile travels under the key "user_id", so the receiving screen must read it
        // by that key.
        intent.putExtra("user_id", data);
        startActivity(intent);
    }

    @OnClick(R.id.actionLogout)
    public void onActionLogoutClicked() {
        doLogout();
    }

    /**
     * Sent once the user confirms, with user id and device token. The local session is cleared
     * only after the server accepts.
     */
    private void sendRequestLogout() {
        JSONObject baseJson = Helper.getBaseJsonObject();
        SessionManagerUser session = new SessionManagerUser(context);
        try {
            baseJson.put("user_id", session.getId());
            baseJson.put("device_token", session.getDeviceToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getOnlineDataLogout(baseJson);
    }

    private void getOnlineDataLogout(JSONObject baseJsonObject) {

        Callback<ResponseObjectUserLogin> callbackLogout = new Callback<ResponseObjectUserLogin>() {
            @Override
            public void onResponse(Call<ResponseObjectUserLogin> call, Response<ResponseObjectUserLogin> response) {
                // The same three-way split as the profile load, except that a failure leaves no
                // loader to hide.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                } else if (response.body().getError()) {
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("attrCategoryListData", response.body().getData().toString());
                    SessionManagerUser session = new SessionManagerUser(context);
                    // The login flag is cleared only on this success branch; an error reply or a
                    // connection failure leaves the user signed in.
                    session.setLogin(false);

                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    // finishAffinity closes this activity and the ones below it in the task, so
                    // pressing back on the login screen cannot return to the profile.
                    getActivity().finishAffinity();
                }
            }

            @Override
            public void onFailure(Call<ResponseObjectUserLogin> call, Throwable t) {
                Toast.makeText(context, "Error in connection", Toast.LENGTH_SHORT).show();
                Log.d("Helper", "Error " + t.getMessage());
            }};
        AppController.getInstance().getRetrofitJsonRequestApi().setUserLogout(baseJsonObject).enqueue(callbackLogout);
    }

    /**
     * Asks first; Ok sends the logout to the server, and Cancel leaves both sessions as they are.
     */
    private void doLogout() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("Confirm logout")
                .setMessage("Do you want to logout?");

        dialog.setPositiveButton("Ok", (dialogInterface, i) -> {
            sendRequestLogout();
        });

        dialog.setNegativeButton("Cancel", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });

        dialog.create().show();
    }

    /**
     * The add and update buttons open the same screen with the same extra; setUserData decides
     * which of the two cards is visible.
     */
    @OnClick(R.id.actionAddBankInfo)
    public void onActionAddBankInfoClicked() {
        Intent intent = new Intent(context, UpdateUserBankDetailActivity.class);
        intent.putExtra("user_id", data);
        startActivity(intent);
    }

    @OnClick(R.id.actionUpdateBankInfo)
    public void onActionUpdateBankInfoClicked() {
        Intent intent = new Intent(context, UpdateUserBankDetailActivity.class);
        intent.putExtra("user_id", data);
        startActivity(intent);
    }

    @OnClick(R.id.actionShare)
    public void onActionShareClicked() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Shares whatever the referral field shows, which is its layout text until the profile has
        // loaded.
        sendIntent.putExtra(Intent.EXTRA_TEXT, textUserReferralID.getText().toString());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    @OnClick(R.id.actionDonate)
    public void onActionDonateClicked() {
    }

}
