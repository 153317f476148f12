/*
 * Stand-in for the EasyData library's SQLite tables (not served by any registry here): a small
 * working replacement with only the members this app calls. Each row keeps a model's id and the
 * model as JSON; every value goes to SQLite as a parameter.
 */
package com.ali77gh.easydata.sqlite

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import java.util.UUID

/** A row that a table stores under its id. */
interface Model {
    var id: String
}

/**
 * One table named [tableName], or the model class's simple name, in the app's database. With
 * [autoSetId], insert gives a model with an empty id a new random one.
 */
open class EasyTable<T : Model>(
    context: Context,
    private val type: Class<T>,
    tableName: String?,
    private val autoSetId: Boolean
) {
    private val table = tableName ?: type.simpleName
    private val gson = Gson()
    private val db: SQLiteDatabase = object : SQLiteOpenHelper(context, "easydata.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {}
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }.writableDatabase.also {
        it.execSQL("CREATE TABLE IF NOT EXISTS \"$table\" (id TEXT PRIMARY KEY NOT NULL, json TEXT NOT NULL)")
    }

    /** Throws an SQLException when a row with the same id is stored already. */
    fun insert(item: T) {
        if (autoSetId && item.id.isEmpty()) item.id = UUID.randomUUID().toString()
        val values = ContentValues()
        values.put("id", item.id)
        values.put("json", gson.toJson(item))
        db.insertOrThrow(table, null, values)
    }

    /** Throws a NoSuchElementException when no row has this id. */
    fun getById(id: String): T {
        db.query(table, arrayOf("json"), "id = ?", arrayOf(id), null, null, null).use {
            if (!it.moveToFirst()) throw NoSuchElementException("no row with id $id in $table")
            return gson.fromJson(it.getString(0), type)
        }
    }

    fun delete(id: String) {
        db.delete(table, "id = ?", arrayOf(id))
    }

    /** Every row, in the order it was inserted. */
    fun toList(): ArrayList<T> {
        val list = ArrayList<T>()
        db.query(table, arrayOf("json"), null, null, null, null, "rowid").use {
            while (it.moveToNext()) list.add(gson.fromJson(it.getString(0), type))
        }
        return list
    }
}
