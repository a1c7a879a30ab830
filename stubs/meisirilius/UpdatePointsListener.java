package meisirilius;

/** Stands in for the offer-wall ad SDK's points callback (see AppConnect). */
public interface UpdatePointsListener {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
