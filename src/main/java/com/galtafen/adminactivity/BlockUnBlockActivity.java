/*
 * Searches for a user by mobile number and lists the match through BlockUnblockAdapter. A search
 * click validates the number, sends it through ApiServices.getSearchTrancation, hides the keyboard
 * and clears the field. The reply rebuilds the result list each time. The "not found" label and
 * the list are shown in turn, so only one of them is visible after a reply. The back image opens
 * AdminNavigationDrawerActivity.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Api.ApiServices;
import com.galtafen.R;
import com.galtafen.activity.AdminNavigationDrawerActivity;
import com.galtafen.adminadapter.BlockUnblockAdapter;
import com.galtafen.modeladmin.SearchTranscationModel;
import com.galtafen.utils.Validation;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BlockUnBlockActivity extends AppCompatActivity {

    private RecyclerView mBlockUnBlockRecyclerView;
    private EditText mSearch;
    private TextView  mSearchBtn,mResultNotFound;
    private BlockUnblockAdapter mBlockUnblockAdapter;
    /**
     * Replaced with a new list on every reply, so the adapter holds at most the latest match.
     */
    private ArrayList<SearchTranscationModel> mBlockUnblockList;
    private ImageView mBack;
    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blockand_unblock_user_admin);
        initViews();


    }

    private void initViews() {
        mContext = this;
        mBlockUnBlockRecyclerView = findViewById(R.id.rv_block_unblock);
        mSearch = findViewById(R.id.ed_search_number);
        mSearchBtn = findViewById(R.id.tv_search);
        // Label made visible in place of the list when the search finds no user.
        mResultNotFound = findViewById(R.id.tv_no_result_found);
        mBlockUnBlockRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mBlockUnBlockRecyclerView.setLayoutManager(layoutManager);

        mBack = findViewById(R.id.back_imageview);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AdminNavigationDrawerActivity.class);
                startActivity(intent);
            }
        });

        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read and handed to the request before the field is cleared, so
                // clearing does not change what is sent. The field is cleared whatever the reply
                // turns out to be.
                if (searchValidate()){
                    searchBlockAndUnblockUser(mSearch.getText().toString());
                    hideKeybaord(view);
                    mSearch.getText().clear();
                }
            }
        });

    }

    /**
     * Hides the soft keyboard for the window that the given view belongs to.
     */
    private void hideKeybaord(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    private boolean searchValidate(){
        int errorCount =0;
        // A true result from Validation.isContactNo is treated as an invalid number, so the field
        // gets focus and the 10-digit error.
        if (Validation.isContactNo(mSearch)){
            mSearch.requestFocus();
            mSearch.setError("Enter 10 Digit Number");
            errorCount++;
        }
        // Returns true only when no check added to errorCount.
        if (errorCount > 0)
            return false;
        else
            return true;
    }

    private void searchBlockAndUnblockUser(String mobile){
        // A new Retrofit client with a Gson converter is built for each search. The callbacks
        // arrive on the main thread and update views directly.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiService = retrofit.create(ApiServices.class);
        Call<SearchTranscationModel> call = apiService.getSearchTrancation(mobile);
        call.enqueue(new Callback<SearchTranscationModel>() {
            @Override
            public void onResponse(Call<SearchTranscationModel> call, Response<SearchTranscationModel> response) {

                mBlockUnblockList = new ArrayList<SearchTranscationModel>();
                if (response.isSuccessful()){
                    // A 2xx code other than 200 changes nothing and shows no toast.
                    if (response.code() ==200){
                        SearchTranscationModel blockUnblockModel = response.body();
                        // Status "1" shows the result list and hides the "not found" label. Any
                        // other status shows a toast and the "not found" label in place of the
                        // list, and a non-2xx code shows the server-error toast.
                        if (blockUnblockModel.getStatus().equals("1")){
                            mBlockUnblockList.add(blockUnblockModel);
                            if (mBlockUnblockList.size() == 0) {
                                mResultNotFound.setVisibility(View.VISIBLE);
                                mBlockUnBlockRecyclerView.setVisibility(View.GONE);
                            }else {
                                // A new adapter replaces the earlier one on each status "1" reply.
                                mBlockUnblockAdapter = new BlockUnblockAdapter(mContext, mBlockUnblockList);
                                mBlockUnBlockRecyclerView.setAdapter(mBlockUnblockAdapter);
                                mBlockUnblockAdapter.notifyDataSetChanged();
                                mBlockUnBlockRecyclerView.setVisibility(View.VISIBLE);
                                mResultNotFound.setVisibility(View.GONE);
                            }


                        }else {
                            mResultNotFound.setVisibility(View.VISIBLE);
                            mBlockUnBlockRecyclerView.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(),"Mobile Number is Not Correct", Toast.LENGTH_SHORT).show();
                        }

                    }
                }else {
                    // A non-2xx reply leaves the list and label as they were.
                    Toast.makeText(getApplicationContext(),"Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<SearchTranscationModel> call, Throwable throwable) {
                // A failed call shows the server-error toast.
                call.cancel();
                Toast.makeText(getApplicationContext(),"Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
