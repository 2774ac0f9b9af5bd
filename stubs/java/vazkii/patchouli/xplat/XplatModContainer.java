// Stand-in for Patchouli: a book owner.
package vazkii.patchouli.xplat;

public interface XplatModContainer {
}
