/*
 * The callback side of ExaminableCommand: per-step progress while examining and executing, and a
 * final count and size after each stage.
 */
package com.dramerel.shengdianan.module.command;

import android.content.Context;

/**
 * Receives an ExaminableCommand's progress and results; amount and size are -1 where the command
 * keeps no count.
 */
public interface ExaminableCommandListener<T> {
    /**
     * Called for each step of examine. onExecuting is its counterpart for execute.
     */
    void onExamining(ExaminableCommand.Progress progress);

    void onExamined(Context context, T command, long amount, long size);

    void onExecuting(ExaminableCommand.Progress progress);

    void onExecuted(Context context, T command, long amount, long size);
}
