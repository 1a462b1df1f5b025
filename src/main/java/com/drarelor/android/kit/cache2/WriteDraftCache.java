/*
 * Keeps at most one article draft and one question draft in the writeArticleAndQuestion table,
 * told apart by the type column holding "article" or "question". The database is opened writable
 * once in the private constructor and reused by every call, and saving a draft replaces the
 * earlier one of the same type.
 */
package com.drarelor.android.kit.cache2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.CacheOfWriteArticleAndQuestion;
import com.drarelor.android.kit.util.UiUtils;

public class WriteDraftCache {
	
	private static WriteDraftCache instance;
	private MsgDbHelper dbHelper;
	private SQLiteDatabase database;
	
	public static WriteDraftCache getInstance(){
		if(instance==null){
			synchronized (UserAccountManager.class) {
				if(instance==null)
					instance =  new WriteDraftCache(UiUtils.getAppContext());
			}
		}
		return instance;
	}
	private WriteDraftCache(Context context){
		dbHelper=new MsgDbHelper(context);
		database =dbHelper.getWritableDatabase();
	}
	/**
	 * 缓存文章
	 */
	public void saveArticle(CacheOfWriteArticleAndQuestion article){
		saveDraft(article, "article");
	}
	/**
	 * Deletes every row of this type, whatever its uid, before inserting, so the table holds one
	 * row per type and the last saver's draft wins.
	 */
	public void saveDraft(CacheOfWriteArticleAndQuestion cache, String type) {
		database.delete(MsgDbHelper.WRITE_ARTICLE_AND_QUESTION,  MsgDbHelper.TYPE +" =?", new String[]{type});
		ContentValues values = new ContentValues();
		values.put(MsgDbHelper.CATEGORY_ID, cache.categoryId);
		values.put(MsgDbHelper.CATEGORY_TITLE, cache.categoryTitle);
		values.put(MsgDbHelper.UID, UiUtils.getSessionKey());
		values.put(MsgDbHelper.TITLE, cache.title);
		values.put(MsgDbHelper.TYPE, type);
		values.put(MsgDbHelper.CONTENT, cache.content);
		values.put(MsgDbHelper.COVER_URL, cache.cover);
		database.insert(MsgDbHelper.WRITE_ARTICLE_AND_QUESTION, null, values);
	}
	/**
	 * 缓存问题
	 */
	public void saveQuestion(CacheOfWriteArticleAndQuestion q){
		saveDraft(q, "question");
	
	}
	public CacheOfWriteArticleAndQuestion getArticle() {
		return loadDraft("article");
		
	}
	public CacheOfWriteArticleAndQuestion getQuestion() {
		return loadDraft("question");
	}
	/**
	 * Filters on uid and type. When several rows match, each pass overwrites the fields, so the
	 * last row read wins; with no match the bean comes back with its fields unset.
	 */
	private CacheOfWriteArticleAndQuestion loadDraft(String type){
		Cursor cursor = database.rawQuery("SELECT * FROM "+MsgDbHelper.WRITE_ARTICLE_AND_QUESTION +" where + "
																	+MsgDbHelper.UID +" =? and "
																	+MsgDbHelper.TYPE +" =?",
															    	new String[]{UiUtils.getSessionKey(),type});
			CacheOfWriteArticleAndQuestion msgInfo = new CacheOfWriteArticleAndQuestion();
			while (cursor.moveToNext()){
			
				msgInfo.categoryId = cursor.getString(cursor.getColumnIndex(MsgDbHelper.CATEGORY_ID));
				msgInfo.categoryTitle = cursor.getString(cursor.getColumnIndex(MsgDbHelper.CATEGORY_TITLE));	
				msgInfo.title = cursor.getString(cursor.getColumnIndex(MsgDbHelper.TITLE));
				msgInfo.content = cursor.getString(cursor.getColumnIndex(MsgDbHelper.CONTENT));
				msgInfo.cover = cursor.getString(cursor.getColumnIndex(MsgDbHelper.COVER_URL));
			}
			cursor.close();
		return msgInfo;
	}
	/**
	 * Deletes only when the session user has a draft of this type, but the delete itself matches
	 * type alone, so it removes that type's rows for every uid.
	 */
	private void clearDraft(String type) {
		
		Cursor cursor = database.rawQuery("SELECT * FROM "+MsgDbHelper.WRITE_ARTICLE_AND_QUESTION +" where + "
											+MsgDbHelper.UID +" =? and "
											+MsgDbHelper.TYPE +" =?",
											new String[]{UiUtils.getSessionKey(),type});
		int count = cursor.getCount();
		  cursor.close();
		if(count>0)
			
			database.delete(MsgDbHelper.WRITE_ARTICLE_AND_QUESTION,  MsgDbHelper.TYPE +" =?", new String[]{type});
	
	}
	public void clearArticle() {
		clearDraft("article");
	}
	public void clearQuestion() {
		clearDraft("question");
	}
}
