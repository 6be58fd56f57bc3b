/*
 * Admin screen that loads games into a spinner, lets the operator pick one, enter a panel and an
 * ank value and choose an option in rg_group, then posts that result to the server. The game
 * request starts in onCreate, and picking a spinner item stores its id in mGameId and shows the
 * update layout, so the update click depends on an earlier selection. A successful update shows
 * the returned amount in textTotalAmt and reveals linearShowHide, and a successful sendMoney call
 * hides it again. Each network method builds its own Retrofit client, and its replies arrive
 * asynchronously in callbacks that Retrofit runs on the Android main thread.
 */
package com.galtafen.adminactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.SendMoneyModel;
import com.galtafen.Model.UpdateResultModel;
import com.galtafen.R;
import com.galtafen.activity.AdminNavigationDrawerActivity;
import com.galtafen.adminadapter.GameUpdatedResultAdapter;
import com.galtafen.modeladmin.GameModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdateResultActivity extends AppCompatActivity {

    private Context mContext;
    private Spinner mGameType;
    private ArrayList<GameModel> mGameList;
    private GameUpdatedResultAdapter mGameUpdate;
    /**
     * Holds the status of the last game returned by gameList; only "1" lets the spinner be filled.
     */
    private String status = "";
    /**
     * Stays empty until a spinner item is selected, and the update request sends whatever it holds
     * at click time.
     */
    private String mGameId = "";
    private TextView mUpdate;
    private LinearLayout mUpdateResult;
    private EditText editTextPanel, editTextAnk;
    private RadioButton rb_open, rb_close;
    private RadioGroup radioGroup;
    private Button btnSendMoney;
    private RadioButton mRbSelected;
    private int selectedId;
    private String value;
    /**
     * Filled from a successful update response; of these, only amount_Send is put on screen.
     */
    private String amount_Send, gamename, gstatus, result;
    private ImageView mBack;
    private LinearLayout linearShowHide;
    private TextView textTotalAmt;

    private String CHANNEL_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_result);

        textTotalAmt = findViewById(R.id.textTotalAmt);

        linearShowHide = findViewById(R.id.linearShowHide);
        // INVISIBLE keeps the section's space in the layout, and it stays hidden until an update
        // returns status "1".
        linearShowHide.setVisibility(View.INVISIBLE);
        mContext = this;
        mGameType = findViewById(R.id.sp_game_type);
        mUpdate = findViewById(R.id.tv_update);
        mUpdateResult = findViewById(R.id.ll_update);
        editTextPanel = findViewById(R.id.editTextPanel);
        editTextAnk = findViewById(R.id.editTextAnk);
        rb_open = findViewById(R.id.rb_open);
        rb_close = findViewById(R.id.rb_close);
        btnSendMoney = findViewById(R.id.btnSendMoney);
        // The request is asynchronous, so its callback sets the spinner adapter after the
        // listeners below are registered.
        gameList();

        mBack = findViewById(R.id.back_imageview);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new drawer activity instead of finishing this one, so this screen stays
                // on the back stack.
                Intent intent = new Intent(mContext, AdminNavigationDrawerActivity.class);
                startActivity(intent);
            }
        });
        mGameType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mGameList directly, which matches because the adapter was
                // built from that same list; the spinner normally reports its initial item once
                // the adapter is set, so mGameId gets the first game's id without a tap.
                mGameId = mGameList.get(position).getGameId();
                Log.d("mGameId",mGameId);
                mUpdateResult.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (validateField()) {
                    radioGroup = findViewById(R.id.rg_group);
                    // The visible text of the checked button in rg_group is what is sent as the
                    // game status.
                    selectedId = radioGroup.getCheckedRadioButtonId();
                    mRbSelected = findViewById(selectedId);
                    String gameStatus = mRbSelected.getText().toString();

                    RadioButton checkedRadioButton = findViewById(radioGroup.getCheckedRadioButtonId());

                    value = checkedRadioButton.getText().toString();
                    String panel = editTextPanel.getText().toString();
                    String ank = editTextAnk.getText().toString();

                    // Panel and ank are sent untrimmed, exactly as typed.
                    updateGameResult(mGameId, gameStatus, panel, ank);
                }
            }
        });

        btnSendMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request carries no parameters, so nothing from this screen's fields or
                // mGameId goes with it.
                sendMoney();
            }
        });
    }

    /**
     * The panel must have at least 3 characters after trimming, and the ank must be non-empty
     * after trimming. Because of the else-if, only the first failure is reported: panel "12" shows
     * the panel toast and the ank is not checked, so count is always 0 or 1.
     */
    private boolean validateField() {
        int count = 0;
        if (editTextPanel.getText().toString().trim().equalsIgnoreCase("")
                || editTextPanel.getText().toString().trim().length() < 3) {
            count++;
            Toast.makeText(UpdateResultActivity.this, "panel can't be empty", Toast.LENGTH_SHORT).show();
        } else if (editTextAnk.getText().toString().trim().isEmpty()) {
            count++;
            Toast.makeText(UpdateResultActivity.this, "Bidding point can't be empty ", Toast.LENGTH_SHORT).show();
        }

        return count <= 0;
    }


    private void sendMoney() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.example/")   //Base Url
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        ApiServices apiServices = retrofit.create(ApiServices.class);

        Call<SendMoneyModel> call = apiServices.sendMoney();

        call.enqueue(new Callback<SendMoneyModel>() {
            @Override
            public void onResponse(Call<SendMoneyModel> call, Response<SendMoneyModel> response) {
                // isSuccessful accepts any 2xx code, but only 200 goes further, so a 204 reply
                // ends with no message at all.
                if (response.isSuccessful()) {
                    if (response.code() == 200) {

                        SendMoneyModel sendMoneyModel = response.body();
                        // Only "1" and "0" give feedback; any other status value leaves the screen
                        // unchanged.
                        if (sendMoneyModel.getStatus().equals("1")) {
                            Toast.makeText(mContext, sendMoneyModel.getMessage(), Toast.LENGTH_SHORT).show();
                            linearShowHide.setVisibility(View.INVISIBLE);
                        } else if (sendMoneyModel.getStatus().equals("0")) {

                            Toast.makeText(mContext, sendMoneyModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void onFailure(Call<SendMoneyModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void gameList() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<List<GameModel>> call = api.gameList();

        call.enqueue(new Callback<List<GameModel>>() {
            @Override
            public void onResponse(Call<List<GameModel>> call, Response<List<GameModel>> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        // The cast relies on Gson building an ArrayList when it deserializes a
                        // List type.
                        mGameList = (ArrayList<GameModel>) response.body();
                        // Only the status of the last game in the list is kept
                        for (int i = 0; i < mGameList.size(); i++) {

                            status = mGameList.get(i).getStatus();
                        }
                        // Because only the last game's status is kept, either every game is shown
                        // or none is. For statuses ["1","0"], status ends as "0" and the spinner
                        // stays empty, and an empty list leaves status "" with the same result.
                        if (status.equalsIgnoreCase("1")) {
                            mGameUpdate = new GameUpdatedResultAdapter(mContext, mGameList);
                            mGameType.setAdapter(mGameUpdate);
                            mGameUpdate.notifyDataSetChanged();
                        }
                    }
                } else {
                    Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<GameModel>> call, Throwable t) {
                // Unlike the other failure handlers, this one shows the throwable's own message.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void updateGameResult(String mGameId, String gameStatus, String panel, String ank) {

        // Non-cancelable, so it blocks the screen until a callback dismisses it; both onResponse
        // and onFailure dismiss it on every path.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.example/")   //Base Url
                .addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        ApiServices apiServices = retrofit.create(ApiServices.class);

        Call<UpdateResultModel> call = apiServices.updateGameResult(mGameId, gameStatus, panel, ank);

        call.enqueue(new Callback<UpdateResultModel>() {
            @Override
            public void onResponse(Call<UpdateResultModel> call, Response<UpdateResultModel> response) {

                // Dismissing first closes the dialog for every response, so the later dismiss
                // calls only repeat this one.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    if (response.code() == 200) {


                        UpdateResultModel updateResultModel = response.body();
                        if (updateResultModel.getStatus().equals("1")) {
                            progressDialog.dismiss();
                            Toast.makeText(mContext, updateResultModel.getMessage(), Toast.LENGTH_SHORT).show();
                            // Reveals the section whose hidden state sendMoney restores on
                            // success.
                            linearShowHide.setVisibility(View.VISIBLE);
                            amount_Send = updateResultModel.getAmountSend();
                            gamename = updateResultModel.getGameName();
                            result = updateResultModel.getResult();
                            gstatus = updateResultModel.getGameStatus();
                            textTotalAmt.setText(amount_Send);

                            // Only the text fields are cleared; the spinner choice and the radio
                            // selection stay, so another result can be sent for the same game.
                            editTextPanel.getText().clear();
                            editTextAnk.getText().clear();
                        } else if (updateResultModel.getStatus().equals("0")) {
                            Toast.makeText(mContext, updateResultModel.getMessage(), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            // A rejected update also hides the section, even if an earlier success
                            // had shown it.
                            linearShowHide.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }


            @Override
            public void onFailure(Call<UpdateResultModel> call, Throwable t) {
                progressDialog.dismiss();
                call.cancel();
                Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();

            }
        });
    }

}
