/*
 * Checks that UtilSpace reads values by column and row and reports its maxima. On a full 3×3 grid
 * it also checks each agent's count of free neighbours and which agents lie on the cluster
 * boundary.
 */
package GaldaVia;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uchicago.src.sim.engine.BaseController;

public class UtilSpaceTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String writeGrid(int[][] data) {
		String file = new File(folder.getRoot(), "suit.txt").getPath();
		new ReadWriteTXT().WriteDataInt(file, data, data[0].length, data.length, 0, 0, 1, -9999);
		return file;
	}

	@Test
	public void utilAtReadsColumnXRowYAndMaxima() {
		UtilSpace space = new UtilSpace(writeGrid(new int[][]{{1, 7, 3}, {-9999, 5, 2}}));
		// x is the column and y the row: (2,0) is 3 in row 0, and (0,1) is the no-data cell of row
		// 1.
		assertEquals(3f, space.utilAt(2, 0), 0);
		assertEquals(-9999f, space.utilAt(0, 1), 0);
		assertEquals(7f, space.getMaxSuitValue(), 0);
		// Expected 12 = 7 + 5, the two largest values.
		assertEquals(12f, space.getMaxTotalSuitValue(2), 0);
	}

	@Test
	public void lengthAndBoundaryCountFreeInGridNeighbours() {
		String file = writeGrid(new int[][]{{1, 1, 1}, {1, 1, 1}, {1, 1, 1}});
		MaxUtilModel model = new MaxUtilModel(file, folder.getRoot().getPath());
		model.setController(new BaseController());
		model.setup();
		UtilSpace space = new UtilSpace(file);
		space.setModel(model);
		// The four agents fill the top-left 2×2 block.
		MaxUtilAgent corner = new MaxUtilAgent(0, 0);
		MaxUtilAgent edge = new MaxUtilAgent(1, 0);
		MaxUtilAgent side = new MaxUtilAgent(0, 1);
		MaxUtilAgent inside = new MaxUtilAgent(1, 1);
		MaxUtilAgent[] agents = {corner, edge, side, inside};
		for(int i = 0; i < agents.length; i++){
			model.getAgentList().add(agents[i]);
			space.addNewAgentAt(agents[i].getX(), agents[i].getY(), agents[i]);
		}
		// Corner (0,0) has only occupied neighbours, giving 0. (1,0) has (2,0) free, giving 1.
		// (1,1) has (2,1) and (1,2) free, giving 2.
		assertEquals(0, space.calculateAgentLength(0, 0));
		assertEquals(1, space.calculateAgentLength(1, 0));
		assertEquals(2, space.calculateAgentLength(1, 1));
		// Expected: the agents with at least one free neighbour, in list order, so the corner is
		// left out.
		assertEquals(Arrays.asList(new MaxUtilAgent[]{edge, side, inside}), space.findClusterBoundary());
	}
}
