// Stand-in for Minecraft 26.1.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public static Identifier tryParse(String text) {
        if (!text.matches("([a-z0-9_.-]*:)?[a-z0-9_./-]+")) return null;
        int colon = text.indexOf(':');
        return colon <= 0 ? withDefaultNamespace(text.substring(colon + 1)) : new Identifier(text.substring(0, colon), text.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
