/*
 * Lets an admin change three server-side settings, each with its own text field and update button.
 * Each button reads its field and calls updateNumber with a fixed field name: "app_number",
 * "withdraw" or "admin_login". updateNumber builds a Retrofit client at the root base URL and
 * sends the text and field name together. It then shows the server's message in a toast. The text
 * is sent exactly as typed, with no check on the client, so an empty field is also sent.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.UpdateNumberModel;
import com.galtafen.R;
import com.galtafen.activity.AdminNavigationDrawerActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdateNumberActivity extends AppCompatActivity {

    EditText editTextUpdateNumber1, editTextUpdateNumber2, editTextUpdateNumber3;
    TextView btnUpdate1, btnUpdate2, btnUpdate3;
    private ImageView mBack;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_update_number );

        editTextUpdateNumber1 = findViewById( R.id.editTextUpdateNumber1 );
        editTextUpdateNumber2 = findViewById( R.id.editTextUpdateNumber2 );
        editTextUpdateNumber3 = findViewById( R.id.editTextUpdateNumber3 );
        btnUpdate1 = findViewById( R.id.btnUpdate1 );
        btnUpdate2 = findViewById( R.id.btnUpdate2 );
        btnUpdate3 = findViewById( R.id.btnUpdate3 );

        // The three listeners differ only in the field they read and the field name they send.
        btnUpdate1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String editTextNumber = editTextUpdateNumber1.getText().toString();
                String fieldName = "app_number";
                updateNumber(editTextNumber, fieldName);

            }
        } );
        btnUpdate2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String editTextNumber = editTextUpdateNumber2.getText().toString();
                String fieldName = "withdraw";
                updateNumber(editTextNumber, fieldName);
            }
        } );
        btnUpdate3.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String editTextNumber = editTextUpdateNumber3.getText().toString();
                String fieldName = "admin_login";
                updateNumber(editTextNumber, fieldName);
            }
        } );

        mContext = UpdateNumberActivity.this;
        mBack = (ImageView) findViewById( R.id.back_imageview );
        // The back arrow starts AdminNavigationDrawerActivity without finishing this screen.
        mBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent( mContext, AdminNavigationDrawerActivity.class );
                startActivity( intent );
            }
        } );
    }


    /**
     * Each call builds a new Retrofit client and sends the request asynchronously, so the toast
     * appears only after the server answers.
     */
    private void updateNumber(String Number, String fieldName) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl( "https://games-api.example/" )
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiServices = retrofit.create(ApiServices.class);

        Call<UpdateNumberModel> call = apiServices.updateNumber( Number, fieldName );

        call.enqueue(new Callback<UpdateNumberModel>() {
            @Override
            public void onResponse(Call<UpdateNumberModel> call, Response<UpdateNumberModel> response) {
                if(response.isSuccessful()){
                    // A 2xx response other than 200 shows nothing. A non-2xx response gets the
                    // generic error toast.
                    if(response.code() == 200){


                        String mesg = response.body().getMessage();
                        Toast.makeText( UpdateNumberActivity.this, ""+ mesg, Toast.LENGTH_SHORT ).show();
                    }
                }else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdateNumberModel> call, Throwable t) {
                // On a network or parsing failure, the toast shows the throwable's own message.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }



}
