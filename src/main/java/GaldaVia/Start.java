/*
 * Entry point: shows the settings window, whose OK button starts the simulation.
 */
package GaldaVia;

public class Start {
	public static void main(String[] args) {
		SetParamters frame = new SetParamters();
		frame.setVisible(true);

	}
}
