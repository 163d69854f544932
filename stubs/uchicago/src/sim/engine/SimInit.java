/*
 * Stand-in for the RepastJ 3 simulation host, written from how GaldaVia calls it. The model's
 * parameters are read from system properties of the same names (java -DAgentCount=300 ...).
 */
package uchicago.src.sim.engine;

import java.lang.reflect.Method;

public class SimInit {
	/*
	 * Set up and begin the model, then run it on a thread of its own; paramFile and batch are
	 * not used by this host
	 */
	public void loadModel(final SimpleModel model, String paramFile, boolean batch) {
		model.setController(new BaseController());
		setParameters(model);
		model.setup();
		model.begin();
		new Thread(new Runnable() {
			public void run() {
				model.run();
			}
		}).start();
	}

	/*
	 * Call the int or float setter of each parameter given as a system property
	 */
	private void setParameters(SimpleModel model) {
		String[] names = model.getInitParam();
		Method[] methods = model.getClass().getMethods();
		for (int i = 0; i < names.length; i++) {
			String value = System.getProperty(names[i]);
			for (int j = 0; j < methods.length && value != null; j++) {
				if (methods[j].getName().equals("set" + names[i]) && methods[j].getParameterTypes().length == 1) {
					Class type = methods[j].getParameterTypes()[0];
					try {
						methods[j].invoke(model, new Object[] {type == int.class ? (Object)Integer.valueOf(value) : Float.valueOf(value)});
					} catch (Exception e) {
						throw new IllegalArgumentException("Bad value for " + names[i] + ": " + value, e);
					}
				}
			}
		}
	}
}
