/*
 * Shows UserPost entries as rows of R.layout.list_item_userpost: author picture and name,
 * description, an optional post image, creation date and a donate button. A recycled holder keeps
 * whatever the previous post left. So onBindViewHolder decides for each post whether the post
 * image and the donate button are visible, and whether the author picture loads or falls back to a
 * placeholder. The donate button opens SearchWriterActivity with the post's author and the purpose
 * "help".
 */
package in.drarara.main.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.myextras.model.UserPost;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.hdodenhof.circleimageview.CircleImageView;

import in.drarara.main.R;
import in.drarara.main.main.SearchWriterActivity;

import java.util.List;

public class MyUserPostRecyclerViewAdapter extends RecyclerView.Adapter<MyUserPostRecyclerViewAdapter.ViewHolder> {

    private final List<UserPost> mValues;
    Context context;

    public MyUserPostRecyclerViewAdapter(List<UserPost> items, Context context){
        mValues = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_userpost, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Storing the post on the holder lets the click listeners below read the post bound at the
        // time of the click.
        holder.mItem = mValues.get(position);

        // One options object serves both image loads in this bind: images are cached in memory and
        // on disk and decoded at a whole-number downsampling factor.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        // A post without an image hides the picture view, so the row collapses instead of leaving
        // blank space. A recycled holder shows it again for a post with an image.
        if(holder.mItem.getUrlImage()!=null && !holder.mItem.getUrlImage().isEmpty()){
            holder.imagePostImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(holder.mItem.getUrlImage(),holder.imagePostImage,options);
        } else{
            holder.imagePostImage.setVisibility(View.GONE);
        }

        // getUser() may be null, so it is checked before the profile URL is read. The name falls
        // back to "User" below. Without a picture the placeholder shows.
        if(holder.mItem.getUser()!=null && holder.mItem.getUser().getUrlProfile()!=null && !holder.mItem.getUser().getUrlProfile().isEmpty()){
            ImageLoader.getInstance().displayImage(holder.mItem.getUser().getUrlProfile(),holder.imageUserProfile,options);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.imageUserProfile);
            holder.imageUserProfile.setImageResource(R.color.colorPlaceholder);
        }

        if(holder.mItem.getUser()!=null)
        holder.textUserName.setText(holder.mItem.getUser().getName());
        else holder.textUserName.setText("User");

        // contains matches any type that has "general" as a substring, so "general" and e.g.
        // "general_post" hide the button while e.g. "request" shows it. Both branches set the
        // visibility because a recycled holder may have been left either way.
        if(holder.mItem.getType().contains("general")){
            holder.actionDonate.setVisibility(View.GONE);
        } else {
            holder.actionDonate.setVisibility(View.VISIBLE);
        }

        // The listener is set even while the button is hidden. It reads holder.mItem when pressed,
        // so it uses the post bound at that moment.
        holder.actionDonate.setOnClickListener(view -> {
            Intent intent =new Intent(context, SearchWriterActivity.class);
            // The author goes under the "user" key, the same key MySearchWriterRecyclerViewAdapter
            // uses, so SearchWriterActivity reads one key in both cases and tells them apart by
            // "purpose".
            intent.putExtra("user", holder.mItem.getUser());
            intent.putExtra("purpose","help");
            context.startActivity(intent);
        });

        holder.textPostDescription.setText(holder.mItem.getDescription());
        // The date is shown as getCreatedOn returns it, with no formatting here.
        holder.textPostDate.setText(holder.mItem.getCreatedOn());

        holder.mView.setOnClickListener(view -> {
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @BindView(R.id.imageUserProfile)
        CircleImageView imageUserProfile;
        @BindView(R.id.textUserName)
        TextView textUserName;
        @BindView(R.id.textPostDescription)
        TextView textPostDescription;
        @BindView(R.id.imagePostImage)
        ImageView imagePostImage;
        @BindView(R.id.textPostDate)
        TextView textPostDate;
        @BindView(R.id.actionDonate)
        Button actionDonate;
        public UserPost mItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            mView = view;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
