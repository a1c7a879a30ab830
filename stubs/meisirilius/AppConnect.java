package meisirilius;

import android.content.Context;

/**
 * Stands in for the offer-wall ad SDK (package meisirilius), which is not served anywhere
 * reachable. It shows no offers or ads and reports no points: only awardPoints, called by a test
 * itself, gives any.
 */
public class AppConnect {
	private static AppConnect instance;
	private int points = 0;

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/** Answers at once through getUpdatePoints with the points held (0 unless awarded). */
	public void getPoints(UpdatePointsListener listener) {
		listener.getUpdatePoints("积分", points);
	}

	/** For tests only: the app never calls it. */
	public void awardPoints(int amount, UpdatePointsListener listener) {
		points += amount;
		listener.getUpdatePoints("积分", points);
	}

	public void showAppOffers(Context context) {
	}

	public void showPopAd(Context context) {
	}
}
