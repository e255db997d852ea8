/*
 * Fetches the plants available to the stored mobile number from the cloud server rather than from
 * a plant server, since no plant is chosen yet. The list is shown through PlantListAdapter. A tap
 * hands the row's PlantItemModel back through the adapter callback to selectPlant. selectPlant
 * saves the plant, its id as pcs and the selected flag into preferences before opening the
 * dashboard, which relies on those values.
 */
package com.selbetia.icplht.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbetia.icplht.R;
import com.selbetia.icplht.adapter.PlantListAdapter;
import com.selbetia.icplht.base.BaseActivity;
import com.selbetia.icplht.model.PlantItemModel;
import com.selbetia.icplht.model.PlatListResp;
import com.selbetia.icplht.networking.remote.RetrofitClient;
import com.selbetia.icplht.networking.remote.UserServices;
import com.selbetia.icplht.utils.AppConstant;
import com.selbetia.icplht.utils.AppPref;
import com.selbetia.icplht.utils.PrefModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the plants that the cloud server opens to the signed-in number; a tap stores the plant and
 * opens the dashboard.
 */
public class PlantListActivity extends BaseActivity {

    RecyclerView rv_plant_list;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plant_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.select_the_plant_to_proceed);
        changeStatusBarColor();
        context = this;

        rv_plant_list = findViewById(R.id.rv_plant_list);
        rv_plant_list.setLayoutManager(new LinearLayoutManager(context));

        callPlantList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plant_list;
    }

    private void callPlantList() {
        // Mobile number saved in preferences at login; it and the ICPLHT app constant form the
        // request.
        String mobile = AppPref.getInstance().getModelInstance().getMobile();
        UserServices apiService = RetrofitClient.getClient(RetrofitClient.CLOUD_BASE_URL).create(UserServices.class);
        // The progress indicator is hidden on every path, success, error code or network failure,
        // as each callback's first step.
        showProgress();
        apiService.getPlatList(mobile, AppConstant.ICPLHT).enqueue(new Callback<PlatListResp>() {
            @Override
            public void onResponse(Call<PlatListResp> call, Response<PlatListResp> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // A successful reply with no body or no list leaves the list empty and shows
                    // no message.
                    if (response.body() != null && response.body().getPlantList() != null) {
                        // The adapter gets its own copy of the list. The callback ignores action
                        // and secondaryObject and casts primaryObject, so the adapter must pass a
                        // PlantItemModel there.
                        rv_plant_list.setAdapter(new PlantListAdapter(new ArrayList<>(response.body().getPlantList()),
                                (action, primaryObject, secondaryObject) -> selectPlant((PlantItemModel) primaryObject)));
                    }
                } else {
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
            public void onFailure(Call<PlatListResp> call, Throwable t) {
                hideProgress();
                Toast.makeText(context, "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void selectPlant(PlantItemModel plant) {
        PrefModel prefModel = AppPref.getInstance().getModelInstance();
        prefModel.setPlantItemModel(plant);
        // pcs takes the plant id; the dashboard's cart summary call sends it with the date.
        prefModel.setPcs(plant.getPlantId());
        prefModel.setPlantSelected(true);
        AppPref.getInstance().setPref(prefModel);
        // This screen is not finished, so Back from the dashboard returns to the plant list.
        startActivity(new Intent(context, DashboardActivity.class));
    }
}
