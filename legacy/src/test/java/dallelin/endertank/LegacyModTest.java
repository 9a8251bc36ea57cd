/*
 * Writes an EnderTank.dat with one entry in the current layout and four in the old ID and Meta
 * layout, boots the legacy host on it once, and drives the mod through host commands. Every test
 * shares the static host, world and save file, so each places tanks at its own x and under its own
 * code. A test that changes shared state, such as the creative flag or the Waila toggle, either
 * sets it back or sets it again where it needs it.
 */
package dallelin.endertank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.LegacyHost;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

/**
 * The legacy mod booted once by the host example, with a world save holding new and old entries.
 */
class LegacyModTest
{
	@TempDir
	static File dir;
	static LegacyHost host;

	@BeforeAll
	static void boot() throws Exception
	{
		// aaa has a fluid Name and a Capacity of 64, while bbb to eee use ID and Meta. The pair of
		// bbb is read as water, and the pairs 300:2 and 301:0 stay unresolved; those are the pairs
		// /etank later lists.
		NBTTagCompound save = new NBTTagCompound();
		save.func_74766_a("all:aaa", entry("all:aaa", "Name", 1000));
		save.func_74775_l("all:aaa").func_74777_a("Capacity", (short)64);
		save.func_74766_a("all:bbb", old("all:bbb", 9, 0, 2000));
		save.func_74766_a("all:ccc", old("all:ccc", 300, 2, 500));
		save.func_74766_a("all:ddd", old("all:ddd", 301, 0, 700));
		save.func_74775_l("all:ddd").func_74777_a("Capacity", (short)48);
		save.func_74766_a("all:eee", old("all:eee", 300, 2, 1200));
		new File(dir, "world").mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "world/EnderTank.dat")))
		{
			CompressedStreamTools.func_74799_a(save, out);
		}
		// The host is built only after the save file exists, so booting loads it.
		host = new LegacyHost(dir, false);
		host.boot();
	}

	static NBTTagCompound entry(String key, String name, int amount)
	{
		NBTTagCompound tag = new NBTTagCompound(key);
		tag.func_74778_a(name, "water");
		tag.func_74768_a("Amount", amount);
		return tag;
	}

	static NBTTagCompound old(String key, int id, int meta, int amount)
	{
		NBTTagCompound tag = new NBTTagCompound(key);
		tag.func_74768_a("ID", id);
		tag.func_74768_a("Meta", meta);
		tag.func_74768_a("Amount", amount);
		return tag;
	}

	/**
	 * Tanks placed this way belong to the public owner all, the same owner as the all: keys in the
	 * save.
	 */
	static String place(int x, String code)
	{
		host.run("give dallelin.endertanks.tank code=" + code);
		return host.run("place " + x + " 64 0");
	}

	@Test
	void startWritesConfigAndRegistersBlockBucketAndRecipes() throws Exception
	{
		// A fresh start writes the default IDs and colours, and the registered block and item take
		// their IDs from that file.
		String cfg = new String(Files.readAllBytes(new File(dir, "config/EnderTanks.cfg").toPath()));
		for (String line : new String[] { "I:idEnderTank=2380", "I:idEnderBucket=5380", "I:idPersonalItem=264", "I:White=16777215", "I:Black=2500134" }) assertTrue(cfg.contains(line), line);
		assertEquals(2380, Values.blockEnderTank.field_71990_ca);
		assertEquals(5380, Values.itemEnderBucket.field_77779_bT);
		assertEquals("Crafted 1 dallelin.endertanks.tank\n", host.run("craft obsidian,enderPearl,obsidian obsidian,cauldron,obsidian obsidian,obsidian,obsidian"));
		assertEquals("Crafted 1 dallelin.endertanks.bucket\n", host.run("craft -,enderPearl,- -,bucket,-"));
	}

	@Test
	void tanksWithOneOwnerAndCodeShareOneTankThroughTopAndBottom() throws Exception
	{
		place(10, "111");
		place(11, "111");
		place(12, "112");
		// Only the top and bottom faces move fluid; side faces take 0 mB or give nothing. Tanks 10
		// and 11 share code 111, so 5000 put in at 10 less 1000 taken out at 11 leaves 4000. Lava
		// is refused while water is held, and code 112 is a separate, empty tank.
		assertEquals("Filled 5000 mB\n", host.run("fill 10 64 0 UP water 5000"));
		assertEquals("Filled 0 mB\n", host.run("fill 10 64 0 NORTH water 5000"));
		assertEquals("Filled 0 mB\n", host.run("fill 11 64 0 DOWN lava 100"));
		assertEquals("Drained nothing\n", host.run("drain 11 64 0 EAST 1000"));
		assertEquals("Drained 1000 mB of water\n", host.run("drain 11 64 0 DOWN 1000"));
		assertEquals("4000 mB of water / 32000 mB\n", host.run("tank 10 64 0 UP"));
		assertEquals("No tank on that face\n", host.run("tank 10 64 0 WEST"));
		assertEquals("empty / 32000 mB\n", host.run("tank 12 64 0 UP"));
	}

	@Test
	void fillRulesOnTheTile()
	{
		// This tile is built outside the world with code FFF, which no other test uses. The
		// simulated fill reports 32000 of the 40000 offered but changes neither the stack nor the
		// tank. The real fill then takes 32000, and draining lava from a tank of water gives null.
		TileEntityEnderTank tile = new TileEntityEnderTank();
		tile.code = "FFF";
		FluidStack water = new FluidStack(FluidRegistry.WATER, 40000);
		assertFalse(tile.canFill(ForgeDirection.WEST, FluidRegistry.WATER));
		assertEquals(32000, tile.fill(ForgeDirection.UP, water, false));
		assertEquals(40000, water.amount);
		assertNull(tile.getTankInfo().fluid);
		assertEquals(32000, tile.fill(ForgeDirection.UP, water, true));
		assertNull(tile.drain(ForgeDirection.UP, new FluidStack(FluidRegistry.LAVA, 10), true));
	}

	@Test
	void worldSaveKeepsEveryTankAndOldEntries() throws Exception
	{
		// Capacity is stored in thousands, so the Capacity of 64 written at boot reads as 64000
		// mB.
		assertEquals(1000, EnderTanks.INSTANCE.getTank("all", "aaa").getFluidAmount());
		assertEquals(64000, EnderTanks.INSTANCE.getCapacity("all", "aaa"));
		assertEquals("water", EnderTanks.INSTANCE.getTank("all", "bbb").getFluid().getFluid().getName());
		assertEquals(2000, EnderTanks.INSTANCE.getTank("all", "bbb").getFluidAmount());
		place(20, "222");
		host.run("fill 20 64 0 UP lava 3000");
		host.run("save");
		NBTTagCompound saved = saved();
		assertEquals(64, saved.func_74775_l("all:aaa").func_74765_d("Capacity"));
		assertEquals("lava", saved.func_74775_l("all:222").func_74779_i("Name"));
		// reload reads the save again, and the tank still shows the 3000 mB of lava filled before
		// saving.
		host.run("reload");
		assertEquals("3000 mB of lava / 32000 mB\n", host.run("tank 20 64 0 DOWN"));
		assertEquals("Client copy: code 222, owner all, redrawn [20,64,0]\n", host.run("sync 20 64 0"));
		// After a load event for another world, aaa reads 32000 mB instead of 64000. Posting the
		// load for host.world again restores the tanks that later tests expect.
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(new World("other", 0, false)));
		assertEquals(32000, EnderTanks.INSTANCE.getCapacity("all", "aaa"));
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(host.world));
	}

	static NBTTagCompound saved() throws Exception
	{
		try (FileInputStream in = new FileInputStream(new File(dir, "world/EnderTank.dat")))
		{
			return CompressedStreamTools.func_74796_a(in);
		}
	}

	@Test
	void etankListsResolvesAndDeletesOldEntries() throws Exception
	{
		// Saving keeps the ID and the Capacity of an entry that is still unresolved.
		host.run("save");
		assertEquals(301, saved().func_74775_l("all:ddd").func_74762_e("ID"));
		assertEquals(48, saved().func_74775_l("all:ddd").func_74765_d("Capacity"));
		// Tank eee fills to the full 32000 mB even though the save held an unresolved 300:2 entry
		// of 1200 under that code.
		place(60, "eee");
		assertEquals("Filled 32000 mB\n", host.run("fill 60 64 0 UP water 32000"));
		assertEquals("32000 mB of water / 32000 mB\n", host.run("tank 60 64 0 UP"));
		List<String> chat = host.player.chat;
		host.run("creative on");
		// /etank list is allowed here only because creative is on. Its third-last chat line holds
		// the fluid names and its last line holds the unresolved pairs, whose order is not fixed.
		host.run("/etank list");
		assertEquals("water, lava", chat.get(chat.size() - 3));
		assertTrue(chat.get(chat.size() - 1).matches("300:2, 301:0|301:0, 300:2"));
		// Resolving 300:2 as lava gives ccc its old 500 mB. Deleting 301:0 then leaves no
		// unresolved pair, and a fluid that isn't registered is refused with a chat line.
		host.run("/etank resolve 300:2 lava");
		assertEquals(500, EnderTanks.INSTANCE.getTank("all", "ccc").getFluidAmount());
		host.run("/etank delete 301:0");
		host.run("/etank list");
		assertEquals("NONE :)", chat.get(chat.size() - 1));
		host.run("/etank resolve 1:0 honey");
		assertEquals("honey is not a registered fluid", chat.get(chat.size() - 1));
	}

	@Test
	void etankChecksArgumentsPermissionAndCompletes()
	{
		List<String> chat = host.player.chat;
		String usage = "/etank list | delete <id:meta> | resolve <id:meta> <fluid>";
		host.run("creative on");
		// Each of these lines has a wrong argument count or an unknown subcommand, and each
		// answers with the usage line.
		for (String wrong : new String[] { "/etank", "/etank list x", "/etank delete", "/etank resolve 1:0", "/etank fix" })
		{
			host.run(wrong);
			assertEquals(usage, chat.get(chat.size() - 1), wrong);
		}
		// Out of creative the player lacks permission, but the console may still run the command.
		// Tab completion offers delete for d and nothing after a full subcommand.
		host.run("creative off");
		host.run("/etank list");
		assertEquals("You do not have permission to use this command.", chat.get(chat.size() - 1));
		assertEquals(usage + "\n", host.run("console /etank"));
		assertEquals("Completions: [delete]\n", host.run("tab /etank d"));
		assertEquals("Completions: null\n", host.run("tab /etank delete 1"));
	}

	@Test
	void personalItemMakesAPublicTankTheUsersOwn()
	{
		place(30, "333");
		host.run("creative off");
		// One use of the default personal item makes public tank 333 the player's own and takes
		// one of the two diamonds. A second use does nothing because the tank already has an
		// owner.
		host.run("give diamond 2");
		assertEquals("Used\n", host.run("use 30 64 0"));
		assertEquals(1, host.player.func_71045_bC().field_77994_a);
		assertEquals("Nothing happens\n", host.run("use 30 64 0"));
		assertEquals("Client copy: code 333, owner Player, redrawn [30,64,0]\n", host.run("sync 30 64 0"));
	}

	@Test
	void gateTriggersAnswerForTheTank() throws Exception
	{
		place(40, "444");
		// An empty tank has space and is under half full. At exactly 16000 of 32000 it is neither
		// under nor over half, and another 16000 makes it full.
		assertTrue(host.run("gates 40 64 0").contains("hasspace \"Space for Liquid\": true\nEnderTanks.underhalf \"Under Half Full\": true"));
		host.run("fill 40 64 0 UP water 16000");
		assertEquals(String.join("\n", "EnderTanks.isempty \"Tank Empty\": false", "EnderTanks.isfull \"Tank Full\": false",
			"EnderTanks.hasliquid \"Liquid in Tank\": true", "EnderTanks.hasspace \"Space for Liquid\": true",
			"EnderTanks.underhalf \"Under Half Full\": false", "EnderTanks.overhalf \"Over Half Full\": false") + "\n", host.run("gates 40 64 0"));
		host.run("fill 40 64 0 UP water 16000");
		assertTrue(host.run("gates 40 64 0").contains("isfull \"Tank Full\": true"));
	}

	@Test
	void thaumcraftAspectsAndWailaBody() throws Exception
	{
		assertEquals("alienis 5\nvacuos 5\npermutatio 3\npannus 1\nmetallum 1\nmachina 3\n", host.run("aspects dallelin.endertanks.tank"));
		assertEquals("alienis 5\nvacuos 5\npermutatio 3\npannus 1\nmetallum 1\ninstrumentum 3\n", host.run("aspects dallelin.endertanks.bucket"));
		place(50, "555");
		// An empty public tank shows Empty and Public, and 1500 mB shows as 1K of 32K. With Waila
		// off there is no body, so the toggle is turned back on for the other tests.
		assertEquals("Empty\nPublic\n", host.run("waila 50 64 0"));
		host.run("fill 50 64 0 UP water 1500");
		assertEquals("1K/32K of fluid.water\nPublic\n", host.run("waila 50 64 0"));
		host.run("waila off");
		assertEquals("", host.run("waila 50 64 0"));
		host.run("waila on");
	}
}
