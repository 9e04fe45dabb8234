/*
 * Loads a list of users for the signed-in user from the server and shows it in a RecyclerView,
 * with a loader panel and an empty panel as the two other states. onResume calls sendRequest,
 * which builds a JSON body holding user_id, shows the loader and passes the body to getOnlineData.
 * Its Retrofit callback then goes on to setData and setRecyclerData on success, or to the empty
 * panel on an error flag, a null body or a failed call. The views are bound in onCreateView, so
 * each later step needs onCreateView to have run first.
 */
package in.drarara.main.main;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.example.myextras.model.UserProfilePersonal;
import com.example.myextras.responsemodels.ResponseListUser;

import in.drarara.main.R;
import in.drarara.main.main.adapter.MySearchWriterRecyclerViewAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchWriterFragment extends Fragment {
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.partLoaderView)
    LinearLayout partLoaderView;
    @BindView(R.id.partEmptyView)
    LinearLayout partEmptyView;
    @BindView(R.id.selectEducation)
    Spinner selectEducation;
    /**
     * Column count for the list: 1 or less gives a vertical linear list and more gives a grid of
     * that many columns; nothing here changes it from 1.
     */
    private int mColumnCount = 1;
    /**
     * Taken from the inflated view in onCreateView and used for the session lookup, the toasts and
     * the layout managers; null until then.
     */
    Context context;
    /**
     * Root of the inflated layout, kept so setRecyclerData can look the list up from it again.
     */
    View baseView;

    public SearchWriterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        baseView = inflater.inflate(R.layout.fragment_searchwriter_list, container, false);
        context = baseView.getContext();
        // Binding must come after inflation, since it fills the @BindView fields from baseView;
        // sendRequest run before this would hit null views.
        ButterKnife.bind(this, baseView);
        ((MainBottomActivity) getActivity()).setActionBarTitle("Search Writer");
        return baseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches the list again instead of
        // keeping the old one.
        sendRequest();
    }

    public void sendRequest() {
        JSONObject blankParam = Helper.getBaseJsonObject();
        try {
            SessionManagerUser sessionManagerUser = new SessionManagerUser(context);
            int userId = sessionManagerUser.getId();
            // The user id from the saved session is the only key this method adds to the base JSON
            // body.
            blankParam.put("user_id", userId);
            // The loader is shown and the empty panel hidden before the call; every callback
            // branch later hides the loader again.
            partLoaderView.setVisibility(View.VISIBLE);
            partEmptyView.setVisibility(View.GONE);
            getOnlineData(blankParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getOnlineData(JSONObject jsonObject) {
        // Handed to enqueue, so the request runs in the background and Retrofit delivers these
        // methods later, on Android's main thread by default.
        Callback<ResponseListUser> callback = new Callback<ResponseListUser>() {
            @Override
            public void onResponse(Call<ResponseListUser> call, Response<ResponseListUser> response) {
                ResponseListUser res = response.body();
                // Retrofit gives a null body for non-2xx replies, so a 500 reply, for example,
                // becomes a Throwable "HTTP 500" and takes the same onFailure path as a dropped
                // connection.
                if (res == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                } else if (res.isError()) {
                    partLoaderView.setVisibility(View.GONE);
                    partEmptyView.setVisibility(View.VISIBLE);
                    Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // On success the list is passed on; setData and setRecyclerData sort out the
                    // null and empty cases.
                    setData(res.getData());
                    Log.e("attrCategoryListData", String.valueOf(res.getData()));
                }
            }

            @Override
            public void onFailure(Call<ResponseListUser> call, Throwable t) {
                // Reached both for network failures and for null bodies, so the user sees the same
                // toast text in both cases.
                Toast.makeText(context, "Error in connection", Toast.LENGTH_SHORT).show();
                Log.d("Helper", "Error " + t.getMessage());
                partLoaderView.setVisibility(View.GONE);
                partEmptyView.setVisibility(View.VISIBLE);
            }
        };
        AppController
                .getInstance()
                .getRetrofitJsonRequestApi()
                .getListUser(jsonObject)
                .enqueue(callback);
    }

    /**
     * A null list is treated like no results: loader off, empty panel on, and the RecyclerView
     * left as it was.
     */
    private void setData(List<UserProfilePersonal> data) {
        if (data != null) {
            setRecyclerData(data);
        } else {
            partLoaderView.setVisibility(View.GONE);
            partEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void setRecyclerData(List<UserProfilePersonal> data) {
        // An empty list hides the RecyclerView too, so rows from an earlier load do not stay
        // visible beside the empty panel.
        if (data.isEmpty()) {
            partLoaderView.setVisibility(View.GONE);
            partEmptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            partLoaderView.setVisibility(View.GONE);
            partEmptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Looked up again from baseView by the same id that the binding used.
            recyclerView = baseView.findViewById(R.id.list);
            // With mColumnCount at 1 this takes the linear branch; a value of 3, for example,
            // would give a three-column grid.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            // A new adapter and layout manager are set on each load, replacing whatever the
            // previous resume showed.
            recyclerView.setAdapter(new MySearchWriterRecyclerViewAdapter(data, context));
        }
    }
}
