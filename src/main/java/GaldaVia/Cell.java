package GaldaVia;

/**
 * One raster cell, by column x and row y; UtilSpace keeps one per cell as a move candidate.
 */
public class Cell {
	private int x;
	private int y;
	
	/**
	 * Package-private, so only code in GaldaVia makes cells; no range check is done here.
	 */
	Cell(int x, int y){
		this.x = x;
		this.y = y;
	}
	
	public int getX(){
		return x;
	}
	
	public int getY(){
		return y;
	}
}
