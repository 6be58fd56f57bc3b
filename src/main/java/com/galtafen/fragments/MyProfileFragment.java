/*
 * Shows the signed-in user's name, mobile number, email and unique id. onCreateView reads the user
 * id from the session store, finds the four text views and then calls getProfile. Its asynchronous
 * callback fills those views when the server reports status "1". The class also takes a user id
 * from SignInActivity through sendData and stores it in a field; the profile request uses the
 * session id.
 */
package com.galtafen.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.UserprofileModel;
import com.galtafen.R;
import com.galtafen.activity.SignInActivity;
import com.galtafen.utils.UserSessionManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyProfileFragment extends Fragment implements SignInActivity.DataFromActivityToFragment{
    public static boolean ISORDER = false;
    public static int paymentsucsses = 0;
   private UserSessionManager sessionManager;

    TextView textFullname, textMobile, textEmail, textUniqueId;
    String user_id;
    SharedPreferences pref;

    public MyProfileFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myprofile, container, false);
        sessionManager = new UserSessionManager(getActivity());
        HashMap<String, String> user = sessionManager.getUserDetails();
        final String user_ids = user.get("userid");
        textFullname = view.findViewById(R.id.textFullname);
        textMobile = view.findViewById(R.id.textMobile);
        textEmail = view.findViewById(R.id.textEmail);
        textUniqueId= view.findViewById(R.id.textUniqueId);

        // The text views are found first because the callback writes to them.
        getProfile(user_ids);

        return view;
    }
    private void getString(String key, Object defaultValue) {
    }
    private void getProfile(String userID) {
        // A new Retrofit client and service proxy are built on each call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiService = retrofit.create(ApiServices.class);
        Call<UserprofileModel> call = apiService.myProfile(userID);
        call.enqueue(new Callback<UserprofileModel>() {
            @Override
            public void onResponse(Call<UserprofileModel> call, Response<UserprofileModel> response) {
                if (response == null) {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only HTTP 200 is handled; other codes end without a message.
                if (response.code() == 200) {
                    final UserprofileModel model = response.body();
                    // Status "1" fills all four views, status "0" shows a toast, and any other
                    // status changes nothing.
                    if (model.getStatus().equals("1")) {
                        String fullname = model.getFullname();
                        String mobile = model.getMobile();
                        String email = model.getEmail();
                        String uniqueid = model.getUniqueid();
                        textFullname.setText(fullname);
                        textMobile.setText(mobile);
                        textEmail.setText(email);
                        textUniqueId.setText(uniqueid);


                    } else if (model.getStatus().equals("0")) {

                        // The toast text is the status value, so the user sees "0".
                        Toast.makeText(getContext(), model.getStatus(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserprofileModel> call, Throwable t) {
                // A failure after the fragment is detached is ignored, since getContext would then
                // return null.
                if (!isAdded()) return;
                call.cancel();
                // A network failure tells the user, whereas a non-200 reply does not.
                Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the screen title once the view exists.
        getActivity().setTitle("My Profile");
    }



    @Override
    public void sendData(String user_id) {
// Keeps the id passed through the SignInActivity.DataFromActivityToFragment callback in the
// user_id field.
this.user_id =user_id;
    }


}
