/*
 * Holds the question database. The first open runs onCreate, which reads the bundled SQL script
 * and executes it one statement at a time. openDB must be called before getQuestionByID, because
 * the query uses the database that openDB stores.
 */
package com.quadevio.tcfb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The question database, created from the SQL script assets/questions.sql on first use.
 */
public class SQLiteAssistant extends SQLiteOpenHelper
{
    private static final String DB_NAME = "tcfb.db";
    private static final String DB_SCRIPT = "questions.sql";

    private final Context context;
    private SQLiteDatabase db;

    public SQLiteAssistant(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open(DB_SCRIPT);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";\\s*\n")) {
            while (scanner.hasNext()) {
                String statement = scanner.next().trim();
                // Skips pieces that are empty after trimming, such as whitespace left after the
                // last delimiter.
                if (!statement.isEmpty()) {db.execSQL(statement);}
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + DB_SCRIPT, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDB() {
        db = getReadableDatabase();
    }

    public Cursor getQuestionByID(int id) {
        // The id is bound as a parameter, and an id with no matching row gives an empty cursor.
        return db.rawQuery("SELECT * FROM Questions WHERE ID = ?", new String[]{String.valueOf(id)});
    }
}
