/*
 * Writes a two-row grid, puts an agent and one neighbour side by side, and checks the agent's
 * fitness on its own cell and on a no-data cell against a weighted sum worked out here.
 */
package GaldaVia;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MaxUtilAgentTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void fitnessMixesValueAndCompactness() {
		String file = new File(folder.getRoot(), "suit.txt").getPath();
		new ReadWriteTXT().WriteDataInt(file, new int[][]{{-9999, 2, 4}, {-9999, 1, 1}}, 3, 2, 0, 0, 1, -9999);
		MaxUtilModel model = new MaxUtilModel(file, folder.getRoot().getPath());
		model.setAgentCount(0);
		model.buildModel();
		UtilSpace space = new UtilSpace(file);
		MaxUtilAgent agent = new MaxUtilAgent(1, 0);
		MaxUtilAgent neighbour = new MaxUtilAgent(2, 0);
		agent.setMySpace(space);
		agent.setMyModel(model);
		space.addNewAgentAt(1, 0, agent);
		space.addNewAgentAt(2, 0, neighbour);
		// Expected compactness from one occupied neighbour at distance 1: weight exp(-1/ratio)
		// scaled by the full distance sum.
		float compactness = (float)Math.exp(-1.0 / model.ratio) / model.getFullDisVal();
		// Expected: 0.7 times the cell value 2 over the grid's largest value 4, plus 0.3 times
		// compactness.
		assertEquals(0.7f * 2 / 4 + 0.3f * compactness, agent.calculateFitnessAt(1, 0), 1e-6);
		// Cell (0,0) holds -9999, where fitness is expected to be 0.
		assertEquals(0f, agent.calculateFitnessAt(0, 0), 0);
	}
}
