package jp.elritec.DGunsZ;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Twitter service (not rebuilt): a posted status is kept in memory.
 */
class Twitter {
	static final List<String> m_Timeline = new ArrayList<String>();

	static String updateStatus(String status) {
		m_Timeline.add(status);
		return status;
	}
}
