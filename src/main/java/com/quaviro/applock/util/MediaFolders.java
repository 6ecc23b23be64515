/*
 * Groups MediaStore images and videos by parent directory and manages the hidden .bingo_applock
 * directory, with its temp subdirectory, on each storage volume. StoragePaths supplies the volume
 * roots that the path helpers match against. restoreTempFiles uses FileMover to move anything left
 * in temp back into the app directory, inverting each header again. A failed media query yields an
 * empty or partial list rather than an exception.
 */
package com.quaviro.applock.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quaviro.applock.model.Item;
import com.quaviro.applock.model.ItemGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaFolders {

	/**
	 * Searches linearly for an exact path match and returns null when none matches. Grouping N
	 * rows into G folders therefore costs about N×G comparisons.
	 */
	private static ItemGroup findFolder(List col, String path) {
		ItemGroup ret = null;
		for (Iterator i = col.iterator(); i.hasNext();) {
			ItemGroup f = (ItemGroup) i.next();
			if (path.equals(f.path)) {
				ret = f;
				break;
			}
		}
		return ret;
	}

	/**
	 * The result has no volume prefix, e.g. root "photos" gives "/.bingo_applock/photos";
	 * getAppPathFor adds the volume in front.
	 */
	public static String getAppDirPath(String root) {
		return "/.bingo_applock/" + root;
	}

	public static String getTempDirPath(String root, String fileName) {
		return root + "/.bingo_applock/temp/" + fileName;
	}

	public static List listVideoFolders(Context c) {
		List ret = new ArrayList();
		Cursor cs = null;
		try {
			ContentResolver cr = c.getContentResolver();
			String[] projection = new String[] { MediaStore.Video.VideoColumns._ID, MediaStore.Video.VideoColumns.DISPLAY_NAME, MediaStore.Video.VideoColumns.DATA };
			// The query has no selection or sort order, so every external video row comes back in
			// provider order.
			cs = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
			if (cs != null) {
				while (cs.moveToNext()) {
					String path = cs.getString(2);
					File f = new File(path);
					File parent = f.getParentFile();
					String parentPath = parent.getAbsolutePath();
					ItemGroup folder = findFolder(ret, parentPath);
					if (folder == null) {
						folder = new ItemGroup(parentPath, parent.getName(), 1);
						ret.add(folder);
					}
					// Type 1 marks videos, and the row's _ID becomes the item's order; image items
					// use type 0 and set no order.
					Item item = new Item(cs.getString(cs.getColumnIndex(MediaStore.Video.VideoColumns.DATA)), 1, f.getName());
					item.order = cs.getInt(cs.getColumnIndex(MediaStore.Video.VideoColumns._ID));
					folder.addItem(item);
				}
			}
		} catch (Exception e) {
		} finally {
			if (cs != null)
				cs.close();
		}
		return ret;
	}

	/**
	 * 创建应用需要的目录
	 */
	public static void createAppDirs() {
		// Safe to call repeatedly, since the directories and the empty marker file are created
		// only when missing. A failure to create the marker is printed and the loop goes on to the
		// next volume.
		List<String> sdPaths = StoragePaths.getInstance().getVolumePaths();
		if (sdPaths != null && !sdPaths.isEmpty()) {
			File appDir = null;
			File oldFile = null;
			for (String path : sdPaths) {
				appDir = new File(path, ".bingo_applock");
				if (!appDir.exists()) {
					appDir.mkdirs();
				}
				oldFile = new File(appDir, "temp");
				if (!oldFile.exists()) {
					oldFile.mkdirs();
				}

				// 在应用目录中创建提示文件
				oldFile = new File(appDir, "此目录是应用锁重要文件,勿删除");
				if (!oldFile.exists()) {
					try {
						oldFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 去掉路径开头的存储根目录
	 * 
	 * @param path
	 * @return
	 */
	public static String stripRootPrefix(String path) {
		StoragePaths sp = StoragePaths.getInstance();
		List<String> allDeviceRoot = sp.getDetectedPaths();
		for (String root : allDeviceRoot) {
			// Only the first root that prefixes the path is removed, e.g. "/storage/sd/a.jpg" with
			// root "/storage/sd" gives "/a.jpg". A path with no matching root comes back
			// unchanged.
			if (path.startsWith(root)) {
				path = path.replaceFirst(root, "");
				break;
			}
		}
		return path;
	}

	/**
	 * The last volume root that prefixes path wins, and the first volume is used when none
	 * matches. For example, path "/mnt/sd/x" with volumes ["/mnt", "/mnt/sd"] yields
	 * "/mnt/sd/.bingo_applock/" plus dir.
	 */
	public static String getAppPathFor(String path, String dir) {
		String appPath = "";
		List<String> volumes = StoragePaths.getInstance().getVolumePaths();
		// 取最后一个匹配的根目录
		for (String root : volumes) {
			if (path.startsWith(root)) {
				appPath = root;
			}
		}
		if (TextUtils.isEmpty(appPath) && volumes != null
				&& !volumes.isEmpty()) {
			appPath = volumes.get(0);
		}
		return appPath + getAppDirPath(dir);
	}

	public static List listImageFolders(Context c) {
		List ret = new ArrayList();
		Cursor cs = null;
		try {
			ContentResolver cr = c.getContentResolver();
			String[] projection = new String[] { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA };
			cs = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
			if (cs != null) {
				while (cs.moveToNext()) {
					File f = new File(cs.getString(2));
					File parent = f.getParentFile();
					String parentPath = parent.getAbsolutePath();
					ItemGroup folder = findFolder(ret, parentPath);
					if (folder == null) {
						folder = new ItemGroup(parentPath, parent.getName(), 0);
						ret.add(folder);
					}
					Item item = new Item(cs.getString(2), 0, f.getName());
					folder.addItem(item);
				}
			}
		} catch (Exception e) {
		} finally {
			if (cs != null)
				cs.close();
		}
		return ret;
	}

	/**
	 * Synchronized so two callers never move the same temp files at once. On each volume, every
	 * file in .bingo_applock/temp moves up one level into .bingo_applock under the same name. A
	 * missing temp directory is created and that volume is skipped.
	 */
	public synchronized static void restoreTempFiles() {
		List<String> sdPaths = StoragePaths.getInstance().getVolumePaths();
		if (sdPaths != null && !sdPaths.isEmpty()) {
			File tempDir = null;
			File[] oldTempfiles = null;
			String fileName = null;
			String oldFPath = null;
			FileMover fileMover = FileMover.getInstance();
			for (String path : sdPaths) {
				tempDir = new File(path + "/.bingo_applock/temp");
				if (tempDir != null && tempDir.exists()) {
					oldTempfiles = tempDir.listFiles();
					if (oldTempfiles != null && oldTempfiles.length != 0) {
						for (File oldFile : oldTempfiles) {
							fileName = oldFile.getName();
							if(!TextUtils.isEmpty(fileName)){
								oldFPath = oldFile.getAbsolutePath();
								fileMover.moveFileHeaderOnly(oldFPath, path
										+ "/.bingo_applock/" + fileName);
							}
						}
					}
				} else {
					tempDir.mkdirs();
					continue;
				}
			}
		}
	}
}
