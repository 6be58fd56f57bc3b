/*
 * Lists games from the backend on an admin screen. onCreate inflates the layout, and initViews
 * then wires the back button and a vertical RecyclerView before calling editGame. editGame queues
 * one gameList request. A 200 reply fills the list only when the `status` field ends as "1"; a
 * non-2xx reply or a network failure shows a toast instead.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Api.ApiServices;
import com.galtafen.R;
import com.galtafen.activity.AdminNavigationDrawerActivity;
import com.galtafen.adminadapter.EditGameAdapter;
import com.galtafen.modeladmin.GameModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EditGameActivity extends AppCompatActivity {

	private ImageView mBack;
	private RecyclerView mEditGameAdapterRecyclerView;
	private EditGameAdapter mEditGameAdapter;
	private Context mContext;
	private ArrayList<GameModel> mGameList;
	
	/**
	 * Starts empty, so an empty game list leaves it "", the "1" test fails, and no adapter is
	 * attached.
	 */
	private String status="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_game);
		initViews();
	}

	private void initViews() {
		mContext = EditGameActivity.this;

		mBack = findViewById(R.id.back_imageview);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// This screen is not finished here; a new drawer activity is started on top of it.
				Intent intent = new Intent(mContext, AdminNavigationDrawerActivity.class);
				startActivity(intent);
			}
		});


		mEditGameAdapterRecyclerView=(RecyclerView)findViewById(R.id.rv_edit_game);
		// Tells the RecyclerView that content changes never resize the view itself, so it can skip
		// measuring its own size again.
		mEditGameAdapterRecyclerView.setHasFixedSize(true);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(EditGameActivity.this);
		mEditGameAdapterRecyclerView.setLayoutManager(mLayoutManager);

		editGame();
	}

	private void editGame(){
		// A new Retrofit client is built on every call; nothing is cached between calls.
		final Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://games-backend.example/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		ApiServices apiServices = retrofit.create(ApiServices.class);
		Call<List<GameModel>> call = apiServices.gameList();
		// Retrofit on Android runs the request off the main thread and delivers callbacks on it,
		// so the views can be touched directly here.
		call.enqueue(new Callback<List<GameModel>>() {
			@Override
			public void onResponse(Call<List<GameModel>> call, Response<List<GameModel>> response) {

				if (response.isSuccessful()) {
					// Other 2xx codes, such as 204, pass isSuccessful but change nothing and show
					// no toast.
					if (response.code() == 200) {
						// The cast works because Gson builds an ArrayList for a List target by
						// default.
						mGameList = (ArrayList<GameModel>) response.body();

						// the status of the last game decides whether the list is shown
						for(int i=0;i<mGameList.size();i++){
							status = mGameList.get(i).getStatus();
						}

						// Example: statuses "1","0" end with status "0", so nothing is shown;
						// "0","1" end with "1", so both games are shown.
						if (status.equalsIgnoreCase("1")) {
							mEditGameAdapter = new EditGameAdapter(mContext, mGameList);
							mEditGameAdapterRecyclerView.setAdapter(mEditGameAdapter);
							mEditGameAdapter.notifyDataSetChanged();
						}
					}

					} else {
						// Reached for non-2xx responses only.
						Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
					}

			}

			@Override
			public void onFailure(Call<List<GameModel>> call, Throwable t) {
				// Covers network errors and response-conversion errors; the toast shows the
				// throwable's message.
				Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});

	}
}
