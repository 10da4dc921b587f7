/*
 * Works with Files.walkFileTree. Each directory is recreated under the target before its files
 * arrive. Each file's path, taken relative to where the walk started, decides where its copy goes,
 * so source/include/a.h lands at target/include/a.h.
 */
package eu.dorvonix.tarball.generator;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * Copies the walked tree into the target: the first directory visited is the source root. Folders
 * are created as needed and files that exist are replaced.
 */
public class CopyFileVisitor extends SimpleFileVisitor<Path> {
	private Path m_target;
	private Path m_source = null;

	public CopyFileVisitor(Path target) {
		m_target = target;
	}

	@Override
	public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
		if (m_source == null) {
			// m_source is never reset, so one visitor serves one walk. The walk must start at a
			// directory, or visitFile finds m_source null.
			m_source = dir;
		}
		Files.createDirectories(m_target.resolve(m_source.relativize(dir)));
		return FileVisitResult.CONTINUE;
	}

	@Override
	public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
		Files.copy(file, m_target.resolve(m_source.relativize(file)), StandardCopyOption.REPLACE_EXISTING);
		return FileVisitResult.CONTINUE;
	}
}
