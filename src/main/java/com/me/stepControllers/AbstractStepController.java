package com.me.stepControllers;

/**
 * Common base for the step controllers.
 *
 */
public abstract class AbstractStepController implements StepController {

}
