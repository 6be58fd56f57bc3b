/*
 * Inflates the open-games admin layout and prepares its list with a vertical layout manager and a
 * fixed size; newInstance returns a new instance with no arguments bundle.
 */
package com.galtafen.adminfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtafen.R;
import com.galtafen.adminadapter.OpenPlayedGamesAdapter;
import com.galtafen.modeladmin.GameModel;

import java.util.ArrayList;

public class OpenFragment extends Fragment {
    private RecyclerView mOpenGameListRecyclerView;
    private TextView mResultNotFound;
    private ArrayList<GameModel> mGameList;
    private OpenPlayedGamesAdapter mOpenGameAdapter;
    private String status;

    public static Fragment newInstance() {
        return new OpenFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_admin, container, false);


        mOpenGameListRecyclerView = (RecyclerView) view.findViewById(R.id.card_recycler_view);
        mResultNotFound = (TextView) view.findViewById(R.id.tv_no_result_found);
        // A fixed size tells RecyclerView that changes to the adapter's content do not alter the
        // view's own dimensions, so it can skip a full relayout when items change.
        mOpenGameListRecyclerView.setHasFixedSize(true);
        // A LinearLayoutManager built from getContext lays items out vertically by default.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mOpenGameListRecyclerView.setLayoutManager(manager);


        return view;
    }
}
