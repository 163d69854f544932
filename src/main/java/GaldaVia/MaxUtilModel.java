/*
 * Repast model that loads a suitability grid into a UtilSpace, places agentCount agents on free
 * cells with positive suitability, and moves them tick by tick. Each tick shuffles the agents,
 * rebuilds the boundary-agent list, gives each agent its borderline length and steps it. It then
 * scores the layout as normalised total utility minus normalised total borderline length. setup
 * must run before begin, since it creates agentList and dsurf, which buildModel and buildDisplay
 * fill. Agents read neighborVision, ratio, maxSuit, wvValue, fullDisVal and the boundary list back
 * from this model.
 */
package GaldaVia;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import uchicago.src.sim.engine.BaseController;
import uchicago.src.sim.engine.BasicAction;
import uchicago.src.sim.engine.Schedule;
import uchicago.src.sim.engine.SimpleModel;
import uchicago.src.sim.gui.ColorMap;
import uchicago.src.sim.gui.DisplaySurface;
import uchicago.src.sim.gui.Object2DDisplay;
import uchicago.src.sim.gui.Value2DDisplay;
import uchicago.src.sim.util.SimUtilities;

public class MaxUtilModel extends SimpleModel {

	private ArrayList agentList;
	private Schedule schedule;
	private DisplaySurface dsurf;
	private UtilSpace theSpace;
	
	private float preFitness;
	private float avgAgentFitness;
	private float maxAgentFitness;
	
	/**
	 * Indexed [dx + vision][dy + vision]; each entry is exp(-distance / ratio) for that offset
	 * from the centre.
	 */
	private float[][] disValMatrix; //distance value matrix
	/**
	 * Set only as a side effect of genDisValMatrix; agents divide their summed neighbour weights
	 * by it to get compactness.
	 */
	private float fullDisVal; //sum of the distance values over the full neighborhood
	
	public int neighborVision = 5; //neighborhood size of the agent
	/**
	 * With ratio 5, a neighbour 5 cells away weighs exp(-1) ≈ 0.368.
	 */
	public int ratio = 5; //a larger value means that the score decreases slower as the distance increases
	
	/**
	 * Rebuilt at the start of every tick, before any agent steps; agents pick a random entry for
	 * their global search.
	 */
	private ArrayList boundaryAgentsList;
	
	public int agentCount = 1000;
	/**
	 * Agent fitness is wvValue * suitability + (1 - wvValue) * compactness, so 0.7 weights
	 * suitability at 70%.
	 */
	public float wvValue = 0.7f;	//value of the weighting parameter
	/**
	 * Perimeter of a circle whose area is agentCount cells, 2 * sqrt(pi * N); for 1000 agents ≈
	 * 112.1.
	 */
	private float minLength; //perimeter of the circle filled with all the agents
	public float maxSuit;
	private float maxTotalSuit;
	
	/**
	 * Threshold, in percent, on the tick-to-tick relative change of the objective.
	 */
	private float termCriF = 0.5f;
	private int exportAtEvery = 5;
	/**
	 * Counts consecutive ticks whose change stayed below termCriF.
	 */
	private int stTimes = 0;
	/**
	 * Holds the start time after begin, then the elapsed milliseconds once the run stops.
	 */
	private long milSecs = 0; 
	
	private String fileName;
	private String exportPath;
	private float cellSize, xCorner, yCorner;
	
	/*
	 * Constructor
	 */
	MaxUtilModel(String fName, String ePath){
		fileName = fName;
		exportPath = ePath;
	}
	
	/*
	 * set up arrayList and schedule for a new runtime
	 */
	public void setup(){
		System.out.println("Running setup");
		agentList = new ArrayList();
		schedule = new Schedule(1);
		
		// Disposes a surface left by an earlier run before a new one replaces it.
		if(dsurf != null) dsurf.dispose();
		dsurf = null;
		
		BaseController baseControl = (BaseController)getController();
		baseControl.setCellHeight(1);
		baseControl.setCellWidth(1);
		this.setController(baseControl);
		
		//Creating the display surface
		dsurf = new DisplaySurface(this, "Agent-based Land Allocation");
		registerDisplaySurface("Agent-based Land Allocation", dsurf);
	}
	
	/*
	 * Start timing, build the model, schedule and display, then show the display
	 */
	public void begin(){
		milSecs = System.currentTimeMillis();
		buildModel();
		buildSchedule();
		buildDisplay();
		
		System.out.println();
		dsurf.display();
	}
	
	/*
	 * Do any required creation of objects for the model, and any required creation
	 * of the spatial relations among the objects, such as creating the environment itself
	 */
	public void buildModel(){
		System.out.println("\tRunning buildModel");
	
		theSpace = new UtilSpace(fileName);
		theSpace.setModel(this);
		
		// With preFitness 0, the first tick's relative change is infinite or NaN, which fails the
		// threshold test and resets the counter.
		preFitness = 0;
		maxSuit = theSpace.getMaxSuitValue();
		maxTotalSuit = theSpace.getMaxTotalSuitValue(agentCount);
		
		xCorner = theSpace.getXCorner();
		yCorner = theSpace.getYCorner();
		cellSize = theSpace.getCellSize();
		minLength = (float)(Math.sqrt(Math.PI * agentCount)) * 2;

		// Must run before any agent is added, because calculateFitnessAt divides by the fullDisVal
		// set here.
		disValMatrix = genDisValMatrix(neighborVision, ratio);
		
		// Each new agent's initial fitness sees only the agents placed before it.
		for(int i = 0; i < agentCount; i++){
			addNewAgent();
		}
	}
	
	public void buildSchedule(){
		System.out.println("\tRunning buildSchedule");
		
		class AgentStep extends BasicAction{
			public void execute(){
				float totalLength, totalAgentFitness, totalUtil, finalFitness, delta, max;
				
				//random permutation
				SimUtilities.shuffle(agentList);
				
				//find the cluster's outmost boundary agents
				boundaryAgentsList = theSpace.findClusterBoundary();
							
				for(int i = 0; i < agentList.size(); i++){
					MaxUtilAgent agent = (MaxUtilAgent)agentList.get(i);
					// Length is measured from positions as they stand just before this agent
					// moves.
					int agentLength = theSpace.calculateAgentLength(agent.getX(), agent.getY());
					agent.setMyLength(agentLength);
					agent.step();
				}
				
				//calculate the value of the objective function
				totalAgentFitness = 0;
				totalUtil = 0;
				max = 0;
				// Second pass after all moves, reading the utility and fitness each agent stored
				// in step.
				for(int i = 0; i < agentList.size(); i++){
					MaxUtilAgent agent = (MaxUtilAgent)agentList.get(i);
					if(max < agent.getMyFitness()) 
						max = agent.getMyFitness();
					totalUtil += agent.getMyUtil();
					totalAgentFitness += agent.getMyFitness();
				}
				
				avgAgentFitness = totalAgentFitness / agentCount;
				maxAgentFitness = max;
				
				totalLength = theSpace.calculateTotalLength();
				// Maps minLength to 0 and 4N (every agent isolated, four edges each) to 1; for N =
				// 1000 and length 500, (500 - 112.1) / 3887.9 ≈ 0.10.
				totalLength = (totalLength - minLength) / ((4 * agentCount) - minLength);
				totalUtil = totalUtil / maxTotalSuit;
				finalFitness = totalUtil - totalLength;
				
				dsurf.updateDisplay();
				System.out.println("F value at step " + (int)getTickCount() + " : " + finalFitness);
				
				//check increment ratio
				delta = Math.abs((finalFitness - preFitness) / preFitness * 100);
				
				//export data
				if(getTickCount() % exportAtEvery == 0){
					// With exportAtEvery 5 this writes Agents5.txt, Agents10.txt and so on.
					exportAgentMap(exportPath + File.separator + "Agents" + ((int)getTickCount()) + ".txt");
				}
				
				//termination criterion
				if(delta < termCriF){
					// preFitness is not updated here, so later ticks compare against the last
					// value that moved by termCriF or more, and slow drift eventually resets the
					// counter.
					stTimes++;
					// Stops after 50 consecutive small changes and writes a final map.
					if(stTimes >= 50){
						stop();
						milSecs = System.currentTimeMillis() - milSecs;
						
						System.out.println();
						System.out.println("Finish!");
						System.out.println("The program has run for " + milSecs / 1000f + " seconds.");
						exportAgentMap(exportPath + File.separator + "Agents" + ((int)getTickCount()) + ".txt");
					}
				}else{
					stTimes = 0;
					preFitness = finalFitness;
				}
			}
		}
		
		// Repast runs AgentStep every tick starting at tick 0.
		schedule.scheduleActionBeginning(0, new AgentStep());
	}
	
	public void buildDisplay(){
		System.out.println("\tRunning buildDisplay");
		
		ColorMap utilMap = new ColorMap();
		// -9999 marks no-data cells; values 0 to maxSuit get grey levels, e.g. with maxSuit 10,
		// value 5 becomes (5 / 10) * 255 = 127.
		utilMap.mapColor(-9999, Color.gray);
		int val;
		for(int i = 0; i < (int)(maxSuit + 1); i++){
			val = (int)((i / maxSuit) * 255);
			utilMap.mapColor(i, new Color(val, val, val));
		}
		
		Value2DDisplay utilDisplay = new Value2DDisplay(theSpace.getUtilSpace(), utilMap);
		Object2DDisplay agentDisplay = new Object2DDisplay(theSpace.getAgentSpace());
		agentDisplay.setObjectList(agentList);
		
		dsurf.addDisplayableProbeable(utilDisplay, "Utility");
		dsurf.addDisplayableProbeable(agentDisplay, "Agents");
	}
	
	/*
	 * Compute the distance value matrix and the full neighborhood distance value
	 */
	private float[][] genDisValMatrix(int vision, int ratio){
		// Square of side 2 * vision + 1, e.g. 11 x 11 for vision 5.
		float[][] matrix = new float[2 * vision + 1][2 * vision + 1];
		int x = 0, y = 0;
		float totalVal = 0;
		float val;
		// Because x and y are 0, i and j are the offsets themselves.
		for(int i = x - vision; i <= x + vision; i++){
			for(int j = y - vision; j <= y + vision; j++){
				// Offset (3, 4) is at distance 5, which with ratio 5 gives exp(-1) ≈ 0.368.
				val = (float)(Math.exp(- Math.sqrt(Math.pow(i - x, 2) + Math.pow(j - y, 2)) / ratio));
				matrix[i + vision][j + vision] = val;
				totalVal += val;
			}
		}
		fullDisVal = totalVal;
		return matrix;
	}
	
	/*
	 * Create a new random agent
	 */
	public void addNewAgent(){
		boolean isOk = false;
		int x, y;
		// Draws random cells until one is accepted, so this does not end if there are fewer free
		// positive cells than agents.
		while(!isOk){
			x = (int)(Math.random() * theSpace.getAgentSpace().getSizeX());
			y = (int)(Math.random() * theSpace.getAgentSpace().getSizeY());
			// Rejects no-data and zero-suitability cells.
			if(theSpace.utilAt(x, y) > 0){
				if(theSpace.isEmptyAt(x, y)){
					MaxUtilAgent agent = new MaxUtilAgent(x, y);
					agent.setMyVision(neighborVision);
					agent.setMySpace(theSpace);
					agent.setMyModel(this);
					agent.setUtil(theSpace.utilAt(x, y));
					// Fitness is computed before the agent enters the space, so it does not count
					// itself as a neighbour.
					agent.setFitness(agent.calculateFitnessAt(x, y));
					this.agentList.add(agent);
					theSpace.addNewAgentAt(x, y, agent);
					isOk = true;
				}
			}
		}
	}
	
	/*
	 * Export current agents spatial distribution to asc type file
	 * for visualization in GIS software
	 */
	private void exportAgentMap(String fileName){
		try{
			// Writes an ASCII grid header followed by one row per y, with 1 for an occupied cell
			// and 0 for an empty one.
			PrintWriter export = new PrintWriter(new FileWriter(fileName));
			int spaceWidth = theSpace.getAgentSpace().getSizeX();
			int spaceHeight = theSpace.getAgentSpace().getSizeY();
			export.println("ncols         " + spaceWidth);
			export.println("nrows         " + spaceHeight);
			export.println("xllcorner     " + xCorner);
			export.println("yllcorner     " + yCorner);
			export.println("cellsize      " + cellSize);
			export.println("NODATA_value  -9999");
			
			boolean isEmpty;
			int value = 0;
			String line;
			for(int j = 0; j < spaceHeight; j++){
				line = "";
				for(int i = 0; i < spaceWidth - 1; i++){
					isEmpty = theSpace.isEmptyAt(i, j);
					value = isEmpty? 0 : 1;
					line += value + " ";
				}
				
				// The last column is written separately but in the same format, trailing space
				// included.
				isEmpty = theSpace.isEmptyAt(spaceWidth - 1, j);
				value = isEmpty? 0 : 1;
				line += value + " ";
				
				export.println(line);
				export.flush();
			}
			
			export.close();
			// PrintWriter keeps write errors internal, so checkError after close is how a failed
			// write is detected.
			if(export.checkError()) throw new IOException("Cannot write " + fileName);
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
	
	/*
	 * Accessory functions
	 */
	public String[] getInitParam(){
		// Each name matches a get/set pair below.
		String[] initParams = {"AgentCount", "WvValue", "TermCriF", "ExportAtEvery"};
		return initParams;
	}
	
	public int getAgentCount(){
		return agentCount;
	}
	
	public void setAgentCount(int count){
		this.agentCount = count;
	}
	
	public float getWvValue(){
		return wvValue;
	}
	
	public void setWvValue(float value){
		this.wvValue = value;
	}
	
	public float getTermCriF(){
		return termCriF;
	}
	
	public void setTermCriF(float termF){
		this.termCriF = termF;
	}
	
	public int getExportAtEvery(){
		return exportAtEvery;
	}
	
	public void setExportAtEvery(int tick){
		this.exportAtEvery = tick;
	}
	
	public float[][] getDisValMatrix(){
		return disValMatrix;
	}
	
	public float getFullDisVal(){
		return fullDisVal;
	}
	
	public Schedule getSchedule(){
		return this.schedule;
	}
	
	public ArrayList getAgentList(){
		return this.agentList;
	}

	public ArrayList getBoundaryAgents(){
		return this.boundaryAgentsList;
	}
}
