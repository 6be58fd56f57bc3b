/*
 * Registers a new account. initializeUI binds the four fields and the register view. A click runs
 * validate first, then requires the terms checkbox, then signUp posts name, email, mobile and
 * password through Retrofit. Status "1" opens SignInActivity and closes this screen, while "2" and
 * "0" show the server's message. Any 200 reply clears the form.
 */
package com.galtafen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Wave;
import com.galtafen.Api.ApiServices;
import com.galtafen.R;
import com.galtafen.modeladmin.SignUpModel;
import com.galtafen.utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignUpActivity extends AppCompatActivity {

    private EditText edName, edEmail, edMobile, edPassword;
    private TextView tvRegister;
    private CheckBox mTermsCondtions;
    private Wave mWaveDrawable;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiity_register);

        // All view lookups and the click listener live in initializeUI, so the fields are bound
        // before any click can reach validate or signUp.
        initializeUI();
    }

    private void initializeUI() {

        mContext = this;

        edName = (EditText) findViewById(R.id.ed_full_name);
        edEmail = (EditText) findViewById(R.id.ed_email);
        edMobile = (EditText) findViewById(R.id.ed_mobile);
        edPassword = (EditText) findViewById(R.id.ed_password);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        mTermsCondtions = findViewById(R.id.chbox_terms_conditions);

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate runs before the checkbox test, so a field error takes precedence over
                // the terms toast, and the toast appears only once every field passes.
                if (validate()) {
                    if (mTermsCondtions.isChecked()) {
                        System.out.println("gggg" + edName.getText().toString() + edEmail.getText().toString() + edMobile.getText().toString());
                        signUp(edName.getText().toString(), edEmail.getText().toString(), edMobile.getText().toString(), edPassword.getText().toString());
                    } else {
                        Toast.makeText(mContext, "Please select Terms & Conditions", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }


    /**
     * Builds a Retrofit client for each call and enqueues the request; the callbacks run on the
     * main thread, where they start activities and show toasts.
     */
    private void signUp(String name, String email, String mobile, String password) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices mApiService = retrofit.create(ApiServices.class);
        Call<SignUpModel> call = mApiService.signup(name, email, mobile, password);

        call.enqueue(new Callback<SignUpModel>() {
            @Override
            public void onResponse(Call<SignUpModel> call, Response<SignUpModel> response) {

                // Only a 200 reply is handled; a non-2xx code or a network failure shows the
                // server error.
                if (response.isSuccessful()) {
                    // Inside isSuccessful, only exactly 200 is acted on; a 201 or 204 reply does
                    // nothing.
                    if (response.code() == (200)) {
                        SignUpModel mSignUpModel = response.body();
                        // Status "1" goes to the sign-in screen, while "2" and "0" keep this
                        // screen and show whatever message the server returned.
                        if (mSignUpModel.getStatus().equals("1")) {
                            Intent mIntent = new Intent(mContext, SignInActivity.class);
                            startActivity(mIntent);
                            finish();
                            Toast.makeText(mContext, mSignUpModel.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (mSignUpModel.getStatus().equals("2")) {
                            Toast.makeText(mContext, mSignUpModel.getMessage(), Toast.LENGTH_SHORT).show();

                        } else if (mSignUpModel.getStatus().equals("0")) {
                            Toast.makeText(mContext, mSignUpModel.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                        // Runs for every status inside a 200 reply, so after a "2" or "0" the user
                        // must retype everything and recheck the terms.
                        clearEditTextVlaue();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<SignUpModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks fields in a fixed order and stops at the first failure: name empty, name dots only,
     * mobile empty, mobile failing isContactNo (true means invalid here), then password empty.
     * Email is never checked, so an empty email passes.
     */
    public boolean validate() {
        int validated = 0;
        if (Validation.isEmpty(edName)) {
            edName.requestFocus();
            edName.setError("Please enter Full Name");
            validated++;
        } else if (Validation.isDotOnly(edName)) {
            edName.requestFocus();
            edName.setError("Please enter valid Full Name");
            validated++;
        } else if (Validation.isEmpty(edMobile)) {
            edMobile.requestFocus();
            edMobile.setError("Please enter Mobile No");
            validated++;
        } else if (Validation.isContactNo(edMobile)) {
            edMobile.requestFocus();
            edMobile.setError("Please enter valid Mobile No");
            validated++;
        } else if (Validation.isEmpty(edPassword)) {
            edPassword.requestFocus();
            edPassword.setError("Please enter Password");
            validated++;
        }
        if (validated > 0) {
            return false;
        }

        return true;
    }

    /**
     * Clears all four fields and unchecks the terms box, so the next submit needs the checkbox
     * ticked again.
     */
    private void clearEditTextVlaue() {
        edEmail.getText().clear();
        edMobile.getText().clear();
        edPassword.getText().clear();
        edName.getText().clear();
        mTermsCondtions.setChecked(false);
    }
}
