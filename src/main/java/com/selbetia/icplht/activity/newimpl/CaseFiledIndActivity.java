/*
 * Lists the court cases of one group for the stored date, fetched from the selected plant's server
 * with the date and group name. It shares CaseFiledActivity's layout logic: progress and swipe
 * spinner, empty placeholder, whole-adapter replacement and a search that filters the current
 * adapter. The date is fixed for the screen's life: tv_date gets no click listener, and refresh
 * repeats the same date and group. The download button passes the group, date, stored mobile
 * number and the "gp_in_case" report kind to DownloadSummery.
 */
package com.selbetia.icplht.activity.newimpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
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
import com.selbetia.icplht.adapter.newimpl.CaseFiledIndAdapter;
import com.selbetia.icplht.base.BaseActivity;
import com.selbetia.icplht.helper.DownloadSummery;
import com.selbetia.icplht.model.newimpl.CourtCaseIndSummary;
import com.selbetia.icplht.model.newimpl.IndCaseFiledResp;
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
 * Lists the court cases of one group (extra GRP_NAME) for the stored date, with a search and a
 * report download.
 */
public class CaseFiledIndActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    Context context;
    RecyclerView rv_h_t_advance;
    SwipeRefreshLayout srl_trans;
    /**
     * Replaced by the server's case list on each non-empty load.
     */
    List<CourtCaseIndSummary> groupWises = new ArrayList<>();
    /**
     * Null until the first successful load; the search listener checks it before filtering.
     */
    CaseFiledIndAdapter htAdapter;
    TextView tv_date, tv_grp_name;
    ImageView iv_bg_lost;
    ImageButton btn_download;
    /**
     * gpName is set once from the launching Intent and reused by refresh and download.
     */
    String fetchByDate = "", gpName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_filed_ind;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ind_search, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard, since the list is already filtered on each
                // change; false keeps the default SearchView handling.
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (htAdapter != null) {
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
        setContentView(R.layout.activity_case_filed_ind);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        changeStatusBarColor();
        setTitle("Case Filed Report (" + AppPref.getInstance().getModelInstance().getPlantItemModel().getPlantName() + ")");

        context = CaseFiledIndActivity.this;
        rv_h_t_advance = (RecyclerView) findViewById(R.id.rv_h_t_advance);
        srl_trans = (SwipeRefreshLayout) findViewById(R.id.srl_trans);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_grp_name = (TextView) findViewById(R.id.tv_grp_name);
        iv_bg_lost = (ImageView) findViewById(R.id.iv_bg_lost);
        btn_download = (ImageButton) findViewById(R.id.btn_download);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.VERTICAL);
        rv_h_t_advance.setLayoutManager(llm);
        rv_h_t_advance.setHasFixedSize(true);
        srl_trans.setOnRefreshListener(this);
        // Only the download button is wired to onClick, which handles only that id.
        btn_download.setOnClickListener(this);

        // The screen must be started with extras. getExtras returns null without them, and this
        // line would then throw NullPointerException.
        gpName = getIntent().getExtras().getString("GRP_NAME");
        tv_grp_name.setText(gpName);

        // Same stored date the dashboard saved; this screen never changes it.
        fetchByDate = AppPref.getInstance().getModelInstance().getLastDate();
        tv_date.setText(fetchByDate);
        callMethod(fetchByDate, gpName);
    }

    private void callMethod(String date, String gpName) {
        Call<IndCaseFiledResp> listCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl())
                .create(UserServices.class).getIndividualCaseFiledSummery(date, gpName);
        // Progress and swipe spinner are both cleared at the top of each callback, whatever the
        // outcome.
        showProgress();
        srl_trans.setRefreshing(true);

        listCall.enqueue(new Callback<IndCaseFiledResp>() {
            @Override
            public void onResponse(@NonNull Call<IndCaseFiledResp> call, @NonNull Response<IndCaseFiledResp> response) {
                hideProgress();
                srl_trans.setRefreshing(false);
                if (response.isSuccessful()) {
                    // A successful reply with a null body leaves the screen as it was.
                    if (response.body() != null) {
                        IndCaseFiledResp resp = response.body();
                        if (resp.getIndCourtCase() != null && resp.getIndCourtCase().size() > 0) {
                            iv_bg_lost.setVisibility(View.INVISIBLE);
                            rv_h_t_advance.setVisibility(View.VISIBLE);
                            // The download button is made visible here only. The empty and failure
                            // branches leave its visibility unchanged, so its state before the
                            // first hit comes from the layout.
                            btn_download.setVisibility(View.VISIBLE);
                            groupWises = resp.getIndCourtCase();
                            htAdapter = new CaseFiledIndAdapter(groupWises, context);
                            rv_h_t_advance.setAdapter(htAdapter);
                        } else {
                            rv_h_t_advance.setVisibility(View.INVISIBLE);
                            htAdapter = new CaseFiledIndAdapter(new ArrayList<CourtCaseIndSummary>(), context);
                            rv_h_t_advance.setAdapter(htAdapter);
                            iv_bg_lost.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // 404 and 500 get their own messages; any other non-success code gets a
                    // generic one.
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
            public void onFailure(@NonNull Call<IndCaseFiledResp> call, @NonNull Throwable t) {
                hideProgress();
                srl_trans.setRefreshing(false);
                // The placeholder shows, but the list's visibility and adapter are untouched, so
                // earlier rows can remain visible.
                iv_bg_lost.setVisibility(View.VISIBLE);
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        callMethod(fetchByDate, gpName);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_download) {
            // Mobile number stored at login, sent along so the download is tied to the signed-in
            // number.
            String phoneNumber = AppPref.getInstance().getModelInstance().getMobile();
            // The cast holds because context is this activity. The "" + concatenation turns a null
            // value into the text "null", e.g. a missing mobile number is passed as "null".
            DownloadSummery.getInstance()
                    .showDialogCaseSummery((Activity) context, "" + gpName, "" + fetchByDate, "gp_in_case", "" + phoneNumber);
        }
    }
}
