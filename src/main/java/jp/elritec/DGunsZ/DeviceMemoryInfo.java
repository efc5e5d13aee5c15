/*
 * Logs the free and total byte counts of the device's data partition through gInfo.cprintf.
 */
package jp.elritec.DGunsZ;

import android.os.Environment;
import android.os.StatFs;

// 内部ストレージの容量
class DeviceMemoryInfo {
	static void cprintInternalMemorySize() {
		StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
		gInfo.cprintf("internal memory : " + fs.getAvailableBytes() + " / " + fs.getTotalBytes());
	}
}
