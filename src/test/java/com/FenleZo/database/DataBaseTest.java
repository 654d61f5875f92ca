/*
 * Exercises DataBase against the Robolectric application context. Opening it must write the
 * default settings that StoredObjects.getsaveddata then reads, so open() comes before those reads.
 * The same instance then runs through the key-value home store, the per-language last-date table,
 * both image tables and the id table, each filled, read and cleared in turn.
 */
package com.FenleZo.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.FenleZo.storedobject.StoredObjects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {

	@Test
	public void firstOpenWritesDefaultsAndStoredRowsReadBack() {
		Application app = RuntimeEnvironment.getApplication();
		// Nothing is saved before the first open, so the lookup is null.
		assertNull(StoredObjects.getsaveddata(app, "notify"));
		DataBase db = new DataBase(app);
		// open() writes the defaults: notify and language "on", vib "off".
		db.open();
		assertEquals("on", StoredObjects.getsaveddata(app, "notify"));
		assertEquals("on", StoredObjects.getsaveddata(app, "language"));
		assertEquals("off", StoredObjects.getsaveddata(app, "vib"));

		// Two inserts under one key; the read returns the later value, and an unknown key returns
		// an empty string, not null.
		assertTrue(db.insertRegistrationData("home", "first"));
		assertTrue(db.insertRegistrationData("home", "second"));
		assertEquals("second", db.getHomeDetails("home"));
		assertEquals("", db.getHomeDetails("none"));
		db.deleteTable();
		assertEquals("", db.getHomeDetails("home"));

		assertTrue(db.insertLastData("2017-05-04 10:30", "telugu"));
		// Rows are keyed by language, so asking for "english" finds none.
		Cursor cursor = db.getLastDataDetails("telugu");
		assertTrue(cursor.moveToFirst());
		assertEquals("2017-05-04 10:30", cursor.getString(cursor.getColumnIndex("last_date")));
		cursor.close();
		assertEquals(0, db.getLastDataDetails("english").getCount());
		db.deleteLastDataTable();
		assertEquals(0, db.getLastDetails().getCount());

		assertTrue(db.insertImage(new byte[] { 1, 2 }));
		// A second insertImage does not replace the first, so getImage still returns {1, 2}.
		db.insertImage(new byte[] { 3 });
		assertArrayEquals(new byte[] { 1, 2 }, db.getImage());
		// The named InsertImage store behaves the other way: RetrieveImage returns the last one
		// stored, {5}, and returns null once that table is emptied.
		db.InsertImage(new byte[] { 4 }, "a");
		db.InsertImage(new byte[] { 5 }, "b");
		assertArrayEquals(new byte[] { 5 }, db.RetrieveImage());
		db.deleteImageTable_();
		assertNull(db.RetrieveImage());

		// After UpdateID, Get_id_num is expected to hold two maps, and the one at index 1 carries
		// Final_id "7".
		db.UpdateID("7");
		assertEquals(2, db.Get_id_num().size());
		assertEquals("7", db.Get_id_num().get(1).get("Final_id"));
	}
}
