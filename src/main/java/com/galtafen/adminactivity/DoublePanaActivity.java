/*
 * Supplies SinglePanaActivity's hooks for double pana: its own layout, balance view and digit
 * field, the pana check, the list adapter and the save endpoint.
 */
package com.galtafen.adminactivity;

import android.widget.EditText;
import android.widget.ListAdapter;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.SendDataModel;
import com.galtafen.R;
import com.galtafen.adapter.DoublePanaAdapter;

import retrofit2.Call;

/**
 * Double pana bid entry: a pana of three digits of which exactly two are the same, points and an
 * Open or Close session. Bids gather in the local table until Submit and Save send them all at
 * once. The rest of the screen is SinglePanaActivity's.
 */
public class DoublePanaActivity extends SinglePanaActivity {

    @Override
    protected int layoutId() {
        // The layout returned here must hold every view id that the inherited screen and the other
        // hooks look up.
        return R.layout.activity_double_pana;
    }

    @Override
    protected int balanceId() {
        return R.id.textDoublePanaBalance;
    }

    @Override
    protected EditText digitField() {
        return findViewById(R.id.editTextDigits);
    }

    /**
     * A double pana has exactly two digits alike: 112 passes, 123 and 111 do not.
     */
    @Override
    protected boolean validPana(String pana) {
        // Passes only when alikePairs returns exactly 1.
        return alikePairs(pana) == 1;
    }

    @Override
    protected ListAdapter listAdapter() {
        // Built over the inherited registrationDataModelArrayList each time it is called.
        return new DoublePanaAdapter(this, registrationDataModelArrayList);
    }

    @Override
    protected Call<SendDataModel> saveCall(ApiServices apiServices, String arrayData, String user_ids, String gameId) {
        // The bids, user id and game id go to sendSavedDoublePanaData.
        return apiServices.sendSavedDoublePanaData(arrayData, user_ids, gameId);
    }
}
