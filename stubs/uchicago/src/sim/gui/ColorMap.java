/*
 * Stand-in for the RepastJ 3 simulation host, written from how GaldaVia calls it: the colour
 * of each integer value.
 */
package uchicago.src.sim.gui;

import java.awt.Color;
import java.util.HashMap;

public class ColorMap {
	private HashMap colors = new HashMap();

	public void mapColor(int value, Color color) {
		colors.put(new Integer(value), color);
	}

	Color getColor(int value) {
		return (Color)colors.get(new Integer(value));
	}
}
