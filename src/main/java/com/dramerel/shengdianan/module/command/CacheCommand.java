/*
 * Treats the app's own cache as one cleanable item. examine reports its size through onExamining
 * and onExamined, and execute clears it and reports how much was freed.
 */
package com.dramerel.shengdianan.module.command;

import android.content.Context;

import java.util.List;

/**
 * The app's own cache: examine reports its size, execute clears it.
 */
public class CacheCommand extends ExaminableCommand {
    public static final String TAG = "CacheCommand";

    public CacheCommand(Context context) {
        super(context);
    }

    /**
     * Any failure while measuring counts as 0, so neither stage throws on an unreadable cache.
     */
    private long cacheSize() {
        try {
            return CommandCleanUtils.INSTANCE.getTotalCacheSize(getContext());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void examine() {
        long size = cacheSize();
        if (getListener() != null) {
            Progress progress = new Progress(this);
            String pkgName = getContext().getPackageName();
            progress.setObj(new CacheItem(pkgName, PackageUtil.loadAppName(getContext(), getContext().getApplicationInfo()), size));
            getListener().onExamining(progress);
        }
        // The amount is always 1: the app itself is the single item counted.
        onExamined(getContext(), 1, size);
    }

    @Override
    public void execute(List... extra) {
        long before = cacheSize();
        CommandCleanUtils.INSTANCE.clearAllCache(getContext());
        // The size reported is the space actually freed. For example, 5 MB before and 1 MB left
        // after reports 4 MB.
        onExecuted(getContext(), 1, before - cacheSize());
    }
}
