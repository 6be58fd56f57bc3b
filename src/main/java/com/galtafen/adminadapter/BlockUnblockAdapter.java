package com.galtafen.adminadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Api.ApiServices;
import com.galtafen.R;
import com.galtafen.modeladmin.BlockUnblockStatusModel;
import com.galtafen.modeladmin.SearchTranscationModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists users with a button that sends the user's current status to the server and, on success,
 * keeps the status the server answers and sets the button label from it.
 */
public class BlockUnblockAdapter extends RecyclerView.Adapter<BlockUnblockAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SearchTranscationModel> mBlockUnBlockList;
    String mMobile,mUserStatus;
    /**
     * A single flag shared by every row, not kept per row. Each successful call sets it; the label
     * follows the row's own status, not this flag.
     */
    public int COUNT=0;

    public BlockUnblockAdapter(Context context, ArrayList<SearchTranscationModel> mBlockUnBlockList) {
        this.mBlockUnBlockList = mBlockUnBlockList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_row_blockunblock, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.mAmount.setText(mBlockUnBlockList.get(position).getAmount());
        viewHolder.mEmail.setText(mBlockUnBlockList.get(position).getEmail());
        viewHolder.mMobile.setText(mBlockUnBlockList.get(position).getMobile());
        viewHolder.mName.setText(mBlockUnBlockList.get(position).getName());

        // The raw status for this row. "Active" shows the "Block" label and any other value shows
        // "Unblock". The row's status as held in the list at click time, not the label, is sent.
        final String userStatus = mBlockUnBlockList.get(position).getUserstatus();

        Log.d("userStatus", userStatus);
        if(userStatus.equals("Active")){
            viewHolder.mBlockUnBlockStatus.setText("Block");
        }else {
            viewHolder.mBlockUnBlockStatus.setText("Unblock");
        }

        viewHolder.mBlockUnBlockStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The mobile and status are read when the button is clicked, using the position
                // captured when the row was bound.
                mMobile =  mBlockUnBlockList.get(position).getMobile();

                blockUnBlockStatus(mMobile,mBlockUnBlockList.get(position).getUserstatus(),view, viewHolder, position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mBlockUnBlockList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mShopImage;
        private TextView mName,mMobile,mEmail,mAmount,mUserStatus;
        private TextView mBlockUnBlockStatus;
        public ViewHolder(View itemView) {
            super(itemView);

            mName = itemView.findViewById(R.id.tv_name);
            mAmount =  itemView.findViewById(R.id.tv_amount);
            mEmail =  itemView.findViewById(R.id.tv_email);
            mMobile =  itemView.findViewById(R.id.tv_mobile);
            mBlockUnBlockStatus = itemView.findViewById(R.id.tv_block_unblock);

        }
    }

    /**
     * Builds a new Retrofit client on every click and sends mobile and status. The reply is
     * handled asynchronously in the callback.
     */
    private void blockUnBlockStatus(String mMobile, String mUserStatus, final View view, final ViewHolder viewHolder, final int position) {

        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api-server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<BlockUnblockStatusModel> call = api.getBlockUnBlockStatus(mMobile, mUserStatus);
        call.enqueue(new Callback<BlockUnblockStatusModel>() {
            @Override
            public void onResponse(Call<BlockUnblockStatusModel> call, Response<BlockUnblockStatusModel> response) {

                // Only HTTP 200 is examined. Any other code leaves the label unchanged and shows
                // no message.
                if (response != null) {
                    int code = response.code();
                    if (code == 200) {

                        BlockUnblockStatusModel mResponse = response.body();
                        // Status "1" means success: the row keeps the status the server answers.
                        // "0" only shows the server's message. Any other value does nothing.
                        if (mResponse.getStatus().equals("1")) {
                            mBlockUnBlockList.get(position).setUserstatus(mResponse.getUserstatus());
                            // The label follows the new status: "Active" shows "Block", any other "Unblock"
                            if(!mResponse.getUserstatus().equals("Active")) {
                                viewHolder.mBlockUnBlockStatus.setText("Unblock");
                                Toast.makeText(view.getContext(), mResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                COUNT =1;
                            }  else {
                                COUNT =0;
                                viewHolder.mBlockUnBlockStatus.setText("Block");
                                Toast.makeText(view.getContext(), mResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else if (mResponse.getStatus().equals("0")) {
                            Toast.makeText(context, mResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(context, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BlockUnblockStatusModel> call, Throwable t) {
                // On network failure the call is cancelled and the server-error message is shown.
                call.cancel();
                Toast.makeText(context, "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
