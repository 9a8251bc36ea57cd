package dallelin.endertanks.api;

/**
 * How a side of a tank may reach its storage.
 */
public enum StorageAccessMode
{
	FULL,
	INSERT_ONLY,
	EXTRACT_ONLY
}
