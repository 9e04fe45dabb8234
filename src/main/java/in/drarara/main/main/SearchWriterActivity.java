/*
 * Shows one user's profile, passed in the launching intent, and lets the viewer dial that user's
 * mobile number. The "user" extra must hold a serializable UserProfilePersonal; without it the
 * screen shows a toast and finishes. A "purpose" extra switches between the contact card and
 * button and the donate button. The setup runs in onStart, so it is repeated each time the
 * activity becomes visible.
 */
package in.drarara.main.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.myextras.model.UserProfilePersonal;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import in.drarara.main.R;

public class SearchWriterActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.textUserDistance)
    TextView textUserDistance;
    @BindView(R.id.imageUserProfile)
    ImageView imageUserProfile;
    @BindView(R.id.actionUpdateBasicInfo)
    ImageView actionUpdateBasicInfo;
    @BindView(R.id.partLoaderView)
    LinearLayout partLoaderView;
    @BindView(R.id.actionContactWriter)
    Button actionContactWriter;
    @BindView(R.id.actionDonate)
    Button actionDonate;
    @BindView(R.id.cardWriter)
    CardView cardWriter;

    /**
     * Set from the intent in onStart and passed to setUserData, which stores the same object in
     * data below.
     */
    private UserProfilePersonal userProfilePersonal;
    /**
     * Read by the contact click handler; it is set only when setUserData received a non-null
     * profile.
     */
    private UserProfilePersonal data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_writer);
        ButterKnife.bind(this);
        // Finds the toolbar again by id even though ButterKnife has already bound it to the
        // toolbar field.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loader is hidden again only by setUserData, so it stays visible if no profile
        // arrives.
        partLoaderView.setVisibility(View.VISIBLE);

        Intent extras = getIntent();
        String purpose = extras.getStringExtra("purpose");
        // Without a purpose extra, the three views keep the visibility set in the layout.
        if (purpose != null) {
            // A substring test, so any purpose value that contains "help" shows the donate
            // variant.
            if (purpose.contains("help")) {
                actionContactWriter.setVisibility(View.GONE);
                cardWriter.setVisibility(View.GONE);
                actionDonate.setVisibility(View.VISIBLE);
            } else {
                actionContactWriter.setVisibility(View.VISIBLE);
                cardWriter.setVisibility(View.VISIBLE);
                actionDonate.setVisibility(View.GONE);
            }
        }


        userProfilePersonal = (UserProfilePersonal) extras.getSerializableExtra("user");
        if (userProfilePersonal == null) {
            Toast.makeText(this, "User data invalid", Toast.LENGTH_SHORT).show();
            // finish does not end this method, so the line that hides the edit icon below still
            // runs.
            finish();
        } else {
            setUserData(userProfilePersonal);
        }

        // The edit icon from the shared layout is always hidden on this screen.
        actionUpdateBasicInfo.setVisibility(View.GONE);
    }

    private void setUserData(UserProfilePersonal data) {
        if (data != null) {
            this.data = data;
            // set default options
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .build();
            // text data
            textName.setText(data.getName());
            textGender.setText(data.getGender());
            textContact.setText(data.getMobile());
            textEmail.setText(data.getEmail());
            textEducation.setText(data.getEducation());
            textBirthDate.setText(data.getDateOfBirth());
            textUserType.setText(data.getUserType());
            textUserDistance.setText(data.getDistance());
            // image data
            if (data.getUrlProfile() != null) {
                ImageLoader.getInstance().displayImage(data.getUrlProfile(), imageUserProfile, options);
            }

            // Hidden only after every text field is filled, so the loader covers the screen while
            // the data is applied.
            partLoaderView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.actionContactWriter)
    public void onActionContactWriterClicked() {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission. data is set in onStart before the button can be tapped.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getMobile())));
    }
}
