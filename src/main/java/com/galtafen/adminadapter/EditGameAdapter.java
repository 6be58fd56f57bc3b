/*
 * Shows each game as an editable row of name, sub-name and order id, with update and remove
 * actions that call the admin API through Retrofit. Binding fills the three edit fields from the
 * GameModel. Tapping update first runs validate, then reads the edited text and posts it with the
 * game's id; tapping remove posts only the id. Both calls are enqueued, so their callbacks arrive
 * later on the main thread, show the server's message, and on a status of "1" start
 * EditGameActivity again. The list passed in is the one the adapter changes directly when a row is
 * removed.
 */
package com.galtafen.adminadapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Api.ApiServices;
import com.galtafen.R;
import com.galtafen.adminactivity.EditGameActivity;
import com.galtafen.modeladmin.GameModel;
import com.galtafen.modeladmin.GameRemoveModel;
import com.galtafen.modeladmin.UpdateGameModel;
import com.galtafen.utils.Validation;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EditGameAdapter extends RecyclerView.Adapter<EditGameAdapter.ViewHolder> {
    private ArrayList<GameModel> mGameList;
    private Context context;
    /**
     * gamename, subname and orderids receive the text read from a row's edit fields just before
     * updateGame is called; the other three strings are overwritten with model values on every
     * bind.
     */
    private String gameId, gamename, subname, orderids, gameName, subName, orderid;


    public EditGameAdapter(Context context, ArrayList<GameModel> mGameList) {
        this.mGameList = mGameList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_edit_game_admin, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // All fields are refilled on every bind because RecyclerView reuses holders, so text typed
        // into a reused row is replaced by the model value for its new position.
        viewHolder.mName.setText(mGameList.get(position).getGameName());
        viewHolder.mSubName.setText(mGameList.get(position).getSubName());
        viewHolder.mOrderId.setText(mGameList.get(position).getOrderid());
        gameId = mGameList.get(position).getGameId();
        gameName = mGameList.get(position).getGameName();
        subName = mGameList.get(position).getSubName();
        orderid = mGameList.get(position).getOrderid();

        viewHolder.mUpdateGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless validate passes, and the sub-name may be empty. The
                // values come from the EditTexts, not the model, so the edits made in the row are
                // what get posted.
                if (validate(viewHolder)) {
                    gamename = viewHolder.mName.getText().toString();
                subname = viewHolder.mSubName.getText().toString();
                orderids = viewHolder.mOrderId.getText().toString();
                updateGame(mGameList.get(position).getGameId(), gamename, subname, orderids);
                hideKeybaord(view);
                // Redraws the rows as soon as the request is enqueued; the server's reply is
                // handled separately in updateGame's callback.
                notifyDataSetChanged();
                }
            }
        });

        viewHolder.mRemoveGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The remove request is enqueued, and in this same click the row is dropped from
                // the local list without waiting for the server's answer.
                removeGame(mGameList.get(position).getGameId(), view, viewHolder);
                notifyDataSetChanged();
                mGameList.remove(position);

            }
        });


    }

    @Override
    public int getItemCount() {
        return mGameList.size();
    }

    /**
     * Checks both required fields every time rather than stopping at the first, so each empty one
     * gets its own error. For example, with name and order id both empty, both show errors, valid
     * ends false, and focus rests on the order-id field because it is requested last.
     */
    public boolean validate(ViewHolder holder) {
        boolean valid = true;
        if (Validation.isEmpty(holder.mName)) {
            holder.mName.requestFocus();
            valid = false;
            holder.mName.setError("Enter Game Name");
        }
        if (Validation.isEmpty(holder.mOrderId)) {
            holder.mOrderId.requestFocus();
            valid = false;
            holder.mOrderId.setError("Enter OrderId");
        }
        return valid;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mShopImage;
        private TextView mUpdateGame, mRemoveGame;
        private EditText mName, mSubName, mOrderId;

        public ViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.ed_name);
            mSubName = view.findViewById(R.id.ed_sub_name);
            mOrderId = view.findViewById(R.id.ed_order_ids);
            mUpdateGame = view.findViewById(R.id.tv_update_game);
            mRemoveGame = view.findViewById(R.id.tv_remove_game);

        }
    }

    /**
     * Builds a Retrofit client with a Gson converter on each call and enqueues the update. The
     * four values are also written to the debug log under the "gameid" tag.
     */
    private void updateGame(String game_id, String gamename, String subname, String orderids) {
        Log.d("gameid", game_id);
        Log.d("gameid", gamename);
        Log.d("gameid", subname);
        Log.d("gameid", orderids);
        Retrofit retrofit;
        retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiService = retrofit.create(ApiServices.class);
        Call<UpdateGameModel> call = apiService.updateGame(game_id, gamename, subname, orderids);
        call.enqueue(new Callback<UpdateGameModel>() {
            @Override
            public void onResponse(Call<UpdateGameModel> call, Response<UpdateGameModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        UpdateGameModel updateGameModel = response.body();
                        // Status "1" means success: the server message is toasted and
                        // EditGameActivity is started again. "0" shows the message only. Any other
                        // status, or a code other than 200, shows nothing.
                        if (updateGameModel.getStatus().equals("1")) {
                            Toast.makeText(context, "" + updateGameModel.getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(context, EditGameActivity.class);
                            context.startActivity(intent);
                        } else if (updateGameModel.getStatus().equals("0")) {
                            Toast.makeText(context, "" + updateGameModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(context, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdateGameModel> call, Throwable t) {
                // onFailure covers transport errors, such as no network, and shows the generic
                // server-error toast.
                call.cancel();
                Toast.makeText(context, "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hides the soft keyboard using the window token of the tapped view, so it works from any row.
     */
    private void hideKeybaord(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }


    /**
     * Follows the same request pattern as updateGame but sends only the id. Toasts use the tapped
     * view's context, while the follow-up activity is started from the adapter's context.
     */
    private void removeGame(String gameId, View v, ViewHolder holder) {
        Retrofit retrofit;
        retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices apiService = retrofit.create(ApiServices.class);
        Call<GameRemoveModel> call = apiService.removeGame(gameId);
        call.enqueue(new Callback<GameRemoveModel>() {
            @Override
            public void onResponse(Call<GameRemoveModel> call, Response<GameRemoveModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        GameRemoveModel gameRemoveModel = response.body();
                        // Follows the same status rule as the update: "1" toasts and reopens the
                        // edit screen, and "0" only toasts.
                        if (gameRemoveModel.getStatus().equals("1")) {
                            Toast.makeText(v.getContext(), gameRemoveModel.getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(context, EditGameActivity.class);
                            context.startActivity(intent);
                        } else if (gameRemoveModel.getStatus().equals("0")) {
                            Toast.makeText(v.getContext(), gameRemoveModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(v.getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GameRemoveModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(v.getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
