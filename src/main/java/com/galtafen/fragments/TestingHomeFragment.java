/*
 * Builds the home screen. When the view is created it fires three one-shot requests: the contact
 * number, the notice text and the game list. While the fragment is resumed it polls the user's
 * balance every five seconds, and it advances an image slider on a timer. The user id is read from
 * UserSessionManager in onCreateView and reused by each balance poll. The Handler made in the
 * constructor carries the polling Runnable: onResume starts the chain and onPause removes it. The
 * slider's Timer is created with the view, its background ticks are posted back to the main
 * thread, and onStop cancels it.
 */
package com.galtafen.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.BalanceModel;
import com.galtafen.Model.MarqueTextModel;
import com.galtafen.Model.Product;
import com.galtafen.Model.WhatsAppModel;
import com.galtafen.R;
import com.galtafen.adapter.GameListAdapter;
import com.galtafen.adapter.HomeSliderAdapter;
import com.galtafen.adapter.HomeAdapter;
import com.galtafen.modeladmin.GameModel;
import com.galtafen.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TestingHomeFragment extends Fragment {

    private Context mContext;

    private TextView mTextWelcome,textMobilenumber;
    TextView textBalance;

    private RecyclerView mNewProductRv;

    private GameListAdapter gameListAdapter;

    private RecyclerView mReclerViewMainCategroy;

    private UserSessionManager sessionManager;

    private HomeAdapter mMainCategroyAdapter;

    private ArrayList<Product> mMainCateogryList;

    private Product mMainCateogryItem;
    TextView tv_title;
    private ArrayList<GameModel> mTodayAddedMoneyList;
    private RecyclerView gamelistRecyclerView;
    private ArrayList<GameModel> mGameList;
    /**
     * user_ids is set in onCreateView from the session map and passed to every balance request.
     */
    private String balance,user_ids;
    private ImageView imgUpward,ivLogo, imgCall, imgwhatsCall;
    TextView textMobilenum;
    GifImageView iv_Playnow;
    private LinearLayout sliderDotspanel;
    private RelativeLayout relativeClickAdminContact;
    private RelativeLayout relativeAdminDetails;
    LinearLayout linearLayout;
    private int dotscount;
    boolean opened;
    private ImageView[] dots;
    private ViewPager viewPager;
    /**
     * Created in onCreateView and cancelled in onStop. A cancelled Timer cannot schedule new
     * tasks, so a fresh one is needed each time the view is built.
     */
    private Timer timer;
    /**
     * Index of the slider page last requested. It is only changed by the slider tick, which runs
     * on the main thread.
     */
    private int page_position = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * onResume and onPause share this one instance, so removal matches what was posted.
     */
    Handler handler;
    Runnable runnable;
    /**
     * Delay in milliseconds, both before the first balance request after resume and between later
     * ones.
     */
    int apiDelayed = 5000;
    /**
     * Drawable ids for the slider pages, handed in this order to HomeSliderAdapter. The same
     * drawable may appear more than once.
     */
    private Integer[] images = {R.drawable.imagetwo,R.drawable.imagesone,
            R.drawable.imagetwo,R.drawable.imagethree,R.drawable.imagesone};
    /**
     * Each starts as an empty string, so comparisons and setText work before any response arrives.
     * mobileNumber stays empty until whatsAppCall gets status "1".
     */
    private String mStatus="",mGameStatus="",openTime="",mOpenTimeGameStatus="",mobileNumber="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Only enqueues the request. Its callback runs after onCreateView returns, and by then
        // textMobilenum has been assigned below.
        whatsAppCall();
        textMobilenum = view.findViewById(R.id.textMobilenum);
        // Shows the number already held: empty on first creation, or the earlier fetched value
        // when the view is recreated.
        textMobilenum.setText(mobileNumber);
        gamelistRecyclerView = view.findViewById(R.id.gamelistRecyclerView);
        sessionManager = new UserSessionManager(getActivity());
        // The session map supplies the user id that the balance polling later sends to the server.
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");
        textBalance = view.findViewById(R.id.textBalance);
        mTextWelcome = view.findViewById(R.id.tv_title);
        tv_title = view.findViewById(R.id.tv_title);
        iv_Playnow = view.findViewById(R.id.iv_Playnow);
        relativeClickAdminContact = view.findViewById(R.id.relativeClickAdminContact);
        relativeAdminDetails = view.findViewById(R.id.relativeAdminDetails);
        linearLayout = view.findViewById(R.id.linearLayout);
        // The admin contact panel starts hidden. The two listeners below swap it with the contact
        // row, so only one of the two is visible at a time.
        linearLayout.setVisibility(View.GONE);
        imgUpward = view.findViewById(R.id.imgUpward);
        // Both calls are asynchronous, and each of their callbacks returns early if the fragment
        // is no longer added.
        getGameList();
        getMarqueText();
        relativeClickAdminContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayout.setVisibility(View.VISIBLE);
                relativeClickAdminContact.setVisibility(View.GONE);
            }
        });
        imgUpward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayout.setVisibility(View.GONE);
                relativeClickAdminContact.setVisibility(View.VISIBLE);
            }
        });
        imgCall = view.findViewById(R.id.imgCall);
        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mobileNumber is read at tap time, so the dialer gets the fetched number if
                // whatsAppCall has already succeeded, otherwise an empty string.
                String number = mobileNumber;
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
                startActivity(dialIntent);
            }
        });
        imgwhatsCall = view.findViewById(R.id.imgwhatsCall);
        imgwhatsCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = mobileNumber;
                // Starts the dialer first and then a send-to intent for the same number; both
                // activities are launched in turn on one tap.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
                startActivity(dialIntent);
                Uri uri = Uri.parse("smsto:"+number);
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO,uri);
                // setPackage limits which app may handle the smsto intent to that single package.
                sendIntent.setPackage("com.whatsapp");
                startActivity(sendIntent);
            }
        });
        mTextWelcome = view.findViewById(R.id.tv_title);
        ivLogo = view.findViewById(R.id.saiAppLogo);
        // Marks the title view selected, which a marquee-ellipsized TextView needs before it
        // scrolls. mTextWelcome and tv_title both point at the same view id.
        mTextWelcome.setSelected(true);
        timer = new Timer();
        viewPager = view.findViewById(R.id.viewPager);
        HomeSliderAdapter homeSliderAdapter = new HomeSliderAdapter(getActivity(), images);
        viewPager.setAdapter(homeSliderAdapter);
        // The adapter's page count becomes the wrap point for the slider's page_position.
        dotscount = homeSliderAdapter.getCount();
        scheduleSlider();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Assigning runnable inside the call stores it in the field, so the Runnable can re-post
        // itself and onPause can remove it. Timeline: the first balance request goes out 5000 ms
        // after resume, and then one every 5000 ms until the fragment is paused.
        handler.postDelayed(runnable = new Runnable() {
            public void run() {
                getBalance(user_ids);
                handler.postDelayed(runnable, apiDelayed);
            }
        }, apiDelayed);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the pending polling post and so stops the chain. A request already in flight still
        // delivers its callback.
        handler.removeCallbacks(runnable);
    }
    private void whatsAppCall() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://backend.example/user/").addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        apiServices.whatsAppCall().enqueue(new Callback<WhatsAppModel>() {
            @Override
            public void onResponse(Call<WhatsAppModel> call, Response<WhatsAppModel> response) {
                if (!isAdded()) return;
                if (response != null) {
                    if (response.code() == 200) {
                        WhatsAppModel whatsAppModel = response.body();
                        // Status "1" carries the number to show, and status "0" toasts the status
                        // value itself. Any other status changes nothing.
                        if (whatsAppModel.getStatus().equals("1")) {
                            mobileNumber = whatsAppModel.getNumber();
                            textMobilenum.setText(mobileNumber);
                        } else if (whatsAppModel.getStatus().equals("0")) {
                            Toast.makeText(getContext(), whatsAppModel.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WhatsAppModel> call, Throwable t) {
                // The failure is silent: nothing is shown and mobileNumber keeps its previous
                // value.
                call.cancel();
            }
        });
    }
    /**
     * The polling Handler is created at construction, before any lifecycle callback, so it already
     * exists when onResume posts to it.
     */
    public TestingHomeFragment() {
        handler = new Handler();
    }

    /**
     * Called from the polling Runnable every apiDelayed ms. Each call builds its own Retrofit
     * client and stores the returned balance string both in the balance field and in textBalance.
     */
    private void getBalance(String user_id) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://backend.example/user/").addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        apiServices.getBalance(user_id).enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    // Any code other than 200 leaves the last shown balance in place until the
                    // next poll.
                    if (response.code() == 200) {
                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();
                        textBalance.setText(balance);
                    }

                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // Failures are silent; the next scheduled poll simply tries again.
                call.cancel();
            }
        });
    }
    private void getMarqueText() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://backend.example/user/").addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        apiServices.notice().enqueue(new Callback<MarqueTextModel>() {
            @Override
            public void onResponse(Call<MarqueTextModel> call, Response<MarqueTextModel> response) {
                if (!isAdded()) return;
                if (response != null) {
                    if (response.code() == 200) {
                        MarqueTextModel marqueTextModel = response.body();
                        // Status "1" puts the notice into the title view; status "0" toasts the
                        // status value; any other status leaves the title as it is.
                        if (marqueTextModel.getStatus().equals("1")) {
                            String marqueText = marqueTextModel.getNotice();
                            tv_title.setText(marqueText);
                        } else if (marqueTextModel.getStatus().equals("0")) {
                            Toast.makeText(getContext(), marqueTextModel.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MarqueTextModel> call, Throwable t) {
                call.cancel();
            }
        });
    }
    private void getGameList() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://backend.example/user/").addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        apiServices.gameList().enqueue(new Callback<List<GameModel>>() {
            @Override
            public void onResponse(Call<List<GameModel>> call, Response<List<GameModel>> response) {
                if (!isAdded()) return;
                // isSuccessful accepts any 2xx code, but only 200 goes on to build the list, so
                // other 2xx responses show nothing.
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        mGameList = (ArrayList<GameModel>) response.body();
                        // Only the last game's values survive the loop: afterwards mStatus,
                        // mGameStatus, mOpenTimeGameStatus and openTime hold the final entry's
                        // fields, and every game name is logged. For an empty list mStatus keeps
                        // its earlier value, which is "" on first load, so no adapter is set.
                        for (int i = 0; i < mGameList.size(); i++) {
                            mStatus = mGameList.get(i).getStatus();
                            mGameStatus = mGameList.get(i).getGameStatus();
                            mOpenTimeGameStatus = mGameList.get(i).getOpentimeStatus();
                            Log.d("list", mGameList.get(i).getGameName());
                            openTime = mGameList.get(i).getOpenTime();
                        }
                        // Whether the whole list is shown depends only on the status of the last
                        // entry.
                        if (mStatus.equalsIgnoreCase("1")) {
                            gameListAdapter = new GameListAdapter(getActivity(), mGameList);
                            gamelistRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            gamelistRecyclerView.setAdapter(gameListAdapter);
                        }


                    }
                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            // A failure leaves the list empty and shows the server error.
            @Override
            public void onFailure(Call<List<GameModel>> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Timer ticks arrive on the Timer's background thread, so each tick posts update to a Handler
     * created here on the main thread, where onCreateView calls this, before it touches the
     * ViewPager.
     */
    public void scheduleSlider() {
        // final Handler to update UI from Timer Thread
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                // page_position rises by one per tick and returns to 0 on the tick after it equals
                // dotscount. With the five images the sequence is 1, 2, 3, 4, 5, 0, 1 and so on.
                if (page_position == dotscount) {
                    page_position = 0;
                } else {
                    page_position = page_position + 1;
                }
                // Pass this position to ViewPager
                viewPager.setCurrentItem(page_position, true);
            }
        };
        // The first tick fires after 300 ms and then every 3000 ms, until the timer is cancelled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 300, 3000);
    }

    @Override
    public void onStop() {
        // Stops all slider ticks. A new timer is only created when onCreateView runs again.
        timer.cancel();
        super.onStop();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the host activity's title each time this fragment's view is created.
        getActivity().setTitle("Home");
    }
}
