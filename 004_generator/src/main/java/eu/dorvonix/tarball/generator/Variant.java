/*
 * Builds an autotools source tree for one variant under a root directory and turns it into a
 * source tarball. The tree is filled with generated Makefile.am files, files copied from a sibling
 * repository directory, and files from an input directory given by URL. The root, repository and
 * variant names are static, so every instance and both static shell helpers share them. The
 * setters and setInputTarGenerator/setOutputTarGenerator must therefore run before
 * generateSourceTarball. That method fixes the order: create directories, write build files, copy
 * sources, run the autotools chain and make dist, copy the tarball out, then return the package
 * name read back from configure.ac.
 */
package eu.dorvonix.tarball.generator;

import eu.dorvonix.metadata.parser.Parser;
import eu.dorvonix.metadata.parser.managers.VariableManager;
import eu.dorvonix.metadata.parser.objects.Variable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Per-instance state is limited to the input and output directories; everything else lives in the
 * static fields below.
 */
public class Variant implements CreateVariant {
	/**
	 * Root directory; every path in this class is built by joining it, the repository or variant
	 * name, and a subpath with File.separator.
	 */
	private static String m_dorvonixPath ="";
	private static String m_repo = "";
	/**
	 * Variant name: the variant's directory under the root, the program name in src-gen, and the
	 * expected tarball prefix.
	 */
	private static String m_variant = "";
	/**
	 * Decoded path taken from the input URL; until setInputTarGenerator runs it is null, and
	 * string concatenation would then produce paths beginning with "null".
	 */
	private String m_input_tar_generator = null;
	private String m_output_tar_generator = null;
	public Variant() {
		
	}
	@Override
	public void setRootPath(String root){
		m_dorvonixPath = root;
	}
	@Override
	public void setRepositoryName(String repo){
		m_repo = repo;
	}
	@Override
	public void setVariantName(String variant){
		m_variant = variant;
	}
	private String getVariantName(){
		return m_variant;
	}
	/**
	 * Creates the variant directory and its four subdirectories, and returns true only if all four
	 * mkdirs calls report a new directory. mkdirs returns false for a directory that already
	 * exists, so a src-gen kept by deleteExistentVariant makes this return false. The caller does
	 * not look at the result.
	 */
	private static boolean createNewVariant(File variant_file){
		// create the variant directory and its subdirectory structure
		System.out.println("We are inside the create new variant " + variant_file.getName());
		variant_file.mkdirs();
		File new_path = variant_file.getParentFile().getParentFile();
    	System.out.println("The path where we r now: = "+m_dorvonixPath);
    	System.out.println("parent path: = "+new_path);
		// we create the model
		String variant_model_path = m_dorvonixPath + File.separator + m_variant + File.separator + "model";
		File model_file = new File(variant_model_path);
		boolean model_created = model_file.mkdirs(); // model dir
		// we create the primitives
		String code_path = m_dorvonixPath + File.separator + m_variant + File.separator + "primitives";
		File code_file = new File(code_path);
		boolean primitives_created = code_file.mkdirs(); // code dir
		// we create the wrappers
		String variant_wrappers_path = m_dorvonixPath + File.separator + m_variant + File.separator + "wrappers";
		File wrappers_file = new File(variant_wrappers_path);
		boolean wrappers_created = wrappers_file.mkdirs(); // wrappers dir
		// we create the src-gen
		String src_gen_path = m_dorvonixPath + File.separator + m_variant + File.separator + "src-gen";
		File src_gen_file = new File(src_gen_path);
		boolean src_gen_created = src_gen_file.mkdirs(); // src-gen dir

		if (model_created && primitives_created && wrappers_created && src_gen_created) {
			System.out.println("Created paths: \n" 
					+ variant_file.getPath() + "\n" 
					+ model_file.getPath() + "\n"
					+ code_file.getPath() + "\n"
					+ wrappers_file.getPath() + "\n"
					+ src_gen_file.getPath() + "\n"
					);
			return true;
		} else {
			System.out.println("Could not create variant structure: "
					+ variant_file.getPath()
					);
			return false;
		}
	}
	/**
	 * Depth-first delete that returns true for a directory named src-gen without touching it. Its
	 * contents survive, and any parent holding it cannot be deleted because File.delete fails on a
	 * non-empty directory. Once ret turns false, the && short-circuits, so the remaining siblings
	 * are not visited.
	 */
	private static boolean deleteExistentVariant(File path)
	{
		boolean ret = true;
	    if (path.isDirectory())
	    {
	    	if(path.getName().equals("src-gen"))
	        return ret;
	    	
	        for (File f : path.listFiles())
	        {
	           ret = ret && deleteExistentVariant(f) ;
	           System.out.println("deleting the old variant is " + ret + " for " + f.getName());
	        }
	    }
	    // Files and emptied directories are removed here, but only while every earlier child
	    // succeeded.
	    if (ret && path.delete())
	    {
	        return true;
	    }else
	    	return false;
	}
	
	/**
	 * Writes the variant's top-level Makefile.am. ACLOCAL_AMFLAGS points aclocal at the m4
	 * directory filled by createLocalM4Directory. SUBDIRS lists primitives, wrappers and src-gen
	 * in that order, and automake builds subdirectories in listed order, so both libraries exist
	 * before the src-gen program links them.
	 */
	private void createRootAutomake(){
		VariableManager varManager = new VariableManager(false);
		Parser parser = new Parser(varManager);
		
		varManager.addNew(new Variable("ACLOCAL_AMFLAGS", "-I m4"));
		
		Variable subdirs = new Variable("SUBDIRS", "primitives");
		subdirs.setExpanded(false); // no quotes will be set
		varManager.addNew(subdirs);
		
		varManager.append("SUBDIRS", "wrappers");
		varManager.append("SUBDIRS", "src-gen");
		
		// The Parser renders the collected variables into Makefile.am text; a write failure is
		// only printed, and generation continues.
		String buffer = parser.prettyPrinter(varManager);
		
		try {
			File newTextFile = new File(m_dorvonixPath + File.separator + m_variant + File.separator + "Makefile.am");
			FileWriter fw = new FileWriter(newTextFile);
			fw.write(buffer);
			fw.close();
		} catch (IOException iox) {
			iox.printStackTrace();
		}
	}
	
	/**
	 * Writes primitives/Makefile.am, which builds an uninstalled static library libcore.a from the
	 * listed C and C++ sources. The src-gen program links it as -lcore through
	 * -L$(top_builddir)/primitives/. Sources are looked up relative to primitives, and headers are
	 * expected under its include subdirectory.
	 */
	private void createMMAutomake(){
		VariableManager varManager = new VariableManager(false);
		Parser parser = new Parser(varManager);
		
		Variable am_cppflags = new Variable("AM_CPPFLAGS", "-I$(srcdir)/include");
		am_cppflags.setExpanded(false); // no quotes will be set
		varManager.addNew(am_cppflags);
		varManager.append("AM_CPPFLAGS", "-I$(top_srcdir)");
		varManager.append("AM_CPPFLAGS", "$(BOOST_CPPFLAGS)");
		
		Variable am_ldflags =  new Variable("AM_LDFLAGS", "$(BOOST_LDFLAGS)");
		am_ldflags.setExpanded(false); // no quotes will be set
		varManager.addNew(am_ldflags);
		
		Variable noinst_lib = new Variable("noinst_LIBRARIES", "libcore.a");
		varManager.addNew(noinst_lib);
		
		// libcore_a_SOURCES is automake's canonical name for libcore.a, with the dot turned into
		// an underscore; renaming the library means renaming this variable too.
		Variable libcore_sources = new Variable("libcore_a_SOURCES", "asn1encoder.c");
		varManager.addNew(libcore_sources);
		varManager.append("libcore_a_SOURCES", "ATB2.cpp");
		varManager.append("libcore_a_SOURCES", "controltype.c");
		varManager.append("libcore_a_SOURCES", "ecallmessage.c");
		varManager.append("libcore_a_SOURCES", "additionaldata.c");
		varManager.append("libcore_a_SOURCES", "mobiledef.c");
		varManager.append("libcore_a_SOURCES", "crashdef.c");
		varManager.append("libcore_a_SOURCES", "testresultdef.c");
		varManager.append("libcore_a_SOURCES", "msdstructure.c");
		varManager.append("libcore_a_SOURCES", "vehiclelocation.c");
		varManager.append("libcore_a_SOURCES", "vehiclelocationdelta.c");
		varManager.append("libcore_a_SOURCES", "vehiclepropulsionstoragetype.c");
		varManager.append("libcore_a_SOURCES", "vehicletype.c");
		varManager.append("libcore_a_SOURCES", "vin.c");
		varManager.append("libcore_a_SOURCES", "init_data.c");
		varManager.append("libcore_a_SOURCES", "msdmessage.c");
		
		Variable noinst_headers = new Variable("noinst_HEADERS", "$(srcdir)/include/additionaldata.h");
		noinst_headers.setExpanded(false);
		varManager.addNew(noinst_headers);
		
		varManager.append("noinst_HEADERS", "$(srcdir)/include/asn1.h");
		varManager.append("noinst_HEADERS", "$(srcdir)/include/ATB2.h");
		varManager.append("noinst_HEADERS", "$(srcdir)/include/controltype.h");
		varManager.append("noinst_HEADERS", "$(srcdir)/include/crashdef.h");
		varManager.append("noinst_HEADERS", "$(srcdir)/include/ecallmessage.h");
		varManager.append("noinst_HEADERS", "$(srcdir)/include/init_data.h");
		varManager.append("noinst_HEADERS", "$(srcdir)/include/mobiledef.h");
		varManager.append("noinst_HEADERS", "$(srcdir)/include/msdmessage.h");
		varManager.append("noinst_HEADERS", "$(srcdir)/include/msdstructure.h");
		varManager.append("noinst_HEADERS", "$(srcdir)/include/testresultdef.h");
		varManager.append("noinst_HEADERS", "$(srcdir)/include/vehiclelocationdelta.h");
		varManager.append("noinst_HEADERS", "$(srcdir)/include/vehiclelocation.h");
		varManager.append("noinst_HEADERS", "$(srcdir)/include/vehiclepropulsionstoragetype.h");
		varManager.append("noinst_HEADERS", "$(srcdir)/include/vehicletype.h");
		varManager.append("noinst_HEADERS", "$(srcdir)/include/vin.h");
		
		String buffer = parser.prettyPrinter(varManager);
		
		try {
			File newTextFile = new File(m_dorvonixPath + File.separator + m_variant + File.separator + "primitives"
					+ File.separator + "Makefile.am");
			FileWriter fw = new FileWriter(newTextFile);
			fw.write(buffer);
			fw.close();
		} catch (IOException iox) {
			iox.printStackTrace();
		}
	
	}
	/**
	 * Writes src-gen/Makefile.am for one program built from main.c and ECall.c, placed under
	 * $(top_srcdir)/bin and suffixed with the host CPU. generateSourceTarball passes the variant
	 * name as packageName. The file names here must match what copyCodeAndHeaderFiles copies into
	 * src-gen.
	 */
	private void createSrcGenAutomake(String packageName){
		VariableManager varManager = new VariableManager(false);
		Parser parser = new Parser(varManager);
		
		Variable bin_programs = new Variable("bin_PROGRAMS", "$(top_srcdir)/bin/" + packageName + "_$(host_cpu)");
		bin_programs.setExpanded(false); // no quotes will be set
		varManager.addNew(bin_programs);
		
		Variable noinst_headers = new Variable("noinst_HEADERS", "ECall.h");
		noinst_headers.setExpanded(false);
		varManager.addNew(noinst_headers);
		
		varManager.append("noinst_HEADERS", "ECallRequired.h");
		varManager.append("noinst_HEADERS", "sc_types.h");
		
		// Automake expects this name to be the canonical form of the bin_PROGRAMS entry, with
		// every character other than a letter, digit, underscore or "@" replaced by "_". For package
		// "ecall", "$(top_srcdir)/bin/ecall_$(host_cpu)" becomes
		// "__top_srcdir__bin_ecall___host_cpu_". Change both places together.
		String canonicalName = packageName.replaceAll("[^A-Za-z0-9_@]", "_");
		Variable program_sources = new Variable("__top_srcdir__bin_"+canonicalName+"___host_cpu_"+"_SOURCES", "main.c");
		program_sources.setExpanded(false); // no quotes will be set
		varManager.addNew(program_sources);
		
		varManager.append("__top_srcdir__bin_"+canonicalName+"___host_cpu_"+"_SOURCES", "ECall.c");
		
		Variable am_cppflags = new Variable("AM_CPPFLAGS", "-I$(top_srcdir)/primitives/include");
		am_cppflags.setExpanded(false);
		varManager.addNew(am_cppflags);
		
		Variable am_ldflags = new Variable("AM_LDFLAGS", "-L$(top_builddir)/primitives/ -L$(top_builddir)/wrappers/");
		am_ldflags.setExpanded(false);
		varManager.addNew(am_ldflags);
		
		// Links the wrappers and core static libraries found through the -L paths in AM_LDFLAGS,
		// plus configure's $(LIBS) and the C++ runtime needed by ATB2.cpp in libcore.
		Variable ldadd = new Variable("__top_srcdir__bin_"+canonicalName+"___host_cpu_"+"_LDADD", "-lwrappers -lcore $(LIBS) -lstdc++");
		ldadd.setExpanded(false);
		varManager.addNew(ldadd);
		
		String buffer = parser.prettyPrinter(varManager);
		
		try {
			File newTextFile = new File(m_dorvonixPath + File.separator + m_variant + File.separator + "src-gen"
					+ File.separator + "Makefile.am");
			FileWriter fw = new FileWriter(newTextFile);
			fw.write(buffer);
			fw.close();
		} catch (IOException iox) {
			iox.printStackTrace();
		}
	}
	
	/**
	 * Runs one program with arguments directly, without a shell, in the variant directory. It adds
	 * -m32 to CFLAGS, CPPFLAGS and LDFLAGS on top of the inherited environment, so configure and
	 * make build 32-bit code. A non-zero exit becomes an InterruptedException, which stops
	 * generateSourceTarball at that step.
	 */
	public static void runSystemShell(List<String> cmds) throws IOException, InterruptedException {
		// Backslashes are turned into forward slashes, and getCanonicalFile resolves the directory
		// to an absolute form before it becomes the working directory.
		String path = (m_dorvonixPath + File.separator + m_variant).replace("\\", "/");
        File autotools_dir = new File(path).getCanonicalFile();
        
        System.out.println("Running a process inside the : " + autotools_dir + " with commands = " + cmds);
        ProcessBuilder pb = new ProcessBuilder(cmds);
        pb.directory(autotools_dir);
        pb.redirectErrorStream(true);
        Map<String, String> envs = pb.environment();
        envs.put("CFLAGS", "-m32");
		envs.put("CPPFLAGS", "-m32");
        envs.put("LDFLAGS", "-m32");
        
        Process p = pb.start();

        BufferedReader stdInput = new BufferedReader(new 
                InputStreamReader(p.getInputStream()));

        String s = null;
        // Echoes stdout, with stderr merged into it, line by line until the process closes it.
        while ((s = stdInput.readLine()) != null) {
            System.out.println(s);
        }
        // waitFor comes after the output is fully read, so the child cannot block on a full output
        // pipe while this thread waits for it.
        p.waitFor();

        System.out.println("Process exited with code = " + p.exitValue());
        stdInput.close();
        
		if (p.exitValue() != 0) {
			throw new InterruptedException("shell command failed :" + cmds.toString());
		}
	}
	
	/**
	 * Same as runSystemShell, but the working directory is the root itself and no -m32 flags are
	 * added to the environment.
	 */
	public static void runYakinduShell(List<String> cmds) throws IOException, InterruptedException {
		String path = m_dorvonixPath.replace("\\", "/");
        File dorvonix_dir = new File(path).getCanonicalFile();
        
        System.out.println("Running a process inside the : " + dorvonix_dir + " with commands = " + cmds);
        ProcessBuilder pb = new ProcessBuilder(cmds);
        pb.directory(dorvonix_dir);
        pb.redirectErrorStream(true);
        
        Process p = pb.start();

        BufferedReader stdInput = new BufferedReader(new 
                InputStreamReader(p.getInputStream()));

        String s = null;
        while ((s = stdInput.readLine()) != null) {
            System.out.println(s);
        }
        p.waitFor();

        System.out.println("Process exited with code = " + p.exitValue());
        stdInput.close();
		if (p.exitValue() != 0) {
			throw new InterruptedException("shell command failed :" + cmds.toString());
		}
	}
	
    /**
     * Reads the package name from the input directory's configure.ac. Skipping "AC_INIT" plus two
     * characters assumes the text "AC_INIT([". For "AC_INIT([ecall], [1.0])" the remainder is
     * "ecall], [1.0])", and cutting at the first "]" gives "ecall".
     */
    public String readPackageNameFromDeltaECore() throws IOException, URISyntaxException{
		Path configure_path = Paths.get(m_input_tar_generator + File.separator + "configure.ac");
		byte[] array = Files.readAllBytes(configure_path);
		String configure_contents = new String(array);
		int start = configure_contents.indexOf("AC_INIT");
		
		configure_contents = configure_contents.substring(start + "AC_INIT".length() + 2, configure_contents.length());
		int end = configure_contents.indexOf("]");

		return configure_contents.substring(0, end);
    }
    /**
     * Same parsing as readPackageNameFromDeltaECore, applied to the configure.ac that
     * copyWrappersAC placed in the variant directory.
     */
    public String readPackageNameDeployed() throws IOException{
		Path configure_path = Paths.get(m_dorvonixPath + File.separator + m_variant, "configure.ac");
		byte[] array = Files.readAllBytes(configure_path);
		String configure_contents = new String(array);
		int start = configure_contents.indexOf("AC_INIT");
		
		configure_contents = configure_contents.substring(start + "AC_INIT".length() + 2, configure_contents.length());
		int end = configure_contents.indexOf("]");

		return configure_contents.substring(0, end);
    }
    
    /**
     * Reads the second AC_INIT argument. For "AC_INIT([ecall], [1.0])", the name cut leaves
     * "ecall], [1.0])" with end=5. That becomes "], [1.0])", start_version=3 gives "[1.0])",
     * end_version=4, and substring(1, 4) returns "1.0".
     */
    public String readPackageVersion() throws IOException {
		Path configure_path = Paths.get(m_dorvonixPath + File.separator + m_variant, "configure.ac");
		byte[] array = Files.readAllBytes(configure_path);
		String configure_contents = new String(array);
		int start = configure_contents.indexOf("AC_INIT");
		
		configure_contents = configure_contents.substring(start + "AC_INIT".length() + 2, configure_contents.length());
		int end = configure_contents.indexOf("]");
		
		configure_contents = configure_contents.substring(end, configure_contents.length());
		int start_version = configure_contents.indexOf("[");
		
		configure_contents = configure_contents.substring(start_version, configure_contents.length());
		int end_version = configure_contents.indexOf("]");

		return configure_contents.substring(1, end_version);
	}
    
	/**
	 * Files.copy on a directory only creates an empty directory at the target and throws if the
	 * target already exists. boost.m4 is therefore copied separately, and it is the only macro
	 * file the variant's m4 directory receives.
	 */
	private void createLocalM4Directory() throws IOException {
		Path m4_path_repo = Paths.get(m_dorvonixPath + File.separator + m_repo + File.separator + "m4/");
		Path m4_path_variant = Paths.get(m_dorvonixPath + File.separator + m_variant + File.separator + "m4/");
		Files.copy(m4_path_repo, m4_path_variant);
		
		Path m4_path_repo_m4 = Paths.get(m_dorvonixPath + File.separator + m_repo + File.separator + "m4/boost.m4");
		Path m4_path_variant_m4 = Paths.get(m_dorvonixPath + File.separator + m_variant + File.separator + "m4/boost.m4");
		Files.copy(m4_path_repo_m4, m4_path_variant_m4);
	}
	
	/**
	 * normalize resolves ".." before the check. With root "/data", a variant "../etc" becomes
	 * "/etc" and is rejected, while an empty name or "." resolves to the root itself and is also
	 * rejected. Path.startsWith compares whole name elements, so "/database" does not count as
	 * inside "/data".
	 */
	private static void checkVariantInsideRoot() throws InterruptedException{
		Path root = Paths.get(m_dorvonixPath + File.separator).toAbsolutePath().normalize();
		Path variant = Paths.get(m_dorvonixPath + File.separator + m_variant).toAbsolutePath().normalize();
		if (!variant.startsWith(root) || variant.equals(root)) {
			throw new InterruptedException("Invalid variant name: " + m_variant);
		}
	}
	
	/**
	 * The path check runs first, so the recursive delete below can only act on a directory under
	 * the root. The repository directory must exist, otherwise nothing is created or deleted.
	 */
	private void createDirectories(String repository_name) throws InterruptedException{
		checkVariantInsideRoot();
		///make sure that we have the repository there:
		String repo_path = m_dorvonixPath + File.separator + m_repo;
		File repo_file = new File(repo_path);
		
		if (repo_file.isDirectory()) {
			String variant_path = m_dorvonixPath + File.separator + m_variant;
			File variant_file = new File(variant_path);
			
			if (!variant_file.exists()) {
				createNewVariant(variant_file);
				return;
			} else{
				System.out.println("Deleting existing version... of " + m_variant);
				deleteExistentVariant(variant_file);
				System.out.println("Staring the new variant creation ...........");
				createNewVariant(variant_file);
			}
		} else {
			throw new InterruptedException("Could not find repository: "
					+ repo_file.getPath());
		}
	}
	
	/**
	 * Walks the repository's primitives tree and hands each entry to CopyFileVisitor, targeting
	 * the variant's primitives directory.
	 */
	private void copyPrimitives() throws IOException{
		Path sourcePath = Paths.get(m_dorvonixPath + File.separator + m_repo + File.separator + "primitives");
		Path targetPath = Paths.get(m_dorvonixPath + File.separator + m_variant + File.separator + "primitives");
		
		Files.walkFileTree(sourcePath, new CopyFileVisitor(targetPath));
	}
	
	/**
	 * Same walk as copyPrimitives for the wrappers tree.
	 */
	private void copyWrappers() throws IOException{
		Path sourcePath = Paths.get(m_dorvonixPath + File.separator + m_repo + File.separator + "wrappers");
		Path targetPath = Paths.get(m_dorvonixPath + File.separator + m_variant + File.separator + "wrappers");
		
		Files.walkFileTree(sourcePath, new CopyFileVisitor(targetPath));
	}
	/**
	 * Copies the given Makefile.am into the variant's wrappers directory, creating parent
	 * directories and replacing any existing file.
	 */
	private void copyWrappersAM(String amPath) throws IOException{
		
		Path source = Paths.get(amPath);
		System.out.println("Source path to the Makefile.am = " + amPath);
		Path dest = Paths.get(m_dorvonixPath + File.separator + m_variant + File.separator + "wrappers"
								+ File.separator + "Makefile.am");
		System.out.println("Destination path to the Makefile.am = " + dest);
		
		Files.createDirectories(dest.getParent());
		
		// Replaces the wrappers Makefile.am that copyWrappers may also bring from the repository,
		// so it must run after copyWrappers.
		Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
	}
	/**
	 * Fills src-gen with main.c from the repository, and with ECall.c and the three headers from
	 * the input directory. These names match the SOURCES and noinst_HEADERS written by
	 * createSrcGenAutomake. A missing source file throws NoSuchFileException and stops generation.
	 */
	private void copyCodeAndHeaderFiles() throws IOException{
		Path source = Paths.get(m_dorvonixPath + File.separator + m_repo + File.separator + "main.c");
		Path dest = Paths.get(m_dorvonixPath + File.separator + m_variant + File.separator + "src-gen"
								+ File.separator + "main.c");
		
		Files.createDirectories(dest.getParent());
		
		Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
		
			source = Paths.get(m_input_tar_generator + File.separator + "ECall.c");
			dest = Paths.get(m_dorvonixPath + File.separator + m_variant + File.separator + "src-gen"
										+ File.separator + "ECall.c");
			System.out.println("Destination path to the Main = " + dest);
			Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
		
		source = Paths.get(m_input_tar_generator + File.separator + "ECall.h");
		dest = Paths.get(m_dorvonixPath + File.separator + m_variant + File.separator + "src-gen"
									+ File.separator + "ECall.h");
		Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
		
		source = Paths.get(m_input_tar_generator + File.separator + "ECallRequired.h");
		dest = Paths.get(m_dorvonixPath + File.separator + m_variant + File.separator + "src-gen"
									+ File.separator + "ECallRequired.h");
		Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
		
		source = Paths.get(m_input_tar_generator + File.separator + "sc_types.h");
		dest = Paths.get(m_dorvonixPath + File.separator + m_variant + File.separator + "src-gen"
									+ File.separator + "sc_types.h");
		Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
		
	}
	
	/**
	 * Recursively deletes a directory, ignoring the result for each child, and returns only
	 * whether the directory itself was removed. It returns false for a missing path or a plain
	 * file, and unlike deleteExistentVariant it does not spare src-gen.
	 */
	public boolean deleteDirectory(File dir){
	    if(dir.exists() && dir.isDirectory()){
	       String[] files = dir.list();
	       int len = files.length;
	       for(int i=0;i<len;i++){
	    		File f = new File(dir, files[i]);
	    		if(f.isDirectory()){
	    			deleteDirectory(f);
	    		}else{
	    			f.delete();
	    		}
	       }
	       return(dir.delete());
	    }
	    return false;
	}
	
	/**
	 * Places the input configure.ac at the variant root, where autoconf uses it and
	 * readPackageNameDeployed and readPackageVersion parse it.
	 */
	private void copyWrappersAC(String acPath) throws IOException{
		Path source = Paths.get(acPath);
		System.out.println("The source path to configure.ac = " + source);
		Path dest = Paths.get(m_dorvonixPath + File.separator + m_variant + File.separator + "configure.ac");
		System.out.println("Destination path to the configure.ac = " + dest);
		
		Files.createDirectories(dest.getParent());
		
		Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
	}
	/**
	 * The repository name is forced to "repository", overriding any earlier setRepositoryName
	 * call. Directories must exist before the Makefile.am writes, and configure.ac and m4 must be
	 * in place before aclocal. Any failing step throws and leaves a partly built variant
	 * directory.
	 */
	@Override
	public String generateSourceTarball() throws InterruptedException, IOException{
		// source tarball generation for building one particular product!
		setRepositoryName("repository");
		createDirectories(m_repo);
		createRootAutomake();
		createSrcGenAutomake(m_variant);
		createMMAutomake();
		createLocalM4Directory();
		copyPrimitives();
		copyWrappers();
		downloadForTarGenerator(); // copies the input Makefile.am and configure.ac into the variant
		copyCodeAndHeaderFiles();
		
		// pwd only logs the working directory the later commands run in.
		runSystemShell(Arrays.asList("pwd"));
		runSystemShell(Arrays.asList("aclocal"));
		// autoconf runs after aclocal because it reads the aclocal.m4 that aclocal generates.
		runSystemShell(Arrays.asList("autoconf"));
		// automake's default gnu strictness requires these four files, so empty ones are created
		// first.
		runSystemShell(Arrays.asList("touch", "NEWS", "README", "AUTHORS", "ChangeLog"));
		runSystemShell(Arrays.asList("autoheader"));
		runSystemShell(Arrays.asList("libtoolize"));
		runSystemShell(Arrays.asList("automake", "--add-missing"));
		 // configure must run before make dist, because make dist needs the Makefile that
		 // configure generates.
		 runSystemShell(Arrays.asList("./configure", "--with-boost=/home/builder/rootfs_libs"));
		
		// make dist names the archive after AC_INIT's package and version, while
		// uploadForTarGenerator expects "<variant>-<version>.tar.gz". The two only match when the
		// package name in configure.ac equals the variant name.
		runSystemShell(Arrays.asList("make", "dist"));
		uploadForTarGenerator();
		
		return readPackageNameDeployed();
	}

	/**
	 * Of the input files, Makefile.am goes into wrappers and configure.ac goes to the variant
	 * root.
	 */
	@Override
	public void downloadForTarGenerator() throws IOException{
		copyWrappersAM(m_input_tar_generator + File.separator + "Makefile.am");
		copyWrappersAC(m_input_tar_generator + File.separator + "configure.ac");
	}
	/**
	 * Creates the output directory if it is missing, then copies the tarball built by make dist
	 * into it. The version is read from the deployed configure.ac for both names. The old target
	 * is deleted first because Files.copy without REPLACE_EXISTING throws if the target exists.
	 */
	@Override
	public void uploadForTarGenerator() throws IOException{
	    File dist_dir = new File(m_output_tar_generator);
	    boolean success = true; // true if we don't need to create the folder
	    if(!dist_dir.exists()){
	    	success = dist_dir.mkdirs();
	    }
	    if(success){
	    	System.out.println("============================================");
	        System.out.println("Distribution directory successfully created.");
	        System.out.println("============================================");
	        
			Path sourceTarball= Paths.get(m_dorvonixPath + File.separator + m_variant + File.separator 
					+ m_variant + "-" + readPackageVersion() + ".tar.gz");
			Path targetTarball = Paths.get(m_output_tar_generator + File.separator + m_variant 
											+ "-" + readPackageVersion() + ".tar.gz");
			
			Files.deleteIfExists(targetTarball);
			Files.copy(sourceTarball, targetTarball);
			

	    } else throw new IOException("Cannot create distribution directory");
	}
	@Override
	public void setInputTarGenerator(String url) throws MalformedURLException, URISyntaxException {
		URL netUrl = new URL(url);
		
		System.out.println("INPUT URL is: "+ url);
		URI uri = netUrl.toURI();
		System.out.println("INPUT URI is: "+ uri.toString() );
		m_input_tar_generator = uri.getPath();
	}
	@Override
	public void setOutputTarGenerator(String url) throws MalformedURLException, URISyntaxException {
		URL netUrl = new URL(url);
		System.out.println("OUTPUT URL is: "+ url);
		URI uri = netUrl.toURI();
		System.out.println("OUTPUT URI is: "+ uri.toString() );
		
		// Same rule as the input: only the decoded path is used.
		m_output_tar_generator = uri.getPath();
	}
}
