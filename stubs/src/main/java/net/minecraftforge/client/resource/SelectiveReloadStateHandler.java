/* Stand-in for Forge's SelectiveReloadStateHandler: outside a selective reload every kind is reloaded. */
package net.minecraftforge.client.resource;

import java.util.function.Predicate;

public class SelectiveReloadStateHandler {
    public static final SelectiveReloadStateHandler INSTANCE = new SelectiveReloadStateHandler();

    public Predicate<IResourceType> get() { return type -> true; }
}
