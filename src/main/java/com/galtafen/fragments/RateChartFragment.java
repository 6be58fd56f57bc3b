/*
 * Shows a rate chart. On view creation it builds a Retrofit client and asynchronously requests the
 * rate chart list. It then writes the point-ten value of the first seven entries, in list order,
 * into seven fixed TextViews. The views are looked up in onCreateView before the request is
 * enqueued, so the callback can write into them. onViewCreated sets the activity title, and a
 * network failure is reported with a toast that carries the exception message.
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
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.RateChartModel;
import com.galtafen.R;
import com.galtafen.adapter.RateChartRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RateChartFragment extends Fragment {
    private ArrayList<RateChartModel> mRateChartList;
    private RecyclerView mRateChartRecyclerView;
    private RateChartRecyclerViewAdapter mRateChartAdapter;
    /**
     * Ends up holding the status of the last entry in the loaded list. It starts as an empty
     * string, so the later equalsIgnoreCase call has a non-null receiver when the list is empty.
     */
    private String mStauts = "";
    public static boolean ISORDER = false;
    public static int paymentsucsses;
    private String DATA, PAYMENT, TIME;
    TextView textSingle, textJodi, textSinglePatti, textDoublePatti, textTriplePatti, textHalfSangam, textFullSangam;
    double TOTAL;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_chartrate, container, false);

        textSingle = view.findViewById(R.id.textSingle);
        textJodi = view.findViewById(R.id.textJodi);
        textSinglePatti = view.findViewById(R.id.textSinglePatti);
        textDoublePatti = view.findViewById(R.id.textDoublePatti);
        textTriplePatti = view.findViewById(R.id.textTriplePatti);
        textHalfSangam = view.findViewById(R.id.textHalfSangam);
        textFullSangam = view.findViewById(R.id.textFullSangam);
        mRateChartRecyclerView = view.findViewById(R.id.recycler);
        // Issued only after all seven TextViews and the RecyclerView are assigned. Retrofit
        // delivers the callback later on the main thread, and the callback writes into those
        // fields.
        getRateChart();
        return view;
    }

    private void getRateChart() {
        // A new Retrofit instance with a Gson converter is built on every call, so the JSON array
        // body is parsed into RateChartModel objects.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://backend.example/user/").addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        apiServices.rateChart().enqueue(new Callback<List<RateChartModel>>() {
            @Override
            public void onResponse(Call<List<RateChartModel>> call, Response<List<RateChartModel>> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        mRateChartList = (ArrayList<RateChartModel>) response.body();
                        // Each pass rewrites the same seven TextViews from entries 0 through 6, so
                        // the response must hold at least seven entries. Only mStauts changes from
                        // pass to pass. For example, with eight entries the texts are set eight
                        // times with the same values, and mStauts ends as entry 7's status.
                        for (int i = 0; i < mRateChartList.size(); i++) {
                            mStauts = mRateChartList.get(i).getStatus();
                            String textSingleRate = mRateChartList.get(0).getPointTenValue();
                            String textJodiRate = mRateChartList.get(1).getPointTenValue();
                            String textSinglePattiRate = mRateChartList.get(2).getPointTenValue();
                            String textDoublePattiRate = mRateChartList.get(3).getPointTenValue();
                            String textTriplePattiRate = mRateChartList.get(4).getPointTenValue();
                            String textHalfSangamRate = mRateChartList.get(5).getPointTenValue();
                            String textFullSangamRate = mRateChartList.get(6).getPointTenValue();


                            textSingle.setText(textSingleRate);
                            textJodi.setText(textJodiRate);
                            textSinglePatti.setText(textSinglePattiRate);
                            textDoublePatti.setText(textDoublePattiRate);
                            textTriplePatti.setText(textTriplePattiRate);
                            textHalfSangam.setText(textHalfSangamRate);
                            textFullSangam.setText(textFullSangamRate);
                        }
                        if (mStauts.equalsIgnoreCase("1")) {
                        }
                    }
                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<RateChartModel>> call, Throwable t) {
                // Returns early once the fragment is detached, because getContext() would then be
                // null for the toast.
                if (!isAdded()) return;
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the view; getActivity() is non-null at this point
        // of the lifecycle.
        getActivity().setTitle("Rate Chart");
    }
}
