/*
 * Finds the single file in the input tree and records its absolute path in CrossCompiler.tarball
 * for compileARMBinary.
 */
package eu.dorvonix.cross.compiler;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.stream.Stream;

public class TarballFileVisitor extends SimpleFileVisitor<Path>{

	private long number = 0;

	/**
	 * The walk descends only through directories with exactly one entry; an empty directory or one
	 * with several entries ends it, leaving tarball as it was.
	 */
	@Override
	public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException{

		long entryCount;
		try (Stream<Path> entries = Files.list(dir)) {
			entryCount = entries.count();
		}
		if(entryCount == 1)
			return FileVisitResult.CONTINUE;
		else 
			return FileVisitResult.TERMINATE;

	}

	@Override
	public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException{

		CrossCompiler.tarball = file.toAbsolutePath();

		return FileVisitResult.CONTINUE;
	}


}
