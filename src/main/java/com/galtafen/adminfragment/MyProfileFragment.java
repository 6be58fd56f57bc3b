/*
 * Shows four admin counters fetched from the server: total users, users with a zero amount, users
 * with a non-zero amount, and the total amount. onCreateView binds the four text views and then
 * starts getAdminProfile, whose asynchronous callback fills them once a successful response
 * arrives.
 */
package com.galtafen.adminfragment;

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
import com.galtafen.Model.AdminMyProfileModel;
import com.galtafen.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyProfileFragment extends Fragment {
    /**
     * Filled only by the success callback; until then they show whatever text the layout gives
     * them.
     */
    TextView textTotalUser,textZeroAmountUser,textNonZeroAmountUser,textTotalAmount;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.admin_fragment_myprofile, container, false);
        textTotalUser = (TextView) view.findViewById(R.id.textTotalUser);
        textZeroAmountUser = (TextView) view.findViewById(R.id.textZeroAmountUser);
        textNonZeroAmountUser = (TextView) view.findViewById(R.id.textNonZeroAmountUser);
        textTotalAmount = (TextView) view.findViewById(R.id.textTotalAmount);
        // Called after all four views are bound, since the callback writes to them; it returns
        // before the request finishes.
        getAdminProfile();
        return view;
    }

    /**
     * Builds a fresh Retrofit client with a Gson converter each time and queues adminMyProfile;
     * Retrofit on Android runs the callbacks on the main thread, so they can set text directly.
     */
    private void getAdminProfile() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices service = retrofit.create(ApiServices.class);
        Call<AdminMyProfileModel> call = service.adminMyProfile();
        call.enqueue(new Callback<AdminMyProfileModel>() {
            @Override
            public void onResponse(Call<AdminMyProfileModel> call, Response<AdminMyProfileModel> response) {
                // Guards against a response arriving after the fragment is detached, when
                // getContext may be null and the views belong to a discarded layout.
                if (!isAdded()) return;

                if (response!=null){
                    // Status 1 writes each counter as the server's string, and status 0 shows a
                    // toast with the status value. Non-200 codes and any other status change
                    // nothing on screen.
                    if (response.code()==200){
                        AdminMyProfileModel model = response.body();
                        if (model.getStatus().equals("1")){
                            String totalUser = model.getTotalUser();
                            String zeroAmountUser = model.getZeroAmountUser();
                            String nonzeroAmountUser = model.getNonzeroAmountUser();
                            String totalAmount = model.getTotalAmount();
                            textTotalUser.setText(totalUser);
                            textZeroAmountUser.setText(zeroAmountUser);
                            textNonZeroAmountUser.setText(nonzeroAmountUser);
                            textTotalAmount.setText(totalAmount);
                        }

                        else if (model.getStatus().equals("0")){
                            Toast.makeText(getContext(), model.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<AdminMyProfileModel> call, Throwable t) {
                if (!isAdded()) return;
                // On failure the call is cancelled and the server-error message is shown. The
                // counters keep their layout values.
                call.cancel();
                Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the host activity's title to App Details; getActivity is non-null while the
        // fragment is attached.
        getActivity().setTitle("App Details");
    }
}
