/*
 * Shows a fixed list of eight game entries in a vertical list through GamesAdapter and opens
 * MilanNightActivity when any row is tapped. onCreateView fills mOpenGameList, binds the title and
 * the list, then registers the tap listener; onViewCreated sets the activity title to Games.
 */
package com.galtafen.adminfragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Model.OpenGameModel;
import com.galtafen.R;
import com.galtafen.adminactivity.MilanNightActivity;
import com.galtafen.adminadapter.GamesAdapter;

import java.util.ArrayList;

public class GameFragment extends Fragment {
    private RecyclerView mOpenGameListRecyclerView;
    private ArrayList<OpenGameModel> mOpenGameList;
    /**
     * Reassigned to a new OpenGameModel before each add, so every row is its own object; some
     * names occur twice in the list, each as a separate entry.
     */
    private OpenGameModel mOpenGameModel;
    private GamesAdapter mOpenGameAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.admin_fragment_game, container, false);

        mOpenGameList = new ArrayList<OpenGameModel>();
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("SRIDEVI");
        mOpenGameList.add(mOpenGameModel);
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("TIME BAZAR");
        mOpenGameList.add(mOpenGameModel);
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("MILAN DAY");
        mOpenGameList.add(mOpenGameModel);
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("RAJDHANI DAY");
        mOpenGameList.add(mOpenGameModel);
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("MILAN DAY");
        mOpenGameList.add(mOpenGameModel);
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("TIME BAZAR");
        mOpenGameList.add(mOpenGameModel);
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("TIME BAZAR");
        mOpenGameList.add(mOpenGameModel);
        mOpenGameModel = new OpenGameModel();
        mOpenGameModel.setName("SRIDEVI");
        mOpenGameList.add(mOpenGameModel);

        mOpenGameListRecyclerView = (RecyclerView) view.findViewById(R.id.card_recycler_view);
        // Marking the TextView selected is what lets marquee ellipsizing scroll, if the layout
        // enables marquee for this view.
        TextView title=view.findViewById(R.id.text);
        title.setSelected(true);
        mOpenGameAdapter = new GamesAdapter(getActivity(), mOpenGameList);
        mOpenGameListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOpenGameListRecyclerView.setAdapter(mOpenGameAdapter);
        // Every position leads to the same activity. The position is not put into the intent and
        // is only logged after the activity is started, so taps on row 0 and row 7 behave alike.
        mOpenGameListRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        Intent mIntent = new Intent(getActivity(), MilanNightActivity.class);
                        startActivity(mIntent);

                        Log.e("@@@@@",position+"");

                    }
                })
        );



        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs while the fragment is attached, so getActivity is non-null; the title is set again
        // each time the view is recreated.
        getActivity().setTitle("Games");
    }
}
