/*
 * Checks that Variant.runSystemShell returns within 60 seconds for a command that writes 2000
 * lines to its error stream. The command runs only after a root with a folder for the variant
 * ecall exists.
 */
package eu.dorvonix.tarball.generator;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VariantTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test(timeout = 60000)
	public void commandWritingMuchToItsErrorStreamRunsToItsEnd() throws Exception {
		tmp.newFolder("dorvonix", "ecall");
		Variant variant = new Variant();
		variant.setRootPath(tmp.getRoot() + File.separator + "dorvonix");
		variant.setVariantName("ecall");

		Variant.runSystemShell(Arrays.asList("sh", "-c", "yes 'configure: WARNING: some warning that fills the error stream' | head -n 2000 >&2"));
	}
}
