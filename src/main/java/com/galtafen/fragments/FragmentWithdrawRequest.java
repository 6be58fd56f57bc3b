/*
 * Lets the user review and edit payout account details and send a withdrawal request as a
 * prefilled WhatsApp message. onCreateView first shows or hides the send button by the current
 * time of day. getProfile then fetches the stored details, balance and WhatsApp number into String
 * fields and copies the details into the edit boxes. The edit button posts the edit boxes through
 * updateAccountDetails, which copies them into the same fields only on status "1". The send button
 * checks the amount against the cached balance and builds its message from those fields, not from
 * unsaved text in the boxes.
 */
package com.galtafen.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.UpdateAccountDetailsModel;
import com.galtafen.Model.WithdrawAccountDetailModel;
import com.galtafen.R;
import com.galtafen.utils.UserSessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FragmentWithdrawRequest extends Fragment {
    public static boolean ISORDER = false;
    public static int paymentsucsses = 0;
    private UserSessionManager sessionManager;

    TextView textFullname, textMobile, textEmail, textUniqueId;
    String accountNo,ifsccode,accountHolderName,user_id,phonepe,amount,whatsAppNumber,balance;
    SharedPreferences pref;
    EditText editHolderName,editAccountNo,editIfscCode,editPhonePeNumber,editAmount;
    Button btnEditDetails,btnSendRequest;

    public FragmentWithdrawRequest() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdrawal_request, container, false);
        btnSendRequest= view.findViewById(R.id.btnSendRequest);

        // requests can only be sent between 06:00 and 09:00 (India time)
        Date openingTime;
        try {
            // Each time string is parsed by a formatter in the device's default zone, which gives
            // a time of day on the same fixed base date. The one-day shift is applied to all three
            // values alike, so only the time of day decides the comparison.
            openingTime = new SimpleDateFormat("HH:mm:ss").parse("06:00:00");
            Calendar ot = Calendar.getInstance();
            ot.setTime(openingTime);
            ot.add(Calendar.DATE, 1);
            Date closingTime = new SimpleDateFormat("HH:mm:ss").parse("09:00:00");
            Calendar ct = Calendar.getInstance();
            ct.setTime(closingTime);
            ct.add(Calendar.DATE, 1);
            Date cd = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta")).getTime();

            // The current instant is formatted as India time of day. Re-parsing that text puts it
            // on the same base date and zone as the window bounds. Example: 08:15:30 in India
            // becomes 08:15:30 on the base date, whatever the device zone.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
            String localTime = sdf.format(cd);
            Log.d("localTime", localTime+"");
            Date CurrentTime=new SimpleDateFormat("HH:mm:ss").parse(localTime);
            Calendar ctime = Calendar.getInstance();
            ctime.setTime(CurrentTime);
            ctime.add(Calendar.DATE, 1);
            Date ctt = ctime.getTime();
            // Both bounds are exclusive: at exactly 06:00:00 or 09:00:00 the button is hidden, and
            // at 06:00:01 it is shown. The check runs once per view creation, so the button does
            // not change while the screen stays open.
            if (ctt.after(ot.getTime()) && ctt.before(ct.getTime())) {
                System.out.println(true);
                btnSendRequest.setVisibility(View.VISIBLE);
            } else {
                btnSendRequest.setVisibility(View.INVISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
           // The user id from the session store keys both the profile fetch and the update
           // request.
           sessionManager = new UserSessionManager(getActivity());
        HashMap<String, String> user = sessionManager.getUserDetails();
        final String user_ids = user.get("userid");
        // getProfile runs before the edit boxes are looked up below. This works because Retrofit
        // delivers the reply on the main thread after onCreateView has returned, and by then those
        // fields are assigned.
        getProfile(user_ids);
        editHolderName = view.findViewById(R.id.editHolderName);
        editIfscCode = view.findViewById(R.id.editIfscCode);
        editAccountNo = view.findViewById(R.id.editAccountNo);
        editPhonePeNumber = view.findViewById(R.id.editPhonePeNumber);
        editAmount= view.findViewById(R.id.editAmount);
        btnEditDetails = view.findViewById(R.id.btnEditDetails);
        btnEditDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String HolderName = editHolderName.getText().toString();
                String AccountNumber = editAccountNo.getText().toString();
                String IfscCode = editIfscCode.getText().toString();
                String PhonePeno = editPhonePeNumber.getText().toString();
                // The edit fields are sent to the server. The cached fields used in the WhatsApp
                // message take them once the server has saved them.
                updateAccountDetails(user_ids,HolderName,AccountNumber,IfscCode,PhonePeno);
            }
        });


        btnSendRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // isValid only rejects a blank amount; it does not check the number itself.
            if (isValid()) {
                amount = editAmount.getText().toString();
                // The amount must be strictly below the balance. With a balance of 500, an amount
                // of 500 is refused as insufficient. Before the profile reply has brought a
                // balance (or when it failed), the server error is shown.
                if (balance == null) {
                    Toast.makeText(getActivity(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                } else if(Integer.parseInt(amount)>=Double.parseDouble(balance)) {
                    Toast.makeText(getContext(), "Insufficient amount ", Toast.LENGTH_SHORT).show();
                }else{
                  try {
                      String Number = "91"+whatsAppNumber;
                      String AccountHoder = "Account holder Name-"+accountHolderName;
                      String AccountNo = "Account Number-"+accountNo;
                      String Ifscode = "IFSC CODE-"+ifsccode;
                      String PhonPe = "PhonePe-"+phonepe;
                      String Amount = "Amount-"+amount;
                  // The message is built from the cached fields, not the edit boxes, so edited
                  // text the server has not accepted with status "1" is not sent. Each detail goes
                  // on its own line.
                  String url="api.whatsapp.com/send?phone="+Number+"&text="+AccountHoder+"\n"+ AccountNo+"\n"+  Ifscode+"\n"+PhonPe+"\n"+Amount;
                      Intent i = new Intent(Intent.ACTION_VIEW);
                      i.setData(Uri.parse("http://" + url));
                      startActivity(i);
                  }catch (Exception e){
                      e.printStackTrace();
                  }
                }

            }
            }
        });




        return view;
    }
    /**
     * Returns true for any amount that is not blank after trimming. A blank amount puts an error
     * on the field and moves focus to it.
     */
    private boolean isValid() {
        if (editAmount.getText().toString().trim().length() > 0) {
            return true;
        } else if (editAmount.getText().toString().trim().length() == 0) {
            editAmount.setError("Please enter amount");
            editAmount.requestFocus();
            return false;
        }

        return false;
    }

    /**
     * Fetches the user's withdrawal account record and stores it in the shared fields that the
     * send button reads.
     */
    private void getProfile(String userID) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiService = retrofit.create(ApiServices.class);
        Call<WithdrawAccountDetailModel> call = apiService.withdrawAccountDetails(userID);
        call.enqueue(new Callback<WithdrawAccountDetailModel>() {
            @Override
            public void onResponse(Call<WithdrawAccountDetailModel> call, Response<WithdrawAccountDetailModel> response) {
                if (response == null) {
                    Toast.makeText(getActivity(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only HTTP 200 is handled, and the record's status is not checked. After this
                // block balance is set, which lets the send button compare amounts.
                if (response.code() == 200) {
                    final WithdrawAccountDetailModel model = response.body();
                            accountHolderName = model.getAccountHolder();
                    accountNo = model.getAccountNo();
                             ifsccode = model.getIfsccode();
                    phonepe = model.getPhonepe();
                    balance = model.getBalance();
                    whatsAppNumber = model.getNumber();
                    Log.d("accountbalance", balance);
                    Log.d("accountbalance", whatsAppNumber);
                           // The edit boxes start with the stored details, so the user edits from
                           // the current values.
                           editHolderName.setText(accountHolderName);
                           editAccountNo.setText(accountNo);
                           editIfscCode.setText(ifsccode);
                           editPhonePeNumber.setText(phonepe);
                 }
            }


            @Override
            public void onFailure(Call<WithdrawAccountDetailModel> call, Throwable t) {
                call.cancel();
            }
        });
    }
    /**
     * Shows the server's message for any successful response. A status of "1" also keeps the sent
     * details for the WhatsApp message.
     */
    private void updateAccountDetails(String userId,String holderName,String accountNo,String ifscCode,String phonePe) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/user/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices apiService = retrofit.create(ApiServices.class);
        Call<UpdateAccountDetailsModel> call = apiService.updateaccountDetails(userId,holderName,accountNo,ifscCode,phonePe);
        call.enqueue(new Callback<UpdateAccountDetailsModel>() {
            @Override
            public void onResponse(Call<UpdateAccountDetailsModel> call, Response<UpdateAccountDetailsModel> response) {
                // The reply can arrive after the fragment is detached; the guard avoids a null
                // context.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    String message = response.body().getMesg();
                    Log.d("response", status);
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();



                    if (status.equals("1")) {
                        accountHolderName = holderName;
                        // The field is qualified because the parameter accountNo hides it; the
                        // other three names differ from their parameters.
                        FragmentWithdrawRequest.this.accountNo = accountNo;
                        ifsccode = ifscCode;
                        phonepe = phonePe;
                    }

                } else {
                    // Any non-2xx reply shows this message and leaves the cached details
                    // unchanged.
                    Toast.makeText(getContext(), "Server Not Available", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdateAccountDetailsModel> call, Throwable t) {
                // Network failures show nothing to the user.
                call.cancel();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen title is set once the view exists.
        getActivity().setTitle("Withdraw Request");
    }

}
