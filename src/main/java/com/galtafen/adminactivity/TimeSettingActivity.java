/*
 * Lets an admin pick a game, set its open and close times, and send both to the server. onCreate
 * wires the views and starts gameList, whose reply fills the spinner; picking an item stores that
 * game's id in mGameId. Tapping either time view opens a TimePickerDialog that writes the chosen
 * time into that view. Tapping update sends the current text of both views with mGameId through
 * updateTimeSetting. Both requests use Retrofit's enqueue, each with its own newly built Retrofit
 * instance, and report outcomes only as toasts.
 */
package com.galtafen.adminactivity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galtafen.Api.ApiServices;
import com.galtafen.R;
import com.galtafen.activity.AdminNavigationDrawerActivity;
import com.galtafen.adminadapter.GameUpdatedResultAdapter;
import com.galtafen.modeladmin.GameModel;
import com.galtafen.modeladmin.TimeSettingUpdateModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TimeSettingActivity extends AppCompatActivity {

    private Context mContext;
    private LinearLayout mUpdateResult;
    private Spinner mGameType;
    private TextView mUpdate;
    private ArrayList<GameModel> mGameList;
    private GameUpdatedResultAdapter mGameUpdate;
    private ImageView mBack;
    TimePickerDialog timePickerDialog;
    Calendar calendar;
    int currentHour;
    int currentMinute;
    String amPm;
    TextView mCloseTime;
    TextView mOpenTime;
    /**
     * Holds the status of the last game in the latest list reply; gameList fills the spinner only
     * when it equals "1", ignoring case.
     */
    private String status = "";
    /**
     * Game id sent with the update. It stays empty until the spinner reports a selection, and that
     * empty value is what gets sent if update is tapped earlier.
     */
    private String mGameId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_setting);
        mContext = this;

        mBack = findViewById(R.id.back_imageview);
        // Opens the admin drawer screen as a new activity; this one is not finished here.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AdminNavigationDrawerActivity.class);
                startActivity(intent);
            }
        });

        mGameType = findViewById(R.id.sp_game_type);
        mCloseTime = findViewById(R.id.tv_close_time);
        mOpenTime = findViewById(R.id.tv_open_time);


        mContext = this;

        mGameType = findViewById(R.id.sp_game_type);
        mUpdate = findViewById(R.id.tv_update);
        gameList();

        mGameType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Indexing works because the spinner has items only after gameList assigns
                // mGameList and builds the adapter from that same list, so position matches the
                // list index.
                mGameId = mGameList.get(position).getGameId();

            }


            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever text the two views hold now, whether picked through a dialog or
                // still the layout's initial text, with no check on format or on which time comes
                // first.
                updateTimeSetting(mOpenTime.getText().toString(), mCloseTime.getText().toString(), mGameId);
            }
        });

        mOpenTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeds the dialog with the device's current time each time it opens, not with the
                // time already shown in the view.
                calendar = Calendar.getInstance();
                currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                currentMinute = calendar.get(Calendar.MINUTE);

                timePickerDialog = new TimePickerDialog(TimeSettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        if (hourOfDay >= 12) {
                            amPm = "PM";
                        } else {
                            amPm = "AM";
                        }
                        // Writes 24-hour text even though the dialog runs in 12-hour mode (last
                        // argument false): picking 9:05 PM gives hourOfDay 21 and the text
                        // "21:05".
                        mOpenTime.setText(String.format("%02d:%02d", hourOfDay, minute));

                    }
                }, currentHour, currentMinute, false);

                timePickerDialog.show();
            }
        });

        mCloseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();
                currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                currentMinute = calendar.get(Calendar.MINUTE);

                timePickerDialog = new TimePickerDialog(TimeSettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        if (hourOfDay >= 12) {
                            amPm = "PM";
                        } else {
                            amPm = "AM";
                        }
                        // Same formatting as the open time: 12:30 AM arrives as hourOfDay 0 and
                        // becomes "00:30".
                        mCloseTime.setText(String.format("%02d:%02d", hourOfDay, minute));

                    }
                }, currentHour, currentMinute, false);

                timePickerDialog.show();
            }
        });


    }
    private void gameList() {

        // Each request builds its own Retrofit with the same base URL and Gson converter; no
        // client is shared between gameList and updateTimeSetting.
        Retrofit authAdapter = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();

        ApiServices apiService = authAdapter.create(ApiServices.class);

        Call<List<GameModel>> call = apiService.gameList();
        call.enqueue(new Callback<List<GameModel>>() {
            @Override
            public void onResponse(Call<List<GameModel>> call, Response<List<GameModel>> response) {

                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        // The cast relies on Gson building the List as an ArrayList.
                        mGameList = (ArrayList<GameModel>) response.body();

                        // Overwrites status on every pass, so only the last game's status counts.
                        // Statuses "1", "0", "1" leave "1", and all three games are shown,
                        // including the one marked "0". An empty list leaves status unchanged and
                        // gives the spinner no items.
                        for (int index = 0; index < mGameList.size(); index++) {
                            status = mGameList.get(index).getStatus();
                        }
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
                // Network and conversion failures show the exception's own message, not the fixed
                // server-error text used for HTTP errors.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Posts the open time, close time and game id exactly as given and reports the server's reply
     * as a toast; no view on the screen is changed.
     */
    private void updateTimeSetting(String openTime, String closeTime, String gameId) {

        Retrofit authAdapter = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();

        ApiServices apiService = authAdapter.create(ApiServices.class);

        Call<TimeSettingUpdateModel> call = apiService.timeSettingUpdate(openTime, closeTime, gameId);
        call.enqueue(new Callback<TimeSettingUpdateModel>() {
            @Override
            public void onResponse(Call<TimeSettingUpdateModel> call, Response<TimeSettingUpdateModel> response) {

                if (response.isSuccessful()) {
                    if (response.code() == 200) {

                        TimeSettingUpdateModel timeSettingUpdateModel = response.body();
                        // Only statuses "1" and "0" show the server message. Any other value, and
                        // a 2xx code other than 200, shows nothing.
                        if (timeSettingUpdateModel.getStatus().equals("1")) {

                            Toast.makeText(mContext, timeSettingUpdateModel.getMessage(), Toast.LENGTH_SHORT).show();

                        } else if (timeSettingUpdateModel.getStatus().equals("0")) {
                            Toast.makeText(mContext, timeSettingUpdateModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TimeSettingUpdateModel> call, Throwable t) {
                // A request that fails shows the server-error message.
                call.cancel();
                Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
