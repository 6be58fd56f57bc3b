/*
 * Admin screen for creating a game: it reads a game name, a sub-name and an order id, requires the
 * name and order id, and posts all three through Retrofit. Typing in the game-name field copies
 * its text into the sub-name field, which the user may then change. The reply is shown as a toast.
 * On status "1" all three fields are cleared for the next entry; on "0" they are kept so the user
 * can correct them. The back icon opens the admin navigation drawer screen.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galtafen.Api.ApiServices;
import com.galtafen.R;
import com.galtafen.activity.AdminNavigationDrawerActivity;
import com.galtafen.modeladmin.AddGameModels;
import com.galtafen.utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddGameActivity extends AppCompatActivity {

    private EditText mGameName,mSubName,mOrderId;
    private TextView mAddGame;
    /**
     * gameName is what gets submitted as the name; the game-name watcher refreshes it on every
     * change to that field.
     */
    private String gameName,subGameName,orderId;
    private ImageView mBack;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_game);
        mGameName = findViewById(R.id.ed_game_name);
        mSubName = findViewById(R.id.ed_sub_game_name);
        mOrderId = findViewById(R.id.ed_order_id);
        mAddGame = findViewById(R.id.tv_add_game);
        mContext = this;
        mBack = (ImageView) findViewById(R.id.back_imageview);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the drawer screen on top without finishing this one, so this screen stays
                // on the back stack.
                Intent intent = new Intent(mContext, AdminNavigationDrawerActivity.class);
                startActivity(intent);
            }
        });

        mGameName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                gameName = mGameName.getText().toString();
                // Overwrites anything already typed in the sub-name field: typing "Day" as the
                // game name leaves "Day" in the sub-name. Setting that field does not re-enter
                // this watcher, which is attached only to the game-name field.
                mSubName.setText(gameName);
                // Add sends the sub-name field as it reads at that moment, so edits made to it
                // after the game name are submitted.
                subGameName = mSubName.getText().toString();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mAddGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    // The name comes from the cached gameName, while the sub-name and order id are
                    // read from their fields at click time.
                    addGame(gameName, mSubName.getText().toString(), mOrderId.getText().toString());
                    // The keyboard is hidden as soon as the request is queued, before any reply
                    // arrives.
                    hideKeybaord(view);
                }
            }
        });

    }

    private void addGame(String name, String sub_name, String order_number) {

        // A new Retrofit client is built on every submit; the reply is handled asynchronously by
        // the callback below.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games-backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        // Arguments go in the order name, sub-name, order number.
        Call<AddGameModels> call = api.addGame(name, sub_name, order_number);
        call.enqueue(new Callback<AddGameModels>() {
            @Override
            public void onResponse(Call<AddGameModels> call, Response<AddGameModels> response) {
                if (response.isSuccessful()) {
                    // Only HTTP 200 is handled; a non-2xx code shows the server-error message, any
                    // other 2xx code nothing.
                    if (response.code() == 200) {
                        AddGameModels addGameModels = response.body();
                        // Status is compared as text: "1" means success and clears the form, "0"
                        // shows the server's message and keeps the input, and any other value
                        // shows nothing.
                        if (addGameModels.getStatus().equals("1")) {
                            Toast.makeText(getApplicationContext(), addGameModels.getMessage(), Toast.LENGTH_SHORT).show();
                            // Clearing the game-name field fires its watcher, which copies the now
                            // empty text into the sub-name field as well.
                            mGameName.getText().clear();
                            mSubName.getText().clear();
                            mOrderId.getText().clear();
                        } else if (addGameModels.getStatus().equals("0")) {
                            Toast.makeText(getApplicationContext(), addGameModels.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddGameModels> call, Throwable t) {
                // On a network failure the call is cancelled and the server-error message shown.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void hideKeybaord(View view) {
        // Uses the clicked view's window token to tell the input method which window to hide the
        // keyboard from.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    private boolean validate() {
        // Failures are counted, not returned at once, so both empty fields get an error mark in
        // one pass; the order id is checked last, so it keeps the focus when both are empty.
        int invalid = 0;
        if (Validation.isEmpty(mGameName)) {
            mGameName.requestFocus();
            mGameName.setError("Enter Game Name");
            invalid++;
        }

        if (Validation.isEmpty(mOrderId)) {
            mOrderId.requestFocus();
            mOrderId.setError("Enter OrderId");
            invalid++;
        }
        // True only when no check failed.
        return invalid <= 0;

    }
}
