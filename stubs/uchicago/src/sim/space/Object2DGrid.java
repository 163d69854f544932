/*
 * Stand-in for the RepastJ 3 simulation host, written from how GaldaVia calls it: a grid of
 * objects, x as column and y as row, with no wrap-around at the edges.
 */
package uchicago.src.sim.space;

import java.util.Vector;

public class Object2DGrid {
	private int xSize;
	private int ySize;
	private Object[][] matrix;

	public Object2DGrid(int xSize, int ySize) {
		this.xSize = xSize;
		this.ySize = ySize;
		matrix = new Object[xSize][ySize];
	}

	public int getSizeX() {
		return xSize;
	}

	public int getSizeY() {
		return ySize;
	}

	public void putObjectAt(int x, int y, Object object) {
		matrix[x][y] = object;
	}

	public Object getObjectAt(int x, int y) {
		return matrix[x][y];
	}

	/*
	 * The value of the Number stored at (x, y)
	 */
	public double getValueAt(int x, int y) {
		return ((Number)matrix[x][y]).doubleValue();
	}

	/*
	 * The objects within xExtent columns and yExtent rows of (x, y)
	 */
	public Vector getMooreNeighbors(int x, int y, int xExtent, int yExtent, boolean includeOrigin) {
		Vector neighbors = new Vector();
		for (int i = x - xExtent; i <= x + xExtent; i++) {
			for (int j = y - yExtent; j <= y + yExtent; j++) {
				if (i != x || j != y || includeOrigin)
					addObjectAt(neighbors, i, j);
			}
		}
		return neighbors;
	}

	/*
	 * The objects in the four cells that share an edge with (x, y)
	 */
	public Vector getVonNeumannNeighbors(int x, int y, boolean includeOrigin) {
		Vector neighbors = new Vector();
		if (includeOrigin)
			addObjectAt(neighbors, x, y);
		addObjectAt(neighbors, x, y - 1);
		addObjectAt(neighbors, x - 1, y);
		addObjectAt(neighbors, x + 1, y);
		addObjectAt(neighbors, x, y + 1);
		return neighbors;
	}

	private void addObjectAt(Vector neighbors, int x, int y) {
		if (x >= 0 && x < xSize && y >= 0 && y < ySize && matrix[x][y] != null)
			neighbors.add(matrix[x][y]);
	}
}
