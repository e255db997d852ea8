/*
 * Shows a searchable list of individual dues for one group on one date, fetched from the selected
 * plant's server, with three rupee totals underneath. onCreate wires the views, reads the group
 * name from the launching intent and the last stored date, then loads through callMethod.
 * Pull-to-refresh, funDate and the download button all reuse the shared fields fetchByDate and
 * gpName. A preference flag, "0" or "1", picks the endpoint, the title, which response list is
 * read and the download type. Each response replaces the adapter, so the search box always filters
 * the latest list.
 */
package com.selbetia.icplht.activity.newimpl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.selbetia.icplht.adapter.newimpl.IndAdapter;
import com.selbetia.icplht.base.BaseActivity;
import com.selbetia.icplht.helper.DownloadSummery;
import com.selbetia.icplht.model.newimpl.AdvanceIndSummary;
import com.selbetia.icplht.model.newimpl.IndAdvanceResp;
import com.selbetia.icplht.networking.remote.ApiUtils;
import com.selbetia.icplht.networking.remote.RetrofitClient;
import com.selbetia.icplht.networking.remote.UserServices;
import com.selbetia.icplht.utils.AppPref;

import java.math.BigDecimal;
import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both listeners are implemented by the activity itself, so onRefresh and onClick here receive the
 * swipe and button events registered in onCreate.
 */
public class IndSummeryActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    Context context;

    public static String month3, year3, day3, monthInCharacter;
    public static int year, month, day;
    RecyclerView rv_h_t_advance;
    SwipeRefreshLayout srl_trans;
    /**
     * Starts empty and is replaced by the response list after each successful load that has rows.
     */
    List<AdvanceIndSummary> groupWises = new ArrayList<>();
    /**
     * Stays null until the first response arrives, which is why the search listener checks it
     * before filtering.
     */
    IndAdapter htAdapter;
    TextView tv_date, tv_grp_name, tv_june_a_total, tv_june_b_total, tv_a_b_total;
    ImageView iv_bg_lost;
    ImageButton btn_download;
    /**
     * fetchByDate is the date that refresh and download use; gpName is set once in onCreate from
     * the "GRP_NAME" extra and sent with every request.
     */
    String fetchByDate = "", gpName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ind_summery;
    }

    /**
     * Adds a search field whose text filters the adapter's rows as the user types. Returning false
     * from both callbacks leaves the SearchView's default handling in place.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ind_search, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Dropping focus on submit ends editing; the filter has already been applied by
                // onQueryTextChange.
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (htAdapter != null) {
                    // Each keystroke filters the current adapter only, so a list loaded later
                    // starts unfiltered until the text changes again.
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
        setContentView(R.layout.activity_ind_summery);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        changeStatusBarColor();

        context = IndSummeryActivity.this;
        rv_h_t_advance = (RecyclerView) findViewById(R.id.rv_h_t_advance);
        srl_trans = (SwipeRefreshLayout) findViewById(R.id.srl_trans);

        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_grp_name = (TextView) findViewById(R.id.tv_grp_name);
        iv_bg_lost = (ImageView) findViewById(R.id.iv_bg_lost);
        btn_download = (ImageButton) findViewById(R.id.btn_download);

        tv_june_a_total = (TextView) findViewById(R.id.tv_june_a_total);
        tv_june_b_total = (TextView) findViewById(R.id.tv_june_b_total);
        tv_a_b_total = (TextView) findViewById(R.id.tv_a_b_total);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.VERTICAL);
        // use a linear layout manager
        rv_h_t_advance.setLayoutManager(llm);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        rv_h_t_advance.setHasFixedSize(true);

        // use a layout manager
        rv_h_t_advance.setLayoutManager(llm);
        // pull to refresh
        srl_trans.setOnRefreshListener(this);

        tv_date.setOnClickListener(this);
        btn_download.setOnClickListener(this);


        Log.v("MY", "got it");

        // The activity must be started with extras holding "GRP_NAME"; getExtras() returns null
        // when the intent has none, and the next line would then throw.
        Bundle extras = getIntent().getExtras();
        gpName = extras.getString("GRP_NAME");
        tv_grp_name.setText(gpName);


        // start with the last date stored in preferences
        fetchByDate = AppPref.getInstance().getModelInstance().getLastDate();
        tv_date.setText(fetchByDate);

        // The first load uses the stored date, so the screen opens on the last date the app
        // remembered.
        callMethod(fetchByDate, gpName);
    }


    /**
     * Builds a Retrofit call for the given date and group, then fills the list and totals
     * asynchronously in onResponse. It works by side effects on the shared fields and views.
     * Because each call creates a new adapter, a later response overwrites whatever an earlier one
     * showed.
     */
    private void callMethod(String date, String gpName) {
        AppPref.getInstance().getModelInstance().getPcs();

        // With the en-IN locale the currency format uses rupees and Indian grouping, e.g. 123456.5
        // is shown as ₹1,23,456.50.
        Locale locale = new Locale("en", "in");
        Format format = NumberFormat.getCurrencyInstance(locale);
        String ADV_NON_ADV = AppPref.getInstance().getModelInstance().getAdvNovAdv();

        Call<IndAdvanceResp> listCall = null;

        // The flag must be "0" or "1": listCall is only assigned in those two branches, and
        // enqueue below is called on it unconditionally.
        if (ADV_NON_ADV.equalsIgnoreCase("0")) {
            setTitle("Individual Advance Report ("+AppPref.getInstance().getModelInstance().getPlantItemModel().getPlantName()+")");
            listCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class).
                    getIndividualAdvanceSummery(date, gpName);
        } else if (ADV_NON_ADV.equalsIgnoreCase("1")) {

            setTitle("Individual Non-Advance Report ("+AppPref.getInstance().getModelInstance().getPlantItemModel().getPlantName()+")");
            listCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class).
                    getIndividualNonAdvanceSummery(date, gpName);
        }
        // Both the progress indicator and the swipe spinner are shown here; both callbacks hide
        // both of them.
        showProgress();

        srl_trans.setRefreshing(true);

        listCall.enqueue(new Callback<IndAdvanceResp>() {
            @Override
            public void onResponse(@NonNull Call<IndAdvanceResp> call,
                                   @NonNull Response<IndAdvanceResp> response) {
                hideProgress();
                srl_trans.setRefreshing(false);
                IndAdvanceResp indAdvanceResp;
                // A successful reply with a null body only hides the spinners and leaves the list
                // and totals as they were.
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        indAdvanceResp = response.body();
                        double juneA_total = 0;
                        double juneB_total = 0;

                        // ADV_NON_ADV is the value captured when the request was made, so the
                        // reply is read with the same flag that chose the endpoint.
                        if (ADV_NON_ADV.equalsIgnoreCase("0")) {

                            if (indAdvanceResp.getAdvanceIndSummary() != null &&
                                    indAdvanceResp.getAdvanceIndSummary().size() > 0) {

                                // The download button is only made visible once rows exist, so the
                                // first download needs at least one non-empty load.
                                iv_bg_lost.setVisibility(View.INVISIBLE);
                                rv_h_t_advance.setVisibility(View.VISIBLE);
                                btn_download.setVisibility(View.VISIBLE);
                                groupWises = indAdvanceResp.getAdvanceIndSummary();
                                htAdapter = new IndAdapter(groupWises, context);
                                rv_h_t_advance.setAdapter(htAdapter);
                                // Rows with Color_Code "1" add to the A total and rows with "0"
                                // add to the B total; any other code counts in neither, nor in the
                                // combined figure. For example, rows ("1","100.50"), ("0","20")
                                // and ("2","5") give A ₹100.50, B ₹20.00 and combined ₹120.50.
                                // Every row needs a non-null code and TotalDues text that
                                // Double.parseDouble accepts, or the loop throws.
                                for (AdvanceIndSummary item : indAdvanceResp.getAdvanceIndSummary()) {
                                    if (item.getColor_Code().equals("1")) {
                                        juneA_total = juneA_total + Double.parseDouble(item.getTotalDues());
                                    } else if (item.getColor_Code().equals("0")) {
                                        juneB_total = juneB_total + Double.parseDouble(item.getTotalDues());
                                    }
                                }
                                // new BigDecimal(double) keeps the exact binary value of the sum;
                                // the currency format then rounds it to two decimals for display.
                                tv_june_a_total.setText("" + format.format(new BigDecimal(juneA_total)));
                                tv_june_b_total.setText("" + format.format(new BigDecimal(juneB_total)));
                                // juneA_total is reused to hold A plus B for the combined total.
                                juneA_total = juneA_total + juneB_total;
                                tv_a_b_total.setText("" + format.format(new BigDecimal(juneA_total)));
                            } else {
                                // For a null or empty list the placeholder image replaces the list
                                // and every total is shown as ₹0.00. The download button keeps
                                // whatever visibility it already had.
                                iv_bg_lost.setVisibility(View.VISIBLE);
                                rv_h_t_advance.setVisibility(View.INVISIBLE);

                                // This local list shadows the field, so the field groupWises still
                                // holds the previous rows while the adapter shows none.
                                List<AdvanceIndSummary> groupWises = new ArrayList<>();
                                htAdapter = new IndAdapter(groupWises, context);
                                rv_h_t_advance.setAdapter(htAdapter);
                                iv_bg_lost.setVisibility(View.VISIBLE);
                                tv_june_a_total.setText("" + format.format(new BigDecimal(0.0)));
                                tv_june_b_total.setText("" + format.format(new BigDecimal(0.0)));
                                tv_a_b_total.setText("" + format.format(new BigDecimal(0.0)));
                            }
                        } else if (ADV_NON_ADV.equalsIgnoreCase("1")) {

                            // Same handling as the advance branch, but the rows come from the
                            // non-advance list in the response.
                            if (indAdvanceResp.getNon_advance_ind_summary() != null &&
                                    indAdvanceResp.getNon_advance_ind_summary().size() > 0) {

                                iv_bg_lost.setVisibility(View.INVISIBLE);
                                rv_h_t_advance.setVisibility(View.VISIBLE);
                                btn_download.setVisibility(View.VISIBLE);
                                groupWises = indAdvanceResp.getNon_advance_ind_summary();
                                htAdapter = new IndAdapter(groupWises, context);
                                rv_h_t_advance.setAdapter(htAdapter);
                                for (AdvanceIndSummary item : indAdvanceResp.getNon_advance_ind_summary()) {
                                    if (item.getColor_Code().equals("1")) {
                                        juneA_total = juneA_total + Double.parseDouble(item.getTotalDues());
                                    } else if (item.getColor_Code().equals("0")) {
                                        juneB_total = juneB_total + Double.parseDouble(item.getTotalDues());
                                    }
                                }
                                tv_june_a_total.setText("" + format.format(new BigDecimal(juneA_total)));
                                tv_june_b_total.setText("" + format.format(new BigDecimal(juneB_total)));
                                juneA_total = juneA_total + juneB_total;
                                tv_a_b_total.setText("" + format.format(new BigDecimal(juneA_total)));
                            } else {
                                iv_bg_lost.setVisibility(View.VISIBLE);
                                rv_h_t_advance.setVisibility(View.INVISIBLE);

                                List<AdvanceIndSummary> groupWises = new ArrayList<>();
                                htAdapter = new IndAdapter(groupWises, context);
                                rv_h_t_advance.setAdapter(htAdapter);
                                iv_bg_lost.setVisibility(View.VISIBLE);
                                tv_june_a_total.setText("" + format.format(new BigDecimal(0.0)));
                                tv_june_b_total.setText("" + format.format(new BigDecimal(0.0)));
                                tv_a_b_total.setText("" + format.format(new BigDecimal(0.0)));
                            }

                        }
                    }
                } else {

                    // A non-2xx reply only shows a toast for the code; the list and totals from
                    // the last good load stay on screen.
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
            public void onFailure(@NonNull Call<IndAdvanceResp> call, @NonNull Throwable t) {
                // Network failures leave the list and totals unchanged.
                hideProgress();
                srl_trans.setRefreshing(false);
                // The placeholder image is shown on failure, even though the list and totals stay
                // as they were.
                iv_bg_lost.setVisibility(View.VISIBLE);
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads fetchByDate: the stored date, or one given to funDate.
        callMethod(fetchByDate, gpName);
    }

    /**
     * tv_date is also registered to this listener, but only the download button is handled here,
     * so a date tap does nothing in this method.
     */
    @Override
    public void onClick(View v) {
        Log.v("MY", "got it");
        if (v.getId() == R.id.btn_download) {

            // The flag is read again at click time, so the download type follows the current
            // preference rather than the one used for the last load.
            String ADV_NON_ADV = AppPref.getInstance().getModelInstance().getAdvNovAdv();
            String phoneNumber = AppPref.getInstance().getModelInstance().getMobile();
            // type stays empty when the flag is neither "0" nor "1".
            String type = "";
            if (ADV_NON_ADV.equalsIgnoreCase("0")) {
                type = "gp_in_adv";

            } else if (ADV_NON_ADV.equalsIgnoreCase("1")) {
                type = "gp_in_non_adv";
            }
            // The download dialog gets the group, the date currently shown and the phone number.
            // Prefixing with "" turns a null value into the text "null" rather than passing null.
            DownloadSummery.getInstance()
                    .showDialogIndSummery((Activity) context, "" + gpName,
                            "" + fetchByDate, type, "" + phoneNumber);
        }
    }

    /**
     * Shows the given date and loads data for it, keeping it in fetchByDate for refresh and
     * download.
     */
    public void funDate(String date) {
        fetchByDate = date;
        tv_date.setText(date);
        callMethod(date, gpName);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
