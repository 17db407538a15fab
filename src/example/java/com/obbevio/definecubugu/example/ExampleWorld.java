/*
 * Builds a stub server, level and player and starts the mod, then drives a rod as a player would.
 * hold puts a new rod stack in the main hand, place sets blocks around the player, and scan uses
 * the held item and runs server ticks until the action bar carries the result.
 */
package com.obbevio.definecubugu.example;

import com.obbevio.definecubugu.DefineCubugu;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class ExampleWorld {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel(server);
    public final ServerPlayer player = new ServerPlayer(level);

    public ExampleWorld() {
        // Field initializers run first, so the world exists before the mod's entrypoints start;
        // Launcher.launch returns at once after its first call.
        Launcher.launch();
    }

    public static void main(String[] args) {
        ExampleWorld world = new ExampleWorld();
        world.hold(DefineCubugu.BAKIR_CUBUK);
        world.place(2, -3, 1, Blocks.DIAMOND_ORE);
        System.out.println(world.scan());
    }

    public ItemStack hold(Item rod) {
        ItemStack stack = new ItemStack(rod);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    public void place(int dx, int dy, int dz, Block block) {
        // Offsets count from the player's current block, not from the world origin.
        level.setBlock(player.blockPosition().offset(dx, dy, dz), block.defaultBlockState());
    }

    /** Sağ tık, sonuca kadar 7 sunucu tick'i; actionbar'da okunan. */
    public String scan() {
        player.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(level, player, InteractionHand.MAIN_HAND);
        for (int tick = 0; tick < 7; tick++) server.tick();
        return actionBar();
    }

    public String actionBar() {
        // Null until something has been shown on the action bar.
        return player.connection.lastActionBar == null ? null : player.connection.lastActionBar.text().getString();
    }
}
