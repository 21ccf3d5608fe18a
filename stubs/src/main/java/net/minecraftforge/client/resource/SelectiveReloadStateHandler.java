/* Stand-in for Forge's SelectiveReloadStateHandler: the predicate of the reload under way; outside a selective reload every kind. */
package net.minecraftforge.client.resource;

import java.util.function.Predicate;

public class SelectiveReloadStateHandler {
    public static final SelectiveReloadStateHandler INSTANCE = new SelectiveReloadStateHandler();

    public Predicate<IResourceType> current = type -> true;

    public Predicate<IResourceType> get() { return current; }
}
