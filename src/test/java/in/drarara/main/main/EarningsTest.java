/*
 * Exercises the earnings tab of the main bottom screen and the income screen against the server
 * the tests talk to. Users are registered, some with another user's token as referred_user_token,
 * and then the referrer signs in. The tab's list, total, empty and loader views are then checked.
 * Other tests cover a failing server, row reuse in the earnings adapter, and keeping the selected
 * tab when the activity is recreated.
 */
package in.drarara.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myextras.model.UserIncome;
import com.example.myextras.model.UserProfilePersonal;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import in.drarara.main.AppUnderTest;
import in.drarara.main.MainListIncomeActivity;
import in.drarara.main.R;
import in.drarara.main.main.adapter.MyEarningsRecyclerViewAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class EarningsTest extends AppUnderTest {

    @Test
    public void everyReferredRegistrationEarnsTwentyFiveRupees() throws Exception {
        UserProfilePersonal referrer = register("Priya", "secret1");
        // Passing the referrer's token as referred_user_token links each new registration to the
        // referrer; two of them give 2 rows and a total of 2 × 25 = 50.
        register("Quasim", "secret1", "referred_user_token", referrer.getUserToken());
        UserProfilePersonal second = register("Rekha", "secret1", "referred_user_token", referrer.getUserToken());
        signIn(referrer);
        MainBottomActivity main = mainScreen(R.id.navigation_earnings);
        RecyclerView list = list(main);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("\u20b950", text(main, R.id.textTotalCount));
        // Row 1 is the second referral, so rows are expected in registration order.
        assertEquals("Rekha", rowText(list, 1, R.id.textUserName));
        // The mobile is masked to its first six characters followed by four asterisks, so
        // 9000000001 would show as 900000****.
        assertEquals(second.getMobile().substring(0, 6) + "****", rowText(list, 1, R.id.textUserLocation));
        assertEquals("\u20b925", rowText(list, 1, R.id.textAmount));
        assertEquals("pending", rowText(list, 1, R.id.textStatus));
    }

    @Test
    public void noReferralsShowTheEmptyView() throws Exception {
        signIn(register("Sunil", "secret1"));
        MainBottomActivity main = mainScreen(R.id.navigation_earnings);
        // The empty view appears only once loading finishes, so the test waits for it before
        // checking that the list and the loader are both gone.
        await(() -> main.findViewById(R.id.partEmptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.list).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.partLoaderView).getVisibility());
    }

    @Test
    public void theIncomeScreenHasItsToolbarAsActionBar() {
        MainListIncomeActivity income = Robolectric.buildActivity(MainListIncomeActivity.class).setup().get();
        Toolbar toolbar = income.findViewById(R.id.toolbar);
        // Setting the title through the support action bar and reading it from the toolbar proves
        // that this toolbar is the one installed as action bar.
        income.getSupportActionBar().setTitle("Income");
        assertEquals("Income", toolbar.getTitle().toString());
    }

    @Test
    public void aServerErrorShowsTheEmptyView() throws Exception {
        signIn(register("Tarun", "secret1"));
        assertEmptyWhenTheServerFails(R.id.navigation_earnings);
    }

    @Test
    public void aReusedRowOfSomeoneWithoutAPictureShowsThePlaceholder() throws Exception {
        String picture = post(register("Usha", "secret1"), "A picture").getUrlImage();
        Gson gson = new Gson();
        // Row 0 has a real picture URL taken from a post, and row 1 has an empty url_profile. The
        // returned holder was reused for the second row after showing the first, so its image must
        // be the colour placeholder and not the leftover picture.
        View row = recycledRow(new MyEarningsRecyclerViewAdapter(Arrays.asList(
                gson.fromJson("{'user':{'name':'Usha','mobile':'9000000001','url_profile':'" + picture + "'}}", UserIncome.class),
                gson.fromJson("{'user':{'name':'Varun','mobile':'9000000002','url_profile':''}}", UserIncome.class)), app),
                R.id.imageProfile).itemView;
        assertTrue(((ImageView) row.findViewById(R.id.imageProfile)).getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void theSelectedTabKeepsItsScreenWhenTheActivityIsRecreated() throws Exception {
        signIn(register("Waqar", "secret1"));
        ActivityController<MainBottomActivity> main = Robolectric.buildActivity(MainBottomActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_earnings);
        // idle lets the tab switch's fragment transaction run before recreation, and again
        // afterwards, so the restored fragment is in place when the container is checked.
        idle();
        main.recreate();
        idle();
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof EarningsListFragment);
    }
}
