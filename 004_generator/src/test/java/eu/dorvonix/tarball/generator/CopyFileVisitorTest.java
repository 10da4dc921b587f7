/*
 * Copies a small tree with a nested folder into a target that already holds one of its files. It
 * then checks both the nested copy and the replaced content.
 */
package eu.dorvonix.tarball.generator;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CopyFileVisitorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void copiesNestedTreeAndReplacesExistingFiles() throws Exception {
		// newFolder makes source/include, and its parent is the source root where the walk starts.
		Path source = tmp.newFolder("source", "include").toPath().getParent();
		Files.write(source.resolve("a.c"), "new".getBytes());
		Files.write(source.resolve("include/a.h"), "header".getBytes());
		Path target = tmp.newFolder("target").toPath();
		Files.write(target.resolve("a.c"), "old".getBytes());

		Files.walkFileTree(source, new CopyFileVisitor(target));

		assertEquals("new", new String(Files.readAllBytes(target.resolve("a.c"))));
		assertEquals("header", new String(Files.readAllBytes(target.resolve("include/a.h"))));
	}
}
