/*
 * Stand-in for the RepastJ 3 simulation host, written from how GaldaVia calls it: draws into
 * the grid cell that the display has moved it to.
 */
package uchicago.src.sim.gui;

import java.awt.Color;
import java.awt.Graphics;

public class SimGraphics {
	private Graphics graphics;
	private int cellWidth;
	private int cellHeight;
	private int x;
	private int y;

	SimGraphics(Graphics graphics, int cellWidth, int cellHeight) {
		this.graphics = graphics;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
	}

	void setDrawingCoordinates(int cellX, int cellY) {
		x = cellX * cellWidth;
		y = cellY * cellHeight;
	}

	/*
	 * Fill the current cell
	 */
	public void drawFastRect(Color color) {
		graphics.setColor(color);
		graphics.fillRect(x, y, cellWidth, cellHeight);
	}
}
