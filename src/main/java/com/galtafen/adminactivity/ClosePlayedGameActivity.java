/*
 * Admin screen that summarises the bets placed on one game's close session. onCreate reads the
 * game id and name saved under the "myKeyadmin" preferences and stamps the current date and time.
 * It then fires five independent asynchronous requests, each with "close" as the session: one for
 * the overall total, and four for the single digit, single pana, double pana and triple pana
 * lists. Each list callback stores its reply in the shared mTransactionDetailsList, copies the
 * last row's total into its label and installs its own adapter on its own RecyclerView. Replies
 * can arrive in any order, and each one updates only its own views.
 */
package com.galtafen.adminactivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class ClosePlayedGameActivity extends AppCompatActivity {
    /**
     * In this declaration only total gets an initializer (the empty string). The other strings
     * start as null, and nothing in this class assigns them.
     */
    String fullsanagamTotal , singlepanaTotal,doublepanaTotal,triplepanaTotal,halfsangamTotal,singleTotal,jodidigit,jodiTotal,total = "";
    int mAllTotal;
    TextView textDateTime,textGameName;
    /**
     * Holds this activity itself, assigned in onCreate. It is passed as the context to the
     * adapters, layout managers and toasts in the list callbacks.
     */
    private ClosePlayedGameActivity mContext;
    /**
     * Shared by all four list callbacks. Each callback overwrites it with its own reply before
     * building its adapter, so once every reply is in it holds whichever list arrived last.
     */
    private ArrayList<SingleDigitModel> mTransactionDetailsList;
    Button btnGetData,btnGetDatajodi;
    RecyclerView recyclerViewDeliveryProductList,recyclerViewDeliveryProductList3,recyclerViewDeliveryProductList4,recyclerViewDeliveryProductList5;
    SingleDigitDataAdapter transcationDetailsAdapter;
    SinglePanaDataAdapter singlePanaDataAdapter;
    DoublePanaDataAdapter doublePanaDataAdapter;
    TriplePanaDataAdapter triplePanaDataAdapter;
    /**
     * GameId and Gamename come from preferences. Each m...Total field holds the last total string
     * read from its own list reply.
     */
    String GameId,Gamename,mTriplePanaTotal,mDoublePanaTotal, mJodiDigitTotal, mFullSangamTotal, mHalfSangamTotal, mSingleDigitTotal,mSinglePanaTotal;

    TextView textTotalPayment,textSingledigitTotal,textSinglepanaTotal,textDoublepanaTotal,textTriplepanaTotal,textJodidigitTotal,
            textHalfsangamTotal,textFullsangamTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_played_game);
        ImageView imgBack=findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity from the temp package and does not finish this screen.
                Intent i=new Intent(ClosePlayedGameActivity.this, MainActivity.class);
                startActivity(i);
            }
        });

        textTotalPayment=(TextView)findViewById(R.id.textTotalPayment);
        textGameName=(TextView)findViewById(R.id.textGameName);
        textDateTime=(TextView)findViewById(R.id.textDateTime);
        // Formatted once, in the device's default locale and date-time style; the label is not
        // refreshed afterwards.
        String currentDateandTime = DateFormat.getDateTimeInstance().format(new Date());
        textDateTime.setText(currentDateandTime);
        mContext=this;
        recyclerViewDeliveryProductList=(RecyclerView)findViewById(R.id.recyclerViewDeliveryProductList);
        recyclerViewDeliveryProductList3=(RecyclerView)findViewById(R.id.recyclerViewDeliveryProductList3);
        recyclerViewDeliveryProductList4=(RecyclerView)findViewById(R.id.recyclerViewDeliveryProductList4);
        recyclerViewDeliveryProductList5=(RecyclerView)findViewById(R.id.recyclerViewDeliveryProductList5);
        textSingledigitTotal=(TextView)findViewById(R.id.textSingledigitTotal);
        textSinglepanaTotal=(TextView)findViewById(R.id.textSinglepanaTotal);
        textDoublepanaTotal=(TextView)findViewById(R.id.textDoublepanaTotal);
        textTriplepanaTotal=(TextView)findViewById(R.id.textTriplepanaTotal);
        // Missing keys fall back to empty strings. The requests below still run in that case and
        // send an empty game id.
        SharedPreferences sh = getSharedPreferences("myKeyadmin", MODE_PRIVATE);
        GameId = sh.getString("gameId","");
        Gamename = sh.getString("gamename", "");
        Log.d("Gamename",Gamename);
        textGameName.setText(Gamename);
        // Only enqueues the request. textTotalPayment is set later, from the total in the reply.
        gameTotalClose(GameId,"close");
        // Integer.parseInt throws NumberFormatException on null or non-numeric text. The catch
        // swallows it so the screen still finishes loading, and textTotalPayment is left as it
        // was.
        try {
            String allTotal=String.valueOf(Integer.parseInt(singleTotal)+
                    Integer.parseInt(singlepanaTotal)
                    +Integer.parseInt(doublepanaTotal)
                    +Integer.parseInt(triplepanaTotal));
            textTotalPayment.setText(allTotal);
        }catch (NumberFormatException e) {
            // totals not available
        }

        // The type strings are sent verbatim; the triple pana request uses the spelling
        // "tripal_pana".
        getSingleDigitData("single_digit",GameId);
        getSinglePanaData("single_pana",GameId);
        getdoublePanaData("double_pana",GameId);
        gettriplePanaData("tripal_pana",GameId);
    }



    /**
     * Fetches the overall total for the given game and session. Only a 200 reply stores it in
     * total and shows it in textTotalPayment.
     */
    private void gameTotalClose(String GameId, String game_open_close) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<GameTotalModel> call = apiServices.gameTotal(GameId,game_open_close);
        call.enqueue(new Callback<GameTotalModel>() {
            @Override
            public void onResponse(Call<GameTotalModel> call, Response<GameTotalModel> response) {
                // A non-2xx response shows the toast; a 2xx other than 200 is dropped without a
                // message.
                if (response.isSuccessful()) {
                    if (response.code()==200){
                        GameTotalModel gameTotalModel =response.body();
                        total = gameTotalModel.getTotal();
                        textTotalPayment.setText(total);
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GameTotalModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the close-session triple pana bets into recyclerViewDeliveryProductList5 and
     * textTriplepanaTotal. The other three list loaders follow the same steps, each with its own
     * endpoint, label and RecyclerView.
     */
    private void gettriplePanaData(String types, String GameId) {
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiServices=retrofit.create(ApiServices.class);
        // The session is fixed to "close"; the caller passes only the type and game id.
        Call<List<SingleDigitModel>> call=apiServices.viewPlayedTriplepanaList(types,GameId,"close");
        call.enqueue(new Callback<List<SingleDigitModel>>() {
            @Override
            public void onResponse(Call<List<SingleDigitModel>> call, Response<List<SingleDigitModel>> response) {
                if (response.isSuccessful()){
                    if (response.code()==200){
                        // The cast relies on Gson building an ArrayList for a List return type.
                        // The result goes into the shared field, not a local variable.
                        mTransactionDetailsList= (ArrayList<SingleDigitModel>) response.body();
                        // Sets the label on every pass, so the last row's total is what stays:
                        // rows with totals "40", "25" and "60" leave the label at "60". An empty
                        // list leaves the label unchanged but still installs an empty adapter.
                        for (int i = 0; i < mTransactionDetailsList.size(); i++) {
                            mTriplePanaTotal = mTransactionDetailsList.get(i).getTotal();
                            textTriplepanaTotal.setText(mTriplePanaTotal);
                        }
                        // The adapter takes the list object just received, so a later reply that
                        // reassigns the shared field does not change this adapter's data.
                        triplePanaDataAdapter =new TriplePanaDataAdapter(mContext,mTransactionDetailsList);
                        recyclerViewDeliveryProductList5.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerViewDeliveryProductList5.setAdapter(triplePanaDataAdapter);
                    }
                }
                else {
                    Toast.makeText(mContext,"Server error,Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<List<SingleDigitModel>> call, Throwable t) {
                // Unlike gameTotalClose, a failure here shows the throwable's own message instead
                // of the fixed server-error text, and the call is not cancelled.
                Toast.makeText(mContext,t.getMessage(),Toast.LENGTH_SHORT).show();

            }
        });
    }



    /**
     * Same flow as gettriplePanaData, for double pana bets, filling
     * recyclerViewDeliveryProductList4 and textDoublepanaTotal.
     */
    private void getdoublePanaData(String type, String GameId) {
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiServices=retrofit.create(ApiServices.class);
        Call<List<SingleDigitModel>> call=apiServices.viewPlayedDoublepanaList(type,GameId,"close");
        call.enqueue(new Callback<List<SingleDigitModel>>() {
            @Override
            public void onResponse(Call<List<SingleDigitModel>> call, Response<List<SingleDigitModel>> response) {
                if (response.isSuccessful()){
                    if (response.code()==200){
                        // Overwrites the shared list field, as every list callback does; this
                        // reply's adapter is built from it right below.
                        mTransactionDetailsList= (ArrayList<SingleDigitModel>) response.body();
                        for (int i = 0; i < mTransactionDetailsList.size(); i++) {
                            mDoublePanaTotal = mTransactionDetailsList.get(i).getTotal();
                            textDoublepanaTotal.setText(mDoublePanaTotal);
                        }
                        doublePanaDataAdapter =new DoublePanaDataAdapter(mContext,mTransactionDetailsList);
                        recyclerViewDeliveryProductList4.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerViewDeliveryProductList4.setAdapter(doublePanaDataAdapter);
                    }
                }
                else {
                    Toast.makeText(mContext,"Server error,Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<List<SingleDigitModel>> call, Throwable t) {
                Toast.makeText(mContext,t.getMessage(),Toast.LENGTH_SHORT).show();

            }
        });

    }



    /**
     * Same flow, for single pana bets, filling recyclerViewDeliveryProductList3 and
     * textSinglepanaTotal. The first parameter is the type string passed in from onCreate.
     */
    private void getSinglePanaData(String single_pana, String GameId) {
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiServices=retrofit.create(ApiServices.class);
        Call<List<SingleDigitModel>> call=apiServices.viewPlayedSinglepanaList(single_pana,GameId,"close");
        call.enqueue(new Callback<List<SingleDigitModel>>() {
            @Override
            public void onResponse(Call<List<SingleDigitModel>> call, Response<List<SingleDigitModel>> response) {
                if (response.isSuccessful()){
                    if (response.code()==200){
                        mTransactionDetailsList= (ArrayList<SingleDigitModel>) response.body();
                        for (int i = 0; i < mTransactionDetailsList.size(); i++) {
                            mSinglePanaTotal = mTransactionDetailsList.get(i).getTotal();
                            textSinglepanaTotal.setText(mSinglePanaTotal);
                        }
                        singlePanaDataAdapter =new SinglePanaDataAdapter(mContext,mTransactionDetailsList);
                        recyclerViewDeliveryProductList3.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerViewDeliveryProductList3.setAdapter(singlePanaDataAdapter);
                    }
                }
                else {
                    Toast.makeText(mContext,"Server error,Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<List<SingleDigitModel>> call, Throwable t) {
                Toast.makeText(mContext,t.getMessage(),Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Same flow, for single digit bets through viewPlayedGamesList, filling
     * recyclerViewDeliveryProductList and textSingledigitTotal.
     */
    private void getSingleDigitData(String type, String GameId) {
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiServices=retrofit.create(ApiServices.class);
        Call<List<SingleDigitModel>> call=apiServices.viewPlayedGamesList(type,GameId,"close");
        call.enqueue(new Callback<List<SingleDigitModel>>() {
            @Override
            public void onResponse(Call<List<SingleDigitModel>> call, Response<List<SingleDigitModel>> response) {
                if (response.isSuccessful()){
                    if (response.code()==200){
                        mTransactionDetailsList= (ArrayList<SingleDigitModel>) response.body();
                        for (int i = 0; i < mTransactionDetailsList.size(); i++) {
                            mSingleDigitTotal = mTransactionDetailsList.get(i).getTotal();
                            textSingledigitTotal.setText(mSingleDigitTotal);
                        }
                        transcationDetailsAdapter =new SingleDigitDataAdapter(mContext,mTransactionDetailsList);
                        recyclerViewDeliveryProductList.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerViewDeliveryProductList.setAdapter(transcationDetailsAdapter);
                    }
                }
                else {
                    Toast.makeText(mContext,"Server error,Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<List<SingleDigitModel>> call, Throwable t) {
                Toast.makeText(mContext,t.getMessage(),Toast.LENGTH_SHORT).show();

            }
        });
    }

}
