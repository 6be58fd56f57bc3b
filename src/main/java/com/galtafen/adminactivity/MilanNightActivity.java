/*
 * Shows a game's betting menu: a two-column grid of six fixed bet types, the game name saved under
 * the "gameName" preference, and the user's wallet balance fetched from the server. onCreate wires
 * the back and triple-pana buttons, reads the user id from the session, queues the balance
 * request, then fills the title and the grid. getBalance writes its result into milanGetBalance
 * when the reply arrives. That field is assigned after the request is queued, which works because
 * Retrofit on Android delivers callbacks on the main thread, and so only after onCreate has
 * returned.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.BalanceModel;
import com.galtafen.Model.GridIMilanNightItem;
import com.galtafen.R;
import com.galtafen.activity.NavigationDrawerActivity;
import com.galtafen.adapter.GridMilanNightAdapter;
import com.galtafen.constants.DataBaseHelper;
import com.galtafen.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MilanNightActivity extends AppCompatActivity {

    ImageView back_imageview;
    TextView textGameName,milanGetBalance;
    LinearLayout linearTriplePana;
    private GridLayoutManager lLayout;
    String GameName;
    Context mContext;
    String user_ids = "", balance;
    DataBaseHelper dataBaseHelper;
    CardView card_viewTrple;
    private UserSessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milan_night);
        mContext = this;

        textGameName = findViewById(R.id.textGameName);

        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the drawer screen without finishing this one, so this activity stays on
                // the back stack beneath it.
                Intent intent = new Intent(MilanNightActivity.this, NavigationDrawerActivity.class);
                startActivity(intent);
            }
        });

        card_viewTrple = (CardView)findViewById(R.id.card_viewTrple);
        card_viewTrple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MilanNightActivity.this, TriplePanaActivity.class);
                startActivity(intent);
            }
        });

        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        // HashMap.get gives null when the session holds no "userid" entry, and that value is
        // passed to the request unchanged.
        user_ids = user.get("userid");
        getBalance(user_ids);

        setTitle(null);

        AnimateBell();

        milanGetBalance = (TextView) findViewById(R.id.milanGetBalance);

        SharedPreferences sharedPreferences = getSharedPreferences("myKey",
                Context.MODE_PRIVATE);
        // Falls back to an empty string when no game name was stored, which leaves the title
        // blank.
        GameName = sharedPreferences.getString("gameName", "");
        textGameName.setText(GameName);

        List<GridIMilanNightItem> allItems = getAllItemList();


        // Two spans per row, so the six items from getAllItemList lay out as three rows of two.
        lLayout = new GridLayoutManager(MilanNightActivity.this, 2);
        RecyclerView rView = (RecyclerView) findViewById(R.id.my_recycler_view);
        rView.setHasFixedSize(true);
        rView.setLayoutManager(lLayout);


        GridMilanNightAdapter rcAdapter = new GridMilanNightAdapter(MilanNightActivity.this, allItems);
        rView.setAdapter(rcAdapter);
    }

    /**
     * Builds a new Retrofit client on each call and queues the balance request for the given user
     * id; the result reaches the screen only through the callback below.
     */
    private void getBalance(String user_id) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        //creating an object for our interface
        ApiServices api = retrofit.create(ApiServices.class);

        Call<BalanceModel> call = api.getBalance(user_id);

        //executing the call
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {

                if (response != null) {
                    // Only a 200 reply updates the text; any other status code leaves the earlier
                    // balance in place and shows nothing.
                    if (response.code() == 200) {
                        BalanceModel mBalanceModal = response.body();
                        // Kept in the balance field as well as shown, so the last fetched value
                        // stays available to the activity.
                        balance = mBalanceModal.getBalance();
                        milanGetBalance.setText(balance);

                    }
                } else
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

            }


            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // A transport failure shows no message, and the balance text keeps whatever the
                // layout or an earlier reply put there.
                call.cancel();
            }
        });
    }

    /**
     * Sets the triplepatti image's drawable and attaches the loaded shake animation to it; with no
     * start time set, the animation begins on the first frame the view draws.
     */
    public void AnimateBell() {
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shakeanimation);
        ImageView shakeImageView = (ImageView) findViewById(R.id.triplepatti);
        shakeImageView.setImageResource(R.drawable.triplepatti);
        shakeImageView.setAnimation(shake);
    }

    /**
     * Returns a new list of six fixed bet types, each a label and an icon. List order is grid
     * order, so Single Digits sits top-left and Full Sangam bottom-right.
     */
    private List<GridIMilanNightItem> getAllItemList() {

        List<GridIMilanNightItem> allItems = new ArrayList<GridIMilanNightItem>();
        allItems.add(new GridIMilanNightItem("Single Digits", R.drawable.singledigits));
        allItems.add(new GridIMilanNightItem("Jodi Digits", R.drawable.icondoublewhite));
        allItems.add(new GridIMilanNightItem("Single Patti",R.drawable.singlepatti));
        allItems.add(new GridIMilanNightItem("Double Patti", R.drawable.doublepatti));
        allItems.add(new GridIMilanNightItem("Half Sangam", R.drawable.halfsangam));
        allItems.add(new GridIMilanNightItem("Full Sangam", R.drawable.fullsangam));

        return allItems;

    }
}
