/*
 * Stores two lists of pending entries in a local SQLite database and admits a new entry only while
 * the user's balance still covers it; the balance is fetched from the server when the helper is
 * constructed. reg_table holds digit, point and game status rows, and sag_table holds open pana,
 * close pana and point rows. Each add method subtracts the points already stored in its own table
 * from the fetched balance, then inserts only if the new point fits and no matching row exists.
 * The submit methods save point totals and row counts to shared preferences before returning the
 * rows, while delete and clear free points for later adds.
 */
package com.galtafen.constants;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galtafen.Api.ApiServices;
import com.galtafen.Model.BalanceModel;
import com.galtafen.Model.OpenCloseModel;
import com.galtafen.Model.RegistrationDataModel;
import com.galtafen.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataBaseHelper extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "devglan_database.db";

    /**
     * The leading space in both table names is the separator in the concatenated CREATE TABLE and
     * DROP TABLE IF EXISTS statements; without it the keyword and the name would run together.
     */
    private static final String REG_TABLE = " reg_table";

    private static final String SANGAM_TABLE = " sag_table";

    private static final String DIGIT = "digit";

    private static String SUM_POINT = "sum_point";


    private static final String POINT = "point";

    private static final String _ID = "_id";

    private static final String OPEN_PANA = "open_pana";

    private static final String CLOSE_PANA = "close_pana";

   private static final String GAME_STATUS="game_status";

    Context mContext;


    /**
     * Every value column is TEXT, so points are stored as strings and the SUM queries rely on
     * SQLite converting numeric-looking text to numbers.
     */
    private static final String CREATE_TABLE_TBL_REGISTRATION = "CREATE TABLE" + REG_TABLE + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT ," + DIGIT + " TEXT NOT NULL,"
            + POINT + " TEXT NOT NULL," + GAME_STATUS + " TEXT NOT NULL" + ")";

    private static final String CREATE_TABLE_TBL_SANGAM_GROUP = "CREATE TABLE" + SANGAM_TABLE + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT ," + OPEN_PANA + " TEXT NOT NULL,"
            + POINT + " TEXT NOT NULL," + CLOSE_PANA + " TEXT NOT NULL" + ")";

    private UserSessionManager sessionManager;
    /**
     * total_Amount and total_Game_number are written by both getSubmitData and
     * getSubmitSangamData, so they hold whichever of the two ran last.
     */
    private String balance,total_Amount,total_Game_number;
    /**
     * Balance left after subtracting the stored points, recomputed on every add call.
     */
    private int newFinalBalance;
    /**
     * Session "userid" read in the constructor and sent with the balance request.
     */
    String user_ids;
    private int updatedBalance;


    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
        sessionManager = new UserSessionManager(mContext);
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");
        // The fetch is asynchronous, so balance stays null until the response arrives. Add calls
        // made before then fail to parse it, store nothing and show the server-error toast.
        getBalance(user_ids);
    }

    /**
     * Builds a Retrofit client and queues the balance request. On a 200 response the body's
     * balance string replaces the balance field. Other codes leave the field as it was, and
     * failures are dropped without any message.
     */
    private void getBalance(String userid) {
        final String BASE_URL = "https://api.example/user/";

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiServices ApiCall = retrofit.create(ApiServices.class);
        ApiCall.getBalance(userid).enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    if (response.code() == 200) {
                        BalanceModel model = response.body();
                        balance = model.getBalance();
                    }
                } else {
                    Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Runs only when the database file is first created, and both tables are created together
     * here.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_TBL_REGISTRATION);
        sqLiteDatabase.execSQL(CREATE_TABLE_TBL_SANGAM_GROUP);
    }

    /**
     * On a version change both tables are dropped and rebuilt, so all stored entries are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS" + REG_TABLE);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS" + SANGAM_TABLE);
        onCreate(sqLiteDatabase);
    }

    /**
     * Empties only reg_table; sag_table rows stay.
     */
    public SQLiteDatabase clearData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + REG_TABLE);
        db.close();
        return db;
    }

    /**
     * Empties only sag_table; reg_table rows stay.
     */
    public void clearSangamData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from " + SANGAM_TABLE);
        db.close();
    }

    /**
     * Checks the fetched balance against the points already stored in reg_table before inserting.
     * Example: a balance of "500" with stored points summing to 300 leaves 200. A point of "150"
     * is then inserted, while "250" shows Insufficient amount.
     */
    public void addRegistrationData(RegistrationDataModel registrationDataModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DIGIT, registrationDataModel.getDigit());
        values.put(POINT, registrationDataModel.getPoint());
        values.put(GAME_STATUS, registrationDataModel.getGame_status());
        int balanceamount;

        // SUM runs over the whole table whatever the game status, so every stored entry counts
        // against the balance.
        String query = "SELECT SUM(POINT)  FROM " + REG_TABLE;
        Cursor cursorSUM = this.getReadableDatabase().rawQuery(query, null, null);

       if (cursorSUM.moveToFirst()) {
                try {
                    int  ResultSum = cursorSUM.getInt(0);
                     // Any exception here or below, such as a null or non-numeric balance or
                     // point, is caught. Nothing is inserted and the server-error toast is
                     // shown.
                     balanceamount = Integer.parseInt(balance);
                    Log.d("balance",balance+" balance admin ");
                 newFinalBalance = balanceamount - ResultSum;
                    if (newFinalBalance >= Integer.parseInt(registrationDataModel.getPoint())) {
                        // A row with the same digit and game status counts as a duplicate. Points
                        // are not compared, so a repeat with a different point is still refused.
                        String existQuery = "select count(*) from " + REG_TABLE + " where digit=?"
                                + " AND "
                                + "game_status=?";
                        Cursor cursor = getReadableDatabase().rawQuery(existQuery, new String[]{
                                String.valueOf(registrationDataModel.getDigit()),
                                String.valueOf(registrationDataModel.getGame_status())}, null);
                        if (cursor.moveToFirst()) {
                            int count = cursor.getInt(0);
                            if (count < 1) {
                                db.insert(REG_TABLE, null, values);
                                db.close();
                            } else {
                                Toast.makeText(mContext, "Data exit", Toast.LENGTH_SHORT).show();
                            }
                        }
                        cursor.close();
                    } else {
                        Toast.makeText(mContext, "Insufficient amount", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e)
                {
                    Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
             }
        cursorSUM.close();
    }

    /**
     * Applies the same balance and duplicate checks as addRegistrationData, but only against
     * sag_table. The close value comes from getCloseSingle, and a matching open and close pana
     * pair marks a duplicate. A null balance or a non-numeric point lands in the catch and shows
     * the server-error toast.
     */
    public void addSangamData(OpenCloseModel openCloseModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(OPEN_PANA, openCloseModel.getOpenPana());
        values.put(CLOSE_PANA, openCloseModel.getCloseSingle());
        values.put(POINT, openCloseModel.getPoint());
        String query = "SELECT SUM(POINT) FROM "+ SANGAM_TABLE;
        Cursor cursorTOTAL = getReadableDatabase().rawQuery(query, null, null);
        if (cursorTOTAL.moveToFirst()) {
            try {
                int  ResultSum = cursorTOTAL.getInt(0);
                int  balanceamount = Integer.parseInt(balance);
                newFinalBalance = balanceamount - ResultSum;
                if (newFinalBalance >= Integer.parseInt(openCloseModel.getPoint())) {
                    String existQuery = "select count(*) from " + SANGAM_TABLE + " where open_pana=?"
                            + " AND "
                            + "close_pana=?";
                    Cursor cursor = getReadableDatabase().rawQuery(existQuery, new String[]{
                            String.valueOf(openCloseModel.getOpenPana()),
                            String.valueOf(openCloseModel.getCloseSingle())}, null);
                    if (cursor.moveToFirst()) {
                        int count = cursor.getInt(0);
                        if (count < 1) {
                            db.insert(SANGAM_TABLE, null, values);
                            db.close();
                        } else {
                            Toast.makeText(mContext, "Data exists", Toast.LENGTH_SHORT).show();
                        }
                    }
                    cursor.close();
                } else {
                    Toast.makeText(mContext, "Insufficient amount", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(mContext, "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        }
        cursorTOTAL.close();
    }

    /**
     * Reads every reg_table row into a model and returns an empty list when there are none. The
     * row id is kept as a string, which is the form deleteRegistrationData takes.
     */
    public ArrayList getRegistrationData() {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + REG_TABLE;
        Cursor cursor = db.rawQuery(query, null, null);
        ArrayList<RegistrationDataModel> registrationList = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                RegistrationDataModel registrationDataModel = new RegistrationDataModel();

                registrationDataModel.setDigit(cursor.getString(cursor.getColumnIndex(DIGIT)));
                registrationDataModel.setPoint(cursor.getString(cursor.getColumnIndex(POINT)));
                registrationDataModel.setId(cursor.getString(cursor.getColumnIndex(_ID)));
                registrationDataModel.setGame_status(cursor.getString(cursor.getColumnIndex(GAME_STATUS)));
                registrationList.add(registrationDataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return registrationList;
    }

    /**
     * Returns every sag_table row as an OpenCloseModel; the id set here is the value deleteSangam
     * expects.
     */
    public ArrayList getSangamData() {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT " + " * FROM " + SANGAM_TABLE;
        Cursor cursor = db.rawQuery(query, null, null);
        ArrayList<OpenCloseModel> sangamList = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                OpenCloseModel openCloseModel = new OpenCloseModel();
                openCloseModel.setId(cursor.getString(cursor.getColumnIndex(_ID)));
                openCloseModel.setOpenPana(cursor.getString(cursor.getColumnIndex(OPEN_PANA)));
                openCloseModel.setCloseSingle(cursor.getString(cursor.getColumnIndex(CLOSE_PANA)));
                openCloseModel.setPoint(cursor.getString(cursor.getColumnIndex(POINT)));
                sangamList.add(openCloseModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return sangamList;
    }

    /**
     * Saves reg_table's point total and row count to shared preferences first, then returns its
     * rows the same way getRegistrationData does.
     */
    public ArrayList getSubmitData() {

        // On an empty table SUM yields NULL while COUNT yields 0.
        String query = "SELECT SUM(POINT),COUNT(_ID) FROM "+ REG_TABLE;
        Cursor cursor = this.getReadableDatabase().rawQuery(query, null, null);
        if (cursor.moveToFirst())
        {
            total_Amount=cursor.getString(0);
            total_Game_number=cursor.getString(1);
        }
        cursor.close();

        // Both submit methods write the same two keys in "myKeyAmount", so a later call overwrites
        // the earlier totals. apply() saves them in the background.
        SharedPreferences sp2 = mContext.getSharedPreferences("myKeyAmount", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sp2.edit();
        editor2.putString("total_Amount", total_Amount);
        editor2.putString("total_Game_number", total_Game_number);
        editor2.apply();
        SQLiteDatabase db = this.getReadableDatabase();
        String query1 = "SELECT _ID,DIGIT,POINT,GAME_STATUS FROM " + REG_TABLE;
        Cursor cursor1 = db.rawQuery(query1, null, null);
        ArrayList<RegistrationDataModel> registrationList = new ArrayList<>();

        if (cursor1.moveToFirst()) {
            do {
                RegistrationDataModel registrationDataModel = new RegistrationDataModel();

                registrationDataModel.setDigit(cursor1.getString(cursor1.getColumnIndex(DIGIT)));
                registrationDataModel.setPoint(cursor1.getString(cursor1.getColumnIndex(POINT)));
                registrationDataModel.setId(cursor1.getString(cursor1.getColumnIndex(_ID)));
                registrationDataModel.setGame_status(cursor1.getString(cursor1.getColumnIndex(GAME_STATUS)));
                registrationList.add(registrationDataModel);
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        db.close();
        return registrationList;
    }

    /**
     * The sag_table counterpart of getSubmitData, writing to the same preference keys.
     */
    public ArrayList getSubmitSangamData() {
        String query = "SELECT SUM(POINT),COUNT(_ID) FROM "+ SANGAM_TABLE;
        Cursor cursor = this.getReadableDatabase().rawQuery(query, null, null);
        if (cursor.moveToFirst())
        {
            total_Amount=cursor.getString(0);
            total_Game_number=cursor.getString(1);
        }
        cursor.close();

        SharedPreferences sp2 = mContext.getSharedPreferences("myKeyAmount", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sp2.edit();
        editor2.putString("total_Amount", total_Amount);
        editor2.putString("total_Game_number", total_Game_number);
        editor2.apply();
        SQLiteDatabase db = this.getReadableDatabase();
        String query1 = "SELECT _ID,OPEN_PANA,POINT,CLOSE_PANA FROM " + SANGAM_TABLE;
        Cursor cursor1 = db.rawQuery(query1, null, null);
        ArrayList<OpenCloseModel> sangamList = new ArrayList<>();

        if (cursor1.moveToFirst()) {
            do {
                OpenCloseModel openCloseModel = new OpenCloseModel();

                openCloseModel.setOpenPana(cursor1.getString(cursor1.getColumnIndex(OPEN_PANA)));
                openCloseModel.setPoint(cursor1.getString(cursor1.getColumnIndex(POINT)));
                openCloseModel.setId(cursor1.getString(cursor1.getColumnIndex(_ID)));
                openCloseModel.setCloseSingle(cursor1.getString(cursor1.getColumnIndex(CLOSE_PANA)));
                sangamList.add(openCloseModel);
            } while (cursor1.moveToNext());
        }
        // The rows are also logged as JSON under the tag "arrayDatasangam".
        String jsonList = new Gson().toJson(sangamList);
         Log.d("arrayDatasangam",jsonList);

        cursor1.close();
        db.close();
        return sangamList;
    }

    /**
     * Deletes the row whose _ID matches the given string. Removing rows lowers the stored sum, so
     * later add calls find more balance available.
     */
    public void deleteRegistrationData(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(REG_TABLE, _ID + "=?", new String[]{String.valueOf(id)});
        db.close();
    }
    /**
     * Same as deleteRegistrationData, but for sag_table, whose point sum is what addSangamData
     * checks.
     */
    public void deleteSangam(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(SANGAM_TABLE, _ID + "=?", new String[]{String.valueOf(id)});
        db.close();
    }

}
