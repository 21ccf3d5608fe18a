/* Stand-in for Forge's key conflict context. */
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}
