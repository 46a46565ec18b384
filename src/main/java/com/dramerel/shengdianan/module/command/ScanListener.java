/*
 * Callback that Scan invokes for each file or folder it reports during a walk.
 */
package com.dramerel.shengdianan.module.command;

import java.io.File;

public interface ScanListener {
	/**
	 * 指定节点扫描 
	 * @param file
	 */
	public void onNodeScan(File file);
}
