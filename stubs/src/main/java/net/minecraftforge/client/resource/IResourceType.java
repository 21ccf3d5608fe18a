/* Stand-in for Forge's IResourceType: a kind of resource a reload concerns. */
package net.minecraftforge.client.resource;

public interface IResourceType {
}
