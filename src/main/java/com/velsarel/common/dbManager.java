/*
 * Wraps the quiz database for the rest of the app: one user row, a blacklist of apps and versions,
 * seen message ids, high scores and the quiz question tables. open must be called before any other
 * method, since it builds the dbHelper and the writable database every query uses, and close
 * releases it. The user row is read and updated as local_user_id=1, reads fall back to a default
 * when that row is missing, and methods returning a Cursor leave closing it to the caller.
 */
package com.velsarel.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class dbManager {

    // Used variables
    private dbHelper dbHelper;
    private Context context;
    private SQLiteDatabase database;

    public dbManager(Context c) {
        context = c;
    }

    public dbManager open() throws SQLException {
        dbHelper = new dbHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Leaves local_user_id unset so SQLite assigns it; on an empty table that is 1, the id every
     * other user method reads and updates. skipped and server_sync start at 0. Returns the new row
     * id, or -1 on failure.
     */
    public long insertUser(String imei,int asns_id){
        ContentValues values = new ContentValues();
    	values.put("imei", imei);
    	values.put("asns_id",asns_id);
    	values.put("skipped",0);
    	values.put("server_sync",0);
    	
    	return database.insert("user", null, values);
    }
    
    public boolean updateUser(String user_name,String bdate){
    	ContentValues c = new ContentValues();
    	c.put("user_name", user_name);
    	c.put("bdate", bdate);
    	
    	// Returns false when no row 1 exists, since the update then changes zero rows.
    	return  database.update("user", c, "local_user_id=1", null)>0;
    }
    
    public boolean setSkipped(int id){
    	ContentValues c = new ContentValues();
    	c.put("skipped", id);
    	return  database.update("user", c, "local_user_id=1", null)>0;
    }
    
    public int getSkipped(){
    	// Defaults to 1 when the user row is missing, so with no row the caller sees the same
    	// value as after setSkipped(1).
    	int skipped=1;
    	Cursor c = database.rawQuery("select skipped from user where local_user_id=1", null);
    	if(c.moveToFirst()){
    		skipped = c.getInt(0);
    	}
    	c.close();
    	return skipped;
    }
    
    public String getUserName(){
    	String uname = null;
    	Cursor c = database.rawQuery("select user_name from user where local_user_id=1", null);
    	if(c.moveToFirst()){
    		uname = c.getString(0);
    	}
    	c.close();
    	return uname;
    }
    
    public String getIMEI(){
    	String imei = null;
    	Cursor c = database.rawQuery("select imei from user where local_user_id=1", null);
    	if(c.moveToFirst()){
    		imei = c.getString(0);
    	}
    	c.close();
    	return imei;
    }
    
    /**
     * list_type decides how the entry is matched later: isSeenUpdate looks for type 1 with the
     * same version code, isSeenApp for type 2 with any version.
     */
    public long blackList(int app_id,int version_code,int list_type){
    	ContentValues values = new ContentValues();
    	values.put("app_id", app_id);
    	values.put("version_code", version_code);
    	values.put("list_type", list_type);
    	
    	return database.insert("blacklist", null, values); 
    }
    
    public long markAsSeenMsg(int msg_id){
    	ContentValues values = new ContentValues();
    	values.put("msg_id",msg_id);
    	return database.insert("seenmsg", null, values);
    }
    
    public boolean isSeenUpdate(int app_id,int version_code,boolean forced){
    	boolean b=false;
    	
    	// A forced update is never reported as seen, so the blacklist is not queried at all.
    	if(!forced){
	    	String sql = "select app_id from blacklist where app_id="+app_id+" and version_code="+version_code+" and list_type=1";
	    	Cursor c = database.rawQuery(sql,null);
	    	if(c.moveToFirst()){
	    		b = true;
	    	}
	    	c.close();
    	}
    	return b;
    }

    public boolean isSeenApp(int app_id){
    	boolean b = false;
    	String sql = "select app_id from blacklist where app_id="+app_id+" and list_type=2";
    	Cursor c = database.rawQuery(sql,null);
    	if(c.moveToFirst()){
    		b=true;
    	}
    	c.close();
    	return b;
    }
    
    public boolean isSeenMsg(int msg_id){
    	boolean b = false;
    	String sql = "select msg_index from seenmsg where msg_id="+msg_id;
    	Cursor c = database.rawQuery(sql,null);
    	if(c.moveToFirst()){
    		b=true;
    	}
    	c.close();
    	return b;
    }
    
    public boolean setSync(int id){
    	ContentValues c = new ContentValues();
    	c.put("server_sync", id);
    	return  database.update("user", c, "local_user_id=1", null)>0;
    }
    
    public int getSync(){
    	// Same missing-row default of 1 as getSkipped.
    	int sync=1;
    	Cursor c = database.rawQuery("select server_sync from user where local_user_id=1", null);
    	if(c.moveToFirst()){
    		sync = c.getInt(0);
    	}
    	c.close();
    	return sync;
    }	
    
    public String getBday(){
    	String bday = null;
    	Cursor c = database.rawQuery("select bdate from user where local_user_id=1", null);
    	if(c.moveToFirst()){
    		bday = c.getString(0);
    	}
    	c.close();
    	return bday;
    } 
    
    // Insert the values to quiz table
    public static final String KEY_ANSWER = "answer";
    public static final String KEY_OPTION_A = "option_A";
    public static final String KEY_OPTION_B = "option_B";
    public static final String KEY_OPTION_C = "option_C";
    public static final String KEY_IMAGE_NO = "image_no";
    private static final String DATABASE_TABLE = "RTO_Quiz";
    public static final String KEY_QUES_ID = "ques_id";
    
    public long insertRTO_Quiz(String answer, String option_A, String option_B,
            String option_C, int image_no) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_ANSWER, answer);
        initialValues.put(KEY_OPTION_A, option_A);
        initialValues.put(KEY_OPTION_B, option_B);
        initialValues.put(KEY_OPTION_C, option_C);
        initialValues.put(KEY_IMAGE_NO, image_no);
        return database.insert(DATABASE_TABLE, null, initialValues);
    }

    /**
     * table is the caller's table name; option_C matches the option_c column because SQLite column
     * names are case-insensitive. ques_id comes from SQLite, starting at 1 on an empty table.
     */
    public long insertTables(String question, String option_A, String option_B,
            String option_C, String answer,String table) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("question", question);
        initialValues.put("option_A", option_A);
        initialValues.put("option_B", option_B);
        initialValues.put("option_C", option_C);
        initialValues.put("answer", answer);
        return database.insert(table, null, initialValues);
    }
    
    public void insertScores(String quizName,int score){
    	 ContentValues values = new ContentValues();
         values.put("quiz_name", quizName);
         values.put("high_score", score);
         database.insert("high_scores", null, values);
    }
    
    public void updateIfHiScore(int quizId,int score) {
    	Log.d("table quizid="+quizId+" and score="+score+"in dbManganager~~~~~~~~~~~~~~~~","**");
    	// The row is found only when the stored score is lower: with 7 stored, a score of 9
    	// replaces it while 7 or 5 leaves it. A quizId with no row changes nothing.
    	Cursor c=database.rawQuery("SELECT high_score FROM high_scores where quiz_id="+quizId+" and high_score<"+score, null);
    	if(c.moveToFirst()){
    		ContentValues con = new ContentValues();
        	con.put("high_score", score);
        	database.update("high_scores", con, "quiz_id="+quizId, null);
    	}
    	c.close();
    	
    }
    
    public Cursor getHighScores() {
        return database.rawQuery("SELECT * FROM high_scores", null);
    }

    public Cursor getQuestionSet(int num_of_questions) {
    	// RANDOM() shuffles all rows before LIMIT keeps the first num_of_questions, so each call
    	// draws a fresh random subset; asking for more than exist returns them all.
    	return database.rawQuery("SELECT * FROM RTO_Quiz ORDER BY RANDOM() LIMIT "+num_of_questions, null);
    }
    
    public Cursor getQuestionSetFor(String tbl) {
    	return database.rawQuery("SELECT * FROM "+tbl+ " ORDER BY RANDOM()", null);
    }
    
    
    public boolean isTableFilled(String tableName){
    	boolean val=false;
    	// Tests only for the row with ques_id 1, the first row inserted into an empty table, so it
    	// tells whether filling has started, not whether it finished.
    	String IS_TABLE_FILLED="select ques_id from "+tableName+" where ques_id=1";
    	Cursor c=database.rawQuery(IS_TABLE_FILLED,null);
    	if(c.moveToFirst()){
    		val=true;
    	}
    	c.close();
    	return val;
    }
    
    public boolean isExistsTables(){
    	boolean exists=false;
    	// Same ques_id 1 test as isTableFilled, fixed to RTO_Quiz.
    	String QUERY="select ques_id from RTO_Quiz where ques_id=1";
    	Cursor c=database.rawQuery(QUERY,null);
    	if(c.moveToFirst())
    		exists=true;
    	c.close();
    	return exists;
    }
}
