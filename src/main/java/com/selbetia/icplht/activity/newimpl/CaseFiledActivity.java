/*
 * Loads the court-case group summary for one date from the selected plant's server and shows it in
 * a list the toolbar search filters. The date starts as the one stored in preferences. The date
 * picker or pull-to-refresh triggers a new load through callMethod. Each load replaces the list
 * and its adapter wholesale, and a missing or empty result shows the iv_bg_lost placeholder
 * instead of rows.
 */
package com.selbetia.icplht.activity.newimpl;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbetia.icplht.R;
import com.selbetia.icplht.adapter.newimpl.CaseFiledGroupAdapter;
import com.selbetia.icplht.base.BaseActivity;
import com.selbetia.icplht.dailog.DatePickerDailog;
import com.selbetia.icplht.model.newimpl.CourtCaseGroupSummary;
import com.selbetia.icplht.model.newimpl.GroupCaseFiledResp;
import com.selbetia.icplht.networking.remote.ApiUtils;
import com.selbetia.icplht.networking.remote.RetrofitClient;
import com.selbetia.icplht.networking.remote.UserServices;
import com.selbetia.icplht.utils.AppPref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the court-case (case filed) group summary for one date, with a search; a row opens that
 * group's court cases.
 */
public class CaseFiledActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    Context context;
    RecyclerView rv_h_t_advance;
    SwipeRefreshLayout srl_trans;
    /**
     * Replaced by the server's list on each non-empty load.
     */
    List<CourtCaseGroupSummary> groupWises = new ArrayList<>();
    /**
     * Null until the first successful load, which is why the search listener checks it before
     * filtering.
     */
    CaseFiledGroupAdapter htAdapter;
    TextView tv_date;
    ImageView iv_bg_lost;
    String fetchByDate = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_filed;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ind_search, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard; filtering already happens on every text
                // change below. Returning false leaves the SearchView's default handling in place.
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (htAdapter != null) {
                    // Filters whichever adapter is current. Typing before the first response does
                    // nothing, because the adapter is still null.
                    htAdapter.getFilter().filter(s);
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_filed);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        changeStatusBarColor();
        setTitle("Case Filed Report (" + AppPref.getInstance().getModelInstance().getPlantItemModel().getPlantName() + ")");

        context = CaseFiledActivity.this;
        rv_h_t_advance = (RecyclerView) findViewById(R.id.rv_h_t_advance);
        srl_trans = (SwipeRefreshLayout) findViewById(R.id.srl_trans);
        tv_date = (TextView) findViewById(R.id.tv_date);
        iv_bg_lost = (ImageView) findViewById(R.id.iv_bg_lost);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.VERTICAL);
        rv_h_t_advance.setLayoutManager(llm);
        rv_h_t_advance.setHasFixedSize(true);
        srl_trans.setOnRefreshListener(this);
        tv_date.setOnClickListener(this);

        // Uses the date the dashboard stored; this screen reads it but never writes it back.
        fetchByDate = AppPref.getInstance().getModelInstance().getLastDate();
        tv_date.setText(fetchByDate);
        callMethod(fetchByDate);
    }

    private void callMethod(String date) {
        Call<GroupCaseFiledResp> listCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl())
                .create(UserServices.class).getGroupCaseFiled(date);
        // Both the progress indicator and the swipe spinner are shown here and cleared on every
        // callback path, so a refresh never leaves a spinner running.
        showProgress();
        srl_trans.setRefreshing(true);

        listCall.enqueue(new Callback<GroupCaseFiledResp>() {
            @Override
            public void onResponse(@NonNull Call<GroupCaseFiledResp> call, @NonNull Response<GroupCaseFiledResp> response) {
                hideProgress();
                srl_trans.setRefreshing(false);
                if (response.isSuccessful()) {
                    // A successful reply with a null body changes nothing: the old rows and
                    // placeholder state remain.
                    if (response.body() != null) {
                        GroupCaseFiledResp resp = response.body();
                        // Non-empty list: rows shown, placeholder hidden. Empty or missing list:
                        // an empty adapter replaces the old one, so stale rows from a previous
                        // date are cleared, and the placeholder shows.
                        if (resp.getGroupCourtCase() != null && resp.getGroupCourtCase().size() > 0) {
                            iv_bg_lost.setVisibility(View.INVISIBLE);
                            rv_h_t_advance.setVisibility(View.VISIBLE);
                            groupWises = resp.getGroupCourtCase();
                            htAdapter = new CaseFiledGroupAdapter(groupWises, context);
                            rv_h_t_advance.setAdapter(htAdapter);
                        } else {
                            rv_h_t_advance.setVisibility(View.INVISIBLE);
                            htAdapter = new CaseFiledGroupAdapter(new ArrayList<CourtCaseGroupSummary>(), context);
                            rv_h_t_advance.setAdapter(htAdapter);
                            iv_bg_lost.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Same status-to-message mapping as the dashboard: 404, 500, then a generic
                    // message for any other code.
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(context, "not found", Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            Toast.makeText(context, "server broken", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context, "unknown error", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GroupCaseFiledResp> call, @NonNull Throwable t) {
                hideProgress();
                srl_trans.setRefreshing(false);
                // The placeholder is shown, but the list's visibility and adapter are left as they
                // were, so earlier rows may stay on screen.
                iv_bg_lost.setVisibility(View.VISIBLE);
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        callMethod(fetchByDate);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_date) {
            new DatePickerDailog().showDialog(CaseFiledActivity.this);
        }
    }

    /** The picked date becomes the screen's date, for refresh as well, and is loaded. */
    public void funDate(String date) {
        // Only the screen's own date changes. Preferences are not updated, so the dashboard and
        // other reports keep their stored date, while refresh here reuses this one.
        fetchByDate = date;
        tv_date.setText(date);
        callMethod(date);
    }
}
