/*
 * Finds junk files in two fixed folders on external storage, DCIM/.thumbnails and LOST.DIR, and
 * deletes them on execute. Both methods walk the folders breadth-first with Scan and count each
 * file whose TrashHelper.detect result is not -1; examine only totals count and bytes, while
 * execute also deletes.
 */
package com.dramerel.shengdianan.module.command;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.List;

public class QuickTrashCommand extends ExaminableCommand {
  public static final String TAG = "QuickTrashCommand";
  /**
   * The paths are fixed when the class loads, from the external storage directory at that moment.
   */
  private static String sdcard = Environment.getExternalStorageDirectory().toString();
  private static String thumbnailsPath = sdcard + "/DCIM/.thumbnails";
  private static String lostDirPath = sdcard + "/LOST.DIR";

  private Scan scan;
  private long total_size;
  private long total_amount;

  public QuickTrashCommand(Context context) {
    super(context);
  }

  @Override
  public void examine() {
    total_size = 0;
    total_amount = 0;
    scan = new Scan(getContext());
    scan.setListener(new ScanListener() {
      public void onNodeScan(File f) {
        if (TrashHelper.detect(f) != -1) {
          total_size += f.length();
          total_amount ++;
        }
      }
    });
    scan.bfs(thumbnailsPath);
    scan.bfs(lostDirPath);
    onExamined(getContext(), total_amount, total_size);
  }


  @Override
  public void execute(List... extra) {
    // Runs only when no list is passed; reports -1 as the amount, plus the bytes of matched files.
    if (extra.length == 0) {
      total_size = 0;
      scan = new Scan(getContext());
      scan.setListener(new ScanListener() {
        public void onNodeScan(File f) {
          if (TrashHelper.detect(f) != -1) {
            // Length is read before deletion because File.length returns 0 once the file is gone.
            total_size += f.length();
            total_amount ++;
            FileUtil.delete(f);
          }
        }
      });
      scan.bfs(thumbnailsPath);
      scan.bfs(lostDirPath);
      onExecuted(getContext(), -1, total_size);
    }
  }


}
