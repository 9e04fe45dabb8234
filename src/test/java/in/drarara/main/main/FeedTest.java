package in.drarara.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myextras.helper.Helper;
import com.example.myextras.model.UserPost;
import com.example.myextras.model.UserProfilePersonal;
import com.theartofdev.edmodo.cropper.CropImage;

import in.drarara.main.AddPostActivity;
import in.drarara.main.AppUnderTest;
import in.drarara.main.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class FeedTest extends AppUnderTest {

    @Test
    public void theHomeTabShowsThePostsOfTheCheckedTypeAndAHelpPostLeadsToItsAuthor() throws Exception {
        UserProfilePersonal author = register("Ravi", "secret1");
        UserProfilePersonal needy = register("Lata", "secret1", "user_type", "disabled");
        post(author, "A general post");
        post(needy, "Please help");
        signIn(author);
        MainBottomActivity main = mainScreen(R.id.navigation_home);
        RecyclerView list = list(main);
        assertEquals("A general post", rowText(list, 0, R.id.textPostDescription));
        assertEquals("Ravi", rowText(list, 0, R.id.textUserName));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionDonate).getVisibility());

        click(main, R.id.radioHelp);
        await(() -> list.findViewHolderForAdapterPosition(0) != null
                && "Please help".equals(rowText(list, 0, R.id.textPostDescription)));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionDonate));
        Intent donate = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchWriterActivity.class.getName(), donate.getComponent().getClassName());
        assertEquals("help", donate.getStringExtra("purpose"));
        assertEquals(needy.getId(), ((UserProfilePersonal) donate.getSerializableExtra("user")).getId());
    }

    @Test
    public void addPostCropsAPictureToFourByThreeAndUploadsIt() throws Exception {
        UserProfilePersonal author = register("Mina", "secret1");
        signIn(author);
        MainBottomActivity main = mainScreen(R.id.navigation_home);
        shadowOf(main).clickMenuItem(R.id.action_add);
        AddPostActivity addPost = Robolectric.buildActivity(AddPostActivity.class, nextStarted(main)).setup().get();

        click(addPost, R.id.actionTakeAPicture);
        ShadowActivity.IntentForResult crop = shadowOf(addPost).getNextStartedActivityForResult();
        Intent result = crop(crop.intent, picture(1000, 500));
        shadowOf(addPost).receiveResult(crop.intent, Activity.RESULT_OK, result);
        Uri cropped = CropImage.getActivityResult(result).getUri();
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), size);
        assertEquals(666, size.outWidth);
        assertEquals(500, size.outHeight);
        assertEquals(View.VISIBLE, addPost.findViewById(R.id.selectedImage).getVisibility());

        type(addPost, R.id.inputDescription, "My first picture");
        click(addPost, R.id.actionSubmit);
        await(addPost::isFinishing);
        List<UserPost> feed = api().getListFeedAllUsers(Helper.getBaseJsonObject().put("user_id", author.getId())
                .put("limit", 10).put("offset", 0).put("type", "general")).execute().body().getData();
        assertEquals("My first picture", feed.get(0).getDescription());
        assertEquals(author.getId(), feed.get(0).getUser().getId());
    }

    @Test
    public void aPostWithoutAPictureIsRefused() {
        AddPostActivity addPost = Robolectric.buildActivity(AddPostActivity.class).setup().get();
        type(addPost, R.id.inputDescription, "No picture");
        click(addPost, R.id.actionSubmit);
        assertEquals("Please select an image.", toast());
        assertTrue(!addPost.isFinishing());
    }
}
