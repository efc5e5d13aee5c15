package net.talveren.asdk.api;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HeaderIterator;

/**
 * Stand-in for the platform SDK's leaderboards (not rebuilt): kept in memory, a leaderboard
 * made by the first score sent to its id.
 */
public class Leaderboard {
	public interface LeaderboardListener {
		void onSuccess(int index, int totalListSize, Leaderboard[] requestedElements);
		void onFailure(int errorCode, HeaderIterator responseHeaders, String errorBody);
	}

	public interface SuccessListener {
		void onSuccess();
		void onFailure(int statusCode, HeaderIterator headers, String errorMessage);
	}

	private static final Map<String, Leaderboard> boards = new LinkedHashMap<String, Leaderboard>();
	private final String id;
	private long score;

	private Leaderboard(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public long getScore() {
		return score;
	}

	/** Leaderboards startIndex (from 1) on, count at most. */
	public static void loadLeaderboards(int startIndex, int count, LeaderboardListener listener) {
		Leaderboard[] all = boards.values().toArray(new Leaderboard[0]);
		int from = Math.min(startIndex - 1, all.length);
		listener.onSuccess(startIndex, all.length, Arrays.copyOfRange(all, from, Math.min(from + count, all.length)));
	}

	public static void createScore(String leaderboardId, long score, SuccessListener listener) {
		Leaderboard board = boards.get(leaderboardId);
		if (board == null) {
			board = new Leaderboard(leaderboardId);
			boards.put(leaderboardId, board);
		}
		board.score = score;
		listener.onSuccess();
	}
}
