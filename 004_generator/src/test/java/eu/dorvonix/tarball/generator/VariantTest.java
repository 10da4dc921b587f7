/*
 * Drives Variant in-process with paths in a temporary folder. Invalid or missing setups must be
 * refused with an InterruptedException before any folder is made. A dashed name must still build
 * its tarball, and a shell command that floods its error stream must still finish.
 */
package eu.dorvonix.tarball.generator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VariantTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the given configure.ac into a new input folder and sets the root to dorvonix under
	 * the temporary folder. It reads the variant name back from the input, so the AC_INIT package
	 * name chooses it. It returns the refusal's message, or fails if no refusal comes.
	 */
	private String generate(String configure) throws Exception {
		Path input = tmp.newFolder("input").toPath();
		Files.write(input.resolve("configure.ac"), configure.getBytes());
		Variant variant = new Variant();
		variant.setRootPath(tmp.getRoot() + File.separator + "dorvonix");
		// Input and output are given as file: URLs built by plain concatenation, so the paths stay
		// unencoded.
		variant.setInputTarGenerator("file://" + input);
		variant.setVariantName(variant.readPackageNameFromDeltaECore());
		variant.setOutputTarGenerator("file://" + tmp.getRoot() + File.separator + "output");
		try {
			variant.generateSourceTarball();
		} catch (InterruptedException e) {
			return e.getMessage();
		}
		fail("generateSourceTarball should have been refused");
		return null;
	}

	@Test
	public void variantNameLeavingTheRootIsRefusedBeforeAnythingIsCreated() throws Exception {
		// Only the repository exists, so the checks below show that the bad name was refused
		// without creating anything beside it.
		tmp.newFolder("dorvonix", "repository");

		// Resolved against the root, "../x" would land at x in the temporary folder.
		String message = generate("AC_INIT([../x], [1.0])\n");

		assertTrue(message, message.startsWith("Invalid variant name"));
		assertArrayEquals(new String[] {"repository"}, new File(tmp.getRoot(), "dorvonix").list());
		assertFalse(new File(tmp.getRoot(), "x").exists());
		assertFalse(new File(tmp.getRoot(), "output").exists());
	}

	@Test
	public void missingRepositoryIsReported() throws Exception {
		String message = generate("AC_INIT([ecall], [1.0])\n");

		assertTrue(message, message.startsWith("Could not find repository"));
		assertFalse(new File(tmp.getRoot(), "dorvonix").exists());
	}

	/**
	 * Automake takes the program's sources and libraries only under its canonical name, in which
	 * the dash of "e-call" is an underscore.
	 */
	@Test
	public void variantNameWithADashBuildsItsTarball() throws Exception {
		Path work = tmp.getRoot().toPath();
		// The example is copied straight into the temporary root, which gives it input and
		// dorvonix folders.
		Files.walkFileTree(Paths.get("example"), new CopyFileVisitor(work));
		Path configure = work.resolve("input/configure.ac");
		Files.write(configure, new String(Files.readAllBytes(configure)).replace("[ecall]", "[e-call]").getBytes());
		Variant variant = new Variant();
		variant.setRootPath(work.resolve("dorvonix").toString());
		variant.setInputTarGenerator(work.resolve("input").toUri().toString());
		variant.setVariantName(variant.readPackageNameFromDeltaECore());
		variant.setOutputTarGenerator(work.resolve("output").toUri().toString());

		assertEquals("e-call", variant.generateSourceTarball());
		assertTrue(Files.exists(work.resolve("output/e-call-1.0.tar.gz")));
	}

	@Test(timeout = 60000)
	public void commandWritingMuchToItsErrorStreamRunsToItsEnd() throws Exception {
		tmp.newFolder("dorvonix", "ecall");
		Variant variant = new Variant();
		variant.setRootPath(tmp.getRoot() + File.separator + "dorvonix");
		// The 60 second timeout fails the test if the command never returns, as happens when its
		// full error-stream pipe is left unread.
		variant.setVariantName("ecall");

		Variant.runSystemShell(Arrays.asList("sh", "-c", "yes 'configure: WARNING: some warning that fills the error stream' | head -n 2000 >&2"));
	}
}
