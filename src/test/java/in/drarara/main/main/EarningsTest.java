package in.drarara.main.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.myextras.model.UserProfilePersonal;

import in.drarara.main.AppUnderTest;
import in.drarara.main.MainListIncomeActivity;
import in.drarara.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EarningsTest extends AppUnderTest {

    @Test
    public void everyReferredRegistrationEarnsTwentyFiveRupees() throws Exception {
        UserProfilePersonal referrer = register("Priya", "secret1");
        register("Quasim", "secret1", "referred_user_token", referrer.getUserToken());
        UserProfilePersonal second = register("Rekha", "secret1", "referred_user_token", referrer.getUserToken());
        signIn(referrer);
        MainBottomActivity main = mainScreen(R.id.navigation_earnings);
        RecyclerView list = list(main);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("\u20b950", text(main, R.id.textTotalCount));
        assertEquals("Rekha", rowText(list, 1, R.id.textUserName));
        assertEquals(second.getMobile().substring(0, 6) + "****", rowText(list, 1, R.id.textUserLocation));
        assertEquals("\u20b925", rowText(list, 1, R.id.textAmount));
        assertEquals("pending", rowText(list, 1, R.id.textStatus));
    }

    @Test
    public void noReferralsShowTheEmptyView() throws Exception {
        signIn(register("Sunil", "secret1"));
        MainBottomActivity main = mainScreen(R.id.navigation_earnings);
        await(() -> main.findViewById(R.id.partEmptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.list).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.partLoaderView).getVisibility());
    }

    @Test
    public void theIncomeScreenHasItsToolbarAsActionBar() {
        MainListIncomeActivity income = Robolectric.buildActivity(MainListIncomeActivity.class).setup().get();
        Toolbar toolbar = income.findViewById(R.id.toolbar);
        income.getSupportActionBar().setTitle("Income");
        assertEquals("Income", toolbar.getTitle().toString());
    }
}
