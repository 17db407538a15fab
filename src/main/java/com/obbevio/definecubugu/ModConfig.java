package com.obbevio.definecubugu;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Denge ayarları — her çubuk için bir kapasite ve tarama hasarı. config/definecubugu.json'dan
 * okunur; dosya yoksa varsayılanlar yazılır. Eksik ya da bozuk dosya patlatmaz: varsayılanlar
 * kullanılır, loga bir uyarı düşer.
 */
public record ModConfig(
    ModConfig.Rod bakir,
    ModConfig.Rod elmas,
    ModConfig.Rod netherit,
    /** Bir taramada çubuğa verilen hasar (0 = hasarsız). */
    int taramaHasari) {

    /** Bir çubuk kapasitesi: menzil (blok), bekleme (tick), dayanıklılık. */
    public record Rod(int menzil, int bekleme, int dayaniklilik) {
        /**
         * Floors: range 4, cooldown 8 (the same floor use() applies), durability 1.
         */
        private Rod sanitized() {
            return new Rod(Math.max(4, menzil), Math.max(8, bekleme), Math.max(1, dayaniklilik));
        }
    }

    /** Varsayılanlar: bakır, elmas, netherit ve tarama başına 1 hasar. */
    public static ModConfig defaults() {
        return new ModConfig(
            new Rod(16, 30, 64),
            new Rod(24, 20, 192),
            new Rod(32, 10, 512),
            1);
    }

    public static ModConfig load() {
        Path dosya = FabricLoader.getInstance().getConfigDir().resolve("definecubugu.json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            if (Files.exists(dosya)) {
                // Missing int fields arrive as 0. A missing taramaHasari therefore means no scan
                // damage, and missing rod fields are raised to the floors.
                ModConfig okunan = gson.fromJson(Files.readString(dosya), ModConfig.class);
                // A missing rod object arrives as null and rejects the whole file.
                if (okunan != null && okunan.bakir() != null && okunan.elmas() != null && okunan.netherit() != null) {
                    return okunan.sanitized();
                }
                // An incomplete file is kept as it is and not replaced with defaults.
                DefineCubugu.LOGGER.warn("definecubugu.json eksik alan içeriyor, varsayılanlar kullanılıyor.");
            } else {
                // Dosya yoksa varsayılanları diske yaz.
                Files.writeString(dosya, gson.toJson(defaults()));
            }
        } catch (IOException | JsonParseException e) {
            DefineCubugu.LOGGER.warn("definecubugu.json okunamadı, varsayılanlar kullanılıyor.", e);
        }
        // Also reached right after writing defaults for a new file.
        return defaults();
    }

    /** Dosyadan gelen değerlere alt sınır koyar: menzil en az 4, bekleme en az 8,
     *  dayanıklılık en az 1, tarama hasarı negatif olamaz. */
    private ModConfig sanitized() {
        return new ModConfig(bakir.sanitized(), elmas.sanitized(), netherit.sanitized(),
            Math.max(0, taramaHasari));
    }
}
