package GaldaVia;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.FileReader;
import java.io.FileWriter;

public class ReadWriteTXT {
	
	/*
	 *Get the data from the asc file
	 *@Parameter: txtFileName--file name, such as demo.txt
	 *@Parameter: txtPropery--the additional property of the asc file, which is defined by the class of ASCIITXTProperty
	 */
	public int[][] ReadDataIntProperty(String txtFileName, ASCIITXTProperty txtPropery){
		int[][] data;
		
		try (FileReader fr = new FileReader(txtFileName); BufferedReader br = new BufferedReader(fr)) {
			
			String line = br.readLine();
			// The header value is taken as the text after the last space, so trailing spaces on a
			// header line make parsing fail.
			line = line.substring(line.lastIndexOf(" ") + 1);
			txtPropery.cols = Integer.parseInt(line);
			line = br.readLine();
			line = line.substring(line.lastIndexOf(" ") + 1);
			txtPropery.rows = Integer.parseInt(line);
			line = br.readLine();
			line = line.substring(line.lastIndexOf(" ") + 1);
			txtPropery.xllcorner = Double.parseDouble(line);
			line = br.readLine();
			line = line.substring(line.lastIndexOf(" ") + 1);
			txtPropery.yllcorner = Double.parseDouble(line);
			line = br.readLine();
			line = line.substring(line.lastIndexOf(" ") + 1);
			txtPropery.cellSize = Double.parseDouble(line);
			line = br.readLine();
			line = line.substring(line.lastIndexOf(" ") + 1);
			txtPropery.noDataValue = Double.parseDouble(line);
			
			long rows = txtPropery.rows;
			long cols = txtPropery.cols;
			data = new int[(int)rows][];
			for (int i = 0; i < rows; i++) {
				data[i] = new int[(int)cols];
			}
			
			// Data starts on the line right after the six header lines; values must be separated
			// by single spaces.
			line = br.readLine().trim();
			
			int row = -1;
			// Every line up to the end or a blank line is a row; more lines than rows overrun the
			// array and end in the catch.
			while (line != null && line.length() > 0) {
				row++;
				for (int i = 0; i < cols - 1; i++) {
					String strTemp = line.substring(0, line.indexOf(" "));
					data[row][i] = Integer.parseInt(strTemp);
					line = line.substring(line.indexOf(" ") + 1);
				}
				// The last value in a row has no trailing space, so it is parsed from what
				// remains.
				data[row][(int)cols - 1] = Integer.parseInt(line);
				
				line = br.readLine();
				if (line != null) {
					line = line.trim();
				}
			}
			
			if (row + 1 < rows) {
				throw new EOFException((row + 1) + " of " + rows + " rows");
			}
			
			return data;
		} catch (Exception e) {
			throw new RuntimeException("Cannot read " + txtFileName, e);
		}
	}
	
	/*
	 *Get the data from the asc file
	 *@Parameter: txtFileName--file name, such as demo.txt
	 *@Parameter: txtPropery--the additional property of the asc file, which is defined by the class of ASCIITXTProperty
	 */
	public float[][] ReadDataFloatProperty(String txtFileName, ASCIITXTProperty txtPropery){
		float data[][];
		try (FileReader fr = new FileReader(txtFileName); BufferedReader br = new BufferedReader(fr)) {
			
			String line = br.readLine();
			line = line.substring(line.lastIndexOf(" ") + 1);
			txtPropery.cols = Integer.parseInt(line);
			line = br.readLine();
			line = line.substring(line.lastIndexOf(" ") + 1);
			txtPropery.rows = Integer.parseInt(line);
			line = br.readLine();
			line = line.substring(line.lastIndexOf(" ") + 1);
			txtPropery.xllcorner = Double.parseDouble(line);
			line = br.readLine();
			line = line.substring(line.lastIndexOf(" ") + 1);
			txtPropery.yllcorner = Double.parseDouble(line);
			line = br.readLine();
			line = line.substring(line.lastIndexOf(" ") + 1);
			txtPropery.cellSize = Double.parseDouble(line);
			line = br.readLine();
			line = line.substring(line.lastIndexOf(" ") + 1);
			txtPropery.noDataValue = Double.parseDouble(line);
			
			long rows = txtPropery.rows;
			long cols = txtPropery.cols;
			data = new float[(int)rows][];
			for (int i = 0; i < rows; i++) {
				data[i] = new float[(int)cols];
			}
			
			// Same layout rules as the int reader: six header lines, then rows of
			// single-space-separated values.
			line = br.readLine().trim();
			
			int row = -1;
			while (line != null && line.length() > 0) {
				row++;
				for (int i = 0; i < cols - 1; i++) {
					String strTemp = line.substring(0, line.indexOf(" "));
					data[row][i] = Float.parseFloat(strTemp);
					line = line.substring(line.indexOf(" ") + 1);
				}
				data[row][(int)cols - 1] = Float.parseFloat(line);
				
				line = br.readLine();
				if (line != null) {
					line = line.trim();
				}
			}
			
			if (row + 1 < rows) {
				throw new EOFException((row + 1) + " of " + rows + " rows");
			}
			
			return data;
		} catch (Exception e) {
			throw new RuntimeException("Cannot read " + txtFileName, e);
		}
	}
	
	/*Write the data array to an asc file
	 *@Parameter: txtFileName--file name, such as demo.txt
	 *@Parameter: data--2D data array
	 *@Parameter: cols,rows--the cols and rows of the data array
	 *@Parameter: xllcorner,yllcorner--the xllcorner and yllcorner of the data array
	 *@Parameter: cellSize,noDataValue--the cellSize and noDataValue of the data array
	 */
	public void WriteDataInt(String txtFileName, int[][] data, long cols, long rows, double xllcorner, double yllcorner, double cellSize, double noDataValue){
		try (FileWriter fw = new FileWriter(txtFileName); BufferedWriter bw = new BufferedWriter(fw)) {
			
			String line = "ncols         " + cols;
			bw.write(line);
			bw.newLine();
			line = "nrows         " + rows;
			bw.write(line);
			bw.newLine();
			line = "xllcorner     " + xllcorner;
			bw.write(line);
			bw.newLine();
			line = "yllcorner     " + yllcorner;
			bw.write(line);
			bw.newLine();
			line = "cellsize      " + cellSize;
			bw.write(line);
			bw.newLine();
			line = "NODATA_Value  " + noDataValue;
			bw.write(line);
			bw.newLine();
			
			for (int i = 0; i < rows; i++) {
				line = "";
				for (int j = 0; j < cols; j++) {
					// Each row ends with a trailing space, which the readers above tolerate only
					// because they trim lines.
					line += data[i][j] + " ";
				}
				bw.write(line);
				bw.newLine();
			}
		} catch (Exception e) {
			throw new RuntimeException("Cannot write " + txtFileName, e);
		}
	}
}
