/*
 * Screen where an admin types a notice and sends it to the server as a broadcast. The send label
 * first checks that the box is not empty, then posts the text through add_boradcast_notice and
 * hides the keyboard while the request is still in flight. The reply's status string decides the
 * outcome: "1" shows the server message and clears the box, and "0" shows the message and keeps
 * the text. The back icon opens the admin drawer screen.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.galtafen.modeladmin.BroadCastNoticeModel;
import com.galtafen.utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BroadCastNoticActivity extends AppCompatActivity {
    private EditText mBoradCastNotice;
    private TextView mBroadNotice;
    private ImageView mBack;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broad_cast_notice);
        mBoradCastNotice=(EditText)findViewById(R.id.tv_notice);
        mBroadNotice=(TextView)findViewById(R.id.tv_broadcast_notice);
        mBroadNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate sets an error on the field and returns false when it is empty, so no
                // request is sent for a blank notice.
                if (validate()) {
                    noticeBroadCast(mBoradCastNotice.getText().toString());
                    // Runs right after the request is enqueued, not after the reply, so the
                    // keyboard closes even if the send later fails.
                    hideKeybaord(v);
                }
            }
        });
        // Assigned during onCreate, before any click can fire, so the back handler below always
        // has a context for its Intent.
        mContext=this;
        mBack=(ImageView)findViewById(R.id.back_imageview);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the drawer activity without calling finish() on this screen.
                Intent intent = new Intent(mContext, AdminNavigationDrawerActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Builds a new Retrofit client for each send and enqueues the request; the callback reads the
     * model's status string to choose a message.
     */
    private void noticeBroadCast(String broadcastnotice) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        Call<BroadCastNoticeModel> call =apiServices.add_boradcast_notice(broadcastnotice);
        call.enqueue(new Callback<BroadCastNoticeModel>() {
            @Override
            public void onResponse(Call<BroadCastNoticeModel> call, Response<BroadCastNoticeModel> response) {
                if (response.isSuccessful()) {
                    if (response.code()==200){
                        BroadCastNoticeModel broadCastNoticeModel=response.body();
                        // Status values other than "1" and "0" match neither branch and show
                        // nothing. A 2xx code other than 200 is also dropped without a message.
                        if (broadCastNoticeModel.getStatus().equals("1")){
                            Toast.makeText(getApplicationContext(),broadCastNoticeModel.getMessage(), Toast.LENGTH_SHORT).show();
                            // The box is cleared only on "1", so after a "0" reply the admin can
                            // resend the same text without retyping it.
                            mBoradCastNotice.getText().clear();
                        }
                        else if (broadCastNoticeModel.getStatus().equals("0")){
                            Toast.makeText(getApplicationContext(),broadCastNoticeModel.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(),"Server error,Please try again", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<BroadCastNoticeModel> call, Throwable t) {
                // Network failures show the server-error message, and the typed notice is kept.
                call.cancel();
                Toast.makeText(getApplicationContext(),"Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }



    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService((INPUT_METHOD_SERVICE));
        // Flag 0 asks for no extra hide options. The token comes from the window of the clicked
        // view.
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
    }

    /**
     * Focuses the notice box and sets "Enter Notice" as its error when it is empty. With this
     * single check the counter can only be 0 or 1, and true is returned only when it stays 0.
     */
    private boolean validate() {
        int count=0;
        if (Validation.isEmpty(mBoradCastNotice)) {
            mBoradCastNotice.requestFocus();
            mBoradCastNotice.setError("Enter Notice");
            count++;
        }
        if (count > 0)
            return false;
        else return true;
    }
}
