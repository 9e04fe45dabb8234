/*
 * Shows a job site in an in-app WebView inside a swipe-to-refresh wrapper. onStart picks the
 * address, taken from the "job" extra when present, and loads it through initiateRefresh. Swipe
 * gestures and the first back press also call initiateRefresh. The static url field is shared
 * state: MyBrowser overwrites it with every link followed, so later reloads open the last followed
 * page, and the value carries over to later instances of this activity.
 */
package in.drarara.main.main.job;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.myextras.model.Job;
import com.google.android.material.snackbar.Snackbar;

import in.drarara.main.R;

public class FindJobActivity extends AppCompatActivity {

    /**
     * Default address, replaced by the Job extra in onStart and by each link MyBrowser follows.
     */
    static String url = "https://naukri.com";
    private static final String TAG = FindJobActivity.class.getName();
    /**
     * Back presses counted since the last reset.
     */
    private int backPressedCount = 0;
    private Job job;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.webViewContainer)
    WebView webViewContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_job);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Runs on every return to the foreground, so the page is reloaded and the refresh listener
     * registered again each time; with no "job" extra, url keeps whatever value it held before.
     */
    @Override
    protected void onStart() {
        super.onStart();
        job = (Job) getIntent().getSerializableExtra("job");
        if (job != null) {
            url = job.getUrl();
        }
        initiateRefresh(url);
        swipeRefreshLayout.setColorScheme(R.color.swipe_color_1, R.color.swipe_color_2,
                R.color.swipe_color_3, R.color.swipe_color_4);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            Log.i(TAG, "onRefresh called from SwipeRefreshLayout");
            initiateRefresh(url);
        });
    }

    /**
     * With three presses close together, the first goes back in WebView history (or reloads url
     * when there is none), the second shows a Snackbar, and the third closes the activity. Each
     * press schedules a reset of the count to zero 3000 ms later, so a pause restarts the
     * sequence.
     */
    @Override
    public void onBackPressed() {
        backPressedCount++;
        if (backPressedCount == 1) {
            if (webViewContainer.canGoBack()) {
                webViewContainer.goBack();
            } else {
                initiateRefresh(url);
            }
        } else if (backPressedCount == 2) {
            Snackbar.make(webViewContainer, "Press BACK again to exit.", Snackbar.LENGTH_LONG).show();
        } else {
            super.onBackPressed();
        }
        new Handler().postDelayed(() -> backPressedCount = 0, 3000);
    }

    /**
     * Called from onStart, the swipe listener and the back handler, and applies the client and
     * settings again on every call before loading.
     */
    private void initiateRefresh(String url) {
        // This method performs the actual data-refresh operation.
        webViewContainer.setWebViewClient(new MyBrowser());
        webViewContainer.getSettings().setLoadsImagesAutomatically(true);
        webViewContainer.getSettings().setJavaScriptEnabled(true);
        webViewContainer.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webViewContainer.loadUrl(url);
        // Stops the refresh indicator after five seconds.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefreshComplete();
            }
        }, 5000);
    }

    private void onRefreshComplete() {
        Log.i(TAG, "onRefreshComplete");
        // For loads started by onStart or a back press no spinner is showing, so the call then
        // only logs.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Keeps link navigation inside this same WebView.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Recording the link here is what makes a later swipe refresh or back-press reload
            // reopen the current page instead of the first one.
            FindJobActivity.url = url;
            view.loadUrl(url);
            // Returning true marks the load as handled here, since the line above has already
            // started it.
            return true;
        }

    }

}
