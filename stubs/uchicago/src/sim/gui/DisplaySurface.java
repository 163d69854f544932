/*
 * Stand-in for the RepastJ 3 simulation host, written from how GaldaVia calls it: a window
 * that paints its layers in the order they were added. Closing it ends the program.
 */
package uchicago.src.sim.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JFrame;

import uchicago.src.sim.engine.BaseController;
import uchicago.src.sim.engine.SimpleModel;

public class DisplaySurface extends JComponent {
	private SimpleModel model;
	private JFrame frame;
	private ArrayList layers = new ArrayList();

	public DisplaySurface(SimpleModel model, String name) {
		this.model = model;
		frame = new JFrame(name);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(this);
	}

	public void addDisplayableProbeable(Displayable layer, String name) {
		layers.add(layer);
	}

	/*
	 * Show the window, sized to the grid times the controller's cell size
	 */
	public void display() {
		BaseController controller = model.getController();
		Dimension cells = ((Displayable)layers.get(0)).getSize();
		setPreferredSize(new Dimension(cells.width * controller.getCellWidth(), cells.height * controller.getCellHeight()));
		frame.pack();
		frame.setVisible(true);
	}

	public void updateDisplay() {
		repaint();
	}

	public void dispose() {
		frame.dispose();
	}

	protected void paintComponent(Graphics g) {
		BaseController controller = model.getController();
		SimGraphics simGraphics = new SimGraphics(g, controller.getCellWidth(), controller.getCellHeight());
		for (int i = 0; i < layers.size(); i++)
			((Displayable)layers.get(i)).drawDisplay(simGraphics);
	}
}
