/*
 * Stand-in for the RepastJ 3 simulation host, written from how GaldaVia calls it: the model
 * that SimInit loads and runs tick by tick until it stops itself.
 */
package uchicago.src.sim.engine;

import uchicago.src.sim.gui.DisplaySurface;

public abstract class SimpleModel {
	private BaseController controller;
	private double tickCount;
	private volatile boolean stopped;

	public abstract void setup();

	public abstract void begin();

	public abstract String[] getInitParam();

	public abstract Schedule getSchedule();

	public BaseController getController() {
		return controller;
	}

	public void setController(BaseController controller) {
		this.controller = controller;
	}

	/*
	 * This host keeps no list of surfaces: the model shows and updates its own
	 */
	public void registerDisplaySurface(String name, DisplaySurface surface) {
	}

	/*
	 * The tick being run
	 */
	public double getTickCount() {
		return tickCount;
	}

	/*
	 * End the run after the current tick
	 */
	public void stop() {
		stopped = true;
	}

	void run() {
		for (tickCount = 0; !stopped; tickCount++)
			getSchedule().execute(tickCount);
	}
}
