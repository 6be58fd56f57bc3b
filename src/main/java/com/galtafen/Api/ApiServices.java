/*
 * Declares the Retrofit endpoint contract for the app's HTTP backend: each method maps to a server
 * script path relative to the base URL the Retrofit instance is built with, and returns a Call
 * that does nothing until it is executed or enqueued. Admin operations (games, results, notices,
 * balances, withdrawals) and player operations (profile, history, bet submission, account details)
 * share this one interface. GET methods send their arguments as URL query parameters, while
 * methods marked FormUrlEncoded send them as a form body, so some scripts are reached both ways
 * through different methods. Every argument travels as a string, amounts and ids included.
 */
package com.galtafen.Api;

import com.galtafen.Model.AdminMyProfileModel;
import com.galtafen.Model.AutoTextModel;
import com.galtafen.Model.BalanceModel;
import com.galtafen.Model.GameHistoryModel;
import com.galtafen.Model.GameTotalModel;
import com.galtafen.Model.MarqueTextModel;
import com.galtafen.Model.RateChartModel;
import com.galtafen.Model.SearchUserModel;
import com.galtafen.Model.SendDataModel;
import com.galtafen.Model.SendMoneyModel;
import com.galtafen.Model.SendTokenModel;
import com.galtafen.Model.SingleDigitModel;
import com.galtafen.Model.TodaysWinListModel;
import com.galtafen.Model.TotalPaymentModel;
import com.galtafen.Model.TransactionDetailsModel;
import com.galtafen.Model.UpdateAccountDetailsModel;
import com.galtafen.Model.UpdateNumberModel;
import com.galtafen.Model.UpdateResultModel;
import com.galtafen.Model.UserprofileModel;
import com.galtafen.Model.WhatsAppModel;
import com.galtafen.Model.WithdrawAccountDetailModel;
import com.galtafen.modeladmin.AddGameModels;
import com.galtafen.modeladmin.AddMoneyModels;
import com.galtafen.modeladmin.BlockUnblockStatusModel;
import com.galtafen.modeladmin.BroadCastNoticeModel;
import com.galtafen.modeladmin.GameModel;
import com.galtafen.modeladmin.GameRemoveModel;
import com.galtafen.modeladmin.GameStatusUpdate;
import com.galtafen.modeladmin.LoginModel;
import com.galtafen.modeladmin.NoticeListModel;
import com.galtafen.modeladmin.SearchTranscationModel;
import com.galtafen.modeladmin.SignUpModel;
import com.galtafen.modeladmin.TimeSettingUpdateModel;
import com.galtafen.modeladmin.TodayAddedMoney;
import com.galtafen.modeladmin.TodayWithdrawnMoneyModel;
import com.galtafen.modeladmin.UpdateGameModel;
import com.galtafen.modeladmin.UserBalanceModel;
import com.galtafen.modeladmin.WithdrawnMoneyModels;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime through Retrofit.create; each returned Call can
 * run only once, so a retry needs clone().
 */
public interface ApiServices {
    /**
     * Interface fields are implicitly public static final; which root is used is chosen where the
     * Retrofit instance is built, and Retrofit rejects a base URL whose path lacks the trailing
     * slash, so both keep it.
     */
    String BASE_URL = "https://service.example/";
    String BASE_USERURL =  "https://service.example/user/";


    /**
     * Credentials go in the form body rather than the URL, and the reply is parsed into LoginModel
     * by whichever converter the Retrofit instance registers.
     */
    @FormUrlEncoded
    @POST("login.php")
    Call<LoginModel> login(@Field("username")  String userName, @Field("password") String pass);

    @GET("game_list.php")
    Call<List<GameModel>> gameList();

    /**
     * Query parameters are appended in argument order, and a null argument is left out instead of
     * being sent empty; for example, orderid null gives add_game.php?game_name=A&sub_name=B.
     */
    @GET("add_game.php")
    Call<AddGameModels> addGame(@Query("game_name") String game_name, @Query("sub_name") String sub_name, @Query("orderid") String orderid);


    @GET("remove_game.php")
    Call<GameRemoveModel> removeGame(@Query("game_id") String game_id);

    @GET("edit_game.php")
    Call<UpdateGameModel> updateGame(@Query("game_id") String game_id, @Query("game_name") String game_name, @Query("sub_name") String sub_name,@Query("orderid") String orderid);


    @GET("update_game_status.php")
    Call<GameStatusUpdate> updateGameStatus(@Query("game_id") String game_id,@Query("message") String message);


    @GET("lock_unblock_user.php")
    Call<BlockUnblockStatusModel> getBlockUnBlockStatus(@Query("mobile") String mobile,@Query("status") String status);

    /**
     * The same script is reached here by GET with a query parameter and by POST in getSearchUser
     * below, each parsed into its own model.
     */
    @GET("search_user.php")
    Call<SearchTranscationModel> getSearchTrancation(@Query("mobile") String mobile);


    @GET("time_setting.php")
    Call<TimeSettingUpdateModel> timeSettingUpdate(@Query("open_time") String open_time,@Query("close_time") String close_time,@Query("game_id") String game_id);

    /**
     * notice() maps this same script into MarqueTextModel, so one response is read into two
     * different types.
     */
    @GET("broadcast_notice_list.php")
    Call<NoticeListModel> broadcastNoticeList();

    @GET("today_wining_list.php")
    Call<List<TodaysWinListModel>> getTodaysWinList();

    @GET("add_broadcast_notice.php")
    Call<BroadCastNoticeModel> add_boradcast_notice(@Query("notice") String notice);

    /**
     * user_balance.php is reached here by GET with a query parameter and by POST in getBalance
     * below, each parsed into its own model.
     */
    @GET("user_balance.php")
    Call<UserBalanceModel> getUserBalance(@Query("user_id") String user_id);

    @GET("withdraw_money.php")
    Call<WithdrawnMoneyModels> withdrawnMoney(@Query("amount") String amount, @Query("user_id") String user_id);

    @GET("add_money.php")
    Call<AddMoneyModels> addMoney(@Query("amount") String amount, @Query("user_id") String user_id);

    @GET("today_withdraw_money.php")
    Call<List<TodayWithdrawnMoneyModel>> getTodaywithdrawndMoney();

    @GET("today_added_money.php")
    Call<List<TodayAddedMoney>> getTodayAddedMoney();

    @GET("app_details.php")
    Call<AdminMyProfileModel> adminMyProfile();

    /**
     * The seven viewPlayed methods all post to one script and differ only in the name of the first
     * form field (single_digit, full_sangam, half_sangam, jodi_digit, single_pana, double_pana,
     * tripal_pana). That field name is the only thing telling the requests apart, so renaming one
     * changes which list comes back, and all of them parse into SingleDigitModel.
     */
    @FormUrlEncoded
    @POST("view_played_game_admin_allgames.php")
    Call<List<SingleDigitModel>> viewPlayedGamesList(@Field("single_digit") String id, @Field("game_id") String game_id,@Field("game_status") String game_status);

    @FormUrlEncoded
    @POST("view_played_game_admin_allgames.php")
    Call<List<SingleDigitModel>> viewPlayedFullSangamList(@Field("full_sangam") String id, @Field("game_id") String game_id,@Field("game_status") String game_status);

    @FormUrlEncoded
    @POST("view_played_game_admin_allgames.php")
    Call<List<SingleDigitModel>> viewPlayedHalfSangamList(@Field("half_sangam") String id, @Field("game_id") String game_id,@Field("game_status") String game_status);

    @FormUrlEncoded
    @POST("view_played_game_admin_allgames.php")
    Call<List<SingleDigitModel>> viewPlayedJodiDigitList(@Field("jodi_digit") String id, @Field("game_id") String game_id,@Field("game_status") String game_status);

    @FormUrlEncoded
    @POST("view_played_game_admin_allgames.php")
    Call<List<SingleDigitModel>> viewPlayedSinglepanaList(@Field("single_pana") String id, @Field("game_id") String game_id,@Field("game_status") String game_status);


    @FormUrlEncoded
    @POST("view_played_game_admin_allgames.php")
    Call<List<SingleDigitModel>> viewPlayedDoublepanaList(@Field("double_pana") String id, @Field("game_id") String game_id,@Field("game_status") String game_status);


    @FormUrlEncoded
    @POST("view_played_game_admin_allgames.php")
    Call<List<SingleDigitModel>> viewPlayedTriplepanaList(@Field("tripal_pana") String id, @Field("game_id") String game_id,@Field("game_status") String game_status);


    /**
     * No arguments travel with this request; each execution sends a fresh GET with an empty query.
     */
    @GET("admin_send_win_money.php")
    Call<SendMoneyModel> sendMoney();

    /**
     * Takes the same game_id and game_status pair as the viewPlayed lists but returns one
     * GameTotalModel instead of a list.
     */
    @FormUrlEncoded
    @POST("played_game_total_admin.php")
    Call<GameTotalModel> gameTotal(@Field("game_id") String gameId, @Field("game_status") String status);

    /**
     * panel and ank are sent with game_id and game_status in a single form body.
     */
    @FormUrlEncoded
    @POST("update_result.php")
    Call<UpdateResultModel> updateGameResult(@Field("game_id") String game_id, @Field("game_status") String game_status, @Field("panel") String panel, @Field("ank") String ank);

    @FormUrlEncoded
    @POST("app_number.php")
    Call<UpdateNumberModel> updateNumber(@Field("number") String number, @Field("panel") String panel);

    @GET("singal_panna_autotext.php")
    Call<List<AutoTextModel>> autoText();

    @GET("whatup_calling.php")
    Call<WhatsAppModel> whatsAppCall();

    @GET("broadcast_notice_list.php")
    Call<MarqueTextModel> notice();

    @GET("total_played_amount.php")
    Call<TotalPaymentModel> totalPayment();

    @FormUrlEncoded
    @POST("search_transaction_history.php")
    Call<List<TransactionDetailsModel>> getSearchTrancationHistory(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("search_user.php")
    Call<SearchUserModel> getSearchUser(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user_profile.php")
    Call<UserprofileModel> myProfile(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("user_transaction_history.php")
    Call<List<TransactionDetailsModel>> transactionDetails(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("user_game_history.php")
    Call<List<GameHistoryModel>> gameHistoryList(@Field("user_id") String user_id);



    /**
     * The seven sendSaved methods each post to their own save script with the same three fields.
     * JSON carries a string the caller has already serialised, so Retrofit form-encodes it as text
     * and does not convert an object.
     */
    @FormUrlEncoded
    @POST("save_single_digit.php")
    Call<SendDataModel> sendSavedData(@Field("JSON") String JSON, @Field("user_id") String user_id ,@Field("game_id") String game_id);

    @FormUrlEncoded
    @POST("save_full_sangam.php")
    Call<SendDataModel> sendSavedFullSangamData(@Field("JSON") String JSON, @Field("user_id") String user_id , @Field("game_id") String game_id);

    @FormUrlEncoded
    @POST("save_half_sangam.php")
    Call<SendDataModel> sendSavedHalfSangamData(@Field("JSON") String JSON, @Field("user_id") String user_id ,@Field("game_id") String game_id);

    @FormUrlEncoded
    @POST("save_jodi_digit.php")
    Call<SendDataModel> sendSavedJodiData(@Field("JSON") String JSON, @Field("user_id") String user_id ,@Field("game_id") String game_id);

    @FormUrlEncoded
    @POST("save_single_pana.php")
    Call<SendDataModel> sendSavedSinglePanaData(@Field("JSON") String JSON, @Field("user_id") String user_id ,@Field("game_id") String game_id);


    @FormUrlEncoded
    @POST("save_double_pana.php")
    Call<SendDataModel> sendSavedDoublePanaData(@Field("JSON") String JSON, @Field("user_id") String user_id ,@Field("game_id") String game_id);


    @FormUrlEncoded
    @POST("save_tripal_pana.php")
    Call<SendDataModel> sendSavedTriplePanaData(@Field("JSON") String JSON, @Field("user_id") String user_id , @Field("game_id") String game_id);

    @FormUrlEncoded
    @POST("user_balance.php")
    Call<BalanceModel> getBalance(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("register.php")
    Call<SignUpModel> signup(@Field("fullname") String fullname, @Field("email") String email,
                                   @Field("mobile") String mobile, @Field("password") String password);

    @GET("rate_chart.php")
    Call<List<RateChartModel>> rateChart();

    @FormUrlEncoded
    @POST("acount_details.php")
    Call<WithdrawAccountDetailModel> withdrawAccountDetails(@Field("user_id") String user_id);

    /**
     * All five account fields go in one form post, and a null argument is dropped from the body
     * instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("update_acount_details.php")
    Call<UpdateAccountDetailsModel> updateaccountDetails(@Field("user_id") String user_id,@Field("account_holder") String account_holder,@Field("account_no") String account_no,@Field("ifsccode") String ifsccode,@Field("phonepe") String phonepe);

    @FormUrlEncoded
    @POST("save_token.php")
    Call<SendTokenModel> sendTokenData(@Field("token") String token, @Field("user_id") String user_id);

}
