/*
 * Lets a user build a list of bids for one game and then submit them. The game name and id come
 * from the "myKey" preferences and the user id from UserSessionManager, while getBalance fills the
 * balance field asynchronously. Each Add tap validates the inputs, stores a row through
 * DataBaseHelper and redraws the list. Submit opens a confirmation dialog, which needs both stored
 * rows and a loaded balance, and its Save button posts the rows as JSON through sendSavedData.
 * clearData runs on every onCreate and again after a save the server accepts.
 */
package com.galtafen.adminactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.galtafen.Api.ApiServices;
import com.galtafen.Model.BalanceModel;
import com.galtafen.Model.RegistrationDataModel;
import com.galtafen.Model.SendDataModel;
import com.galtafen.R;
import com.galtafen.adapter.ListActivityAdapter;
import com.galtafen.constants.DataBaseHelper;
import com.galtafen.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignleDigitActivity extends AppCompatActivity {
    Button dialogSaveBtn, dialogCancelBtn, buttonSubmit, buttonAdd;
    AlertDialog dialog;
    TextView textGameName, textViewTotalGames, textViewTotalAmount, textViewBalanceBeforeDeduction, textViewBalanceAfterDeduction;
    TextView textAlertHeading, textSingleDigitBalance, textToastmsg, txt_number;
    ImageView back_imageview;
    RadioButton radioButtonOpen, radioButtonClose, radioButtonOpenClose;
    /**
     * balance stays null until getBalance receives a 200 response, and alertDialog refuses to open
     * while it is null; GameName and GameId come from preferences and user_ids from the session.
     */
    String balance, GameName, GameId, total_Amount, total_Game_number, user_ids = "", openTimeGameStatus;
    EditText editTextDigits, editTextPoints;
    RadioGroup rg_open_close;
    ListView show_list;
    /**
     * afterBal is balance minus the submitted total and is computed in alertDialog, e.g. 500 - 120
     * = 380.
     */
    int selectedId, afterBal;
    ListActivityAdapter listActivityAdapter;
    /**
     * Raw list that is reassigned to whatever DataBaseHelper last returned: the submit rows in
     * alertDialog, or the registration rows after each Add.
     */
    ArrayList registrationDataModelArrayList = new ArrayList();
    private UserSessionManager sessionManager;
    private DataBaseHelper dataBaseHelper;
    ProgressDialog progressDialog;
    SQLiteDatabase msqliteDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_digit);

        radioButtonOpen = (RadioButton) findViewById(R.id.radioButtonOpen);
        radioButtonClose = (RadioButton) findViewById(R.id.radioButtonClose);

        SharedPreferences sharedpreferences = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        GameName = sharedpreferences.getString("gameName", "");
        GameId = sharedpreferences.getString("gameId", "");
        textSingleDigitBalance = (TextView) findViewById(R.id.textSingleDigitBalance);
        // balance has not been fetched yet at this point; the getBalance callback sets the real
        // value later.
        textSingleDigitBalance.setText(balance);
        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);
        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");

        // The request is only queued here, so the screen is usable before the balance arrives.
        getBalance(user_ids);

        back_imageview = (ImageView) findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MilanNightActivity as a new activity without finishing this one, so this
                // screen stays on the back stack.
                Intent intent;
                intent = new Intent(SignleDigitActivity.this, MilanNightActivity.class);
                startActivity(intent);
            }
        });

        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog();
            }
        });

        // Same preferences file as above, read again for the open-time status.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        openTimeGameStatus = sharedPreferences.getString("openTimeGameStatus", "");

        // When the value is "off", Open is hidden and Close is checked, so only close bids can be
        // added; any other value, including the empty default, leaves Open visible and checks
        // nothing.
        if (openTimeGameStatus.equals("off")) {
            radioButtonOpen.setVisibility(View.INVISIBLE);
            radioButtonClose.setChecked(true);
        } else {
            radioButtonOpen.setVisibility(View.VISIBLE);
        }

        rg_open_close = (RadioGroup) findViewById(R.id.rg_open_close);

        dataBaseHelper = new DataBaseHelper(this);

        // This runs on every creation, including the relaunch that sendSavedData performs after an
        // accepted submit, so each start begins from a cleared table.
        msqliteDatabase = dataBaseHelper.clearData();

        // initView must come after dataBaseHelper is set, because its Add handler writes through
        // the helper.
        initView();
    }

    /**
     * Builds a fresh Retrofit client for each call and fetches the balance for the given user id;
     * the result lands in the balance field and in the header text.
     */
    private void getBalance(String user_ids) {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://bidding-api.example/user/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = apiServices.getBalance(user_ids);
        // Retrofit delivers this callback on the main thread, so views can be updated directly.
        // Only code 200 updates the balance. Non-2xx codes and failures show the server-error toast.
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {

                        BalanceModel balanceModel = response.body();
                        // This stored string is what alertDialog later checks for null and parses
                        // as the balance before deduction.
                        balance = balanceModel.getBalance();
                        textSingleDigitBalance.setText(balance);
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the confirmation dialog: it loads the rows to post, aborts with a toast when there
     * are none or the balance has not loaded, and otherwise shows the game name, game count, total
     * amount and the balance before and after deduction.
     */
    private void alertDialog() {

        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(SignleDigitActivity.this);
//inflate the dialog layout
        final View view = SignleDigitActivity.this.getLayoutInflater().inflate(R.layout.submit_alert_layout, null);
        alertDialogBuilder.setView(view);
//getting id of views
        dialogSaveBtn = (Button) view.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = (Button) view.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = (TextView) view.findViewById(R.id.textAlertHeading);

        textViewTotalGames = (TextView) view.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = (TextView) view.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = (TextView) view.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = (TextView) view.findViewById(R.id.textViewBalanceAfterDeduction);

        String textViewGames = textViewTotalGames.getText().toString();
        String textViewAmount = textViewTotalAmount.getText().toString();

        RegistrationDataModel registrationDataModel2 = new RegistrationDataModel();
        registrationDataModel2.setTotal_Game_number(textViewGames);
        registrationDataModel2.setTotal_Amount(textViewAmount);

        // The rows to post come from getSubmitData, while the Add handler lists rows from
        // getRegistrationData.
        registrationDataModelArrayList = dataBaseHelper.getSubmitData();
        // Both early returns happen before the dialog is created, so nothing is shown apart from
        // the toast.
        if (registrationDataModelArrayList.size() == 0) {
            Toast.makeText(SignleDigitActivity.this, "No data found in table", Toast.LENGTH_SHORT).show();
            return;
        }
        // balance is null when Submit is tapped before the balance request answers, or after that
        // request failed.
        if (balance == null) {
            Toast.makeText(SignleDigitActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
            return;
        }

        // The totals come from the "myKeyAmount" preferences rather than from the rows just
        // loaded; both default to the empty string.
        SharedPreferences sharedpreferences1 = getSharedPreferences("myKeyAmount", Context.MODE_PRIVATE);
        total_Amount = sharedpreferences1.getString("total_Amount", "");
        total_Game_number = sharedpreferences1.getString("total_Game_number", "");

        Gson gson = new Gson();
        // The rows are serialised now and captured by the Save listener, so the post sends them as
        // they were when the dialog opened.
        final String arrayData = gson.toJson(registrationDataModelArrayList);

        // Both strings must hold whole numbers for parseInt; e.g. balance "500" and total "120"
        // give afterBal 380, and a total above the balance shows a negative result.
        int balanceAmount = Integer.parseInt(balance);
        int totalAmount = Integer.parseInt(total_Amount);
        afterBal = balanceAmount - totalAmount;

        textAlertHeading.setText(GameName);
        textViewTotalGames.setText(total_Game_number);
        textViewTotalAmount.setText(total_Amount);
        textViewBalanceBeforeDeduction.setText(balance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SignleDigitActivity.this, "Dismissed..!!", Toast.LENGTH_SHORT).show();
                // dialog is assigned below before show is called, so it is set by the time either
                // button can be tapped.
                dialog.dismiss();
            }
        });
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is asynchronous; the rows are cleared and the screen restarted only
                // when the server has saved them (sendSavedData), so a refused or failed save keeps
                // them for another try.
                sendSavedData(arrayData, user_ids, GameId);

                dialog.dismiss();
            }
        });
        // The dialog is created only after both listeners are attached; the builder already holds
        // the inflated view.
        dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * Posts the JSON rows together with the user and game ids. Any 200 reply shows the server
     * message in a centred custom toast; only status "1" clears the table and restarts this
     * screen, which re-runs onCreate and fetches the balance again.
     */
    private void sendSavedData(String arrayData, String user_ids, String GameId) {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://bidding-api.example/user/").addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<SendDataModel> call = apiServices.sendSavedData(arrayData, user_ids, GameId);

        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        SendDataModel sendDataModel = response.body();
                        String status = sendDataModel.getStatus();
                        String message = sendDataModel.getMesg();

                        // The custom_toast layout is inflated with the activity's container as its
                        // root, and the message is shown with a "..!" suffix.
                        View layout = SignleDigitActivity.this.getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_container));
                        TextView text = layout.findViewById(R.id.text);
                        text.setText(message + "..!");
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(layout);
                        toast.show();
                        if (status.equals("1")) {
                            dataBaseHelper.clearData();
                            // finish and startActivity are each followed by
                            // overridePendingTransition(0, 0), so the restart shows no animation.
                            Intent intent = new Intent(SignleDigitActivity.this, SignleDigitActivity.class);
                            finish();
                            overridePendingTransition(0, 0);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds the entry form and the Add handler; it must run after dataBaseHelper exists.
     */
    public void initView() {
        buttonAdd = findViewById(R.id.buttonAdd);

        editTextDigits = findViewById(R.id.editTextDigits);
        editTextPoints = findViewById(R.id.editTextPoints);
        rg_open_close = findViewById(R.id.rg_open_close);
        txt_number = findViewById(R.id.txt_number);

        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateField()) {
                    String digits = editTextDigits.getText().toString();
                    String points = editTextPoints.getText().toString();
                    // The stored game status is the label text of whichever radio button is
                    // checked in rg_open_close.
                    selectedId = rg_open_close.getCheckedRadioButtonId();
                    radioButtonOpenClose = (RadioButton) findViewById(selectedId);

                    RegistrationDataModel registrationDataModel = new RegistrationDataModel();

                    registrationDataModel.setDigit(digits);
                    registrationDataModel.setPoint(points);
                    registrationDataModel.setGame_status(radioButtonOpenClose.getText().toString());
                    // Comparing the row counts before and after the insert tells whether the
                    // helper accepted the entry.
                    int count = dataBaseHelper.getRegistrationData().size();
                    dataBaseHelper.addRegistrationData(registrationDataModel);
                    // A refused entry (duplicate, above the balance) gets the helper's own message.
                    if (dataBaseHelper.getRegistrationData().size() > count) {
                        Toast.makeText(SignleDigitActivity.this, "Data Inserted successfully", Toast.LENGTH_SHORT).show();
                    }

                    // Both inputs are cleared even when the helper refused the entry.
                    editTextPoints.getText().clear();
                    editTextDigits.getText().clear();

                    // After every Add, a new adapter over the full stored list replaces the old
                    // one, so the list view mirrors the table.
                    registrationDataModelArrayList = dataBaseHelper.getRegistrationData();

                    if (registrationDataModelArrayList.size() > 0) {
                        show_list = (ListView) findViewById(R.id.show_list);
                        listActivityAdapter = new ListActivityAdapter(SignleDigitActivity.this, registrationDataModelArrayList);
                        show_list.setAdapter(listActivityAdapter);
                    } else {
                        Toast.makeText(SignleDigitActivity.this, "No data found in table", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first problem: digits must not be blank, and points must
     * be present and parse to at least 5. For example, "4" is refused and "5" passes. Each refusal
     * shows exactly one toast.
     */
    private boolean validateField() {
        int ret = 0;
        if (editTextDigits.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(this, "digit can't be empty", Toast.LENGTH_SHORT).show();
            ret++;
        } else if (!editTextPoints.getText().toString().trim().isEmpty()) {
            if (Integer.parseInt(editTextPoints.getText().toString()) < 5) {
                Toast.makeText(this, "Bidding point must be greater than 5 ", Toast.LENGTH_SHORT).show();
                ret++;
            }
        } else {
            Toast.makeText(this, "Bidding point must be greater than 5 ", Toast.LENGTH_SHORT).show();
            ret++;
        }

        // ret counts failures, and with the else-if chain it never exceeds 1; the method returns
        // true only when ret is 0.
        return (ret > 0) ? false : true;
    }
}
