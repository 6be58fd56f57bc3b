/*
 * Turns HalfSangamActivity into the full sangam screen by overriding its hooks: a different layout
 * and balance view, the close pana field in place of the close digit, a three-digit close check,
 * its own adapter and its own endpoint.
 */
package com.galtafen.adminactivity;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.SendDataModel;
import com.galtafen.R;
import com.galtafen.adapter.FullSangamAdapter;

import retrofit2.Call;

/**
 * Full sangam bid entry: an open pana, a close pana and points. Bids gather in the local sangam
 * table until Submit and Save send them all at once. The game hub opens this screen only while
 * the open session is on. The rest of the screen is HalfSangamActivity's.
 */
public class FullSangamActivity extends HalfSangamActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_full_sangam;
    }

    @Override
    protected int balanceId() {
        return R.id.textFullSangamBalance;
    }

    @Override
    protected EditText closeField() {
        // HalfSangamActivity.initView calls this, so the close pana EditText takes the close
        // digit's place in every check and every bid.
        return findViewById(R.id.editTextClosePana);
    }

    /**
     * The close pana is three digits; otherwise says so and returns false.
     */
    @Override
    protected boolean validClose(String close) {
        // matches needs the whole string to fit: 045 passes, while 45 and 0451 fail; validateField
        // has already trimmed the text.
        if (!close.matches("[0-9]{3}")) {
            Toast.makeText(this, "Enter close pana", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected ListAdapter listAdapter() {
        return new FullSangamAdapter(this, openCloseModelArrayList);
    }

    @Override
    protected Call<SendDataModel> saveCall(ApiServices apiServices, String arrayData, String user_ids, String gameId) {
        return apiServices.sendSavedFullSangamData(arrayData, user_ids, gameId);
    }
}
