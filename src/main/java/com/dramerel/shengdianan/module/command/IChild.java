package com.dramerel.shengdianan.module.command;

/**
 * Something keyed by a string that reports its own size as a long.
 */
public interface IChild {
    String getKey();

    long getChildSize();
}
