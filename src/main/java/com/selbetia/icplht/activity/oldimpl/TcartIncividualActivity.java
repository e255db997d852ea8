/*
 * Shows a searchable list of GroupIndividual entries for one group from the selected plant's
 * server, using TCIndividualAdapter. onCreate reads the group from the "GRP_NAME" extra, builds
 * today's date as lowercase dd-mmm-yyyy into fetchByDate, and loads it through callMethod when a
 * network is available. callMethod chooses one of two endpoints by a stored flag and replaces the
 * adapter on each successful response. Swipe refresh, funDate and the download button all share
 * fetchByDate and gpName, so each uses the last date set. The search box filters the current
 * adapter once a load has built it.
 */
package com.selbetia.icplht.activity.oldimpl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.selbetia.icplht.adapter.TCIndividualAdapter;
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

/**
 * Acts as its own swipe and click listener; only the download button id is handled in onClick, so
 * taps on tv_date are logged and ignored.
 */
public class TcartIncividualActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    Context context;
    RecyclerView rv_h_t_advance;
    SwipeRefreshLayout srl_trans;
    TextView tv_date;
    /**
     * Empty after construction; replaced by the server list whenever a response has entries.
     */
    ArrayList<GroupIndividual> groupWises;
    /**
     * Static, so these are shared across instances and persist after the screen closes; only day3,
     * month3, monthInCharacter and year3 are written, by getDate.
     */
    public static int year;
    public static String monthInCharacter,year3,month3,day3;
    public static int month;
    public static int day;
    String gpName;
    DatePickerDialog datePickerDialog;
    Date dateGlobal;
    /**
     * Today's date from onCreate, or the date given to funDate; used by refresh and download.
     */
    String fetchByDate = "";
    AppCompatButton btn_start_report_dnld;
    TCIndividualAdapter htAdapter;
    ImageView iv_bg_lost;

    public TcartIncividualActivity() {
        this.groupWises = new ArrayList<>();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_ind_search, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The adapter only exists once a response has been received
                if (htAdapter != null) {
                    // The adapter's Filter works asynchronously and updates the list when its
                    // results are published.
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
        setContentView(R.layout.activity_tcart_incividual);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        changeStatusBarColor();
        context = this;
        rv_h_t_advance = findViewById(R.id.rv_h_t_advance);
        srl_trans = findViewById(R.id.srl_trans);
        tv_date = (TextView) findViewById(R.id.tv_date);
        iv_bg_lost = findViewById(R.id.iv_bg_lost);
        btn_start_report_dnld = (AppCompatButton) findViewById(R.id.btn_start_report_dnld);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_h_t_advance.setLayoutManager(llm);
        rv_h_t_advance.setHasFixedSize(true);
        rv_h_t_advance.setLayoutManager(llm);
        srl_trans.setOnRefreshListener(this);
        tv_date.setOnClickListener(this);
        btn_start_report_dnld.setOnClickListener(this);
        Log.v("MY", "got it");
        // The activity must be launched with extras; this group goes into every request and the
        // report download.
        gpName = getIntent().getExtras().getString("GRP_NAME");
        // Offline start skips the request and no adapter is created; the date is set anyway.
        fetchByDate=getDate();
        // tv_date starts as the group header until funDate puts a date in it.
        tv_date.setText("GROUP : " + gpName);
        if (isConnected()) {
            callMethod(fetchByDate, gpName);
        } else {
            Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * PCS and the flag are fetched from AppPref on each call. "0" selects getTindividual and "1"
     * selects getTindividualNonAdvance, each given date, group and PCS.
     */
    private void callMethod(String date, String gp_name) {
        Call<HTIndividual> call = null;
        String PCS = AppPref.getInstance().getModelInstance().getPcs();
        String ADV_NON_ADV = AppPref.getInstance().getModelInstance().getAdvNovAdv();
        if (ADV_NON_ADV.equalsIgnoreCase("0")) {
            call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class).getTindividual(date, gp_name, PCS);
        } else if (ADV_NON_ADV.equalsIgnoreCase("1")) {
            call = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class).getTindividualNonAdvance(date, gp_name, PCS);
        }
        // Shows the progress dialog and swipe spinner together; both callbacks hide both.
        showProgress();
        srl_trans.setRefreshing(true);
        // Asynchronous call; Retrofit posts callbacks to the main thread on Android, so view
        // updates here need no extra dispatching.
        call.enqueue(new Callback<HTIndividual>() {
            @Override
            public void onResponse(Call<HTIndividual> call, Response<HTIndividual> response) {
                hideProgress();
                srl_trans.setRefreshing(false);
                if (response.isSuccessful()) {
                    // A null body on success leaves the previous adapter and image untouched.
                    if (response.body() != null) {
                        HTIndividual htIndividual = response.body();
                        // With no entries a new empty adapter is still set, clearing old rows, and
                        // the placeholder image appears.
                        if (htIndividual.getGroupIndividual().size() > 0) {
                            iv_bg_lost.setVisibility(View.INVISIBLE);
                            groupWises = htIndividual.getGroupIndividual();
                            htAdapter = new TCIndividualAdapter(groupWises, context);
                            rv_h_t_advance.setAdapter(htAdapter);
                        } else {
                            ArrayList<GroupIndividual> newarray = new ArrayList<>();
                            htAdapter = new TCIndividualAdapter(newarray, context);
                            rv_h_t_advance.setAdapter(htAdapter);
                            iv_bg_lost.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Error codes only produce a toast; earlier rows and image state remain.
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
                // On network failure the placeholder image is shown while the existing adapter and
                // rows are kept.
                srl_trans.setRefreshing(false);
                iv_bg_lost.setVisibility(View.VISIBLE);
                hideProgress();
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Reloads fetchByDate: the start date, or the one passed to funDate.
     */
    @Override
    public void onRefresh() {
        // Unlike onCreate, this path does not check connectivity first.
        callMethod(fetchByDate, gpName);
    }

    @Override
    public void onClick(View v) {
        Log.v("MY", "got it");
        switch (v.getId()) {
            case R.id.btn_start_report_dnld:
                // Read at tap time so the current PCS value, flag and mobile number go into the
                // download.
                String PCS = AppPref.getInstance().getModelInstance().getPcs();
                String ADV_NON_ADV = AppPref.getInstance().getModelInstance().getAdvNovAdv();
                String mobile = AppPref.getInstance().getModelInstance().getMobile();
                // Passes "2" as the report kind for this screen, together with fetchByDate and the
                // group.
                DownloadDialog.getInstance().showDialog((Activity) context, "in", "" + ADV_NON_ADV, "2", "" + mobile, fetchByDate + "", "" + gpName, "" + PCS);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Works from the application context, needing no activity; false with no active network, true
     * when connected or connecting.
     */
    public static boolean isConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    @SuppressLint("SimpleDateFormat")
    String getIntToCharMonth(int year, int month, int day) {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.set(year, (month), day);
        Date date = calendar.getTime();
        System.out.println("TIME = day ==" + day);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
        return simpleDateFormat.format(date).toLowerCase();
    }

    /**
     * A single timestamp kept in dateGlobal feeds all parts so they stay consistent; day 9 in July
     * yields "09-jul-" plus the four-digit year.
     */
    private String getDate() {
        day3 = new SimpleDateFormat("dd", Locale.ENGLISH).format(dateGlobal = GregorianCalendar.getInstance().getTime());
        monthInCharacter = new SimpleDateFormat("MMM", Locale.ENGLISH).format(dateGlobal);
        // Two-digit month such as "07", stored but left out of the returned string.
        month3 = (String) DateFormat.format("MM", dateGlobal);
        year3 = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(dateGlobal);
        return day3 + "-" + monthInCharacter.toLowerCase() + "-" + year3;
    }


    /**
     * Reloads for the given date and shows it; it is kept in fetchByDate for refresh and download.
     */
    public void funDate(String date) {
        // Set before the request so refresh and download follow the newly chosen date.
        fetchByDate = date;
        tv_date.setText(date);
        callMethod(date, gpName);
    }

    @Override
    public int getLayoutId() {
        // Same layout as the one set in onCreate.
        return R.layout.activity_tcart_incividual;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
