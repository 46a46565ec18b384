/*
 * Mutable record for one file listed for cleanup: its path, display name, size and a selection
 * flag. getFilePath and setFilePath read and write the path kept in fileUri.
 */
package com.dramerel.shengdianan.module.command;

/**
 * data class for the trash file item
 */
public final class TrashItem {
    /**
     * This field is public, so callers can also change the path directly without going through
     * setFilePath.
     */
    public String fileUri;  // file uri <==> file path
    public String fileName;
    public long fileSize;
    public boolean isChecked;

    public TrashItem(String fileUri, String fileName, long fileSize) {
        this.fileUri = fileUri;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return this.fileName;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean selected) {
        this.isChecked = selected;
    }

    public String getFilePath() {
        return this.fileUri;
    }

    public void setFilePath(String filePath) {
        this.fileUri = filePath;
    }

    /**
     * Goes through setChecked, so a change to setChecked also affects toggling.
     */
    public void toggleChecked() {
        setChecked(!isChecked);
    }
}
