/*
 * Hosts the app's bottom navigation and swaps the fragment in the container to match the selected
 * tab. Fragments call back into it through setActionBarTitle to set the toolbar title.
 */
package in.drarara.main.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.drarara.main.R;
import in.drarara.main.main.job.JobsListFragment;
import in.drarara.main.user.UserProfileFragment;

public class MainBottomActivity extends AppCompatActivity {

    /**
     * Each selection builds a new fragment, so the previous tab's state is not kept. Returning
     * true marks the item as selected, and an unknown id returns false and leaves the selection as
     * it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new UserPostFragment())
                        .commit();
                return true;
            case R.id.navigation_jobs:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new JobsListFragment())
                        .commit();
                return true;
            case R.id.navigation_searchWriter:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new SearchWriterFragment())
                        .commit();
                return true;
            case R.id.navigation_earnings:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new EarningsListFragment())
                        .commit();
                return true;
            case R.id.navigation_profile:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new UserProfileFragment())
                        .commit();
                return true;
        }
        return false;
    };

    public void setActionBarTitle(String title) {
        // Requires the activity's theme or layout to supply a support action bar;
        // EarningsListFragment calls this from onCreateView.
        getSupportActionBar().setTitle(title);
    }

    // *****************************************************************************************
    //                                      Overridden Method
    // *****************************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_bottom);

        // set listener on bottom navigation item clicked
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // The listener is attached before the default fragment is committed, but committing
        // directly does not fire it.
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // by default set posts; a recreated activity keeps the fragment of the selected tab
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new UserPostFragment())
                    .commit();
        }
    }
}
