package eu.dorvonix.cross.compiler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonWriter;

public class MessageGenerator {
	public static String msg_file = "message.json";

	/**
	 * Writes the message under user.dir/json, creating that directory when it is missing. If the
	 * file cannot be written, the error is printed and no file is written.
	 */
	public static void main(String[] args) { 
		String currentDir = System.getProperty("user.dir");
		System.out.println(currentDir);

		JsonObjectBuilder msgBuilder = Json.createObjectBuilder();

		msgBuilder.add("msg_type", "download_generated_code");

		msgBuilder.add("input_port", Paths.get(currentDir, "input").toUri().toString());
		msgBuilder.add("output_port", Paths.get(currentDir, "output").toUri().toString());

		JsonObject msgJsonObject = msgBuilder.build();

		OutputStream os;
		try {
			new File(currentDir + File.separator + "json").mkdirs();
			os = new FileOutputStream( currentDir + File.separator + "json" + File.separator + msg_file );
			JsonWriter jsonWriter = Json.createWriter(os);
			jsonWriter.writeObject(msgJsonObject); 
			jsonWriter.close(); 
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		}
		System.out.println(msgJsonObject.toString());
	}

}
