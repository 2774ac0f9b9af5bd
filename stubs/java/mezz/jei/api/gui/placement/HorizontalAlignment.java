// Stand-in for JEI: horizontal alignment.
package mezz.jei.api.gui.placement;

public enum HorizontalAlignment { LEFT, CENTER, RIGHT }
