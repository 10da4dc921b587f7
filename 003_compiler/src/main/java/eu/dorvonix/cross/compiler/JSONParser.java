/*
 * Reads json/message.json under the working directory with the streaming JSON parser and returns
 * its input_port and output_port strings as a pair, in that order.
 */
package eu.dorvonix.cross.compiler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.json.Json;
import javax.json.stream.JsonParser;

import org.javatuples.Pair;

public class JSONParser {
	public Pair<String, String> getParameters(){
		JsonParser jsonParser=null;
		String msg_file = MessageGenerator.msg_file;

		String currentDir = System.getProperty("user.dir");
		System.out.println(currentDir);
		InputStream fis;
		try {
			fis = new FileInputStream(currentDir + File.separator + "json" + File.separator + msg_file );
			jsonParser = Json.createParser(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// key holds the most recent KEY_NAME, so each string value is matched to the key just
		// before it; non-string values are ignored, and a missing key leaves its slot null.
		String key = null;
		String input_port=null;
		String output_port=null;

		while(jsonParser.hasNext()){
			JsonParser.Event event = jsonParser.next();
			switch(event){
			case KEY_NAME:
				key = jsonParser.getString();
				break;
			case VALUE_STRING:
				switch(key){
				case "input_port" :
					input_port=jsonParser.getString();
					break;
				case "msg_type":
					break;
				case "output_port" :
					output_port=jsonParser.getString();
					break;
				default:
					System.out.println("Unknown element with key= "+key);
				}
				break;
			default:
			}
		}
		jsonParser.close();
		return new Pair<>(input_port,output_port);
	}

}
