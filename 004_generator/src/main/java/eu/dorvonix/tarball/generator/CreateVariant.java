/*
 * Declares the operations of a variant builder: setting input and output locations, a root path,
 * and repository and variant names; moving data in and out; and generating a source tarball whose
 * result is returned as a string.
 */
package eu.dorvonix.tarball.generator;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;

public interface CreateVariant {


    /**
     * The location setters declare URL and URI syntax exceptions, so callers must handle them when
     * passing location strings.
     */
    public void setInputTarGenerator(String download_path) throws MalformedURLException, URISyntaxException;

    public void setOutputTarGenerator(String local_path) throws MalformedURLException, URISyntaxException;

    public void downloadForTarGenerator() throws IOException;

    public void uploadForTarGenerator() throws IOException;

    public void setRootPath(String rootPath);

    public void setRepositoryName(String repository_name);

    public void setVariantName(String variant_name);

    public String generateSourceTarball() throws InterruptedException, IOException;
}
