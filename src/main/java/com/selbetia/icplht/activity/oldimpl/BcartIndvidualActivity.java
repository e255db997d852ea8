/*
 * Lists the individual entries of one group for a date, filtered live by a toolbar search, using
 * the group name from the launching intent plus the plant code and mode from AppPref. onCreate
 * reads the group, sets today into fetchByDate, titles tv_date with the group and fetches only
 * when a network is reported. Swipe refresh and funDate both refetch for the same group, funDate
 * first replacing fetchByDate. callMethod selects the advance or non-advance endpoint, and its
 * callback replaces the adapter or shows the empty placeholder; the search box filters whichever
 * adapter is current. The download button sends date, group, plant, mode and mobile to
 * DownloadDialog.
 */
package com.selbetia.icplht.activity.oldimpl;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbetia.icplht.R;
import com.selbetia.icplht.adapter.BTIndividualAdapter;
import com.selbetia.icplht.app.MyApplication;
import com.selbetia.icplht.base.BaseActivity;
import com.selbetia.icplht.helper.DownloadDialog;
import com.selbetia.icplht.model.ht.GroupIndividual;
import com.selbetia.icplht.model.ht.HTIndividual;
import com.selbetia.icplht.networking.remote.ApiUtils;
import com.selbetia.icplht.networking.remote.RetrofitClient;
import com.selbetia.icplht.networking.remote.UserServices;
import com.selbetia.icplht.utils.AppPref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BcartIndvidualActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    Context context;
    public static int year;
    public static int day;
    public static int month;
    public static String monthInCharacter;
    public static String day3;
    public static String month3;
    public static String year3;
    RecyclerView rv_h_t_advance;
    BTIndividualAdapter htAdapter;
    Date dateGlobal;
    /**
     * Holds the last non-empty response list; an empty response leaves it as it was but gives the
     * adapter a fresh empty list.
     */
    ArrayList<GroupIndividual> groupWises = new ArrayList<>();
    /**
     * Shared by refresh, funDate and download; a "dd-mmm-yyyy" string from getDate until funDate
     * replaces it.
     */
    String fetchByDate = "";
    /**
     * Set once in onCreate from the intent and sent with every fetch and download; nothing in this
     * class changes it afterwards.
     */
    String gpName;
    SwipeRefreshLayout srl_trans;
    TextView tv_date;
    AppCompatButton btn_start_report_dnld;
    ImageView iv_bg_lost;
    DatePickerDialog datePickerDialog;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ind_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Every edit of the query, including a deletion, reaches onQueryTextChange and filters
        // whatever adapter is current at that moment.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only drops focus from the search box; returning false lets SearchView
                // handle the submit as usual.
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // the adapter exists only after the first response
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
        setContentView(R.layout.activity_bcart_indvidual);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        changeStatusBarColor();
        context = BcartIndvidualActivity.this;
        rv_h_t_advance = findViewById(R.id.rv_h_t_advance);
        srl_trans = findViewById(R.id.srl_trans);
        tv_date = findViewById(R.id.tv_date);
        iv_bg_lost = findViewById(R.id.iv_bg_lost);
        btn_start_report_dnld = findViewById(R.id.btn_start_report_dnld);
        LinearLayoutManager ln = new LinearLayoutManager(context);
        ln.setOrientation(LinearLayoutManager.VERTICAL);
        rv_h_t_advance.setLayoutManager(ln);
        rv_h_t_advance.setHasFixedSize(true);
        rv_h_t_advance.setLayoutManager(ln);
        srl_trans.setOnRefreshListener(this);
        tv_date.setOnClickListener(this);
        btn_start_report_dnld.setOnClickListener(this);
        Log.v("MY", "got it");
        // The launching intent must carry extras, since getExtras() returns null otherwise. A
        // missing "GRP_NAME" key leaves gpName null, which is then sent as-is to the endpoint and
        // shown as "GROUP : null".
        gpName = getIntent().getExtras().getString("GRP_NAME");

        // the date is set even offline, so a later refresh or download sends today
        fetchByDate = getDate();
        // tv_date shows the group here rather than the date; funDate later overwrites it with the
        // picked date.
        tv_date.setText("GROUP : " + gpName);
        if (isConnected()) {
            callMethod(fetchByDate, gpName);
        } else
            Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();

    }

    /**
     * Only "0" (advance) and "1" (non-advance) select an endpoint. Any other preference value
     * leaves groupIndividualCall null, and enqueue then throws.
     */
    private void callMethod(String fetchByDate, String groupName) {
        // Plant code and mode are read fresh from AppPref on every call, so a change takes effect
        // on the next fetch.
        String userSelectedPlantPCS = AppPref.getInstance().getModelInstance().getPcs();
        String advNovAdv = AppPref.getInstance().getModelInstance().getAdvNovAdv();
        Call<HTIndividual> groupIndividualCall = null;
        if (advNovAdv.equalsIgnoreCase("0")) {//Advance
            groupIndividualCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class).getBindividual(fetchByDate, groupName, userSelectedPlantPCS);
        } else if (advNovAdv.equalsIgnoreCase("1")) {//NonAdvance
            groupIndividualCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class).getBindividualNonAdvance(fetchByDate, groupName, userSelectedPlantPCS);
        }

        // The swipe spinner is started here rather than in onRefresh, so onCreate, refresh and
        // funDate all show it alongside the progress view; both callbacks clear it.
        srl_trans.setRefreshing(true);

        showProgress();
        groupIndividualCall.enqueue(new Callback<HTIndividual>() {
            @Override
            public void onResponse(Call<HTIndividual> call, Response<HTIndividual> response) {
                hideProgress();
                srl_trans.setRefreshing(false);
                if (response.isSuccessful()) {
                    // A successful response with a null body leaves the current list and
                    // placeholder as they are.
                    if (response.body() != null) {
                        HTIndividual groupWisedetails = response.body();

                        if (groupWisedetails.getGroupIndividual().size() > 0) {
                            iv_bg_lost.setVisibility(View.INVISIBLE);
                            groupWises = groupWisedetails.getGroupIndividual();
                            // A fresh adapter per response; nothing here reapplies text already
                            // typed in the search box to it.
                            htAdapter = new BTIndividualAdapter(groupWises, context);
                            rv_h_t_advance.setAdapter(htAdapter);
                        } else {
                            // An empty adapter clears rows from the previous date, e.g. a group
                            // with 3 entries on one day and none on the next shows 0 rows and the
                            // placeholder.
                            ArrayList<GroupIndividual> emptyList = new ArrayList<>();
                            htAdapter = new BTIndividualAdapter(emptyList, context);
                            rv_h_t_advance.setAdapter(htAdapter);
                            iv_bg_lost.setVisibility(View.VISIBLE);

                        }

                    }
                } else {
                    // Only the HTTP status chooses the toast; any code other than 404 and 500,
                    // such as 403, gives "unknown error".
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
            public void onFailure(Call<HTIndividual> call, Throwable t) {
                // A call failure shows the placeholder but leaves the current adapter and its rows
                // in place.
                srl_trans.setRefreshing(false);
                iv_bg_lost.setVisibility(View.VISIBLE);
                hideProgress();
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Refresh reuses fetchByDate, today's date from onCreate or one given to funDate,
        // together with the same group.
        callMethod(fetchByDate, gpName);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Static and tied to the application context; a connecting network counts as connected.
     * Refresh and funDate call callMethod without this check.
     */
    public static boolean isConnected() {
        ConnectivityManager
                cm = (ConnectivityManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Returns the lowercase short month name. The month is zero-based, e.g. month 0 gives "jan" in
     * any locale.
     */
    String getIntToCharMonth(int year, int month, int day) {
        Calendar cal = GregorianCalendar.getInstance(); // creates calendar
        cal.set(year, month, day); // sets calendar time/date
        Date date = cal.getTime(); // gets date
        System.out.println("TIME = day ==" + day);

        SimpleDateFormat month_date = new SimpleDateFormat("MMM", Locale.ENGLISH);
        String monthString = month_date.format(date).toLowerCase();
        return monthString;
    }

    /**
     * Formats today as day-month-year with a lowercase short month, e.g. "05-jan-2024" in any
     * locale. The parts are also kept in the static fields.
     */
    private String getDate() {
        dateGlobal = GregorianCalendar.getInstance().getTime();
        day3 = new SimpleDateFormat("dd", Locale.ENGLISH).format(dateGlobal);     // 20
        monthInCharacter = new SimpleDateFormat("MMM", Locale.ENGLISH).format(dateGlobal); //Jun
        // month3 holds the numeric month and is not used in the returned string.
        month3 = (String) android.text.format.DateFormat.format("MM", dateGlobal); // 06
        year3 = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(dateGlobal);
        return day3 + "-" + monthInCharacter.toLowerCase() + "-" + year3;
    }

    /**
     * A picked date is shown and fetched for the same group, and kept in fetchByDate for refresh
     * and download.
     */
    public void funDate(String dt) {
        fetchByDate = dt;
        // The picked date replaces the "GROUP : ..." text, so the group name is no longer on
        // screen after the first pick.
        tv_date.setText(dt);
        callMethod(dt, gpName);
    }

    @Override
    public void onClick(View v) {
        Log.v("MY", "got it");
        // Only the download button has a case; taps on tv_date, also registered in onCreate, reach
        // the default branch and do nothing.
        switch (v.getId()) {
            case R.id.btn_start_report_dnld:
                String userSelectedPlantPCS = AppPref.getInstance().getModelInstance().getPcs();
                String advNovAdv = AppPref.getInstance().getModelInstance().getAdvNovAdv();
                String mobile = AppPref.getInstance().getModelInstance().getMobile();
                // The "" + prefixes turn a null value into the text "null"; the date and group
                // sent are fetchByDate and gpName, the same values a refresh uses.
                DownloadDialog.getInstance().showDialog((Activity) context, "in", "" + advNovAdv, "1", "" + mobile, "" + fetchByDate, "" + gpName, "" + userSelectedPlantPCS);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bcart_indvidual;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
