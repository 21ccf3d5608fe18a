/* Stand-in for Forge's IModel: only the members this mod uses. */
package net.minecraftforge.client.model;

public interface IModel {
}
