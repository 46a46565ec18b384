/*
 * The base for cleaning commands that run in two stages: a subclass finds items in examine and
 * removes them in execute. Progress objects go to onExamining and onExecuting, and final counts go
 * through onExamined and onExecuted. The listener is optional, and every report is sent only when
 * one is set. Each result carries the command, so one listener can serve several commands.
 * Cancellation is only a flag here, which subclasses read through isCanceled.
 */
package com.dramerel.shengdianan.module.command;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A cleaning step in two stages: examine() finds what can be cleaned and reports it, execute()
 * cleans it. Progress and both results go to the listener, which gets this command with each
 * result.
 */
public abstract class ExaminableCommand {
    private final Context context;
    /**
     * May be null, in which case the command runs and reports nothing.
     */
    private ExaminableCommandListener<ExaminableCommand> listener;
    /**
     * Set from outside through setCanceled; nothing here stops work when it is set.
     */
    private boolean canceled;
    private boolean inThreadPool;

    public ExaminableCommand(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ExaminableCommandListener<ExaminableCommand> getListener() {
        return listener;
    }

    public void setListener(ExaminableCommandListener<ExaminableCommand> listener) {
        this.listener = listener;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * Marks a command that its caller already runs off the main thread.
     */
    public void setInThreadPool(boolean inThreadPool) {
        this.inThreadPool = inThreadPool;
    }

    public abstract void examine();

    /**
     * Examines only the given paths; commands that can do so override this.
     */
    public void examine(ArrayList<String> paths) {
    }

    /**
     * Cleans what examine found, or the items in the first list when one is given.
     */
    public abstract void execute(List... extra);

    /**
     * Passes this command along with the counts, so a listener shared by several commands can tell
     * their results apart.
     */
    protected void onExamined(Context context, long amount, long size) {
        if (listener != null) {
            listener.onExamined(context, this, amount, size);
        }
    }

    /**
     * Same contract as onExamined. CacheCommand, for instance, sends the size freed rather than
     * the size found.
     */
    protected void onExecuted(Context context, long amount, long size) {
        if (listener != null) {
            listener.onExecuted(context, this, amount, size);
        }
    }

    /**
     * One step of an examination or execution: arg1 of arg2 done, a message, and the item found.
     */
    public static class Progress {
        /**
         * Ties each step back to the command that produced it.
         */
        private final ExaminableCommand command;
        private int arg1;
        private int arg2;
        private String msg;
        /**
         * The item found for this step. CacheCommand sets a CacheItem here.
         */
        private Object obj;

        public Progress(ExaminableCommand command) {
            this.command = command;
        }

        public void setArg1(int arg1) {
            this.arg1 = arg1;
        }

        public void setArg2(int arg2) {
            this.arg2 = arg2;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Object getObj() {
            return obj;
        }

        public void setObj(Object obj) {
            this.obj = obj;
        }
    }
}
