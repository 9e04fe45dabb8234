/*
 * Lists Job records as rows of R.layout.list_item_jobs, each showing a title. Tapping a row opens
 * FindJobActivity with the tapped Job attached as the "job" extra. Views are found through the
 * matching _ViewBinding class when a holder is created. Each bind stores the current Job on the
 * holder, and the click handler reads it from there.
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

import com.example.myextras.model.Job;

import in.drarara.main.R;
import in.drarara.main.main.job.FindJobActivity;

import java.util.List;

public class MyJobsListFragmentRecyclerViewAdapter extends RecyclerView.Adapter<MyJobsListFragmentRecyclerViewAdapter.ViewHolder> {

    private final List<Job> mValues;
    Context context;

    public MyJobsListFragmentRecyclerViewAdapter(List<Job> items, Context context) {
        mValues = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_jobs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.textTitle.setText(mValues.get(position).getTitle());
        // The listener is replaced on every bind and reads holder.mItem only when tapped, so a
        // recycled holder opens the job it shows now.
        holder.mView.setOnClickListener(view -> {
            Intent intent =new Intent(context, FindJobActivity.class);
            // This putExtra call compiles only if Job is Parcelable or Serializable, so Job has to
            // stay one of those.
            intent.putExtra("job", holder.mItem);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * This holder is static, unlike the holders of the other adapters here, since it uses nothing
     * from the adapter instance.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        @BindView(R.id.textTitle)
        TextView textTitle;
        public Job mItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }

    }
}
