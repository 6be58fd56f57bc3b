/*
 * Lets an admin pick a game and send a typed message with its id to the server as a status update.
 * onCreate wires the views and starts gameList, whose reply fills the spinner; selecting an item
 * stores its id in mGameId. Tapping update sends that id and the EditText text through
 * updateGameStatus and clears the field at once. The text is put back only if the request fails
 * outright. Every outcome is reported as a toast.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galtafen.Api.ApiServices;
import com.galtafen.R;
import com.galtafen.activity.AdminNavigationDrawerActivity;
import com.galtafen.adminadapter.GameUpdatedResultAdapter;
import com.galtafen.modeladmin.GameModel;
import com.galtafen.modeladmin.GameStatusUpdate;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TodayGameStatusActivity extends AppCompatActivity {

    private Context mContext;
    private Spinner mGameType;
    private EditText mMessage;
    private TextView mUpdate;
    private ArrayList<GameModel> mGameList;
    private GameUpdatedResultAdapter mGameUpdate;
    private ImageView mBack;
    /**
     * Status of the last game in the latest list reply; the spinner is filled only when it equals
     * "1", ignoring case.
     */
    private String status = "";
    /**
     * Game id sent with the update. It stays empty until the spinner reports a selection.
     */
    private String mGameId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_game_status);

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
        mMessage = findViewById(R.id.ed_message);
        mUpdate = findViewById(R.id.tv_update);
        gameList();

        mGameType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Indexing works because the spinner has items only after gameList assigns
                // mGameList and builds the adapter from that list, so position matches the list
                // index.
                mGameId = mGameList.get(position).getGameId();

            }


            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The text is copied into a String before the clear below runs; swapping the two
               // steps would send an empty message.
               updateGameStatus(mGameId,mMessage.getText().toString());
                // Cleared as soon as the request is queued, before any reply. A request that fails
                // on the network puts the text back.
                mMessage.getText().clear();

            }
        });



    }
    private void gameList() {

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

                        // Only the last game's status survives the loop: statuses "0", "1" leave
                        // "1", and both games are shown. An empty list leaves status unchanged and
                        // the spinner empty.
                        for (int index=0;index<mGameList.size();index++){
                             status=mGameList.get(index).getStatus();
                        }
                        if (status.equalsIgnoreCase("1")){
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
                // server-error text.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Sends gameId and message exactly as passed. The message parameter is captured by the
     * callback so onFailure can restore the cleared field.
     */
    private void updateGameStatus(String gameId, String message) {

        Retrofit authAdapter = new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create()).build();

        ApiServices apiService = authAdapter.create(ApiServices.class);

        Call<GameStatusUpdate> call = apiService.updateGameStatus(gameId, message);
        call.enqueue(new Callback<GameStatusUpdate>() {
            @Override
            public void onResponse(Call<GameStatusUpdate> call, Response<GameStatusUpdate> response) {

                if (response.isSuccessful()) {
                    if (response.code() == 200) {

                        GameStatusUpdate gameStatusUpdate = response.body();
                        // Only statuses "1" and "0" show the server message. Any other value, and
                        // a 2xx code other than 200, shows nothing.
                        if (gameStatusUpdate.getStatus().equals("1")) {

                            Toast.makeText(mContext, gameStatusUpdate.getMessage(), Toast.LENGTH_SHORT).show();

                        } else if (gameStatusUpdate.getStatus().equals("0")) {
                            Toast.makeText(mContext, gameStatusUpdate.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // An HTTP error reply leaves the message field empty; only onFailure restores
                    // the text.
                    Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GameStatusUpdate> call, Throwable t) {
                // A request that fails shows the server-error message and gives the text back.
                call.cancel();
                // Retrofit delivers this callback on the main thread after the click handler has
                // returned, so the clear in that handler has already run and cannot undo this
                // restore.
                mMessage.setText(message);
                Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
