/*
 * Finds per-app cache files under Android/data on external storage and deletes the ones chosen.
 * examine() visits each package/cache directory and keeps only packages that are installed. The
 * shared Scan walks each kept directory breadth first while a fresh Handler collects file paths
 * and byte sizes. A non-empty result becomes an Item sent in a Progress to getListener().
 * examine(ArrayList) does the same for given directories but sends no completion report.
 */
package com.dramerel.shengdianan.module.command;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CacheOnStorageCommand extends ExaminableCommand {
	public static final String TAG = "CacheOnStorageCommand";
	private int progressIndex = 0;
	private int progressTotal = 3000;
	/**
	 * This field is private and never set to true here, so both execute overloads always delete.
	 */
	private boolean enable_recycle = false;

	public static final String CACHE_PATH = EnvironmentUtil.EXTERNAL_STORAGE + "/Android/data";
	/**
	 * One Scan serves every directory and its listener is swapped before each walk, so results
	 * stay separate per directory only while walks run one at a time.
	 */
	private Scan scan  = new Scan(getContext());

	/**
	 * Describes one cache directory: its path, its owning package, the total bytes of its files
	 * and their absolute paths.
	 */
	public class Item{
		public String uri;
		public String pkg;
		public long size;
		public List<String> list;
	}


	private class  Handler implements ScanListener{
		private List<String> result;
		private boolean isSaveIgnore = false;
		private long size;
		public Handler(){
			result = new ArrayList<>();
		}
		public List<String> getResult(){
			return result;
		}

		public boolean isSaveIgnore() {
			return isSaveIgnore;
		}

		public long getSize(){
			return size;
		}
		@Override
		public void onNodeScan(File node) {
			if(node != null){
				// Directories are walked but not collected; only files add a path and their
				// length.
				if(node.isFile()){
					result.add(node.getAbsolutePath());
					size += node.length();
				}
			}
		}
	}

	public CacheOnStorageCommand(Context context) {
		super(context);
	}

	/**
	 * Handles one directory given by path. Missing or unreadable roots, unresolved names and
	 * uninstalled packages are skipped silently.
	 */
	private void examine(String uri){
		File root = new File(uri);
		if(!root.exists() || !root.canRead()){
			return;
		}
		String uriAbsolute = root.getAbsolutePath();
		String pkgName = resolvePackageName(uriAbsolute);
		if(pkgName == null){
			return ;
		}
		if(PackageUtil.isPackageInstalled(getContext(), pkgName)){
			if(uriAbsolute.contains(pkgName)){
				Handler handler = new Handler();
				scan.setListener(handler);
				scan.bfs(uriAbsolute);
				if(handler.getResult().size()> 0){
					Item item = new Item();
					item.uri = uriAbsolute;
					item.pkg = pkgName;
					item.size = handler.getSize();
					item.list = handler.getResult();
					if(getListener() != null){
						Progress progress = new Progress(this);
						progress.setObj(item);
						progress.setMsg(uriAbsolute);
						getListener().onExamining(progress);
					}
				}
			}
		}
	}


	@Override
	public void examine() {
		File filePath = new File(CACHE_PATH);
		if (!filePath.canRead()) {
			return;
		}
		File[] files = new File(CACHE_PATH).listFiles();
		if (files == null) {
			return;
		}
		for (int i = 0; (!isCanceled()) && (i < files.length); i++) {
			File child = files[i];
			if (child.isFile()) {
				continue;
			}
			String path = child.getAbsolutePath() + "/cache";
			File filePathChild = new File(path);
			if (!filePathChild.exists()) {
				continue;
			}
			// the package name is taken from the directory name under CACHE_PATH
			String pkgName = resolvePackageName(path);
			if(pkgName == null){
				continue;
			}
			if(PackageUtil.isPackageInstalled(getContext(), pkgName)){
				if(path.contains(pkgName)){
					Handler handler = new Handler();
					scan.setListener(handler);
					scan.bfs(path);
					if(handler.getResult().size()> 0){
						Item item = new Item();
						item.uri = path;
						item.pkg = pkgName;
						item.size = handler.getSize();
						item.list = handler.getResult();
						if(getListener() != null){
							Progress progress = new Progress(this);
							progress.setObj(item);
							progress.setMsg(path);
							getListener().onExamining(progress);
						}
					}
				}
			}
		}
		// Completion is reported only for a run that was not cancelled, with -1 passed for both
		// numeric arguments.
		if (getListener() != null && !isCanceled()) {
			getListener().onExamined(getContext(), this, -1, -1);
		}
	}

	@Override
	public void examine(ArrayList<String> trashPaths) {
		if(trashPaths == null || trashPaths.size() == 0){
			return;
		}
		int size = trashPaths.size();
		for(int i = 0; i < size; i++){
			String uri = trashPaths.get(i);
			examine(uri);
		}
	}

	private String resolvePackageName(String uri){
		if (TextUtils.isEmpty(uri)) {
			return null;
		}
		// Strips CACHE_PATH and takes the first segment. For example, CACHE_PATH + "/com.a/cache"
		// leaves "/com.a/cache", which splits into "", "com.a" and "cache", so "com.a" is
		// returned. A path outside CACHE_PATH yields its own first segment instead.
		String subPath = uri.replace(CACHE_PATH, "");
		String[] groups = subPath.split("/");
		if(groups.length <= 1){
			return null;
		}
		return groups[1];
	}
	@Override
	public void setCanceled(boolean canceled) {
		super.setCanceled(canceled);
		if (isCanceled()) {
			if(scan != null){
				scan.setCanceled(true);
			}
		}
	}
	@Override
	public void execute(List ... args) {
		if(args.length > 0){
			List<String > path = args[0];
			int size = path.size();
			for (int i = 0; i < size; i++){
				String uri = path.get(i);
				if(!enable_recycle){
					FileUtil.delete(uri);
				}
			}
		}
	}
	public void execute(String path) {
		if(!TextUtils.isEmpty(path)){
			if(!enable_recycle){
				FileUtil.delete(path);
			}
		}
	}
}
