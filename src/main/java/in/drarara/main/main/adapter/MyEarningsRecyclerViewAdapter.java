/*
 * Shows a list of UserIncome records as rows of R.layout.list_item_earning in a RecyclerView.
 * onCreateViewHolder inflates a row and wraps it in a ViewHolder, whose widgets are filled in by
 * the matching _ViewBinding class. onBindViewHolder then writes one record's user name, masked
 * mobile number, creation date, amount and payment status into those widgets, and loads the
 * profile picture through the shared ImageLoader. The constructor holds the caller's list itself
 * rather than a copy, so later changes to that list are what getItemCount and onBindViewHolder
 * see.
 */
package in.drarara.main.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.myextras.model.UserIncome;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import in.drarara.main.R;

import java.util.List;

public class MyEarningsRecyclerViewAdapter extends RecyclerView.Adapter<MyEarningsRecyclerViewAdapter.ViewHolder> {

    private final List<UserIncome> mValues;
    Context context;

    public MyEarningsRecyclerViewAdapter(List<UserIncome> items, Context context) {
        mValues = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_earning, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The record is kept on the holder so that code run later for this row reads the item
        // bound now, not the one bound when the holder was first used.
        holder.mItem = mValues.get(position);
        holder.textUserName.setText(holder.mItem.getUser().getName());
        // Only the first six digits of the mobile number are shown
        holder.textUserLocation.setText(holder.mItem.getUser().getMobile().substring(0,6) +"****");
        holder.textUserRegisterDate.setText("Registered on "+holder.mItem.getCreatedOn());
        // String concatenation turns the amount into text, e.g. an amount of 250 shows as ₹250.
        holder.textAmount.setText("₹"+holder.mItem.getAmount());
        holder.textStatus.setText(holder.mItem.getPaymentStatus());

        // Options are rebuilt on every bind: images are kept in the memory and disk caches and
        // decoded downsampled by a whole-number factor to fit the view.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        // A null or empty profile URL skips the loader call and shows the placeholder, not the
        // picture of the row this holder showed before.
        if(holder.mItem.getUser().getUrlProfile()!=null && !holder.mItem.getUser().getUrlProfile().isEmpty()){
            ImageLoader.getInstance().displayImage(holder.mItem.getUser().getUrlProfile(),holder.imageProfile,options);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.imageProfile);
            holder.imageProfile.setImageResource(R.color.colorPlaceholder);
        }

        holder.mView.setOnClickListener(view -> {
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the held list's size at the moment RecyclerView asks.
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @BindView(R.id.imageProfile)
        ImageView imageProfile;
        @BindView(R.id.textUserName)
        TextView textUserName;
        @BindView(R.id.textUserLocation)
        TextView textUserLocation;
        @BindView(R.id.textUserRegisterDate)
        TextView textUserRegisterDate;
        @BindView(R.id.textAmount)
        TextView textAmount;
        @BindView(R.id.textStatus)
        TextView textStatus;
        public UserIncome mItem;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds MyEarningsRecyclerViewAdapter$ViewHolder_ViewBinding from
            // this class's name and fills the @BindView fields. The returned Unbinder is not kept,
            // so the fields stay set for the holder's lifetime.
            ButterKnife.bind(this, view);
            mView = view;
        }

    }
}
