/*
 * Shows UserProfilePersonal entries as rows of R.layout.list_item_searchwriter, with picture,
 * name, mobile number and distance. Each bind stores the entry on the holder, loads or resets the
 * picture through the shared ImageLoader, sets the texts and installs a click handler. Tapping a
 * row opens SearchWriterActivity with that entry as "user" and "writer" as "purpose".
 * MyUserPostRecyclerViewAdapter opens the same activity with "help" instead, so the purpose extra
 * tells the two callers apart.
 */
package in.drarara.main.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.myextras.model.UserProfilePersonal;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.hdodenhof.circleimageview.CircleImageView;

import in.drarara.main.R;
import in.drarara.main.main.SearchWriterActivity;

import java.util.List;

public class MySearchWriterRecyclerViewAdapter extends RecyclerView.Adapter<MySearchWriterRecyclerViewAdapter.ViewHolder> {

    private final List<UserProfilePersonal> mValues;
    Context context;

    public MySearchWriterRecyclerViewAdapter(List<UserProfilePersonal> items, Context context) {
        mValues = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_searchwriter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.mItem = mValues.get(position);

        // Options are rebuilt per bind: images are cached in memory and on disk and decoded
        // downsampled by a whole-number factor.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        // The loader is called only for a non-null, non-empty URL; otherwise the placeholder shows.
        if(holder.mItem.getUrlProfile()!=null && !holder.mItem.getUrlProfile().isEmpty()){
            ImageLoader.getInstance().displayImage(holder.mItem.getUrlProfile(),holder.imageUserProfile,options);
        } else {
            // Cancelling the load still pending for this view stops a slow image for the row this
            // holder showed before from replacing the placeholder.
            ImageLoader.getInstance().cancelDisplayTask(holder.imageUserProfile);
            holder.imageUserProfile.setImageResource(R.color.colorPlaceholder);
        }
        holder.textUserName.setText(holder.mItem.getName());
        // The location view holds the full mobile number here, with none of the masking used in
        // the earnings list.
        holder.textUserLocation.setText(holder.mItem.getMobile());
        // The distance is shown as getDistance returns it, with no unit added here.
        holder.textUserDistance.setText(holder.mItem.getDistance());
        // The listener reads holder.mItem when tapped, so after recycling it sends the entry the
        // row shows now.
        holder.mView.setOnClickListener(view -> {
            Intent intent =new Intent(context, SearchWriterActivity.class);
            intent.putExtra("user", holder.mItem);
            intent.putExtra("purpose","writer");
            context.startActivity(intent);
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
        @BindView(R.id.textUserLocation)
        TextView textUserLocation;
        @BindView(R.id.textUserDistance)
        TextView textUserDistance;
        public UserProfilePersonal mItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }

    }
}
