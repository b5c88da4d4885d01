package me.ethan.MyRoleplay;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML settings file read as one flat map. A key that is missing, or holds a value of the wrong
 * type, is stored with the default asked for, so save writes every key that was read.
 */
public class Config {
	private final File file;
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	
	public Config(File file) {
		this.file = file;
	}
	
	/** A missing or empty file is an empty map. */
	public void load() {
		// A fresh map on every load, so a reload drops keys that are no longer in the file.
		values = new LinkedHashMap<String, Object>();
		if(!file.exists())
			return;
		try {
			FileReader reader = new FileReader(file);
			Map<String, Object> loaded = new Yaml().load(reader);
			reader.close();
			if(loaded != null)
				values.putAll(loaded);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public boolean getBoolean(String key, boolean def) {
		Object value = values.get(key);
		if(value instanceof Boolean)
			return (Boolean) value;
		values.put(key, def);
		return def;
	}
	
	public int getInt(String key, int def) {
		Object value = values.get(key);
		// Only an Integer counts: a value such as 3.0 or "3" is replaced by def, and the next save
		// writes def over it.
		if(value instanceof Integer)
			return (Integer) value;
		values.put(key, def);
		return def;
	}
	
	public void save() {
		// Creates the data folder on the first save, before the file has ever existed.
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		// BLOCK style writes one key per line instead of inline {key: value} maps.
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			FileWriter writer = new FileWriter(file);
			try {
				new Yaml(options).dump(values, writer);
			} finally {
				writer.close();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
