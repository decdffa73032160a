package com.me.stepControllers;

import com.me.step.Step;
import com.me.step.StepListener;

/**
 * Controls the appearance of the step and its interaction with the user.
 * Each StepController should be assigned to exactly one step.
 *
 */
public interface StepController extends StepListener {
	
	/**
	 * The controlled step has to selected in order to control its visualization.
	 * 
	 * @param step the step to control
	 */
	void setStep(Step step);

}
