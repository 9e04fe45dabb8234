/*
 * Covers the home feed, the add-post screen and the feed adapter. One test checks that the feed
 * shows posts of the type picked by the radio buttons, and that a help post's donate action opens
 * the writer search screen for its author. Another follows the add-post flow through the cropper
 * to the server and reads the feed back through the API. The rest check refusal without a picture,
 * behaviour on a failing server, and images in reused rows.
 */
package in.drarara.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myextras.helper.Helper;
import com.example.myextras.model.UserPost;
import com.example.myextras.model.UserProfilePersonal;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;

import in.drarara.main.AddPostActivity;
import in.drarara.main.AppUnderTest;
import in.drarara.main.R;
import in.drarara.main.main.adapter.MyUserPostRecyclerViewAdapter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class FeedTest extends AppUnderTest {

    @Test
    public void theHomeTabShowsThePostsOfTheCheckedTypeAndAHelpPostLeadsToItsAuthor() throws Exception {
        UserProfilePersonal author = register("Ravi", "secret1");
        // A user registered with user_type disabled writes the help post, which the feed lists
        // under the help type instead of the general one.
        UserProfilePersonal needy = register("Lata", "secret1", "user_type", "disabled");
        post(author, "A general post");
        post(needy, "Please help");
        signIn(author);
        MainBottomActivity main = mainScreen(R.id.navigation_home);
        RecyclerView list = list(main);
        // The home tab starts on the general type, so row 0 is the general post and its donate
        // action is hidden.
        assertEquals("A general post", rowText(list, 0, R.id.textPostDescription));
        assertEquals("Ravi", rowText(list, 0, R.id.textUserName));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionDonate).getVisibility());

        click(main, R.id.radioHelp);
        // Checking the help radio reloads the list asynchronously, and the old rows stay visible
        // meanwhile, so the wait lasts until row 0 exists and holds the help post.
        await(() -> list.findViewHolderForAdapterPosition(0) != null
                && "Please help".equals(rowText(list, 0, R.id.textPostDescription)));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionDonate));
        Intent donate = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchWriterActivity.class.getName(), donate.getComponent().getClassName());
        // The donate intent names the purpose help and carries the post's author as a serializable
        // user, whose id must match the disabled user.
        assertEquals("help", donate.getStringExtra("purpose"));
        assertEquals(needy.getId(), ((UserProfilePersonal) donate.getSerializableExtra("user")).getId());
    }

    @Test
    public void addPostCropsAPictureToFourByThreeAndUploadsIt() throws Exception {
        UserProfilePersonal author = register("Mina", "secret1");
        signIn(author);
        MainBottomActivity main = mainScreen(R.id.navigation_home);
        shadowOf(main).clickMenuItem(R.id.action_add);
        // The menu action starts the add-post screen; building it from that started intent keeps
        // whatever extras the main screen passed.
        AddPostActivity addPost = Robolectric.buildActivity(AddPostActivity.class, nextStarted(main)).setup().get();

        click(addPost, R.id.actionTakeAPicture);
        ShadowActivity.IntentForResult crop = shadowOf(addPost).getNextStartedActivityForResult();
        // The cropper runs on a 1000 by 500 picture. At 4:3 the full height of 500 fits, giving a
        // width of 500 × 4 / 3 = 666.67, which is stored as 666.
        Intent result = crop(crop.intent, picture(1000, 500));
        shadowOf(addPost).receiveResult(crop.intent, Activity.RESULT_OK, result);
        Uri cropped = CropImage.getActivityResult(result).getUri();
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Decoding only the bounds reads the cropped file's size without loading its pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), size);
        assertEquals(666, size.outWidth);
        assertEquals(500, size.outHeight);
        assertEquals(View.VISIBLE, addPost.findViewById(R.id.selectedImage).getVisibility());

        type(addPost, R.id.inputDescription, "My first picture");
        click(addPost, R.id.actionSubmit);
        // The screen finishes only after a successful upload, so this wait also waits for the
        // server.
        await(addPost::isFinishing);
        // The new post is expected first in the author's general feed, read with limit 10 from
        // offset 0.
        List<UserPost> feed = api().getListFeedAllUsers(Helper.getBaseJsonObject().put("user_id", author.getId())
                .put("limit", 10).put("offset", 0).put("type", "general")).execute().body().getData();
        assertEquals("My first picture", feed.get(0).getDescription());
        assertEquals(author.getId(), feed.get(0).getUser().getId());
    }

    @Test
    public void aPostWithoutAPictureIsRefused() {
        // No user is signed in and no picture is chosen; the submit must be rejected for the
        // missing picture, leaving the screen open.
        AddPostActivity addPost = Robolectric.buildActivity(AddPostActivity.class).setup().get();
        type(addPost, R.id.inputDescription, "No picture");
        click(addPost, R.id.actionSubmit);
        assertEquals("Please select an image.", toast());
        assertTrue(!addPost.isFinishing());
    }

    @Test
    public void serverErrorsShowTheEmptyFeedAndKeepAddPostOpen() throws Exception {
        signIn(register("Bina", "secret1"));
        AddPostActivity addPost = Robolectric.buildActivity(AddPostActivity.class).setup().get();
        click(addPost, R.id.actionTakeAPicture);
        ShadowActivity.IntentForResult crop = shadowOf(addPost).getNextStartedActivityForResult();
        // The picture is chosen while the server still works, so only the submit meets the
        // failure.
        shadowOf(addPost).receiveResult(crop.intent, Activity.RESULT_OK, crop(crop.intent, picture(800, 600)));
        serverFails();
        type(addPost, R.id.inputDescription, "Lost");
        click(addPost, R.id.actionSubmit);
        // A failed upload is expected to rewrite the submit button's text with a leading mark, and
        // the screen stays open.
        await(() -> text(addPost, R.id.actionSubmit).startsWith("\u2717"));
        assertTrue(!addPost.isFinishing());
        assertEmptyWhenTheServerFails(R.id.navigation_home);
    }

    @Test
    public void aReusedRowShowsItsOwnPostPictureAndAuthorPicture() throws Exception {
        String picture = post(register("Chandra", "secret1"), "A picture").getUrlImage();
        Gson gson = new Gson();
        MyUserPostRecyclerViewAdapter adapter = new MyUserPostRecyclerViewAdapter(Arrays.asList(
                gson.fromJson("{'type':'general','url_image':'" + picture + "','user':{'name':'Chandra','url_profile':'" + picture + "'}}", UserPost.class),
                gson.fromJson("{'type':'general','url_image':'','user':{'name':'Dev'}}", UserPost.class)), app);
        RecyclerView.ViewHolder holder = recycledRow(adapter, R.id.imagePostImage, R.id.imageUserProfile);
        View row = holder.itemView;
        // After reuse for row 1, the post image must be hidden and the author image replaced by
        // the placeholder. Binding row 0 again must show the post image, so visibility has to be
        // set on every bind.
        assertEquals(View.GONE, row.findViewById(R.id.imagePostImage).getVisibility());
        assertTrue(((ImageView) row.findViewById(R.id.imageUserProfile)).getDrawable() instanceof ColorDrawable);
        adapter.onBindViewHolder((MyUserPostRecyclerViewAdapter.ViewHolder) holder, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imagePostImage).getVisibility());
    }
}
