/*
 * Stand-in for the RepastJ 3 simulation host, written from how GaldaVia calls it: the size in
 * pixels of one grid cell on the display.
 */
package uchicago.src.sim.engine;

public class BaseController {
	private int cellWidth;
	private int cellHeight;

	public void setCellWidth(int width) {
		this.cellWidth = width;
	}

	public void setCellHeight(int height) {
		this.cellHeight = height;
	}

	public int getCellWidth() {
		return cellWidth;
	}

	public int getCellHeight() {
		return cellHeight;
	}
}
