/*
 * Fetches the signed-in user's balance once, when the service is first created, and writes it to
 * the debug log. Toasts mark creation, each start and destruction. onCreate reads the user id from
 * the session store and hands it to getBalance. getBalance builds a Retrofit client and queues the
 * request, so the result arrives later on the callback and no field keeps it.
 */
package com.galtafen.constants;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.BalanceModel;
import com.galtafen.utils.UserSessionManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BalanceService extends Service {
    private UserSessionManager sessionManager;

    /**
     * Set once in onCreate from the session's "userid" entry and used only for the balance
     * request.
     */
    String user_ids = "";

    @Override
    public void onCreate() {

        Toast.makeText(this, "Service Created", Toast.LENGTH_LONG).show();
        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");
        getBalance(user_ids);
    }


    /**
     * Builds a new Retrofit client on every call and only enqueues the request, so this method
     * returns before any response; the outcome shows up only as the log line or a toast.
     */
    private void getBalance(String userid) {
        final String BASE_URL = "https://api.example/user/";

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiServices ApiCall = retrofit.create(ApiServices.class);
        ApiCall.getBalance(userid).enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response.isSuccessful()) {
                    // Other 2xx codes also pass isSuccessful, but they fall through here and log
                    // nothing.
                    if (response.code() == 200) {
                        // A status other than 2xx shows the server-error toast below.
                        Log.d("newuserbal",response.body().getBalance());
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // Reached on network errors or when the body can't be converted; no retry follows,
                // only the toast.
                call.cancel();
                Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Invoked from the default onStartCommand for each start request, so this toast repeats on
     * every start while the fetch in onCreate runs once per service instance.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        Toast.makeText(this, "Service Started", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        Toast.makeText(this, "Service Stopped", Toast.LENGTH_LONG).show();
    }

    /**
     * Returning null means clients can't bind, so the service is driven only by start requests.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

}
