/*
 * Shows a static About Us screen: it inflates fragment_aboutus and sets the activity title once
 * the view exists.
 */
package com.galtafen.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galtafen.R;

public class AboutsUsFragment extends Fragment {
    double TOTAL;
    public static boolean ISORDER = false;
    public static int paymentsucsses = 0;

    private String DATA, PAYMENT, TIME;

    public AboutsUsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_aboutus, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set here because this needs the host activity, which is only reachable
        // while the fragment is attached.
        getActivity().setTitle("About Us");
    }

}
