/*
 * Screen for creating a feed post from a cropped photo and a description. Tapping the picture area
 * opens the cropper. A successful crop comes back through onActivityResult, which shows the
 * preview and stores its URI. Submit needs that URI: it resolves the URI to a file, builds a
 * multipart upload and enqueues it. The callback then either closes the screen or shows the
 * server's error message. The loading button reflects the outcome of the request.
 */
package in.drarara.main;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.example.myextras.app.AppController;
import com.example.myextras.helper.SessionManagerUser;
import com.example.myextras.model.UserPost;
import com.example.myextras.responsemodels.ResponseObjetcUserFeed;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPostActivity extends AppCompatActivity {
    private static final String TAG = AddPostActivity.class.getName();

    @BindView(R.id.actionTakeAPicture)
    LinearLayout actionTakeAPicture;

    @BindView(R.id.inputDescription)
    TextInputLayout inputDescription;

    @BindView(R.id.actionSubmit)
    LoadingButton actionSubmit;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.selectedImage)
    ImageView selectedImage;

    /**
     * Set only by a successful crop; until then, submit refuses to upload.
     */
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post);
        ButterKnife.bind(this);
        // Looks up the same toolbar that ButterKnife already bound to the field, through a local
        // variable.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so no menu item falls through to the superclass handler.
        if (item.getItemId() == android.R.id.home)
            this.finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the cropper's request code is handled; any other result gets just the superclass
        // handling.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                selectedImage.setVisibility(View.VISIBLE);
                actionTakeAPicture.setVisibility(View.GONE);
                selectedImage.setImageURI(result.getUri());
                // Stored for submit; this is the only place uri is assigned.
                uri = result.getUri();
                Toast.makeText(this, "Cropping successful", Toast.LENGTH_LONG).show();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick(R.id.actionTakeAPicture)
    public void onActionTakeAPictureClicked() {
        // Fixed 4:3 crop whose output must fall between 400x300 and 4000x3000. The result returns
        // to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setActivityTitle("Select Image")
                .setMinCropResultSize(400, 300)
                .setMaxCropResultSize(4000, 3000)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle("Done")
                .setAspectRatio(4, 3)
                .setCropMenuCropButtonIcon(R.drawable.ic_crop_black_24dp)
                .start(this);
    }

    @OnClick(R.id.actionSubmit)
    public void onActionSubmitClicked() {
        // Both a shown preview and a stored URI are required before anything is sent.
        if (selectedImage.getDrawable() != null && uri != null) {
            setOnlineData(uri);
            // The spinner starts after enqueue returns; the callback later ends it with success or
            // failure.
            actionSubmit.startLoading();
        } else {
            Toast.makeText(this, "Please select an image.", Toast.LENGTH_SHORT).show();
        }
    }

    private void setOnlineData(Uri uri) {
        // The path comes from the media store's DATA column, or from the URI's own path when the
        // resolver returns no cursor.
        String filepath = getRealPathFromURIPath(uri, this);
        File file = new File(filepath);
        Log.d(TAG, "filePath=" + filepath);

        SessionManagerUser sessionManagerUser = new SessionManagerUser(this);

        // Sends the whole file as image/jpeg under form field "url_image" with the file's own
        // name.
        RequestBody surveyBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part url_image = MultipartBody.Part.createFormData("url_image", file.getName(), surveyBody);

        // Text fields are plain-text parts; the session's user id is converted to its decimal
        // string.
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(sessionManagerUser.getId()));
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), inputDescription.getEditText().getText().toString());
        RequestBody device_type = RequestBody.create(MediaType.parse("text/plain"), "android");
        RequestBody msetoken = RequestBody.create(MediaType.parse("text/plain"), "YOUR_MSE_TOKEN");

        // Passing a MultipartBody.Part selects the updateFeedWithImage overload without a
        // hard-coded "picture" part name.
        Call<ResponseObjetcUserFeed> call = AppController.getInstance().getRetrofitJsonRequestApi().
                updateFeedWithImage(url_image, description, user_id, msetoken, device_type);
        call.enqueue(new Callback<ResponseObjetcUserFeed>() {
            @Override
            public void onResponse(Call<ResponseObjetcUserFeed> call, Response<ResponseObjetcUserFeed> response) {
                // Any HTTP reply with a body ends the spinner as successful. One without a body,
                // as for an HTTP error status, is handled as a failure.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                actionSubmit.loadingSuccessful();
                // A body with error set still counts as a finished request; only its message is
                // shown to the user.
                if (response.body().isError()) {
                    Toast.makeText(AddPostActivity.this, "Error: " + response.body().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    // Success path: the saved post is handed to setData, which closes the screen.
                    setData(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ResponseObjetcUserFeed> call, Throwable t) {
                // Network failures and body-less replies both end here; the user sees only the
                // failed button state, and the reason goes to the log.
                actionSubmit.loadingFailed();
                Log.d(TAG, "Error " + t.getMessage());
            }
        });
    }

    /**
     * Ignores the returned post and just closes the screen.
     */
    private void setData(UserPost userPost) {
        finish();
    }

    // Resolves a content URI to a file path; falls back to the URI path when no cursor is returned.
    private String getRealPathFromURIPath(Uri contentURI, Activity activity) {
        Cursor cursor = activity.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }
    }
}
