/*
 * Holds the raster surface the agents occupy: a grid of Float suitability values loaded from an
 * ASCII text raster, a same-sized grid of agent positions, and a grid of Cell objects. Every
 * raster value also goes into a list sorted ascending, which yields the best single value and the
 * best possible sum for a given agent count. Agents are placed and moved through the agent grid,
 * and the edge measures compare each position's orthogonal neighbours in the value grid with those
 * occupied by agents. setModel must be called before the methods that walk the model's agent list.
 */
package GaldaVia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import uchicago.src.sim.space.Object2DGrid;

public class UtilSpace {
	private Object2DGrid utilSpace;
	/**
	 * Every raster value, sorted ascending by the constructor, so the largest is last.
	 */
	private ArrayList utilValueList = new ArrayList();
	private Object2DGrid agentSpace;
	private Object2DGrid cellSpace;
	private float xCorner;  
	private float yCorner;
	private float cellSize;
	private MaxUtilModel myModel; 
	
	/**
	 * Reading the raster first fixes the grid size plus the corner and cell size fields that the
	 * other grids and getters rely on.
	 */
	UtilSpace(String fileName){	
		utilSpace = readRasterFromTxt(fileName);
		agentSpace = new Object2DGrid(utilSpace.getSizeX(), utilSpace.getSizeY());

		cellSpace  = new Object2DGrid(utilSpace.getSizeX(),utilSpace.getSizeY());
		for(int i = 0; i < cellSpace.getSizeX(); i++){
			for(int j = 0; j < cellSpace.getSizeY(); j++){ 
				Cell aCell = new Cell(i,j);
				cellSpace.putObjectAt(i,j,aCell);
			}
		}
		
		Collections.sort(utilValueList);
		
	}	

	private Object2DGrid readRasterFromTxt(String inFileName){
		Object2DGrid newObj2DGrid = null;
		try {
			ASCIITXTProperty txtProperty = new ASCIITXTProperty();
			ReadWriteTXT readData = new ReadWriteTXT();
			// The header values are taken from txtProperty after this call; inData is indexed
			// [row][column].
			float[][] inData = readData.ReadDataFloatProperty(inFileName,txtProperty);
			int cols = (int)(txtProperty.cols);
			int rows = (int)(txtProperty.rows);
			this.xCorner = (float)(txtProperty.xllcorner);
			this.yCorner = (float)(txtProperty.yllcorner);
			this.cellSize = (float)(txtProperty.cellSize);	
			
			// Grid x is the column and y the row: with 2 rows and 3 columns, inData[1][2] lands at
			// (2, 1). Any failure surfaces from the constructor as a RuntimeException.
			newObj2DGrid = new Object2DGrid(cols,rows);
			for (int j = 0; j < cols; j++) {
				for (int i = 0; i < rows; i++) {
					float cellValue = inData[i][j];
					Float valueObj = new Float(cellValue);
					newObj2DGrid.putObjectAt(j,i,valueObj);
					utilValueList.add(valueObj);
				}
			}
			
			return newObj2DGrid;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public float getMaxSuitValue(){
		// Throws if the raster held no values.
		int index = utilValueList.size()-1;
		float maxSuitValue = ((Float)utilValueList.get(index)).floatValue();
		return maxSuitValue;
	}

	/**
	 * Sums the agentCount largest values from the end of the sorted list: for values 1, 2, 5, 7
	 * and 2 agents it returns 7 + 5 = 12. An agentCount above the number of cells makes get throw.
	 */
	public float getMaxTotalSuitValue(int agentCount){
	    float maxTotalSuitValue = 0f;
		for(int i = 1; i <= agentCount; i++)
			maxTotalSuitValue += ((Float)utilValueList.get(utilValueList.size()-i)).floatValue();
		return maxTotalSuitValue;
	}

	public boolean isEmptyAt(int x, int y){
		return agentSpace.getObjectAt(x,y) == null;
	}

	/**
	 * Overwrites whatever is at (x, y); check isEmptyAt first to avoid losing an agent.
	 */
	public void addNewAgentAt(int x, int y, MaxUtilAgent newAgent){
		agentSpace.putObjectAt(x, y, newAgent);
	}
	
	/**
	 * Expects the agent's own x and y to be set to the new cell already. Clearing before placing
	 * keeps the agent when the old and new cells are the same.
	 */
	public void moveAgentTo(int oldX, int oldY, MaxUtilAgent agent){
		agentSpace.putObjectAt(oldX, oldY, null);
		agentSpace.putObjectAt(agent.getX(), agent.getY(), agent);
	}

	public float utilAt(int x, int y){
		return (float)utilSpace.getValueAt(x, y);
	}

	/**
	 * Sums calculateAgentLength over every agent in the model: a lone interior agent adds 4, two
	 * adjacent interior agents add 3 each.
	 */
	public float calculateTotalLength(){
		float totalLength = 0f;
		for(int i = 0; i < myModel.getAgentList().size(); i++){
			MaxUtilAgent agent = (MaxUtilAgent)myModel.getAgentList().get(i);
			Vector cells = utilSpace.getVonNeumannNeighbors(agent.getX(),agent.getY(),false);
			Vector neighbors = agentSpace.getVonNeumannNeighbors(agent.getX(),agent.getY(),false); 
		    totalLength += cells.size() - neighbors.size();	
			
		}
		
		return totalLength;
	}

	/**
	 * Counts neighbouring raster cells not occupied by an agent: an interior agent with one agent
	 * beside it gives 4 - 1 = 3.
	 */
	public int calculateAgentLength(int x, int y){
		Vector cells = utilSpace.getVonNeumannNeighbors(x,y,false);
		Vector neighbors = agentSpace.getVonNeumannNeighbors(x,y,false); 
		return cells.size() - neighbors.size();
	}
	/*
	 * find the boundary agents of cluster
	 */
	public ArrayList findClusterBoundary(){
		ArrayList boudaryAgents = new ArrayList();
		for(int i = 0; i < myModel.getAgentList().size(); i++){
			MaxUtilAgent agent = (MaxUtilAgent)myModel.getAgentList().get(i);
			Vector cells = utilSpace.getVonNeumannNeighbors(agent.getX(),agent.getY(),false);
			Vector neighbors = agentSpace.getVonNeumannNeighbors(agent.getX(),agent.getY(),false); 
		    // Above zero whenever at least one neighbour cell is free, so only agents surrounded
		    // on all sides are left out.
		    float lengthRate = (float)(cells.size() - neighbors.size())/cells.size();
		    if(lengthRate > 0f)
		    	boudaryAgents.add(agent);

		}
		return boudaryAgents;
	}
	
	/*
	 *	get the x value of left-lower corner
	 */
	public float getXCorner(){
		return this.xCorner;
	}
	
	/*
	 * 	get the y value of left-lower corner
	 */
	public float getYCorner(){
		return this.yCorner;
	}
	/*
	 *	get the cell size
	 */
	public float getCellSize(){
		return this.cellSize;
	}
	/*
	 * Accessors
	 */
	public Object2DGrid getUtilSpace(){
		return this.utilSpace;
	}
	public Object2DGrid getAgentSpace(){
		return this.agentSpace;
	}
	
	public Object2DGrid getCellSpace(){
		return this.cellSpace;
	}
	
	/**
	 * Needed by calculateTotalLength and findClusterBoundary, which read the model's agent list.
	 */
	public void setModel(MaxUtilModel model){
		this.myModel = model;
	}
}
