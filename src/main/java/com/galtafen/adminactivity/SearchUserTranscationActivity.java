/*
 * Opens the admin transaction-search layout and attaches no listeners, adapter or request to it in
 * code.
 */
package com.galtafen.adminactivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galtafen.R;

public class SearchUserTranscationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_transcation_admin);




    }
}
