/*
 * Shows an admin report for one game's open session. It reads the saved game id and name, then
 * fires eight independent Retrofit requests: one for the game's total and one for each of seven
 * bet types, all sent with the status "open". Each list response fills its own total label and its
 * own RecyclerView through a type-specific adapter. Responses arrive on the main thread in any
 * order. Every list callback writes the same mTransactionDetailsList field before building its
 * adapter, so that field holds whichever list arrived last.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.GameTotalModel;
import com.galtafen.Model.SingleDigitModel;
import com.galtafen.R;
import com.galtafen.temp.MainActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CloseandOpenActivity extends AppCompatActivity {

    /**
     * Root address for every request built on this screen; Retrofit requires a base URL ending in
     * a slash so relative endpoint paths resolve beneath it.
     */
    private static final String BASE_URL_API = "https://api.example/";

    /**
     * Both are read from preferences in onCreate, and GameId is passed to every request; when no
     * id was saved, an empty string is sent.
     */
    String GameId, Gamename;
    Button btnGetData, btnGetDatajodi;
    RecyclerView recyclerViewDeliveryProductList, recyclerViewDeliveryProductList2, recyclerViewDeliveryProductList3,recyclerViewDeliveryProductList4
            ,recyclerViewDeliveryProductList5,recyclerViewDeliveryProductList6,recyclerViewDeliveryProductList7;
    /**
     * Of these, only jodidigit is assigned; it holds the game-type key passed to getJodiDigitData.
     */
    String jodidigit, singlepanaTotal, doublepanaTotal, triplepanaTotal, halfsangamTotal, fullsanagamTotal, singleTotal, jodiTotal;
    /**
     * Per-type totals; each list callback overwrites its value with every row's total in turn, so
     * after a response it holds the last row's value.
     */
    String mSinglePanaTotal,mDoublePanaTotal,mTriplePanaTotal,mHalfSangamTotal,mFullSangamTotal,mJodiDigitTotal;
    TextView textGameName, textTotalPayment, textDateTime, textSinglepanaTotal, textDoublepanaTotal, textTriplepanaTotal
            , textHalfsangamTotal, textFullsangamTotal, textSingledigitTotal, textJodidigitTotal;
    /**
     * Latest value from the game-total request; stays empty until that response arrives with
     * status 200.
     */
    private String total = "";
    private String mSingleDigitTotal = "";

    int mAllTotal;
    /**
     * Shared by all seven list callbacks; each response replaces it, and the adapter built in that
     * same callback receives the list assigned just before, not whatever later responses store
     * here.
     */
    private ArrayList<SingleDigitModel> mTransactionDetailsList;
    /**
     * The activity itself, used as the Context for toasts, adapters and layout managers in the
     * callbacks.
     */
    private CloseandOpenActivity mContext;
    /**
     * One adapter per RecyclerView, created anew on each successful list response.
     */
    SingleDigitDataAdapter transcationDetailsAdapter;
    JodiDigitDataAdapter jodiDigitDataAdapter;
    SinglePanaDataAdapter singlePanaDataAdapter;
    DoublePanaDataAdapter doublePanaDataAdapter;
    TriplePanaDataAdapter triplePanaDataAdapter;
    HalfSangamDataAdapter halfSangamDataAdapter;
    FullSangamDataAdapter fullSangamDataAdapter;


    /**
     * Views are bound before any request is enqueued because every callback writes to them; the
     * requests start only after the saved game id is read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloase_open);

        // Back opens MainActivity as a new screen without finishing this one, so this activity
        // stays on the back stack.
        ImageView imageView = (ImageView) findViewById(R.id.imgBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CloseandOpenActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        textGameName = findViewById(R.id.textGameName);
        textTotalPayment = findViewById(R.id.textTotalPayment);
        textDateTime = findViewById(R.id.textDateTime);

        // Formatted with the device's default locale style once, when the screen is created; it is
        // not refreshed while the screen stays open.
        String currentDateTimeString = java.text.DateFormat.getDateTimeInstance().format(new Date());
        textDateTime.setText(currentDateTimeString);

        mContext = CloseandOpenActivity.this;
        recyclerViewDeliveryProductList = findViewById(R.id.recyclerViewDeliveryProductList);
        recyclerViewDeliveryProductList2 = findViewById(R.id.recyclerViewDeliveryProductList2);
        recyclerViewDeliveryProductList3 = findViewById(R.id.recyclerViewDeliveryProductList3);
        recyclerViewDeliveryProductList4 = findViewById(R.id.recyclerViewDeliveryProductList4);
        recyclerViewDeliveryProductList5 = findViewById(R.id.recyclerViewDeliveryProductList5);
        recyclerViewDeliveryProductList6 = findViewById(R.id.recyclerViewDeliveryProductList6);
        recyclerViewDeliveryProductList7 = findViewById(R.id.recyclerViewDeliveryProductList7);

        textSingledigitTotal = findViewById(R.id.textSingledigitTotal);
        textJodidigitTotal = findViewById(R.id.textJodidigitTotal);
        textSinglepanaTotal = findViewById(R.id.textSinglepanaTotal);
        textDoublepanaTotal = findViewById(R.id.textDoublepanaTotal);
        textTriplepanaTotal = findViewById(R.id.textTriplepanaTotal);
        textHalfsangamTotal = findViewById(R.id.textHalfsangamTotal);
        textFullsangamTotal = findViewById(R.id.textFullsangamTotal);


        // A missing key yields an empty string, so the name label is blank and every request
        // carries an empty id.
        SharedPreferences settings = getSharedPreferences("myKeyadmin", Context.MODE_PRIVATE);
        GameId = settings.getString("gameId", "");
        Gamename = settings.getString("gamename", "");

        textGameName.setText(Gamename);

        // Only the total request takes its status as an argument; the seven list methods fix
        // "open" inside their own calls.
        gameTotal(GameId, "open");

        jodidigit = "jodi_digit";

        // The seven list requests run concurrently and independently; each game-type string here
        // is sent to the server unchanged, for example "tripal_pana" for the triple list.
        getSingleDigitData("single_digit", GameId);
        getJodiDigitData(jodidigit, GameId);
        getSinglePanaData("single_pana", GameId);
        getdoublePanaData("double_pana", GameId);
        gettriplePanaData("tripal_pana", GameId);
        gethalfsangamData("half_sangam", GameId);
        getfullsangamData("full_sangam", GameId);
    }

    /**
     * Builds a fresh Retrofit client and enqueues one asynchronous request for the game's total
     * under the given status; a 200 reply writes both the total field and the payment label.
     */
    private void gameTotal(String mGameId, String mGameStatus) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<GameTotalModel> call = apiServices.gameTotal(mGameId, mGameStatus);
        call.enqueue(new Callback<GameTotalModel>() {
            @Override
            public void onResponse(Call<GameTotalModel> call, Response<GameTotalModel> response) {
                if (response.isSuccessful()) {
                    // Only status 200 updates the label. Any other status leaves the previous
                    // text; a non-2xx one shows the server-error message.
                    if (response.code() == 200) {
                        GameTotalModel mGameTotalModel = response.body();
                        total = mGameTotalModel.getTotal();
                        textTotalPayment.setText(total);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GameTotalModel> call, Throwable t) {
                // A failed request is cancelled and shows the server-error message. The label is
                // left unchanged.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches played full-sangam rows for the open session into the seventh list. The five methods
     * below follow the same steps, each with its own endpoint, label and list.
     */
    private void getfullsangamData(String mGameType, String mGameId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<List<SingleDigitModel>> call = apiServices.viewPlayedFullSangamList(mGameType, mGameId, "open");
        call.enqueue(new Callback<List<SingleDigitModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<SingleDigitModel>> call, @NonNull Response<List<SingleDigitModel>> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        // The cast works because Gson builds an ArrayList when the declared target
                        // type is List.
                        mTransactionDetailsList = (ArrayList<SingleDigitModel>) response.body();
                        // Each pass overwrites the label, so it ends on the last row's total: for
                        // rows totalling "10" then "25" it reads "25". An empty list leaves the
                        // previous text.
                        for (int i = 0; i < mTransactionDetailsList.size(); i++) {
                            mFullSangamTotal = mTransactionDetailsList.get(i).getTotal();
                            textFullsangamTotal.setText(mFullSangamTotal);
                        }

                        // A new adapter and layout manager replace any earlier ones on each
                        // successful response.
                        fullSangamDataAdapter = new FullSangamDataAdapter(mContext, mTransactionDetailsList);
                        recyclerViewDeliveryProductList7.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerViewDeliveryProductList7.setAdapter(fullSangamDataAdapter);
                    }
                } else {
                    Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SingleDigitModel>> call, @NonNull Throwable t) {
                // A network or parsing failure shows the exception's own message, not the fixed
                // server-error text used for non-2xx replies.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same flow as the full-sangam request, for half-sangam rows into the sixth list and its total
     * label.
     */
    private void gethalfsangamData(String mGameType, String mGameId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<List<SingleDigitModel>> call = apiServices.viewPlayedHalfSangamList(mGameType, mGameId, "open");
        call.enqueue(new Callback<List<SingleDigitModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<SingleDigitModel>> call, @NonNull Response<List<SingleDigitModel>> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        mTransactionDetailsList = (ArrayList<SingleDigitModel>) response.body();
                        for (int i = 0; i < mTransactionDetailsList.size(); i++) {
                            // As with full sangam, the label ends on the last row's total.
                            mHalfSangamTotal = mTransactionDetailsList.get(i).getTotal();
                            textHalfsangamTotal.setText(mHalfSangamTotal);
                        }

                        halfSangamDataAdapter = new HalfSangamDataAdapter(mContext, mTransactionDetailsList);
                        recyclerViewDeliveryProductList6.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerViewDeliveryProductList6.setAdapter(halfSangamDataAdapter);
                    }
                } else {
                    Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SingleDigitModel>> call, @NonNull Throwable t) {
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same flow for triple-pana rows into the fifth list; the game type arrives as "tripal_pana"
     * from onCreate.
     */
    private void gettriplePanaData(String mGameType, String mGameId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<List<SingleDigitModel>> call = apiServices.viewPlayedTriplepanaList(mGameType, mGameId, "open");
        call.enqueue(new Callback<List<SingleDigitModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<SingleDigitModel>> call, @NonNull Response<List<SingleDigitModel>> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        mTransactionDetailsList = (ArrayList<SingleDigitModel>) response.body();
                        for (int i = 0; i < mTransactionDetailsList.size(); i++) {
                            mTriplePanaTotal = mTransactionDetailsList.get(i).getTotal();
                            textTriplepanaTotal.setText(mTriplePanaTotal);
                        }

                        triplePanaDataAdapter = new TriplePanaDataAdapter(mContext, mTransactionDetailsList);
                        recyclerViewDeliveryProductList5.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerViewDeliveryProductList5.setAdapter(triplePanaDataAdapter);
                    }
                } else {
                    Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SingleDigitModel>> call, @NonNull Throwable t) {
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same flow for double-pana rows into the fourth list; DoublePanaDataAdapter shows each row's
     * pana1 value.
     */
    private void getdoublePanaData(String mGameType, String mGameId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<List<SingleDigitModel>> call = apiServices.viewPlayedDoublepanaList(mGameType, mGameId, "open");
        call.enqueue(new Callback<List<SingleDigitModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<SingleDigitModel>> call, @NonNull Response<List<SingleDigitModel>> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        mTransactionDetailsList = (ArrayList<SingleDigitModel>) response.body();
                        for (int i = 0; i < mTransactionDetailsList.size(); i++) {
                            mDoublePanaTotal = mTransactionDetailsList.get(i).getTotal();
                            textDoublepanaTotal.setText(mDoublePanaTotal);
                        }

                        doublePanaDataAdapter = new DoublePanaDataAdapter(mContext, mTransactionDetailsList);
                        recyclerViewDeliveryProductList4.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerViewDeliveryProductList4.setAdapter(doublePanaDataAdapter);
                    }
                } else {
                    Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SingleDigitModel>> call, @NonNull Throwable t) {
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same flow for single-pana rows into the third list and its total label.
     */
    private void getSinglePanaData(String mGameType, String mGameId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<List<SingleDigitModel>> call = apiServices.viewPlayedSinglepanaList(mGameType, mGameId, "open");
        call.enqueue(new Callback<List<SingleDigitModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<SingleDigitModel>> call, @NonNull Response<List<SingleDigitModel>> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        mTransactionDetailsList = (ArrayList<SingleDigitModel>) response.body();
                        for (int i = 0; i < mTransactionDetailsList.size(); i++) {
                            mSinglePanaTotal = mTransactionDetailsList.get(i).getTotal();
                            textSinglepanaTotal.setText(mSinglePanaTotal);
                        }

                        singlePanaDataAdapter = new SinglePanaDataAdapter(mContext, mTransactionDetailsList);
                        recyclerViewDeliveryProductList3.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerViewDeliveryProductList3.setAdapter(singlePanaDataAdapter);
                    }
                } else {
                    Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SingleDigitModel>> call, @NonNull Throwable t) {
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow for jodi rows into the second list; mGameType is the jodidigit key set in
     * onCreate.
     */
    private void getJodiDigitData(String mGameType, String mGameId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<List<SingleDigitModel>> call = apiServices.viewPlayedJodiDigitList(mGameType, mGameId, "open");
        call.enqueue(new Callback<List<SingleDigitModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<SingleDigitModel>> call, @NonNull Response<List<SingleDigitModel>> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        mTransactionDetailsList = (ArrayList<SingleDigitModel>) response.body();
                        for (int i = 0; i < mTransactionDetailsList.size(); i++) {
                            mJodiDigitTotal = mTransactionDetailsList.get(i).getTotal();
                            textJodidigitTotal.setText(mJodiDigitTotal);
                        }

                        jodiDigitDataAdapter = new JodiDigitDataAdapter(mContext, mTransactionDetailsList);
                        recyclerViewDeliveryProductList2.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerViewDeliveryProductList2.setAdapter(jodiDigitDataAdapter);
                    }
                } else {
                    Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SingleDigitModel>> call, @NonNull Throwable t) {
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow for single-digit rows into the first list; unlike the other list methods this one
     * is public, but onCreate is its only caller shown.
     */
    public void getSingleDigitData(String mGameType, String mGameId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_API)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<List<SingleDigitModel>> call = apiServices.viewPlayedGamesList(mGameType, mGameId, "open");
        call.enqueue(new Callback<List<SingleDigitModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<SingleDigitModel>> call, @NonNull Response<List<SingleDigitModel>> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        mTransactionDetailsList = (ArrayList<SingleDigitModel>) response.body();
                        for (int i = 0; i < mTransactionDetailsList.size(); i++) {
                            // mSingleDigitTotal starts as an empty string and is replaced only
                            // when the list has rows.
                            mSingleDigitTotal = mTransactionDetailsList.get(i).getTotal();
                            textSingledigitTotal.setText(mSingleDigitTotal);
                        }

                        transcationDetailsAdapter = new SingleDigitDataAdapter(mContext, mTransactionDetailsList);
                        recyclerViewDeliveryProductList.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerViewDeliveryProductList.setAdapter(transcationDetailsAdapter);
                    }
                } else {
                    Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SingleDigitModel>> call, @NonNull Throwable t) {
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
