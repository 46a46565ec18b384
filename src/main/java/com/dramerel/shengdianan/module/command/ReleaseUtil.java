/*
 * Closes or frees Android and java.io resources while discarding any exception, so cleanup code
 * can call release in a finally block without a try of its own. A null argument raises a
 * NullPointerException inside the try, which is also swallowed, so resources that were never
 * opened can be passed as they are.
 */
package com.dramerel.shengdianan.module.command;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

public class ReleaseUtil {
	private static final String TAG = "ReleaseUtil";
	
	/**
	 * 释放数据库
	 * @param database
	 */
	public static void release(SQLiteDatabase database) {
		try {
			database.close();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 释放数据库存储助手
	 * @param instance
	 */
	public static void release(SQLiteOpenHelper instance) {
		try {
			instance.close();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 释放查询出来的数据游标
	 * @param cursor
	 */
	public static void release(Cursor cursor) {
		try {
			cursor.close();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 释放写文件流
	 * @param fos
	 */
	public static void release(FileOutputStream fos) {
		try {
			fos.close();
		} catch (Exception e) {
		}
	}
	
	public static void release(InputStream fis) {
		try {
			// Java picks the overload by static type: a FileInputStream goes to the
			// FileInputStream version, while other streams such as BufferedInputStream land here.
			fis.close();
		} catch (Exception e) {
		}
	}
	
	public static void release(FileInputStream iis) {
		try {
			iis.close();
		} catch (Exception e) {
		}
	}
	
	
	public static void release(DataInputStream dis) {
		try {
			dis.close();
		} catch (Exception e) {
		}
	}
	
	public static void release(RandomAccessFile fis) {
		try {
			fis.close();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 释放文本读取流
	 * @param reader
	 */
	public static void release(FileReader reader) {
		try {
			reader.close();
		} catch (Exception e) {
		}
	}
	
	public static void release(BufferedReader reader) {
		try {
			reader.close();
		} catch (Exception e) {
		}
	}
	
	public static void release(HttpURLConnection connection) {
		try {
			connection.disconnect();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 释放位图文件
	 * @param bitmap
	 */
	public static void release(Bitmap bitmap) {
		try {
			// recycle frees the pixel memory; the bitmap must not be drawn after this.
			bitmap.recycle();
		} catch (Exception e) {
		}
	}
}
