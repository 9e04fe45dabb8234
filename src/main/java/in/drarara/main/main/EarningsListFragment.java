/*
 * Loads the signed-in user's income entries from the server and shows them as a list with a
 * computed total. onResume calls sendRequest, which adds the session user id to a base JSON
 * request, shows the loader and enqueues a Retrofit call. The callback hides the loader and shows
 * the empty view with a toast on failure or on a server-reported error. Otherwise it passes the
 * list to setData and setRecyclerData, which pick between the empty view and a filled
 * RecyclerView. The view fields are injected in onCreateView, so a request can only start after
 * that has run.
 */
package in.drarara.main.main;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.myextras.app.AppController;
import com.example.myextras.helper.Helper;
import com.example.myextras.helper.SessionManagerUser;
import com.example.myextras.model.UserIncome;
import com.example.myextras.responsemodels.ResponseListUserIncome;

import in.drarara.main.R;
import in.drarara.main.main.adapter.MyEarningsRecyclerViewAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EarningsListFragment extends Fragment {
    @BindView(R.id.textCountTitle)
    TextView textCountTitle;
    @BindView(R.id.textTotalCount)
    TextView textTotalCount;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.partLoaderView)
    LinearLayout partLoaderView;
    @BindView(R.id.partEmptyView)
    LinearLayout partEmptyView;

    /**
     * Nothing in this class changes this value, so setRecyclerData always takes the linear layout
     * branch.
     */
    private int mColumnCount = 1;
    View baseView;
    /**
     * Taken from the inflated view in onCreateView; the toasts, the session lookup and the adapter
     * all use it.
     */
    Context context;

    public EarningsListFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_earnings_list, container, false);
        context = baseView.getContext();
        // bind view elements
        ButterKnife.bind(this, baseView);

        // The cast requires the host to be MainBottomActivity; any other host activity raises
        // ClassCastException here.
        MainBottomActivity activity = (MainBottomActivity) getActivity();
        activity.setActionBarTitle("Earnings");
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list reloads each time the tab becomes
        // visible again.
        sendRequest();
    }

    public void sendRequest() {
        JSONObject baseObject = Helper.getBaseJsonObject();
        try {
            // If put throws, the loader is never shown and no request is sent; only the stack
            // trace is printed.
            baseObject.put("user_id", new SessionManagerUser(context).getId());

            partLoaderView.setVisibility(View.VISIBLE);
            partEmptyView.setVisibility(View.GONE);

            getOnlineData(baseObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getOnlineData(JSONObject jsonRequestData) {
        Callback<ResponseListUserIncome> callback = new Callback<ResponseListUserIncome>() {
            @Override
            public void onResponse(Call<ResponseListUserIncome> call, Response<ResponseListUserIncome> response) {
                // A response without a body, as for an HTTP error status, counts as a failure.
                ResponseListUserIncome res = response.body();
                if (res == null) {
                    // Reuses onFailure so an HTTP error status gives the same toast and empty view
                    // as a connection failure.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                } else if (res.isError()) {
                    // Error
                    partLoaderView.setVisibility(View.GONE);
                    partEmptyView.setVisibility(View.VISIBLE);
                    Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    setData(res.getData());
                    Log.e("attrCategoryListData", res.getData().toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseListUserIncome> call, Throwable t) {
                // Retrofit delivers enqueued callbacks on the Android main thread, so views can be
                // changed here directly.
                Toast.makeText(context, "Error in connection", Toast.LENGTH_SHORT).show();
                Log.d("Helper", "Error " + t.getMessage());
                partLoaderView.setVisibility(View.GONE);
                partEmptyView.setVisibility(View.VISIBLE);
            }
        };
        // fire the request
        AppController.getInstance().getRetrofitJsonRequestApi().getListIncome(jsonRequestData).enqueue(callback);
    }

    private void setData(List<UserIncome> data) {
        // A null list from the server is shown the same way as an empty one.
        if (data != null) {
            setRecyclerData(data);
        } else {
            partLoaderView.setVisibility(View.GONE);
            partEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void setRecyclerData(List<UserIncome> data) {
        if (data.isEmpty()) {
            partLoaderView.setVisibility(View.GONE);
            partEmptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            partLoaderView.setVisibility(View.GONE);
            partEmptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // The total is a flat 25 per entry rather than a sum of entry amounts: for example, 4
            // entries display the currency sign followed by 100.
            textTotalCount.setText("\u20b9" + (data.size() * 25));

            // Set the adapter
            recyclerView = baseView.findViewById(R.id.list);

            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            // A new adapter is set on every successful load, replacing the previous list contents.
            recyclerView.setAdapter(new MyEarningsRecyclerViewAdapter(data, context));
        }
    }

}
