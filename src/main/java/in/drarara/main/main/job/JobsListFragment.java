/*
 * Shows a fixed list of job sites in a RecyclerView. onCreateView builds ten Job entries, binds
 * the views, sets the host's title and hands the list to setupRecyclerData. setupRecyclerData
 * picks the layout manager, attaches the adapter and hides the loading and empty placeholders. The
 * host activity must be a MainBottomActivity because onCreateView casts to it.
 */
package in.drarara.main.main.job;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.myextras.model.Job;

import in.drarara.main.R;
import in.drarara.main.main.MainBottomActivity;
import in.drarara.main.main.adapter.MyJobsListFragmentRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class JobsListFragment extends Fragment {
    Context context;
    List<Job> jobList;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.partLoaderView)
    LinearLayout partLoaderView;
    @BindView(R.id.partEmptyView)
    LinearLayout partEmptyView;
    @BindView(R.id.textCountClient)
    TextView textCountClient;
    View baseView;
    /**
     * Chooses the layout in setupRecyclerData; e.g. 1 gives one vertical column through a
     * LinearLayoutManager, while 2 would give a two-column GridLayoutManager.
     */
    private int mColumnCount = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_jobs_list, container, false);
        // A fresh list is built on every view creation, so recreating the view does not duplicate
        // entries.
        jobList = new ArrayList<>();
        jobList.add(new Job("Naukri", "https://naukri.com/"));
        jobList.add(new Job("WorkIndia", "https://www.workindia.in/industry/"));
        jobList.add(new Job("Angel", "https://angel.co/jobs/"));
        jobList.add(new Job("InstaHyre", "https://www.instahyre.com/"));
        jobList.add(new Job("I Proud to Be An Indian", "https://www.iproudtobeanindian.in/"));
        jobList.add(new Job("Reeg Jobs", "https://www.reeg.in/"));
        jobList.add(new Job("Workrr", "https://www.workrr.in/"));
        jobList.add(new Job("CareerBuilder", "https://www.careerbuilder.co.in/"));
        jobList.add(new Job("Internshala", "https://internshala.com/"));
        jobList.add(new Job("LetsIntern", "https://www.letsintern.com/"));
        // Taken from the inflated view and used below for the layout manager and the adapter.
        context = baseView.getContext();
        ButterKnife.bind(this, baseView);
        ((MainBottomActivity) getActivity()).setActionBarTitle("Find Jobs");
        setupRecyclerData(jobList);
        return baseView;
    }

    /**
     * Both placeholders are hidden right after the adapter is set, so the empty view never
     * appears, even for an empty list.
     */
    private void setupRecyclerData(List<Job> list) {

        RecyclerView recyclerView = baseView.findViewById(R.id.list);
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        recyclerView.setAdapter(new MyJobsListFragmentRecyclerViewAdapter(list, context));

        partLoaderView.setVisibility(View.GONE);
        partEmptyView.setVisibility(View.GONE);
    }
}
