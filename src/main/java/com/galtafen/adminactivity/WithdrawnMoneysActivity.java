/*
 * Admin screen that finds a user by mobile number, shows the found record as a one-item list, and
 * withdraws a typed amount from that user's balance. A search click validates and calls
 * searchUser; on status "1" it shows the amount layout and attaches the amount watcher and the
 * withdraw click handler. Typing an amount computes a preview balance into mTotalAmount, and a
 * confirmed withdrawal stores that value on mSearchModel. mSearchModel, userId and mTotalAmount
 * are shared between callbacks, so a withdrawal depends on an earlier search and an amount edit.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.galtafen.adminadapter.WithdrawnMoneysAdapter;
import com.galtafen.modeladmin.SearchTranscationModel;
import com.galtafen.modeladmin.WithdrawnMoneyModels;
import com.galtafen.utils.UserSessionManager;
import com.galtafen.utils.Validation;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WithdrawnMoneysActivity extends AppCompatActivity {

    private RecyclerView mWithdranMoneyRecyceryView;
    private EditText mSearch;
    private Context mContext;
    private TextView mSearchBtn, mWithdranMoney, mUserBalance;
    private LinearLayout mAmountLayout;
    private EditText mAmount;
    private SearchTranscationModel mSearchModel;
    /**
     * Rebuilt on every search response, so it holds at most one record.
     */
    private ArrayList<SearchTranscationModel> mSearchTrancationList;
    private WithdrawnMoneysAdapter mWithdrawnMoneysAdapter;
    private int mPreAmount;
    private int mCurrentAmount;
    /**
     * The last preview balance computed by subtractAmount, later saved as the user's new amount
     * after a withdrawal succeeds.
     */
    private int mTotalAmount;
    private UserSessionManager sessionManager;
    private String userId;
    private ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_money);
        initViews();
    }

    private void initViews() {
        mContext = this;
        mBack = findViewById(R.id.back_imageview);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AdminNavigationDrawerActivity.class);
                startActivity(intent);
            }
        });
        mWithdranMoneyRecyceryView = findViewById(R.id.rv_block_unblock);
        mSearch = findViewById(R.id.ed_search_number);
        mSearchBtn = findViewById(R.id.tv_search);
        mWithdranMoney = findViewById(R.id.tv_withdrawn_money);
        mUserBalance = findViewById(R.id.tv_balance);
        mAmountLayout = findViewById(R.id.ll_amount);
        mAmount = findViewById(R.id.ed_amount);

        // Hidden until a search returns status "1".
        mAmountLayout.setVisibility(View.GONE);

        mWithdranMoneyRecyceryView.setHasFixedSize(true);
        sessionManager = new UserSessionManager(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mWithdranMoneyRecyceryView.setLayoutManager(layoutManager);
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchValidate()) {
                    hideKeybaord(v);
                    // The text is read before the field is cleared, so the request gets the typed
                    // number.
                    searchUser(mSearch.getText().toString());
                    mSearch.getText().clear();
                }
            }
        });

    }

    private void searchUser(String mSearch) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.example/")   //Base Url
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        ApiServices apiServices = retrofit.create(ApiServices.class);

        Call<SearchTranscationModel> call = apiServices.getSearchTrancation(mSearch);

        call.enqueue(new Callback<SearchTranscationModel>() {
            @Override
            public void onResponse(Call<SearchTranscationModel> call, Response<SearchTranscationModel> response) {
                // The list is recreated even for failed responses, so records from earlier
                // searches are never appended.
                mSearchTrancationList = new ArrayList<>();
                if (response.isSuccessful()) {
                    if (response.code() == 200) {

                        mSearchModel = response.body();
                        if (mSearchModel.getStatus().equals("1")) {
                            mSearchTrancationList.add(mSearchModel);
                            mWithdrawnMoneysAdapter = new WithdrawnMoneysAdapter(getApplicationContext(), mSearchTrancationList);
                            mWithdranMoneyRecyceryView.setAdapter(mWithdrawnMoneysAdapter);
                            mWithdrawnMoneysAdapter.notifyDataSetChanged();
                            mAmountLayout.setVisibility(View.VISIBLE);
                            userId = mSearchModel.getUserId();
                            Log.d("userid", userId);

                            // Each successful search attaches another TextWatcher; all of them
                            // read the current mSearchModel field, so they compute the same
                            // preview.
                            mAmount.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    // Runs on every edit with the balance from mSearchModel. With
                                    // balance "500", typing 1, 2, 0 shows 499, 488, then 380.
                                    subtractAmount(mAmount.getText().toString(), mSearchModel.getAmount());
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            // setOnClickListener replaces the handler from any earlier search, so
                            // only one withdraw handler is active.
                            mWithdranMoney.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (validate()) {
                                        // Clearing the field fires onTextChanged with "", which
                                        // fails to parse, so mTotalAmount keeps the preview for
                                        // the amount just sent.
                                        withdrawnMoney(mAmount.getText().toString(), userId);
                                        mAmount.getText().clear();
                                        // Shows the balance held before the withdrawal until the
                                        // server reply updates it.
                                        mUserBalance.setText("Balance : " + mSearchModel.getAmount());
                                        hideKeybaord(v);
                                    }
                                }
                            });

                        } else {
                            // Any status other than "1" is reported as a wrong number.
                            Toast.makeText(getApplicationContext(), "Mobile Number is Not Correct", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SearchTranscationModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A true result from Validation.isContactNo is treated as invalid input and blocks the search.
     */
    private boolean searchValidate() {
        int count = 0;
        if (Validation.isContactNo(mSearch)) {
            count++;
            mSearch.requestFocus();
            mSearch.setError("Enter 10 Digist Number");
        }
        return count <= 0;
    }

    /**
     * Both strings are parsed as ints, and an empty, non-numeric or out-of-range value throws
     * NumberFormatException, which is caught so the display stays as it was. Nothing limits the
     * result, so balance 500 with amount 600 shows -100. If only the balance fails to parse,
     * mCurrentAmount has already changed but mTotalAmount has not.
     */
    private void subtractAmount(String withdrawAmount, String balance) {

        try {
            mCurrentAmount = Integer.valueOf(withdrawAmount);
            mPreAmount = Integer.valueOf(balance);
            mTotalAmount = mPreAmount - mCurrentAmount;
            mUserBalance.setText("Balance : " + mTotalAmount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private boolean validate() {
        int count = 0;
        // A true result from Validation.isEmpty blocks the withdrawal; the amount is not checked
        // against the balance here.
        if (Validation.isEmpty(mAmount)) {
            count++;
            mAmount.requestFocus();
            mAmount.setError("Enter Amount");
        }
        return count <= 0;
    }

    private void withdrawnMoney(String mAmount, String userId) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.example/")   //Base Url
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        ApiServices apiServices = retrofit.create(ApiServices.class);

        Call<WithdrawnMoneyModels> call = apiServices.withdrawnMoney(mAmount, userId);

        call.enqueue(new Callback<WithdrawnMoneyModels>() {
            @Override
            public void onResponse(Call<WithdrawnMoneyModels> call, Response<WithdrawnMoneyModels> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {

                        WithdrawnMoneyModels withdrawnMoneyModels = response.body();
                        if (withdrawnMoneyModels.getStatus().equals("1")) {
                            Toast.makeText(getApplicationContext(), withdrawnMoneyModels.getMessage(), Toast.LENGTH_SHORT).show();
                            // The new balance is the value computed on the client in mTotalAmount,
                            // not one read from the response.
                            mSearchModel.setAmount(String.valueOf(mTotalAmount));
                            mUserBalance.setText("Balance : " + mSearchModel.getAmount());
                            // The rebuilt adapter wraps the same one-item list, whose item is
                            // mSearchModel, so the updated amount appears in the list.
                            mWithdrawnMoneysAdapter = new WithdrawnMoneysAdapter(getApplicationContext(), mSearchTrancationList);
                            mWithdranMoneyRecyceryView.setAdapter(mWithdrawnMoneysAdapter);
                            mWithdrawnMoneysAdapter.notifyDataSetChanged();
                        } else if (withdrawnMoneyModels.getStatus().equals("0")) {

                            Toast.makeText(getApplicationContext(), withdrawnMoneyModels.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<WithdrawnMoneyModels> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void hideKeybaord(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }
}
