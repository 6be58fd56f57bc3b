/*
 * Fetches a list of TodayAddedMoney records and either shows them in a vertical RecyclerView or
 * shows a message in their place. initViews sets up the list and the back button, then calls
 * getTodayAddedList. The asynchronous reply from that call decides which of the two views is
 * visible. The status and message of the last record in the reply make that choice.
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
import com.galtafen.adminadapter.TodayAddedMoneyAdapter;
import com.galtafen.modeladmin.TodayAddedMoney;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TodayAddedMoneyActivity extends AppCompatActivity {

    private Context mContext;
    private TextView mResultNotFound;
    private ImageView mBack;

    private RecyclerView mTodayMoneyRecyclerView;
    private TodayAddedMoneyAdapter mTodayMoneyAdapter;
    private ArrayList<TodayAddedMoney> mTodayAddedMoneyList;
    /**
     * Status and message of the last record in the latest reply; together they decide between
     * showing the list and showing the message.
     */
    private String mStauts = "";
    private String mMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_added_money_admin);
        initViews();
    }

    private void initViews() {
        mContext = this;
        mTodayMoneyRecyclerView = findViewById(R.id.rv_today_added_money);
        // Tells the RecyclerView that its own size doesn't depend on adapter contents, so item
        // changes don't force it to resize.
        mTodayMoneyRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mTodayMoneyRecyclerView.setLayoutManager(layoutManager);
        mResultNotFound = findViewById(R.id.tv_no_result_found);

        mBack = findViewById(R.id.back_imageview);
        // Opens the admin drawer screen as a new activity; this one is not finished here.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AdminNavigationDrawerActivity.class);
                startActivity(intent);
            }
        });
        getTodayAddedList();


    }

    private void getTodayAddedList() {

        Retrofit authAdapter = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();

        ApiServices apiService = authAdapter.create(ApiServices.class);

        Call<List<TodayAddedMoney>> call = apiService.getTodayAddedMoney();
        call.enqueue(new Callback<List<TodayAddedMoney>>() {
            @Override
            public void onResponse(Call<List<TodayAddedMoney>> call, Response<List<TodayAddedMoney>> response) {

                if (response.isSuccessful()) {
                    // Non-2xx codes show the server-error toast and change nothing else on screen.
                    if (response.code() == 200) {

                        // The cast relies on Gson building the List as an ArrayList.
                        mTodayAddedMoneyList = (ArrayList<TodayAddedMoney>) response.body();

                        // Each pass overwrites both fields, so only the last record decides. If
                        // its status is "1", ignoring case, every record is shown whatever the
                        // others say. An empty list keeps both fields at their initial empty
                        // values, so the else branch runs and shows the message view with empty
                        // text.
                        for (int index = 0; index < mTodayAddedMoneyList.size(); index++) {
                            mStauts = mTodayAddedMoneyList.get(index).getStatus();
                            mMessage = mTodayAddedMoneyList.get(index).getMessage();

                        }
                        if (mStauts.equalsIgnoreCase("1")) {
                            mTodayMoneyAdapter = new TodayAddedMoneyAdapter(mContext, mTodayAddedMoneyList);
                            mTodayMoneyRecyclerView.setAdapter(mTodayMoneyAdapter);
                            mTodayMoneyAdapter.notifyDataSetChanged();
                            mTodayMoneyRecyclerView.setVisibility(View.VISIBLE);
                            mResultNotFound.setVisibility(View.GONE);

                        } else {
                            // The message comes from the last record, so a reply whose last entry
                            // has status "0" hides every entry and shows that entry's message.
                            mResultNotFound.setText(mMessage);
                            mTodayMoneyRecyclerView.setVisibility(View.GONE);
                            mResultNotFound.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Toast.makeText(TodayAddedMoneyActivity.this.getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<TodayAddedMoney>> call, Throwable t) {
                // Shows the exception's own text; both views keep the visibility the layout gave
                // them.
                Toast.makeText(TodayAddedMoneyActivity.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }
}
