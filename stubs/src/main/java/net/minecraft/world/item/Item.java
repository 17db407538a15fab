// Stand-in for Minecraft 26.1.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Item {
    final int maxDamage;

    public Item(Properties properties) {
        // Unlike Minecraft, no item id is required before construction.
        this.maxDamage = properties.durability;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> builder, TooltipFlag flag) {
    }

    public interface TooltipContext {}

    public static class Properties {
        private int durability;

        public Properties durability(int durability) {
            this.durability = durability;
            return this;
        }

        /**
         * Apart from durability, every setting is ignored here, unlike Minecraft, which keeps
         * each.
         */
        public Properties enchantable(int value) {
            return this;
        }

        public Properties repairable(Item material) {
            return this;
        }

        public Properties rarity(Rarity rarity) {
            return this;
        }

        public Properties fireResistant() {
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            return this;
        }

        public Properties stacksTo(int count) {
            return this;
        }
    }
}
