/*
 * Writes a suitability grid with a no-data border and drives the parameter dialog on the event
 * thread. It finds the dialog's fields and OK button by walking its components, then follows the
 * run through captured console text. The run happens once, in the class setup, which fills the
 * shared static fields. The two tests then check the exported agent grids and the first printed F
 * value against a count made here.
 */
package GaldaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One run as a user does it: the two paths in the dialog, OK, then the model runs until F
 * settles.
 */
public class ModelRunTest {
	/**
	 * Both tests use these: the agent count, and the grid size that the exported header must
	 * match.
	 */
	static final int AGENT_COUNT = 20;
	static final int COLS = 12, ROWS = 10;

	/**
	 * Filled once by runThroughDialog and read by both tests; lastTick is the highest step number
	 * printed.
	 */
	static File input;
	static int[][] suit = new int[ROWS][COLS];
	static File exportFolder;
	static String output;
	static int lastTick;

	@BeforeClass
	public static void runThroughDialog() throws Exception {
		input = new File(Files.createTempDirectory("suit").toFile(), "suit.txt");
		exportFolder = Files.createTempDirectory("export").toFile();
		for(int i = 0; i < ROWS; i++)
			for(int j = 0; j < COLS; j++)
				suit[i][j] = (i == 0 || j == 0 || i == ROWS - 1 || j == COLS - 1)? -9999 : (i * 7 + j * 3) % 6;
		new ReadWriteTXT().WriteDataInt(input.getPath(), suit, COLS, ROWS, 0, 0, 1, -9999);

		// The host's SimInit calls each model setter named by a system property, so the parameters
		// go in this way.
		System.setProperty("AgentCount", "" + AGENT_COUNT);
		System.setProperty("TermCriF", "1000000");
		System.setProperty("ExportAtEvery", "5");
		PrintStream console = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Progress is only seen on the console, so System.out is captured with autoflush for the
		// polling below.
		System.setOut(new PrintStream(captured, true));
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					ArrayList fields = new ArrayList();
					JButton ok = null;
					ArrayList components = new ArrayList();
					components.add(new SetParamters().getContentPane());
					// Breadth-first walk: the list grows as containers add their children, so the
					// bound is read again each pass. Text fields are collected in the order found,
					// the first for the input file and the second for the export folder.
					for(int i = 0; i < components.size(); i++){
						Component c = (Component)components.get(i);
						if(c instanceof Container)
							components.addAll(Arrays.asList(((Container)c).getComponents()));
						if(c instanceof JTextField)
							fields.add(c);
						if(c instanceof JButton && ((JButton)c).getText().equals("OK"))
							ok = (JButton)c;
					}
					((JTextField)fields.get(0)).setText(input.getPath());
					((JTextField)fields.get(1)).setText(exportFolder.getPath());
					// The button is enabled first, as a disabled button ignores doClick.
					ok.setEnabled(true);
					ok.doClick();
				}
			});
			// Waits up to 1200 × 100 ms = 120 s for "Finish!".
			for(int i = 0; i < 1200 && !captured.toString().contains("Finish!"); i++)
				Thread.sleep(100);
			output = captured.toString();
			// Each match overwrites lastTick, so the last printed step is kept.
			Matcher m = Pattern.compile("F value at step (\\d+)").matcher(output);
			while(m.find())
				lastTick = Integer.parseInt(m.group(1));
			File last = new File(exportFolder, "Agents" + lastTick + ".txt");
			// The last export may still be being written: wait up to 10 s for 6 header lines plus
			// one line per row.
			for(int i = 0; i < 100 && !(last.exists() && Files.readAllLines(last.toPath()).size() == 6 + ROWS); i++)
				Thread.sleep(100);
		} finally {
			// Restoring in finally keeps a failed run from leaving System.out captured; the
			// captured text is then echoed.
			System.setOut(console);
			console.print(output);
		}
		// Failing here fails every test of the class.
		assertTrue("the run did not finish", output.contains("Finish!"));
	}

	@Test
	public void runExportsAgentGridsIntoChosenFolder() {
		assertTrue(new File(exportFolder, "Agents0.txt").exists());
		ASCIITXTProperty header = new ASCIITXTProperty();
		int[][] agents = new ReadWriteTXT().ReadDataIntProperty(new File(exportFolder, "Agents" + lastTick + ".txt").getPath(), header);
		assertEquals(COLS, header.cols);
		assertEquals(ROWS, header.rows);
		int count = 0;
		for(int i = 0; i < ROWS; i++){
			for(int j = 0; j < COLS; j++){
				// Cells holding 1 are agents. Each must sit on a positive suitability, and there
				// must be AGENT_COUNT of them.
				if(agents[i][j] == 1){
					count++;
					assertTrue(suit[i][j] > 0);
				}
			}
		}
		assertEquals(AGENT_COUNT, count);
	}

	@Test
	public void firstFValueIsObjectiveOfAgents0() {
		int[][] agents = new ReadWriteTXT().ReadDataIntProperty(new File(exportFolder, "Agents0.txt").getPath(), new ASCIITXTProperty());
		int[] sorted = new int[ROWS * COLS];
		// util sums suitability under agents. length counts agent edges that face an in-grid cell
		// without an agent. best sums the AGENT_COUNT largest suitabilities.
		double util = 0, length = 0, best = 0;
		for(int i = 0; i < ROWS; i++){
			for(int j = 0; j < COLS; j++){
				sorted[i * COLS + j] = suit[i][j];
				if(agents[i][j] == 1){
					util += suit[i][j];
					int[][] next = {{i - 1, j}, {i + 1, j}, {i, j - 1}, {i, j + 1}};
					for(int k = 0; k < 4; k++)
						if(next[k][0] >= 0 && next[k][0] < ROWS && next[k][1] >= 0 && next[k][1] < COLS && agents[next[k][0]][next[k][1]] == 0)
							length++;
				}
			}
		}
		Arrays.sort(sorted);
		for(int i = 1; i <= AGENT_COUNT; i++)
			best += sorted[sorted.length - i];
		// circle is the perimeter of a circle of area AGENT_COUNT: 2·sqrt(π·20) ≈ 15.85.
		// 4·AGENT_COUNT = 80 is the edge count of fully scattered agents.
		double circle = 2 * Math.sqrt(Math.PI * AGENT_COUNT);
		// Expected F: the utility share minus the edge length scaled between circle and 80.
		double f = util / best - (length - circle) / (4 * AGENT_COUNT - circle);
		Matcher m = Pattern.compile("F value at step 0 : (\\S+)").matcher(output);
		assertTrue(m.find());
		assertEquals(f, Float.parseFloat(m.group(1)), 1e-5);
	}
}
