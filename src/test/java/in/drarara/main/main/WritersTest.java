/*
 * Tests the writer search tab and the writer profile screen. Logging in with coordinates gives
 * each user a location, from which both the list and the profile show the distance between reader
 * and writer. A tap opens the profile with purpose writer, whose contact action dials the writer's
 * mobile. Other tests cover the empty view on a server failure and the placeholder in a reused
 * row.
 */
package in.drarara.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myextras.model.UserProfilePersonal;
import com.google.gson.Gson;

import in.drarara.main.AppUnderTest;
import in.drarara.main.R;
import in.drarara.main.main.adapter.MySearchWriterRecyclerViewAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WritersTest extends AppUnderTest {

    @Test
    public void aWriterFromTheListIsShownWithItsDistanceAndCanBeDialled() throws Exception {
        UserProfilePersonal writer = register("Nila Writer", "secret1", "user_type", "writer");
        UserProfilePersonal reader = register("Om Reader", "secret1");
        // Both users log in at latitude 12, at longitudes 77 and 78, so their distance is one
        // degree of longitude at that latitude: about 111.19 km × cos 12° ≈ 108.76 km, shown as
        // 108.8 km.
        assertTrue(logsIn(writer.getMobile(), "secret1", 12.0, 77.0));
        assertTrue(logsIn(reader.getMobile(), "secret1", 12.0, 78.0));
        signIn(reader);

        MainBottomActivity main = mainScreen(R.id.navigation_searchWriter);
        RecyclerView list = list(main);
        int row = 0;
        // The list can hold other writers registered by earlier tests, so rows are scanned until
        // this writer's name turns up.
        while (!rowText(list, row, R.id.textUserName).equals("Nila Writer")) {
            row++;
        }
        assertEquals("108.8 km", rowText(list, row, R.id.textUserDistance));
        // The location field of a row shows the writer's mobile number.
        assertEquals(writer.getMobile(), rowText(list, row, R.id.textUserLocation));
        click(list.findViewHolderForAdapterPosition(row).itemView);

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("writer", open.getStringExtra("purpose"));
        SearchWriterActivity profile = Robolectric.buildActivity(SearchWriterActivity.class, open).setup().get();
        assertEquals("Nila Writer", text(profile, R.id.textName));
        assertEquals("108.8 km", text(profile, R.id.textUserDistance));
        // The donate action stays hidden on a profile opened with the writer purpose.
        assertEquals(View.GONE, profile.findViewById(R.id.actionDonate).getVisibility());

        click(profile, R.id.actionContactWriter);
        Intent dial = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent only fills in the number as a tel: URI; no call is placed.
        assertEquals("tel:" + writer.getMobile(), dial.getData().toString());
    }

    @Test
    public void aServerErrorShowsTheEmptyView() throws Exception {
        signIn(register("Yamini", "secret1"));
        assertEmptyWhenTheServerFails(R.id.navigation_searchWriter);
    }

    @Test
    public void aReusedRowOfAWriterWithoutAPictureShowsThePlaceholder() throws Exception {
        String picture = post(register("Zubin", "secret1"), "A picture").getUrlImage();
        Gson gson = new Gson();
        // Row 0 has a picture and row 1 has no url_profile at all; the holder reused for row 1
        // must show the colour placeholder.
        View row = recycledRow(new MySearchWriterRecyclerViewAdapter(Arrays.asList(
                gson.fromJson("{'name':'Zubin','url_profile':'" + picture + "'}", UserProfilePersonal.class),
                gson.fromJson("{'name':'Anil'}", UserProfilePersonal.class)), app),
                R.id.imageUserProfile).itemView;
        assertTrue(((ImageView) row.findViewById(R.id.imageUserProfile)).getDrawable() instanceof ColorDrawable);
    }
}
