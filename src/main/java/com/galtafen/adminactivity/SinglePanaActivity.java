/*
 * Collects bids for one game and sends them to the server as one batch. onCreate reads the game
 * from the "myKey" preferences and the user id from the session, then starts an asynchronous
 * balance request and wires the Add and Submit buttons. Add validates the fields and stores each
 * bid through DataBaseHelper, whose table is the only list of pending bids, and the list view is
 * rebuilt from that table. Submit reads the table and the totals, shows a confirmation dialog, and
 * Save posts the bids as JSON. A reply status of "1" clears the table and restarts the activity.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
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
import com.galtafen.adapter.AutoTextAdapter;
import com.galtafen.adapter.SinglePanaAdapter;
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
 * Single pana bid entry: a pana of three different digits (suggested from the server as the user
 * types), points and an Open or Close session. Bids gather in the local table until Submit and
 * Save send them all at once. DoublePanaActivity reuses this screen through the protected hooks
 * (layout, balance view, pana field and rule, list adapter, endpoint).
 */
public class SinglePanaActivity extends AppCompatActivity {
    RadioButton radioButtonOpen, radioButtonClose, radioButtonOpenClose;
    RadioGroup rg_open_close;
    /**
     * balance stays null until getBalance's reply arrives, and alertDialog refuses to open while
     * it is null. user_ids comes from the session in onCreate and is sent with both the balance
     * request and the save.
     */
    String balance, GameName, GameId, openTimeGameStatus, total_Amount, total_Game_number, user_ids = "";
    EditText editTextDigits, editTextPoints;
    Button buttonAdd, buttonSubmit, dialogSaveBtn, dialogCancelBtn;
    TextView textGameName, textBalance, textAlertHeading, textViewTotalGames, textViewTotalAmount,
            textViewBalanceBeforeDeduction, textViewBalanceAfterDeduction;
    ImageView back_imageview;
    ListView show_list;
    /**
     * Raw list holding whatever DataBaseHelper last returned: getRegistrationData after Add, or
     * getSubmitData when Submit is pressed. listAdapter wraps this same list.
     */
    ArrayList registrationDataModelArrayList = new ArrayList();
    DataBaseHelper dataBaseHelper;
    /**
     * Kept as a field because the dialog's button listeners are created before builder.create()
     * assigns it; they only run after show, when it is set.
     */
    AlertDialog dialog;
    /**
     * Balance minus the table's total. It is only displayed in the dialog and can be negative.
     */
    int afterBal;
    private UserSessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());

        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MilanNightActivity on top of this screen without finishing it.
                Intent intent = new Intent(SinglePanaActivity.this, MilanNightActivity.class);
                startActivity(intent);
            }
        });

        radioButtonOpen = findViewById(R.id.radioButtonOpen);
        radioButtonClose = findViewById(R.id.radioButtonClose);
        rg_open_close = findViewById(R.id.rg_open_close);

        // A missing key gives an empty string rather than null, so the equals call below always
        // has a value to compare.
        SharedPreferences prefs = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        GameName = prefs.getString("gameName", "");
        GameId = prefs.getString("gameId", "");
        openTimeGameStatus = prefs.getString("openTimeGameStatus", "");

        // balanceId lets a subclass point at its own balance view inside its own layout.
        textBalance = findViewById(balanceId());
        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);

        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");
        // The request is asynchronous, so balance is still null when onCreate returns.
        getBalance(user_ids);

        // With the open session over only Close can be bid.
        if (openTimeGameStatus.equals("off")) {
            // INVISIBLE keeps the button's space in the layout, so the Close button does not move.
            radioButtonOpen.setVisibility(View.INVISIBLE);
            radioButtonClose.setChecked(true);
        } else {
            radioButtonOpen.setVisibility(View.VISIBLE);
        }

        dataBaseHelper = new DataBaseHelper(this);
        // Each opening, including the restart after Save, starts from an empty table.
        dataBaseHelper.clearData();

        // The Add handler writes through dataBaseHelper, so that helper is created first.
        initView();

        buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog();
            }
        });
    }

    private void getBalance(String userid) {
        // A new Retrofit client is built for each call, with Gson parsing the reply. On Android
        // the callback runs on the main thread, so it can set the TextView directly.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        apiServices.getBalance(userid).enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    // Only HTTP 200 sets balance. Any other code leaves it as it was and shows no
                    // message.
                    if (response.code() == 200) {
                        balance = response.body().getBalance();
                        textBalance.setText(balance);
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // A failure leaves balance null, so Submit shows the server error toast until a
                // later onCreate fetches the balance successfully.
                call.cancel();
            }
        });
    }

    /**
     * Shows the game, the number of bids, their total and the balance before and after it. Save
     * sends the bids as they stand when the dialog opens.
     */
    private void alertDialog() {
        // Replaces the list with all stored bids. An empty table stops here, before any dialog is
        // built.
        registrationDataModelArrayList = dataBaseHelper.getSubmitData();
        if (registrationDataModelArrayList.size() == 0) {
            Toast.makeText(this, "No data found in table", Toast.LENGTH_SHORT).show();
            return;
        }
        if (balance == null) {
            Toast.makeText(this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.submit_alert_layout, null);
        builder.setView(view);

        dialogSaveBtn = view.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = view.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = view.findViewById(R.id.textAlertHeading);
        textViewTotalGames = view.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = view.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = view.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = view.findViewById(R.id.textViewBalanceAfterDeduction);

        // getSubmitData has just stored the totals under "myKeyAmount".
        SharedPreferences prefs = getSharedPreferences("myKeyAmount", Context.MODE_PRIVATE);
        total_Amount = prefs.getString("total_Amount", "");
        total_Game_number = prefs.getString("total_Game_number", "");
        // Gson writes the list of RegistrationDataModel objects as a JSON array, and this string
        // is the whole payload Save hands to saveCall.
        final String arrayData = new Gson().toJson(registrationDataModelArrayList);

        // Both strings are parsed as int. For example, balance "500" and total_Amount "120" give
        // 380, shown as the balance after deduction.
        afterBal = Integer.parseInt(balance) - Integer.parseInt(total_Amount);

        textAlertHeading.setText(GameName);
        textViewTotalGames.setText(total_Game_number);
        textViewTotalAmount.setText(total_Amount);
        textViewBalanceBeforeDeduction.setText(balance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(SinglePanaActivity.this, "Dismissed..!!", Toast.LENGTH_SHORT).show();
                // Cancel only closes the dialog. The bids stay in the table for another Submit.
                dialog.dismiss();
            }
        });
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entries are cleared only once the server has saved them (sendSavedData).
                sendSavedData(arrayData, user_ids, GameId);
                // The dialog closes at once, before any reply arrives. The outcome appears later
                // as a toast from sendSavedData.
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    private void sendSavedData(String arrayData, String user_ids, String gameId) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        // saveCall chooses the endpoint, so a subclass reuses all of this reply handling
        // unchanged.
        saveCall(apiServices, arrayData, user_ids, gameId).enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        // Every 200 reply shows the server's mesg in a centred custom toast,
                        // whatever its status.
                        View layout = getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_container));
                        TextView text = layout.findViewById(R.id.text);
                        text.setText(response.body().getMesg() + "..!");
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(layout);
                        toast.show();
                        // Only status "1" counts as saved. Any other status leaves the bids in the
                        // table, so Submit can send them again.
                        if (response.body().getStatus().equals("1")) {
                            dataBaseHelper.clearData();
                            // Restarts this screen without animation, which reloads the balance.
                            Intent intent = new Intent(SinglePanaActivity.this, SinglePanaActivity.this.getClass());
                            // getClass keeps the runtime class, so a subclass restarts as itself.
                            // The new instance's onCreate empties the table again and requests the
                            // balance afresh.
                            finish();
                            overridePendingTransition(0, 0);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    }
                } else {
                    // A non-2xx reply keeps the table intact.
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

    public void initView() {
        buttonAdd = findViewById(R.id.buttonAdd);
        editTextPoints = findViewById(R.id.editTextPoints);
        // The base class returns an AutoCompleteTextView that offers suggestions after one typed
        // character.
        editTextDigits = digitField();

        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateField()) {
                    // The checked radio button's label becomes the bid's game_status. When Open is
                    // hidden, onCreate has already checked Close.
                    radioButtonOpenClose = findViewById(rg_open_close.getCheckedRadioButtonId());

                    RegistrationDataModel registrationDataModel = new RegistrationDataModel();
                    registrationDataModel.setDigit(editTextDigits.getText().toString().trim());
                    registrationDataModel.setPoint(editTextPoints.getText().toString().trim());
                    registrationDataModel.setGame_status(radioButtonOpenClose.getText().toString());
                    // Counting rows before and after the insert is how a refusal is detected. For
                    // example, 3 rows before and still 3 after means the bid was refused, and both
                    // fields keep their text for editing.
                    int count = dataBaseHelper.getRegistrationData().size();
                    dataBaseHelper.addRegistrationData(registrationDataModel);
                    registrationDataModelArrayList = dataBaseHelper.getRegistrationData();
                    // A refused bid (duplicate or above the balance) gets the helper's own message.
                    if (registrationDataModelArrayList.size() > count) {
                        Toast.makeText(SinglePanaActivity.this, "Data Inserted successfully", Toast.LENGTH_SHORT).show();
                        editTextPoints.getText().clear();
                        editTextDigits.getText().clear();
                    }
                    // The list is rebuilt on every valid Add, accepted or refused, from the
                    // table's current rows.
                    show_list = findViewById(R.id.show_list);
                    show_list.setAdapter(listAdapter());
                }
            }
        });
    }

    /**
     * A pana is three digits that pass validPana. Points must be at least 5.
     */
    private boolean validateField() {
        String digit = editTextDigits.getText().toString().trim();
        if (digit.isEmpty()) {
            Toast.makeText(this, "digit can't be empty", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The value must be exactly three ASCII digits and must then pass the subclass rule. For
        // example, "128" passes the pattern, while "12" and "1a8" fail it.
        if (!digit.matches("[0-9]{3}") || !validPana(digit)) {
            Toast.makeText(this, "Invalid panel", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Empty points are checked first so that parseInt never receives an empty string. A value
        // of 4 is refused and 5 is accepted.
        if (editTextPoints.getText().toString().trim().isEmpty()
                || Integer.parseInt(editTextPoints.getText().toString().trim()) < 5) {
            Toast.makeText(this, "Bidding point must be greater than 5 ", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Pairs of equal digits in a three-digit pana: 0 for 128, 1 for 112, 3 for 111.
     */
    protected int alikePairs(String pana) {
        int pairs = 0;
        // Compares positions 0-1, 1-2 and 2-0, with % 3 wrapping the last comparison. "121" gives
        // 1 through the 2-0 pair only. Characters after the third are never read.
        for (int i = 0; i < 3; i++) {
            if (pana.charAt(i) == pana.charAt((i + 1) % 3)) {
                pairs++;
            }
        }
        return pairs;
    }

    /**
     * onCreate calls this before any findViewById, so an override must return a layout that holds
     * every id this class looks up.
     */
    protected int layoutId() {
        return R.layout.activity_single_pana;
    }

    protected int balanceId() {
        return R.id.textSinglePanaBalance;
    }

    protected EditText digitField() {
        AutoCompleteTextView acTextView = findViewById(R.id.autoComplete);
        // The adapter's filter asks the server for the panas matching what has been typed.
        acTextView.setAdapter(new AutoTextAdapter(this, acTextView.getText().toString()));
        acTextView.setThreshold(1);
        return acTextView;
    }

    /**
     * A single pana has all three digits different: 128 passes, 112 does not.
     */
    protected boolean validPana(String pana) {
        return alikePairs(pana) == 0;
    }

    protected ListAdapter listAdapter() {
        // Built from the list field, so it shows whatever getRegistrationData last returned.
        return new SinglePanaAdapter(this, registrationDataModelArrayList);
    }

    protected Call<SendDataModel> saveCall(ApiServices apiServices, String arrayData, String user_ids, String gameId) {
        // Sends the JSON array, the user id and the game id. The reply's status and mesg drive
        // sendSavedData.
        return apiServices.sendSavedSinglePanaData(arrayData, user_ids, gameId);
    }
}
