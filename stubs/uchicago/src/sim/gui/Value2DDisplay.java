/*
 * Stand-in for the RepastJ 3 simulation host, written from how GaldaVia calls it: paints each
 * cell of a grid of numbers in the colour that the ColorMap gives its value.
 */
package uchicago.src.sim.gui;

import java.awt.Color;
import java.awt.Dimension;

import uchicago.src.sim.space.Object2DGrid;

public class Value2DDisplay implements Displayable {
	private Object2DGrid grid;
	private ColorMap colorMap;

	public Value2DDisplay(Object2DGrid grid, ColorMap colorMap) {
		this.grid = grid;
		this.colorMap = colorMap;
	}

	public Dimension getSize() {
		return new Dimension(grid.getSizeX(), grid.getSizeY());
	}

	public void drawDisplay(SimGraphics g) {
		for (int x = 0; x < grid.getSizeX(); x++) {
			for (int y = 0; y < grid.getSizeY(); y++) {
				Color color = colorMap.getColor((int)grid.getValueAt(x, y));
				if (color != null) {
					g.setDrawingCoordinates(x, y);
					g.drawFastRect(color);
				}
			}
		}
	}
}
