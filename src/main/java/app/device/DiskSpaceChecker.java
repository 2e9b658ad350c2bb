/*
 * Reports the free space, in megabytes, on the filesystem that holds a path, using StatFs.
 * getInstance lazily creates one shared instance under the class lock.
 */
package app.device;

import android.os.StatFs;

public final class DiskSpaceChecker {

	public static DiskSpaceChecker instance;

	public static synchronized DiskSpaceChecker getInstance() {
		if (instance == null) {
			instance = new DiskSpaceChecker();
		}
		return instance;
	}

	public static float getFreeMegabytes(String path) {
		// Returned unchanged as 100 if StatFs throws or the computed value is negative.
		float result = 100;
		
		try {
			StatFs statFs = new StatFs(path);
			long bs = statFs.getBlockSize();
			long fb = statFs.getFreeBlocks();
			// Integer division to kilobytes happens first, then float division. Example: 1000 free
			// blocks of 4096 bytes give 4000 KB, which is about 3.91 MB.
			float freeSpace = fb * bs / 1024 / 1024.0F;
			if (freeSpace >= 0) {
				result = freeSpace;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Error err) {
			err.printStackTrace();
		}
		return result;
	}

}
