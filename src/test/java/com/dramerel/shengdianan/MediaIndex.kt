/*
 * Stands in for MediaStore's files index during tests. Each row holds a path, a size and a parent
 * id. Every query runs the app's own selection and arguments against an in-memory SQLite table and
 * records what was asked and what matched. Tests add rows with add(), call the code under test,
 * then read selection, args and matched.
 */
package com.dramerel.shengdianan

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import java.io.File
import org.robolectric.Robolectric

/**
 * MediaStore's files index for the tests: a SQLite table "files" queried with the app's own
 * selection and arguments, as the media provider runs them.
 */
class MediaIndex : ContentProvider() {
    /** The last selection and arguments asked for, and the paths they matched. */
    var selection: String? = null
    /**
     * Each query replaces this value, so it always describes the most recent query.
     */
    var args: List<String> = emptyList()
    var matched: List<String> = emptyList()

    /**
     * The database is created with a null path, so it is in-memory and holds only the rows added
     * during this test.
     */
    private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL("create table files (_id integer primary key, _data text, _size integer, parent integer)")
    }

    /** Indexes file (a folder has size 0) and returns its row id. */
    fun add(file: File, parent: Long = 0, size: Long = if (file.isDirectory) 0 else file.length()): Long =
        db.insert("files", null, ContentValues().apply {
            put("_data", file.path)
            put("_size", size)
            put("parent", parent)
        })

    override fun onCreate() = true

    /**
     * The URI and projection are ignored. Only the _data column comes back, whatever was asked
     * for.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        this.selection = selection
        this.args = args?.toList().orEmpty()
        val rows = MatrixCursor(arrayOf("_data"))
        // Selection and arguments go to SQLite unchanged, so a placeholder with no matching
        // argument fails here.
        db.query("files", arrayOf("_data"), selection, args, null, null, sortOrder).use {
            while (it.moveToNext()) rows.addRow(arrayOf(it.getString(0)))
        }
        // The matched paths are copied out before returning, so tests can read them after the
        // caller has used the cursor.
        matched = (0 until rows.count).map { rows.moveToPosition(it); rows.getString(0) }
        // The cursor is rewound to before the first row, so the caller's first moveToNext lands on
        // row 0.
        rows.moveToPosition(-1)
        return rows
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /**
         * The provider is registered under the "media" authority, which is the one MediaStore
         * content URIs use.
         */
        fun register(): MediaIndex = Robolectric.setupContentProvider(MediaIndex::class.java, "media")
    }
}
