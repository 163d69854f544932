package GaldaVia;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files whose extension is one of those given,
 * in any case.
 */
public class ExtensionFileFilter extends FileFilter {
	private String description;
	private String[] extensions;
	
	public ExtensionFileFilter(String description, String[] extensions){
		this.description = description;
		this.extensions = extensions;
	}
	
	public boolean accept(File f){
		// Folders always pass, so the chooser can still open them.
		if(f.isDirectory())
			return true;
		String name = f.getName().toLowerCase();
		for(int i = 0; i < extensions.length; i++){
			// Both sides are lowercased, and the dot is required, so a file named only "txt"
			// fails.
			if(name.endsWith("." + extensions[i].toLowerCase()))
				return true;
		}
		return false;
	}
	
	public String getDescription(){
		return description;
	}
}
