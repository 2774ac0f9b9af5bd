// Stand-in for JEI: vertical alignment.
package mezz.jei.api.gui.placement;

public enum VerticalAlignment { TOP, CENTER, BOTTOM }
