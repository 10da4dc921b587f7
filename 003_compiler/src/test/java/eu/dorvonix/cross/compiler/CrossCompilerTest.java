/*
 * Tests the cross compiler end to end and in parts. The end-to-end test runs the tarball generator
 * on its example and hands the tarball to the compiler in a fresh working directory. It then runs
 * the binary that comes out. The other tests check that a second tarball in the input is refused
 * before anything is written, and that a shell command flooding its error stream still finishes.
 * The run helper starts each main class in its own JVM so that the class sees the given folder as
 * its working directory.
 */
package eu.dorvonix.cross.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import eu.dorvonix.tarball.generator.CopyFileVisitor;
import eu.dorvonix.tarball.generator.TarballGeneration;

public class CrossCompilerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The pipeline as a user runs it: the generator's tarball from its example, then the cross
	 * compiler as a java process in its own working directory.
	 */
	@Test
	public void buildsTheGeneratedTarball() throws Exception {
		Path generator = tmp.newFolder("generator").toPath();
		Files.walkFileTree(Paths.get("../004_generator/example"), new CopyFileVisitor(generator));
		run(generator, TarballGeneration.class.getName());

		Path work = tmp.newFolder("compiler").toPath();
		// The compiler's working directory gets empty input, json and rootfs_libs folders, and the
		// generator's tarball is copied into input.
		Files.createDirectories(work.resolve("input"));
		Files.createDirectories(work.resolve("json"));
		Files.createDirectories(work.resolve("rootfs_libs"));
		Files.copy(generator.resolve("output/ecall-1.0.tar.gz"), work.resolve("input/ecall-1.0.tar.gz"));
		// The toolchain name is linked to the stubs folder by absolute path, because a relative
		// link target would resolve against the link's own folder.
		Files.createSymbolicLink(work.resolve("arm-none-linux-gnueabi"),
				Paths.get("../stubs/arm-none-linux-gnueabi").toAbsolutePath());

		String log = run(work, CrossCompiler.class.getName());

		assertTrue(log, log.contains("checking for arm-none-linux-gnueabi-gcc... arm-none-linux-gnueabi-gcc"));
		Path binary = work.resolve("output/ecall_arm");
		assertTrue(log, Files.isExecutable(binary));
		// The built program runs on this machine and must exit with status 0.
		assertEquals(0, new ProcessBuilder(binary.toString()).start().waitFor());
	}

	/**
	 * The input folder's name has a space, so its URL is percent-encoded.
	 */
	@Test
	public void moreThanOneFileInInputIsRefusedAndNothingIsBuilt() throws Exception {
		File input = tmp.newFolder("in put");
		new File(input, "a-1.0.tar.gz").createNewFile();
		new File(input, "b-1.0.tar.gz").createNewFile();
		CrossCompiler cc = new CrossCompiler();
		cc.setRootPath(tmp.getRoot().toString());
		cc.setInputCrossCompiler(input.toURI().toString());
		cc.setOutputCrossCompiler("file://" + tmp.getRoot() + File.separator + "output");
		try {
			cc.compileARMBinary();
			fail("two tarballs should have been refused");
		} catch (IOException e) {
			assertEquals("More than one file in input directory", e.getMessage());
		}
		assertFalse(new File(tmp.getRoot(), "output").exists());
		assertFalse(new File(tmp.getRoot(), "a-1.0").exists());
	}

	/**
	 * The 60 second timeout fails the test if the call never returns, as happens when a child
	 * blocks on a full error-stream pipe that nobody reads.
	 */
	@Test(timeout = 60000)
	public void commandWritingMuchToItsErrorStreamRunsToItsEnd() throws Exception {
		new CrossCompiler().setRootPath(tmp.getRoot().toString());

		CrossCompiler.runSystemShell(Arrays.asList("sh", "-c", "yes 'configure: WARNING: some warning that fills the error stream' | head -n 2000 >&2"), ".");
	}

	private static String run(Path dir, String mainClass) throws Exception {
		File log = dir.resolve("run.log").toFile();
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), mainClass)
				.directory(dir.toFile()).redirectErrorStream(true).redirectOutput(log).start();
		p.waitFor();
		return new String(Files.readAllBytes(log.toPath()));
	}
}
