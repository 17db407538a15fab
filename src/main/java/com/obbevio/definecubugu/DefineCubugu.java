/*
 * Registers the mod's two string item components and the enchantment keys the rods read. It also
 * registers three rod items built from the loaded balance settings. At startup it adds the rods to
 * the vanilla tools creative tab and installs a server receiver for target-selection packets.
 * Static fields initialise top to bottom, so the settings are loaded before any rod is registered,
 * and each rod takes its range, cooldown and durability from them. The receiver checks the
 * requested key, finds the first rod in the player's hands and passes the work to that rod's
 * target-setting method.
 */
package com.obbevio.definecubugu;

import com.mojang.serialization.Codec;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.Enchantment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>Define Çubuğu</b> — ayar, veri bileşenleri, büyü anahtarları ve çubuk eşyalarının kaydı.
 */
public class DefineCubugu implements ModInitializer {
    public static final String MOD_ID = "definecubugu";

    /**
     * Declared above the settings field because loading the settings can log warnings through this
     * logger during the same static initialisation; placed below it, the logger would still be
     * null at that moment.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Denge ayarları (config/definecubugu.json). */
    public static final ModConfig CONFIG = ModConfig.load();

    /** Birincil hedef: hazır hedef anahtarı ya da blok kimliği; kalıcı ve istemciyle eşlenir. */
    public static final DataComponentType<String> HEDEF = registerComponent("hedef");
    /** İkinci hedef — yalnız çift hedefli çubuklarda kullanılır. */
    public static final DataComponentType<String> HEDEF2 = registerComponent("hedef2");

    /** Yankı: bekleme süresini kısaltır. */
    public static final ResourceKey<Enchantment> YANKI = ResourceKey.create(Registries.ENCHANTMENT, id("yanki"));
    /** Keskin Göz: çok sıcakta en yakın hedefin tam mesafesini actionbar'a yazar. */
    public static final ResourceKey<Enchantment> KESKIN_GOZ = ResourceKey.create(Registries.ENCHANTMENT, id("keskin_goz"));
    /** Uzgörü: tarama menzilini büyütür. */
    public static final ResourceKey<Enchantment> UZGORU = ResourceKey.create(Registries.ENCHANTMENT, id("uzgoru"));

    /*
     * Çubuk üçlüsü: bakır, elmas, netherit. Menzil, bekleme ve dayanıklılık ayardan gelir;
     * yalnız netherit çubuk çift hedeflidir.
     */
    public static final Item BAKIR_CUBUK = registerRod("define_cubugu",
        CONFIG.bakir(), false,
        new Item.Properties().enchantable(10).repairable(Items.COPPER_INGOT));

    public static final Item ELMAS_CUBUK = registerRod("elmas_define_cubugu",
        CONFIG.elmas(), false,
        new Item.Properties().enchantable(12).repairable(Items.DIAMOND).rarity(Rarity.UNCOMMON));

    public static final Item NETHERIT_CUBUK = registerRod("netherit_define_cubugu",
        CONFIG.netherit(), true,
        new Item.Properties().enchantable(15).repairable(Items.NETHERITE_INGOT).rarity(Rarity.RARE).fireResistant());

    /** Vanilla'nın araç sekmesi. */
    private static final ResourceKey<CreativeModeTab> TOOLS_TAB =
        ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("tools_and_utilities"));

    @Override
    public void onInitialize() {
        // Starts the scheduler that rods later use to delay their second ping and their scan
        // result.
        TickScheduler.init();

        // Adds the three rods to the vanilla tools tab, in copper, diamond, netherite order.
        CreativeModeTabEvents.modifyOutputEvent(TOOLS_TAB).register(entries -> {
            entries.accept(BAKIR_CUBUK);
            entries.accept(ELMAS_CUBUK);
            entries.accept(NETHERIT_CUBUK);
        });

        // İstemciden gelen hedef seçimini oyuncunun elindeki ilk çubuğa uygula.
        PayloadTypeRegistry.serverboundPlay().register(HedefSecPayload.TYPE, HedefSecPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(HedefSecPayload.TYPE, (payload, context) -> {
            String hedef = payload.hedef();
            // Keys that are neither a curated target nor a registered non-air block id are dropped
            // here, before any held item is looked at.
            if (!DowsingRodItem.isValidTarget(hedef)) return; // geçersiz anahtar — yok say
            // Hands are checked in enum order, main hand first, so if both hands hold rods only
            // the main-hand rod changes; if neither hand holds a rod, the packet has no effect.
            for (InteractionHand el : InteractionHand.values()) {
                ItemStack eldeki = context.player().getItemInHand(el);
                if (eldeki.getItem() instanceof DowsingRodItem cubuk) {
                    // The rod can still ignore the request, for example a secondary target sent
                    // for a rod that is not dual-target.
                    cubuk.applyTarget(context.player(), context.player().level(), eldeki, hedef, payload.ikincil());
                    return;
                }
            }
        });

        LOGGER.info("Define Çubuğu hazır — define avı başlasın!");
    }

    /**
     * Both components are saved with the item as plain strings and synced to clients as UTF-8
     * strings, so the client-side tooltip can read the current targets.
     */
    private static DataComponentType<String> registerComponent(String path) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, id(path),
            DataComponentType.<String>builder()
                .persistent(Codec.STRING)
                .networkSynchronized(ByteBufCodecs.STRING_UTF8)
                .build());
    }

    /**
     * The item key is created first and attached to the properties before the item is built, stack
     * size is forced to 1, and max durability comes from the settings entry, while range and
     * cooldown go into the item itself. Example: the default copper entry Rod(16, 30, 64) gives a
     * 16-block radius, a 30-tick base cooldown and 64 durability.
     */
    private static Item registerRod(String path, ModConfig.Rod kapasite, boolean dualTarget, Item.Properties ayar) {
        ResourceKey<Item> anahtar = ResourceKey.create(Registries.ITEM, id(path));
        return Registry.register(BuiltInRegistries.ITEM, anahtar,
            new DowsingRodItem(kapasite.menzil(), kapasite.bekleme(), dualTarget,
                ayar.setId(anahtar).stacksTo(1).durability(kapasite.dayaniklilik())));
    }

    /**
     * Builds identifiers in the mod namespace, so "yanki" becomes definecubugu:yanki.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
