/*
 * Reads a file's whole text when it is built, keeps it in content, and sends it through a Parcel
 * as the path followed by the text. A parceled copy is rebuilt from the stored text, so the file
 * is not read again.
 */
package com.dramerel.shengdianan.module.command;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ProcFile extends File implements Parcelable {
	/**
	 * Lines are joined with '\n' between them, with no trailing newline. For example, "a\nb\n"
	 * becomes "a\nb", and an empty file gives "".
	 */
	protected static String readFile(String fileName) throws IOException {
		StringBuilder text = new StringBuilder();
		BufferedReader in = new BufferedReader(new FileReader(fileName));
		String line = in.readLine();
		if (line != null) text.append(line);
		while ((line = in.readLine()) != null) {
			text.append('\n');
			text.append(line);
		}
		in.close();
		return text.toString();
	}

	public final String content;

	protected ProcFile(String path) throws IOException {
		super(path);
		content = readFile(path);
	}

	/**
	 * Must read in the same order writeToParcel writes: the path first, then the content.
	 */
	protected ProcFile(Parcel in) {
		super(in.readString());
		content = in.readString();
	}

	/**
	 * Reports the number of characters in the cached text, not the size on disk.
	 */
	@Override
	public long length() {
		return content.length();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getAbsolutePath());
		dest.writeString(content);
	}

	public static final Parcelable.Creator<ProcFile> CREATOR = new Parcelable.Creator<ProcFile>() {
		public ProcFile createFromParcel(Parcel in) {
			return new ProcFile(in);
		}

		public ProcFile[] newArray(int size) {
			return new ProcFile[size];
		}
	};
}
