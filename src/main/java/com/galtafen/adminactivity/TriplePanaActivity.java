/*
 * Lets a user pick triple-digit numbers from a fixed list of ten and give each one points and an
 * open or close session. Each pick is stored through DataBaseHelper, and the whole stored set is
 * later sent to the server in one request. onCreate reads the game name, game id and open-time
 * status from the "myKey" preferences, fetches the balance asynchronously, and wipes any stored
 * entries, so each visit starts empty. Add checks the fields, inserts a row and refreshes the
 * list. Submit opens a confirmation dialog that needs at least one stored entry and a loaded
 * balance, and its Save button posts the entries as JSON.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.galtafen.adapter.TriplePanaActivityAdapter;
import com.galtafen.constants.DataBaseHelper;
import com.galtafen.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TriplePanaActivity extends AppCompatActivity {
    RadioButton radioButtonOpen, radioButtonClose, radioButtonOpenClose;
    RadioGroup rg_open_close;
    /**
     * balance stays null until getBalance gets a 200 response, and alertDialog refuses to open
     * while it is null.
     */
    String balance, GameName, openTimeGameStatus, GameId, total_Amount, total_Game_number;
    AutoCompleteTextView acTextView;
    Button buttonAdd, dialogSaveBtn, dialogCancelBtn, buttonSubmit;
    EditText editTextPoints;
    TextView textGameName, textTriplePanaBalance, textViewTotalGames, textViewBalanceAfterDeduction, textAlertHeading,
            textViewBalanceBeforeDeduction, textViewTotalAmount;
    DataBaseHelper dataBaseHelper;
    SQLiteDatabase msqliteDatabase;
    TextView txt_number;
    ListView show_list;
    ImageView back_imageview;
    /**
     * Raw list that is reassigned from getSubmitData in alertDialog and from getRegistrationData
     * after each Add, so it holds whichever set was read last.
     */
    ArrayList registrationDataModelArrayList = new ArrayList();
    AlertDialog dialog;
    /**
     * Balance minus the stored total amount, worked out each time the dialog opens.
     */
    int afterBal;
    String user_ids = "";
    private UserSessionManager sessionManager;
    /**
     * These are the only values Validator accepts. isValid sorts this array in place, so its order
     * changes after the first check.
     */
    String[] triplePanaList = {"777", "444", "111", "888", "555", "222", "999", "666", "333","000"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_triple_pana);

        back_imageview = findViewById(R.id.back_imageview);
        // Opens MilanNightActivity without finishing this screen.
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(TriplePanaActivity.this, MilanNightActivity.class);
                startActivity(i);
            }
        });

        radioButtonOpen = findViewById(R.id.radioButtonOpen);
        radioButtonClose = findViewById(R.id.radioButtonClose);

        SharedPreferences prefs = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        GameName = prefs.getString("gameName", "");
        GameId = prefs.getString("gameId", "");

        textTriplePanaBalance = findViewById(R.id.textTriplePanaBalance);
        // balance is still null here, so the label stays empty until the balance request returns.
        textTriplePanaBalance.setText(balance);

        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);


        rg_open_close = (RadioGroup) findViewById(R.id.rg_open_close);
        dataBaseHelper = new DataBaseHelper(TriplePanaActivity.this);


        SharedPreferences pref = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        openTimeGameStatus = pref.getString("openTimeGameStatus", "");
        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");
        getBalance(user_ids);

        // When the open session is "off", the Open choice is hidden and Close is preselected, so
        // every new entry is recorded as Close.
        if (openTimeGameStatus.equals( "off" )){
            radioButtonOpen.setVisibility( View.INVISIBLE );
            radioButtonClose.setChecked( true );
        }else {
            radioButtonOpen.setVisibility( View.VISIBLE );
        }

        dataBaseHelper = new DataBaseHelper(this);
        // Clears every stored entry on each create, so entries from an earlier visit are never
        // submitted.
        msqliteDatabase = dataBaseHelper.clearData();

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
     * Builds a Retrofit client and requests the balance for this user. Only a 200 response updates
     * balance and its label, and a failed call is cancelled without any message to the user.
     */
    private void getBalance(String userid) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://games-api.example/user/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = apiServices.getBalance(userid);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    if (response.code() == 200) {

                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();
                        textTriplePanaBalance.setText(balance);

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
     * Builds the confirmation dialog. It returns early, with a toast and no dialog, when the
     * stored table is empty or the balance has not loaded. Otherwise it shows the game name, the
     * counts saved in "myKeyAmount", and the balance before and after deduction.
     */
    private void alertDialog() {

        AlertDialog.Builder mbuilder = new AlertDialog.Builder(TriplePanaActivity.this);
        View mview = getLayoutInflater().inflate(R.layout.submit_alert_layout, null);
        mbuilder.setView(mview);

        dialogSaveBtn = mview.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = mview.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = mview.findViewById(R.id.textAlertHeading);
        textViewTotalGames = mview.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = mview.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = mview.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = mview.findViewById(R.id.textViewBalanceAfterDeduction);

        String textViewGames = textViewTotalGames.getText().toString();
        String textViewAmount = textViewTotalAmount.getText().toString();

        RegistrationDataModel registrationDataModel = new RegistrationDataModel();
        registrationDataModel.setTotal_Game_number(textViewGames);
        registrationDataModel.setTotal_Amount(textViewAmount);

        registrationDataModelArrayList = dataBaseHelper.getSubmitData();
        if (registrationDataModelArrayList.size() == 0) {
            Toast.makeText(TriplePanaActivity.this, "No data found in table", Toast.LENGTH_SHORT).show();
            return;
        }
        if (balance == null) {
            Toast.makeText(TriplePanaActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
            return;
        }

        SharedPreferences prefs = getSharedPreferences("myKeyAmount", Context.MODE_PRIVATE);
        // Both totals are read as text from the "myKeyAmount" preferences. total_Amount must hold
        // integer text for the parse below to succeed.
        total_Amount = prefs.getString("total_Amount", "");
        total_Game_number = prefs.getString("total_Game_number", "");
        Gson gson = new Gson();
        // The entries are turned into JSON once, while the dialog is built, and Save sends that
        // snapshot.
        String arrayData = gson.toJson(registrationDataModelArrayList);

        // For example, a balance of "500" and a total_Amount of "120" give afterBal 380.
        afterBal = (Integer.parseInt(balance) - (Integer.parseInt(total_Amount)));

        textAlertHeading.setText(GameName);
        textViewTotalGames.setText(total_Game_number);
        textViewTotalAmount.setText(total_Amount);
        textViewBalanceBeforeDeduction.setText(balance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(TriplePanaActivity.this, "Dismissed..!!", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entries are cleared and the screen restarted only once the server has saved
                // them (sendSavedData), so a refused or failed save keeps them for another try.
                sendSavedData(arrayData, user_ids, GameId);
                dialog.dismiss();
            }
        });
        dialog = mbuilder.create();
        dialog.show();
    }

    /**
     * Posts the JSON entries with the user and game ids. On any 200 response, the server's message
     * is shown in a centred custom toast. A non-2xx response or a network failure shows a generic
     * error instead.
     */
    private void sendSavedData(String arrayData, String user_ids, String gameId) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games-api.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiServices = retrofit.create(ApiServices.class);

        Call<SendDataModel> call = apiServices.sendSavedTriplePanaData(arrayData, user_ids, gameId );

        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {

                if(response.isSuccessful()){

                    if(response.code() == 200){

                        String status = response.body().getStatus();
                        String mesg = response.body().getMesg();

                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.custom_toast,
                                (ViewGroup) findViewById(R.id.custom_toast_container));

                        TextView mytext = layout.findViewById(R.id.text);
                        mytext.setText(mesg+"..!");
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration( Toast.LENGTH_LONG);
                        toast.setView(layout);
                        toast.show();

                        // Only status "1" clears the local table and restarts this screen. Calling
                        // finish and then startActivity, with zero transitions on both sides,
                        // makes the reload look instant.
                        if (status.equals("1")){
                            dataBaseHelper.clearData();
                            Intent intent = new Intent(TriplePanaActivity.this, TriplePanaActivity.class);
                            TriplePanaActivity.this.finish();
                            overridePendingTransition(0, 0);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }

                    }

                }else {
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
     * Shows the text of the checked session button, or "Nothing selected" when the group reports
     * -1.
     */
    public void onclickbuttonMethod(View v) {
        // get selected radio button from radioGroup
        int i = rg_open_close.getCheckedRadioButtonId();
        radioButtonOpenClose = (RadioButton) findViewById(i);
        if (i == -1) {
            Toast.makeText(this, "Nothing selected", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, radioButtonOpenClose.getText(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the entry views, attaches the ten-value suggestion list with a one-character
     * threshold, and sets up the Add button. Each Add stores one row, clears both inputs, and
     * rebuilds the list from the stored rows.
     */
    public void initView() {
        buttonAdd = (Button) findViewById(R.id.buttonAdd);
        editTextPoints = (EditText) findViewById(R.id.editTextPoints);
        rg_open_close = (RadioGroup) findViewById(R.id.rg_open_close);
        txt_number = (TextView) findViewById(R.id.txt_number);
        acTextView = (AutoCompleteTextView) findViewById(R.id.autoComplete);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_list_item_1, triplePanaList);
        acTextView.setAdapter(adapter);
        acTextView.setThreshold(1);
        acTextView.setAdapter(adapter);
        // The validator blanks any text that is not in triplePanaList. FocusListener also
        // triggers it when the field gains focus.
        acTextView.setValidator(new Validator());
        acTextView.setOnFocusChangeListener(new FocusListener());


        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (validateField()) {

                    String digit = acTextView.getText().toString();
                    String points = editTextPoints.getText().toString();

                    int i = rg_open_close.getCheckedRadioButtonId();
                    // The group always has a checked button here only if the user or onCreate has
                    // checked one, since its text becomes the entry's game status.
                    radioButtonOpenClose = (RadioButton) findViewById(i);

                    RegistrationDataModel registrationDataModel = new RegistrationDataModel();

                    registrationDataModel.setDigit(digit);
                    registrationDataModel.setPoint(points);
                    registrationDataModel.setGame_status(radioButtonOpenClose.getText().toString());

                    // Comparing the row count before and after the insert shows whether the helper
                    // accepted the new entry.
                    int count = dataBaseHelper.getRegistrationData().size();
                    dataBaseHelper.addRegistrationData(registrationDataModel);
                    // A refused entry (duplicate, above the balance) gets the helper's own message.
                    if (dataBaseHelper.getRegistrationData().size() > count) {
                        Toast.makeText(TriplePanaActivity.this, "Data Inserted successfully", Toast.LENGTH_SHORT).show();
                    }
                    editTextPoints.getText().clear();
                    acTextView.getText().clear();
                    registrationDataModelArrayList = dataBaseHelper.getRegistrationData();
                    if (registrationDataModelArrayList.size() > 0) {
                        show_list = (ListView) findViewById(R.id.show_list);
                        TriplePanaActivityAdapter triplePanaAdapter = new TriplePanaActivityAdapter(TriplePanaActivity.this,
                                registrationDataModelArrayList);
                        show_list.setAdapter(triplePanaAdapter);
                    } else {
                        Toast.makeText(TriplePanaActivity.this, "No data found in table", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
    }

    /**
     * Returns false after a toast when the digit is blank, or when the points are blank or parse
     * below 5. For example, "4" is refused and "5" passes. The points check runs only if the digit
     * is filled.
     */
    private boolean validateField() {
        int validateCount = 0;
        if (acTextView.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(TriplePanaActivity.this, "digit can't be empty", Toast.LENGTH_SHORT).show();
            validateCount = validateCount + 1;
        } else if (editTextPoints.getText().toString().trim().isEmpty()
                || Integer.parseInt(editTextPoints.getText().toString()) < 5) {
            Toast.makeText(TriplePanaActivity.this, "Bidding point must be greater than 5 ", Toast.LENGTH_SHORT).show();
            validateCount = validateCount + 1;
        }
        if (validateCount > 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * When the digit field gains focus, clears the points and runs the validator on the digit's
     * current text.
     */
    class FocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            Log.v("Test", "Focus changed");

            if (v.getId() == R.id.autoComplete && hasFocus) {
                editTextPoints.getText().clear();
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView)v;

                autoCompleteTextView.performValidation();
            }
        }
    }

    /**
     * isValid sorts triplePanaList and binary-searches it for the exact text: "555" passes, while
     * "556" or "55" fail. On a failed check, fixText shows "Invalid panel" and returns an empty
     * string.
     */
    class Validator implements AutoCompleteTextView.Validator {

        @Override
        public boolean isValid(CharSequence text) {

            Log.v("Test", "Checking if valid: "+ text);
            Arrays.sort(triplePanaList);
            if (Arrays.binarySearch(triplePanaList, text.toString()) >= 0) {
                return true;
            }
            return false;
        }

        @Override
        public CharSequence fixText(CharSequence invalidText) {

            Log.v("Test", "Returning fixed text");

            // Returning an empty string blanks the field.
            Toast.makeText(TriplePanaActivity.this, "Invalid panel", Toast.LENGTH_SHORT).show();

            return "";
        }

    }

}
