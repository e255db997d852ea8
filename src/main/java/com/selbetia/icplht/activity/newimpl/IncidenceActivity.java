/*
 * Shows the H&T incidence figures for one date: net cane crushing as a plain number and six
 * amounts as Indian-rupee currency. onCreate builds today's date with getDate and hands it to
 * callMethodAdvSum, which enqueues a Retrofit request to the selected plant's server and fills the
 * text views from the first record of the reply. fetchByDate holds the date last requested;
 * onRefresh reloads it, while funDate and settext replace it and reload. The figures panel is
 * hidden while a request is pending and stays hidden after an empty reply or a failure, so figures
 * from another date are not left on screen.
 */
package com.selbetia.icplht.activity.newimpl;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbetia.icplht.R;
import com.selbetia.icplht.base.BaseActivity;
import com.selbetia.icplht.dailog.VcodeUtil;
import com.selbetia.icplht.model.newimpl.HTIncedenceResp;
import com.selbetia.icplht.model.newimpl.HTIncidence;
import com.selbetia.icplht.networking.remote.ApiUtils;
import com.selbetia.icplht.networking.remote.RetrofitClient;
import com.selbetia.icplht.networking.remote.UserServices;
import com.selbetia.icplht.utils.AppPref;

import java.math.BigDecimal;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single-record report screen; it handles its own pull-to-refresh and clicks on the date label.
 */
public class IncidenceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    private Context context;


    TextView tv_date;
    private TextView tv_Net_Cane_Crushing;
    private TextView tv_Work_Bill;
    private TextView tv_Shifting_charges;
    private TextView tv_Additional_Disel_Amt;
    private TextView tv_other_charges;
    private TextView tv_Total_Expenses;
    private TextView tv_Rate_Per_MT;
    private SwipeRefreshLayout srl_refresh;
    /**
     * Panel holding all the figures, hidden while a request runs and whenever there is nothing to
     * show.
     */
    private LinearLayout ll_ht_loading_until_resp;

    String fetchByDate = "";
    /**
     * The moment last read by getDate.
     */
    Date dateGlobal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incidence);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        changeStatusBarColor();

        // The title carries the selected plant's name, and callMethodAdvSum queries that same
        // plant's server.
        setTitle("H&T Incidence" + " (" + AppPref.getInstance().getModelInstance().getPlantItemModel().getPlantName() + ")");

        context = this;
        tv_date = findViewById(R.id.tv_date);
        tv_Net_Cane_Crushing = findViewById(R.id.tv_Net_Cane_Crushing);
        tv_Work_Bill = findViewById(R.id.tv_Work_Bill);
        tv_Shifting_charges = findViewById(R.id.tv_Shifting_charges);
        tv_Additional_Disel_Amt = findViewById(R.id.tv_Additional_Disel_Amt);
        tv_other_charges = findViewById(R.id.tv_other_charges);
        tv_Total_Expenses = findViewById(R.id.tv_Total_Expenses);
        tv_Rate_Per_MT = findViewById(R.id.tv_Rate_Per_MT);
        srl_refresh = findViewById(R.id.srl_refresh);
        ll_ht_loading_until_resp = findViewById(R.id.ll_ht_loading_until_resp);
        tv_Work_Bill = findViewById(R.id.tv_Work_Bill);


        tv_date.setOnClickListener(this);
        srl_refresh.setOnRefreshListener(this);

        // Unlike the group summary screen, this one starts from today's date instead of a saved
        // one.
        fetchByDate = getDate();
        tv_date.setText(fetchByDate);
        callMethodAdvSum(fetchByDate);


    }

    /**
     * Builds a day-month-year string with a lower-case short month name, e.g. "05-mar-2024". The
     * static parts are stored so other code can reuse them. Day, month and year are written in
     * English whatever the device's language, as the server reads them.
     */
    private String getDate() {
        Calendar cal = GregorianCalendar.getInstance();
        // All four formats below read this one stored instant, so the parts cannot straddle
        // midnight.
        dateGlobal = cal.getTime();
        day3 = new SimpleDateFormat("dd", Locale.ENGLISH).format(dateGlobal);
        monthInCharacter = new SimpleDateFormat("MMM", Locale.ENGLISH).format(dateGlobal);
        month3 = (String) DateFormat.format("MM", dateGlobal);
        year3 = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(dateGlobal);
        return day3 + "-" + monthInCharacter.toLowerCase() + "-" + year3;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public static String day3;

    public static String monthInCharacter;
    public static String month3;
    public static String year3;


    @Override
    public int getLayoutId() {
        return R.layout.activity_incidence;
    }

    private void callMethodAdvSum(String fetchByDate) {
        Call<HTIncedenceResp> callHTIncedenceResp = null;
        // A new service is built for every request, so a change of plant in AppPref takes effect
        // on the next load.
        UserServices apiService = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class);

        callHTIncedenceResp = apiService.getHTIncedenceResp(fetchByDate);


        showProgress();
        srl_refresh.setRefreshing(true);
        // Hiding the panel first means that if the request fails, the previous date's figures are
        // not left showing.
        ll_ht_loading_until_resp.setVisibility(View.INVISIBLE);

        callHTIncedenceResp.enqueue(new Callback<HTIncedenceResp>() {
            @Override
            public void onResponse(Call<HTIncedenceResp> call, Response<HTIncedenceResp> response) {
                hideProgress();
                // The panel is shown before the body is checked; the empty-reply branch below
                // hides it again.
                ll_ht_loading_until_resp.setVisibility(View.VISIBLE);
                srl_refresh.setRefreshing(false);

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        HTIncedenceResp resp = response.body();

                        // a date with no figures shows none, not the last date's
                        if (resp.getHTIncidence() == null || resp.getHTIncidence().isEmpty()) {
                            ll_ht_loading_until_resp.setVisibility(View.INVISIBLE);
                            return;
                        }
                        // Only the first element is used.
                        HTIncidence incidence = resp.getHTIncidence().get(0);

                        // Each value comes as text; figure turns null or blank into 0 before
                        // rounding.
                        double Work_Bill = figure(incidence.getWorkBill());
                        double Rate_Per_MT = figure(incidence.getRatePerMT());
                        double Net_Cane_Crushing = figure(incidence.getNetCaneCrushing());
                        double Shifting_charges = figure(incidence.getShiftingCharges());
                        double Additional_Disel_Amt = figure(incidence.getAdditionalDiselAmt());
                        double other_charges = figure(incidence.getOtherCharges());
                        double Total_Expenses = figure(incidence.getTotalExpenses());

                        // Currency formatter for English in India, giving the rupee symbol and
                        // that locale's digit grouping.
                        Format format = NumberFormat.getCurrencyInstance(new Locale("en", "in"));

                        // a fixed locale keeps '.' as decimal separator so BigDecimal can parse it
                        String Work_BillStr = String.format(Locale.US, "%.2f", Work_Bill);
                        String Rate_Per_MTStr = String.format(Locale.US, "%.2f", Rate_Per_MT);
                        String Net_Cane_CrushingStr = String.format(Locale.US, "%.2f", Net_Cane_Crushing);
                        String Shifting_chargesStr = String.format(Locale.US, "%.2f", Shifting_charges);
                        String Additional_Disel_AmtStr = String.format(Locale.US, "%.2f", Additional_Disel_Amt);
                        String other_chargesStr = String.format(Locale.US, "%.2f", other_charges);
                        String Total_ExpensesStr = String.format(Locale.US, "%.2f", Total_Expenses);


                        // Net cane crushing is a quantity, not money, so it stays a plain
                        // two-decimal number without a currency symbol.
                        tv_Net_Cane_Crushing.setText(Net_Cane_CrushingStr);
                        tv_Work_Bill.setText(format.format(new BigDecimal(Work_BillStr)));
                        tv_Shifting_charges.setText(format.format(new BigDecimal(Shifting_chargesStr)));
                        tv_Additional_Disel_Amt.setText(format.format(new BigDecimal(Additional_Disel_AmtStr)));
                        tv_other_charges.setText(format.format(new BigDecimal(other_chargesStr)));
                        tv_Total_Expenses.setText(format.format(new BigDecimal(Total_ExpensesStr)));
                        tv_Rate_Per_MT.setText(format.format(new BigDecimal(Rate_Per_MTStr)));

                    }


                } else {
                    // Maps the HTTP status to a toast; the panel is already visible again, still
                    // holding the figures last filled in.
                    switch (response.code()) {
                        case 404:
                            Toast.makeText(context, "file not found", Toast.LENGTH_SHORT).show();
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
            public void onFailure(Call<HTIncedenceResp> call, Throwable t) {

                // No panel change here: it stays hidden from the start of the request, so nothing
                // stale is shown after a failure.
                srl_refresh.setRefreshing(false);

                hideProgress();
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();

            }
        });

    }

    /** A figure the server leaves null or blank counts as none. */
    private static double figure(String value) {
        // Text that is neither blank nor a number still makes parseDouble throw a
        // NumberFormatException.
        return value == null || value.trim().isEmpty() ? 0 : Double.parseDouble(value);
    }

    @Override
    public void onRefresh() {
        // reloads fetchByDate, the date last shown: today, or the one picked since
        callMethodAdvSum(fetchByDate);
    }

    @Override
    public void onClick(View v) {
        Log.v("MY", "got it");
        // Whatever was clicked, opens the calendar on tv_date, passing the current time and a time
        // two days earlier; on the 10th, for example, the second value falls on the 8th at the
        // same hour.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -2);
        VcodeUtil.showCalender(context, tv_date, System.currentTimeMillis(), calendar.getTimeInMillis());

    }

    /**
     * funDate and settext do the same thing: store the date in fetchByDate for refresh, show it and
     * reload it.
     */
    public void funDate(String s) {
        fetchByDate = s;
        tv_date.setText(s);
        callMethodAdvSum(s);
    }

    public void settext(String s) {
        fetchByDate = s;
        tv_date.setText(s);
        callMethodAdvSum(s);
    }

}
