/*
 * Builds the same eight named OpenGameModel entries as the Games screen and shows them in a
 * vertical list through GamesAdapter, with no item touch listener attached here. The activity
 * title becomes Games once the view is created.
 */
package com.galtafen.adminfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.Model.OpenGameModel;
import com.galtafen.R;
import com.galtafen.adminadapter.GamesAdapter;

import java.util.ArrayList;

public class GamesFragements extends Fragment {
   private RecyclerView mOpenGameListRecyclerView;
   private ArrayList<OpenGameModel> mOpenGameList;
   /**
    * Scratch reference replaced by a new model before each add, so the eight entries stay distinct
    * objects even where names repeat.
    */
   private OpenGameModel mOpenGameModel;
   private GamesAdapter mGameAdapter;

   @Override
   public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
     View view = inflater.inflate(R.layout.admin_fragment_game, container, false);





     // The list is rebuilt on each onCreateView, so a recreated view starts from a fresh list
     // instead of adding to the old one.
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

     // The adapter receives the fully filled list, so all eight rows are present from the first
     // layout pass, and the linear layout manager stacks them top to bottom.
     mOpenGameListRecyclerView = (RecyclerView) view.findViewById(R.id.rv_home);
     mGameAdapter = new GamesAdapter(getActivity(), mOpenGameList);
     mOpenGameListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
     mOpenGameListRecyclerView.setAdapter(mGameAdapter);

     return view;
   }
   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
     super.onViewCreated(view, savedInstanceState);
     // getActivity is non-null while onViewCreated runs because the fragment is attached.
     getActivity().setTitle("Games");


   }
 }
