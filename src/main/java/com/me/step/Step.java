package com.me.step;

import com.me.stepControllers.StepController;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;

/**
 * One step of the program: its FXML view and the controller that listens to its events.
 *
 */
public class Step {

	private final String fxml;

	private final StepListener listener;

	private Node node;

	/**
	 * @param fxml resource path of the step's view
	 * @param controller controls this step and is told of its events
	 */
	public Step(String fxml, StepController controller) {
		this.fxml = fxml;
		this.listener = controller;
		controller.setStep(this);
	}

	/**
	 * Loads the view once, joined with this step's controller.
	 */
	public Node getNode() throws IOException {
		if (node == null) {
			FXMLLoader loader = new FXMLLoader(Step.class.getResource(fxml));
			loader.setController(listener);
			node = loader.load();
		}
		return node;
	}

	/**
	 * Tells the listener that the event occurred on this step.
	 */
	public void fireEvent(StepEvent event) {
		listener.newStepEvent(this, event);
	}

}
