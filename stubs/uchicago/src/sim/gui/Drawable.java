/*
 * Stand-in for the RepastJ 3 simulation host, written from how GaldaVia calls it: an object
 * that Object2DDisplay draws at its grid cell.
 */
package uchicago.src.sim.gui;

public interface Drawable {
	public void draw(SimGraphics g);

	public int getX();

	public int getY();
}
