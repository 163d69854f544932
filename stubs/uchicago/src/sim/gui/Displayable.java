/*
 * Stand-in for the RepastJ 3 simulation host: a layer of a DisplaySurface, sized in grid cells.
 */
package uchicago.src.sim.gui;

import java.awt.Dimension;

public interface Displayable {
	public Dimension getSize();

	public void drawDisplay(SimGraphics g);
}
