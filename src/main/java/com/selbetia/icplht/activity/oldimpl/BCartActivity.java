/*
 * Fetches the group-wise list for one date and shows it in a RecyclerView, using the plant code
 * and the advance/non-advance mode saved in AppPref. onCreate formats today into fetchByDate,
 * shows it, and fetches only when a network is reported; otherwise it just toasts. fetchByDate is
 * the shared state: swipe refresh refetches it, funDate replaces it with a picked date and
 * refetches, and the download button passes it to DownloadDialog with the plant, mode and mobile.
 * callMethod picks the endpoint from the mode, and its callback swaps in a new adapter, shows the
 * empty placeholder, or toasts an error.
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
import com.selbetia.icplht.adapter.BcartAdvanceAdapter;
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

public class BCartActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * The activity itself; the download branch of onClick casts it to Activity.
     */
    Context context;
    public static int year;
    public static int day;
    public static int month;
    public static String monthInCharacter;
    public static String day3;
    public static String month3;
    public static String year3;
    RecyclerView rv_h_t_advance;
    BcartAdvanceAdapter htAdapter;
    Date dateGlobal;
    /**
     * Replaced by the response list whenever a fetch returns rows; an empty response leaves it as
     * it was and the adapter gets a fresh empty list instead.
     */
    ArrayList<GroupWise> groupWises = new ArrayList<>();
    /**
     * Holds a "dd-mmm-yyyy" string such as "20-jun-2024" once onCreate has run, and is replaced by
     * whatever string funDate receives.
     */
    String fetchByDate = "";
    SwipeRefreshLayout srl_trans;
    TextView tv_date;
    AppCompatButton btn_start_report_dnld;
    /**
     * Placeholder image, shown for an empty list or a failed call and hidden when rows arrive.
     */
    ImageView iv_bg_lost;
    DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bcart);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        changeStatusBarColor();
        context = BCartActivity.this;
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
        // fetchByDate is set even on an offline start, so a later refresh or download sends today.
        fetchByDate = getDate();
        tv_date.setText(fetchByDate);
        if (isConnected()) {
            callMethod(fetchByDate);
        } else
            Toast.makeText(this, "No Internet connection", Toast.LENGTH_SHORT).show();


    }

    /**
     * Reads the plant code and mode from AppPref on every call, so a change to either takes effect
     * on the next fetch. Only mode "0" (advance) and "1" (non-advance) select an endpoint,
     * compared ignoring case; both endpoints take the date first and the plant code second.
     */
    private void callMethod(String fetchByDate) {
        String userSelectedPlantPCS = AppPref.getInstance().getModelInstance().getPcs();
        String advNovAdv = AppPref.getInstance().getModelInstance().getAdvNovAdv();
        Call<GrpWiseAdvance> groupWiseCall = null;
        if (advNovAdv.equalsIgnoreCase("0")) {//Advance
            groupWiseCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class).getBCartAdavance(fetchByDate, userSelectedPlantPCS);
        } else if (advNovAdv.equalsIgnoreCase("1")) {//NonAdvance
            groupWiseCall = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class).getBCartNonAdvance(fetchByDate, userSelectedPlantPCS);
        }

        // The progress shown here is hidden in both callbacks, on success and on failure.
        showProgress();
        groupWiseCall.enqueue(new Callback<GrpWiseAdvance>() {
            @Override
            public void onResponse(Call<GrpWiseAdvance> call, Response<GrpWiseAdvance> response) {
                hideProgress();
                // Clears the swipe spinner whether or not onRefresh started it.
                srl_trans.setRefreshing(false);
                if (response.isSuccessful()) {
                    // A successful response with a null body changes nothing on screen; the
                    // previous rows stay.
                    if (response.body() != null) {
                        GrpWiseAdvance groupWisedetails = response.body();
                        if (groupWisedetails.getGroupWise().size() > 0) {
                            iv_bg_lost.setVisibility(View.INVISIBLE);
                            groupWises = groupWisedetails.getGroupWise();
                            // A new adapter is built for each non-empty response rather than
                            // updating the old one.
                            htAdapter = new BcartAdvanceAdapter(groupWises, context);
                            rv_h_t_advance.setAdapter(htAdapter);
                        } else {
                            if (groupWisedetails.getGroupWise().size() == 0) {
                                // A new empty adapter clears rows left from an earlier date, e.g.
                                // switching from a date with 5 groups to one with none shows 0
                                // rows plus the placeholder.
                                ArrayList<GroupWise> emptyList = new ArrayList<>();
                                htAdapter = new BcartAdvanceAdapter(emptyList, context);
                                rv_h_t_advance.setAdapter(htAdapter);
                                iv_bg_lost.setVisibility(View.VISIBLE);

                            }

                        }

                    }
                } else {
                    // Error bodies are not read; only the HTTP status picks the toast, e.g. 401
                    // falls to "unknown error".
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
                // A call failure shows the placeholder but keeps the current adapter and its rows.
                srl_trans.setRefreshing(false);
                iv_bg_lost.setVisibility(View.VISIBLE);
                hideProgress();
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onRefresh() {
        // Sets the spinner here because callMethod only shows the progress view; unlike onCreate,
        // refresh does not check isConnected first, so an offline refresh ends in onFailure.
        srl_trans.setRefreshing(true);
        callMethod(fetchByDate);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Static and based on the application context, so it works without an activity instance; a
     * network that is still connecting counts as connected.
     */
    public static boolean isConnected() {
        ConnectivityManager
                cm = (ConnectivityManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Returns the lowercase short month name for the given date. The month is zero-based, as in
     * Calendar, so month 5 gives "jun" in any locale.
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
     * Builds today's date as day-month-year with a lowercase short month, e.g. "20-jun-2024" in any
     * locale. The parts are also stored in the static fields.
     */
    private String getDate() {
        dateGlobal = GregorianCalendar.getInstance().getTime();
        day3 = new SimpleDateFormat("dd", Locale.ENGLISH).format(dateGlobal);     // 20
        monthInCharacter = new SimpleDateFormat("MMM", Locale.ENGLISH).format(dateGlobal); //Jun
        // month3 holds the two-digit month but is not part of the returned string; only day3, the
        // lowercased month name and year3 are joined.
        month3 = (String) android.text.format.DateFormat.format("MM", dateGlobal); // 06
        year3 = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(dateGlobal);
        return day3 + "-" + monthInCharacter.toLowerCase() + "-" + year3;
    }

    /**
     * Takes the date picked in the dialog. It is stored first so later refreshes and downloads use
     * it, then shown and fetched.
     */
    public void funDate(String dt) {
        fetchByDate = dt;
        tv_date.setText(dt);
        callMethod(dt);
    }

    @Override
    public void onClick(View v) {
        Log.v("MY", "got it");
        switch (v.getId()) {
            case R.id.btn_start_report_dnld:
                String userSelectedPlantPCS = AppPref.getInstance().getModelInstance().getPcs();
                String advNovAdv = AppPref.getInstance().getModelInstance().getAdvNovAdv();
                String mobile = AppPref.getInstance().getModelInstance().getMobile();
                // The "" + prefixes turn a null preference into the text "null" rather than
                // passing null. The date sent is fetchByDate, the same value tv_date was last set
                // to.
                DownloadDialog.getInstance().showDialog((Activity) context, "gp", "" + advNovAdv, "1", "" + mobile, "" + fetchByDate, "", "" + userSelectedPlantPCS);
                break;
            case R.id.tv_date:
                Log.v("MY", "got it");
                DatePickerDailog mdate = new DatePickerDailog();
                // The dialog receives this activity; the list is refetched only once funDate is
                // called with a date.
                mdate.showDialog(BCartActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ht;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
