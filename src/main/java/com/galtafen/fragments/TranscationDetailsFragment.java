/*
 * Lists the user's transactions. onCreateView reads the user id from UserSessionManager, logs it
 * and requests that user's transaction list. A 200 response is handed to TranscationDetailsAdapter
 * on a vertical LinearLayoutManager. A non-2xx response shows a server-error toast and a network
 * failure shows the exception message, both only while the fragment is added. onViewCreated sets
 * the activity title.
 */
package com.galtafen.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.OpenGameModel;
import com.galtafen.Model.TransactionDetailsModel;
import com.galtafen.R;
import com.galtafen.adapter.TranscationDetailsAdapter;
import com.galtafen.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TranscationDetailsFragment extends Fragment {
    private RecyclerView rv_transcation_details;
    private TranscationDetailsAdapter transcationDetailsAdapter;
    private ArrayList<TransactionDetailsModel> mTransactionDetailsList;
    /**
     * After a load, mStauts holds the status of the last transaction in the list.
     */
    private String mMessage,mStauts;
    private OpenGameModel mOpenGameModel;
    private ArrayList<OpenGameModel> mOpenGameList;
    private UserSessionManager sessionManager;
    /**
     * Starts empty and is replaced by the session value in onCreateView before the request is
     * made.
     */
    private String user_ids="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transcation_details,container,false);
        rv_transcation_details = view.findViewById(R.id.rv_transcation_details);
        sessionManager = new UserSessionManager(getActivity());
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");
        Log.d("gameuserid",user_ids);
        // Enqueued after the RecyclerView is looked up, so the callback can attach the adapter to
        // it.
        getTransactionDetailsList(user_ids);
        return view;
    }
    private void getTransactionDetailsList(String userid) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://backend.example/user/").addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        apiServices.transactionDetails(userid).enqueue(new Callback<List<TransactionDetailsModel>>() {
            @Override
            public void onResponse(Call<List<TransactionDetailsModel>> call, Response<List<TransactionDetailsModel>> response) {
                // Returns early once detached, because getActivity() would then be null for the
                // adapter and layout manager.
                if (!isAdded()) return;
                // Non-2xx codes toast a server error, while a 2xx code other than 200 does
                // nothing.
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        mTransactionDetailsList = (ArrayList<TransactionDetailsModel>) response.body();
                        // Only the last entry's status survives the loop, and that status does not
                        // decide whether the list is shown.
                        for (int i=0;i<mTransactionDetailsList.size();i++){
                            mStauts = mTransactionDetailsList.get(i).getStatus();
                        }
                        // Each load installs a new adapter and layout manager, so an empty list
                        // yields an empty RecyclerView.
                        transcationDetailsAdapter = new TranscationDetailsAdapter(getActivity(), mTransactionDetailsList);
                        rv_transcation_details.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rv_transcation_details.setAdapter(transcationDetailsAdapter);
                    }
                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onFailure(Call<List<TransactionDetailsModel>> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the view, so the title changes whenever this
        // screen's view is created.
        getActivity().setTitle("Transaction Details");
    }
}
