/*
 * Wraps one SQLite database of saved cards. open must run before createNote, fetchAllNotes or
 * close, because all three use the handle it stores; the helper creates the notes table the first
 * time the database is opened.
 */
package com.hi.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved cards. Rows come back oldest first with the columns _id, name, state, id, grp,
 * title, color in that order.
 */
public class NotesDbAdapter {
	private static final String DATABASE_NAME = "data";
	private static final String DATABASE_TABLE = "notes";
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_CREATE = "create table notes (_id integer primary key autoincrement, "
			+ "name text, state text, id text, grp text, title integer, color integer);";

	private final Context mCtx;
	private SQLiteDatabase mDb;

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database has no stored version yet, so the table is created once
			// per install.
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public NotesDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	public NotesDbAdapter open() {
		mDb = new DatabaseHelper(mCtx).getWritableDatabase();
		return this;
	}

	public void close() {
		// mDb is set only by open, so calling this first throws a NullPointerException.
		mDb.close();
	}

	public long createNote(String name, String state, String id, String grp, int title, int color) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("state", state);
		values.put("id", id);
		values.put("grp", grp);
		values.put("title", title);
		values.put("color", color);
		// Returns the new row's autoincrement _id, or -1 when SQLiteDatabase.insert fails.
		return mDb.insert(DATABASE_TABLE, null, values);
	}

	public Cursor fetchAllNotes() {
		return mDb.query(DATABASE_TABLE, new String[] { "_id", "name", "state", "id", "grp", "title", "color" },
				null, null, null, null, "_id");
	}
}
