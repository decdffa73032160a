package com.me.step;

/**
 * Step objects must have a listeners in order 
 * to recognize when the user changed something in the GUI.
 *
 */
public interface StepListener {
	
	/**
	 * Called with the step that raised the event and which event occurred.
	 */
	void newStepEvent(Step step, StepEvent event);

}
