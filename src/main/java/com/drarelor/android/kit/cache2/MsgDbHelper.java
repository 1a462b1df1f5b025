/*
 * Opens the SQLite database msg.db and names the tables and columns that AudioDraftDao and
 * WriteDraftCache query. A fresh database gets all seven tables from onCreate, while one created
 * at version 1 gains the audioDraft table in onUpgrade when reopened at version 2. The draft
 * tables carry a uid column that those callers fill with the session key. TITLE_COL and
 * COVER_URL_COL hold the same column names as TITLE and COVER_URL.
 */
package com.drarelor.android.kit.cache2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.j.prettylogger.Logger;

public class MsgDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "msg.db";

	private static final int DB_VERSION = 1;
	public static final String SYS_MSGS = "sysMsgs";
	public static final String FAN_MSGS = "fanMsgs";
	public static final String COMMENT_MSGS = "commentMsgs";
	public static final String PRAISE_MSGS = "praiseMsgs";
	public static final String ANSWER_MSGS = "answerMsgs";
	public static final String WRITE_ARTICLE_AND_QUESTION = "writeArticleAndQuestion";
    public static final String CONSULTANT_PROPOSER1 = "ConsultantProposer1";
    public static final String CONSULTANT_PROPOSER2 = "ConsultantProposer2";
    public static final String IMAGEVIEW_DIMENSION="imageviewDimension";
	public static final String AUDIO_DRAFT ="audioDraft";
	public static final String JSON = "json";
	public static final String HAS_READ = "hasRead";
	public static final String UID = "uid";
	/**
	 * _id is the integer autoincrement key of every table created here; the DAOs read it back as
	 * text.
	 */
	public static final String ID = "_id";
	public static final String ART_ID ="artId";
	public static final String ANSWER_ID ="answerId";
	public static final String TYPE ="type";
	public static final String CATEGORY_ID = "categoryId";
	public static final String CATEGORY_TITLE = "categoryTitle";
	public static final String TITLE = "title";
	public static final String CONTENT = "content";
	public static final String COVER_URL = "coverUrl";
	public static final String COVER_URL_COL = "coverUrl";
	public static final String HIS_UID ="hisUid";
    public static final String HAS_FOLLOW_HIM = "hasFollowHim";
	public static final String IMAGE_DEMENSION_JSON = "imagedemensionJson";
	public static final String TITLE_COL = "title";
	public static final String TIME = "time";
	public static final String LENGTH = "length";
	public static final String FILE_PATH ="filePath";
	public static final String URL ="url";
	public MsgDbHelper(Context context) {
		// The schema version handed to SQLiteOpenHelper is 2; a file at a lower version triggers
		// onUpgrade with newVersion 2.
		super(context, DB_NAME, null, 2);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		final String FAN_MSGS_SQL = "CREATE TABLE IF NOT EXISTS "
				+ FAN_MSGS
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR,hisUid VARCHAR,json TEXT, hasRead INTEGER, hasFollowHim INTEGER)";
		
		 final String SYSMSGS_SQL = "CREATE TABLE IF NOT EXISTS "
				+ SYS_MSGS
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,uid VARCHAR,artId VARCHAR,"
				+ " json TEXT, hasRead INTEGER)";
		 final String COMMENTMSGS_SQL = "CREATE TABLE IF NOT EXISTS "
				+ COMMENT_MSGS
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR,artId VARCHAR,"
				+ "json TEXT, hasRead INTEGER)";
		 final String PRAMISEMSGS_SQL ="CREATE TABLE IF NOT EXISTS "
									   + PRAISE_MSGS
									   +" (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR,artId VARCHAR,answerId VARCHAR,"
									   +"json TEXT, hasRead INTEGER)";
 		 final String ANSWERMSG_SQL ="CREATE TABLE IF NOT EXISTS "
									  + ANSWER_MSGS
									  +" (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR,artId VARCHAR,"
									  + "json TEXT, hasRead INTEGER)";	 

		final String WRITE_ARTICLE_AND_QUESTION_SQL ="CREATE TABLE IF NOT EXISTS "
													 +WRITE_ARTICLE_AND_QUESTION
													 +" (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR,type VARCHAR,"
													 +CATEGORY_ID +" VARCHAR,"
													 +CATEGORY_TITLE +" VARCHAR,"
													 +TITLE +" VARCHAR,"
													 +CONTENT +" VARCHAR,"
													 +COVER_URL +" VARCHAR"
													 +")";
		// Column names here must match the copy in onUpgrade, so a freshly created database and
		// one upgraded from version 1 end with the same audioDraft layout.
		final String AUDIO_SQL="CREATE TABLE IF NOT EXISTS "
								+AUDIO_DRAFT
								+" (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
								+TITLE +" VARCHAR,"
								+TIME +" VARCHAR,"
								+LENGTH +" VARCHAR,"
								+COVER_URL +" VARCHAR,"
								+FILE_PATH +" VARCHAR,"
								+URL+" VARCHAR,"
								+UID +" VARCHAR)";
		db.execSQL(FAN_MSGS_SQL);
		db.execSQL(SYSMSGS_SQL);
		db.execSQL(COMMENTMSGS_SQL);
		db.execSQL(PRAMISEMSGS_SQL);
		db.execSQL(ANSWERMSG_SQL);
		db.execSQL(WRITE_ARTICLE_AND_QUESTION_SQL);
		db.execSQL(AUDIO_SQL);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		switch (newVersion) {
		case 2:
			Logger.log("laode 版本", new Object[]{});
			final String AUDIO_SQL="CREATE TABLE IF NOT EXISTS "
					+AUDIO_DRAFT
					+" (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+TITLE +" VARCHAR,"
					+TIME +" VARCHAR,"
					+LENGTH +" VARCHAR,"
					+COVER_URL +" VARCHAR,"
					+FILE_PATH +" VARCHAR,"
					+URL+" VARCHAR,"
					+UID +" VARCHAR)";
			db.execSQL(AUDIO_SQL);
			break;
		}
	}
}
