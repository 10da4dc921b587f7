package eu.dorvonix.cross.compiler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonWriter;

public class MessageGenerator {
	public static String msg_file = "message.json";

	/**
	 * Writes the message under user.dir/json, which must already exist. Otherwise the error is
	 * printed and no file is written.
	 */
	public static void main(String[] args) { 
		String currentDir = System.getProperty("user.dir");
		System.out.println(currentDir);

		JsonObjectBuilder msgBuilder = Json.createObjectBuilder();

		msgBuilder.add("msg_type", "download_generated_code");

		msgBuilder.add("input_port", "file://" + currentDir + File.separator + "input");
		msgBuilder.add("output_port", "file://" + currentDir + File.separator + "output");

		JsonObject msgJsonObject = msgBuilder.build();

		OutputStream os;
		try {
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
