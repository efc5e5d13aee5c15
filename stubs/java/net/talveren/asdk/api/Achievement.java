package net.talveren.asdk.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HeaderIterator;

/**
 * Stand-in for the platform SDK's achievements (not rebuilt): the list comes from
 * achievements.txt (one id a line) beside this class, and unlocks are kept in memory.
 */
public class Achievement {
	public interface AchievementListUpdateListener {
		void onSuccess(int index, int totalListSize, Achievement[] requestedElements);
		void onFailure(int errorCode, HeaderIterator responseHeaders, String errorBody);
	}

	public interface SuccessListener {
		void onSuccess();
		void onFailure(int statusCode, HeaderIterator headers, String errorMessage);
	}

	private static Achievement[] all;
	private final String id;
	private boolean unlocked;

	private Achievement(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public boolean isUnlocked() {
		return unlocked;
	}

	public void unlock(SuccessListener listener) {
		unlocked = true;
		listener.onSuccess();
	}

	/** Achievements startIndex (from 1) on, count at most. */
	public static void loadAchievements(int startIndex, int count, AchievementListUpdateListener listener) {
		if (all == null) {
			List<Achievement> list = new ArrayList<Achievement>();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(Achievement.class.getResourceAsStream("achievements.txt")))) {
				String line;
				while ((line = in.readLine()) != null) {
					if (!line.trim().isEmpty()) list.add(new Achievement(line.trim()));
				}
			} catch (IOException e) {
				listener.onFailure(500, null, e.toString());
				return;
			}
			all = list.toArray(new Achievement[0]);
		}
		int from = Math.min(startIndex - 1, all.length);
		listener.onSuccess(startIndex, all.length, Arrays.copyOfRange(all, from, Math.min(from + count, all.length)));
	}
}
