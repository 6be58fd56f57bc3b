/*
 * Shows the admin home screen: a two-column grid of seventeen menu tiles, each opening a different
 * admin activity, plus two totals fetched from the server. onCreateView binds the two totals views
 * first and starts getTotalPayment, whose asynchronous callback later writes into them. It then
 * fills mHomeList in a fixed order and registers a tap listener that maps a tile's position to an
 * activity. Last, it calls initViews to attach the grid layout and the adapter. The position
 * numbers in the listener depend on the order in which titles are added, so the two must change
 * together.
 */
package com.galtafen.adminfragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.HomeModel;
import com.galtafen.Model.TotalPaymentModel;
import com.galtafen.R;
import com.galtafen.adminactivity.AddGameActivity;
import com.galtafen.adminactivity.AddMoneysActivity;
import com.galtafen.adminactivity.ApplicationDetailsActivity;
import com.galtafen.adminactivity.BlockUnBlockActivity;
import com.galtafen.adminactivity.BroadCastNoticActivity;
import com.galtafen.adminactivity.EditGameActivity;
import com.galtafen.adminactivity.SearchTranscationActivity;
import com.galtafen.adminactivity.SearchUserActivity;
import com.galtafen.adminactivity.TimeSettingActivity;
import com.galtafen.adminactivity.TodayAddedMoneyActivity;
import com.galtafen.adminactivity.TodayGameStatusActivity;
import com.galtafen.adminactivity.TodayWinnerListActvity;
import com.galtafen.adminactivity.TodayWithdrawnMoneyActivity;
import com.galtafen.adminactivity.UpdateNumberActivity;
import com.galtafen.adminactivity.UpdateResultActivity;
import com.galtafen.adminactivity.WithdrawnMoneysActivity;
import com.galtafen.adminadapter.AdminHomeAdapter;
import com.galtafen.temp.MainActivity;
import com.galtafen.utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdminHomeFragment extends Fragment {
    View view;
    /**
     * Backing list of tiles handed to AdminHomeAdapter in initViews; its index order is the
     * position numbering that the tap listener switches on.
     */
    private ArrayList<HomeModel> mHomeList;
    /**
     * Scratch reference reassigned to a fresh HomeModel before each add, so every tile is a
     * separate object; reusing one instance would leave every entry holding the last title set.
     */
    private HomeModel mMainCateogryItem;
    private RecyclerView mRvHome;
    private AdminHomeAdapter mAdminHomeAdapter;
    private TextView mBoradCastMessage;
    private RecyclerView mNewProductRv;
    /**
     * Targets of the totals request: the callback writes the played amount into textTotalPayment
     * and the win amount into textPayWin.
     */
    private TextView textTotalPayment, textPayWin;
    private UserSessionManager sessionManager;
    String user_id;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.fragment_admin_homw_new, container, false);

         // The session manager is built from the hosting activity, and the next line reads the
         // stored user id from its details under the key userid.
         sessionManager = new UserSessionManager(getActivity());
        String userId = sessionManager.getUserDetails().get("userid");
        // The two totals views must be bound before getTotalPayment runs, since its callback
        // writes to them; the request is asynchronous, so the rest of the setup continues before
        // any result arrives.
        textTotalPayment = (TextView) view.findViewById(R.id.textTotalPayment);
        textPayWin = (TextView) view.findViewById(R.id.textPayWin);
        getTotalPayment();
         mRvHome = (RecyclerView) view.findViewById(R.id.rv_home);
        mBoradCastMessage = (TextView) view.findViewById(R.id.tv_title);
        // Tiles are appended in display order; in the two-column grid, indexes 0 and 1 form the
        // first row, 2 and 3 the second, and so on.
        mHomeList = new ArrayList<HomeModel>();
        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("Today Added Money");
        mHomeList.add(mMainCateogryItem);
        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("Today Withdrawn Money");
        mHomeList.add(mMainCateogryItem);

        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("Block/Unblock User");
        mHomeList.add(mMainCateogryItem);

        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("View Played games");
        mHomeList.add(mMainCateogryItem);


        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("Update Result");
        mHomeList.add(mMainCateogryItem);

        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("Update Numbers");
        mHomeList.add(mMainCateogryItem);

        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("Add Money");
        mHomeList.add(mMainCateogryItem);


        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("Withdraw Money");
        mHomeList.add(mMainCateogryItem);

        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("Search Transcations");
        mHomeList.add(mMainCateogryItem);

        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("Today Game Status");
        mHomeList.add(mMainCateogryItem);


        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("Time Setting");
        mHomeList.add(mMainCateogryItem);


        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("Today's winner List");
        mHomeList.add(mMainCateogryItem);

        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("Broadcast Notice");
        mHomeList.add(mMainCateogryItem);


        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("App Details");
        mHomeList.add(mMainCateogryItem);


        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("Add games");
        mHomeList.add(mMainCateogryItem);

        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("Edit Games");
        mHomeList.add(mMainCateogryItem);


        mMainCateogryItem = new HomeModel();
        mMainCateogryItem.setTitle("Search User");
        mHomeList.add(mMainCateogryItem);


        // The listener receives the tapped tile's position and tests it against each index from 0
        // to 16 in separate if blocks. The values are distinct, so at most one block runs, and a
        // position outside that range starts nothing. For example, a tap on the fifth tile gives
        // position 4, which opens UpdateResultActivity.
        mRvHome.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {

                        if(position==0){
                            Intent mIntent = new Intent(getActivity(), TodayAddedMoneyActivity.class);
                            startActivity(mIntent);
                        }
                        if (position==1){
                            Intent mIntent = new Intent(getActivity(), TodayWithdrawnMoneyActivity.class);
                            startActivity(mIntent);
                        }
                        if (position==2){
                            // These Log.e calls record the tapped position at error level under a
                            // fixed tag and have no effect on navigation.
                            Log.e("@@@@@", position+"");
                            Intent mIntent = new Intent(getActivity(), BlockUnBlockActivity.class);
                            startActivity(mIntent);
                        }
                        if (position==3){
                            Log.e("@@@@@", position+"");
                             // Position 3, the View Played games tile, opens MainActivity from the
                             // com.galtafen.temp package.
                             Intent mIntent = new Intent(getActivity(), MainActivity.class);
                            startActivity(mIntent);
                        }
                        if (position==4){
                             Log.e("@@@@@", position+"");
                            Intent mIntent = new Intent(getActivity(), UpdateResultActivity.class);
                            startActivity(mIntent);
                        }
                        if(position==5){
                            Log.e("@@@@@", position+"");
                            Intent mIntent = new Intent(getActivity(), UpdateNumberActivity.class);
                            startActivity(mIntent);

                        }
                        if (position==6){
                            Intent mIntent = new Intent(getActivity(), AddMoneysActivity.class);
                            startActivity(mIntent);
                        }
                        if (position==7){
                            Log.e("@@@@@", position+"");
                            Intent mIntent = new Intent(getActivity(), WithdrawnMoneysActivity.class);
                            startActivity(mIntent);
                        }
                        if(position==8){
                              Log.e("@@@@@", position+"");
                            Intent mIntent = new Intent(getActivity(), SearchTranscationActivity.class);
                            startActivity(mIntent);
                        }
                        if(position==9){
                             Log.e("@@@@@", position+"");
                            Intent mIntent = new Intent(getActivity(),TodayGameStatusActivity.class);
                            startActivity(mIntent);
                        }
                        if(position==10){
                              Log.e("@@@@@", position+"");
                            Intent mIntent = new Intent(getActivity(),TimeSettingActivity.class);
                            startActivity(mIntent);
                        }if(position==11){
                              Log.e("@@@@@", position+"");
                            Intent mIntent = new Intent(getActivity(),TodayWinnerListActvity.class);

                            startActivity(mIntent);
                        }if(position==12){
                              Log.e("@@@@@", position+"");

                            Intent mIntent = new Intent(getActivity(),BroadCastNoticActivity.class);
                            startActivity(mIntent);
                        }if(position==13){
                              Log.e("@@@@@", position+"");
                            Intent mIntent = new Intent(getActivity(),ApplicationDetailsActivity.class);
                            startActivity(mIntent);
                        }if(position==14){
                              Log.e("@@@@@", position+"");
                            Intent mIntent = new Intent(getActivity(),AddGameActivity.class);
                            startActivity(mIntent);
                        }
                        if(position==15){
                              Log.e("@@@@@", position+"");
                           Intent mIntent = new Intent(getActivity(),EditGameActivity.class);
                            startActivity(mIntent);
                        }
                        if(position==16){
                              Log.e("@@@@@", position+"");
                            Intent mIntent = new Intent(getActivity(),SearchUserActivity.class);
                            startActivity(mIntent);
                        }

                    }
                })
        );

        // initViews runs only after mHomeList is complete, because the adapter is built with that
        // list and the grid shows whatever it holds at that point.
        initViews();

        return view;
    }

    /**
     * Builds a new Retrofit client with a Gson converter on each call, then queues the
     * totalPayment request. enqueue returns at once and the result arrives later in one of the two
     * callbacks. Retrofit on Android delivers these on the main thread, so they may touch views
     * directly.
     */
    private void getTotalPayment() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices service = retrofit.create(ApiServices.class);
        Call<TotalPaymentModel> call = service.totalPayment();
        call.enqueue(new Callback<TotalPaymentModel>() {
            @Override
            public void onResponse(Call<TotalPaymentModel> call, Response<TotalPaymentModel> response) {
                // The response can arrive after the fragment has been detached; returning early
                // avoids touching a discarded view and calling getContext while it may be null.
                if (!isAdded()) return;
                if (response!=null){
                    // Only HTTP 200 is handled further; for any other code, such as 404 or 500,
                    // nothing is shown and the totals keep their layout text.
                    if (response.code()==200){
                        TotalPaymentModel model = response.body();
                        // Status 1 carries the amounts, which are shown as the received strings
                        // without formatting. Status 0 shows a toast holding the status value, and
                        // any other status leaves the screen unchanged.
                        if (model.getStatus().equals("1")){
                            String playedAmount = model.getPlayedAmount();
                            String winAmount = model.getWinAmount();
                            textTotalPayment.setText(playedAmount);
                            textPayWin.setText(winAmount);
                        }

                        else if (model.getStatus().equals("0")){
                            Toast.makeText(getContext(), model.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    // Reached only when the response object itself is null.
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TotalPaymentModel> call, Throwable t) {
                // Same detached-fragment guard as in onResponse, so no toast is attempted without
                // a context.
                if (!isAdded()) return;
                // On a network or conversion failure the call is cancelled and the server-error
                // message is shown; the totals keep their layout values.
                call.cancel();
                Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets a two-column grid, so the seventeen tiles fill eight full rows and a ninth row holding
     * only the Search User tile.
     */
    private void initViews() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRvHome.setLayoutManager(gridLayoutManager);
        mAdminHomeAdapter = new AdminHomeAdapter(getContext(), mHomeList);
        mRvHome.setAdapter(mAdminHomeAdapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getActivity is non-null here because onViewCreated only runs while the fragment is
        // attached; the title is set again each time the view is recreated.
        getActivity().setTitle("Admin");
    }
}
