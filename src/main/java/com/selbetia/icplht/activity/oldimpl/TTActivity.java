/*
 * Shows a list of group-wise records for one date, fetched with Retrofit from the selected plant's
 * server through the HT endpoints, with swipe-to-refresh, a date label that opens a picker, and a
 * report download button. onCreate wires the views, builds today's date string with getDate and
 * loads it when a network is present. onRefresh and funDate also route a date into callMethod,
 * which chooses an endpoint from the stored advNovAdv flag and installs a new adapter when a reply
 * arrives. fetchByDate is shared state: funDate overwrites it, and refresh and download read it.
 */
package com.selbetia.icplht.activity.oldimpl;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbetia.icplht.R;
import com.selbetia.icplht.adapter.HTAdavanceAdapter;
import com.selbetia.icplht.app.MyApplication;
import com.selbetia.icplht.base.BaseActivity;
import com.selbetia.icplht.dailog.DatePickerDailog;
import com.selbetia.icplht.helper.DownloadDialog;
import com.selbetia.icplht.model.ht.GroupWise;
import com.selbetia.icplht.model.ht.GrpWiseAdvance;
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
 * Serves as its own listener, so swipe gestures arrive in onRefresh and taps on the date label or
 * download button arrive in onClick.
 */
public class TTActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,  View.OnClickListener {
    RecyclerView rv_h_t_advance;
    TextView tv_date;
    /**
     * Overwritten with the server's list on each non-empty reply rather than extended.
     */
    ArrayList<GroupWise> groupWises = new ArrayList<>();
    HTAdavanceAdapter htAdapter;
    SwipeRefreshLayout srl_trans;
    Context context;
    ImageView iv_bg_lost;
    DatePickerDialog datePickerDialog;
    /**
     * Set by getDate to the moment the clock was read.
     */
    Date dateGlobal;
    /**
     * Date string sent to the server, reused by refresh and by the report download; set in onCreate
     * even if the first load is skipped for lack of a connection.
     */
    String fetchByDate = "";
    public static int year;
    public static int month;
    public static int day;

    /**
     * Written by getDate; static, so every instance shares them and each getDate call replaces
     * them.
     */
    public static String monthInCharacter;
    public static String day3;
    public static String month3;
    public static String year3;

    AppCompatButton btn_start_report_dnld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ht);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        changeStatusBarColor();
        context = this;
        rv_h_t_advance = (RecyclerView) findViewById(R.id.rv_h_t_advance);
        srl_trans = (SwipeRefreshLayout) findViewById(R.id.srl_trans);
        tv_date = (TextView) findViewById(R.id.tv_date);
        iv_bg_lost = (ImageView) findViewById(R.id.iv_bg_lost);
        btn_start_report_dnld = (AppCompatButton) findViewById(R.id.btn_start_report_dnld);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        rv_h_t_advance.setLayoutManager(linearLayoutManager);
        // Row changes do not resize the RecyclerView, letting it avoid re-measuring when a new
        // adapter is set.
        rv_h_t_advance.setHasFixedSize(true);
        // Animates item changes inside one adapter; replacing the whole adapter, as callMethod
        // does, redraws the list.
        rv_h_t_advance.setItemAnimator(new DefaultItemAnimator());

        rv_h_t_advance.setLayoutManager(linearLayoutManager);

        srl_trans.setOnRefreshListener(this);
        tv_date.setOnClickListener(this);
        btn_start_report_dnld.setOnClickListener(this);



        Log.v("MY", "got it");
        // The date is set even without a network, so a later swipe-refresh asks for today.
        fetchByDate = getDate();
        tv_date.setText(fetchByDate);
        if (isConnected()) {
            callMethod(fetchByDate);
        } else {
            Toast.makeText(TTActivity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        // Only the superclass behaviour runs here.
        super.onPause();
    }

    private void callMethod(String dateString) {


        // Read afresh from the stored preference model on each call, so a setting changed
        // elsewhere applies to the next fetch.
        String pcs = AppPref.getInstance().getModelInstance().getPcs();
        String advNovAdv = AppPref.getInstance().getModelInstance().getAdvNovAdv();

        Call<GrpWiseAdvance> htAdvance = null;
        // Case-insensitive match: "0" uses the HT advance endpoint, "1" the non-advance one.
        if (advNovAdv.equalsIgnoreCase("0")) {
            // Builds or fetches a client for the plant base URL selected at call time.
            htAdvance = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class).getHTAdavance(dateString, pcs);
        } else if (advNovAdv.equalsIgnoreCase("1")) {
            htAdvance = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class).getHTAdavanceNonAdvance(dateString, pcs);
        }
        // Progress is shown before the request goes out and hidden in both callbacks.
        showProgress();
        // Runs asynchronously; on Android Retrofit posts these callbacks to the main thread, which
        // is why they update views directly.
        htAdvance.enqueue(new Callback<GrpWiseAdvance>() {
            @Override
            public void onResponse(Call<GrpWiseAdvance> call, Response<GrpWiseAdvance> response) {
                hideProgress();
                // The swipe spinner stops for every HTTP reply, successful or not.
                srl_trans.setRefreshing(false);
                if (response.isSuccessful()) {

                    // A successful reply with a null body changes neither the list nor the
                    // placeholder.
                    if (response.body() != null) {
                        GrpWiseAdvance grpWiseAdvance = response.body();
                        if (grpWiseAdvance.getGroupWise().size() > 0) {
                            iv_bg_lost.setVisibility(View.INVISIBLE);
                            groupWises = grpWiseAdvance.getGroupWise();
                            htAdapter = new HTAdavanceAdapter(groupWises, context);
                            rv_h_t_advance.setAdapter(htAdapter);
                        } else if (grpWiseAdvance.getGroupWise().size() == 0) {
                            ArrayList<GroupWise> emptyList = new ArrayList<>();
                            htAdapter = new HTAdavanceAdapter(emptyList, context);
                            rv_h_t_advance.setAdapter(htAdapter);
                            iv_bg_lost.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    // 404 and 500 have dedicated messages and all other codes a generic one; the
                    // displayed list is kept.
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
            public void onFailure(Call<GrpWiseAdvance> call, Throwable t) {
                // Transport or parsing failure shows the placeholder while the previous adapter
                // stays in place.
                srl_trans.setRefreshing(false);
                iv_bg_lost.setVisibility(View.VISIBLE);
                hideProgress();
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onRefresh() {
        // Keeps the spinner visible until callMethod's callback turns it off.
        srl_trans.setRefreshing(true);
        callMethod(fetchByDate);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Static, so it goes through the application context; returns false with no active network and
     * true while one is still connecting.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    @Override
    public void onClick(View view) {
        Log.v("MY", "got it");
        switch (view.getId()) {
            case R.id.btn_start_report_dnld:
                String pcs = AppPref.getInstance().getModelInstance().getPcs();
                String advNovAdv = AppPref.getInstance().getModelInstance().getAdvNovAdv();
                String mobile = AppPref.getInstance().getModelInstance().getMobile();

                // Passes the current fetchByDate, so the report covers the date last loaded into
                // the list, or today after onCreate.
                DownloadDialog.getInstance().showDialog((Activity) context, "gp", "" + advNovAdv, "0", "" + mobile, "" + fetchByDate, "", "" + pcs);
                break;
            case R.id.tv_date:
                Log.v("MY", "got it");
                // A fresh picker is created on every tap and given this activity.
                DatePickerDailog datePickerDailog = new DatePickerDailog();
                datePickerDailog.showDialog(this);

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ht;
    }


    /**
     * The month argument is zero-based, as java.util.Calendar expects; returns only the lowercase
     * short month name in English.
     */
    String getIntToCharMonth(int year, int month, int day) {

        // Calendar leniency rolls an out-of-range month forward: month 12 lands in the next year's
        // first month and yields "jan".
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.set(year, month, day);

        Date time = calendar.getTime();
        System.out.println("TIME = day ==" + day);
        String month_name = "";
        SimpleDateFormat month_date = new SimpleDateFormat("MMM", Locale.ENGLISH);


        month_name = month_date.format(time);
        return month_name.toLowerCase();

    }

    private String getDate() {


        // Current time from the device clock in the default time zone.
        Calendar mcurrentDate = GregorianCalendar.getInstance();
        dateGlobal = mcurrentDate.getTime();

        day3 = new SimpleDateFormat("dd", Locale.ENGLISH).format(dateGlobal);
        monthInCharacter = new SimpleDateFormat("MMM", Locale.ENGLISH).format(dateGlobal);
        // Numeric two-digit month kept only in month3; the returned string uses the abbreviated
        // name instead.
        month3 = (String) android.text.format.DateFormat.format("MM", dateGlobal);
        year3 = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(dateGlobal);

        // With day "07" and month "Jan" the result is "07-jan-" plus the four-digit year.
        return day3 + "-" + monthInCharacter.toLowerCase() + "-" + year3;

    }

    public void funDate(String date) {
        // Saved first so a later swipe-refresh or download uses the chosen date; no connectivity
        // check is done before the fetch.
        fetchByDate = date;
        tv_date.setText(date);
        callMethod(date);
    }
}
