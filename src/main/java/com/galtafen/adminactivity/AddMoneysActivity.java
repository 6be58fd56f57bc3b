/*
 * Looks up a user by mobile number and credits an amount to that user's balance. A valid search
 * calls ApiServices.getSearchTrancation. A status "1" reply is shown as one row through
 * AddMoneysAdapter, reveals the amount field and stores the user's id and current amount. As the
 * admin types, additionAmount shows the confirmed balance plus the typed amount in the balance
 * label. The add button sends the typed amount and the id through addMoney, and a status "1" reply
 * makes the previewed total in mTotalAmount the new confirmed balance.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Api.ApiServices;
import com.galtafen.R;
import com.galtafen.activity.AdminNavigationDrawerActivity;
import com.galtafen.adminadapter.AddMoneysAdapter;
import com.galtafen.modeladmin.AddMoneyModels;
import com.galtafen.modeladmin.SearchTranscationModel;
import com.galtafen.utils.UserSessionManager;
import com.galtafen.utils.Validation;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddMoneysActivity extends AppCompatActivity {
    private RecyclerView mAddMoneyRecyceryView;
    private EditText mSearch;
    private TextView mSearchBtn, mUserBalance;
    private AddMoneysAdapter mAddMoneysAdapter;
    private ArrayList<SearchTranscationModel> mSearchResultList;
    private ImageView mBack;
    private SearchTranscationModel mSearchModel;
    private TextView mAddMoney;
    private Context mContext;
    private EditText mAmount;
    private LinearLayout mAmountLayout;
    /**
     * mPreAmount, mCurrentAmount and mTotalAmount hold the last preview that parsed, and they keep
     * those values when a later parse fails.
     */
    private int mPreAmount;
    private int mCurrentAmount;
    private int mTotalAmount;
    /**
     * Balance string last confirmed by the server: set from the search reply and replaced after an
     * add that returns status "1".
     */
    private String mListAmount;
    /**
     * Id of the user found by the last successful search; it is sent with each add.
     */
    private String userId;
    private UserSessionManager sessionManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money_admin);
        initViews();
    }

    private void initViews() {
        mContext = this;
        mAddMoneyRecyceryView = findViewById(R.id.rv_block_unblock);
        mSearch = findViewById(R.id.ed_search_number);
        mSearchBtn = findViewById(R.id.tv_search);
        mAddMoney = findViewById(R.id.tv_add_money);
        mUserBalance = findViewById(R.id.tv_balance);
        mAmountLayout = findViewById(R.id.ll_amount);
        mAmount = findViewById(R.id.edittxt_amount);
        // The amount row stays hidden until a search returns status "1", so no amount can be
        // entered before a user id is known.
        mAmountLayout.setVisibility(View.GONE);
        mAddMoneyRecyceryView.setHasFixedSize(true);
        sessionManager = new UserSessionManager(this);


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mAddMoneyRecyceryView.setLayoutManager(layoutManager);

        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search runs only when searchValidate passes, and the keyboard is hidden
                // before the request is sent.
                if (searchValidate()) {
                    hideKeybaord(view);
                    searchUser(mSearch.getText().toString());

                }

            }
        });

        mBack = findViewById(R.id.back_imageview);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the drawer activity with a new intent; this activity does not call
                // finish().
                Intent intent = new Intent(mContext, AdminNavigationDrawerActivity.class);
                startActivity(intent);
            }
        });
    }

    private void searchUser(String mobile) {
        // A new Retrofit client with a Gson converter is built for each search. Retrofit on
        // Android delivers enqueue callbacks on the main thread, so the callbacks below update
        // views directly.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiService = retrofit.create(ApiServices.class);
        Call<SearchTranscationModel> call = apiService.getSearchTrancation(mobile);
        call.enqueue(new Callback<SearchTranscationModel>() {
            @Override
            public void onResponse(Call<SearchTranscationModel> call, Response<SearchTranscationModel> response) {

                // A fresh list for each reply means the adapter shows at most the one user from
                // the latest search.
                mSearchResultList = new ArrayList<SearchTranscationModel>();
                if (response.isSuccessful()) {
                    // A 2xx code other than 200 falls through with no toast and no change.
                    if (response.code() == 200) {
                        mSearchModel = response.body();
                        // Only status "1" reveals the amount field and wires the watcher and add
                        // button. A non-2xx code shows the server-error toast.
                        if (mSearchModel.getStatus().equals("1")) {
                            mSearchResultList.add(mSearchModel);
                            mAddMoneysAdapter = new AddMoneysAdapter(getApplicationContext(), mSearchResultList);
                            mAddMoneyRecyceryView.setAdapter(mAddMoneysAdapter);
                            mAddMoneysAdapter.notifyDataSetChanged();
                            mAmountLayout.setVisibility(View.VISIBLE);

                            // The watcher and add button below read these fields when they run,
                            // not the reply itself.
                            mListAmount = mSearchModel.getAmount();
                            userId = mSearchModel.getUserId();

                            mAmount.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    // Each edit recomputes the preview from the whole field text
                                    // and the confirmed balance. For example, with balance "500",
                                    // typing 2, 20 and then 200 shows 502, 520 and then 700.
                                    additionAmount(mAmount.getText().toString(), mListAmount);
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {

                                }
                            });

                            mAddMoney.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (validate()) {
                                        // addMoney is asynchronous, so the steps below run before
                                        // its reply arrives.
                                        addMoney(mAmount.getText().toString(), userId);
                                        // Clearing the field fires onTextChanged with "". That
                                        // fails to parse, so the preview is not updated, and the
                                        // next line shows the balance last confirmed by the server
                                        // until this add is confirmed.
                                        mAmount.getText().clear();
                                        mUserBalance.setText("Balance : " + mListAmount);
                                        hideKeybaord(view);
                                    }
                                }
                            });


                        } else {
                            Toast.makeText(getApplicationContext(), "Mobile Number is Not Correct", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SearchTranscationModel> call, Throwable throwable) {
                // A failed call shows the server-error toast.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Parses both strings and shows their sum as the preview balance, keeping it in mTotalAmount
     * for addMoney's success path. Empty text, decimals and numbers outside int range throw
     * NumberFormatException, which is caught and leaves the label and the three amount fields
     * unchanged. If the server amount is not an integer string, every call ends in the catch.
     */
    private void additionAmount(String currentAmount, String listAmount) {
        try {
            mCurrentAmount = Integer.valueOf(currentAmount);
            mPreAmount = Integer.valueOf(listAmount);
            mTotalAmount = mPreAmount + mCurrentAmount;

            mUserBalance.setText("Balance : " + String.valueOf(mTotalAmount));
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }

    /**
     * Rejects only an empty amount, by focusing the field and setting an error on it; returns true
     * when no check failed.
     */
    private boolean validate() {
        int errorCount = 0;
        if (Validation.isEmpty(mAmount)) {
            mAmount.requestFocus();
            mAmount.setError("Enter Amount");
            errorCount++;
        }
        if (errorCount > 0)
            return false;
        else
            return true;
    }

    /**
     * A true result from Validation.isContactNo is treated as an invalid number: the search field
     * gets focus and the 10-digit error.
     */
    private boolean searchValidate() {
        int errorCount = 0;
        if (Validation.isContactNo(mSearch)) {
            mSearch.requestFocus();
            mSearch.setError("Enter 10 Digit Number");
            errorCount++;
        }
        if (errorCount > 0)
            return false;
        else
            return true;
    }

    /**
     * Sends the typed amount text with the searched user id. On success it uses mTotalAmount, the
     * preview from the last entry that parsed, as the new balance. For example, balance 500 and
     * entry 200 leave mTotalAmount at 700 even after the field is cleared, so a status "1" reply
     * sets the balance to "700".
     */
    private void addMoney(String amount, String id) {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiService = retrofit.create(ApiServices.class);
        Call<AddMoneyModels> call = apiService.addMoney(amount, id);
        call.enqueue(new Callback<AddMoneyModels>() {
            @Override
            public void onResponse(Call<AddMoneyModels> call, Response<AddMoneyModels> response) {


                if (response.isSuccessful()) {
                    // As in the search, any other 2xx code shows nothing.
                    if (response.code() == 200) {
                        AddMoneyModels addMoneyModels = response.body();
                        if (addMoneyModels.getStatus().equals("1")) {
                            // On status "1", the stored model, mListAmount and the balance label
                            // take the previewed total and the list is rebound, so the row shows the
                            // new amount and the next preview starts from it. On status "0",
                            // only the server message is shown. Any other status shows nothing.
                            mSearchModel.setAmount(String.valueOf(mTotalAmount));
                            mListAmount = mSearchModel.getAmount();
                            mUserBalance.setText("Balance : " + mListAmount);
                            // mSearchModel is the object held in mSearchResultList, so a new
                            // adapter over that list shows the updated amount.
                            mAddMoneysAdapter = new AddMoneysAdapter(getApplicationContext(), mSearchResultList);
                            mAddMoneyRecyceryView.setAdapter(mAddMoneysAdapter);
                            mAddMoneysAdapter.notifyDataSetChanged();
                            Toast.makeText(getApplicationContext(), addMoneyModels.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (addMoneyModels.getStatus().equals("0")) {
                            Toast.makeText(getApplicationContext(), addMoneyModels.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A non-2xx reply leaves mListAmount and the model unchanged, so the label
                    // keeps the pre-add balance set on click.
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<AddMoneyModels> call, Throwable throwable) {
                // A failed call likewise leaves the balance at its pre-add value.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void hideKeybaord(View view) {
        // Hides the soft keyboard for the window that the given view belongs to.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }


}
