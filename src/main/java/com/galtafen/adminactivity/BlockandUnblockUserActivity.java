/*
 * Lets an admin look up one user by the number typed into the search box and shows the server's
 * answer in a list. Tapping the search label sends the text to getSearchTrancation through a
 * Retrofit client that is built for each search. The callback wraps the single returned model in a
 * one-item list and hands it to BlocksandUnblockAdapter. Each successful search installs a new
 * adapter, so only the latest result is shown.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Api.ApiServices;
import com.galtafen.R;
import com.galtafen.adminadapter.BlocksandUnblockAdapter;
import com.galtafen.modeladmin.SearchTranscationModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BlockandUnblockUserActivity extends AppCompatActivity {
    private RecyclerView mBlockUnblockUserListRecyclerView;
    private EditText mSearch;
    private TextView mSearchBtn;
    private Context mContext;
    /**
     * Rebuilt at the start of every response. The current adapter keeps the list it was given, so
     * reassigning this field alone does not change what is displayed.
     */
    private ArrayList<SearchTranscationModel> mBlockUnblockUserList;
    private BlocksandUnblockAdapter mBlockAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blockand_unblock_user_admin);
        initViews();
    }

    private void initViews() {
        mBlockUnblockUserListRecyclerView=(RecyclerView)findViewById(R.id.rv_block_unblock);
        mSearch=(EditText)findViewById(R.id.ed_search_number);
        mSearchBtn=(TextView)findViewById(R.id.tv_search);
        mBlockUnblockUserListRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(this);
        mBlockUnblockUserListRecyclerView.setLayoutManager(layoutManager);
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent without any check, so an empty box still sends a request with
                // an empty number.
                searchBlockAndUnblockUser(mSearch.getText().toString());
            }
        });
    }

    /**
     * Builds a fresh Retrofit client and service on each search and enqueues the request. On
     * Android, Retrofit delivers the callbacks on the main thread, which is why they can touch
     * views directly.
     */
    private void searchBlockAndUnblockUser(String mobile) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<SearchTranscationModel> call =apiServices.getSearchTrancation(mobile);
        call.enqueue(new Callback<SearchTranscationModel>() {
            @Override
            public void onResponse(Call<SearchTranscationModel> call, Response<SearchTranscationModel> response) {
                mBlockUnblockUserList=new ArrayList<>();
                if (response.isSuccessful()) {
                    // Only HTTP 200 replaces the list. Non-2xx codes show the server-error toast and
                    // leave the previous result on screen.
                    if (response.code() == 200) {
                        SearchTranscationModel model = response.body();
                        // The endpoint returns one model rather than a list, so after a 200 reply
                        // the list holds the body as its only entry.
                        mBlockUnblockUserList.add(model);
                        // Replaces the layout manager set in initViews with a new one on every
                        // successful search.
                        mBlockUnblockUserListRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        mBlockAdapter = new BlocksandUnblockAdapter(mContext, mBlockUnblockUserList);
                            mBlockUnblockUserListRecyclerView.setAdapter(mBlockAdapter);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SearchTranscationModel> call, Throwable t) {
                // Network failures show the server-error toast, and the previous result stays
                // visible.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
