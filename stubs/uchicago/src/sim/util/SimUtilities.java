/*
 * Stand-in for the RepastJ 3 simulation host, written from how GaldaVia calls it.
 */
package uchicago.src.sim.util;

import java.util.Collections;
import java.util.List;

public class SimUtilities {
	/*
	 * Put the list in a random order
	 */
	public static void shuffle(List list) {
		Collections.shuffle(list);
	}
}
