package dallelin.endertanks.api;

/**
 * The tank network a handler stores for.
 */
public interface IEnderTankInfo
{
	/**
	 * @return The capacity in buckets.
	 */
	int getCapacity();

	/**
	 * Called by a handler whenever its contents or capacity change.
	 */
	void notifyContentsChange();
}
