/*
 * Lets a caller configure input, output, root, toolchain and Boost paths, then build an ARM binary
 * from them.
 */
package eu.dorvonix.cross.compiler;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;

public interface GenerateBinary {

	void setInputCrossCompiler(String url) throws MalformedURLException, URISyntaxException;
	void setOutputCrossCompiler(String url) throws MalformedURLException, URISyntaxException;
	void setRootPath(String path);
	void setCrossCompilerPath(String path);
	void setBoostLibrariesPath(String path);
	void compileARMBinary() throws InterruptedException, IOException;
}
