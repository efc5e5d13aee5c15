/*
 * Loads every numbered WAV file in a folder into a SoundPool and plays them by number, tracking
 * each started stream with its remaining time. UpDate, called with the elapsed milliseconds,
 * counts that time down and drops finished entries. SePlay refuses new sounds while the tracked
 * count is at gInfo.SE_GEN_MAX, even though the pool itself allows SE_WORK_MAX streams.
 */
package jp.elritec.DGunsZ;

import android.app.Activity;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// SE管理 アーカイブ:番号.wav を置いたフォルダ 同時発音は gInfo.SE_GEN_MAX まで
class SeMng_SeArc {
	SoundPool		m_Pool;
	SparseIntArray	m_Sound = new SparseIntArray();		// SE番号→SoundPoolのid
	SparseIntArray	m_Len = new SparseIntArray();		// SE番号→長さ(ms)
	List<long[]>	m_Play = new ArrayList<long[]>();	// 再生中 {stream id, 残りms}

	void initArc(Activity act, String path, int mode) {
		m_Pool = new SoundPool.Builder().setMaxStreams(gInfo.SE_WORK_MAX).build();
		File[] files = new File(path).listFiles();
		if (files == null) return;
		for (File file : files) {
			String name = file.getName();
			if (!name.endsWith(".wav")) continue;
			// A name must be a decimal number plus .wav, such as 12.wav; any other stem makes
			// parseInt throw.
			int no = Integer.parseInt(name.substring(0, name.length() - 4));
			m_Sound.put(no, m_Pool.load(file.getPath(), 1));
			m_Len.put(no, WavLen(file));
		}
	}
	// WAVヘッダのバイトレートから長さを求める
	private static int WavLen(File file) {
		try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
			// Offset 28 of a standard WAV header holds the little-endian byte rate, hence
			// reverseBytes; an 88,244-byte file at 88,200 bytes/s gives (88,244 - 44) * 1000 /
			// 88,200 = 1000 ms.
			raf.seek(28);
			int rate = Integer.reverseBytes(raf.readInt());
			return (int) ((file.length() - 44) * 1000 / rate);
		} catch (IOException e) {
			return 0;
		}
	}
	void term() {
		m_Pool.release();
		m_Play.clear();
	}
	void SePlay(int no) {
		if (m_Play.size() >= gInfo.SE_GEN_MAX) return;
		int id = m_Pool.play(m_Sound.get(no), 1f, 1f, 1, 0, 1f);
		// play returns 0 when no stream started, and then nothing is tracked.
		if (id != 0) m_Play.add(new long[] { id, m_Len.get(no) });
	}
	void StopSeAll() {
		for (long[] play : m_Play) {
			m_Pool.stop((int) play[0]);
		}
		m_Play.clear();
	}
	// 戻り値:再生中の数
	int UpDate(long time) {
		for (Iterator<long[]> it = m_Play.iterator(); it.hasNext();) {
			long[] play = it.next();
			play[1] -= time;
			if (play[1] <= 0) it.remove();
		}
		return m_Play.size();
	}
	void SysPause() {
		m_Pool.autoPause();
	}
	void SysResume() {
		m_Pool.autoResume();
	}
}
