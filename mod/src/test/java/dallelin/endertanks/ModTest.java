package dallelin.endertanks;

import static dallelin.endertanks.Booted.place;
import static dallelin.endertanks.Booted.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import dallelin.endertanks.api.HandlerRegistry;
import dallelin.endertanks.api.MissingHandlerEvent;
import dallelin.endertanks.common.misc.StackHelper;

/**
 * The mod booted once by the host example; each test uses tanks of its own codes.
 */
class ModTest
{
	@TempDir
	static Path dir;

	@BeforeAll
	static void boot() throws Exception
	{
		Booted.boot(dir);
	}

	@Test
	void startRegistersTheModAndWritesBothConfigFiles() throws Exception
	{
		String common = Files.readString(dir.resolve("config/endertanks.toml"));
		for (String entry : new String[] { "lineChangeDelay = 1500", "convertToPersonal = [\"minecraft:diamond\"]", "tankSizeMin = 32", "tankSizeMax = 256", "tankPumpMax = 4", "lockTeamUse = true", "storeMekanismChemicals = true" }) assertTrue(common.contains(entry), entry);
		assertTrue(Files.readString(dir.resolve("config/endertanks-client.toml")).contains("red = \"0xA53A35\""));
		assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(EnderTanks.RESOURCE.apply("ender_tank.tank")));
		assertEquals(Roster.Blocks.ENDERTANK.get(), BuiltInRegistries.BLOCK.get(EnderTanks.RESOURCE.apply("ender_tank")));
		assertNotNull(Roster.Recipes.CRAFTING.get());
		assertNotNull(Roster.RecipeSerializers.CRAFTING.get());
		assertNotNull(Roster.DataComponents.NETWORK.get());
		assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(EnderTanks.RESOURCE.apply("endertanks")));
		assertNotNull(new ItemStack(Roster.Items.ENDERTANK.get()).getCapability(Capabilities.FluidHandler.ITEM));
		assertNotNull(new ItemStack(Roster.Items.ENDERBUCKET.get()).getCapability(Capabilities.FluidHandler.ITEM));
		assertTrue(NetworkRegistry.PAYLOADS.containsKey(EnderTanks.RESOURCE.apply("tank_info")));
		assertTrue(Booted.host.mods.get("endertanks").getCustomExtension(IConfigScreenFactory.class).isPresent());
		place(0, "0A0", "up");
		assertEquals("empty / 32000 mB\n", run("pipe 0 64 0 up"));
		assertTrue(run("frame 0 64 0 up").contains("Block tints FFFFFF FFFFFF 8946C2 FFFFFF"));
		assertTrue(run("use 0 64 0 up", "frame").contains("[action bar]  Code: 0A0"));
	}

	@Test
	void tanksOfOneOwnerAndCodeShareOneTank()
	{
		place(10, "123", "up");
		place(14, "123", "down");
		place(16, "124", "up");
		assertEquals("Filled 5000 mB\n", run("pipe 10 64 0 up fill minecraft:water 5000"));
		assertEquals("5000 mB of minecraft:water / 32000 mB\n", run("pipe 14 64 0 down"));
		assertEquals("Filled 0 mB\n", run("pipe 14 64 0 up fill minecraft:lava 10"));
		assertEquals("empty / 32000 mB\n", run("pipe 16 64 0 up"));
	}

	@Test
	void pipesReachTheFacingAxisAndPowerSplitsFrontAndBack()
	{
		place(20, "200", "up");
		assertEquals("No fluid handler on that side\n", run("pipe 20 64 0 north"));
		run("setblock 21 64 0 minecraft:redstone_block");
		assertEquals("Filled 0 mB\n", run("pipe 20 64 0 up fill minecraft:water 1000"));
		assertEquals("Filled 1000 mB\n", run("pipe 20 64 0 down fill minecraft:water 1000"));
		assertEquals("Drained 0 mB\n", run("pipe 20 64 0 down drain 100"));
		assertEquals("Drained 100 mB\n", run("pipe 20 64 0 up drain 100"));
		run("config endertanks.toml access_settings.enableAutomationPublic false", "reload");
		assertEquals("No fluid handler on that side\n", run("pipe 20 64 0 down"));
		run("config endertanks.toml access_settings.enableAutomationPublic true", "reload");
	}

	@Test
	void comparatorRoundsTheFillLevel()
	{
		place(30, "300", "up");
		assertEquals("Comparator reads 0\n", run("comparator 30 64 0"));
		run("pipe 30 64 0 up fill minecraft:water 1");
		assertEquals("Comparator reads 1\n", run("comparator 30 64 0"));
		run("pipe 30 64 0 up fill minecraft:water 15999");
		assertEquals("Comparator reads 8\n", run("comparator 30 64 0"));
		run("pipe 30 64 0 up fill minecraft:water 16000");
		assertEquals("Comparator reads 15\n", run("comparator 30 64 0"));
	}

	@Test
	void pumpPullsFromBehindAndPushesInFront()
	{
		place(40, "401", "south");
		run("give endertanks:ender_tank[endertanks:network={code:\"400\"}]", "place 40 64 -1 south", "pipe 40 64 -1 south fill minecraft:water 5000");
		run("setblock 40 64 1 minecraft:cauldron", "give minecraft:piston", "use 40 64 0 up", "tick 40");
		assertEquals("3000 mB of minecraft:water / 32000 mB\n", run("pipe 40 64 -1 south"));
		assertEquals("1000 mB of minecraft:water / 32000 mB\n", run("pipe 40 64 0 south"));
		assertEquals("minecraft:water_cauldron", BuiltInRegistries.BLOCK.getKey(Booted.host.level().getBlockState(new net.minecraft.core.BlockPos(40, 64, 1)).getBlock()).toString());
	}

	@Test
	void breakingDropsTheTankWithItsNetwork()
	{
		place(50, "5E5", "up");
		run("pipe 50 64 0 up fill minecraft:lava 2000");
		assertTrue(run("break 50 64 0").contains("1 endertanks:ender_tank \"Ender Tank\" | Code: 5E5"));
		run("place 52 64 0 up");
		assertEquals("2000 mB of minecraft:lava / 32000 mB\n", run("pipe 52 64 0 up"));
	}

	@Test
	void ownerAndCodeRules()
	{
		ItemStack stack = StackHelper.create(Roster.Items.ENDERTANK.get(), "e1f", null);
		assertTrue(StackHelper.isPublic(stack));
		assertEquals("E1F", StackHelper.getCode(stack));
		assertEquals("00A", StackHelper.formatCode("a"));
		stack.set(Roster.DataComponents.NETWORK.get(), new dallelin.endertanks.common.component.EnderNetwork("#red", "E1F", ItemStack.EMPTY));
		assertTrue(StackHelper.isTeam(stack));
		assertFalse(StackHelper.isPublic(stack));
	}

	@Test
	void handlerKeysAndMissingHandlerResult()
	{
		assertEquals("endertanks:fluid", HandlerRegistry.getKeyFor(IFluidHandler.class));
		assertTrue(HandlerRegistry.getProviders().containsKey(HandlerRegistry.DEFAULT_KEY.toString()));
		MissingHandlerEvent event = new MissingHandlerEvent("old:name", new CompoundTag());
		assertFalse(event.setProvider("unknown:key"));
		assertEquals("", event.getResult().getObject());
		assertFalse(event.isCanceled());
		assertTrue(event.setProvider("endertanks:fluid"));
		assertEquals("endertanks:fluid", event.getResult().getObject());
		assertTrue(event.isCanceled());
	}
}
