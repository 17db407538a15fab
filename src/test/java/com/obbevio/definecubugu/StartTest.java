/*
 * Checks mod startup against a config file written before launch, with every value below its
 * floor. Stderr is captured while the mod starts, so a test can look for the ready line. The tests
 * then check the registered items and components, the tools tab order, the floored values and
 * their effect on a scan, and how a missing, broken or partial file is handled. All of them share
 * config/definecubugu.json, which is deleted after the class.
 */
package com.obbevio.definecubugu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbevio.definecubugu.example.ExampleWorld;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    private static final Path FILE = Path.of("config", "definecubugu.json");
    private static String startLog;

    @BeforeAll
    static void startWithTooSmallValues() throws IOException {
        Files.createDirectories(FILE.getParent());
        // Every value is below its floor. menzil 1, -3 and 3 all become 4; bekleme 2, 0 and 7
        // become 8; dayaniklilik 0 and -1 become 1; and taramaHasari -2 becomes 0.
        Files.writeString(FILE, "{\"bakir\": {\"menzil\": 1, \"bekleme\": 2, \"dayaniklilik\": 0},"
            + " \"elmas\": {\"menzil\": -3, \"bekleme\": 0, \"dayaniklilik\": -1},"
            + " \"netherit\": {\"menzil\": 3, \"bekleme\": 7, \"dayaniklilik\": 0}, \"taramaHasari\": -2}");
        // Launcher.launch does nothing after its first call in the JVM, so these values reach
        // DefineCubugu.CONFIG only when this is the first launch.
        startLog = log(Launcher::launch);
    }

    @AfterAll
    static void removeFile() throws IOException {
        Files.deleteIfExists(FILE);
    }

    @Test
    void startRegistersRodsAndComponentsAndLogsReady() {
        assertTrue(startLog.contains("Define Çubuğu hazır"), startLog);
        assertEquals(rods(), List.of("define_cubugu", "elmas_define_cubugu", "netherit_define_cubugu").stream()
            .map(id -> BuiltInRegistries.ITEM.get(DefineCubugu.id(id)).orElseThrow().value()).toList());
        assertEquals(List.of(DefineCubugu.HEDEF, DefineCubugu.HEDEF2), List.of("hedef", "hedef2").stream()
            .map(id -> BuiltInRegistries.DATA_COMPONENT_TYPE.get(DefineCubugu.id(id)).orElseThrow().value()).toList());
    }

    @Test
    void toolsTabListsTheThreeRodsInOrder() {
        List<Item> output = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
            Identifier.withDefaultNamespace("tools_and_utilities"))).invoke(handler -> handler.accept(output::add));
        assertEquals(rods(), output);
    }

    @Test
    void tooSmallValuesAreFlooredAndRodsTakeThem() {
        ModConfig.Rod floor = new ModConfig.Rod(4, 8, 1);
        assertEquals(new ModConfig(floor, floor, floor, 0), DefineCubugu.CONFIG);
        ExampleWorld world = new ExampleWorld();
        ItemStack rod = world.hold(DefineCubugu.BAKIR_CUBUK);
        world.place(5, 0, 0, Blocks.DIAMOND_ORE);
        // The range of 4 leaves the ore at 5 out, the wait gives a cooldown of 8, and the scan
        // costs no durability.
        assertEquals("Freezing... no Diamond within 4 blocks", world.scan());
        assertEquals(8, world.player.getCooldowns().getCooldown(rod));
        assertEquals(0, rod.getDamageValue());
    }

    @Test
    void missingFileIsWrittenWithDefaults() throws IOException {
        Files.deleteIfExists(FILE);
        assertEquals(ModConfig.defaults(), ModConfig.load());
        // The second load reads the file the first one wrote and must still give the defaults.
        assertEquals(ModConfig.defaults(), ModConfig.load());
        assertTrue(Files.readString(FILE).contains("\"dayaniklilik\": 512"));
    }

    @Test
    void brokenFileOrMissingRodGivesDefaultsAndWarning() throws IOException {
        // Both malformed JSON and a file naming only one rod fall back to the full defaults and
        // log a warning that names the file.
        for (String text : List.of("{ broken", "{\"bakir\": {\"menzil\": 20, \"bekleme\": 30, \"dayaniklilik\": 64}}")) {
            Files.writeString(FILE, text);
            ModConfig[] loaded = new ModConfig[1];
            String log = log(() -> loaded[0] = ModConfig.load());
            assertEquals(ModConfig.defaults(), loaded[0], text);
            assertTrue(log.contains("WARN definecubugu - definecubugu.json"), log);
        }
    }

    private static List<Item> rods() {
        return List.of(DefineCubugu.BAKIR_CUBUK, DefineCubugu.ELMAS_CUBUK, DefineCubugu.NETHERIT_CUBUK);
    }

    private static String log(Runnable run) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            run.run();
        } finally {
            // Restored in finally so that a throwing runnable cannot leave stderr redirected for
            // later tests.
            System.setErr(err);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
