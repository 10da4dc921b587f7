package eu.dorvonix.tarball.generator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VariantTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String generate(String configure) throws Exception {
		Path input = tmp.newFolder("input").toPath();
		Files.write(input.resolve("configure.ac"), configure.getBytes());
		Variant variant = new Variant();
		variant.setRootPath(tmp.getRoot() + File.separator + "dorvonix");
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
		tmp.newFolder("dorvonix", "repository");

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
}
