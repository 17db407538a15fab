/*
 * Exercises the rods end to end in the stub world. A scan runs over seven server ticks, and the
 * tests check its wording, sounds, particles, cooldown, durability, colour and advancement, along
 * with heat edges, the netherite second target and enchantments. They also cover a player who
 * left, a breaking rod, sneak-use cycling and calibration, the tooltip and the client target
 * payload. JUnit makes a new instance per test, so each test gets its own ExampleWorld through the
 * field.
 */
package com.obbevio.definecubugu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbevio.definecubugu.example.ExampleWorld;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class RodTest {
    private final ExampleWorld world = new ExampleWorld();

    @Test
    void scanReportsHeatOfNearestTargetAfterTwoPings() {
        ItemStack rod = world.hold(DefineCubugu.BAKIR_CUBUK);
        world.place(2, -3, 1, Blocks.DIAMOND_ORE);
        // The first ore is about 3.74 blocks off (√(4 + 9 + 1)) and three below, so it wins over
        // the one nine blocks away and is reported as below you.
        world.place(9, 0, 0, Blocks.DEEPSLATE_DIAMOND_ORE);
        rod.getItem().use(world.level, world.player, InteractionHand.MAIN_HAND);
        // Six ticks, one short of what scan runs, so only the two chimes have played and the
        // action bar is still empty.
        for (int tick = 1; tick < 7; tick++) world.server.tick();
        assertNull(world.actionBar());
        assertEquals(List.of("block.amethyst_block.chime 0.7", "block.amethyst_block.chime 1.2"), world.level.sounds);
        // The seventh tick brings the result together with the third sound, the particles, a
        // cooldown of 30, one point of damage, the colour and the advancement.
        world.server.tick();
        assertEquals("Scorching! Diamond is right here (below you)", world.actionBar());
        assertEquals("block.amethyst_block.resonate 1.9", world.level.sounds.get(2));
        assertEquals(List.of("enchant 5", "enchant 5", "flame 12"), world.level.particles);
        assertEquals(30, world.player.getCooldowns().getCooldown(rod));
        assertEquals(1, rod.getDamageValue());
        assertEquals(List.of(0xFFFF3020), rod.get(DataComponents.CUSTOM_MODEL_DATA).colors());
        assertTrue(world.player.getAdvancements().awarded.contains("definecubugu:ilk_sicak/sicak"));
    }

    @Test
    void netheriteRodAppendsItsSecondTarget() {
        // Diamond at 20 blocks is beyond the copper rod's 16 but warm for the netherite rod; the
        // second ore at (0, -2, 3) is about 3.6 blocks off and two below, hence scorching with a
        // down arrow, while air there reads as freezing.
        assertEquals("Warm... Diamond is somewhere around | Gold: scorching ↓",
            scan(DefineCubugu.NETHERIT_CUBUK, "gold", Blocks.NETHER_GOLD_ORE, "20 0 0"));
        assertEquals("Warm... Diamond is somewhere around | Gold: freezing",
            scan(DefineCubugu.NETHERIT_CUBUK, "gold", Blocks.AIR, "20 0 0"));
        // A second target equal to the first adds nothing to the line.
        assertEquals("Warm... Diamond is somewhere around",
            scan(DefineCubugu.NETHERIT_CUBUK, "diamond", Blocks.NETHER_GOLD_ORE, "20 0 0"));
        // The copper rod ignores a stored second target.
        assertEquals("Scorching! Diamond is right here (at your level)",
            scan(DefineCubugu.BAKIR_CUBUK, "gold", Blocks.NETHER_GOLD_ORE, "3 0 0"));
    }

    @Test
    void heatAndHintAtTheirEdges() {
        // At exactly 4 blocks the reading is still scorching, and (4, 1, 0) at √17 ≈ 4.12 is only
        // hot. (8, 1, 0) at √65 ≈ 8.06 drops to warm, and (12, 1, 0) at √145 ≈ 12.04 drops to
        // cold. A height difference of 1 still counts as your level, while 2 counts as above. (16,
        // 16, 16) is about 27.7 blocks away yet found, and (17, 0, 0) is not, so the range is per
        // axis while heat uses straight-line distance.
        String[][] cases = {{"4 0 0", "Scorching! Diamond is right here (at your level)"},
            {"4 1 0", "Hot! Diamond is close (at your level)"}, {"0 2 7", "Hot! Diamond is close (above you)"},
            {"8 0 0", "Hot! Diamond is close (at your level)"}, {"8 1 0", "Warm... Diamond is somewhere around"},
            {"12 1 0", "Cold. Diamond is far off"}, {"16 16 16", "Cold. Diamond is far off"},
            {"17 0 0", "Freezing... no Diamond within 16 blocks"}};
        for (String[] c : cases) assertEquals(c[1], scan(DefineCubugu.BAKIR_CUBUK, null, Blocks.AIR, c[0]), c[0]);
    }

    @Test
    void enchantmentsShapeTheScan() {
        ItemStack rod = world.hold(DefineCubugu.BAKIR_CUBUK);
        world.place(18, 0, 0, Blocks.DIAMOND_ORE);
        assertEquals("Freezing... no Diamond within 16 blocks", world.scan());
        enchant(rod, DefineCubugu.UZGORU, 1);
        enchant(rod, DefineCubugu.YANKI, 1);
        // With UZGORU and YANKI at level 1 the ore at 18 is found, and the cooldown falls from 30
        // to 21.
        assertEquals("Cold. Diamond is far off", world.scan());
        assertEquals(21, world.player.getCooldowns().getCooldown(rod));
        // enchant replaces a level rather than adding to it. With YANKI at 3 and KESKIN_GOZ added,
        // the scorching line gains the exact distance and the cooldown drops to 8.
        enchant(rod, DefineCubugu.YANKI, 3);
        enchant(rod, DefineCubugu.KESKIN_GOZ, 1);
        world.place(0, -3, 0, Blocks.DIAMOND_ORE);
        assertEquals("Scorching! Diamond is right here (below you) 3 blocks away", world.scan());
        assertEquals(8, world.player.getCooldowns().getCooldown(rod));
        world.place(0, -3, 0, Blocks.AIR);
        // Eight blocks straight down reads as hot, and that line carries no distance even with
        // KESKIN_GOZ.
        world.place(0, -8, 0, Blocks.DIAMOND_ORE);
        assertEquals("Hot! Diamond is close (below you)", world.scan());
    }

    @Test
    void playerWhoLeftGetsNothingAndBrokenRodStillGetsItsResult() {
        world.hold(DefineCubugu.BAKIR_CUBUK).getItem().use(world.level, world.player, InteractionHand.MAIN_HAND);
        world.player.disconnect();
        for (int tick = 0; tick < 7; tick++) world.server.tick();
        assertNull(world.actionBar());

        ExampleWorld other = new ExampleWorld();
        ItemStack rod = other.hold(DefineCubugu.BAKIR_CUBUK);
        // The rod survives 63 points, since the scan still runs with it; the point the scan itself
        // costs then breaks it, yet the result is still delivered.
        rod.hurtAndBreak(63, other.player, InteractionHand.MAIN_HAND);
        assertEquals("Freezing... no Diamond within 16 blocks", other.scan());
        assertTrue(rod.isEmpty());
    }

    @Test
    void sneakUseInTheAirCyclesTheTarget() {
        world.player.setShiftKeyDown(true);
        ItemStack rod = world.hold(DefineCubugu.BAKIR_CUBUK);
        // A calibrated block id is not one of the cycle's names, so the first sneak-use starts
        // over at diamond.
        rod.set(DefineCubugu.HEDEF, "minecraft:deepslate_iron_ore");
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            world.scan();
            seen.add(rod.get(DefineCubugu.HEDEF));
        }
        assertEquals(List.of("diamond", "iron", "gold", "emerald", "coal", "debris", "diamond"), seen);
        assertEquals("Target: Diamond", world.actionBar());

        ItemStack netherite = world.hold(DefineCubugu.NETHERIT_CUBUK);
        // A new netherite rod, used while still sneaking, moves its first target to iron and
        // stores diamond as its second.
        assertEquals("Target: Iron | Second target: Diamond", world.scan());
        assertEquals("diamond", netherite.get(DefineCubugu.HEDEF2));
    }

    @Test
    void sneakUseOnABlockCalibrates() {
        ItemStack rod = world.hold(DefineCubugu.BAKIR_CUBUK);
        rod.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(List.of(), List.of(), List.of(), List.of(1)));
        world.place(10, 0, 0, Blocks.DEEPSLATE_IRON_ORE);
        world.place(1, 0, 0, Blocks.IRON_ORE);
        // (10, 64, 0) is the block placed at offset (10, 0, 0), so the player stands at (0, 64, 0)
        // in this world.
        UseOnContext click = new UseOnContext(world.player, InteractionHand.MAIN_HAND, new BlockPos(10, 64, 0));
        assertEquals(InteractionResult.PASS, rod.getItem().useOn(click));
        assertNull(rod.get(DefineCubugu.HEDEF));

        world.player.setShiftKeyDown(true);
        assertEquals(InteractionResult.SUCCESS, rod.getItem().useOn(click));
        assertEquals("minecraft:deepslate_iron_ore", rod.get(DefineCubugu.HEDEF));
        assertNull(rod.get(DataComponents.CUSTOM_MODEL_DATA));
        // The vanilla block shows as its translation key because the launcher loads only the mod's
        // own language file.
        assertEquals("Rod calibrated to block.minecraft.deepslate_iron_ore", world.actionBar());
        world.player.setShiftKeyDown(false);
        // The plain iron ore one block away does not match the calibrated id. The scan therefore
        // finds the deepslate ore at 10 blocks, which falls between the hot 8.06 and the cold
        // 12.04 of the edge test.
        assertEquals("Warm... block.minecraft.deepslate_iron_ore is somewhere around", world.scan());
    }

    @Test
    void tooltipShowsTargetsAndRadius() {
        ItemStack rod = world.hold(DefineCubugu.NETHERIT_CUBUK);
        rod.set(DefineCubugu.HEDEF2, "gold");
        enchant(rod, DefineCubugu.UZGORU, 2);
        List<Component> lines = new ArrayList<>();
        rod.getItem().appendHoverText(rod, null, null, lines::add, null);
        // UZGORU at level 2 gives the netherite rod a 40-block radius.
        assertEquals(List.of("Target: Diamond", "Second target: Gold", "Scan radius: 40 blocks"),
            lines.stream().map(Component::getString).toList());
    }

    @Test
    void payloadFromTheClientSetsTheFirstRodInHand() {
        Minecraft.getInstance().player = new LocalPlayer(world.player);
        ItemStack netherite = new ItemStack(DefineCubugu.NETHERIT_CUBUK);
        // The main hand stays empty, so the off-hand netherite rod is the first rod in hand; true
        // writes the second target and false the first.
        world.player.setItemInHand(InteractionHand.OFF_HAND, netherite);
        ClientPlayNetworking.send(new HedefSecPayload("emerald", true));
        ClientPlayNetworking.send(new HedefSecPayload("minecraft:coal_ore", false));
        assertEquals("emerald", netherite.get(DefineCubugu.HEDEF2));
        assertEquals("minecraft:coal_ore", netherite.get(DefineCubugu.HEDEF));

        ItemStack copper = world.hold(DefineCubugu.BAKIR_CUBUK);
        // An unknown name, air and a string that is not a valid id are all rejected.
        for (String invalid : List.of("nope", "minecraft:air", "Not An Id")) {
            ClientPlayNetworking.send(new HedefSecPayload(invalid, false));
        }
        // The copper rod in the main hand now comes first, so it takes the send and refuses a
        // second target, and the off-hand netherite keeps emerald.
        ClientPlayNetworking.send(new HedefSecPayload("gold", true));
        assertNull(copper.get(DefineCubugu.HEDEF));
        assertNull(copper.get(DefineCubugu.HEDEF2));
        assertEquals("emerald", netherite.get(DefineCubugu.HEDEF2));
    }

    /** Elmas "x y z"'de, ikinci cevher (0, -2, 3)'te: çubuğun actionbar'ı. */
    private static String scan(Item cubuk, String hedef2, Block ikinci, String elmas) {
        // A fresh world per call keeps one case's ores out of the next.
        ExampleWorld world = new ExampleWorld();
        world.hold(cubuk).set(DefineCubugu.HEDEF2, hedef2);
        String[] at = elmas.split(" ");
        world.place(Integer.parseInt(at[0]), Integer.parseInt(at[1]), Integer.parseInt(at[2]), Blocks.DIAMOND_ORE);
        world.place(0, -2, 3, ikinci);
        return world.scan();
    }

    private static void enchant(ItemStack stack, ResourceKey<Enchantment> key, int level) {
        Object2IntOpenHashMap<Holder<Enchantment>> levels =
            new Object2IntOpenHashMap<>(stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).levels());
        levels.put(Enchantment.lookup(key).orElseThrow(), level);
        stack.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(levels));
    }
}
