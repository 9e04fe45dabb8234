/*
 * Follows a job site from the jobs tab into the web view screen. The list holds ten sites, and a
 * tap starts the job screen, which loads the site's URL and loads it again on a swipe. On back it
 * first moves back in the page history, then asks for a second press before finishing.
 */
package in.drarara.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.drarara.main.AppUnderTest;
import in.drarara.main.R;
import in.drarara.main.main.job.FindJobActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

public class JobsTest extends AppUnderTest {

    @Test
    public void aJobSiteOpensInTheWebViewReloadsOnSwipeAndBackGoesBackInThePageBeforeLeaving() throws Exception {
        MainBottomActivity main = mainScreen(R.id.navigation_jobs);
        RecyclerView list = list(main);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("WorkIndia", rowText(list, 1, R.id.textTitle));
        click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent open = shadowOf(main).getNextStartedActivity();

        FindJobActivity findJob = Robolectric.buildActivity(FindJobActivity.class, open).setup().get();
        WebView web = findJob.findViewById(R.id.webViewContainer);
        assertEquals("https://www.workindia.in/industry/", shadowOf(web).getLastLoadedUrl());

        // Loading a blank page first shows that a refresh loads the job's URL again instead of
        // reloading whatever page is current.
        web.loadUrl("about:blank");
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and its onRefresh called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(findJob.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        assertEquals("https://www.workindia.in/industry/", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).setCanGoBack(true);
        // With history available, the first back press goes back in the web view and the screen
        // stays open.
        findJob.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(findJob.isFinishing());
        // The next press shows the exit prompt instead of going back, and the press after it
        // finishes the screen.
        findJob.onBackPressed();
        assertEquals("Press BACK again to exit.", snackbar(findJob));
        findJob.onBackPressed();
        assertTrue(findJob.isFinishing());
    }
}
