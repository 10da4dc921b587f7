/*
 * Builds an autotools source tarball for one variant: it lays out a variant directory beside a
 * repository directory under a root path, writes Makefile.am files, copies sources from the
 * repository and from an input directory, runs the autotools chain and make dist, and copies the
 * resulting .tar.gz to an output directory. The setters must run first, because the path-building
 * helpers read root, variant, input and output from fields; generateSourceTarball sets the
 * repository name itself. Root, repository and variant names are static, so every instance shares
 * them and the last setter call wins. generateSourceTarball drives all steps in a fixed order,
 * since later steps read files that earlier ones wrote. Makefile writers only print an
 * IOException, while copy helpers and shell runs throw, which stops the chain.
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

public class Variant implements CreateVariant {

	/**
	 * Static, like the two fields below, so a setter call on any instance changes the paths used
	 * by all instances and by the static helpers.
	 */
	private static String m_dorvonixPath = "";
	private static String m_repo = "";
	private static String m_variant = "";
	/**
	 * Decoded filesystem path set by setInputTarGenerator; until then it is null, and string
	 * concatenation turns it into paths beginning with "null".
	 */
	private String m_input_tar_generator = null;
	/**
	 * Decoded path set by setOutputTarGenerator; read by uploadForTarGenerator, which creates it
	 * if absent.
	 */
	private String m_output_tar_generator = null;

	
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
	private String getVariantName() {
		return m_variant;
	}

	/**
	 * Creates the variant root and its model, primitives, wrappers and src-gen subdirectories;
	 * returns true only when all four subdirectories were newly created.
	 */
	private static boolean createNewVariant(File variant_file){
		System.out.println("We are inside the create new variant "+variant_file.getName() );

		// The result of creating the variant root itself is not counted in the returned value.
		variant_file.mkdirs();
		File new_path = variant_file.getParentFile().getParentFile();
		System.out.println("The path where we r now: = "+m_dorvonixPath);
		System.out.println("parent path: = "+ new_path);
		String variant_model_path = m_dorvonixPath+File.separator+m_variant+File.separator+"model";
		File model_file = new File(variant_model_path);
		boolean model_created = model_file.mkdirs();
		String code_path = m_dorvonixPath+File.separator+m_variant+File.separator+"primitives";
		File code_file = new File(code_path);
		boolean primitives_created = code_file.mkdirs();

		String variant_wrappers_path = m_dorvonixPath+File.separator+m_variant+File.separator+"wrappers";
		File wrappers_file = new File(variant_wrappers_path);
		boolean wrappers_created = wrappers_file.mkdirs();
		
		String src_gen_path = m_dorvonixPath+File.separator+m_variant+File.separator+"src-gen";
		File src_gen_file = new File(src_gen_path);
		boolean src_gen_created = src_gen_file.mkdirs();

		// mkdirs returns false for a directory that already exists, so a src-gen left behind by
		// deleteExistentVariant makes this report failure; createDirectories ignores the result
		// either way.
		if(model_created && primitives_created && wrappers_created && src_gen_created){ // Directory creation
			System.out.println("Created paths: \n"+variant_file.getPath()+"\n"+model_file.getPath()+
							"\n"+code_file.getPath()+"\n"+wrappers_file.getPath()+"\n"+src_gen_file.getPath()+"\n");
			return true;					
		}
		else{
			System.out.println("Could not create variant structure: "+variant_file.getPath());
			return false;
		}
	}

	/**
	 * Deletes a tree depth-first and returns true only if every entry visited and the path itself
	 * were deleted.
	 */
	private static boolean deleteExistentVariant(File path){
		boolean ret = true;
		if (path.isDirectory()) {
			// Because src-gen survives, the variant root stays non-empty, its own delete fails,
			// and the call on the root returns false.
			if(path.getName().equals("src-gen")){
				return ret; //do not delete configure,make etc in src-gen dir.
			}else{
				for (File f : path.listFiles()) {
					// Once ret is false the && short-circuits, so the remaining entries are not
					// recursed into, though the message is still printed for each.
					ret = ret && deleteExistentVariant(f);
					System.out.println("deleting the old variant is "+ret +" for "+f.getName());
				}
			}
		}
		if(ret && path.delete()){
			return true;
		}
		return false;
	}

	/**
	 * Writes the top-level Makefile.am of the variant.
	 */
	private void createRootAutomake(){
	
		VariableManager varManager = new VariableManager(false);
    	Parser parser = new Parser(varManager);

		// -I m4 points aclocal at the m4 directory that createLocalM4Directory fills with
		// boost.m4.
		varManager.addNew(new Variable("ACLOCAL_AMFLAGS","-I m4"));
		Variable subdirs = new Variable("SUBDIRS","primitives");
		subdirs.setExpanded(false);
		varManager.addNew(subdirs);
		// Automake builds SUBDIRS in the listed order, so primitives and wrappers are built before
		// src-gen, whose program links the libraries they produce.
		varManager.append("SUBDIRS","wrappers");
		varManager.append("SUBDIRS","src-gen");

		String buffer = parser.prettyPrinter(varManager);
    
        // An IOException is only printed; generateSourceTarball continues and the later autotools
        // run fails instead.
        try{
           File newTextFile = new File(m_dorvonixPath+File.separator+m_variant+File.separator+"Makefile.am");
           FileWriter fw = new FileWriter(newTextFile);
           fw.write(buffer);
           fw.close();
        }catch(IOException iox){
              iox.printStackTrace();
        }
	}

	/**
	 * Writes primitives/Makefile.am, which builds the static library used by the src-gen program.
	 */
	private void createMMAutomake(){
		VariableManager varManager = new VariableManager(false);
    	Parser parser = new Parser(varManager);

	   	Variable cppFlags = new Variable("AM_CPPFLAGS","-I$(srcdir)/include");
		cppFlags.setExpanded(false);
		varManager.addNew(cppFlags);

		varManager.append("AM_CPPFLAGS","-I$(top_srcdir)");
		varManager.append("AM_CPPFLAGS","$(BOOST_CPPFLAGS)");
		
		Variable ldFlags = new Variable("AM_LDFLAGS","$(BOOST_LDFLAGS)");
		ldFlags.setExpanded(false);
		varManager.addNew(ldFlags);
		
       	// noinst_LIBRARIES builds libcore.a without installing it; the name must stay in step with
       	// -lcore in the src-gen Makefile.am.
       	Variable libraries = new Variable("noinst_LIBRARIES","libcore.a");
       	varManager.addNew(libraries);
		// ATB2.cpp is the single C++ source in this list, which is why the src-gen link line adds
		// -lstdc++.
		Variable coreSources = new Variable("libcore_a_SOURCES","asn1encoder.c");
       	varManager.addNew(coreSources);
	 	varManager.append("libcore_a_SOURCES","ATB2.cpp");
	   	varManager.append("libcore_a_SOURCES","controltype.c");
		varManager.append("libcore_a_SOURCES","ecallmessage.c");
	   	varManager.append("libcore_a_SOURCES","additionaldata.c");
		varManager.append("libcore_a_SOURCES","mobiledef.c");
		varManager.append("libcore_a_SOURCES","crashdef.c");
	   	varManager.append("libcore_a_SOURCES","testresultdef.c");
	 	varManager.append("libcore_a_SOURCES","msdstructure.c");
	 	varManager.append("libcore_a_SOURCES","vehiclelocation.c");
		varManager.append("libcore_a_SOURCES","vehiclelocationdelta.c");
	    varManager.append("libcore_a_SOURCES","vehiclepropulsionstoragetype.c");
		varManager.append("libcore_a_SOURCES","vehicletype.c");
		varManager.append("libcore_a_SOURCES","vin.c");
		varManager.append("libcore_a_SOURCES","init_data.c");

		varManager.append("libcore_a_SOURCES","msdmessage.c");
		
		// Headers listed under noinst_HEADERS are shipped by make dist but not installed; each
		// must exist under primitives/include after copyPrimitives.
		Variable headers = new Variable("noinst_HEADERS","$(srcdir)/include/additionaldata.h");
		headers.setExpanded(false);
		varManager.addNew(headers);

		varManager.append("noinst_HEADERS","$(srcdir)/include/asn1.h");
		varManager.append("noinst_HEADERS","$(srcdir)/include/ATB2.h");
		varManager.append("noinst_HEADERS","$(srcdir)/include/controltype.h");
		varManager.append("noinst_HEADERS","$(srcdir)/include/crashdef.h");
		varManager.append("noinst_HEADERS","$(srcdir)/include/ecallmessage.h");
		varManager.append("noinst_HEADERS","$(srcdir)/include/init_data.h");
		varManager.append("noinst_HEADERS","$(srcdir)/include/mobiledef.h");
		varManager.append("noinst_HEADERS","$(srcdir)/include/msdmessage.h");
		varManager.append("noinst_HEADERS","$(srcdir)/include/msdstructure.h");
		varManager.append("noinst_HEADERS","$(srcdir)/include/testresultdef.h");
		varManager.append("noinst_HEADERS","$(srcdir)/include/vehiclelocationdelta.h");
		varManager.append("noinst_HEADERS","$(srcdir)/include/vehiclelocation.h");
		varManager.append("noinst_HEADERS","$(srcdir)/include/vehiclepropulsionstoragetype.h");
		varManager.append("noinst_HEADERS","$(srcdir)/include/vehicletype.h");
		varManager.append("noinst_HEADERS","$(srcdir)/include/vin.h");
		
		String buffer = parser.prettyPrinter(varManager);
    
		try{
			File newTextFile = new File(m_dorvonixPath+File.separator+m_variant+File.separator+"primitives"+File.separator+"Makefile.am");
			FileWriter fw = new FileWriter(newTextFile);
			fw.write(buffer);
			fw.close();
		}catch(IOException iox){
			iox.printStackTrace();
		}
	}
	/**
	 * Writes src-gen/Makefile.am for one program named after packageName, which
	 * generateSourceTarball passes as the variant name.
	 */
	private void createSrcGenAutomake(String packageName){
		VariableManager varManager = new VariableManager(false);
    	Parser parser = new Parser(varManager);

        // The program is written to bin under the top source directory with the host CPU appended,
        // e.g. "ecall" on an i686 host gives bin/ecall_i686.
        Variable binPrograms = new Variable("bin_PROGRAMS","$(top_srcdir)/bin/"+packageName+"_$(host_cpu)");
        binPrograms.setExpanded(false);
        varManager.addNew(binPrograms);
		
		Variable headers = new Variable("noinst_HEADERS","ECall.h");
        headers.setExpanded(false);
        varManager.addNew(headers);

        varManager.append("noinst_HEADERS","ECallRequired.h");
        varManager.append("noinst_HEADERS","sc_types.h");

        // Automake derives per-program variable names by turning every character outside
        // [A-Za-z0-9_@] of the program path into '_'; doing the same here, "my-app.1" becomes
        // "my_app_1" and the key becomes "__top_srcdir__bin_my_app_1___host_cpu__SOURCES", so a
        // different mapping would leave the program without sources.
        String canonicalName = packageName.replaceAll("[^A-Za-z0-9_@]", "_");
        Variable sources = new Variable("__top_srcdir__bin_"+canonicalName+"___host_cpu_"+"_SOURCES","main.c");
        sources.setExpanded(false);
        varManager.addNew(sources);

		varManager.append("__top_srcdir__bin_"+canonicalName+"___host_cpu_"+"_SOURCES","ECall.c");	

		Variable cppFlags = new Variable("AM_CPPFLAGS","-I$(top_srcdir)/primitives/include");
		cppFlags.setExpanded(false);
		varManager.addNew(cppFlags);

		// Library search paths use the build tree, where the primitives and wrappers
		// subdirectories put their archives.
		Variable ldFlags = new Variable("AM_LDFLAGS","-L$(top_builddir)/primitives/ -L$(top_builddir)/wrappers/");
		ldFlags.setExpanded(false);
		varManager.addNew(ldFlags);

		// main.c and ECall.c are C, so the C compiler driver links the program and does not add
		// the C++ runtime needed by ATB2.cpp in libcore; -lstdc++ supplies it.
		Variable ldAdd = new Variable("__top_srcdir__bin_"+canonicalName+"___host_cpu_"+"_LDADD","-lwrappers -lcore $(LIBS) -lstdc++");
		ldAdd.setExpanded(false);
		varManager.addNew(ldAdd);

		String buffer = parser.prettyPrinter(varManager);
    
		try{
			File newTextFile = new File(m_dorvonixPath+File.separator+m_variant+File.separator+"src-gen"+File.separator+"Makefile.am");
			FileWriter fw = new FileWriter(newTextFile);
			fw.write(buffer);
			fw.close();
		}catch(IOException iox){
			iox.printStackTrace();
		}
	}

	/**
	 * Runs one command in the variant directory, echoes its merged output, and throws if it exits
	 * non-zero.
	 */
	public static void runSystemShell(List<String> cmds) throws IOException, InterruptedException {
		// Backslashes become forward slashes and the path is canonicalized before it becomes the
		// working directory.
		String path = (m_dorvonixPath+File.separator+m_variant).replace("\\", "/");
		final File autotools_dir = new File(path).getCanonicalFile();

		System.out.println("Running a process inside the : "+ autotools_dir + " with commands = "+cmds);

		ProcessBuilder pb = new ProcessBuilder(cmds);
		pb.directory(autotools_dir);
		pb.redirectErrorStream(true);

		// build for a 32-bit target
		final Map<String, String> envs = pb.environment();
		// These variables are inherited by the child, so configure and make compile and link with
		// -m32.
		envs.put("CFLAGS", "-m32");
		envs.put("CPPFLAGS", "-m32");
		envs.put("LDFLAGS", "-m32");
    
		final Process p = pb.start();
    
		final BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
		String s = null;

		// stdout, with stderr merged into it, is drained before waitFor so the child cannot stall
		// on a full output pipe.
		while ((s = stdInput.readLine()) != null) {
			System.out.println(s);
		}
		p.waitFor();
		System.out.println("Process exited with code = "+ p.exitValue());

		stdInput.close();

		// Because a non-zero exit throws, generateSourceTarball stops at the first tool that
		// fails.
		if(p.exitValue() != 0)
			throw new InterruptedException("shell command failed :" + cmds.toString()); 
	 }

	/**
	 * Same as runSystemShell, but runs in the root directory itself and leaves the inherited
	 * environment unchanged.
	 */
	public static void runYakinduShell(List<String> cmds) throws IOException, InterruptedException {
		
		String path = (m_dorvonixPath).replace("\\", "/");

		final File dorvonix_dir = new File(path).getCanonicalFile();

		System.out.println("Running a process inside the : "+ dorvonix_dir + " with commands = "+cmds);

		final ProcessBuilder pb = new ProcessBuilder(cmds);
		pb.directory(dorvonix_dir);
		pb.redirectErrorStream(true);
    
		
		final Process p = pb.start();
    
		final BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
		String s = null;

		while ((s = stdInput.readLine()) != null) {
			System.out.println(s);
		}
		p.waitFor();
		System.out.println("Process exited with code = "+ p.exitValue());

		stdInput.close();

		if(p.exitValue() != 0)
			throw new InterruptedException("shell command failed :" + cmds.toString()); 
	}

	/**
	 * Extracts the package name from AC_INIT in the input directory's configure.ac: for
	 * "AC_INIT([ecall], [1.0])" it returns "ecall".
	 */
	public String readPackageNameFromDeltaECore() throws IOException, URISyntaxException {

		Path configure_path = Paths.get(m_input_tar_generator + File.separator + "configure.ac");
		byte[] array = Files.readAllBytes(configure_path);
		String configure_contents = new String(array);

		int start = configure_contents.indexOf("AC_INIT");
		// The +2 skips the "([" that follows AC_INIT; if AC_INIT is absent, indexOf gives -1 and
		// the slice starts at offset 8 of the file instead.
		configure_contents = configure_contents.substring(start + "AC_INIT".length()+2,configure_contents.length());
		int end = configure_contents.indexOf("]");
		return configure_contents.substring(0,end);
	}
	
	/**
	 * Same extraction as readPackageNameFromDeltaECore, applied to the configure.ac copied into
	 * the variant root.
	 */
	public String readPackageNameDeployed() throws IOException {

		Path configure_path = Paths.get(m_dorvonixPath + File.separator + m_variant , "configure.ac");
		byte[] array = Files.readAllBytes(configure_path);
		String configure_contents = new String(array);

		int start = configure_contents.indexOf("AC_INIT");
		configure_contents = configure_contents.substring(start + "AC_INIT".length()+2,configure_contents.length());
		int end = configure_contents.indexOf("]");
		return configure_contents.substring(0,end);
	}


	/**
	 * Returns the second AC_INIT argument: for "AC_INIT([ecall], [1.0])" the text after the name
	 * is "], [1.0])", from '[' it is "[1.0])", and characters 1 up to ']' give "1.0".
	 */
	public String readPackageVersion() throws IOException {

		Path configure_path = Paths.get(m_dorvonixPath + File.separator + m_variant , "configure.ac");
		byte[] array = Files.readAllBytes(configure_path);
		String configure_contents = new String(array);

		int start = configure_contents.indexOf("AC_INIT");
		configure_contents = configure_contents.substring(start + "AC_INIT".length()+2,configure_contents.length());
		int end = configure_contents.indexOf("]");

		// Cutting at the ']' closing the name makes the next '[' found the one opening the
		// version.
		configure_contents = configure_contents.substring(end, configure_contents.length());

		int start_version = configure_contents.indexOf("[");
		configure_contents = configure_contents.substring(start_version, configure_contents.length());

		int end_version = configure_contents.indexOf("]");
		return configure_contents.substring(1,end_version);
	}

	/**
	 * Creates the variant's m4 directory and copies boost.m4 into it from the repository.
	 */
	private void createLocalM4Directory() throws IOException {
		// local m4 dir
		Path m4_path_repo = Paths.get(m_dorvonixPath+File.separator+m_repo+File.separator+"m4/");
		Path m4_path_variant = Paths.get(m_dorvonixPath+File.separator+m_variant+File.separator+"m4/");
		
		// Files.copy on a directory creates an empty directory and copies no entries, hence the
		// separate boost.m4 copy; without REPLACE_EXISTING it throws if the target already exists.
		Files.copy(m4_path_repo,m4_path_variant);

		//Copying boost.m4
		Path m4_path_repo_m4 = Paths.get(m_dorvonixPath+File.separator+m_repo+File.separator+"m4/boost.m4");
		Path m4_path_variant_m4 = Paths.get(m_dorvonixPath+File.separator+m_variant+File.separator+"m4/boost.m4");
		Files.copy(m4_path_repo_m4,m4_path_variant_m4); 
	}

	/**
	 * Checks that the repository directory exists, then recreates the variant layout, deleting an
	 * existing variant tree first (except src-gen).
	 */
	private void createDirectories(String repository_name) throws InterruptedException {

		String repo_path = m_dorvonixPath+ File.separator + m_repo;
		File repo_file = new File(repo_path);
		if(repo_file.isDirectory()){
			//check if it already exists the variant directory...
			String variant_path = m_dorvonixPath+File.separator+m_variant;
			File variant_file = new File(variant_path);
			if(!variant_file.exists()){
				createNewVariant(variant_file);
			}else{
				System.out.println("Deleting existing version... of "+m_variant);
				deleteExistentVariant(variant_file);
				System.out.println("Staring the new variant creation ...........");
				createNewVariant(variant_file);
			}

		}else{
			// A missing repository is reported as InterruptedException, which stops
			// generateSourceTarball before any file is written.
			throw new InterruptedException("Could not find repository: "+ repo_file.getPath());
		}
	}

	/**
	 * Copies the repository's primitives tree into the variant with CopyFileVisitor rooted at the
	 * target.
	 */
	private void copyPrimitives() throws IOException {
		Path sourcePath = Paths.get(m_dorvonixPath+ File.separator + m_repo + File.separator+"primitives");
		Path targetPath = Paths.get(m_dorvonixPath+ File.separator + m_variant + File.separator+"primitives");
		Files.walkFileTree(sourcePath, new CopyFileVisitor(targetPath));
	}
	
	
	/**
	 * Same tree copy for the wrappers directory.
	 */
	private void copyWrappers() throws IOException {
		Path sourcePath = Paths.get(m_dorvonixPath+ File.separator + m_repo + File.separator+"wrappers");
		Path targetPath = Paths.get(m_dorvonixPath+ File.separator + m_variant + File.separator+"wrappers");
		Files.walkFileTree(sourcePath, new CopyFileVisitor(targetPath));
	}
	
	
	
	/**
	 * Copies the given Makefile.am into the variant's wrappers directory, replacing the one copied
	 * from the repository.
	 */
	private void copyWrappersAM(String amPath) throws IOException {
		
		Path source = Paths.get(amPath);
		System.out.println("Source path to the Makefile.am = "+amPath);
		Path dest = Paths.get(m_dorvonixPath+ File.separator + m_variant + File.separator+"wrappers"+ File.separator+"Makefile.am");
		System.out.println("Destination path to the Makefile.am = "+ dest);
		//create folders if they do not exists
		Files.createDirectories(dest.getParent());
		
		//copy source to target using Files Class
        Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
	}
	
	/**
	 * Places main.c from the repository and the four files from the input directory into src-gen;
	 * their names must match the sources and headers listed by createSrcGenAutomake.
	 */
	private void copyCodeAndHeaderFiles() throws IOException {
	
		Path source = Paths.get(m_dorvonixPath+ File.separator + m_repo + File.separator+"main.c");
		Path dest = Paths.get(m_dorvonixPath+ File.separator + m_variant + File.separator+"src-gen" + File.separator +"main.c");
		Files.createDirectories(dest.getParent());
        Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);

		//Copy ECall C file to the destination
		source = Paths.get(m_input_tar_generator+ File.separator + "ECall.c");
		dest = Paths.get(m_dorvonixPath+ File.separator + m_variant + File.separator+"src-gen" + File.separator +"ECall.c");
		System.out.println("Destination path to the Main = "+ dest);
		Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);

		//Copy ECall H file to the destination
		source = Paths.get(m_input_tar_generator+ File.separator + "ECall.h");
		dest = Paths.get(m_dorvonixPath+ File.separator + m_variant + File.separator+"src-gen" + File.separator +"ECall.h");
		Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);

		//Copy ECall Required H file to the destination
		source = Paths.get(m_input_tar_generator+ File.separator + "ECallRequired.h");
		dest = Paths.get(m_dorvonixPath+ File.separator + m_variant + File.separator+"src-gen" + File.separator +"ECallRequired.h");
		Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);

		//Copy Statechart H file to the destination
		source = Paths.get(m_input_tar_generator+ File.separator + "sc_types.h");
		dest = Paths.get(m_dorvonixPath+ File.separator + m_variant + File.separator+"src-gen" + File.separator +"sc_types.h");
		Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Deletes a directory tree and returns the result of deleting the top directory; returns false
	 * when dir is missing or not a directory, and results for nested entries are ignored.
	 */
	public boolean deleteDirectory(File dir) {
		if(dir.exists() && dir.isDirectory()) {
			String[] files = dir.list();
			int len = files.length;
			for(int i = 0; i < len; i++) {
	            File f = new File(dir, files[i]);
	            if(f.isDirectory()) {
	                deleteDirectory(f);
	            } else {
	            	f.delete();
	            }
			}
			return dir.delete();
		}
		return false;
	}

	/**
	 * Copies the given configure.ac into the variant root, where autoconf and the package-name
	 * readers expect it.
	 */
	private void copyWrappersAC(String acPath) throws IOException {
		Path source = Paths.get(acPath);
		System.out.println("The source path to configure.ac = "+source);
		Path dest = Paths.get(m_dorvonixPath+ File.separator + m_variant + File.separator+ "configure.ac");
		System.out.println("Destination path to the configure.ac = "+ dest);
		//create folders if they do not exists
		Files.createDirectories(dest.getParent());
		
		//copy source to target using Files Class
        Files.copy(source, dest, StandardCopyOption.REPLACE_EXISTING);
	}

	@Override
	public String generateSourceTarball() throws InterruptedException, IOException {
		// The repository name is fixed here, overriding any earlier setRepositoryName call.
		setRepositoryName("repository");
		createDirectories(m_repo);
		// The three Makefile.am files are written after createDirectories has recreated the
		// directories that hold them.
		createRootAutomake();
		createSrcGenAutomake(m_variant);
		createMMAutomake();
		createLocalM4Directory();

		copyPrimitives();
		copyWrappers();
		// configure.ac and wrappers/Makefile.am must be in place before aclocal, autoconf and
		// automake run below. It comes after copyWrappers, so the input's Makefile.am replaces the
		// repository's.
		downloadForTarGenerator();

		// Must run before automake, which needs the sources named in src-gen/Makefile.am.
		copyCodeAndHeaderFiles();
		runSystemShell(Arrays.asList("pwd"));
		runSystemShell(Arrays.asList("aclocal"));
		runSystemShell(Arrays.asList("autoconf"));
		// Automake's default strictness requires these four files to exist.
		runSystemShell(Arrays.asList("touch", "NEWS", "README", "AUTHORS", "ChangeLog"));
		runSystemShell(Arrays.asList("autoheader"));
		runSystemShell(Arrays.asList("libtoolize"));
		runSystemShell(Arrays.asList("automake", "--add-missing"));
		// Configure is run so that make dist has a generated Makefile to work from.
		runSystemShell(Arrays.asList("./configure","--with-boost=/home/rootfs_libs"));
		// make dist writes PACKAGE-VERSION.tar.gz into the variant directory, which
		// uploadForTarGenerator then copies.
		runSystemShell(Arrays.asList("make","dist"));
		uploadForTarGenerator();

		// The returned name is read from the configure.ac now in the variant root.
		return readPackageNameDeployed();
	}

	@Override
	public void downloadForTarGenerator() throws IOException {
		copyWrappersAM(m_input_tar_generator+File.separator + "Makefile.am");
		copyWrappersAC(m_input_tar_generator+File.separator + "configure.ac");
	}

	@Override
	public void uploadForTarGenerator() throws IOException {

		File dist_dir = new File(m_output_tar_generator);
		boolean success = true;
		if (!dist_dir.exists()) {
			// An existing directory keeps success true; mkdirs returning false on a new one makes
			// this throw.
			success = dist_dir.mkdirs();
		}
		if (success) {
			System.out.println("============================================");
			System.out.println("Distribution directory successfully created.");
			System.out.println("============================================");
		} else {
			throw new IOException("Cannot create distribution directory");
		}

		// The name is built from the variant name and the AC_INIT version, so the file is found
		// only if the package name in AC_INIT equals the variant name.
		Path sourceTarball = Paths.get(m_dorvonixPath+File.separator+m_variant+ File.separator+ m_variant +"-" +readPackageVersion()+ ".tar.gz");

		Path targetTarball = Paths.get(m_output_tar_generator+File.separator +m_variant +"-"+readPackageVersion()+".tar.gz");
		//copy source to target using Files Class
		Files.deleteIfExists(targetTarball);
		Files.copy(sourceTarball, targetTarball);
	}

	
	@Override
	public void setInputTarGenerator(String url) throws MalformedURLException, URISyntaxException {
		URL netUrl = new URL(url);
		System.out.println("INPUT URL is: "+url);

		URI uri = netUrl.toURI();
		System.out.println("INPUT URI is: "+uri.toString());

		// getPath decodes percent escapes and drops scheme and host, so "file:/tmp/a%20b" yields
		// "/tmp/a b".
		m_input_tar_generator = uri.getPath();
	}

	@Override
	public void setOutputTarGenerator(String url) throws MalformedURLException, URISyntaxException {
		URL netUrl = new URL(url);
		System.out.println("OUTPUT URL is: "+url);

		URI uri = netUrl.toURI();
		System.out.println("OUTPUT URI is: "+uri.toString());

		// Same conversion as the input URL: only the decoded path is kept.
		m_output_tar_generator = uri.getPath();
	}

}
