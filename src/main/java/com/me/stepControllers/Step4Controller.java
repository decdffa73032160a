/*
 * Embeds a WebView browser into the step's node and lets the user navigate it from a URL field.
 * setStep must run before the first GUI_LOADED event, because the setup looks up the browser box
 * inside the controlled step's node. The browser is added once per controller, and the go button
 * loads pages into the same static view.
 */
package com.me.stepControllers;

import com.me.step.Step;
import com.me.step.StepEvent;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.web.WebView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controlles the appearance/expected user input of the fourth step, which shows a browser.
 *
 */
public class Step4Controller extends AbstractStepController {
	
	private static final String HTTP_PREFIX = "http://";

	@FXML
	TextField urlField;
	
	/**
	 * Page loaded when the browser is set up.
	 */
	private static final String DEFAULT_URL = "https://en.wikipedia.org/wiki/Main_Page";

	private static final Logger LOG = LoggerFactory.getLogger(Step4Controller.class);
	
	private Step controlledStep;
	/**
	 * Setup of the browser is executed once.
	 */
	private boolean browserAdded = false;

	/**
	 * Static, so it is shared by all instances, and setup in any instance replaces it.
	 */
	private static WebView webView;

	@Override
	public void newStepEvent(Step step, StepEvent event) {
		if (event.equals(StepEvent.GUI_LOADED)) {
			addBrowserToGui();
		}
	}

	@Override
	public void setStep(Step step) {
		controlledStep = step;
	}
	
	/**
	 * Called from fxml
	 */
	@SuppressWarnings("unused")
	@FXML
	void goButtonClicked() {
		if (urlField == null){
			LOG.warn("Why is the URL field null?");
		}
		else
		{
			// jump to entered URL
			String userInput = urlField.getText();
			LOG.info("user input: {}", userInput);
			String newUrl = userInput.startsWith(HTTP_PREFIX) || userInput.startsWith("https://") ? userInput : HTTP_PREFIX + userInput;
			webView.getEngine().load(newUrl);
		}
	}
	
	private void addBrowserToGui() {
		// The flag is set only after the view is inserted, so a failed lookup is retried on the
		// next GUI_LOADED.
		if (browserAdded == false){
			final String selector = "#browserBox";
			try{
				HBox browserBox = (HBox) controlledStep.getNode().lookup(selector);
				if (browserBox == null) {
					throw new IOException(selector + " not found");
				}
				webView = new WebView();
				LOG.info("web view init");
				webView.getEngine().load(DEFAULT_URL);
				browserBox.getChildren().add(webView);
				// allocate all remaining space
				HBox.setHgrow(webView, Priority.ALWAYS);
				browserAdded = true;
			} catch (IOException e){
				LOG.warn("Could not find {} in node of step 4", selector, e);
			}
		}
	}

}
