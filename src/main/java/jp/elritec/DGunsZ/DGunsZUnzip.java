/*
 * Extracts the asset data.zip into the destination folder, writing each entry under its own name.
 * Start returns 0 once every entry is written and -1 on the first IOException, and any files
 * already written stay in place.
 */
package jp.elritec.DGunsZ;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

// assetsのデータアーカイブを保存フォルダへ展開
class DGunsZUnzip {
	static final String ARC_NAME = "data.zip";
	Activity m_Activity;
	String m_Dst;

	DGunsZUnzip(Activity act, String dst) {
		m_Activity = act;
		m_Dst = dst;
	}

	// 0:成功 負:失敗
	int Start() {
		byte[] buf = new byte[8192];
		try (ZipInputStream zip = new ZipInputStream(m_Activity.getAssets().open(ARC_NAME))) {
			ZipEntry ent;
			while ((ent = zip.getNextEntry()) != null) {
				File file = new File(m_Dst, ent.getName());
				if (ent.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parent folders are made for files too, since an archive need not list a
				// directory before its files.
				file.getParentFile().mkdirs();
				try (FileOutputStream out = new FileOutputStream(file)) {
					int size;
					while ((size = zip.read(buf)) > 0) {
						out.write(buf, 0, size);
					}
				}
			}
		} catch (IOException e) {
			gInfo.cprintf("unzip error " + e);
			return -1;
		}
		gInfo.cprintf("unzip end [" + m_Dst + "]");
		return 0;
	}
}
