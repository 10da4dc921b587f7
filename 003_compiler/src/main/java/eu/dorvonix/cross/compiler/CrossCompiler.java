/*
 * Cross-compiles an autotools source tarball for ARM. main writes and reads back a JSON message
 * giving the input and output locations, then stores these and the tool paths in static fields.
 * compileARMBinary then finds the tarball, removes any old extraction, and runs tar, configure,
 * make and make install. All state is static, so the setters must run before compileARMBinary,
 * with setRootPath first, because every command's directory is resolved against the root. A
 * non-zero exit throws, so each shell step must succeed before the next one runs.
 */
package eu.dorvonix.cross.compiler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.javatuples.Pair;

public class CrossCompiler implements GenerateBinary {

	private static String input_path = null;
	private static String output_path = null;
	public static Path tarball = null;
	private static String crosscompiler = null;
	private static String boostlibs = null;
	private static String root = null;

	/**
	 * Runs one command in a directory relative to the root, with the cross toolchain first on
	 * PATH, and echoes its output; a non-zero exit is reported as InterruptedException.
	 */
	public static void runSystemShell(List<String> cmds, String workingDirectory) throws IOException, InterruptedException {

		// normalize backslash separators to forward slashes
		String normalizedRoot = root.replace("\\", "/");

		File autotools_dir = new File(normalizedRoot, workingDirectory).getCanonicalFile();


		System.out.println("Running a process inside the : " + autotools_dir + " with commands = " + cmds);

		ProcessBuilder pb = new ProcessBuilder(cmds);
		Map<String, String> envs = pb.environment();

		// Prepending lets the command find tools in the crosscompiler directory ahead of the
		// inherited PATH entries.
		envs.put("PATH", crosscompiler + ":" + envs.get("PATH"));

		pb.directory(autotools_dir);
		// With stderr merged, one reader drains all output, so the child cannot stall on a full
		// error pipe.
		pb.redirectErrorStream(true);
		Process p = pb.start();

		BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));

		// read the output from the command, with its errors merged into it
		String s = null;
		while ((s = stdInput.readLine()) != null)
		{
			System.out.println(s);
		}

		p.waitFor();

		System.out.println("Process exited with code = " + p.exitValue());  

		stdInput.close();

		if (p.exitValue() != 0){
			throw new InterruptedException("shell command failed :" + cmds.toString());
		}
	}

	/**
	 * Deletes a file or directory tree depth first. Once one child fails, the && skips deleting
	 * the remaining children and the directory itself. A missing path returns false.
	 */
	private boolean deleteExistentBuildDir(File path) {
		boolean ret = true;

		if(path.isDirectory()){
			for(File f : path.listFiles()){
				ret = ret && deleteExistentBuildDir(f);
				System.out.println("deleting the old build dir is " + ret + " for " + f.getName());
			}
		}
		if(ret && path.delete()) return true;
		return false;
	}
	public static void main(String[] args) {

		// The message must be written here before JSONParser reads it back.
		MessageGenerator.main(args);
		JSONParser parser = new JSONParser();
		Pair<String, String> params = parser.getParameters();
		String input = params.getValue0();
		String output = params.getValue1();


		System.out.println("input_port= " +input);
		System.out.println("output_port= " +output);

		CrossCompiler cc = new CrossCompiler();
		try {
			cc.setRootPath(System.getProperty("user.dir"));
			cc.setInputCrossCompiler(input);
			cc.setOutputCrossCompiler(output);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}

		String currentDir = System.getProperty("user.dir");

		cc.setCrossCompilerPath(currentDir + File.separator + "arm-none-linux-gnueabi" + File.separator + "bin");
		cc.setBoostLibrariesPath(currentDir + File.separator + "rootfs_libs");

		try {
			cc.compileARMBinary();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void setInputCrossCompiler(String url) throws MalformedURLException, URISyntaxException {

		// For example, file:/home/u/input becomes /home/u/input.
		URL netUrl = new URL(url);
		URI uri = netUrl.toURI();
		input_path =  uri.getPath();

	}
	@Override
	public void setOutputCrossCompiler(String url) throws MalformedURLException, URISyntaxException {

		URL netUrl = new URL(url);
		URI uri = netUrl.toURI();
		output_path =  uri.getPath();

	}
	@Override
	public void setCrossCompilerPath(String path) {
		crosscompiler = path;
	}
	@Override
	public void setBoostLibrariesPath(String path) {
		boostlibs = path;
	}

	@Override
	public void compileARMBinary() throws InterruptedException, IOException {

		System.out.println(input_path);
		Files.walkFileTree(Paths.get(input_path),
				new TarballFileVisitor());

		if(tarball == null){
			throw new IOException("More than one file in input directory");
		}
		// For /w/input/app-1.0.tar.gz this gives app-1.0.tar.gz, the name app-1.0 and the
		// directory /w/app-1.0, which is where tar extracts when the input directory lies directly
		// under the root; a name without .tar.gz makes substring throw.
		Path tarball_filename = tarball.getParent().relativize(tarball);
		String tarball_name =  tarball_filename.toString().substring(0, 
				tarball_filename.toString().lastIndexOf(".tar.gz"));
		Path tarball_directory = tarball.getParent().getParent().resolve(Paths.get(tarball_name));
		System.out.println("Tarball filename: " + tarball_filename);
		System.out.println("Deleting filename: " + tarball_directory.toFile());
		deleteExistentBuildDir(tarball_directory.toFile());

		// tar runs in the root itself, and the later steps run inside the extracted directory.
		runSystemShell(Arrays.asList("tar", "-zxvf", tarball.toString()), ".");
		runSystemShell(Arrays.asList("./configure", "--host=arm-none-linux-gnueabi"
				, "--bindir=" + output_path, "--with-boost=" + boostlibs) , tarball_name);
		runSystemShell(Arrays.asList("make") , tarball_name);
		runSystemShell(Arrays.asList("make", "install") , tarball_name);

	}
	@Override
	public void setRootPath(String path) {
		root = path; 
	}

}
