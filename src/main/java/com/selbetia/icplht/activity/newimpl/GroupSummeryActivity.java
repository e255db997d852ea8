/*
 * Shows a group-wise advance or non-advance summary for one date as a searchable list. onCreate
 * reads the last saved date from AppPref and passes it to callMethod, which picks the endpoint and
 * title from the stored advance flag, enqueues a Retrofit call and, on a reply, puts a fresh
 * GroupSummeryAdapter into the RecyclerView. fetchByDate is shared by refresh, funDate and the
 * download button, so all three act on the date last loaded or picked. The search box filters
 * through htAdapter, which stays null until the first successful reply.
 */
package com.selbetia.icplht.activity.newimpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbetia.icplht.R;
import com.selbetia.icplht.adapter.newimpl.GroupSummeryAdapter;
import com.selbetia.icplht.base.BaseActivity;
import com.selbetia.icplht.dailog.DatePickerDailog;
import com.selbetia.icplht.helper.DownloadSummery;
import com.selbetia.icplht.model.newimpl.GroupSummeryAllResp;
import com.selbetia.icplht.model.newimpl.GroupSummeryRisp;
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
 * Screen that loads one date's group summary, refreshes it on a pull and offers its report for
 * download; it handles clicks on both the date label and the download button itself.
 */
public class GroupSummeryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    RecyclerView rv_h_t_advance;

    SwipeRefreshLayout srl_trans;

    TextView tv_date;

    ImageButton btn_start_report_dnld;

    /**
     * Holds the rows of the last non-empty reply; each such reply replaces the list rather than
     * adding to it.
     */
    List<GroupSummeryRisp> groupWises = new ArrayList<>();

    Context context;

    /**
     * Empty only until onCreate loads the saved date; after that it always holds the date of the
     * latest request.
     */
    String fetchByDate = "";

    /**
     * Rebuilt on every reply, so a filter typed earlier does not carry over to newly loaded rows.
     */
    GroupSummeryAdapter htAdapter;
    /**
     * Empty-state image, shown when a reply has no rows or the request fails.
     */
    ImageView iv_bg_lost;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ind_search, menu);
        MenuItem searchViewItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) searchViewItem.getActionView();

        // Filters on each keystroke rather than on submit, so the list narrows as the user types.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Returning false leaves the submit to the SearchView's own handling once the
                // keyboard focus is dropped.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // the adapter exists only once a response has arrived
                if (htAdapter != null) {
                    htAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_summery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        changeStatusBarColor();

        context = this;

        rv_h_t_advance = findViewById(R.id.rv_h_t_advance);
        srl_trans = findViewById(R.id.srl_trans);
        tv_date = findViewById(R.id.tv_date);
        iv_bg_lost = findViewById(R.id.iv_bg_lost);
        btn_start_report_dnld = findViewById(R.id.btn_download);

        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(RecyclerView.VERTICAL);
        rv_h_t_advance.setLayoutManager(lm);
        // Lets the RecyclerView skip re-measuring itself when rows change, since its size comes
        // from the layout, not its contents.
        rv_h_t_advance.setHasFixedSize(true);


        rv_h_t_advance.setLayoutManager(lm);

        srl_trans.setOnRefreshListener(this);
        btn_start_report_dnld.setOnClickListener(this);
        tv_date.setOnClickListener(this);

        // Starts from the saved last date, so the first screen shows that day without asking the
        // user.
        fetchByDate = AppPref.getInstance().getModelInstance().getLastDate();
        tv_date.setText(fetchByDate);
        callMethod(fetchByDate);


    }


    private void callMethod(String fetchByDate) {

        Call<GroupSummeryAllResp> groupSummeryCall = null;
        UserServices apiService = null;
        // "0" selects the advance endpoint and title and "1" the non-advance ones; both use the
        // base URL of the plant chosen in AppPref.
        String isClickFor = AppPref.getInstance().getModelInstance().getAdvNovAdv();

        if (isClickFor.equalsIgnoreCase("0")) {

            setTitle("Group wise Advance Report" + " (" + AppPref.getInstance().getModelInstance().getPlantItemModel().getPlantName() + ")");
            apiService = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class);
            groupSummeryCall = apiService.getGroupAdavanceAll(fetchByDate);
        } else if (isClickFor.equalsIgnoreCase("1")) {
            setTitle("Group wise Non-Advance Report" + " (" + AppPref.getInstance().getModelInstance().getPlantItemModel().getPlantName() + ")");
            apiService = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class);
            groupSummeryCall = apiService.getGroupNonAdvanceAll(fetchByDate);

        }

        // Hides the download button until a reply with rows arrives, so a report is never offered
        // for data that is still loading or absent.
        srl_trans.setRefreshing(true);
        btn_start_report_dnld.setVisibility(View.GONE);
        showProgress();


        // Retrofit on Android runs these callbacks on the main thread, so they can update views
        // directly.
        groupSummeryCall.enqueue(new Callback<GroupSummeryAllResp>() {
            @Override
            public void onResponse(Call<GroupSummeryAllResp> call, Response<GroupSummeryAllResp> response) {
                hideProgress();
                srl_trans.setRefreshing(false);

                if (response.isSuccessful()) {
                    // A successful reply with no body changes nothing, and the download button
                    // stays hidden.
                    if (response.body() != null) {
                        GroupSummeryAllResp groupAdvanceResp = response.body();

                        // With rows, the list and the download button are shown; with none, an
                        // empty adapter clears the rows of an earlier date and the empty image
                        // appears, while the button stays hidden from the start of the request.
                        if (groupAdvanceResp.getAdvanceSummary().size() > 0) {
                            iv_bg_lost.setVisibility(View.INVISIBLE);
                            btn_start_report_dnld.setVisibility(View.VISIBLE);
                            groupWises = groupAdvanceResp.getAdvanceSummary();
                            htAdapter = new GroupSummeryAdapter(groupWises, context);
                            rv_h_t_advance.setAdapter(htAdapter);

                        } else if (groupAdvanceResp.getAdvanceSummary().size() == 0) {
                            ArrayList<GroupSummeryRisp> groupSummeryResps = new ArrayList<>();
                            htAdapter = new GroupSummeryAdapter(groupSummeryResps, context);
                            rv_h_t_advance.setAdapter(htAdapter);
                            iv_bg_lost.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Maps the HTTP status to a short toast; the list keeps whatever it showed
                    // before.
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
            public void onFailure(Call<GroupSummeryAllResp> call, Throwable t) {
                // On a network failure the empty image appears over any rows left from the
                // previous load, which stay in the adapter.
                srl_trans.setRefreshing(false);
                iv_bg_lost.setVisibility(View.VISIBLE);
                hideProgress();
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();

            }
        });

    }


    @Override
    public void onRefresh() {
        srl_trans.setRefreshing(true);
        // Reloads the date held in fetchByDate, which funDate keeps as the last picked date.
        callMethod(fetchByDate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_summery;
    }


    @Override
    public void onClick(View v) {
        Log.v("MY", "got it");
        switch (v.getId()) {
            case R.id.tv_date:
                Log.v("MY", "got it");
                // Opens the date picker hosted by this activity; the list is reloaded only when
                // funDate is called.
                new DatePickerDailog().showDialog(GroupSummeryActivity.this);

                break;

            case R.id.btn_download:
                // Read again at click time, so the report matches the flag that chose the endpoint
                // in callMethod.
                String isClickFor = AppPref.getInstance().getModelInstance().getAdvNovAdv();
                String phNo = AppPref.getInstance().getModelInstance().getMobile();

                // Passes the date on screen, the "gp" report tag, the flag and the phone number;
                // the + "" turns a null into the text "null" instead of passing null.
                DownloadSummery.getInstance().showDialogGroupSummery((Activity) context, fetchByDate + "", "gp", isClickFor, phNo + "");

                break;

        }


    }

    /**
     * Entry point for the date picker result: it stores the chosen date in fetchByDate (used by
     * refresh and the report), shows it and reloads it.
     */
    public void funDate(String s) {
        fetchByDate = s;
        tv_date.setText(s);
        callMethod(s);
    }

    public static int year;
    public static int month;
    public static int day;
    public  static String monthInCharacter;

    public  static String day3;
    public  static String month3;
    public  static String year3;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
