/*
 * Groups mod settings into one general flag plus two nested accessor classes, one for upgrade
 * numbers and one for access rules. The nested groups are reached through shared static instances,
 * so callers write Settings.ACCESS_SETTINGS.lockTeamUse() rather than calling a static method.
 */
package dallelin.endertanks;

/**
 * Read-only view over Configs: every accessor re-reads its config value on each call, so
 * callers see a changed setting without keeping a copy.
 */
public class Settings
{
	public static boolean enableInWorldRecoloring() { return Configs.GENERAL.inWorldRecoloring.get() == true; }
	
	/**
	 * Shared instance for upgrade values; the field is public and not final, so other code could
	 * replace it.
	 */
	public static Menu_Settings UPGRADE_SETTINGS = new Menu_Settings();
	public static class Menu_Settings
	{
		/**
		 * Values come straight from the upgrade config section; nothing here checks that
		 * tankSizeMin is at most tankSizeMax or that any value is positive.
		 */
		public int tankPumpMax() { return Configs.UPGRADE_SETTINGS.tankPumpMax.get(); };
		public int tankSizeMin() { return Configs.UPGRADE_SETTINGS.tankSizeMin.get(); };
		public int tankSizeMax() { return Configs.UPGRADE_SETTINGS.tankSizeMax.get(); };
		public int smallCapacity() { return Configs.UPGRADE_SETTINGS.smallCapacity.get(); };
		public int largeCapacity() { return Configs.UPGRADE_SETTINGS.largeCapacity.get(); };
	}
	
	public static Menu_Access ACCESS_SETTINGS = new Menu_Access();
	public static class Menu_Access
	{
		/**
		 * Each flag is read on its own; combining them, such as allowing a tank type and also
		 * enabling its automation, is left to the caller.
		 */
		public boolean allowPublicTanks() { return Configs.ACCESS_SETTINGS.allowPublicTanks.get() == true; };
		public boolean allowPersonalTanks() { return Configs.ACCESS_SETTINGS.allowPersonalTanks.get() == true; };
		public boolean allowTeamTanks() { return Configs.ACCESS_SETTINGS.allowTeamTanks.get() == true; };
		public boolean allowPublicBuckets() { return Configs.ACCESS_SETTINGS.allowPublicBuckets.get() == true; };
		public boolean allowPersonalBuckets() { return Configs.ACCESS_SETTINGS.allowPersonalBuckets.get() == true; };
		public boolean allowTeamBuckets() { return Configs.ACCESS_SETTINGS.allowTeamBuckets.get() == true; };
		public boolean enableAutomationPublic() { return Configs.ACCESS_SETTINGS.enableAutomationPublic.get() == true; };
		public boolean enableAutomationPersonal() { return Configs.ACCESS_SETTINGS.enableAutomationPersonal.get() == true; };
		public boolean enableAutomationTeam() { return Configs.ACCESS_SETTINGS.enableAutomationTeam.get() == true; };
		/**
		 * Lock flags exist per action (edit, link, use) for personal and team tanks only; public
		 * tanks have no lock flag here.
		 */
		public boolean lockPersonalEdit() { return Configs.ACCESS_SETTINGS.lockPersonalEdit.get() == true; };
		public boolean lockTeamEdit() { return Configs.ACCESS_SETTINGS.lockTeamEdit.get() == true; };
		public boolean lockPersonalLink() { return Configs.ACCESS_SETTINGS.lockPersonalLink.get() == true; };
		public boolean lockTeamLink() { return Configs.ACCESS_SETTINGS.lockTeamLink.get() == true; };
		public boolean lockPersonalUse() { return Configs.ACCESS_SETTINGS.lockPersonalUse.get() == true; };
		public boolean lockTeamUse() { return Configs.ACCESS_SETTINGS.lockTeamUse.get() == true; };
	}
	
}
