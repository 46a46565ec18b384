/*
 * Static helpers that build SQL selection text for MediaStore queries on the _data column and
 * merge argument arrays. Each like or not-like term carries one ? placeholder, so the number of
 * patterns passed in sets both the text and the number of arguments the caller must supply.
 */
package com.dramerel.shengdianan.module.command;

import android.provider.MediaStore;

import java.util.List;

public class StoreManagerQueryHelper implements MediaStore.Files.FileColumns {

    static String paren(String text) {
        return "(" + text + ")";
    }

    static String likeOrNot(String column, boolean like) {
        return like ? column + " like ?" : column + " not like ?";
    }

    static String dataLikeX() {
        return likeOrNot("_data", true);
    }

    static String dataLikeX(String[] patterns) {
        return dataLikeX(patterns.length);
    }

    static String dataLikeX(int count) {
        return dataLikeXAndOr(count, or());
    }

    static String dataNotLikeX() {
        return likeOrNot("_data", false);
    }

    static String dataNotLikeX(String[] patterns) {
        return dataNotLikeX(patterns.length);
    }

    /**
     * Not-like terms are joined with and, so a path is excluded when it matches any one pattern.
     */
    static String dataNotLikeX(int count) {
        return dataNotLikeXAndOr(count, and());
    }

    /**
     * Repeats the "_data like ?" term count times with the separator between the terms; for
     * example, count 3 with or() gives "(_data like ? or _data like ? or _data like ?)".
     */
    static String dataLikeXAndOr(int count, String separator) {
        String result = "";

        for (int i = 0; i < count; ++i) {
            result = result + dataLikeX();
            if (i < count - 1) {
                result = result + separator;
            }
        }

        return paren(result);
    }

    static String dataNotLikeXAndOr(int count, String separator) {
        String result = "";

        for (int i = 0; i < count; ++i) {
            result = result + dataNotLikeX();
            if (i < count - 1) {
                result = result + separator;
            }
        }

        return paren(result);
    }

    static String[] concatArrays(String[] first, String[] second, String[] third) {
        return concatArrays(concatArrays(first, second), third);
    }

    /**
     * Returns a new merged array when both inputs are non-null, the non-null one itself when only
     * one is, and null when both are null; for example, [a] and [b, c] give [a, b, c].
     */
    static String[] concatArrays(String[] first, String[] second) {
        String[] merged;
        if (first != null && second != null) {
            merged = new String[first.length + second.length];
            System.arraycopy(first, 0, merged, 0, first.length);
            System.arraycopy(second, 0, merged, first.length, second.length);
            first = merged;
        } else if (first == null || second != null) {
            if (first == null && second != null) {
                first = second;
            } else {
                first = null;
            }
        }

        return first;
    }

    /**
     * Wraps each value as a contains pattern; for example, cache becomes %cache%.
     */
    static String[] containsPatterns(List<String> values) {
        String[] patterns = new String[values.size()];

        for (int i = 0; i < values.size(); ++i) {
            patterns[i] = "%" + values.get(i) + "%";
        }

        return patterns;
    }

    /**
     * Builds a subquery over the files table; for example, ("_id", "parent") gives "_id not in
     * (select distinct parent from files)".
     */
    static String columnNotInColumn(String column, String otherColumn) {
        return column + " not in " + paren("select distinct " + otherColumn + " from " + "files");
    }

    static String and() {
        return " and ";
    }

    static String or() {
        return " or ";
    }
}
