/*
 * Implements the rod. A plain use starts a timed scan, a sneaking use cycles through the curated
 * targets, and a sneaking click on a block calibrates the rod to that block. A scan sets the
 * cooldown, applies scan damage, plays a low ping at once and schedules a high ping and then the
 * result. The result scans a cube around the player, turns the nearest hit into a heat level, and
 * reports it through action-bar text, chime pitch, particles and a colour stored on the stack.
 * Targets live on the stack as string keys in the two mod components, and the resolver turns them
 * back into block sets on every read, so a missing or unknown key falls back quietly.
 */
package com.obbevio.definecubugu;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * Define çubuğu: sağ tıkla etraftaki hedef blokları tarar; iki titreşimden sonra sonucu
 * sıcaklık olarak bildirir. Sıcaklık sesin perdesi, çubuğun model rengi, parçacıklar ve
 * actionbar yazısıyla gösterilir.
 */
public class DowsingRodItem extends Item {

    /** Hazır hedefler; shift + sağ tık bunlar arasında sırayla dolaşır. */
    private static final List<Target> TARGETS = List.of(
        curated("diamond", Blocks.DIAMOND_ORE, Blocks.DEEPSLATE_DIAMOND_ORE),
        curated("iron", Blocks.IRON_ORE, Blocks.DEEPSLATE_IRON_ORE),
        curated("gold", Blocks.GOLD_ORE, Blocks.DEEPSLATE_GOLD_ORE, Blocks.NETHER_GOLD_ORE),
        curated("emerald", Blocks.EMERALD_ORE, Blocks.DEEPSLATE_EMERALD_ORE),
        curated("coal", Blocks.COAL_ORE, Blocks.DEEPSLATE_COAL_ORE),
        curated("debris", Blocks.ANCIENT_DEBRIS));

    /**
     * The display name comes from a translation key built from the short key; "gold" uses
     * definecubugu.ore.gold and matches three ore blocks.
     */
    private static Target curated(String key, Block... blocks) {
        return new Target(key, Set.of(blocks), Component.translatable("definecubugu.ore." + key));
    }

    /** İkinci titreşim ve sonucun gecikmesi (tick). */
    private static final int PING2_DELAY = 3;
    /**
     * The result arrives 7 ticks after use, which is 4 ticks after the second ping.
     */
    private static final int RESULT_DELAY = 7;

    /** Sıcaklık: en yakın hedefin uzaklığının arama yarıçapına oranına göre kademe. */
    private enum Heat {
        /**
         * Each level holds the suffix used in translation keys, the pitch of the result chime and
         * an ARGB colour written onto the stack.
         */
        CAN_YAKAR("veryhot", 1.9f, 0xFFFF3020),
        COK_SICAK("hot", 1.5f, 0xFFFF8C1A),
        ILIK("warm", 1.1f, 0xFFFFD84D),
        SOGUK("cold", 0.8f, 0xFF7FC8FF),
        DONUYOR("freezing", 0.5f, 0xFFCFEFFF);

        final String key;
        final float pitch;
        final int color;

        Heat(String key, float pitch, int color) {
            this.key = key;
            this.pitch = pitch;
            this.color = color;
        }

        /**
         * A negative distance means no hit, and other distances are compared against quarter steps
         * of the radius. With radius 16: 3.5 gives CAN_YAKAR, 7 gives COK_SICAK, 12 gives ILIK,
         * and 13 or more, including cube corners beyond the radius, gives SOGUK.
         */
        static Heat of(double distance, int radius) {
            if (distance < 0) return DONUYOR;
            if (distance <= radius * 0.25) return CAN_YAKAR;
            if (distance <= radius * 0.5) return COK_SICAK;
            if (distance <= radius * 0.75) return ILIK;
            return SOGUK;
        }
    }

    /**
     * Base radius before Uzgörü and base cooldown in ticks before Yankı, both taken from the
     * settings at registration.
     */
    private final int scanRadius;
    private final int cooldownTicks;
    /** Çift hedefli çubuk: ikinci hedefi de tarar ve sonucunu yanına yazar. */
    private final boolean dualTarget;

    public DowsingRodItem(int scanRadius, int cooldownTicks, boolean dualTarget, Properties properties) {
        super(properties);
        this.scanRadius = scanRadius;
        this.cooldownTicks = cooldownTicks;
        this.dualTarget = dualTarget;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The client only reports success; scanning, cooldown, damage and feedback all happen on
        // the server, and a player that is not a server player does nothing here.
        if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) return InteractionResult.SUCCESS;
        ServerLevel serverLevel = (ServerLevel) level;
        ItemStack stack = player.getItemInHand(hand);

        // Shift basılıyken tarama yerine hedefi sıradakine geçir.
        if (player.isShiftKeyDown()) {
            // Cycling the target skips the cooldown, the damage and the scan entirely.
            switchTarget(serverPlayer, serverLevel, stack);
            return InteractionResult.SUCCESS;
        }

        // The radius is fixed at use time and captured by the delayed result, so enchantment
        // changes made during the delay do not affect that scan.
        int radius = effectiveRadius(stack);

        // Bekleme: Yankı her seviyede %30 kısaltır, en az 8 tick.
        int cooldown = Math.max(8, Math.round(cooldownTicks * (1f - 0.3f * enchantLevel(stack, DefineCubugu.YANKI))));
        // Example: a 30-tick base with Yankı II gives 30 × 0.4 = 12 ticks; with Yankı IV the
        // factor goes negative (−6), so the floor of 8 applies.
        player.getCooldowns().addCooldown(stack, cooldown);
        // Damage is read from the settings and skipped when it is 0; the rod can break here, which
        // the result step checks before writing its colour.
        if (DefineCubugu.CONFIG.taramaHasari() > 0) stack.hurtAndBreak(DefineCubugu.CONFIG.taramaHasari(), player, hand);

        // Titreşim dizisi: alçak ping, kısa duraklama, tiz ping — ardından sonuç.
        playPing(serverLevel, serverPlayer, 0.7f);
        // Each delayed step first checks that the player is still connected and in the same level,
        // so a player who logs out or changes dimension gets no late ping or result.
        TickScheduler.schedule(PING2_DELAY, () -> {
            if (stillValid(serverPlayer, serverLevel)) playPing(serverLevel, serverPlayer, 1.2f);
        });
        TickScheduler.schedule(RESULT_DELAY, () -> {
            if (stillValid(serverPlayer, serverLevel)) deliverResult(serverPlayer, serverLevel, stack, radius);
        });
        return InteractionResult.SUCCESS;
    }

    /** Shift + blok tıklaması: çubuğun birincil hedefini tıklanan bloğa ayarlar. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // Clicks made without sneaking return PASS, so ordinary clicks on blocks fall through to
        // the scanning use path.
        if (player == null || !context.isSecondaryUseActive()) return InteractionResult.PASS;
        if (context.getLevel().isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }
        ServerLevel level = (ServerLevel) context.getLevel();
        Block block = level.getBlockState(context.getClickedPos()).getBlock();
        ItemStack eldeki = context.getItemInHand();
        // Stores the block's registry id, such as minecraft:stone, and the resolver later turns
        // this back into a single-block target.
        eldeki.set(DefineCubugu.HEDEF, BuiltInRegistries.BLOCK.getKey(block).toString());
        // Eski hedefin sıcaklık rengini sil.
        eldeki.remove(DataComponents.CUSTOM_MODEL_DATA);
        sendActionBar(serverPlayer, Component.translatable("definecubugu.calibrated", block.getName()));
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
            SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.8f, 1.4f);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> builder, TooltipFlag flag) {
        // The primary line always appears, showing the first curated target when nothing is set;
        // the second line appears only when a distinct second target exists; the radius shown
        // includes the Uzgörü bonus.
        builder.accept(Component.translatable("definecubugu.target", primary(stack).name()).withStyle(ChatFormatting.GRAY));
        Target yedek = secondary(stack);
        if (yedek != null) builder.accept(Component.translatable("definecubugu.target2", yedek.name()).withStyle(ChatFormatting.GRAY));
        builder.accept(Component.translatable("definecubugu.tooltip.radius", effectiveRadius(stack)).withStyle(ChatFormatting.DARK_GRAY));
    }

    /**
     * Keys come back in cycling order, diamond first.
     */
    public static List<String> targetKeys() {
        return TARGETS.stream().map(Target::key).toList();
    }

    /**
     * Returns true for a curated key or for any registered non-air block id.
     */
    public static boolean isValidTarget(String key) {
        return resolve(key, null) != null;
    }

    public boolean isDualTarget() {
        return dualTarget;
    }

    /** Seçilen hedefi çubuğa yazar; ikincil hedef yalnız çift hedefli çubukta kabul edilir. */
    public void applyTarget(ServerPlayer player, ServerLevel level, ItemStack stack, String key, boolean secondary) {
        Target hedef = resolve(key, null);
        // An unresolvable key, or a secondary request on a single-target rod, is dropped without
        // any feedback.
        if (hedef == null || (secondary && !dualTarget)) return;
        stack.set(secondary ? DefineCubugu.HEDEF2 : DefineCubugu.HEDEF, hedef.key());
        // Removing the colour clears any heat shown for the previous target.
        stack.remove(DataComponents.CUSTOM_MODEL_DATA);
        sendActionBar(player, Component.translatable(secondary ? "definecubugu.target2" : "definecubugu.target",
            hedef.name()));
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
            SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.8f, 1.8f);
    }

    /** Birincil hedefi sıradaki hazır hedefe geçirir; çift hedefli çubukta eskisi ikinci hedef olur. */
    private void switchTarget(ServerPlayer player, ServerLevel level, ItemStack stack) {
        Target eski = primary(stack);
        // A block-id primary is a fresh record that is not in the curated list, so the index is −1
        // and the next target is index 0. Examples: coal (4) goes to debris (5), and debris (5)
        // wraps to diamond (0).
        int eskiSira = TARGETS.indexOf(eski);
        Target yeni = TARGETS.get((eskiSira + 1) % TARGETS.size());
        stack.set(DefineCubugu.HEDEF, yeni.key());
        // On a dual rod the previous primary becomes the second target; switching from iron to
        // gold leaves iron as the second.
        if (dualTarget) {
            stack.set(DefineCubugu.HEDEF2, eski.key());
        }
        stack.remove(DataComponents.CUSTOM_MODEL_DATA);
        MutableComponent mesaj = Component.translatable("definecubugu.target", yeni.name());
        if (dualTarget) {
            mesaj = mesaj.append(Component.literal(" | ").withStyle(ChatFormatting.DARK_GRAY))
                .append(Component.translatable("definecubugu.target2", eski.name()).withStyle(ChatFormatting.GRAY));
        }
        sendActionBar(player, mesaj);
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
            SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.8f, 1.8f);
    }

    // ═══════════════════════════════════════════════════════════════════════
    // Tarama
    // ═══════════════════════════════════════════════════════════════════════

    private void deliverResult(ServerPlayer player, ServerLevel level, ItemStack stack, int radius) {
        // The scan is centred on the player's block position when the result runs, not where the
        // rod was used.
        Target hedef1 = primary(stack);
        Nearest en = scanNearest(level, player.blockPosition(), hedef1, radius);
        // −1 marks "nothing found", which the heat scale maps to DONUYOR.
        double mesafe = en == null ? -1 : en.distance();
        Heat sicaklik = Heat.of(mesafe, radius);

        // The freezing message also names the radius that was searched.
        MutableComponent mesaj = sicaklik == Heat.DONUYOR
            ? Component.translatable("definecubugu.freezing", hedef1.name(), radius)
            : Component.translatable("definecubugu." + sicaklik.key, hedef1.name());
        // Sıcakken dikey yön ipucu ekle.
        if (en != null && (sicaklik == Heat.CAN_YAKAR || sicaklik == Heat.COK_SICAK)) {
            // The vertical hint is added only for the two hottest levels and only when a hit
            // exists.
            mesaj = mesaj.append(" ").append(Component.translatable(directionKey(en, player)));
        }
        // Keskin Göz: çok sıcakta en yakın hedefin tam mesafesi.
        if (en != null && sicaklik == Heat.CAN_YAKAR && enchantLevel(stack, DefineCubugu.KESKIN_GOZ) > 0) {
            mesaj = mesaj.append(" ")
                .append(Component.translatable("definecubugu.exact", (int) Math.round(en.distance()))
                    .withStyle(ChatFormatting.YELLOW));
        }
        // Çift hedefli çubukta ikinci hedef aynı yarıçapla taranır ve sonucu yanına eklenir.
        Target hedef2 = secondary(stack);
        // The second target needs a full second pass over the same cube, doubling the block reads
        // of one result.
        if (hedef2 != null) {
            Nearest en2 = scanNearest(level, player.blockPosition(), hedef2, radius);
            Heat sicak2 = Heat.of(en2 == null ? -1 : en2.distance(), radius);
            MutableComponent parca2 = Component.translatable("definecubugu.second",
                hedef2.name(), Component.translatable("definecubugu.heat." + sicak2.key));
            if (en2 != null && (sicak2 == Heat.CAN_YAKAR || sicak2 == Heat.COK_SICAK)) {
                // The short form of the direction text uses the direction key with ".short"
                // appended.
                parca2 = parca2.append(" ").append(Component.translatable(directionKey(en2, player) + ".short"));
            }
            mesaj = mesaj.append(Component.literal(" | ").withStyle(ChatFormatting.DARK_GRAY))
                .append(parca2.withStyle(ChatFormatting.GRAY));
        }

        // Sıcaklık rengi çubuğun modeline custom model data rengi olarak verilir.
        if (!stack.isEmpty()) {
            // The heat colour goes into the colour list of the custom model data, with the float,
            // flag and string lists left empty. This step is skipped if the stack has become
            // empty, for example after breaking from scan damage.
            stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(
                List.of(), List.of(), List.of(), List.of(sicaklik.color)));
        }
        if (sicaklik == Heat.CAN_YAKAR) {
            // Only the hottest level awards the "sicak" criterion of the mod's ilk_sicak
            // advancement.
            grantAdvancement(player, level, DefineCubugu.id("ilk_sicak"), "sicak");
        }

        sendActionBar(player, mesaj);
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
            SoundEvents.AMETHYST_BLOCK_RESONATE, SoundSource.PLAYERS, 1.0f, sicaklik.pitch);

        Vec3 ayak = player.position();
        boolean kavuran = sicaklik == Heat.CAN_YAKAR || sicaklik == Heat.COK_SICAK;
        // Hot results show 12 flame particles and colder ones 6 snowflakes, about 1.2 blocks above
        // the player's feet.
        level.sendParticles(kavuran ? ParticleTypes.FLAME : ParticleTypes.SNOWFLAKE,
            ayak.x, ayak.y + 1.2, ayak.z, kavuran ? 12 : 6, 0.5, 0.3, 0.5, 0.02d);
    }

    /**
     * Each Uzgörü level adds 4 blocks; a base of 24 with level 2 gives 32.
     */
    private int effectiveRadius(ItemStack stack) {
        return scanRadius + 4 * enchantLevel(stack, DefineCubugu.UZGORU);
    }

    /**
     * Returns the level of the first stored enchantment whose holder matches the key, or 0 when
     * the stack has no such enchantment.
     */
    private static int enchantLevel(ItemStack stack, ResourceKey<Enchantment> key) {
        ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            if (entry.getKey().is(key)) return entry.getIntValue();
        }
        return 0;
    }

    /** İlerlemenin ölçütünü oyuncuya verir; ilerleme yüklü değilse bir şey yapmaz. */
    private static void grantAdvancement(ServerPlayer player, ServerLevel level, Identifier id, String kriter) {
        AdvancementHolder ilerleme = level.getServer().getAdvancements().get(id);
        if (ilerleme != null) player.getAdvancements().award(ilerleme, kriter);
    }

    private static void playPing(ServerLevel level, ServerPlayer player, float pitch) {
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
            SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.6f, pitch);
        Vec3 ayak = player.position();
        level.sendParticles(ParticleTypes.ENCHANT, ayak.x, ayak.y + 1.4, ayak.z, 5, 0.3, 0.2, 0.3, 0.1d);
    }

    private static boolean stillValid(ServerPlayer player, ServerLevel level) {
        // Checked before each delayed ping and result so they apply only to a player who is still
        // online in the original level.
        return !player.hasDisconnected() && player.level() == level;
    }

    /** Hedef oyuncunun altındaysa "altında", bir bloktan fazla üstündeyse "üstünde", değilse "aynı hizada". */
    private static String directionKey(Nearest hedef, ServerPlayer player) {
        // Example: a target at y 10 with the player at y 12 gives −2, reported as below; a target
        // at y 13 gives 1 and still counts as the same level.
        int fark = hedef.pos().getY() - player.blockPosition().getY();
        return fark < 0 ? "definecubugu.below" : fark > 1 ? "definecubugu.above" : "definecubugu.same";
    }

    private static Target primary(ItemStack stack) {
        // A missing or unresolvable primary falls back to the first curated target, diamond.
        return resolve(stack.get(DefineCubugu.HEDEF), TARGETS.get(0));
    }

    /** Çift hedefli olmayan çubuk ikinci hedefi yok sayar; birincille aynıysa da gösterilmez. */
    private Target secondary(ItemStack stack) {
        if (!dualTarget) return null;
        Target ikinci = resolve(stack.get(DefineCubugu.HEDEF2), null);
        // Primary and second are compared by key, so the same block stored in both slots shows
        // only once.
        return ikinci != null && !ikinci.key().equals(primary(stack).key()) ? ikinci : null;
    }

    /** Anahtar → hedef: önce hazır hedefler, sonra blok kimliği (hava hariç); bulunamazsa fallback. */
    private static Target resolve(String key, Target fallback) {
        // Curated keys are checked before id parsing, so "gold" keeps its three-block set; a full
        // id such as minecraft:gold_ore instead gives a single-block target named after that
        // block.
        if (key == null) return fallback;
        for (Target hedef : TARGETS) {
            if (hedef.key().equals(key)) return hedef;
        }
        Identifier id = Identifier.tryParse(key);
        if (id != null) {
            Optional<Holder.Reference<Block>> kayit = BuiltInRegistries.BLOCK.get(id);
            // An id that is not registered, or that names air, ends at the fallback.
            if (kayit.isPresent() && kayit.get().value() != Blocks.AIR) {
                Block block = kayit.get().value();
                return new Target(key, Set.of(block), block.getName());
            }
        }
        return fallback;
    }

    private record Target(String key, Set<Block> blocks, Component name) {}
    /**
     * The distance is the straight-line distance in blocks between the two block positions.
     */
    private record Nearest(BlockPos pos, double distance) {}

    /**
     * Visits every position in a cube of side 2r+1 around the centre, for example 33³ = 35,937
     * positions at radius 16. It compares squared distances and takes one square root at the end;
     * on equal distances the first position found is kept.
     */
    private static Nearest scanNearest(ServerLevel level, BlockPos center, Target hedef, int radius) {
        BlockPos enYakin = null;
        double enKisa = Double.MAX_VALUE;
        for (BlockPos pos : BlockPos.betweenClosed(
                center.offset(-radius, -radius, -radius), center.offset(radius, radius, radius))) {
            if (!hedef.blocks().contains(level.getBlockState(pos).getBlock())) continue;
            double mesafe = pos.distSqr(center);
            if (mesafe < enKisa) {
                enKisa = mesafe;
                // The position is copied because the iterator reuses one mutable position for
                // every step.
                enYakin = pos.immutable();
            }
        }
        // Returns null when no block in the cube matched the target.
        return enYakin == null ? null : new Nearest(enYakin, Math.sqrt(enKisa));
    }

    private static void sendActionBar(ServerPlayer player, Component message) {
        // Sends the message directly to this player's connection as action-bar text.
        player.connection.send(new ClientboundSetActionBarTextPacket(message));
    }
}
