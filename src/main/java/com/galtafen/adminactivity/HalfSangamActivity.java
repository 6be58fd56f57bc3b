/*
 * Collects half sangam bids and submits them as one batch. onCreate reads the game and the user
 * id, asks the server for the balance, empties the local sangam table and wires Add and Submit.
 * Add validates the fields, stores an OpenCloseModel through DataBaseHelper and rebuilds the list.
 * Submit reads the stored bids and totals and shows the deduction dialog, and Save posts the bids
 * as JSON. The balance reply must arrive before Submit works, and a save with status "1" empties
 * the table and restarts the screen.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.galtafen.Api.ApiServices;
import com.galtafen.Model.BalanceModel;
import com.galtafen.Model.OpenCloseModel;
import com.galtafen.Model.SendDataModel;
import com.galtafen.R;
import com.galtafen.adapter.HalfSangamAdapter;
import com.galtafen.constants.DataBaseHelper;
import com.galtafen.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Half sangam bid entry: an open pana, a close digit and points. Bids gather in the local sangam
 * table until Submit and Save send them all at once. The game hub opens this screen only while
 * the open session is on. FullSangamActivity reuses this screen through the protected hooks
 * (layout, balance view, close field and its check, list adapter, endpoint).
 */
public class HalfSangamActivity extends AppCompatActivity {
    /**
     * balance stays null until a balance reply succeeds, and alertDialog refuses to open while it
     * is null.
     */
    String balance, GameName, GameId, total_Amount, total_Game_number, user_ids = "";
    EditText editTextOpenPana, editTextClose, editTextPoints;
    Button buttonAdd, buttonSubmit, dialogSaveBtn, dialogCancelBtn;
    TextView textGameName, textBalance, textAlertHeading, textViewTotalGames, textViewTotalAmount,
            textViewBalanceBeforeDeduction, textViewBalanceAfterDeduction;
    ImageView back_imageview;
    ListView show_list;
    /**
     * A raw list shared by Add, the adapter and the dialog; each step replaces it with a fresh
     * list from DataBaseHelper instead of editing it.
     */
    ArrayList openCloseModelArrayList = new ArrayList();
    DataBaseHelper dataBaseHelper;
    AlertDialog dialog;
    /**
     * The balance minus the batch total, as computed in the last dialog.
     */
    int afterBal;
    private UserSessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the hook before any lookup, so a subclass layout must hold
        // back_imageview, textGameName, buttonSubmit, buttonAdd, editTextOpenPana, editTextPoints,
        // show_list and the views named by balanceId and closeField.
        setContentView(layoutId());

        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow opens MilanNightActivity as a new activity.
                Intent intent = new Intent(HalfSangamActivity.this, MilanNightActivity.class);
                startActivity(intent);
            }
        });

        // The game name and id are read only here, and are empty strings if the keys are missing,
        // so a game picked later does not reach a screen already open.
        SharedPreferences prefs = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        GameName = prefs.getString("gameName", "");
        GameId = prefs.getString("gameId", "");

        textBalance = findViewById(balanceId());
        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);

        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        // If the session holds no userid entry, get returns null, and that null is what getBalance
        // and Save send.
        user_ids = user.get("userid");
        // The call is asynchronous; onCreate carries on, and the balance text fills in when the
        // reply lands.
        getBalance(user_ids);

        dataBaseHelper = new DataBaseHelper(this);
        // Each opening, including the restart after Save, starts from an empty table.
        dataBaseHelper.clearSangamData();

        // initView must follow setContentView because closeField looks its EditText up in the
        // layout.
        initView();

        buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog();
            }
        });
    }

    /**
     * Builds its own Retrofit on BASE_USERURL for each call. Only a 200 reply sets balance and its
     * text; any other code or a failure leaves balance as it was, which is null on first load, and
     * onFailure shows nothing.
     */
    private void getBalance(String userid) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        apiServices.getBalance(userid).enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        // The balance is kept as the server's text and is parsed only when the
                        // dialog computes the deduction.
                        balance = response.body().getBalance();
                        textBalance.setText(balance);
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Shows the game, the number of bids, their total and the balance before and after it. Save
     * sends the bids as they stand when the dialog opens.
     */
    private void alertDialog() {
        // Reloads from getSubmitSangamData, so the dialog reflects the table as it is now rather
        // than the list after the last Add; an empty table stops here with a toast.
        openCloseModelArrayList = dataBaseHelper.getSubmitSangamData();
        if (openCloseModelArrayList.size() == 0) {
            Toast.makeText(this, "No data found in table", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null balance means the reply has not come or failed, and Integer.parseInt below would
        // throw on null.
        if (balance == null) {
            Toast.makeText(this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent because the dialog supplies the window; the view fields are
        // bound again on each opening.
        View view = getLayoutInflater().inflate(R.layout.submit_alert_layout, null);
        builder.setView(view);

        dialogSaveBtn = view.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = view.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = view.findViewById(R.id.textAlertHeading);
        textViewTotalGames = view.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = view.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = view.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = view.findViewById(R.id.textViewBalanceAfterDeduction);

        // getSubmitSangamData has just stored the totals under "myKeyAmount".
        SharedPreferences prefs = getSharedPreferences("myKeyAmount", Context.MODE_PRIVATE);
        total_Amount = prefs.getString("total_Amount", "");
        total_Game_number = prefs.getString("total_Game_number", "");
        // The JSON is built once here and captured as final, so Save sends exactly the rows read
        // above even if the table changes while the dialog is open.
        final String arrayData = new Gson().toJson(openCloseModelArrayList);

        // Both texts are parsed as ints: a balance of 500 and a total of 120 show 380 after
        // deduction.
        afterBal = Integer.parseInt(balance) - Integer.parseInt(total_Amount);

        textAlertHeading.setText(GameName);
        textViewTotalGames.setText(total_Game_number);
        textViewTotalAmount.setText(total_Amount);
        textViewBalanceBeforeDeduction.setText(balance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

        // Cancel only closes the dialog; the bids stay in the table for another Submit.
        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(HalfSangamActivity.this, "Dismissed..!!", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entries are cleared only once the server has saved them (sendSavedData).
                sendSavedData(arrayData, user_ids, GameId);
                // The dialog closes at once, and the outcome appears later as a toast.
                dialog.dismiss();
            }
        });
        // The listeners read the dialog field only when clicked, by which time create has assigned
        // it.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Posts through the endpoint that saveCall picks, so a subclass changes the target without
     * touching this flow.
     */
    private void sendSavedData(String arrayData, String user_ids, String gameId) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        saveCall(apiServices, arrayData, user_ids, gameId).enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                // isSuccessful covers any 2xx code, but the toast and the clearing happen only for
                // exactly 200.
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        // Shows the server's message in the custom toast layout, centred and long,
                        // for any 200 reply whatever its status.
                        View layout = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_container));
                        TextView text = layout.findViewById(R.id.text);
                        text.setText(response.body().getMesg() + "..!");
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(layout);
                        toast.show();
                        // Only status "1" clears and restarts; any other status keeps the bids so
                        // the user can correct them and send again.
                        if (response.body().getStatus().equals("1")) {
                            dataBaseHelper.clearSangamData();
                            // Restarts this screen without animation, which reloads the balance.
                            Intent intent = new Intent(HalfSangamActivity.this, HalfSangamActivity.this.getClass());
                            // The intent targets getClass, so FullSangamActivity restarts as
                            // itself; overridePendingTransition(0, 0) after finish and again after
                            // startActivity suppresses both animations, so the reload looks like a
                            // refresh.
                            finish();
                            overridePendingTransition(0, 0);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    }
                } else {
                    // A non-2xx reply leaves the table as it was.
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {
                // A network failure also keeps the bids for a retry.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void initView() {
        buttonAdd = findViewById(R.id.buttonAdd);
        editTextOpenPana = findViewById(R.id.editTextOpenPana);
        // The hook picks the close field: the close digit here, the close pana in
        // FullSangamActivity.
        editTextClose = closeField();
        editTextPoints = findViewById(R.id.editTextPoints);

        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateField()) {
                    OpenCloseModel openCloseModel = new OpenCloseModel();
                    openCloseModel.setOpenPana(editTextOpenPana.getText().toString().trim());
                    openCloseModel.setCloseSingle(editTextClose.getText().toString().trim());
                    openCloseModel.setPoint(editTextPoints.getText().toString().trim());
                    // Counting the rows before and after the add is how this code learns whether
                    // the helper stored the bid.
                    int count = dataBaseHelper.getSangamData().size();
                    dataBaseHelper.addSangamData(openCloseModel);
                    openCloseModelArrayList = dataBaseHelper.getSangamData();
                    // A refused bid (duplicate or above the balance) gets the helper's own message.
                    if (openCloseModelArrayList.size() > count) {
                        Toast.makeText(HalfSangamActivity.this, "Data Inserted successfully", Toast.LENGTH_SHORT).show();
                        // The fields are cleared only when a bid is stored, so a refused one stays
                        // editable.
                        editTextOpenPana.getText().clear();
                        editTextClose.getText().clear();
                        editTextPoints.getText().clear();
                    }
                    // The adapter is rebuilt after every Add, stored or not, so the list always
                    // matches the table.
                    show_list = findViewById(R.id.show_list);
                    show_list.setAdapter(listAdapter());
                }
            }
        });
    }

    /**
     * The open pana is three digits, the close field passes validClose, and points must be at
     * least 5.
     */
    private boolean validateField() {
        // The checks run in order and stop at the first failure, so only one toast shows; after
        // trimming, 123 passes while 12, 1234 and 12a fail.
        if (!editTextOpenPana.getText().toString().trim().matches("[0-9]{3}")) {
            Toast.makeText(this, "Enter open pana", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!validClose(editTextClose.getText().toString().trim())) {
            return false;
        }
        // The empty test comes first so parseInt never sees an empty string: 5 passes and 4 fails.
        if (editTextPoints.getText().toString().trim().isEmpty()
                || Integer.parseInt(editTextPoints.getText().toString().trim()) < 5) {
            Toast.makeText(this, "Bidding point must be greater than 5 ", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The hooks below default to the half sangam views and endpoint; FullSangamActivity overrides
     * all six.
     */
    protected int layoutId() {
        return R.layout.activity_half_sangam;
    }

    protected int balanceId() {
        return R.id.textHalfSangamBalance;
    }

    protected EditText closeField() {
        return findViewById(R.id.editTextCloseDigit);
    }

    /**
     * The close digit is one digit; otherwise says so and returns false.
     */
    protected boolean validClose(String close) {
        // A single digit only: 7 passes, while 07 and an empty field fail.
        if (!close.matches("[0-9]")) {
            Toast.makeText(this, "Enter close digit", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    protected ListAdapter listAdapter() {
        // Built over the current list each time Add runs.
        return new HalfSangamAdapter(this, openCloseModelArrayList);
    }

    protected Call<SendDataModel> saveCall(ApiServices apiServices, String arrayData, String user_ids, String gameId) {
        // The bids, user id and game id go to sendSavedHalfSangamData.
        return apiServices.sendSavedHalfSangamData(arrayData, user_ids, gameId);
    }
}
