package GaldaVia;

/**
 * Header fields of an ESRI ASCII grid, filled in by the ReadWriteTXT readers.
 */
public class ASCIITXTProperty {
	public long cols;
	public long rows;
	public double xllcorner;
	public double yllcorner;
	public double cellSize;
	public double noDataValue;
}
