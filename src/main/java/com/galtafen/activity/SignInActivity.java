/*
 * Signs a user in with a mobile number and password, then routes them by role. onCreate reads a
 * stored push token, wires the register link to SignUpActivity, and wires the login view to
 * validate followed by login. login posts the credentials through Retrofit without blocking. On
 * status "1" it sends the stored token with the returned user id through saveToken. It then opens
 * the user or admin drawer activity by role and records the session in UserSessionManager. Token
 * is set once in onCreate, and userId is set in the login callback before saveToken reads it.
 */
package com.galtafen.activity;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtafen.Api.ApiServices;
import com.galtafen.Model.SendTokenModel;
import com.galtafen.R;
import com.galtafen.fragments.MyProfileFragment;
import com.galtafen.modeladmin.LoginModel;
import com.galtafen.utils.UserSessionManager;
import com.galtafen.utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignInActivity extends AppCompatActivity {

    Button mRegisterAccount;
    private EditText mUserName, mPassword;
    private TextView mForgetPassword, mLogin, tv_dontAccount, tv_nayaKhata;
    private Context mContext;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Token holds the value read in onCreate and is an empty string when nothing was stored;
     * userId is filled from the login reply before it is passed to saveToken and the fragment.
     */
    String userId, Token;
    MyProfileFragment myProfileFragment;
    UserSessionManager session;

    /**
     * Callback shape for handing a signed-in user id to a fragment through sendData.
     */
    public interface DataFromActivityToFragment {
        public void sendData(String userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        // The default of "" means Token is never null when it is later sent with the user id, even
        // on a device that never stored a token.
        SharedPreferences shp = getSharedPreferences("myKeyToken", Context.MODE_PRIVATE);
        Token = shp.getString("token", "");

        // Kept only in myProfileFragment so the login callback can call sendData on it with the
        // new user id.
        MyProfileFragment fragment = new MyProfileFragment();
        FragmentManager fm = getFragmentManager();
        myProfileFragment = fragment;
        fm.beginTransaction().commit();


        mContext = this;
        // Obtain the firebase analytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(SignInActivity.this);

        mRegisterAccount = findViewById(R.id.tv_register_ac);
        mUserName = findViewById(R.id.ed_user_name);
        mPassword = findViewById(R.id.ed_password);
        mLogin = findViewById(R.id.textView5);

        String htmltext1 = "Forgot Password?";
        SpannableString mSpannableString1 = new SpannableString(htmltext1);
        mSpannableString1.setSpan(new UnderlineSpan(), 0, htmltext1.length(), 0);

        // The UnderlineSpan covers index 0 to the full length, so all of "Create an Account" is
        // underlined on the register view.
        String htmltext2 = "Create an Account";
        SpannableString mSpannableString2 = new SpannableString(htmltext2);
        mSpannableString2.setSpan(new UnderlineSpan(), 0, htmltext2.length(), 0);
        mRegisterAccount.setText(mSpannableString2);

        // Created before any click so the login callback always has a session manager to record
        // the signed-in user.
        session = new UserSessionManager(getApplicationContext());

        mRegisterAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(SignInActivity.this, SignUpActivity.class);
                startActivity(mIntent);

            }
        });

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // login runs only when both fields are non-empty; the raw field text is sent as
                // typed, without trimming.
                if (validate()) {
                    login(mUserName.getText().toString(), mPassword.getText().toString());
                }
            }
        });
    }


    /**
     * Checks the username first and looks at the password only when the username is filled, so at
     * most one field shows an error and the counter never exceeds 1; it returns true only when
     * both are non-empty.
     */
    private boolean validate() {
        int validated = 0;

        if (Validation.isEmpty(mUserName)) {
            mUserName.requestFocus();
            mUserName.setError("Please enter Mobile");
            validated++;
        }
        else if (Validation.isEmpty(mPassword)) {
            mPassword.requestFocus();
            mPassword.setError("Please enter password");
            validated++;
        }

        if (validated > 0) {
            return false;
        }
        return true;
    }

    /**
     * A Retrofit client is built on each call; enqueue runs the request off the main thread, and
     * the callbacks arrive on the main thread, which lets them show toasts and start activities.
     */
    private void login(String username, String password) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices mApiService = retrofit.create(ApiServices.class);
        Call<LoginModel> call = mApiService.login(username, password);

        call.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {

                if (response != null) {
                    // Only code 200 is read; any other code, such as 401 or 500, falls through
                    // with no message.
                    if (response.code() == (200)) {
                        LoginModel mLoginModel = response.body();
                        // Status "1" is success and "0" is wrong credentials; any other status
                        // shows nothing.
                        if (mLoginModel.getStatus().equals("1")) {
                            userId = mLoginModel.getUserId();
                            // Sent before the role check, so the token is registered for every
                            // successful login whatever the role.
                            saveToken(Token, userId);
                            // Role "user" opens NavigationDrawerActivity and role "admin" opens
                            // AdminNavigationDrawerActivity; any other role stays on this screen.
                            if (mLoginModel.getRole().equals("user")) {
                                userId = mLoginModel.getUserId();
                                myProfileFragment.sendData(userId);

                                Context context = SignInActivity.this;
                                Intent mIntent = new Intent(context, NavigationDrawerActivity.class);
                                Toast.makeText(mContext, mLoginModel.getMessage(), Toast.LENGTH_SHORT).show();
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                // setFlags replaces the flags set above
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                startActivity(mIntent);
                                // finish removes the sign-in screen from the back stack, so Back
                                // from the drawer does not return here.
                                finish();
                            } else if (mLoginModel.getRole().equals("admin")) {
                                Context context = getApplicationContext();
                                Intent mIntent = new Intent(context, AdminNavigationDrawerActivity.class);
                                Toast.makeText(mContext, mLoginModel.getMessage(), Toast.LENGTH_SHORT).show();
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                // setFlags replaces the flags set above
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                startActivity(mIntent);
                                finish();
                            }

                            // Runs after the role branches because finish does not end this
                            // method, so the session is saved for every role, including one that
                            // matched neither branch.
                            session.createUserLoginSession(mLoginModel.getFullname(), mLoginModel.getEmail(), mLoginModel.getMobile(), mLoginModel.getUserId());
                        } else if (mLoginModel.getStatus().equals("0")) {
                            Toast.makeText(mContext, "Wrong Mobile/Password", Toast.LENGTH_SHORT).show();

                        }
                    }
                } else {
                    // Reached only when Retrofit hands over a null response.
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // On a network failure the call is cancelled and the server error is shown.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the token and user id. On a 200 reply it logs the returned status and shows the
     * server's message. A network failure is cancelled without any message to the user.
     */
    private void saveToken(String token, String userId) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices mApiService = retrofit.create(ApiServices.class);


        Call<SendTokenModel> call = mApiService.sendTokenData(token, userId);

        call.enqueue(new Callback<SendTokenModel>() {
            @Override
            public void onResponse(Call<SendTokenModel> call, Response<SendTokenModel> response) {

                if (response != null) {
                    if (response.code() == (200)) {
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        Log.d("response", status);
                        Toast.makeText(SignInActivity.this, message, Toast.LENGTH_SHORT).show();
                        status.equals("1");
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<SendTokenModel> call, Throwable t) {
                // Unlike login, a failure here shows nothing, so a sign-in still goes ahead when
                // the token was not sent.
                call.cancel();
            }
        });
    }
}
