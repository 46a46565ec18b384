package com.dramerel.shengdianan.module.command;

import java.io.File;

/**
 * type is the code from TrashHelper.detect, or the fixed code of a replayed list.
 */
public interface ScanManageListener {
	/**
	 * 指定节点扫描 
	 * @param type
	 * @param file
	 */
	public void onNodeScan(int type, File file);
}
