/*
 * Reads the message file from the json folder under the working directory and scans its parse
 * events to collect the input_port and output_port strings, which it returns as a pair. The file
 * name comes from the static MessageGenerator.msg_file, so that file must be written before this
 * runs.
 */
package eu.dorvonix.tarball.generator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.json.Json;
import javax.json.stream.JsonParser;

import org.javatuples.Pair;

public class JSONParser {


    public Pair<String, String> getParameters() {

        String msg_file = MessageGenerator.msg_file;
        String currentDir = System.getProperty("user.dir");
        System.out.println(currentDir);
        JsonParser jsonParser = null;
        try {
            InputStream fis = new FileInputStream(currentDir + File.separator + "json" + File.separator + msg_file);
            jsonParser = Json.createParser(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        String key = null;
        String inputPort = null;
        String outputPort = null;

        while (jsonParser.hasNext()) {

            JsonParser.Event event = jsonParser.next();

            switch (event) {

                case KEY_NAME:

                    // The last key name is kept so that the string value which follows can be
                    // matched to it.
                    key = jsonParser.getString();

                    break;

                case VALUE_STRING:

                    switch(key) {
                        case "msg_type":
                            // This continue moves to the next parser event, so msg_type is read
                            // but not kept.
                            continue;

                        case "input_port":
                            inputPort = jsonParser.getString();
                            break;
                        case "output_port":
                            outputPort = jsonParser.getString();
                            break;
                        default:
                            System.out.println("Unknown element with key= " + key);

                    }
                default:
                    continue;
            }
        }
        jsonParser.close();
        // A key that is missing from the file leaves its side of the pair null.
        return new Pair<>(inputPort, outputPort);
    }
}
