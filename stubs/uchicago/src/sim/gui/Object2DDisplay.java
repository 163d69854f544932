/*
 * Stand-in for the RepastJ 3 simulation host, written from how GaldaVia calls it: draws each
 * object of its list at the object's grid cell.
 */
package uchicago.src.sim.gui;

import java.awt.Dimension;
import java.util.List;

import uchicago.src.sim.space.Object2DGrid;

public class Object2DDisplay implements Displayable {
	private Object2DGrid grid;
	private List objects;

	public Object2DDisplay(Object2DGrid grid) {
		this.grid = grid;
	}

	public void setObjectList(List objects) {
		this.objects = objects;
	}

	public Dimension getSize() {
		return new Dimension(grid.getSizeX(), grid.getSizeY());
	}

	public void drawDisplay(SimGraphics g) {
		for (int i = 0; i < objects.size(); i++) {
			Drawable object = (Drawable)objects.get(i);
			g.setDrawingCoordinates(object.getX(), object.getY());
			object.draw(g);
		}
	}
}
