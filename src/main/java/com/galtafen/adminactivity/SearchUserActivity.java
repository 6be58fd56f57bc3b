/*
 * Lets an admin look up one user by mobile number and show the match as a single row. The search
 * button reads the input and calls searchUser, which queues a Retrofit request. When the reply's
 * status is "1", it swaps in a new adapter over a one-item list. Any other status, any reply that
 * is not successful, and any network failure only show a toast.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.SearchUserModel;
import com.galtafen.R;
import com.galtafen.activity.AdminNavigationDrawerActivity;
import com.galtafen.adminadapter.SearchUserAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchUserActivity extends AppCompatActivity {
    private Context mContext;
    ImageView back_imageview;
    EditText ed_search_number;
    TextView  tv_search;
    SearchUserAdapter mSearchUserAdapter;
    private RecyclerView mSearchUserRecyclerView;
    private ArrayList<SearchUserModel> mSearchUserList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);

        initViews();
    }

    private void initViews(){
        mContext = this;

        back_imageview = (ImageView)findViewById(R.id.back_imageview);

        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer screen without finishing this one, so this activity stays
                // beneath it.
                Intent intent = new Intent(mContext,  AdminNavigationDrawerActivity.class);
                startActivity(intent);
            }
        });

        ed_search_number = (EditText)findViewById(R.id.ed_search_number);
        tv_search = (TextView)findViewById(R.id.tv_search);
        mSearchUserRecyclerView = (RecyclerView)findViewById(R.id.rv_block_unblock);
        mSearchUserRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mSearchUserRecyclerView.setLayoutManager(linearLayoutManager);

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent unchanged, so spaces or an empty field reach the server exactly as typed.
                String searchNumber = ed_search_number.getText().toString();
                searchUser(searchNumber);
            }
        });
    }

    /**
     * Builds a new Retrofit client for each search and queues the user lookup for the given
     * number.
     */
    private void searchUser(String number) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //creating an object for our interface
        ApiServices api = retrofit.create(ApiServices.class);

        Call<SearchUserModel> call = api.getSearchUser(number);

        //executing the call
        call.enqueue(new Callback<SearchUserModel>() {
            @Override
            public void onResponse(Call<SearchUserModel> call, Response<SearchUserModel> response) {
                // A new list is built on every reply, but it reaches the screen only when a match
                // is found, so a failed lookup leaves the previous result visible.
                mSearchUserList = new ArrayList<>();
                if (response.isSuccessful()) {
                    if (response.code() == 200) {

                        SearchUserModel mSearchUserModel = response.body();
                        // Status "1" marks a found user; any other value is reported as a wrong
                        // number.
                        if (mSearchUserModel.getStatus().equals("1")) {
                            mSearchUserList.add(mSearchUserModel);
                            // A new adapter over the one-item list replaces whatever result was
                            // shown before.
                            mSearchUserAdapter = new SearchUserAdapter(mContext, mSearchUserList);
                            mSearchUserRecyclerView.setAdapter(mSearchUserAdapter);
                        } else {
                            Toast.makeText(getApplicationContext(), "Mobile Number is Not Correct", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Call<SearchUserModel> call, Throwable t) {
                // On a network failure the server-error toast is shown and the list keeps its
                // earlier rows.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
