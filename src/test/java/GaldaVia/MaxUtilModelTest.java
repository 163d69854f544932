/*
 * Builds a model on a one-row grid and checks its distance-weight matrix: its side, its centre,
 * two sample entries, and that all entries add up to the reported full value.
 */
package GaldaVia;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MaxUtilModelTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void disValMatrixHoldsDistanceValues() {
		String file = new File(folder.getRoot(), "suit.txt").getPath();
		new ReadWriteTXT().WriteDataInt(file, new int[][]{{1, 2}}, 2, 1, 0, 0, 1, -9999);
		MaxUtilModel model = new MaxUtilModel(file, folder.getRoot().getPath());
		model.setAgentCount(0);
		model.buildModel();
		float[][] matrix = model.getDisValMatrix();
		int v = model.neighborVision;
		assertEquals(2 * v + 1, matrix.length);
		assertEquals(1f, matrix[v][v], 0);
		// This entry is one row and two columns from the centre, so its distance is sqrt(1+4) =
		// sqrt(5).
		assertEquals((float)Math.exp(-Math.sqrt(5) / model.ratio), matrix[v + 1][v - 2], 1e-6);
		// The corner is v steps away on both axes, so its distance is v times sqrt(2).
		assertEquals((float)Math.exp(-v * Math.sqrt(2) / model.ratio), matrix[0][2 * v], 1e-6);
		float sum = 0;
		for(int i = 0; i < matrix.length; i++)
			for(int j = 0; j < matrix[i].length; j++)
				sum += matrix[i][j];
		assertEquals(model.getFullDisVal(), sum, 1e-4);
	}
}
