/*
 * A SQLiteOpenHelper for one local database. It holds a words table; four per-game result tables,
 * where game types 1 to 4 map to the esleme, engtotur, makingsentences and filling tables; and
 * single-column tables for the language, version flag, first-run marker and chat username. Each
 * public method opens the database, runs one operation and closes it again. The single-value
 * setters insert new rows instead of overwriting, and the matching getters walk every row and keep
 * the value of the last row the query returns.
 */
package com.ixlelia.lite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade when an existing database is
	 * opened.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "Words_n";

	// Words table name
	private static final String TABLE_WORDS = "tblwords_g";
	private static final String TABLE_ENGTOTUR_INFO = "tblengtoturinfo";
	private static final String TABLE_MAKINGSENTENCES_INFO = "tblmakingsentencesinfo";
	private static final String TABLE_FILLING_INFO = "tblfillinginfo";
	private static final String TABLE_ESLEME_INFO = "tbleslemeinfo";
	private static final String TABLE_CHAT = "tblchat";
	private static final String TABLE_LANG = "tbllang_g";
	private static final String TABLE_FULL_VERSION = "tblfullversion";
	// Words table column names
	private static final String KEY_german = "german";
	private static final String KEY_english = "english";
	private static final String KEY_turkish = "turkish";
	private static final String KEY_spanish = "spanish";
	private static final String KEY_sentences = "sentences";
	private static final String KEY_spaces = "spaces";
	private static final String KEY_chinese = "chinese";
	private static final String KEY_japanese = "japanese";
	private static final String KEY_french = "french";
	private static final String KEY_italian = "italian";
	private static final String KEY_arabic = "arabic";
	private static final String KEY_portugese = "portugese";
	private static final String KEY_hindi = "hindi";
	private static final String KEY_russian = "russian";
	private static final String KEY_learned = "learned";
	private static final String TABLE_FIRST = "tblfirst_g";
	private static final String KEY_first = "first";
	// engToTurInfo - makingSentencesInfo - fillingInfo
	private static final String KEY_level = "level";
	private static final String KEY_true = "true";
	private static final String KEY_false = "false";
	private static final String KEY_unlndword = "unlndword";
	private static final String KEY_unlndmeaning = "unlndmeaning";
	private static final String KEY_question = "question";
	private static final String KEY_asked = "asked";

	// chat
	private static final String KEY_username = "username";

	private static final String KEY_lang = "lang";

	private static final String KEY_isfull = "isfull";

	/**
	 * The name, factory and version arguments are ignored; the constants are always used.
	 */
	public DatabaseHandler(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SELECT * returns columns in the declared order (english 0, turkish 1, spanish 2,
		// sentences 3, spaces 4, and so on), and getAllWords reads columns by these indexes, so
		// changing the order changes what it returns.
		String CREATE_WORDS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_WORDS
				+ " ( " + KEY_english + " TEXT, " + KEY_turkish + " TEXT, "
				+ KEY_spanish + " TEXT, " + KEY_sentences + " TEXT, "
				+ KEY_spaces + " TEXT, " + KEY_russian + " TEXT, "
				+ KEY_german + " TEXT, " + KEY_chinese + " TEXT, "
				+ KEY_japanese + " TEXT, " + KEY_french + " TEXT, "
				+ KEY_italian + " TEXT, " + KEY_arabic + " TEXT, "
				+ KEY_portugese + " TEXT, " + KEY_hindi + " TEXT, "
				+ KEY_learned + " TEXT  " + ") ";
		// The info tables share the order level, true, false, question, asked. getLevelDetail
		// reads indexes 1, 2 and 4.
		String CREATE_ESLEME_INFO_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_ESLEME_INFO + " ( " + KEY_level + " TEXT, " + KEY_true
				+ " TEXT, " + KEY_false + " TEXT, " + KEY_question + " TEXT, "
				+ KEY_asked + " TEXT " + " ) ";
		String CREATE_ENGTOTUR_INFO_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_ENGTOTUR_INFO + " ( " + KEY_level + " TEXT, "
				+ KEY_true + " TEXT, " + KEY_false + " TEXT, " + KEY_question
				+ " TEXT, " + KEY_asked + " TEXT " + " ) ";
		String CREATE_MAKINGSENTENCES_INFO_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_MAKINGSENTENCES_INFO
				+ " ( "
				+ KEY_level
				+ " TEXT, "
				+ KEY_true
				+ " TEXT, "
				+ KEY_false
				+ " TEXT, "
				+ KEY_question
				+ " TEXT, "
				+ KEY_asked
				+ " TEXT " + " ) ";
		String CREATE_FILLING_INFO_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_FILLING_INFO + " ( " + KEY_level + " TEXT, " + KEY_true
				+ " TEXT, " + KEY_false + " TEXT, " + KEY_question + " TEXT, "
				+ KEY_asked + " TEXT " + " ) ";
		String CREATE_TABLE_LANG = "CREATE TABLE IF NOT EXISTS " + TABLE_LANG
				+ " ( " + KEY_lang + " TEXT " + " ) ";
		String CREATE_TABLE_FULL_VERSION = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_FULL_VERSION + " ( " + KEY_isfull + " TEXT " + " ) ";
		String CREATE_ESLEME_INFO_TABLE2 = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_ESLEME_INFO + " ( " + KEY_level + " TEXT, " + KEY_true
				+ " TEXT, " + KEY_false + " TEXT, " + KEY_question + " TEXT, "
				+ KEY_asked + " TEXT " + " ) ";
		String CREATE_FIRST_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_FIRST
				+ " ( " + KEY_first + " TEXT " + " ) ";
		String CREATE_CHAT_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_CHAT
				+ " ( " + KEY_username + " TEXT " + " ) ";

		db.execSQL(CREATE_WORDS_TABLE);
		db.execSQL(CREATE_ESLEME_INFO_TABLE);
		db.execSQL(CREATE_ENGTOTUR_INFO_TABLE);
		db.execSQL(CREATE_MAKINGSENTENCES_INFO_TABLE);
		db.execSQL(CREATE_FILLING_INFO_TABLE);
		db.execSQL(CREATE_TABLE_LANG);
		db.execSQL(CREATE_TABLE_FULL_VERSION);
		db.execSQL(CREATE_ESLEME_INFO_TABLE2);
		db.execSQL(CREATE_FIRST_TABLE);
		db.execSQL(CREATE_CHAT_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String CREATE_CHAT_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_CHAT
				+ " ( " + KEY_username + " TEXT " + " ) ";
		db.execSQL(CREATE_CHAT_TABLE);
	}

	/**
	 * The parameters follow the column order of the words table. Each call inserts one row, and
	 * duplicate words are not checked.
	 */
	public void addWords(String english, String turkish, String spanish,
			String sentences, String spaces, String russian, String german,
			String chinese, String japanese, String french, String italian,
			String arabic, String portugese, String hindi, String learned) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues value = new ContentValues();
		value.put(KEY_english, english);
		value.put(KEY_turkish, turkish);
		value.put(KEY_spanish, spanish);
		value.put(KEY_sentences, sentences);

		value.put(KEY_spaces, spaces);

		value.put(KEY_russian, russian);
		value.put(KEY_german, german);
		value.put(KEY_chinese, chinese);
		value.put(KEY_japanese, japanese);
		value.put(KEY_french, french);
		value.put(KEY_italian, italian);
		value.put(KEY_arabic, arabic);
		value.put(KEY_portugese, portugese);
		value.put(KEY_hindi, hindi);
		value.put(KEY_learned, learned);
		db.insert(TABLE_WORDS, null, value);
		db.close();
	}

	/**
	 * The same row goes into all four info tables, so each game type has one row per level.
	 * Calling it twice for the same level leaves two rows in each table, and getLevelCount would
	 * count both.
	 */
	public void addLevel(String level, String truei, String falsei,
			String question, String asked) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues value = new ContentValues();
		value.put(KEY_level, level);
		value.put(KEY_true, truei);
		value.put(KEY_false, falsei);
		value.put(KEY_asked, asked);
		value.put(KEY_question, question);
		db.insert(TABLE_ESLEME_INFO, null, value);
		db.insert(TABLE_ENGTOTUR_INFO, null, value);
		db.insert(TABLE_MAKINGSENTENCES_INFO, null, value);
		db.insert(TABLE_FILLING_INFO, null, value);
		db.close();
	}

	// updates the level results of the given game type
	public void updateLevel(String level, String truei, String falsei,
			String question, String asked, int gameType) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_level, level);
		values.put(KEY_true, truei);
		values.put(KEY_false, falsei);
		values.put(KEY_question, question);
		values.put(KEY_asked, asked);
		switch (gameType) {
		case 1:
			db.update(TABLE_ESLEME_INFO, values, KEY_level + "=?",
					new String[] { String.valueOf(level) });
			break;
		case 2:
			db.update(TABLE_ENGTOTUR_INFO, values, KEY_level + "=?",
					new String[] { String.valueOf(level) });
			break;
		case 3:
			db.update(TABLE_MAKINGSENTENCES_INFO, values, KEY_level + "=?",
					new String[] { String.valueOf(level) });
			break;
		case 4:
			db.update(TABLE_FILLING_INFO, values, KEY_level + "=?",
					new String[] { String.valueOf(level) });

			break;

		default:
			break;
		}

		db.close();
	}

	public void setUsername(String username) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues value = new ContentValues();
		value.put(KEY_username, username);
		db.insert(TABLE_CHAT, null, value);
		db.close();
	}

	/**
	 * Returns the username from the last row the query yields, or an empty string when the chat
	 * table has no rows.
	 */
	public String getUsername() {
		SQLiteDatabase db = this.getReadableDatabase();
		String user = "";
		try {
			Cursor c = db.query(TABLE_CHAT, null, null, null, null, null, null);
			int count = c.getCount();
			if (count >= 1) {
				c.moveToFirst();
				do {

					user = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();

		} catch (Exception e) {
			// keep the value read so far
		}

		db.close();
		return user;
	}

	// get levels detail for level layout
	public String getLevelDetail(int level, int gameType) {
		String table_name = "";
		String detail = "";
		switch (gameType) {
		case 1:
			table_name = TABLE_ESLEME_INFO;
			break;
		case 2:
			table_name = TABLE_ENGTOTUR_INFO;
			break;
		case 3:
			table_name = TABLE_MAKINGSENTENCES_INFO;
			break;
		case 4:
			table_name = TABLE_FILLING_INFO;
			break;
		default:
			break;
		}
		String selectQuery = "SELECT * FROM " + table_name + " WHERE "
				+ KEY_level + "='" + Integer.toString(level) + "' ;";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.getCount() >= 1) {
			c.moveToFirst();
			do {
				if (c.getString(4).equals("yes"))
					detail = MainActivity.d_sayi + " : " + c.getString(1) + " "
							+ MainActivity.y_sayi + " : " + c.getString(2);
				else
					detail = MainActivity.not_solved;
			} while (c.moveToNext());
		}

		c.close();
		db.close();
		return detail;
	}

	/**
	 * Because addLevel adds one row per level to every info table, this row count equals the
	 * number of levels.
	 */
	public int getLevelCount() {
		int count = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.query(TABLE_ESLEME_INFO, null, null, null, null, null,
				null);
		count = c.getCount();
		c.close();
		db.close();
		return count;
	}

	/**
	 * Adds a new row instead of replacing one; getVersion returns the value of the last row its
	 * query yields.
	 */
	public void updateVersion(String version) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues value = new ContentValues();
		value.put(KEY_isfull, version);
		db.insert(TABLE_FULL_VERSION, null, value);
		db.close();
	}

	public void setVersion(String version) {
		if (!getLang().equals("")) {
			updateVersion(version);
		} else {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues value = new ContentValues();
			value.put(KEY_isfull, version);
			db.insert(TABLE_FULL_VERSION, null, value);
			db.close();
		}
	}

	/**
	 * Returns an empty string when the version table has no rows.
	 */
	public String getVersion() {
		String version = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TABLE_FULL_VERSION + ";",
				null);
		if (c.getCount() >= 1) {
			c.moveToFirst();
			do {
				version = c.getString(0);
			} while (c.moveToNext());
		}
		db.close();
		return version;

	}

	/**
	 * The first call inserts a row; later calls go through updateLang, which also inserts, so the
	 * table gains one row per call and getLang returns the value of the last row read.
	 */
	public void setLang(String lang) {
		if (!getLang().equals("")) {
			updateLang(lang);
		} else {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues value = new ContentValues();
			value.put(KEY_lang, lang);
			db.insert(TABLE_LANG, null, value);
			db.close();
		}
	}

	/**
	 * Counts the rows of the first-run table. updateFirst adds one row per call, so 0 means
	 * updateFirst has never run.
	 */
	public int getFirst() {
		int counter = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db
				.rawQuery("SELECT * FROM " + TABLE_FIRST + ";", null);
		if (c.getCount() >= 1) {
			c.moveToFirst();
			do {
				counter++;
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return counter;
	}

	/**
	 * Returns an empty string when the language table is empty or the query throws; setLang relies
	 * on this to choose between its two branches.
	 */
	public String getLang() {
		String lang = "";
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor c = db.query(TABLE_LANG, null, null, null, null, null, null);
			int count = c.getCount();
			if (count >= 1) {
				c.moveToFirst();
				do {
					lang = c.getString(0);
				} while (c.moveToNext());
			}
			c.close();

		} catch (Exception e) {
			// keep the value read so far
		}

		db.close();
		return lang;
	}

	public void updateFirst() {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues value = new ContentValues();
		value.put(KEY_first, "nooo");
		db.insert(TABLE_FIRST, null, value);
		db.close();
	}

	public void updateLang(String lang) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues value = new ContentValues();
		value.put(KEY_lang, lang);
		db.insert(TABLE_LANG, null, value);
		db.close();
	}

	/**
	 * Rows are matched on the spanish column and their learned value is set; every row with that
	 * spanish text is updated, and spanish is written back unchanged.
	 */
	public void updateWord(String word, String learned) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues value = new ContentValues();
		value.put(KEY_spanish, word);
		value.put(KEY_learned, learned);
		db.update(TABLE_WORDS, value, KEY_spanish + "=?",
				new String[] { String.valueOf(word) });
		db.close();
	}

	// get all words that are not learned yet
	public ArrayList<HashMap<String, String>> getAllWords(int lang) {
		ArrayList<HashMap<String, String>> wordList = new ArrayList<HashMap<String, String>>();
		String selectQuery = "SELECT * FROM " + TABLE_WORDS + " WHERE "
				+ KEY_learned + "='false' ;";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.getCount() >= 1) {
			c.moveToFirst();
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("0", c.getString(lang));
				map.put("1", c.getString(2));
				map.put("2", c.getString(3));
				wordList.add(map);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return wordList;
	}

}
