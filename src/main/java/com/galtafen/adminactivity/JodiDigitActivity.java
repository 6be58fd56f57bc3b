/*
 * Runs jodi bet entry. Each valid digit/points pair is added to a local SQLite table through
 * DataBaseHelper. The submit button opens a dialog showing the game count, the total amount and
 * the balance before and after deduction. Saving posts the rows as JSON to the backend. onCreate
 * reads the game name and id from the "myKey" preferences and the user id from the session. It
 * then starts an async balance fetch and clears the local table. The shared `balance` field links
 * these steps: it is null until the fetch succeeds, and the dialog refuses to open while it is
 * null.
 */
package com.galtafen.adminactivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.galtafen.adapter.JodiDigitAdapter;
import com.galtafen.constants.DataBaseHelper;
import com.galtafen.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JodiDigitActivity extends AppCompatActivity {


	EditText  editTextDigits,editTextPoints;
	TextView txt_number,textJodiDigitBalance,textGameName,textAlertHeading,textViewTotalGames,textViewTotalAmount,textViewBalanceBeforeDeduction,textViewBalanceAfterDeduction;
	Button  buttonAdd,buttonSubmit,dialogSaveBtn,dialogCancelBtn;
	/**
	 * balance holds the server balance as a string; it stays null until getBalance gets a 200
	 * reply.
	 */
	String GameId,GameName,Balance,balance,total_Amount,total_Game_number,user_ids="";
	String openTimeGameStatus;
	/**
	 * Raw list reassigned from getRegistrationData or getSubmitData; its contents are what Gson
	 * serializes for submission.
	 */
	ArrayList registrationDataModelArrayList = new ArrayList<>();
	DataBaseHelper dataBaseHelper;
	SQLiteDatabase msqliteDatabase;
	ListView show_list;
	RadioButton radioButtonOpen,radioButtonClose,radioButtonOpenClose;
	RadioGroup rg_open_close;
	private UserSessionManager sessionManager;
	AlertDialog dialog;
	ImageView back_imageview;
	/**
	 * Balance minus total amount, e.g. "500" and "120" give 380; it goes negative when the total
	 * exceeds the balance.
	 */
	int afterBal;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jodi_digit);



		back_imageview=(ImageView)findViewById(R.id.back_imageview);
		back_imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(JodiDigitActivity.this, MilanNightActivity.class);
				startActivity(intent);

			}
		});


		SharedPreferences sharedPrefs = getSharedPreferences("myKey", MODE_PRIVATE);
		GameName=sharedPrefs.getString("gameName", "");
		GameId=sharedPrefs.getString("gameId", "");

		textJodiDigitBalance = (TextView) findViewById(R.id.textJodiDigitBalance);
		// The balance request has not returned yet, so balance is null here and TextView shows
		// empty text until the response sets it.
		textJodiDigitBalance.setText(balance);

		textGameName = (TextView) findViewById(R.id.textGameName);
		textGameName.setText(GameName);

		sessionManager = new UserSessionManager(getBaseContext());
		HashMap<String, String> user = sessionManager.getUserDetails();
		// HashMap.get returns null when the session holds no "userid"; the value is passed to both
		// the balance and the submit requests.
		user_ids = user.get("userid");

		getBalance(user_ids);


		SharedPreferences sharedPrefs1= getSharedPreferences("myKey", MODE_PRIVATE);
		openTimeGameStatus=sharedPrefs1.getString("openTimeGameStatus", "");
		dataBaseHelper =new DataBaseHelper(this);
		// The local table is emptied on every creation, including the reload after a successful
		// submit, so entries never carry over between instances.
		msqliteDatabase=dataBaseHelper.clearData();

		initView();

		buttonSubmit=(Button)findViewById(R.id.buttonSubmit);
		buttonSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog();
			}
		});
	}



	private void getBalance(String user_ids) {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://games-backend.example/user/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		ApiServices apiInterface = retrofit.create(ApiServices.class);
		Call<BalanceModel> call = apiInterface.getBalance(user_ids);
		call.enqueue(new Callback<BalanceModel>() {
			@Override
			public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
				if (response != null) {
					// Only a 200 reply updates balance; other codes leave it unchanged with no
					// message.
					if (response.code()==200) {
						BalanceModel model = response.body();
						balance=model.getBalance();
						textJodiDigitBalance.setText(balance);
					}
				} else {
					Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onFailure(Call<BalanceModel> call, Throwable t) {
				// balance stays null after a failure, so the submit dialog later shows the
				// server-error toast instead of opening.
				call.cancel();

			}
		});
	}
	private void alertDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		LayoutInflater inflater = this.getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.submit_alert_layout, null);
		dialogBuilder.setView(dialogView);

		dialogSaveBtn=(Button) dialogView.findViewById(R.id.dialogSaveBtn);
		dialogCancelBtn=(Button) dialogView.findViewById(R.id.dialogCancelBtn);

		textAlertHeading=(TextView) dialogView.findViewById(R.id.textAlertHeading);
		textViewTotalGames=(TextView) dialogView.findViewById(R.id.textViewTotalGames);
		textViewTotalAmount=(TextView) dialogView.findViewById(R.id.textViewTotalAmount);
		textViewBalanceBeforeDeduction=(TextView) dialogView.findViewById(R.id.textViewBalanceBeforeDeduction);
		textViewBalanceAfterDeduction=(TextView) dialogView.findViewById(R.id.textViewBalanceAfterDeduction);


		// Read from the freshly inflated dialog, before any setText, so these hold the layout's
		// initial text.
		String game_no= textViewTotalGames.getText().toString();
		String amount= textViewTotalAmount.getText().toString();

		RegistrationDataModel dataModel =  new RegistrationDataModel();
		dataModel.setTotal_Game_number(game_no);
		dataModel.setTotal_Amount(amount);

		registrationDataModelArrayList=dataBaseHelper.getSubmitData();
		// Returning here means no dialog is built, and the dialog field keeps any earlier dialog.
		if (registrationDataModelArrayList.size() == 0) {
			Toast.makeText(JodiDigitActivity.this, "No data found in table", Toast.LENGTH_SHORT).show();
			return;
		}
		if (balance == null) {
			Toast.makeText(JodiDigitActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
			return;
		}

		// Both values default to "" when absent; parseInt below needs balance and total_Amount to
		// be integer strings.
		SharedPreferences prefs= getSharedPreferences("myKeyAmount", MODE_PRIVATE);
		total_Amount=prefs.getString("total_Amount", "");
		total_Game_number=prefs.getString("total_Game_number", "");
		// Serialized once when the dialog opens; the save handler sends this snapshot.
		final String json= new Gson().toJson(registrationDataModelArrayList);
		afterBal=Integer.parseInt(balance)-Integer.parseInt(total_Amount);
		textAlertHeading.setText(GameName);

		textViewTotalGames.setText(total_Game_number);
		textViewTotalAmount.setText(total_Amount);
		textViewBalanceBeforeDeduction.setText(balance);
		textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

		dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{

				Toast.makeText(JodiDigitActivity.this, "Dismissed..!!", Toast.LENGTH_SHORT).show();
				// The dialog field is assigned below, before the dialog is shown, so it is set by
				// the time a button can be clicked.
				dialog.dismiss();
			}
		});

		dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The request is only queued here; the entries are cleared and the activity is
				// recreated with both transitions disabled only once the server has saved them.
				sendSavedData(json,user_ids,GameId);
				Log.d("GameId",GameId);
				dialog.dismiss();
			}
		});

		dialog = dialogBuilder.create();
		dialog.show();

	}

	private void sendSavedData(String json, String user_ids, String GameId) {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://games-backend.example/user/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();

		ApiServices apiInterface = retrofit.create(ApiServices.class);
		// Sends the JSON rows together with the user id and game id read in onCreate.
		Call<SendDataModel> call = apiInterface.sendSavedJodiData(json,user_ids,GameId);
		call.enqueue(new Callback<SendDataModel>() {
			@Override
			public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {

				if (response.isSuccessful()) {

					if (response.code()==200) {

						// The message is shown for any status; only "1" counts as saved.
						String status=response.body().getStatus();
						String message=response.body().getMesg();


						LayoutInflater inflater = getLayoutInflater();
						View layout = inflater.inflate(R.layout.custom_toast,(ViewGroup) findViewById(R.id.custom_toast_container));
						TextView text = (TextView) layout.findViewById(R.id.text);
						text.setText(message+"..!");
						Toast toast = new Toast(getApplicationContext());
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.setDuration(Toast.LENGTH_LONG);
						toast.setView(layout);
						toast.show();

						// Any status other than "1" keeps the local entries so they can be
						// submitted again.
						if (status.equals("1")) {
							dataBaseHelper.clearData();
							Intent intent = new Intent(JodiDigitActivity.this, JodiDigitActivity.class);
							finish();
							overridePendingTransition(0, 0);
							startActivity(intent);
							overridePendingTransition(0, 0);

						} else {


						}

					}
				}else{
					// Non-2xx replies also keep the local entries.
					Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
				}


			}

			@Override
			public void onFailure(Call<SendDataModel> call, Throwable t) {
				// A failure shows the server-error toast; the local entries stay for another try.
				call.cancel();
				Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

			}
		});

	}



	public void initView() {

		buttonAdd=(Button)findViewById(R.id.buttonAdd);

		editTextDigits=(EditText)findViewById(R.id.editTextDigits);
		editTextPoints=(EditText)findViewById(R.id.editTextPoints);
		txt_number=(TextView)findViewById(R.id.txt_number);


		buttonAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

					// A false result has already shown its toast, so nothing is added.
					if (validateField()) {

						String strDigit = editTextDigits.getText().toString();
						String strPoints = editTextPoints.getText().toString();

						RegistrationDataModel dataModel = new RegistrationDataModel();
						dataModel.setDigit(strDigit);
						dataModel.setPoint(strPoints);
						// Every entry added here is stored with game_status "open".
						dataModel.setGame_status("open");

						// The size is compared before and after the insert: 3 rows then 4 means it
						// was accepted, while 3 then 3 means the helper refused it.
						int count = dataBaseHelper.getRegistrationData().size();
						dataBaseHelper.addRegistrationData(dataModel);
						// A refused entry (duplicate, above the balance) gets the helper's own message.
						if (dataBaseHelper.getRegistrationData().size() > count) {
							Toast.makeText(JodiDigitActivity.this, "Data Inserted successfully", Toast.LENGTH_SHORT).show();
						}
						// The inputs are cleared whether or not the insert was accepted.
						editTextPoints.getText().clear();
						editTextDigits.getText().clear();

						registrationDataModelArrayList = dataBaseHelper.getRegistrationData();
						if (registrationDataModelArrayList.size() > 0) {
							show_list = (ListView) findViewById(R.id.show_list);
							// A new adapter over the full table is set after each add, so the list
							// always mirrors the stored rows.
							JodiDigitAdapter adapter = new JodiDigitAdapter(JodiDigitActivity.this, registrationDataModelArrayList);
							show_list.setAdapter(adapter);
						} else {
							Toast.makeText(JodiDigitActivity.this, "No data found in table", Toast.LENGTH_SHORT).show();
						}
					}


			}
		});
	}

	private boolean validateField() {

			int error = 0;

			// Rejects empty or whitespace-only input and anything shorter than 2 characters; there
			// is no upper limit here.
			if (editTextDigits.getText().toString().trim().isEmpty() || editTextDigits.getText().toString().length() < 2) {
				Toast.makeText(this, "Enter Jodi number", Toast.LENGTH_SHORT).show();
				error++;
			} else if (editTextPoints.getText().toString().trim().isEmpty() || Integer.parseInt(editTextPoints.getText().toString()) < 5) {
				Toast.makeText(this, "Bidding point must be greater than 5 ", Toast.LENGTH_SHORT).show();
				error++;
			}

			if (error > 0) {
				return false;
			} else {
				return true;
			}


	}
}
