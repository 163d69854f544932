package GaldaVia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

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

	@Test
	public void floatGridIsRead() throws Exception {
		File file = new File(folder.getRoot(), "float.txt");
		FileWriter w = new FileWriter(file);
		w.write("ncols 2\nnrows 2\nxllcorner 0\nyllcorner 0\ncellsize 1\nNODATA_value -9999\n0.5 1.25\n-9999 3\n");
		w.close();
		float[][] read = new ReadWriteTXT().ReadDataFloatProperty(file.getPath(), new ASCIITXTProperty());
		assertArrayEquals(new float[]{0.5f, 1.25f}, read[0], 0);
		assertArrayEquals(new float[]{-9999f, 3f}, read[1], 0);
	}

	@Test
	public void missingFileGivesFallback() {
		String missing = new File(folder.getRoot(), "missing.txt").getPath();
		assertArrayEquals(new int[][]{{0}, {0}}, new ReadWriteTXT().ReadDataIntProperty(missing, new ASCIITXTProperty()));
		assertArrayEquals(new float[]{0}, new ReadWriteTXT().ReadDataFloatProperty(missing, new ASCIITXTProperty())[1], 0);
	}
}
