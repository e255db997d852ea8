/*
 * Shows a list of group-wise records for one date, fetched with Retrofit from the selected plant's
 * server, with swipe-to-refresh, a date label that opens a picker, and a report download button.
 * onCreate wires the views, builds today's date string through getDate and loads it if a network
 * is present. onRefresh and funDate also pass a date into callMethod, which picks one of two
 * endpoints from the stored advNovAdv flag and swaps in a new adapter when a reply arrives.
 * fetchByDate is the state they share: funDate overwrites it, so later refreshes and downloads use
 * the picked date.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbetia.icplht.R;
import com.selbetia.icplht.adapter.TcartAdavanceAdapter;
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
 * The activity is its own refresh and click listener, so swipes reach onRefresh and taps on the
 * date label or the download button reach onClick.
 */
public class TCartActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    RecyclerView rv_h_t_advance;
    TextView tv_date;
    /**
     * Replaced as a whole by the server list on each non-empty reply, never appended to.
     */
    ArrayList<GroupWise> groupWises = new ArrayList<>();
    TcartAdavanceAdapter htAdapter;
    SwipeRefreshLayout srl_trans;
    Context context;
    ImageView iv_bg_lost;
    DatePickerDialog datePickerDialog;
    /**
     * Holds the moment getDate last read the clock.
     */
    Date dateGlobal;
    /**
     * Date string sent to the server and reused by refresh and by the report download; empty until
     * onCreate fills it, also when the first load is skipped for lack of a connection.
     */
    String fetchByDate = "";
    public static int year;
    public static int month;
    public static int day;

    /**
     * Filled by getDate; being static, these are shared by every instance and overwritten by each
     * getDate call.
     */
    public static String monthInCharacter;
    public static String day3;
    public static String month3;
    public static String year3;

    AppCompatButton btn_start_report_dnld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcart);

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
        // The adapter's contents do not resize the RecyclerView itself, so it can skip
        // re-measuring when a new adapter is set.
        rv_h_t_advance.setHasFixedSize(true);

        rv_h_t_advance.setLayoutManager(linearLayoutManager);

        srl_trans.setOnRefreshListener(this);
        tv_date.setOnClickListener(this);
        btn_start_report_dnld.setOnClickListener(this);



        Log.v("MY", "got it");
        // The first load only happens with a network; fetchByDate is set either way, so a later
        // refresh asks for today.
        fetchByDate = getDate();
        tv_date.setText(fetchByDate);
        if (isConnected()) {
            callMethod(fetchByDate);
        } else {
            Toast.makeText(TCartActivity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void callMethod(String dateString) {


        // Both settings are read from the stored preference model on every call, so a changed
        // setting applies to the next fetch.
        String pcs = AppPref.getInstance().getModelInstance().getPcs();
        String advNovAdv = AppPref.getInstance().getModelInstance().getAdvNovAdv();

        Call<GrpWiseAdvance> htAdvance = null;
        // "0" selects the advance endpoint and "1" the non-advance one, compared ignoring case.
        if (advNovAdv.equalsIgnoreCase("0")) {
            // A client is obtained for whichever plant base URL is selected at the time of the
            // call.
            htAdvance = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class).getTCartAdavance(dateString, pcs);
        } else if (advNovAdv.equalsIgnoreCase("1")) {
            htAdvance = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class).getTCartNonAdvance(dateString, pcs);
        }
        // Shown before the request starts; both callbacks hide it again.
        showProgress();
        // The request runs in the background and Retrofit on Android delivers these callbacks on
        // the main thread, so they can touch views directly.
        htAdvance.enqueue(new Callback<GrpWiseAdvance>() {
            @Override
            public void onResponse(Call<GrpWiseAdvance> call, Response<GrpWiseAdvance> response) {
                hideProgress();
                // The swipe spinner is stopped for any HTTP reply, success or error.
                srl_trans.setRefreshing(false);
                if (response.isSuccessful()) {

                    // A successful reply with no body leaves the current list and placeholder as
                    // they were.
                    if (response.body() != null) {
                        GrpWiseAdvance grpWiseAdvance = response.body();
                        if (grpWiseAdvance.getGroupWise().size() > 0) {
                            iv_bg_lost.setVisibility(View.INVISIBLE);
                            groupWises = grpWiseAdvance.getGroupWise();
                            htAdapter = new TcartAdavanceAdapter(groupWises, context);
                            rv_h_t_advance.setAdapter(htAdapter);
                        } else if (grpWiseAdvance.getGroupWise().size() == 0) {
                            ArrayList<GroupWise> emptyList = new ArrayList<>();
                            htAdapter = new TcartAdavanceAdapter(emptyList, context);
                            rv_h_t_advance.setAdapter(htAdapter);
                            iv_bg_lost.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    // Only 404 and 500 get their own messages; other codes share one, and the list
                    // stays unchanged.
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
                // On a network or parsing failure the placeholder is shown over the previous
                // adapter, which is not cleared.
                srl_trans.setRefreshing(false);
                iv_bg_lost.setVisibility(View.VISIBLE);
                hideProgress();
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onRefresh() {
        // The spinner stays up until one of the callbacks in callMethod turns it off.
        srl_trans.setRefreshing(true);
        callMethod(fetchByDate);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Uses the application context so it can be static; a network that is still connecting counts
     * as connected, and no active network gives false.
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

                // The dialog gets fetchByDate, so the report matches the date last requested for
                // the list, or today after onCreate.
                DownloadDialog.getInstance().showDialog((Activity) context, "gp", "" + advNovAdv, "2", "" + mobile, "" + fetchByDate, "", "" + pcs);
                break;
            case R.id.tv_date:
                Log.v("MY", "got it");
                // A new picker is built on each tap and handed this activity.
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
     * The month is zero-based as in java.util.Calendar, so 0 gives the first month's abbreviation.
     * Only the lowercase short month name is returned, in English as the server reads it.
     */
    String getIntToCharMonth(int year, int month, int day) {

        // The calendar is lenient, so an out-of-range month rolls over: month 12 becomes the next
        // year's first month and gives "jan".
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


        // Reads the device clock in the default time zone.
        Calendar mcurrentDate = GregorianCalendar.getInstance();
        dateGlobal = mcurrentDate.getTime();

        day3 = new SimpleDateFormat("dd", Locale.ENGLISH).format(dateGlobal);
        monthInCharacter = new SimpleDateFormat("MMM", Locale.ENGLISH).format(dateGlobal);
        // Two-digit month number; it is stored in month3 only and not part of the returned string.
        month3 = (String) android.text.format.DateFormat.format("MM", dateGlobal);
        year3 = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(dateGlobal);

        // For example day "07" and month "Jan" give "07-jan-" followed by the four-digit year.
        return day3 + "-" + monthInCharacter.toLowerCase() + "-" + year3;

    }

    public void funDate(String date) {
        // Stored before fetching so later refreshes and downloads reuse this date; unlike
        // onCreate, no connectivity check is made here.
        fetchByDate = date;
        tv_date.setText(date);
        callMethod(date);
    }
}
