/*
 * Lets an admin type a number, tap search, and see the matching transactions from the server in a
 * vertical list. initViews wires the back button, the input and the search button, whose click
 * reads the field and calls searchTransaction. That method queues the request and, on a 200 reply,
 * replaces the list's adapter with one built from the returned rows. Each search starts from
 * scratch, with a new Retrofit client and a new adapter.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.TransactionDetailsModel;
import com.galtafen.R;
import com.galtafen.activity.AdminNavigationDrawerActivity;
import com.galtafen.adapter.TranscationDetailsAdapter;
import com.galtafen.adminadapter.SearchTranscationAdapter;
import com.galtafen.modeladmin.SearchTranscationModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchTranscationActivity extends AppCompatActivity  {
    private ImageView mBack;
    private LinearLayout mLinearLayoutAmount;
    private Context mContext;
    private EditText ed_search_number;
    private  TextView tv_search;
    private RecyclerView rv_transcation_details;
    private SearchTranscationAdapter mSearchTranscationAdapter;
    private ArrayList<SearchTranscationModel> mSearchTranscationList;
    private TranscationDetailsAdapter transcationDetailsAdapter;
    private ArrayList<TransactionDetailsModel> mTransactionDetailsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_transcation_admin);

        initViews();
    }

    private void initViews(){
        mContext = this;

        rv_transcation_details = (RecyclerView)findViewById(R.id.rv_block_unblock);
        rv_transcation_details.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_transcation_details.setLayoutManager(linearLayoutManager);

        mBack = (ImageView)findViewById(R.id.back_imageview);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the drawer screen without finishing this one, so this activity stays
                // beneath it.
                Intent intent = new Intent(mContext,  AdminNavigationDrawerActivity.class);
                startActivity(intent);
            }
        });

        rv_transcation_details = (RecyclerView)findViewById(R.id.rv_block_unblock);

        mLinearLayoutAmount = (LinearLayout)findViewById(R.id.ll_amount);

        ed_search_number = (EditText) findViewById(R.id.ed_search_number);

        tv_search = (TextView)findViewById(R.id.tv_search);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the button is tapped and sent as is, with no trimming or length check,
                // so an empty field sends an empty string.
                String searchNumber = ed_search_number.getText().toString();
                searchTransaction(searchNumber);
            }
        });
    }

    /**
     * Sends the number to the transaction-history endpoint and fills the list from the reply on
     * the main thread.
     */
    private void searchTransaction(String searchNumber) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //creating an object for our interface
        ApiServices api = retrofit.create(ApiServices.class);
        Call<List<TransactionDetailsModel>> call = api.getSearchTrancationHistory(searchNumber);

        //executing the call
        call.enqueue(new Callback<List<TransactionDetailsModel>>() {
            @Override
            public void onResponse(Call<List<TransactionDetailsModel>> call, Response<List<TransactionDetailsModel>> response) {
                // isSuccessful admits any 2xx code, but only 200 rebuilds the list; any other 2xx
                // reply leaves the old rows and shows no toast.
                if(response.isSuccessful()) {
                    if (response.code() == 200) {
                        // The cast holds because Gson builds an ArrayList when it deserialises a
                        // List type by default.
                        mTransactionDetailsList = (ArrayList<TransactionDetailsModel>) response.body();
                        // A new adapter for each reply means the list shows only the rows from the
                        // latest search.
                        transcationDetailsAdapter = new TranscationDetailsAdapter(mContext, mTransactionDetailsList);

                                rv_transcation_details.setAdapter(transcationDetailsAdapter);
                        }

                } else{
                    Toast.makeText(getApplicationContext(),"Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<TransactionDetailsModel>> call, Throwable t) {
                // Shows the exception's own message, unlike the fixed text used for replies that
                // are not successful.
                Toast.makeText(getApplicationContext(),t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
