package com.velsarel.common;

import java.io.Reader;

/**
 * The app's CSV reader: opencsv's, read with its default separator and quote.
 */
public class CSVReader extends au.com.bytecode.opencsv.CSVReader {

	/**
	 * The separator and quote are opencsv's defaults: comma and double quote.
	 */
	public CSVReader(Reader reader) {
		super(reader);
	}
}
