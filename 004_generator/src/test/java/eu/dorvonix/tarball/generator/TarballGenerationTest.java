/*
 * Runs the tarball generator as its own JVM in a copy of the example, then checks the log, the
 * tarball and the wrappers' Makefile.am. The package-visible run helper starts the main class with
 * this JVM's class path in the given folder. It merges both output streams into run.log and
 * returns the log's lines.
 */
package eu.dorvonix.tarball.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TarballGenerationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Runs the generator as a user does: a java process started in a copy of the example, in a
	 * folder whose name has a space, and with a repository whose wrappers bring their own
	 * Makefile.am, which the input's replaces.
	 */
	@Test
	public void generatesTheVariantTarballFromTheExample() throws Exception {
		Path work = tmp.newFolder("example copy").toPath();
		Files.walkFileTree(Paths.get("example"), new CopyFileVisitor(work));
		// This repository Makefile.am differs from the input's, so the equality check below proves
		// that the input's file replaced it.
		Files.write(work.resolve("dorvonix/repository/wrappers/Makefile.am"),
				"noinst_LIBRARIES = librepository.a\nlibrepository_a_SOURCES = wrappers.c\n".getBytes());

		List<String> lines = run(work, TarballGeneration.class.getName());
		// The generator's last log line must be the variant name.
		assertEquals("ecall", lines.get(lines.size() - 1));

		Path tarball = work.resolve("output/ecall-1.0.tar.gz");
		assertTrue(Files.exists(tarball));
		assertEquals(Files.readAllLines(work.resolve("input/Makefile.am")),
				Files.readAllLines(work.resolve("dorvonix/ecall/wrappers/Makefile.am")));
		// tar tzf lists the gzip tarball's entries, and both checked files must sit under
		// ecall-1.0.
		Process list = new ProcessBuilder("tar", "tzf", tarball.toString()).start();
		String entries = new String(list.getInputStream().readAllBytes());
		assertTrue(entries, entries.contains("ecall-1.0/primitives/Makefile.am"));
		assertTrue(entries, entries.contains("ecall-1.0/src-gen/ECall.c"));
	}

	static List<String> run(Path dir, String mainClass) throws Exception {
		File log = dir.resolve("run.log").toFile();
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), mainClass)
				.directory(dir.toFile()).redirectErrorStream(true).redirectOutput(log).start();
		p.waitFor();
		return Files.readAllLines(log.toPath());
	}
}
