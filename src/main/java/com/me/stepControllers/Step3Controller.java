package com.me.stepControllers;

import com.me.step.Step;
import com.me.step.StepEvent;

/**
 * Controlles the appearance/expected user input of the third step.
 *
 */
public class Step3Controller extends AbstractStepController {

	/**
	 * Every event is ignored; nothing is added to this step's GUI.
	 */
	@Override
	public void newStepEvent(Step step, StepEvent event) {

	}

	@Override
	public void setStep(Step step) {

	}

}
