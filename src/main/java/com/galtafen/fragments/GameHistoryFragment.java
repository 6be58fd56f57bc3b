/*
 * Lists the signed-in user's game history in a RecyclerView. onCreateView reads the user id from
 * the session store and starts getGameHistoryList, which sends one asynchronous request. Its
 * callback either binds the returned list through a new GamesHistoryAdapter or shows the server's
 * message as a toast. The list and the last status and message are kept in fields that only this
 * callback writes.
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
import com.galtafen.Model.GameHistoryModel;
import com.galtafen.Model.OpenGameModel;
import com.galtafen.R;
import com.galtafen.adapter.GamesHistoryAdapter;
import com.galtafen.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GameHistoryFragment extends Fragment {
    private RecyclerView rv_game_history;
    private ArrayList<GameHistoryModel> mGameList;
    private GamesHistoryAdapter gamesHistoryAdapter;
    private UserSessionManager sessionManager;
    private ArrayList<OpenGameModel> mOpenGameList;
    private String user_ids="";
    private OpenGameModel mOpenGameModel;
    private String mMessage;
  private String mStauts;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_history, container, false);
        rv_game_history = view.findViewById(R.id.rv_game_history);
        sessionManager = new UserSessionManager(getActivity());
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");
        Log.d("gameuserid", user_ids);
        // The request starts each time the view is created, so returning to this screen reloads
        // the list.
        getGameHistoryList(user_ids);
        return view;
    }

    private void getGameHistoryList(String user_ids) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiService = retrofit.create(ApiServices.class);
        Call<List<GameHistoryModel>> call = apiService.gameHistoryList(user_ids);
        call.enqueue(new Callback<List<GameHistoryModel>>() {
            @Override
            public void onResponse(Call<List<GameHistoryModel>> call, Response<List<GameHistoryModel>> response) {
                // Replies that arrive after the fragment is detached are ignored, since there is
                // no context or view to update.
                if (!isAdded()) return;
                // This branch does not return. A non-success code then fails the 200 check below,
                // so the toast is its only effect.
                if (!response.isSuccessful()) {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
                if (response.code() == 200) {
                    mGameList = (ArrayList<GameHistoryModel>) response.body();
                    // the status and message of the last entry decide what is shown
                    for (int x = 0; x < mGameList.size(); x++) {
                        // Example: entries with statuses "1", "1", "0" leave mStauts at "0", so
                        // the list is not shown and the third entry's message is toasted.
                        mStauts = mGameList.get(x).getStatus();
                         mMessage = mGameList.get(x).getMessage();
                    }
                    // The status is compared case-insensitively against "1"; an empty list has
                    // none and is shown empty. The adapter and layout manager are recreated on
                    // every successful load.
                    if (mGameList.isEmpty() || mStauts.equalsIgnoreCase("1")) {
                        gamesHistoryAdapter = new GamesHistoryAdapter(getActivity(), mGameList);
                        // A LinearLayoutManager with its default orientation lays the entries out
                        // as a vertical list.
                        rv_game_history.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rv_game_history.setAdapter(gamesHistoryAdapter);
                    }else {
                        // Concatenating with an empty string shows "null" when the last entry has
                        // no message.
                        Toast.makeText(getContext(), ""+mMessage, Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<List<GameHistoryModel>> call, Throwable t) {
                if (!isAdded()) return;
                // The toast shows the throwable's own message text.
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the screen title once the view exists.
        getActivity().setTitle("Games History");
    }
}
