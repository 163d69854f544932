/*
 * Stand-in for the psafix folder chooser, written from how GaldaVia calls it: Swing's
 * JFileChooser in directories-only mode.
 */
package org.psafix.folderchooser;

import javax.swing.JFileChooser;

public class JFolderChooser extends JFileChooser {
	public JFolderChooser() {
		setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	}
}
