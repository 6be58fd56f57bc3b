/*
 * Shows the application details layout; its only behaviour is the back image, which opens
 * AdminNavigationDrawerActivity.
 */
package com.galtafen.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.galtafen.R;
import com.galtafen.activity.AdminNavigationDrawerActivity;

public class ApplicationDetailsActivity extends AppCompatActivity {
    private ImageView mBack;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_details);
        mContext = this;
        mBack = findViewById(R.id.back_imageview);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the drawer activity with a new intent; this activity does not call
                // finish().
                Intent intent = new Intent(mContext, AdminNavigationDrawerActivity.class);
                startActivity(intent);
            }
        });
    }
}
