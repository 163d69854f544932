/*
 * Checks the extension filter on one name in lower and upper case, a real folder, another
 * extension, and a bare name equal to the extension.
 */
package GaldaVia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtensionFileFilterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void takesTxtInAnyCaseAndFolders() {
		ExtensionFileFilter filter = new ExtensionFileFilter("ASCII", new String[]{"txt"});
		assertTrue(filter.accept(new File("suit.txt")));
		assertTrue(filter.accept(new File("SUIT.TXT")));
		assertTrue(filter.accept(folder.getRoot()));
		assertFalse(filter.accept(new File("suit.asc")));
		// The bare name has no dot before "txt", so it must not match ".txt".
		assertFalse(filter.accept(new File("txt")));
	}
}
