package GaldaVia;

import java.awt.Color;
import java.util.Vector;

import uchicago.src.sim.gui.Drawable;
import uchicago.src.sim.gui.SimGraphics;

public class MaxUtilAgent implements Drawable {

	private int myX;
	private int myY;
	private int myVision;
	private int myLength;    //borderline length computed at the agent's location
	private float myUtil;    //suitability value at the agent's current location
	private float myFitness; //state of the agent
	
	private UtilSpace mySpace;
	private MaxUtilModel myModel;
	
	MaxUtilAgent(int x, int y) {
		this.myX = x;
		this.myY = y;
	}
	
	public void step(){
		float newFitness = 0, curFitness = 0; 
		
		//calculate the current fitness of the agent
		curFitness = calculateFitnessAt(this.getX(), this.getY());
		
		//find the position if selected as the neighborhood search method
		Cell newNeiPos = searchMaxUtilInNeighborhood(this.myX, this.myY, curFitness, this.myVision);
		
		//find the position if selected as the global search method
		Cell newGloPos = getRandGlobalPos(this.myX, this.myY, curFitness);
		
		//evaluate the fitness of the two potential locations (newNeiPos and newGloPos)
		float neiFitness = 0, gloFitness = 0;
		if(newNeiPos != null){
			neiFitness = calculateFitnessAt(newNeiPos.getX(), newNeiPos.getY());
		}
		if(newGloPos != null){
			gloFitness = calculateFitnessAt(newGloPos.getX(), newGloPos.getY());
		}
		
		//decide which search method to use
		Cell newPos;
		// Ties go to the global candidate, and a null neighborhood result scores 0, so the global
		// cell wins whenever both tie at 0.
		if(neiFitness > gloFitness){
			newPos = newNeiPos;
		}else{
			newPos = newGloPos;
		}
		
		//decide if the agent should accept the new location
		if(newPos != null){
			newFitness = calculateFitnessAt(newPos.getX(), newPos.getY());
			float delta = newFitness - curFitness;
			// Dividing by e caps the probability at one only when delta is at most 1; a worse cell
			// can still be taken, e.g. delta = -0.5 gives exp(-1.5), about 0.22.
			float prob = (float)Math.exp(delta) / (float)Math.exp(1);
			if(prob > Math.random()){
				int oldX = this.getX();
				int oldY = this.getY();
				this.myX = newPos.getX();
				this.myY = newPos.getY();
				// The coordinates must be updated before this call, since moveAgentTo reads the
				// new position from the agent and needs the old one passed in.
				mySpace.moveAgentTo(oldX, oldY, this);
				this.setFitness(newFitness);
				this.setUtil(mySpace.utilAt(this.myX, this.myY));
			}else{
				this.setFitness(curFitness);	
			}
		}else{
			this.setFitness(curFitness);	
		}
	}
	
	/*
 	 * Calculate the fitness of the agent if it took the given position
	 */
	public float calculateFitnessAt(int x, int y){
		float value = 0, compactness = 0, w1 = 0, fitness = 0;
		
		value = calculateValue(x, y);
		compactness = calculateCompactness(x, y);
		// A negative value or compactness yields fitness 0 rather than a negative score.
		if(value >= 0 && compactness >= 0)
		{
			w1 = myModel.getWvValue();
			// Weighted mix of suitability and clustering, e.g. w1 = 0.7, value 0.5, compactness
			// 0.2 gives 0.35 + 0.06 = 0.41.
			fitness = w1 * value + (1 - w1) * compactness;
		}
		return fitness;
	}
	
	public float calculateCompactness(int x, int y) {
		int j, k;
		float totalVal = 0;
		
		Vector agents = mySpace.getAgentSpace().getMooreNeighbors(x, y, myModel.neighborVision, myModel.neighborVision, false);
		for(int i = 0; i < agents.size(); i++){
			MaxUtilAgent agent = (MaxUtilAgent)agents.get(i);
			j = agent.getX() - x;
			k = agent.getY() - y;
			// Each neighbor adds exp(-distance / ratio), so closer neighbors count more; the
			// centre cell itself is excluded.
			totalVal += (float)Math.exp(-Math.sqrt(Math.pow(j, 2) + Math.pow(k, 2)) / myModel.ratio);
		}
		// Normalised by the score of a fully occupied neighborhood, so the result lies between 0
		// and 1 when the neighborhood and ratio match those used for fullDisVal.
		return totalVal / myModel.getFullDisVal();
	}
	
	private float calculateValue(int x, int y){
		// Scales suitability into 0..1 by the largest suitability in the map.
		return mySpace.utilAt(x, y) / myModel.maxSuit;
	}
	
	/*
	 * Pick a random boundary agent and return the best position
	 * in its immediate neighborhood
	 */
	private Cell getRandGlobalPos(int x, int y, float curFitness){
		// Requires a non-empty boundary list; an empty list makes the get below throw.
		int index = (int)(Math.random() * myModel.getBoundaryAgents().size());
		MaxUtilAgent aBoundaryAgent = (MaxUtilAgent)myModel.getBoundaryAgents().get(index);
		
		// The current fitness is passed as the floor, so only cells at least as good as the
		// present spot are returned, else null.
		return searchMaxUtilInNeighborhood(aBoundaryAgent.getX(), aBoundaryAgent.getY(), curFitness, 1);
	}
	
	/*
	 * Search the whole neighborhood so as to find the location
	 * that has the max value of fitness.
	 * vision -- neighborhood size
	 */
	private Cell searchMaxUtilInNeighborhood(int x, int y, float curFitness, int vision){
		Cell pos = null;
		float fitness = 0, maxFitness = curFitness;
		
		Vector cells = mySpace.getCellSpace().getMooreNeighbors(x, y, vision, vision, false);
		for(int i = 0; i < cells.size(); i++){
			Cell aCell = (Cell)cells.get(i);
			// Only cells with positive suitability and no agent are candidates.
			if(mySpace.utilAt(aCell.getX(), aCell.getY()) > 0){
				if(mySpace.isEmptyAt(aCell.getX(), aCell.getY())){
					fitness = calculateFitnessAt(aCell.getX(), aCell.getY());
					// Using >= lets a later equally good cell replace an earlier one.
					if(fitness >= maxFitness){
						maxFitness = fitness;
						pos = aCell;
					}
				}
			}
		}
		
		return pos;
	}
	
	/*
	 * Accessors
	 */
	public void setUtil(float newUtil){
		this.myUtil = newUtil;
	}
	
	public void setFitness(float newFitness){
		this.myFitness = newFitness;
	}
	
	public void setMySpace(UtilSpace space) {
		this.mySpace = space;
	}
	
	public void setMyModel(MaxUtilModel model){
		this.myModel = model;
	}
	
	public void setMyLength(int length){
		this.myLength = length;
	}
	
	public float getMyUtil(){
		return this.myUtil;
	}
	
	public float getMyFitness(){
		return this.myFitness;
	}
	
	public int getX(){
		return myX;
	}
	
	public int getY(){
		return myY;
	}
	
	public int getMyLength(){
		return myLength;
	}
	
	public void setMyVision(int vision){
		this.myVision = vision;
	}

	/*
	 * Displayer
	 */
	public void draw(SimGraphics g) {
		g.drawFastRect(Color.red);	
	}
}
