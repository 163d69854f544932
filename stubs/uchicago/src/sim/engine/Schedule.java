/*
 * Stand-in for the RepastJ 3 simulation host, written from how GaldaVia calls it: each action
 * runs at the tick it begins at and every interval after.
 */
package uchicago.src.sim.engine;

import java.util.ArrayList;

public class Schedule {
	private double interval;
	private ArrayList beginnings = new ArrayList();
	private ArrayList actions = new ArrayList();

	public Schedule(double interval) {
		this.interval = interval;
	}

	public void scheduleActionBeginning(double beginning, BasicAction action) {
		beginnings.add(new Double(beginning));
		actions.add(action);
	}

	/*
	 * Run the actions that fall on this tick
	 */
	void execute(double tick) {
		for (int i = 0; i < actions.size(); i++) {
			double beginning = ((Double)beginnings.get(i)).doubleValue();
			if (tick >= beginning && (tick - beginning) % interval == 0)
				((BasicAction)actions.get(i)).execute();
		}
	}
}
