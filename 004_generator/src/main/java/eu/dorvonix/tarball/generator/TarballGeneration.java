/*
 * Runs the pipeline in one process: it writes the message file, reads the two port URIs back,
 * configures a Variant with a fixed root path, the input URI, a variant name read from that same
 * Variant and the output URI, then generates the tarball and prints the returned path.
 */
package eu.dorvonix.tarball.generator;

import java.io.IOException;
import java.net.URISyntaxException;

import org.javatuples.Pair;

public class TarballGeneration{

    public static void main(String[] args) {
        MessageGenerator.main(args);
        String inputPort = null, outputPort = null;
        JSONParser jsonParser = new JSONParser();
        Pair<String, String> pair = jsonParser.getParameters();
        inputPort = pair.getValue0();
        outputPort = pair.getValue1();
        System.out.println("input_port= " + inputPort);
        System.out.println("output_port= " + outputPort);
        String localPath = null;
        try {
            Variant variant = new Variant();
            variant.setRootPath("dorvonix");
            variant.setInputTarGenerator(inputPort);
            variant.setVariantName(variant.readPackageNameFromDeltaECore());
            variant.setOutputTarGenerator(outputPort);
            localPath = variant.generateSourceTarball();

        } catch (InterruptedException | IOException | URISyntaxException e) {
            e.printStackTrace();
        }
        // If any step threw, localPath stays null and null is printed.
        System.out.println(localPath);


    }

}
