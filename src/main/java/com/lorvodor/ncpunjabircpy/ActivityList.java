/*
 * onCreate opens the bundled database through DatabaseHelper and feeds one query's cursor to a
 * SimpleCursorAdapter. The cursor and the database stay open for the activity's whole life and are
 * closed in onDestroy.
 */
package com.lorvodor.ncpunjabircpy;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the entries of tbl_punjabircpy by category, in id order; a tap opens that entry.
 */
public class ActivityList extends AppCompatActivity {
    ListView listView;
    private SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        listView = findViewById(R.id.list);
        database = new DatabaseHelper(this, "punjabircpy.sqlite").openDataBase();
        // The alias to _id is required, since a CursorAdapter needs an _id column; its value is
        // what onItemClick later receives as id.
        Cursor cursor = database.rawQuery("SELECT id AS _id, category FROM tbl_punjabircpy ORDER BY id", null);
        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor,
                new String[]{"category"}, new int[]{android.R.id.text1}, 0));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ActivityContent reads "position" as the id of the row to open.
                Intent intent = new Intent(ActivityList.this, ActivityContent.class);
                // id is the row's id, not its index: with ids from 1, the second row (index 1)
                // sends "2".
                intent.putExtra("position", String.valueOf(id));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((SimpleCursorAdapter) listView.getAdapter()).getCursor().close();
        database.close();
    }
}
