/*
 * Writes an int grid with its six header values and reads both back, and reads a float grid from
 * hand-written text. Both readers are also expected to throw a runtime exception on a missing
 * file, on too few rows and on a short row.
 */
package GaldaVia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReadWriteTXTTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void intGridWrittenIsReadBack() throws Exception {
		String file = new File(folder.getRoot(), "grid.txt").getPath();
		int[][] data = {{1, 2, 3}, {-9999, 5, 6}};
		ReadWriteTXT rw = new ReadWriteTXT();
		// Each header value is different and not a default, so a swapped or dropped field shows
		// up.
		rw.WriteDataInt(file, data, 3, 2, 10.5, 20.5, 30, -9999);
		ASCIITXTProperty header = new ASCIITXTProperty();
		int[][] read = rw.ReadDataIntProperty(file, header);
		assertArrayEquals(data, read);
		assertEquals(3, header.cols);
		assertEquals(2, header.rows);
		assertEquals(10.5, header.xllcorner, 0);
		assertEquals(20.5, header.yllcorner, 0);
		assertEquals(30, header.cellSize, 0);
		assertEquals(-9999, header.noDataValue, 0);
	}

	/**
	 * Writes the text to a file in the temporary folder and returns its path.
	 */
	private String write(String name, String text) throws Exception {
		File file = new File(folder.getRoot(), name);
		FileWriter w = new FileWriter(file);
		w.write(text);
		w.close();
		return file.getPath();
	}

	@Test
	public void floatGridIsRead() throws Exception {
		// The text ends with an empty line, which the reader is expected to accept.
		String file = write("float.txt", "ncols 2\nnrows 2\nxllcorner 0\nyllcorner 0\ncellsize 1\nNODATA_value -9999\n0.5 1.25\n-9999 3\n\n");
		float[][] read = new ReadWriteTXT().ReadDataFloatProperty(file, new ASCIITXTProperty());
		assertArrayEquals(new float[]{0.5f, 1.25f}, read[0], 0);
		assertArrayEquals(new float[]{-9999f, 3f}, read[1], 0);
	}

	@Test
	public void missingOrShortGridThrows() throws Exception {
		String header = "ncols 2\nnrows 2\nxllcorner 0\nyllcorner 0\ncellsize 1\nNODATA_value -9999\n";
		// Three bad inputs: a file never created, a header of two rows followed by only one, and a
		// second row with one value instead of two.
		String[] files = {new File(folder.getRoot(), "missing.txt").getPath(), write("rows.txt", header + "1 2\n"), write("row.txt", header + "1 2\n3\n")};
		for(int i = 0; i < files.length; i++){
			try {
				new ReadWriteTXT().ReadDataIntProperty(files[i], new ASCIITXTProperty());
				fail(files[i]);
			} catch (RuntimeException e) {
			}
			try {
				new ReadWriteTXT().ReadDataFloatProperty(files[i], new ASCIITXTProperty());
				fail(files[i]);
			} catch (RuntimeException e) {
			}
		}
	}
}
