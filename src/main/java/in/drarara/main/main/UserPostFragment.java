/*
 * Shows a feed of posts in a RecyclerView, filtered to general or help posts by a radio group,
 * with a loader panel and an empty panel as the other states, and a menu item that opens
 * AddPostActivity. sendRequest builds a JSON body with user_id, a first page of 10 from offset 0
 * and the type picked in the radio group, shows the loader and passes the body to getOnlineData.
 * Its Retrofit callback feeds setData and setRecyclerData, or falls back to the empty panel. The
 * request runs on each onResume and on each change of the radio selection, whose listener is set
 * in onStart.
 */
package in.drarara.main.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.example.myextras.model.UserPost;
import com.example.myextras.responsemodels.ResponseListUserFeed;

import in.drarara.main.AddPostActivity;
import in.drarara.main.R;
import in.drarara.main.main.adapter.MyUserPostRecyclerViewAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPostFragment extends Fragment {
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.partLoaderView)
    LinearLayout partLoaderView;
    @BindView(R.id.partEmptyView)
    LinearLayout partEmptyView;
    @BindView(R.id.radioGeneral)
    RadioButton radioGeneral;
    @BindView(R.id.radioHelp)
    RadioButton radioHelp;
    @BindView(R.id.radioGroupPostType)
    RadioGroup radioGroupPostType;
    /**
     * Column count for the list: 1 or less gives a linear list and more gives a grid; nothing here
     * changes it from 1.
     */
    private int mColumnCount = 1;
    /**
     * Taken from the inflated view in onCreateView and used for the session lookup, toasts, the
     * menu intent and the layout managers.
     */
    Context context;
    View baseView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the fragment to be asked for onCreateOptionsMenu, which adds the add-post
        // item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_userpost_list, container, false);
        context = baseView.getContext();
        // Must follow inflation, since it fills the @BindView fields from baseView; onStart and
        // sendRequest rely on these fields.
        ButterKnife.bind(this, baseView);
        ((MainBottomActivity) getActivity()).setActionBarTitle("Home");
        return baseView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, after onCreateView has bound the group; each switch between general and
        // help reloads the first page of the feed.
        radioGroupPostType.setOnCheckedChangeListener((group, checkedId) -> {
            sendRequest();
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_addpost, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_add starts an activity, yet true is returned for every item, so any item
        // that reaches this fragment is reported as handled.
        if (item.getItemId() == R.id.action_add) {
            startActivity(new Intent(context, AddPostActivity.class));
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the listener in onStart does not fire it, so a first show sends this one
        // request; later radio changes send their own.
        sendRequest();
    }

    public void sendRequest() {
        JSONObject blankParam = Helper.getBaseJsonObject();
        try {
            SessionManagerUser sessionManagerUser = new SessionManagerUser(context);
            int userId = sessionManagerUser.getId();
            blankParam.put("user_id", userId);
            // Always the first page: limit 10 with offset 0 asks for ten posts from the start, and
            // nothing here asks for later pages.
            blankParam.put("limit", 10);
            blankParam.put("offset", 0);

            // getCheckedRadioButtonId returns -1 when nothing is checked, and any id other than
            // radioGeneral, -1 included, falls to "help".
            int selectedType = radioGroupPostType.getCheckedRadioButtonId();
            if (selectedType == R.id.radioGeneral) {
                blankParam.put("type", "general");
            } else {
                blankParam.put("type", "help");
            }

            // The loader is shown and the empty panel hidden before the call; each callback branch
            // hides the loader again.
            partLoaderView.setVisibility(View.VISIBLE);
            partEmptyView.setVisibility(View.GONE);
            getOnlineData(blankParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getOnlineData(JSONObject jsonObject) {
        Callback<ResponseListUserFeed> callback = new Callback<ResponseListUserFeed>() {
            @Override
            public void onResponse(Call<ResponseListUserFeed> call, Response<ResponseListUserFeed> response) {
                ResponseListUserFeed res = response.body();
                // Retrofit gives a null body for non-2xx replies, so a 404, for example, becomes
                // "HTTP 404" and takes the onFailure path.
                if (res == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                } else if (res.isError()) {
                    partLoaderView.setVisibility(View.GONE);
                    partEmptyView.setVisibility(View.VISIBLE);
                    Toast.makeText(context, res.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    setData(res.getData());
                    Log.e("attrCategoryListData", String.valueOf(res.getData()));
                }
            }

            @Override
            public void onFailure(Call<ResponseListUserFeed> call, Throwable t) {
                // Used both for network failures and for null bodies, so the toast text is the
                // same for both.
                Toast.makeText(context, "Error in connection", Toast.LENGTH_SHORT).show();
                Log.d("Helper", "Error " + t.getMessage());
                partLoaderView.setVisibility(View.GONE);
                partEmptyView.setVisibility(View.VISIBLE);
            }
        };
        AppController
                .getInstance()
                .getRetrofitJsonRequestApi()
                .getListFeedAllUsers(jsonObject)
                .enqueue(callback);
    }

    /**
     * A null list is handled like no results: loader off, empty panel on.
     */
    private void setData(List<UserPost> data) {
        if (data != null) {
            setRecyclerData(data);
        } else {
            partLoaderView.setVisibility(View.GONE);
            partEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void setRecyclerData(List<UserPost> data) {
        // An empty list hides the RecyclerView too, so posts of the other type from an earlier
        // load do not stay visible.
        if (data.isEmpty()) {
            partLoaderView.setVisibility(View.GONE);
            partEmptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            partLoaderView.setVisibility(View.GONE);
            partEmptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // With mColumnCount at 1 this takes the linear branch; 2, for example, would give a
            // two-column grid.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            // Each load replaces the adapter, so switching type swaps the whole list rather than
            // adding to it.
            recyclerView.setAdapter(new MyUserPostRecyclerViewAdapter(data, context));
        }
    }
}
