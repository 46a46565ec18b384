/*
 * Treats the clipboard's primary clip as one cleanable item. examine reports whether a clip exists
 * and its text length, and execute clears the clip and reports what it held.
 */
package com.dramerel.shengdianan.module.command;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.List;

/**
 * The clipboard history: examine reports the primary clip, execute clears it.
 */
public class HistoryCommand extends ExaminableCommand {
    public static final String TAG = "HistoryCommand";

    public HistoryCommand(Context context) {
        super(context);
    }

    /**
     * Looked up fresh on each call rather than kept.
     */
    private ClipboardManager clipboard() {
        return (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Length of the primary clip's text, or -1 when there is no clip.
     */
    private long clipLength(ClipboardManager clipboard) {
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null) {
            return -1;
        }
        // Adds up the text of every item. Items without text, such as a URI-only item, add 0, so a
        // clip can exist with length 0.
        long length = 0;
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence text = clip.getItemAt(i).getText();
            if (text != null) {
                length += text.length();
            }
        }
        return length;
    }

    @Override
    public void examine() {
        long length = clipLength(clipboard());
        // The amount is 1 whenever a clip exists, even an empty one, and the -1 for no clip
        // becomes 0. A clip "hello" reports 1 and 5; no clip reports 0 and 0.
        onExamined(getContext(), length < 0 ? 0 : 1, Math.max(length, 0));
    }

    @Override
    public void execute(List... extra) {
        ClipboardManager clipboard = clipboard();
        // Measured before clearing, so the report describes what was removed.
        long length = clipLength(clipboard);
        clipboard.clearPrimaryClip();
        onExecuted(getContext(), length < 0 ? 0 : 1, Math.max(length, 0));
    }
}
