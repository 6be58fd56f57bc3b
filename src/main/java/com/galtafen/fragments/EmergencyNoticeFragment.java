/*
 * Shows the broadcast emergency notice fetched from the server. onCreateView inflates the layout,
 * finds the notice TextView and starts getNotice, which sends an asynchronous request. Its
 * callback writes the notice text into that view when the server reports status "1". Nothing is
 * cached, so each new view fetches the notice again.
 */
package com.galtafen.fragments;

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
import com.galtafen.R;
import com.galtafen.modeladmin.NoticeListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EmergencyNoticeFragment extends Fragment {
    double TOTAL;
    public static boolean ISORDER = false;
    public static int paymentsucsses = 0;
    TextView textNotice;

    private String DATA, PAYMENT, TIME;

    public EmergencyNoticeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emergency, container, false);
        // The view must be found before getNotice runs, because the response callback writes to
        // it.
        textNotice = view.findViewById(R.id.textNotice);
        getNotice();
        return view;
    }

    private void getNotice() {
        // A new Retrofit instance and service proxy are built on every call. The base URL ends
        // with a slash, which Retrofit needs for relative endpoint paths.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiService = retrofit.create(ApiServices.class);
        Call<NoticeListModel> call = apiService.broadcastNoticeList();
        call.enqueue(new Callback<NoticeListModel>() {
            @Override
            public void onResponse(Call<NoticeListModel> call, Response<NoticeListModel> response) {
                // The reply can arrive after the fragment is detached; returning here avoids using
                // a null context or a view that is no longer shown.
                if (!isAdded()) return;
                if (response == null) {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only HTTP 200 is handled; other codes end without any message.
                if (response.code() == 200) {
                    final NoticeListModel model = response.body();
                    if (model.getStatus().equals("1")) {
                        String Notice = model.getNotice();
                        textNotice.setText(Notice);
                    } else if (model.getStatus().equals("0")) {

                        // The toast text is the status value itself, so the user sees "0".
                        Toast.makeText(getContext(), model.getStatus(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<NoticeListModel> call, Throwable t) {
                // Failures show nothing, and the notice view stays unchanged.
                call.cancel();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Emergency Notice");
    }
}
