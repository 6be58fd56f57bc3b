/*
 * Fetches the money withdrawn today when the screen opens and shows it in a scrolling list, or
 * shows the server's message in a text view in its place. onCreate only sets the layout and calls
 * initViews. initViews binds the views, wires the back button and then starts the request in
 * getTodayWithDrawnList. Each row of the response carries a status and message, and the last row
 * decides which of the two views is visible.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Api.ApiServices;
import com.galtafen.R;
import com.galtafen.activity.AdminNavigationDrawerActivity;
import com.galtafen.adminadapter.TodayWithdrawnMoneyAdapter;
import com.galtafen.modeladmin.TodayWithdrawnMoneyModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TodayWithdrawnMoneyActivity extends AppCompatActivity {
    private ArrayList<TodayWithdrawnMoneyModel> mTodayWithdranMoneyList;
    private TodayWithdrawnMoneyAdapter mTodayWithdrawnMoneyAdapter;
    private RecyclerView mTodayWithdrawnMoneyRecyclerView;
    private TextView mResultNotFound;
    private Context mContext;
    private ImageView mBack;
    /**
     * status starts null, so an empty response fails the "1" check and the not-found view is
     * shown.
     */
    private String status=null,Message="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_withdrawn_money_admin);
        initViews();
    }

    /**
     * The request is started only after the list has its layout manager, because the callback
     * attaches the adapter to it.
     */
    private void initViews() {
        mContext=this;
        mResultNotFound=(TextView)findViewById(R.id.tv_no_result_found);
        mTodayWithdrawnMoneyRecyclerView = findViewById(R.id.rv_today_withdrawn_money);
        mTodayWithdrawnMoneyRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(this);
        mTodayWithdrawnMoneyRecyclerView.setLayoutManager(recyclerLayoutManager);
        mBack = (ImageView) findViewById(R.id.back_imageview);
        // Opens the admin drawer screen as a new activity; this screen stays on the back stack
        // beneath it.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoAdminNavigationDrawerActivity = new Intent(mContext, AdminNavigationDrawerActivity.class);
                startActivity(gotoAdminNavigationDrawerActivity);
            }
        });
        getTodayWithDrawnList();
    }

    /**
     * Creates a new Retrofit client per call; the callback runs on the main thread, so it can
     * change view visibility directly.
     */
    private void getTodayWithDrawnList() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<List<TodayWithdrawnMoneyModel>> call = apiServices.getTodaywithdrawndMoney();
        call.enqueue(new Callback<List<TodayWithdrawnMoneyModel>>() {
            @Override
            public void onResponse(Call<List<TodayWithdrawnMoneyModel>> call, Response<List<TodayWithdrawnMoneyModel>> response) {
                // Non-2xx replies only toast; a 2xx code other than 200 leaves both views as the
                // layout set them.
                if (!(response.isSuccessful())) {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 200) {
                    mTodayWithdranMoneyList = (ArrayList<TodayWithdrawnMoneyModel>) response.body();
                    // Only the last row's status and message survive the loop; rows with status
                    // "1" then "0" end on "0", and the second row's message fills the not-found
                    // view.
                    for (int i = 0; i < mTodayWithdranMoneyList.size(); i++) {
                        status = mTodayWithdranMoneyList.get(i).getStatus();
                        Message = mTodayWithdranMoneyList.get(i).getMessage();
                    }
                    if ("1".equalsIgnoreCase(status)) {
                        // The success path shows the list and hides the not-found text, and the
                        // else path does the reverse, so the screen matches the latest reply.
                        mTodayWithdrawnMoneyAdapter = new TodayWithdrawnMoneyAdapter(mContext,mTodayWithdranMoneyList);
                        mTodayWithdrawnMoneyRecyclerView.setAdapter(mTodayWithdrawnMoneyAdapter);
                        mTodayWithdrawnMoneyAdapter.notifyDataSetChanged();
                        mTodayWithdrawnMoneyRecyclerView.setVisibility(View.VISIBLE);
                        mResultNotFound.setVisibility(View.GONE);
                    } else {
                        mResultNotFound.setText(Message);
                        mResultNotFound.setVisibility(View.VISIBLE);
                        mTodayWithdrawnMoneyRecyclerView.setVisibility(View.GONE);
                    }
                }
            }

            // On failure only a toast appears; both views keep their current visibility.
            @Override
            public void onFailure(Call<List<TodayWithdrawnMoneyModel>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
