/*
 * Creates and upgrades the SQLite database "quizdb": the user, blacklist, seenmsg and high_scores
 * tables plus nine quiz question tables. On a fresh install onCreate builds every table. When the
 * stored version is lower than DATABASE_VERSION, onUpgrade drops only the nine question tables,
 * sets the static isDBupdated flag and then calls onCreate, which, seeing the flag, recreates just
 * those tables, so user records, blacklist entries, seen messages and high scores survive an
 * upgrade while the question tables start empty.
 */
package com.velsarel.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class dbHelper extends SQLiteOpenHelper {

	// user table
	private static final String USER = "create table user(local_user_id integer primary key,"
			+ "imei text,asns_id integer,user_name text,bdate text,skipped integer,server_sync integer);";

	// black_list table
	private static final String BLACKLIST = "create table blacklist(list_id integer primary key,"
			+ "app_id integer,version_code integer,list_type integer);";

	// message list table
	private static final String SEEN_MSG = "create table seenmsg(msg_index integer primary key,"
			+ "msg_id integer);";

	/**
	 * quiz_id is an integer primary key, so SQLite assigns it on insert: the first score inserted
	 * into an empty table gets 1.
	 */
	private static final String SCORE_TABLE = "create table high_scores(quiz_id integer primary key,"+"quiz_name text," + "high_score integer);";

	/**
	 * Unlike the other question tables this one stores image_no instead of question text; its name
	 * RTO_Quiz must match the drop statement in onUpgrade and the queries in dbManager.
	 */
	private static final String Create_table_RTO_quiz = 
			"create table RTO_Quiz (ques_id integer primary key,"+"answer text not null,"
					+ "option_A text not null," + "option_B text not null,"	+ "option_C text not null,"+"image_no integer not null);";
	private static final String Create_table_Alertness_quiz = "create table Alertness_quiz("
			+ "ques_id integer primary key,"
			+ "question text not null,"
			+ "option_A text not null,"
			+ "option_B text not null,"	
			+ "option_c text not null," 
			+ "answer text not null)";
	private static final String Create_table_Driving_attitude_quiz = "create table Driving_attitude_quiz("
			+ "ques_id integer primary key,"
			+ "question text not null,"
			+ "option_A text not null,"
			+ "option_B text not null,"	
			+ "option_c text not null," 
			+ "answer text not null)";
	private static final String Create_table_Environment_quiz = "create table Environment_quiz("
			+ "ques_id integer primary key,"
			+ "question text not null,"
			+ "option_A text not null,"
			+ "option_B text not null,"
			+ "option_c text not null,"
			+ "answer text not null)";
	private static final String Create_table_Motorway_rule_quiz = "create table Motorway_rules_quiz("
			+ "ques_id integer primary key,"
			+ "question text not null,"
			+ "option_A text not null,"
			+ "option_B text not null,"
			+ "option_c text not null,"
			+ "answer text not null)";
	private static final String Create_table_Passenger_quiz = "create table Passenger_quiz("
			+ "ques_id integer primary key,"
			+ "question text not null,"
			+ "option_A text not null,"
			+ "option_B text not null,"
			+ "option_c text not null,"
			+ "answer text not null)";
	private static final String Create_table_Pressure_quiz = "create table Pressure_quiz("
			+ "ques_id integer primary key,"
			+ "question text not null,"
			+ "option_A text not null,"
			+ "option_B text not null,"
			+ "option_c text not null,"
			+ "answer text not null)";
	private static final String Create_table_Safety_quiz = "create table Safety_quiz("
			+ "ques_id integer primary key,"
			+ "question text not null,"
			+ "option_A text not null,"
			+ "option_B text not null,"
			+ "option_c text not null,"
			+ "answer text not null)";
	/**
	 * The table is named Theory_test, not Theory_quiz; onUpgrade drops it under that name.
	 */
	private static final String Create_table_Theory_quiz = "create table Theory_test("
			+ "ques_id integer primary key,"
			+ "question text not null,"
			+ "option_A text not null,"
			+ "option_B text not null,"
			+ "option_c text not null,"
			+ "answer text not null)";

	/**
	 * Set only by onUpgrade and read by onCreate to choose between a full build and rebuilding
	 * only the question tables; being static, it stays true for the rest of the process once set.
	 */
	private static boolean isDBupdated=false;
	
	private static final String DATABASE_NAME = "quizdb";
	/**
	 * Raising this number, say from 12 to 13, makes the framework call onUpgrade(db, 12, 13) on
	 * the next open, which clears and recreates the question tables.
	 */
	private static final int DATABASE_VERSION = 12;

	public dbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Method is called during creation of the database
	@Override
	public void onCreate(SQLiteDatabase database) {
		
		// True only when reached from onUpgrade; the user, blacklist, seenmsg and high_scores
		// tables already exist then, so creating them again would fail.
		if(isDBupdated==true){
			
			database.execSQL(Create_table_RTO_quiz);
			database.execSQL(Create_table_Alertness_quiz);
			database.execSQL(Create_table_Driving_attitude_quiz);
			database.execSQL(Create_table_Environment_quiz);
			database.execSQL(Create_table_Motorway_rule_quiz);
			database.execSQL(Create_table_Passenger_quiz);
			database.execSQL(Create_table_Pressure_quiz);
			database.execSQL(Create_table_Safety_quiz);
			database.execSQL(Create_table_Theory_quiz);
		}else{
			database.execSQL(USER);
			database.execSQL(BLACKLIST);
			database.execSQL(SEEN_MSG);
			database.execSQL(SCORE_TABLE);
			database.execSQL(Create_table_RTO_quiz);
			database.execSQL(Create_table_Alertness_quiz);
			database.execSQL(Create_table_Driving_attitude_quiz);
			database.execSQL(Create_table_Environment_quiz);
			database.execSQL(Create_table_Motorway_rule_quiz);
			database.execSQL(Create_table_Passenger_quiz);
			database.execSQL(Create_table_Pressure_quiz);
			database.execSQL(Create_table_Safety_quiz);
			database.execSQL(Create_table_Theory_quiz);
		}
		
	}

	// Method is called during an upgrade of the database,
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		// The drop list must name every table the true branch of onCreate recreates, or its create
		// table would fail on a table that still exists.
		if(newVersion>oldVersion){
		database.execSQL("drop table if exists RTO_Quiz");
		database.execSQL("drop table if exists Alertness_quiz");
		database.execSQL("drop table if exists Driving_attitude_quiz");
		database.execSQL("drop table if exists Environment_quiz");
		database.execSQL("drop table if exists Motorway_rules_quiz");
		database.execSQL("drop table if exists Passenger_quiz");
		database.execSQL("drop table if exists Pressure_quiz");
		database.execSQL("drop table if exists Safety_quiz");
		database.execSQL("drop table if exists Theory_test");
		// Must be set before the onCreate call below so that call skips the tables that were kept.
		isDBupdated=true;
		Log.d("table_RTO_quiz table deleted successfully__________","*");
		}
		onCreate(database);
	}
}
