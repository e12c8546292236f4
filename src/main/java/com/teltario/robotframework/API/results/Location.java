/*
 * Plain holder of a map position x, y and rotation theta.
 */
package com.teltario.robotframework.API.results;

/**
 * A place on the robot's map: position and rotation.
 */
public class Location {

	public float x;
	public float y;
	public float theta;
}
