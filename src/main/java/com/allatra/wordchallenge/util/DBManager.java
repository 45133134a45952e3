/*
 * Opens the word dictionary that ships as an asset. It copies the file into app storage and opens
 * it directly with SQLiteDatabase, leaving the helper's create and upgrade hooks empty. findWord
 * is the only query: it fills a Word in place with one random dictionary entry that matches the
 * word's LIKE pattern and length range.
 */
package com.allatra.wordchallenge.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.allatra.wordchallenge.legacy.Word;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBManager extends SQLiteOpenHelper{

    // Variable con la base de datos
    private SQLiteDatabase db;

    public DBManager(Context context) {
        super(context, "bbdd", null, 1);
        byte[] buffer = new byte[1024];
        // Every construction copies the asset again in 1024-byte chunks, overwriting the earlier
        // copy. An IOException is only printed, and the open below is still attempted.
        try {
            InputStream myInput = context.getAssets().open("bbdd.db");
            OutputStream myOutput = new FileOutputStream(context.getFilesDir() + "bbdd.db");
            int length;
            while ((length = myInput.read(buffer)) > 0){
                myOutput.write(buffer,0,length);
            }
            myOutput.close();
            myOutput.flush();
            myInput.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This handle, opened without localized collators, is the one findWord queries and closeDB
        // closes.
        db = SQLiteDatabase.openDatabase(context.getFilesDir() + "bbdd.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void closeDB(){
        db.close();
    }



    /**
     * The table name comes from the dictionary language preference and the length bounds are
     * joined into the SQL text, while the pattern is bound as a parameter. On a match the Word
     * takes the found text, and both bounds become its length, since the query keeps that length
     * within the old maximum. With no match the Word is left as it was and false is returned.
     */
    public boolean findWord(Word word){
        boolean found = false;
        String pattern = word.getValue();
        // El patron se pasa como parametro para no romper la consulta
        String sql = "SELECT WORD FROM " +
                PrefsManager.getDictLanguague() +
                " WHERE WORD LIKE ?" +
                " AND LENGTH(WORD) BETWEEN " +
                word.getMinLenght() +
                " AND " +
                word.getMaxLenght() +
                " ORDER BY RANDOM() LIMIT 1;";
        Cursor c = db.rawQuery(sql, new String[]{pattern});
        if(c.moveToFirst()){
            c.moveToFirst();
            word.setValue(c.getString(0));
            word.setMinLenght(c.getString(0).length());
            word.setMaxLenght(c.getString(0).length());
            found = true;
        }
        c.close();
        return found;
    }
}
