/*
 * Collects the two run settings, a .txt raster file to read and a folder to export into, then
 * starts the simulation with them. The window is built lazily: initialize installs the panel from
 * getJPanelMain, which calls each component getter, so every text field and button exists before
 * any listener can run. Each Browse handler writes the chosen absolute path into its text field
 * and enables OK once the other field is also non-empty. OK copies both fields into inFileName and
 * outPath, builds a MaxUtilModel from them, loads it through Repast's SimInit and disposes this
 * frame, while Cancel ends the whole JVM.
 */
package GaldaVia;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import org.psafix.folderchooser.JFolderChooser;

import uchicago.src.sim.engine.SimInit;

public class SetParamters extends JFrame {

	private JPanel   jPanelMain = null;
	private JButton  jButtonOK = null;
	
	private JButton  jButtonCancel = null;
	private JLabel   jLabelInFilename = null;
	private JTextField jTextInputFileName = null;
	private JButton    jButtonOpenFileDialog = null;

	private JLabel   jLabelOputPath = null;
	private JTextField   jTextOutputPath = null;
	private JButton      jButtonOpenFolderDialog = null;

	private JFileChooser  jFileChooser = null;
	private JFolderChooser  jFolderChooser= null;

	private JMenuItem jMenuItem = null;

	/**
	 * Copied from the text fields only when OK is pressed; they stay empty until then.
	 */
	String inFileName = "";
	String outPath = "";

	
	public SetParamters() {
		initialize();
	}
	private void initialize() {
		this.setName("JFrameMain");
		this.setResizable(false);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setContentPane(getJPanelMain());
		// Replaces the EXIT_ON_CLOSE set above, so closing the window only disposes the frame;
		// Cancel is what ends the program.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setBounds(45, 25, 500, 198);
		this.setTitle("Input Ascii file & Export optimization results");
		this.setSize(500, 198);
		// Centres the frame using the size set just above: on a 1920x1080 screen it lands at
		// ((1920-500)/2, (1080-198)/2) = (710, 441), so setSize must come first.
		double width = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
		double height = Toolkit.getDefaultToolkit().getScreenSize().getHeight();
		this.setLocation((int)(width - this.getWidth())/2, 
				(int)(height - this.getHeight())/2); 
	}
	/**
	 * This method initializes jPanelMain	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelMain() {
		// Builds the panel once; later calls return the same instance.
		if (jPanelMain == null) {
			// Row 0 holds the input label, field and Browse button, row 1 the export label, field
			// and folder button, and row 6 has OK at column 1 and Cancel at column 3; both text
			// fields span columns 1 to 3 with weightx 1 so they take any spare width.
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridwidth = 1;
			gridBagConstraints1.ipadx = 30;
			gridBagConstraints1.insets = new Insets(20, 50, 0, 0);
			gridBagConstraints1.gridy = 6;
			GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
			gridBagConstraints41.gridx = 3;
			gridBagConstraints41.insets = new Insets(20, 0, 0, 0);
			gridBagConstraints41.gridy = 6;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 5;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.gridy = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 1;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.gridwidth = 3;
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.gridy = 1;
			jLabelOputPath = new JLabel();
			jLabelOputPath.setText("ExportPath : ");
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 5;
			gridBagConstraints4.insets = new Insets(0, 0, 0, 20);
			gridBagConstraints4.gridy = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.gridwidth = 3;
			gridBagConstraints3.gridx = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.EAST;
			gridBagConstraints2.insets = new Insets(0, 20, 0, 0);
			gridBagConstraints2.gridy = 0;
			jLabelInFilename = new JLabel();
			jLabelInFilename.setText("InputDataFile : ");
			jLabelInFilename.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
			// Adding through the getters is what creates the text fields and buttons that the
			// listeners use directly by field, so this must run before the frame is shown.
			jPanelMain = new JPanel();
			jPanelMain.setLayout(new GridBagLayout());
			jPanelMain.add(jLabelInFilename, gridBagConstraints2);
			jPanelMain.add(getJTextInputFileName(), gridBagConstraints3);
			jPanelMain.add(getJButtonOpenFileDialog(), gridBagConstraints4);
			jPanelMain.add(jLabelOputPath, gridBagConstraints5);
			jPanelMain.add(getJTextOutputPath(), gridBagConstraints6);
			jPanelMain.add(getJButtonOpenFolderDialog(), gridBagConstraints7);
			jPanelMain.add(getJButtonCancel(), gridBagConstraints41);
			jPanelMain.add(getJButtonOK(), gridBagConstraints1);
		}
		return jPanelMain;
	}
	/**
	 * This method initializes jButtonOK	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonOK() {
		if (jButtonOK == null) {
			jButtonOK = new JButton();
			jButtonOK.setText("OK");
			// Starts disabled; only the two Browse handlers enable it, once both paths are set, so
			// typing a path by hand never enables it.
			jButtonOK.setEnabled(false);
			jButtonOK.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					runOK();
				}
			});
		}
		return jButtonOK;
	}
	/**
	 * This method initializes jButtonCancel	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonCancel() {
		if (jButtonCancel == null) {
			jButtonCancel = new JButton();
			jButtonCancel.setText("Cancel");
			jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					// Exits the whole JVM, unlike closing the window, which only disposes this
					// frame.
					System.exit(0);
					
				}
			});
		}
		return jButtonCancel;
	}
	/**
	 * This method initializes jTextInputFileName	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextInputFileName() {
		if (jTextInputFileName == null) {
			jTextInputFileName = new JTextField();
		}
		return jTextInputFileName;
	}
	/**
	 * This method initializes jButtonOpenFileDialog	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonOpenFileDialog() {
		if (jButtonOpenFileDialog == null) {
			jButtonOpenFileDialog = new JButton();
			jButtonOpenFileDialog.setText("Browse");
			jButtonOpenFileDialog.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// A cancelled dialog leaves the field and the OK button unchanged.
					int state = getJFileChooser().showOpenDialog(null);
					if(state == JFileChooser.APPROVE_OPTION){
						File f = getJFileChooser().getSelectedFile();
						jTextInputFileName.setText(f.getAbsolutePath());
						// If the export path is still empty, OK stays disabled until the folder
						// handler fills it and sees this field set.
						if(!jTextOutputPath.getText().equals(""))
							jButtonOK.setEnabled(true);
					}
				}
			});
		}
		return jButtonOpenFileDialog;
	}
	/**
	 * This method initializes jTextOutputPath	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextOutputPath() {
		if (jTextOutputPath == null) {
			jTextOutputPath = new JTextField();
		}
		return jTextOutputPath;
	}
	/**
	 * This method initializes jButtonOpenFolderDialog	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonOpenFolderDialog() {
		if (jButtonOpenFolderDialog == null) {
			jButtonOpenFolderDialog = new JButton();
			jButtonOpenFolderDialog.setText("Borwse");
			jButtonOpenFolderDialog.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Mirrors the file handler: OK turns on only when the input file field is
					// already filled.
					int state = getJFolderChooser().showOpenDialog(null);
					if(state == JFileChooser.APPROVE_OPTION){
						File f = getJFolderChooser().getSelectedFile();
						jTextOutputPath.setText(f.getAbsolutePath());
						if(!jTextInputFileName.getText().equals(""))
							jButtonOK.setEnabled(true);
					}
				}
			});
		}
		return jButtonOpenFolderDialog;
	}
	/**
	 * This method initializes jFileChooser	
	 * 	
	 * @return javax.swing.JFileChooser	
	 */
	private JFileChooser getJFileChooser() {
		// Created once and reused, so later dialogs reopen in the directory last visited; the
		// filter shows only files ending in txt.
		if (jFileChooser == null) {
			jFileChooser = new JFileChooser();
			FileFilter mff = new ExtensionFileFilter("ASCII文件(*.txt)",new String[]{ "txt"});
			jFileChooser.setFileFilter(mff);
		}
		return jFileChooser;
	}
	private JFolderChooser getJFolderChooser() {
		if (jFolderChooser == null) {
			jFolderChooser = new JFolderChooser();
		}
		return jFolderChooser;
	}
	/**
	 * This method initializes jMenuItem	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getJMenuItem() {
		if (jMenuItem == null) {
			jMenuItem = new JMenuItem();
		}
		return jMenuItem;
	}
	private void runOK(){
		// Reads the fields at click time, so any hand edits made after browsing are used.
		inFileName = jTextInputFileName.getText();
		outPath = jTextOutputPath.getText();
		
		SimInit init = new SimInit(); 
		// The model gets the raster file name and export folder; loadModel is passed no parameter
		// file and false for batch mode.
		MaxUtilModel aModel = new MaxUtilModel(inFileName,outPath);
		init.loadModel(aModel,null,false);
		// Closes only this settings window; the model was already handed to SimInit.
		this.dispose();
	
	}
}
