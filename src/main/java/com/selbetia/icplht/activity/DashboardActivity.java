/*
 * Shows the selected plant's summary totals for one date, and opens the matching report when a
 * card is tapped. onCreate reads the stored date, or today's date, which it saves back. callTotals
 * then fires four independent asynchronous requests: advance, non-advance, court-case totals and
 * the cart summary. Each fills its own card when it returns, in no fixed order. The cart summary
 * is also re-requested whenever the advance/non-advance radio changes. The date and the advNovAdv
 * flag live in the shared preference model, so report screens started from here get them through
 * AppPref rather than through Intent extras. Every call goes to the base URL ApiUtils gives for
 * the selected plant.
 */
package com.selbetia.icplht.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.selbetia.icplht.R;
import com.selbetia.icplht.activity.newimpl.CaseFiledActivity;
import com.selbetia.icplht.activity.newimpl.GroupSummeryActivity;
import com.selbetia.icplht.activity.newimpl.IncidenceActivity;
import com.selbetia.icplht.activity.oldimpl.BCartActivity;
import com.selbetia.icplht.activity.oldimpl.TCartActivity;
import com.selbetia.icplht.activity.oldimpl.TTActivity;
import com.selbetia.icplht.base.BaseActivity;
import com.selbetia.icplht.dailog.DatePickerDailog;
import com.selbetia.icplht.helper.Util;
import com.selbetia.icplht.model.AdvanceSummary;
import com.selbetia.icplht.model.Summery;
import com.selbetia.icplht.model.newimpl.AdvanceSummeryResp;
import com.selbetia.icplht.model.newimpl.CourtCaseResp;
import com.selbetia.icplht.model.newimpl.CourtCaseSummary;
import com.selbetia.icplht.model.newimpl.SummeryAllResp;
import com.selbetia.icplht.networking.remote.ApiUtils;
import com.selbetia.icplht.networking.remote.RetrofitClient;
import com.selbetia.icplht.networking.remote.UserServices;
import com.selbetia.icplht.prelogin.LoginActivity;
import com.selbetia.icplht.utils.AppPref;
import com.selbetia.icplht.utils.PrefModel;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The picked plant's totals for the stored date (advance, non-advance, court cases, and the HT /
 * T-cart / B-cart advance and recovery), each card opening its report; the menu logs out.
 */
public class DashboardActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    TextView tv_date;
    /**
     * Date used by every request on this screen. It starts empty, is filled in onCreate before the
     * first load and is replaced by funDate; the radio listener reads it at the moment the radio
     * changes.
     */
    String fetchByDate = "";

    LinearLayout rl_total_advance;
    /**
     * Advance card values, all from the first entry of getSummeryAdvanceAll; the two case-file
     * fields come from that same response.
     */
    TextView tv_current_Year_advance, tv_Work_Bill, tv_Work_Bill_Paid, tv_current_Year_Dues, tv_Previous_Dues,
            tv_Total_Dues, tv_case_files, tv_non_case_files;

    LinearLayout rl_total_non_advance;
    /**
     * Non-advance counterparts, filled from getSummeryNonAdvanceAll with the same fields except
     * the case-file counts.
     */
    TextView tv_current_Year_advance_na, tv_Work_Bill_na, tv_Work_Bill_Paid_na, tv_current_Year_Dues_na,
            tv_Previous_Dues_na, tv_Total_Dues_na;

    LinearLayout rl_total_case_filed;
    /**
     * Court-case card; tv_current_Year_advance_cf is filled with the due amount from
     * getSummeryCourtFile.
     */
    TextView tv_current_Year_advance_cf, tv_Work_Bill_cf, tv_Work_Bill_Paid_cf, tv_Total_Dues_cf;

    RadioGroup radio_adv_non;
    RadioButton rb_advance, rb_non_advance;
    LinearLayout rl_h_t_Advance, rl_tcart_Advance, rl_bcart_Advance;
    /**
     * Cart card values for HT, T-cart and B-cart plus totals; which endpoint fills them depends on
     * the radio at request time.
     */
    TextView tv_adv_ht, tv_rec_ht, tv_adv_tcart, tv_rcv_tcart, tv_adv_bcart, tv_rec_bcart, tv_adv_total, tv_rcv_total;

    AppCompatButton btn_incidence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        changeStatusBarColor();
        context = this;

        // The title requires a plant model already stored in preferences, which
        // PlantListActivity.selectPlant does before opening this screen.
        PrefModel prefModel = AppPref.getInstance().getModelInstance();
        setTitle(prefModel.getPlantItemModel().getPlantName());

        tv_date = findViewById(R.id.tv_date);
        rl_total_advance = findViewById(R.id.rl_total_advance);
        tv_current_Year_advance = findViewById(R.id.tv_current_Year_advance);
        tv_Work_Bill = findViewById(R.id.tv_Work_Bill);
        tv_Work_Bill_Paid = findViewById(R.id.tv_Work_Bill_Paid);
        tv_current_Year_Dues = findViewById(R.id.tv_current_Year_Dues);
        tv_Previous_Dues = findViewById(R.id.tv_Previous_Dues);
        tv_Total_Dues = findViewById(R.id.tv_Total_Dues);
        tv_case_files = findViewById(R.id.tv_case_files);
        tv_non_case_files = findViewById(R.id.tv_non_case_files);
        rl_total_non_advance = findViewById(R.id.rl_total_non_advance);
        tv_current_Year_advance_na = findViewById(R.id.tv_current_Year_advance_na);
        tv_Work_Bill_na = findViewById(R.id.tv_Work_Bill_na);
        tv_Work_Bill_Paid_na = findViewById(R.id.tv_Work_Bill_Paid_na);
        tv_current_Year_Dues_na = findViewById(R.id.tv_current_Year_Dues_na);
        tv_Previous_Dues_na = findViewById(R.id.tv_Previous_Dues_na);
        tv_Total_Dues_na = findViewById(R.id.tv_Total_Dues_na);
        rl_total_case_filed = findViewById(R.id.rl_total_case_filed);
        tv_current_Year_advance_cf = findViewById(R.id.tv_current_Year_advance_cf);
        tv_Work_Bill_cf = findViewById(R.id.tv_Work_Bill_cf);
        tv_Work_Bill_Paid_cf = findViewById(R.id.tv_Work_Bill_Paid_cf);
        tv_Total_Dues_cf = findViewById(R.id.tv_Total_Dues_cf);
        radio_adv_non = findViewById(R.id.radio_adv_non);
        rb_advance = findViewById(R.id.rb_advance);
        rb_non_advance = findViewById(R.id.rb_non_advance);
        rl_h_t_Advance = findViewById(R.id.rl_h_t_Advance);
        rl_tcart_Advance = findViewById(R.id.rl_tcart_Advance);
        rl_bcart_Advance = findViewById(R.id.rl_bcart_Advance);
        tv_adv_ht = findViewById(R.id.tv_adv_ht);
        tv_rec_ht = findViewById(R.id.tv_rec_ht);
        tv_adv_tcart = findViewById(R.id.tv_adv_tcart);
        tv_rcv_tcart = findViewById(R.id.tv_rcv_tcart);
        tv_adv_bcart = findViewById(R.id.tv_adv_bcart);
        tv_rec_bcart = findViewById(R.id.tv_rec_bcart);
        tv_adv_total = findViewById(R.id.tv_adv_total);
        tv_rcv_total = findViewById(R.id.tv_rcv_total);
        btn_incidence = findViewById(R.id.btn_incidence);

        // One shared onClick handles all clickable views, dispatching on the view id.
        tv_date.setOnClickListener(this);
        rl_total_advance.setOnClickListener(this);
        rl_total_non_advance.setOnClickListener(this);
        rl_total_case_filed.setOnClickListener(this);
        rl_h_t_Advance.setOnClickListener(this);
        rl_tcart_Advance.setOnClickListener(this);
        rl_bcart_Advance.setOnClickListener(this);
        btn_incidence.setOnClickListener(this);
        // the cart cards show, and open, the advance or the non-advance figures as picked here
        radio_adv_non.setOnCheckedChangeListener((group, checkedId) -> callCartSummery(fetchByDate));

        // On first launch no date is stored, so today's date from Util.getDate is saved. Later
        // launches and the report screens then reuse it, not today's date.
        fetchByDate = prefModel.getLastDate();
        if (fetchByDate == null || fetchByDate.isEmpty()) {
            fetchByDate = Util.getDate();
            prefModel.setLastDate(fetchByDate);
            AppPref.getInstance().setPref(prefModel);
        }
        tv_date.setText(fetchByDate);
        // Loads all four cards, including the cart summary, for the chosen date.
        callTotals(fetchByDate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dashboard;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.logout) {
            // Logout wipes the whole preference model (plant, pcs, date, flags), so the next login
            // starts from plant selection data scratch.
            AppPref.getInstance().clearPref();
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login screen
            // cannot return to this dashboard or any report.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Entry point for the date picker result: stores the date as the one every report opens on,
     * shows it and reloads the totals.
     */
    public void funDate(String s) {
        // The field is set before the reload because the radio listener reads fetchByDate, not the
        // parameter. Saving to preferences makes report screens opened afterwards use this date
        // too.
        fetchByDate = s;
        PrefModel prefModel = AppPref.getInstance().getModelInstance();
        prefModel.setLastDate(s);
        AppPref.getInstance().setPref(prefModel);
        tv_date.setText(s);
        callTotals(s);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                new DatePickerDailog().showDialog(DashboardActivity.this);
                break;
            case R.id.rl_total_advance:
                // Group summary opens with "0" (advance) or "1" (non-advance), fixed by the card
                // tapped, whatever the radio shows.
                openWithFlag(GroupSummeryActivity.class, "0");
                break;
            case R.id.rl_total_non_advance:
                openWithFlag(GroupSummeryActivity.class, "1");
                break;
            case R.id.rl_total_case_filed:
                // Case-filed report gets no flag; it reads only the stored date and plant.
                startActivity(new Intent(context, CaseFiledActivity.class));
                break;
            case R.id.rl_h_t_Advance:
                // Each cart report takes its flag from the radio, so it matches the figures
                // currently on the cart cards.
                openWithFlag(TTActivity.class, cartFlag());
                break;
            case R.id.rl_tcart_Advance:
                openWithFlag(TCartActivity.class, cartFlag());
                break;
            case R.id.rl_bcart_Advance:
                openWithFlag(BCartActivity.class, cartFlag());
                break;
            case R.id.btn_incidence:
                startActivity(new Intent(context, IncidenceActivity.class));
                break;
        }
    }

    /** "0" for advance, "1" for non-advance, as the report screens read advNovAdv. */
    private String cartFlag() {
        return rb_non_advance.isChecked() ? "1" : "0";
    }

    /**
     * The flag is saved before startActivity so it is already in preferences when the new screen
     * starts; it also stays stored for later screens until overwritten.
     */
    private void openWithFlag(Class<?> screen, String advNovAdv) {
        PrefModel prefModel = AppPref.getInstance().getModelInstance();
        prefModel.setAdvNovAdv(advNovAdv);
        AppPref.getInstance().setPref(prefModel);
        startActivity(new Intent(context, screen));
    }

    private String amount(String value) {
        // Null becomes empty text. Any other value must be a decimal string, because BigDecimal
        // throws NumberFormatException otherwise. Amounts are formatted as Indian rupees with
        // Indian grouping, e.g. "1234567.5" becomes "₹12,34,567.50".
        return value == null ? "" : NumberFormat.getCurrencyInstance(new Locale("en", "in")).format(new BigDecimal(value));
    }

    private void showError(Response<?> response) {
        // 404 and 500 get their own short messages and every other non-success code a generic one.
        // Network failures never reach here; they go to onFailure.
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

    private void callTotals(String date) {
        // A fresh service is built from the selected plant's base URL on each load, so a change of
        // plant takes effect on the next call.
        UserServices apiService = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class);

        // The three requests below are independent, so each may succeed or fail on its own. A
        // server that is down can therefore produce one toast per request.
        apiService.getSummeryAdvanceAll(date).enqueue(new Callback<SummeryAllResp>() {
            @Override
            public void onResponse(Call<SummeryAllResp> call, Response<SummeryAllResp> response) {
                if (!response.isSuccessful()) {
                    showError(response);
                    return;
                }
                // A null body or an empty list leaves the card's previous text untouched, e.g.
                // values from the earlier date stay on screen.
                AdvanceSummeryResp s = response.body() == null ? null : first(response.body().getSummaryAll());
                if (s != null) {
                    tv_current_Year_advance.setText(amount(s.getCurrentYearAdvance()));
                    tv_Work_Bill.setText(amount(s.getWorkBill()));
                    tv_Work_Bill_Paid.setText(amount(s.getWorkBillPaid()));
                    tv_current_Year_Dues.setText(amount(s.getCurrentYearDues()));
                    tv_Previous_Dues.setText(amount(s.getPreviousDues()));
                    tv_Total_Dues.setText(amount(s.getTotalDues()));
                    tv_case_files.setText(amount(s.getCase_Filed()));
                    tv_non_case_files.setText(amount(s.getNonCase_Filed()));
                }
            }

            @Override
            public void onFailure(Call<SummeryAllResp> call, Throwable t) {
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });

        // Same shape as the advance call, writing into the _na views.
        apiService.getSummeryNonAdvanceAll(date).enqueue(new Callback<SummeryAllResp>() {
            @Override
            public void onResponse(Call<SummeryAllResp> call, Response<SummeryAllResp> response) {
                if (!response.isSuccessful()) {
                    showError(response);
                    return;
                }
                AdvanceSummeryResp s = response.body() == null ? null : first(response.body().getSummaryAll());
                if (s != null) {
                    tv_current_Year_advance_na.setText(amount(s.getCurrentYearAdvance()));
                    tv_Work_Bill_na.setText(amount(s.getWorkBill()));
                    tv_Work_Bill_Paid_na.setText(amount(s.getWorkBillPaid()));
                    tv_current_Year_Dues_na.setText(amount(s.getCurrentYearDues()));
                    tv_Previous_Dues_na.setText(amount(s.getPreviousDues()));
                    tv_Total_Dues_na.setText(amount(s.getTotalDues()));
                }
            }

            @Override
            public void onFailure(Call<SummeryAllResp> call, Throwable t) {
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });

        // Court-case totals use their own response type and list, handled the same way.
        apiService.getSummeryCourtFile(date).enqueue(new Callback<CourtCaseResp>() {
            @Override
            public void onResponse(Call<CourtCaseResp> call, Response<CourtCaseResp> response) {
                if (!response.isSuccessful()) {
                    showError(response);
                    return;
                }
                CourtCaseSummary s = response.body() == null ? null : first(response.body().getCourtCaseSummary());
                if (s != null) {
                    tv_current_Year_advance_cf.setText(amount(s.getDueAmount()));
                    tv_Work_Bill_cf.setText(amount(s.getWorkBill()));
                    tv_Work_Bill_Paid_cf.setText(amount(s.getWorkBillPaid()));
                    tv_Total_Dues_cf.setText(amount(s.getTotalDues()));
                }
            }

            @Override
            public void onFailure(Call<CourtCaseResp> call, Throwable t) {
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });

        // Cart figures load in the same pass, using the endpoint the radio currently selects.
        callCartSummery(date);
    }

    private void callCartSummery(String date) {
        UserServices apiService = RetrofitClient.getClient(new ApiUtils().getSelectedPlantBaseUrl()).create(UserServices.class);
        // pcs is the plant id stored by PlantListActivity.selectPlant; both cart endpoints take it
        // with the date.
        String pcs = AppPref.getInstance().getModelInstance().getPcs();
        // Radio on non-advance ("1") picks getSummeryNonAdvance; anything else picks getSummery.
        // Example: with rb_advance checked, cartFlag returns "0" and the advance endpoint is
        // called.
        Call<Summery> call = cartFlag().equals("1") ? apiService.getSummeryNonAdvance(date, pcs) : apiService.getSummery(date, pcs);
        call.enqueue(new Callback<Summery>() {
            @Override
            public void onResponse(Call<Summery> call, Response<Summery> response) {
                if (!response.isSuccessful()) {
                    showError(response);
                    return;
                }
                AdvanceSummary s = response.body() == null ? null : first(response.body().getAdvanceSummary());
                if (s != null) {
                    tv_adv_ht.setText(amount(s.getHTAdvance()));
                    tv_rec_ht.setText(amount(s.getHTRecovery()));
                    tv_adv_tcart.setText(amount(s.getTcartAdvance()));
                    tv_rcv_tcart.setText(amount(s.getTcartRecovery()));
                    tv_adv_bcart.setText(amount(s.getBcartAdvance()));
                    tv_rec_bcart.setText(amount(s.getBcartRecovery()));
                    // Totals are shown as the server sends them; nothing is summed on the device.
                    tv_adv_total.setText(amount(s.getTotalAdvance()));
                    tv_rcv_total.setText(amount(s.getTotalRecovery()));
                }
            }

            @Override
            public void onFailure(Call<Summery> call, Throwable t) {
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /** The first entry of a server list, or null when the list is missing or empty. */
    private static <T> T first(List<T> list) {
        // Only the first entry is used; any further entries in the list are ignored.
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
