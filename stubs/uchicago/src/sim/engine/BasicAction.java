/*
 * Stand-in for the RepastJ 3 simulation host, written from how GaldaVia calls it: an action
 * that a Schedule runs.
 */
package uchicago.src.sim.engine;

public abstract class BasicAction {
	public abstract void execute();
}
