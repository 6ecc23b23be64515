/*
 * Moves files into or out of hidden storage and marks them by inverting (XOR 255) the first read
 * of at most 1024 bytes; inverting again restores them. A single shared instance comes from
 * getInstance. moveFile renames the file when the source is on a known volume and rewrites the
 * header in place; otherwise it copies the file with an inverted header. moveFileMaybeEncrypt can
 * skip the inversion, and moveFileHeaderOnly counts a rename alone as success. Media scanner
 * broadcasts or MediaStoreEntry keep the media index in step with the moved files.
 */
package com.quaviro.applock.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaviro.applock.MainApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class FileMover {

	private static FileMover instance;

	private FileMover() {
	}

	public synchronized static FileMover getInstance() {
		if (instance == null) {
			instance = new FileMover();
		}
		return instance;
	}

	private void scanMediaFile(Context context, String filePath) {
		Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		scanFileIntent.setData(Uri.fromFile(new File(filePath)));
		context.sendBroadcast(scanFileIntent);
	}

	/**
	 * Only the first read, at most 1024 bytes, is inverted; the rest is streamed unchanged in
	 * 5048-byte chunks. The copy is kept only if MediaStoreEntry.refreshMediaStore on the source
	 * returns true, otherwise it is deleted. A missing source or any exception returns false, and
	 * the finally block closes both streams in every case.
	 */
	private boolean copyAndVerify(String oldPathName, String newPathName) {
		File oldFile = new File(oldPathName);
		if (oldFile.exists()) {
			int byteread = 0;
			FileInputStream input = null;
			FileOutputStream out = null;
			try {
				input = new FileInputStream(oldPathName);
				out = new FileOutputStream(newPathName);
				byte[] buffer = new byte[1024];
				// The whole buffer is inverted, but only byteread bytes are written. For example,
				// a 300-byte file has 1024 bytes inverted and 300 written.
				if ((byteread = input.read(buffer)) > 0) {
					buffer = xorBytes(buffer);
					out.write(buffer, 0, byteread);
				}
				byte[] buf = new byte[5048];
				while ((byteread = input.read(buf)) > 0) {
					out.write(buf, 0, byteread);
				}
				MediaStoreEntry mediaStoreEntry = new MediaStoreEntry(
						MainApp.getInstance().getContentResolver(), oldFile);
				if (!mediaStoreEntry.refreshMediaStore()) {
					new File(newPathName).delete();
					return false;
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.flush();
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return false;
	}

	public boolean moveFile(String from, String to) {
		StoragePaths sp = StoragePaths.getInstance();
		boolean fileVerify = false;
		// An empty root means the source matched no volume, so it goes through copyAndVerify
		// instead of a rename.
		String rootDir = sp.findVolumeFor(from);
		if (TextUtils.isEmpty(rootDir)) {
			fileVerify = copyAndVerify(from, to);
		} else {
			File oldFile = new File(from);
			boolean fileMoved = oldFile.renameTo(new File(to));
			if (fileMoved) {
				// 文件移动成功后 对文件前1024个字节做异或处理
				oldFile.delete();
				FileInputStream input = null;
				RandomAccessFile out = null;
				try {
					input = new FileInputStream(to);
					// A separate input stream reads the header, and a RandomAccessFile writes it
					// back at offset 0. The file keeps its length, and only the first count bytes
					// change.
					out = new RandomAccessFile(new File(to), "rw");
					byte[] buffer = new byte[1024];
					int count;
					if ((count = input.read(buffer)) > 0) {
						out.seek(0);
						buffer = xorBytes(buffer);
						out.write(buffer, 0, count);
					}
					// The scan broadcast names the old path, not the new one.
					scanMediaFile(MainApp.getInstance(), from);
					fileVerify = true;
				} catch (Exception e) {
					// 文件移动和校验失败时 将文件移动回来
					new File(to).renameTo(new File(from));
				} finally {
					if (out != null)
						try {
							out.close();
						} catch (Exception e) {
						}
					if (input != null)
						try {
							input.close();
						} catch (Exception e) {
						}
				}
			}
		}
		return fileVerify;
	}
	
	/**
	 * Creates the target's parent directories first, then renames; a failed rename returns false
	 * at once. Without encryption it scans the new path and returns true. Otherwise it inverts the
	 * header as moveFile does, and an exception renames the file back to from and returns false.
	 */
	public boolean moveFileMaybeEncrypt(boolean isEncrypt,String from, String to) {
		boolean fileVerify = false;
		File oldFile = new File(from);
		File parentDir = new File(to).getParentFile();
		if (!parentDir.exists()) {
			parentDir.mkdirs();
		}
		boolean fileMoved = oldFile.renameTo(new File(to));
		if (fileMoved) {
			oldFile.delete();
		}else{
			return fileVerify;
		}
		if(!isEncrypt){
			scanMediaFile(MainApp.getInstance(), to);
			return true;
		}
		
		// 文件移动成功后 对文件前1024个字节做异或处理
		FileInputStream input = null;
		RandomAccessFile out = null;
		try {
			input = new FileInputStream(to);
			out = new RandomAccessFile(new File(to), "rw");
			byte[] buffer = new byte[1024];
			int count;
			if ((count = input.read(buffer)) > 0) {
				out.seek(0);
				buffer = xorBytes(buffer);
				out.write(buffer, 0, count);
			}
			scanMediaFile(MainApp.getInstance(), to);
			fileVerify = true;
		} catch (Exception e) {
			// 文件移动和校验失败时 将文件移动回来
			new File(to).renameTo(new File(from));
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (Exception e) {
				}
			if (input != null)
				try {
					input.close();
				} catch (Exception e) {
				}
		}
		return fileVerify;
	}

	/**
	 * Flips every bit in place and returns the same array, so a second call restores it, e.g. 0x0F
	 * becomes 0xF0 and back.
	 */
	public byte[] xorBytes(byte[] bytes) {
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (bytes[i] ^ 255);
		}
		return bytes;
	}

	/**
	 * Uses the same rename-then-invert steps as moveFile, but with no volume check, no media scan
	 * and no rollback.
	 */
	public boolean moveFileHeaderOnly(String from, String to) {
		File oldFile = new File(from);
		boolean fileVerify = false;
		boolean fileMoved = oldFile.renameTo(new File(to));
		if (fileMoved) {
			// 文件移动成功后 对文件前1024个字节做异或处理
			oldFile.delete();
			InputStream input = null;
			RandomAccessFile out = null;
			try {
				input = new FileInputStream(to);
				out = new RandomAccessFile(new File(to), "rw");
				byte[] buffer = new byte[1024];
				int count;
				if ((count = input.read(buffer)) > 0) {
					out.seek(0);
					buffer = xorBytes(buffer);
					out.write(buffer, 0, count);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (out != null)
					try {
						out.close();
					} catch (Exception e) {
					}
				if (input != null)
					try {
						input.close();
					} catch (Exception e) {
					}
			}
			// 移动成功即视为成功 异或处理失败不影响结果
			fileVerify = true;
		}
		return fileVerify;
	}

}
